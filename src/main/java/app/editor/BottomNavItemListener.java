package app.editor;

import com.zendenex.createappscreenshot.ActBottomNavig;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * SKU details listener that forwards the query result and SKU details list, tagged with the SKU it
 * was created for.
 */
public final class BottomNavItemListener implements SkuDetailsResponseListener {

    private final ActBottomNavig activity;
    private final String screen;

    public BottomNavItemListener(final ActBottomNavig _activity, final String _type) {
        activity = _activity;
        screen = _type;
    }

    @Override
    public final void onSkuDetailsResponse(final BillingResult _result, final List<SkuDetails> _purchases) {
        // The SKU details list is passed on unchanged, including when it is null or empty.
        activity.handleSupportPurchases(screen, _result, _purchases);
    }
}
