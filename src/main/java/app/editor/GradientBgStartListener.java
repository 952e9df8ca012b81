package app.editor;

import android.view.View;

import com.zendenex.createappscreenshot.GradientBGActivity;
import com.zendenex.createappscreenshot.R;

/**
 * A class, that can be used as a OnClickListener for a button
 */
public class GradientBgStartListener implements View.OnClickListener {
    private final GradientBGActivity activity;

    /**
     * Creates an OnClickListener for a button to select the start color of the gradient
     *
     * @param _activity The activity, that contains the two color buttons
     */
    public GradientBgStartListener(final GradientBGActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the start button is already active, so repeated clicks keep the
        // current check mark.
        if (activity.activeColorButtonId != R.id.startColor) {
            // Resource id 0 clears the check mark from the other button, so only one button shows
            // it at a time.
            activity.endColorButton.setImageResource(0);
            activity.startColorButton.setImageResource(R.drawable.ic_chek_for_button_24dp);
            // Later picker selections are routed by this id, so it must change together with the
            // check marks.
            activity.activeColorButtonId = R.id.startColor;
        }
    }
}
