// Stand-in for the Google Mobile Ads SDK's AdListener (not served here): only the failure callback
// the app overrides; the AdLoader stand-in never fails, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
