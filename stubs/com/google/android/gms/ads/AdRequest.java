// Stand-in for the Google Mobile Ads SDK's AdRequest (not served here): carries no targeting, since
// the AdLoader stand-in makes no network calls.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
