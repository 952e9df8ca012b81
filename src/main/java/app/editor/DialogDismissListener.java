/*
 * Dismisses a dialog once an animation it listens to finishes, so the dialog stays shown for the
 * whole animation. The start and repeat callbacks do nothing.
 */
package app.editor;

import android.app.Dialog;
import android.view.animation.Animation;

import com.zendenex.createappscreenshot.MainActivity;

public class DialogDismissListener implements Animation.AnimationListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public DialogDismissListener(final MainActivity _activity, final Dialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public void onAnimationStart(Animation _animation) {

    }

    @Override
    public void onAnimationEnd(Animation _animation) {
        // This runs on each end of the attached animation, and dismissing is its only effect.
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation _animation) {

    }
}
