package app.editor;

import com.flask.colorpicker.OnColorSelectedListener;
import com.zendenex.createappscreenshot.GradientTextActivity;
import com.zendenex.createappscreenshot.R;

import app.util.DrawHelper;

/**
 * A class, that can be used as a color selection listener for a color picker
 */
public class GradientTextColorListener implements OnColorSelectedListener {
    private final GradientTextActivity activity;

    /**
     * Creates a color selection listener for a color picker
     *
     * @param _activity The activity, that contains the two color buttons
     */
    public GradientTextColorListener(final GradientTextActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onColorSelected(int _selectedColor) {
        // Unpadded ARGB hex string, e.g. 0xFF00FF00 gives "#ff00ff00".
        String colorHex = DrawHelper.newBuilder("#").append(Integer.toHexString(_selectedColor)).toString();

        activity.setButtonColor(activity.activeButtonId, colorHex);

        // Every id other than the start button updates the end color.
        if (activity.activeButtonId == R.id.startColor)
            activity.gradientStartColor = colorHex;
        else
            activity.gradientEndColor = colorHex;

        activity.refreshPreview();
    }
}
