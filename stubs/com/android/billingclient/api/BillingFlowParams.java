// Stand-in for the Play Billing Library's BillingFlowParams (not served here): the item a purchase
// flow of the BillingClient stand-in is launched for.
package com.android.billingclient.api;

public final class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        // the stand-in's flow never charges, so which item was asked for does not change its answer
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
