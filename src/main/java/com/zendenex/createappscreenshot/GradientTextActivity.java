/*
 * Picks a two-colour gradient and a shape for text and previews it on a sample TextView.
 * AppSettings.isEditingDescription chooses which saved style is edited, description or caption,
 * and is read both when loading and when saving. onCreate checks the shape radio button, loads the
 * colours and type or defaults, paints the colour buttons and the preview, and then attaches the
 * listeners. refreshPreview measures the text, builds a GradientFactory for that size and sets its
 * shader on the text paint. Confirm stores a GradientLayer in the chosen slot, and the back key is
 * ignored.
 */
package com.zendenex.createappscreenshot;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;

import app.util.DrawHelper;
import app.editor.GradientTextColorListener;
import app.editor.GradientTextEndListener;
import app.editor.GradientTextShapeListener;
import app.editor.GradientTextStartListener;
import app.helpers.GradientFactory;
import app.screenshot.model.ColorPair;
import app.screenshot.model.GradientLayer;
import app.settings.AppSettings;

/**
 * Gradient picker for text; edits descriptionGradient while AppSettings.isEditingDescription is set, otherwise
 * captionGradient.
 */
public class GradientTextActivity extends AppCompatActivity {

    /**
     * Sample text whose paint carries the preview shader; its measured size sets the size of the
     * gradient.
     */
    public TextView resultText;
    public ImageButton startButton, endButton;
    public String gradientStartColor, gradientEndColor;
    public int activeButtonId = -1;
    public ColorPickerView colorPickerView;
    public RadioGroup radioGroup;
    /**
     * 0 linear, 1 radial, 2 sweep; stays 0 when the chosen slot holds no saved style.
     */
    public int gradientType = 0;

    /**
     * Uses the measured size, not the laid-out size, so resultText.measure must run first, as
     * refreshPreview does.
     */
    private GradientFactory createFactory(String colorStart, String colorEnd) {
        return new GradientFactory(new Point(resultText.getMeasuredWidth(), resultText.getMeasuredHeight()),
                new ColorPair(colorStart, colorEnd));
    }

    /**
     * Paints the button as a solid rounded rectangle with corner radii of 5 px in the given
     * colour; an unparseable colour string makes Color.parseColor throw.
     */
    public final void setButtonColor(int buttonId, String color) {
        ImageButton button = findViewById(buttonId);
        RoundRectShape shape = new RoundRectShape(
                new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(Color.parseColor(color));
        button.setBackground(shapeDrawable);
    }

    /**
     * Left empty, so the back key does nothing here; the screen closes only through cancel or
     * confirm.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Finishes without writing either saved style.
     */
    public void cancelColorPicker(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_color_landscape);

        int statusBarColor = Color.parseColor("#1c1c1c");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (window != null) {
                DrawHelper.setStatusBarColor(window,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        statusBarColor);
            }
        }

        endButton = findViewById(R.id.endColor);
        startButton = findViewById(R.id.startColor);
        radioGroup = findViewById(R.id.radio_group);

        // isEditingDescription (the description is edited) picks the style here, in setColorPicker and in
        // GradientFragment, so a style is read from and written back to the slot the editor reads.
        if (AppSettings.isEditingDescription) {
            if (AppSettings.descriptionGradient == null)
                radioGroup.check(R.id.radio_btn_linear);
            else
                switch (AppSettings.descriptionGradient.type) {
                    // A type outside 0..2 checks no button here, and the same holds in the caption
                    // branch below.
                    case 0:
                        radioGroup.check(R.id.radio_btn_linear);
                        break;
                    case 1:
                        radioGroup.check(R.id.radio_btn_radial);
                        break;
                    case 2:
                        radioGroup.check(R.id.radio_btn_sweep);
                        break;
                }
        } else {
            if (AppSettings.captionGradient == null)
                radioGroup.check(R.id.radio_btn_linear);
            else
                switch (AppSettings.captionGradient.type) {
                    case 0:
                        radioGroup.check(R.id.radio_btn_linear);
                        break;
                    case 1:
                        radioGroup.check(R.id.radio_btn_radial);
                        break;
                    case 2:
                        radioGroup.check(R.id.radio_btn_sweep);
                        break;
                }
        }
        resultText = findViewById(R.id.result_text_color);
        // The start button is the active one when the screen opens.
        activeButtonId = R.id.startColor;

        if (AppSettings.isEditingDescription) {
            if (AppSettings.descriptionGradient == null) {
                // Defaults used when the chosen slot holds no style; gradientType then keeps its
                // initial 0.
                gradientStartColor = "#03DAC5";
                gradientEndColor = "#ff5e62";
            } else {
                gradientStartColor = AppSettings.descriptionGradient.colors.startColor;
                gradientEndColor = AppSettings.descriptionGradient.colors.endColor;
                // The saved type is taken over so that the first preview, and a save made without
                // a shape change, keep it.
                gradientType = AppSettings.descriptionGradient.type;
            }
        } else {
            if (AppSettings.captionGradient == null) {
                gradientStartColor = "#03DAC5";
                gradientEndColor = "#ff5e62";
            } else {
                gradientStartColor = AppSettings.captionGradient.colors.startColor;
                gradientEndColor = AppSettings.captionGradient.colors.endColor;
                gradientType = AppSettings.captionGradient.type;
            }
        }

        setButtonColor(R.id.startColor, gradientStartColor);
        setButtonColor(R.id.endColor, gradientEndColor);
        colorPickerView = findViewById(R.id.color_picker_view);
        // The picker opens on the default start colour regardless of the loaded colours.
        colorPickerView.setColor(Color.parseColor("#03DAC5"), false);
        // Runs before the listeners are attached; the first preview uses the saved style's type.
        refreshPreview();
        colorPickerView.addOnColorSelectedListener(new GradientTextColorListener(this));
        startButton.setOnClickListener(new GradientTextStartListener(this));
        endButton.setOnClickListener(new GradientTextEndListener(this));
        radioGroup.setOnCheckedChangeListener(new GradientTextShapeListener(this));
    }

    /**
     * Saves to the slot chosen by isEditingDescription; the other style is left as it was.
     */
    public void setColorPicker(View view) {
        // Example: editing the caption with a saved radial style and only swapping colours stores
        // type 1 with the colours reversed in captionGradient.
        GradientLayer layer = new GradientLayer(gradientType, new ColorPair(gradientStartColor, gradientEndColor));
        if (AppSettings.isEditingDescription) {
            AppSettings.descriptionGradient = layer;
        } else {
            AppSettings.captionGradient = layer;
        }
        // RESULT_OK tells the caller a style was saved; cancel sets no result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Exchanges the start and end colours, then repaints both buttons and the preview from them.
     */
    public void swapColor(View view) {
        String temp = gradientStartColor;
        gradientStartColor = gradientEndColor;
        gradientEndColor = temp;
        setButtonColor(R.id.startColor, gradientStartColor);
        setButtonColor(R.id.endColor, gradientEndColor);
        refreshPreview();
    }

    public final void refreshPreview() {
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, so the text takes its natural size
        // without waiting for layout; createFactory then reads that measured size.
        resultText.measure(0, 0);
        GradientFactory factory = createFactory(gradientStartColor, gradientEndColor);
        // Switches the text view to a software layer before the shader is set on its paint.
        resultText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // gradientType chooses the kind of shader the factory builds.
        resultText.getPaint().setShader(factory.createShader(gradientType));
        // The same sample text is set again on each refresh.
        resultText.setText("Your Text Here !");
    }
}
