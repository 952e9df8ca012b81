// Stand-in for the Play Billing Library's BillingClient (not served here): it binds to no store
// and answers unpaid. Setup reports OK, a SKU query returns details for every asked SKU, and a
// purchase flow returns OK and then reports USER_CANCELED to the purchases listener. Only a test
// calling reportPurchaseOnNextFlowForTest(sku) makes the next flow report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
    }

    private static final int DISCONNECTED = 0, CONNECTING = 1, CONNECTED = 2, CLOSED = 3;

    /** SKU the next purchase flow reports as bought; set only by tests. */
    private static String testPurchaseSku;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * For tests only: makes the next launchBillingFlow (of any client) report OK with a Purchase
     * of the given SKU instead of USER_CANCELED. The app never calls this.
     */
    public static void reportPurchaseOnNextFlowForTest(String sku) {
        testPurchaseSku = sku;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (state == CLOSED) {
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Client was already closed"));
            return;
        }
        state = CONNECTING;
        // Setup always succeeds here and onBillingServiceDisconnected is never called; the real
        // client calls it when its link to Play drops.
        handler.post(() -> {
            if (state != CONNECTING)
                return;
            state = CONNECTED;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        state = CLOSED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!isReady()) {
            listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null);
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        // Every asked SKU gets details here; Play returns only products set up for the app.
        for (String sku : params.getSkusList())
            details.add(new SkuDetails(sku));
        handler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady())
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
        final String boughtSku = testPurchaseSku;
        testPurchaseSku = null;
        handler.post(() -> {
            if (purchasesListener == null)
                return;
            if (boughtSku == null)
                purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "No payment here"), null);
            else
                purchasesListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                        Collections.singletonList(new Purchase(boughtSku)));
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        // the stand-in reports no purchases pending, so there is nothing to enable
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
