/*
 * Dismisses a dialog shown over ActBottomNavig once its animation has finished. The activity
 * reference is held but not used.
 */
package app.editor;

import android.app.Dialog;
import android.view.animation.Animation;

import com.zendenex.createappscreenshot.ActBottomNavig;

public class NavigDismissListener implements Animation.AnimationListener {


    public final ActBottomNavig navig;
    public final Dialog dialog;

    public NavigDismissListener(ActBottomNavig navig, Dialog dialog) {
        this.navig = navig;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismissal waits for onAnimationEnd, so the dialog is removed only after the animation
        // completes.
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
