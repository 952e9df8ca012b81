// Stand-in for the Google Mobile Ads SDK's NativeAd (not served here): only its nested Image type,
// the type of UnifiedNativeAd.getIcon().
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
