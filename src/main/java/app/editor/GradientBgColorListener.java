/*
 * Turns a color chosen in the picker into a "#aarrggbb" string and paints it onto whichever
 * gradient color button is active. It then stores the string as the start or end color and redraws
 * the gradient.
 */
package app.editor;

import com.flask.colorpicker.OnColorSelectedListener;
import com.zendenex.createappscreenshot.GradientBGActivity;
import com.zendenex.createappscreenshot.R;

import app.util.DrawHelper;

public class GradientBgColorListener implements OnColorSelectedListener {
    private final GradientBGActivity activity;

    public GradientBgColorListener(GradientBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int selectedColor) {
        // The ARGB value as eight hex digits, zero padded, e.g. 0xFF00AA11 becomes "#ff00aa11" and
        // a fully transparent black "#00000000".
        String colorHex = DrawHelper.newBuilder("#").append(String.format("%08x", selectedColor)).toString();
        activity.paintButtonColor(activity.activeColorButtonId, colorHex);
        // Any active id other than startColor counts as the end button, so the end color takes the
        // value in every other case.
        if (activity.activeColorButtonId == R.id.startColor)
            activity.startColorHex = colorHex;
        else activity.endColorHex = colorHex;
        // This comes after the hex is stored so the redraw sees the new start or end color.
        activity.updateGradientColors();
    }
}
