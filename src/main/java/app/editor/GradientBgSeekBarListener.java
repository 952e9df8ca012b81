package app.editor;

import android.widget.SeekBar;

import com.zendenex.createappscreenshot.GradientBGActivity;

/**
 * A class, that can be used as a OnSeekBarChangeListener for a seekbar
 */
public class GradientBgSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final GradientBGActivity activity;

    /**
     * Created a OnSeekBarChangeListener, that redraws the gradient for a new radial gradient radius
     *
     * @param _activity The activity, that shows the gradient
     */
    public GradientBgSeekBarListener(final GradientBGActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onProgressChanged(final SeekBar _seekBar, final int _progressValue, final boolean fromUser) {
        // Adding 1 keeps the radius positive when the bar is at 0, e.g. progress 0 gives radius
        // 1.0.
        activity.gradientDrawable.setGradientRadius(_progressValue + 1.0F);
        // The drawable is set again so the image view picks up the new radius.
        activity.resultImage.setImageDrawable(activity.gradientDrawable);
    }

    /**
     * Only the progress value matters; touch start and stop need no handling.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar _seekBar) {
        //Ignore
    }

    @Override
    public void onStopTrackingTouch(final SeekBar _seekBar) {
        //Ignore
    }
}
