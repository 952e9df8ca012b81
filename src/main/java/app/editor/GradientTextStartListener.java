package app.editor;

import android.view.View;

import com.zendenex.createappscreenshot.GradientTextActivity;
import com.zendenex.createappscreenshot.R;

/**
 * A class, that can be used as a OnClickListener for a button
 */
public class GradientTextStartListener implements View.OnClickListener {
    private final GradientTextActivity activity;

    /**
     * Creates an OnClickListener for a button to select the start color of the gradient
     *
     * @param _activity The activity, that contains the two color buttons
     */
    public GradientTextStartListener(final GradientTextActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        // Skips the work when the start button is already selected.
        if (activity.activeButtonId != R.id.startColor) {
            // Clears the end button's check mark so only one button is marked.
            activity.endButton.setImageResource(0);
            activity.startButton.setImageResource(R.drawable.ic_chek_for_button_24dp);
            // Routes the next picker color to the start color.
            activity.activeButtonId = R.id.startColor;
        }
    }
}
