package app.editor;

import com.flask.colorpicker.OnColorSelectedListener;
import com.zendenex.createappscreenshot.GradientFrameActivity;
import com.zendenex.createappscreenshot.R;

import app.util.DrawHelper;

/**
 * A class, that can be used as a color selection listener for a color picker
 */
public class GradientFrameColorListener implements OnColorSelectedListener {
    private final GradientFrameActivity activity;

    /**
     * Creates a color selection listener for a color picker
     *
     * @param _activity The activity, that contains the two color buttons
     */
    public GradientFrameColorListener(final GradientFrameActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onColorSelected(int _selectedColor) {
        // Unpadded hex of the ARGB int, e.g. 0xFF112233 gives "#ff112233".
        String colorHex = DrawHelper.newBuilder("#").append(Integer.toHexString(_selectedColor)).toString();

        // The button is painted before the color is stored, and the preview is refreshed only
        // after both are done.
        activity.setButtonColor(activity.activeButtonId, colorHex);

        // Every id other than the start button updates the end color.
        if (activity.activeButtonId == R.id.startColor)
            activity.gradientStartColor = colorHex;
        else
            activity.gradientEndColor = colorHex;

        activity.refreshPreview();
    }
}
