package app.screenshot;

import com.google.android.gms.ads.AdListener;

public class NativeAdListener extends AdListener {

    public final PreviewFragment fragment;

    public NativeAdListener(PreviewFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Insert the ads received so far once the loader has finished
        boolean loading;
        // The error code is ignored. Collected ads are inserted once loading has stopped.
        loading = fragment.adLoader.isLoading();
        if (!loading) {
            fragment.insertAds();
        }
    }
}
