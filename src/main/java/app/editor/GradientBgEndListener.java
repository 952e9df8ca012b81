package app.editor;

import android.view.View;

import com.zendenex.createappscreenshot.GradientBGActivity;
import com.zendenex.createappscreenshot.R;

/**
 * A class, that can be used as a OnClickListener for a button
 */
public class GradientBgEndListener implements View.OnClickListener {
    private final GradientBGActivity activity;

    /**
     * Creates an OnClickListener for a button to select the end color of the gradient
     *
     * @param _activity The activity, that contains the two color buttons
     */
    public GradientBgEndListener(final GradientBGActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the end button is already active.
        if (activity.activeColorButtonId != R.id.endColor) {
            // Resource id 0 clears the start button's check mark so only the end button shows it.
            activity.startColorButton.setImageResource(0);
            activity.endColorButton.setImageResource(R.drawable.ic_chek_for_button_24dp);
            // Later picker selections go to the end color from here on.
            activity.activeColorButtonId = R.id.endColor;
        }
    }
}
