/*
 * Animation listener that dismisses the given dialog when the animation ends. Start and repeat are
 * ignored, and the stored activity is never read.
 */
package app.editor;

import android.app.Dialog;
import android.view.animation.Animation;

import com.zendenex.createappscreenshot.MainActivity;

public class DismissDialogListener implements Animation.AnimationListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public DismissDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This waits for onAnimationEnd, so the dialog stays on screen for the whole run of the
        // animation.
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
