/*
 * When the dialog's animation ends, it shows a non-cancellable loading dialog and starts a
 * screenshot save on a new thread. It then dismisses the original dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.animation.Animation;

import com.zendenex.createappscreenshot.MainActivity;

import app.screenshot.model.LoadingDialog;

public class LoadingStartListener implements Animation.AnimationListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public LoadingStartListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // isProcessing stops a second save from starting while one is marked as running; in that
        // case only the dialog is dismissed.
        if (!activity.isProcessing) {
            activity.isProcessing = true;
            activity.progressDialog = new LoadingDialog(activity, activity);
            activity.progressDialog.dialog.setCancelable(false);
            activity.progressDialog.show();
            // saveScreenshotToFile runs off the main thread, after the loading dialog has been
            // shown.
            new Thread(() -> activity.saveScreenshotToFile()).start();
        }
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
