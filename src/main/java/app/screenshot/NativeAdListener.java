package app.screenshot;

import android.os.RemoteException;

import c.v.z;

import d.e.b.a.a.c_2;

public class NativeAdListener extends c_2 {

    public final PreviewFragment fragment;

    public NativeAdListener(PreviewFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void c(int errorCode) {
        // Insert the ads received so far once the loader has finished
        boolean loading;
        // The error code is ignored. Collected ads are inserted once loading has stopped, and a
        // failed check counts as stopped.
        try {
            loading = fragment.adLoader.b.w();
        } catch (RemoteException e) {
            z.b3("Failed to check if ad is loading.", e);
            loading = false;
        }
        if (!loading) {
            fragment.insertAds();
        }
    }
}
