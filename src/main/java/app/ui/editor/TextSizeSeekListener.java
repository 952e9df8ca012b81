/*
 * Handles every progress change, whether it comes from the user or from code, since fromUser is
 * not checked. The value is saved to AppSettings first, then applied to the shared ShootView
 * through the size fragment's host. The description is repositioned afterwards.
 */
package app.ui.editor;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.screenshot.model.ShootPrefs;
import app.settings.AppSettings;

/**
 * Seek bar for size: it sets descriptionSize when isEditingDescription is true, or titleSize otherwise, then resizes
 * the matching text on the shoot view.
 */
public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SizeFragment owner;

    public TextSizeSeekListener(SizeFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // owner.size keeps the raw seek value, which is also logged at the end.
        owner.size = progress;
        if (AppSettings.isEditingDescription) {
            AppSettings.descriptionSize = progress;
        } else {
            AppSettings.titleSize = progress;
        }

        // The fallback is stored on the fragment, so later changes reuse it. The cast below needs
        // it to be a MainActivity.
        if (owner.listener == null)
            owner.listener = AppSettings.sizeListener;

        int size = owner.size;
        ShootView shootView = ((MainActivity) owner.listener).shootView;
        // A missing key reads as 0, the same template index ResetShootViewListener writes back.
        int templateSelected = shootView.getContext().
                getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);

        // For templates 9 and 10, the new size is stored in AppSettings but the view is neither
        // resized nor redrawn.
        if (templateSelected != 10 && templateSelected != 9) {

            if (!AppSettings.isEditingDescription) {

                ShootView.textPaint.setTextSize(shootView.dp(size));
                // captionText.size is read back from the paint, so it holds the value the paint
                // uses, not the raw progress.
                ShootView.captionText.size = ShootView.textPaint.getTextSize();
                if (ShootView.textGradient != null) {
                    // The gradient area is sized from the text, so the shader is rebuilt; with no
                    // gradient set there is nothing to rebuild.
                    shootView.applyTextShader();
                }
                ShootView.template.textOverlay = ShootView.captionText;
                // The ShootPrefs object is built with the updated template and is not kept.
                new ShootPrefs(shootView.getContext(), ShootView.template);

            } else if (ShootView.descriptionBlock != null) {

                float textSize = shootView.dp(size);
                ShootView.descriptionBlock.paint.setTextSize(textSize);

                if (ShootView.descriptionGradient != null) {
                    shootView.applyLayerShader();
                }
            }

            shootView.positionDescription();
            shootView.invalidate();
        }
        Log.e("tag", "" + owner.size);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
