package app.ui.editor;

import android.graphics.Color;
import android.view.View;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.screenshot.model.ColorPair;
import app.settings.AppSettings;

/**
 * Removes the background box from the subtitle when isEditingDescription is true, or from the title otherwise.
 * Does nothing if that box is already null.
 */
public class DeleteBackgroundClickListener implements View.OnClickListener {

    public final BackgroundTextFragment bgFragment;

    public DeleteBackgroundClickListener(BackgroundTextFragment bgFragment) {
        this.bgFragment = bgFragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = (MainActivity) bgFragment.listener;
        ShootView shootView = activity.shootView;

        if (AppSettings.isEditingDescription) {
            if (ShootView.subtitleBox == null) {
                return;
            }
            ShootView.subtitleBox = null;
            // The style is moved into the align field, and onColorPicked restores it from there when a
            // colour is picked again.
            shootView.descriptionAlign = shootView.subtitleStyle;
            shootView.subtitleStyle = null;
            // When the background colour is white, the text is switched to black so that it stays
            // visible once its background is removed.
            if (AppSettings.backgroundColor == Color.WHITE) {
                ShootView.descriptionBlock.setColor(Color.BLACK);
                // Formats 0 as "#000000", so both gradient ends are black.
                String colorStr = String.format("#%06X", 0);
                ShootView.descriptionGradient = new ColorPair(colorStr, colorStr);
                shootView.applySubtitleShader();
            }
        } else {
            if (ShootView.titleBox == null) {
                return;
            }
            ShootView.titleBox = null;
            shootView.captionAlign = shootView.titleStyle;
            shootView.titleStyle = null;
            if (AppSettings.backgroundColor == Color.WHITE) {
                AppSettings.textColor = Color.BLACK;
                shootView.applyTextGradient();
            }
        }
        shootView.invalidate();
    }
}
