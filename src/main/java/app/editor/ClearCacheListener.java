/*
 * Runs when an exit animation finishes. If write-external-storage permission is granted, it
 * deletes the activity's cache directory recursively. It then dismisses the dialog and finishes
 * the ActBottomNavig activity. The start and repeat callbacks do nothing.
 */
package app.editor;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.zendenex.createappscreenshot.ActBottomNavig;

import app.helpers.AppUtils;

public class ClearCacheListener implements Animation.AnimationListener {

    public final ActBottomNavig navig;
    public final Dialog dialog;

    public ClearCacheListener(ActBottomNavig navig, Dialog dialog) {
        this.navig = navig;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            // Without the permission the cache is left in place, but the dialog is still dismissed
            // and the activity still finished below.
            if (ContextCompat.checkSelfPermission(navig, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                try {
                    AppUtils.deleteRecursive(navig.getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e("TAG CLEAR CACHE", "EXCEPTION");
        }
        dialog.dismiss();
        navig.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
