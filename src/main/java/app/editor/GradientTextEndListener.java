package app.editor;

import android.view.View;

import com.zendenex.createappscreenshot.GradientTextActivity;
import com.zendenex.createappscreenshot.R;

/**
 * A class, that can be used as a OnClickListener for a button
 */
public class GradientTextEndListener implements View.OnClickListener {
    private final GradientTextActivity activity;

    /**
     * Creates an OnClickListener for a button to select the end color of the gradient
     *
     * @param _activity The activity, that contains the two color buttons
     */
    public GradientTextEndListener(final GradientTextActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // Skips the work when the end button is already selected.
        if (activity.activeButtonId != R.id.endColor) {
            // Clears the start button's check mark so only one button is marked.
            activity.startButton.setImageResource(0);
            activity.endButton.setImageResource(R.drawable.ic_chek_for_button_24dp);
            // Routes the next picker color to the end color.
            activity.activeButtonId = R.id.endColor;
        }
    }
}
