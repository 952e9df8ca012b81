/*
 * Copies the edit field's text onto the shoot view when the dialog's animation ends, then
 * dismisses the dialog.
 */
package app.editor;

import android.app.Dialog;
import android.view.animation.Animation;
import android.widget.EditText;

import com.zendenex.createappscreenshot.MainActivity;

public class SaveTextListener implements Animation.AnimationListener {

    public final MainActivity activity;
    public final EditText editText;
    public final Dialog dialog;

    public SaveTextListener(MainActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The text is read at animation end, so the saved value is whatever the field holds at
        // that moment, passed to setText as a String.
        activity.shootView.setText(editText.getText().toString());
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
