/*
 * Dismisses the dialog it was built with once the animation ends. The MainActivity reference is
 * stored but not read, and the other callbacks are empty.
 */
package app.editor;

import android.app.Dialog;
import android.view.animation.Animation;

import com.zendenex.createappscreenshot.MainActivity;

public class DismissOnEndListener implements Animation.AnimationListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public DismissOnEndListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismissal happens only at the end of the animation, so the dialog stays visible while
        // the animation plays.
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
