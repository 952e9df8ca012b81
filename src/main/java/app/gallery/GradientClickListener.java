/*
 * Applies the tapped gradient to the screenshot editor and picks the target from the menu
 * preference stored in AppSettings. A value of 1 sets the shape gradient. A value of 0 sets the
 * description or caption text gradient. A value of 2 rebuilds the background as a rectangular
 * gradient and records that choice in shared preferences; any other value changes nothing. Each
 * path writes static ShootView or AppSettings fields and then invalidates the MainActivity's
 * shootView.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.listener.PositionClickListener;
import app.screenshot.model.ColorPair;
import app.settings.AppSettings;
import app.ui.editor.GradientFragment;

public class GradientClickListener implements PositionClickListener {

    public final GradientAdapter adapter;

    public GradientClickListener(GradientAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void onPositionClick(int position) {

        GradientFragment fragment = (GradientFragment) adapter.listener;

        ColorPair colorPair = adapter.gradients.get(position);

        // requireContext throws IllegalStateException if the fragment is detached, so a click
        // after detach fails here.
        int saveState = AppSettings.getMenuPreference(fragment.requireContext());

        // If the fragment has no listener, AppSettings.gradientListener is used. It must be a
        // MainActivity for the casts below.
        if (fragment.listener == null) {

            fragment.listener = AppSettings.gradientListener;

        }

        // Choose Shape Gradient
        if (saveState == 1) {

            ShootView shootView = ((MainActivity) fragment.listener).shootView;

            // shapeGradient is static, so every ShootView sees the new pair, but only this
            // activity's view is invalidated.
            ShootView.shapeGradient = colorPair;

            shootView.invalidate();

        } else if (saveState == 0) {

            MainActivity mainActivity = (MainActivity) fragment.listener;

            boolean isEditingDescription = AppSettings.isEditingDescription;

            ShootView shootView = mainActivity.shootView;

            // AppSettings.isEditingDescription chooses between the layer gradient and the text gradient. The
            // matching shader is rebuilt before invalidate, so the new pair shows up.
            if (isEditingDescription) {

                ShootView.descriptionGradient = colorPair;

                shootView.applyLayerShader();

                shootView.invalidate();

            } else {

                ShootView.captionText.colors = colorPair;

                ShootView.textGradient = colorPair;

                shootView.applyTextShader();

                shootView.invalidate();

            }

        } else if (saveState == 2) {

            MainActivity mainActivity = (MainActivity) fragment.listener;

            // Both writes go to the same SHOOT_VIEW_SAVED preferences file: the gradient flag
            // turns on and the layer color flag turns off. apply writes to disk asynchronously, so
            // the file can briefly lag behind the in-memory values.
            mainActivity.getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                    .edit().putBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", true).apply();

            ShootView shootView = mainActivity.shootView;


            shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                    .edit().putBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false).apply();

            shootView.bgDrawable = new GradientDrawable();
            shootView.bgDrawable.setColors(new int[]{Color.parseColor(colorPair.startColor), Color.parseColor(colorPair.endColor)});
            shootView.bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            shootView.bgDrawable.setShape(GradientDrawable.RECTANGLE);
            // AppSettings.shapeDrawable receives the same drawable object, not a copy.
            AppSettings.shapeDrawable = shootView.bgDrawable;
            shootView.drawGradientBackground();
            shootView.invalidate();

        }

    }


}
