// Stand-in for the Play Billing Library's Purchase (not served here): a bought SKU, reported by the
// BillingClient stand-in only after a test's call to BillingClient.reportPurchaseOnNextFlowForTest.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalJson() {
        // Only productId here; Play's JSON also holds the purchase token.
        return "{\"productId\":" + JSONObject.quote(sku) + "}";
    }
}
