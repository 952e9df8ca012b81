// Stand-in for the Google Mobile Ads SDK's AdLoader (not served here): makes no network calls and
// never fails; every requested ad is delivered, on the main looper, as a plain native ad with a
// headline, body and call to action and nothing else.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private int pending;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        // Any count is delivered in full here; the SDK loads at most 5 per call and may return
        // fewer.
        for (int i = 1; i <= maxNumberOfAds; i++) {
            pending++;
            final int number = i;
            handler.post(() -> {
                // counted off before delivery, so the last ad's callback already sees isLoading() false
                pending--;
                if (listener != null)
                    listener.onUnifiedNativeAdLoaded(new PlainAd("Ad " + number));
            });
        }
    }

    public boolean isLoading() {
        return pending > 0;
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        // the context and ad unit id would reach the ad server; the stand-in needs neither
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        // the listener only hears of failures, and the stand-in never fails
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }

    /** A native ad with a headline, body and call to action; the optional assets are null. */
    private static final class PlainAd extends UnifiedNativeAd {
        private final String headline;

        PlainAd(String headline) {
            this.headline = headline;
        }

        @Override public String getHeadline() { return headline; }
        @Override public String getBody() { return "A plain native ad"; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public String getPrice() { return null; }
        @Override public String getStore() { return null; }
        @Override public String getAdvertiser() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public NativeAd.Image getIcon() { return null; }
    }
}
