// Stand-in for the Play Billing Library's SkuDetails (not served here): the details the
// BillingClient stand-in returns for an asked SKU.
package com.android.billingclient.api;

public final class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
