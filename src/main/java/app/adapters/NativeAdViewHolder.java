/*
 * Holds a native ad row and tells its UnifiedNativeAdView which child view shows each ad asset.
 * Code that binds a native ad later then only has to fill those children and attach the ad.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zendenex.createappscreenshot.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public UnifiedNativeAdView adView;

    public NativeAdViewHolder(View itemView) {
        super(itemView);

        adView = itemView.findViewById(R.id.ad_view);
        // Each child is looked up inside adView, not itemView, so these ids must sit under ad_view
        // in the row layout.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
