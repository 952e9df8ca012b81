/*
 * Builds a two-color gradient background with a live preview. The start and end colors are kept as
 * hex strings and pushed into one shared GradientDrawable. Its orientation is set by four
 * direction buttons, and its type and radius by static helpers that take the activity as an
 * argument. setGradientBg stores a drawable built from that gradient in
 * AppSettings.backgroundDrawable and returns RESULT_OK.
 */
package com.zendenex.createappscreenshot;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.flask.colorpicker.ColorPickerView;

import app.util.DrawHelper;
import app.editor.GradientBgColorListener;
import app.editor.GradientBgEndListener;
import app.editor.GradientBgSeekBarListener;
import app.editor.GradientBgShapeListener;
import app.editor.GradientBgStartListener;
import app.settings.AppSettings;

import java.io.Serializable;

public class GradientBGActivity extends AppCompatActivity implements Serializable {
    public int activeColorButtonId;
    public ImageButton endColorButton;
    public ImageView resultImage;
    /**
     * Id of the chosen direction button, or -1 for none; onCreate starts it at the top-to-bottom
     * button.
     */
    public int selectedGradientButtonId = -1;
    public ImageButton startColorButton;
    public RadioGroup radioGroup;
    public LinearLayout linearLayout;
    public LinearLayout radialLayout;
    public GradientDrawable gradientDrawable;
    public ColorPickerView colorPickerView;
    public SeekBar radialSeekBar;
    /**
     * Every redraw parses these hex strings again, so they must stay valid for Color.parseColor;
     * the start value matches the picker's initial color.
     */
    public String startColorHex = "#03DAC5";
    public String endColorHex = "#ff5e62";


    /**
     * Hides one panel, shows the other, and slides the shown panel in: from the left for the
     * linear panel, and from the bottom for any other panel.
     */
    public static void switchLayout(GradientBGActivity activity, LinearLayout hiddenLayout, @NonNull LinearLayout shownLayout) {
        hiddenLayout.setVisibility(View.GONE);
        shownLayout.setVisibility(View.VISIBLE);
        Animation inAnimation = AnimationUtils.loadAnimation(activity, (shownLayout.getId() == R.id.layout_lineare_gd) ? R.anim.slide_left_to_right : R.anim.slide_bottom_to_top);
        shownLayout.startAnimation(inAnimation);
    }

    /**
     * In radial mode the radius is the progress plus one, so progress 0 still gives a radius of 1
     * and the default of 100 gives 101. The image is then given the drawable again so that the
     * change shows.
     */
    public static void setRadialMode(@NonNull GradientBGActivity activity, boolean isRadial) {
        if (isRadial) {
            activity.gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // The radius follows the seek bar, as GradientBgSeekBarListener sets it.
            activity.gradientDrawable.setGradientRadius(activity.radialSeekBar.getProgress() + 1.0F);
        } else {
            activity.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        activity.resultImage.setImageDrawable(activity.gradientDrawable);
    }

    /**
     * The direction buttons share one pattern. The previously highlighted button is reset only
     * when a different one is tapped, and tapping the button that is already chosen does nothing.
     * The stored id is this handler's fixed button id.
     */
    public void BLeftToTRight(View v) {

        if (selectedGradientButtonId != -1 && selectedGradientButtonId != v.getId()) {
            resetButtonStyle(selectedGradientButtonId);
        }
        if (selectedGradientButtonId != v.getId()) {
            selectedGradientButtonId = R.id.bl_tr;
            applyOrientation(GradientDrawable.Orientation.BL_TR);
            highlightButton(v.getId());
        }
    }

    /**
     * Restores the unselected look of a direction button; it is the counterpart of
     * highlightButton.
     */
    public final void resetButtonStyle(int buttonId) {
        ImageButton button = findViewById(buttonId);
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_bg));
        button.setImageResource(R.drawable.flesh);
    }

    public final void highlightButton(int buttonId) {
        ImageButton button = findViewById(buttonId);
        button.setBackground(ContextCompat.getDrawable(this, R.drawable.circle_bg_selected));
        button.setImageResource(R.drawable.flesh_selected);
    }

    /**
     * Paints a color button as a solid rounded rectangle; the eight radii are the x and y values
     * for each of the four corners, all 5px.
     */
    public final void paintButtonColor(int buttonId, String colorHex) {
        ImageButton button = findViewById(buttonId);
        float[] radii = {5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f};
        RoundRectShape roundRectShape = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.parseColor(colorHex));
        button.setBackground(shapeDrawable);
    }

    /**
     * Used when only the colors change, as in swapColor; the orientation and the gradient type are
     * left as they are.
     */
    public final void updateGradientColors() {
        gradientDrawable.setColors(new int[]{Color.parseColor(startColorHex), Color.parseColor(endColorHex)});
        resultImage.setImageDrawable(gradientDrawable);
    }

    /**
     * The colors are set again together with the orientation, so the preview always shows the
     * current pair.
     */
    public final void applyOrientation(GradientDrawable.Orientation orientation) {
        gradientDrawable.setColors(new int[]{Color.parseColor(startColorHex), Color.parseColor(endColorHex)});
        gradientDrawable.setOrientation(orientation);
        resultImage.setImageDrawable(gradientDrawable);
    }

    /**
     * Same flow as BLeftToTRight, for LEFT_RIGHT.
     */
    public void leftToRight(View v) {

        if (selectedGradientButtonId != -1 && selectedGradientButtonId != v.getId()) {
            resetButtonStyle(selectedGradientButtonId);
        }
        if (selectedGradientButtonId != v.getId()) {
            selectedGradientButtonId = R.id.left_to_right;
            applyOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            highlightButton(v.getId());
        }
    }

    @Override
    public void onBackPressed() {
        AppHelper.onExit();
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_b_g);
        int statusBarColor = Color.parseColor("#1c1c1c");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                DrawHelper.setStatusBarColor(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, statusBarColor);
            }
        }

        resultImage = findViewById(R.id.result_color);

        radioGroup = findViewById(R.id.radio_group);
        linearLayout = findViewById(R.id.layout_lineare_gd);
        radialLayout = findViewById(R.id.layout_radial_gd);
        endColorButton = findViewById(R.id.endColor);
        startColorButton = findViewById(R.id.startColor);

        radialSeekBar = findViewById(R.id.seekbar_radial_gd);
        // Radius range for radial mode: progress runs from 0 to 500 and starts at 100.
        radialSeekBar.setMax(500);
        radialSeekBar.setProgress(100);
        radialSeekBar.setOnSeekBarChangeListener(new GradientBgSeekBarListener(this));

        // One drawable is shared by all the controls: a top-to-bottom linear rectangle in the
        // default colors, matching the linear radio button checked below.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(new int[]{
                Color.parseColor(startColorHex),
                Color.parseColor(endColorHex)
        });
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);

        gradientDrawable.setBounds(0, 0, resultImage.getWidth(), resultImage.getHeight());
        resultImage.setImageDrawable(gradientDrawable);

        colorPickerView = findViewById(R.id.color_picker_view);
        colorPickerView.setColor(Color.parseColor("#03DAC5"), false);

        paintButtonColor(R.id.startColor, startColorHex);
        paintButtonColor(R.id.endColor, endColorHex);

        activeColorButtonId = R.id.startColor;
        // The button is recorded as selected without being highlighted, so the first tap on
        // another direction button resets the top-to-bottom button's style.
        selectedGradientButtonId = R.id.top_to_bottom;
        radioGroup.check(R.id.radio_btn_linear);

        radioGroup.setOnCheckedChangeListener(new GradientBgShapeListener(this));
        colorPickerView.addOnColorSelectedListener(new GradientBgColorListener(this));
        startColorButton.setOnClickListener(new GradientBgStartListener(this));
        endColorButton.setOnClickListener(new GradientBgEndListener(this));
    }


    public void returnToMain(View view) {
        finish();
    }


    public void setGradientBg(View view) {

        setResult(RESULT_OK);
        // The background handed over is a new drawable built from the gradient's constant state.
        AppSettings.backgroundDrawable = (GradientDrawable) gradientDrawable.getConstantState().newDrawable();
        finish();
    }

    /**
     * Swaps the two hex strings, redraws with the same orientation and type, and repaints both
     * color buttons.
     */
    public void swapColor(View view) {

        String startColor = startColorHex;
        startColorHex = endColorHex;
        endColorHex = startColor;
        updateGradientColors();
        paintButtonColor(R.id.startColor, startColorHex);
        paintButtonColor(R.id.endColor, endColorHex);
    }

    /**
     * Same flow as BLeftToTRight, for TL_BR.
     */
    public void tLeftToBRight(View v) {
        if (selectedGradientButtonId != -1 && selectedGradientButtonId != v.getId()) {
            resetButtonStyle(selectedGradientButtonId);
        }
        if (selectedGradientButtonId != v.getId()) {
            selectedGradientButtonId = R.id.tl_br;
            applyOrientation(GradientDrawable.Orientation.TL_BR);
            highlightButton(v.getId());
        }
    }

    /**
     * Same flow as BLeftToTRight, for TOP_BOTTOM; onCreate already records this button as chosen,
     * so its first tap does nothing.
     */
    public void topToBottom(View v) {

        if (selectedGradientButtonId != -1 && selectedGradientButtonId != v.getId()) {
            resetButtonStyle(selectedGradientButtonId);
        }
        if (selectedGradientButtonId != v.getId()) {
            selectedGradientButtonId = R.id.top_to_bottom;
            applyOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            highlightButton(v.getId());
        }
    }
}
