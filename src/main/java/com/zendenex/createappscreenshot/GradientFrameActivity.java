/*
 * Lets the user pick a two-colour gradient and a shape for the frame, and previews it on a
 * FrameView. onCreate loads the saved AppSettings.frameGradient or default colours, checks the
 * matching shape radio button, paints both colour buttons and the preview, and only then attaches
 * the four listeners, so the initial check fires no listener. swapColor and the listeners change
 * the public colour and type fields, and refreshPreview pushes those fields into the preview.
 * Confirm writes a new GradientLayer to AppSettings and closes; cancel closes without saving.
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

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.zendenex.createappscreenshot.widget.FrameView;

import app.util.DrawHelper;
import app.editor.GradientFrameColorListener;
import app.editor.GradientFrameEndListener;
import app.editor.GradientFrameShapeListener;
import app.editor.GradientFrameStartListener;
import app.screenshot.model.ColorPair;
import app.screenshot.model.GradientLayer;
import app.settings.AppSettings;

/**
 * Edits one two-colour gradient and, on confirm, stores it in AppSettings.frameGradient; the
 * listeners read and write the public fields directly.
 */
public class GradientFrameActivity extends AppCompatActivity {

    public ImageButton startButton, endButton;
    /**
     * Colour strings in a form Color.parseColor accepts; they are the only colour state, copied
     * into the buttons and the preview on each refresh.
     */
    public String gradientStartColor, gradientEndColor;
    /**
     * Stays -1 until onCreate sets it to the start button's id.
     */
    public int activeButtonId = -1;
    public ColorPickerView colorPickerView;
    /**
     * Shape code: 0 linear, 1 radial, 2 sweep, as mapped to the radio buttons in onCreate.
     */
    public int gradientType = 0;
    public RadioGroup radioGroup;
    public FrameView resultFrame;

    /**
     * Gives the button a solid rounded background in the given colour: the eight radii are four
     * corners times an x and a y radius of 5 px, and the null inner rectangle leaves the shape
     * filled. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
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
     * Closes without touching AppSettings, so the saved gradient stays as it was.
     */
    public void cancelColorPicker(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gradient_frame);

        int statusBarColor = Color.parseColor("#1c1c1c");
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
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
        resultFrame = findViewById(R.id.result_color);

        if (AppSettings.frameGradient != null) {
            // The listener is attached below, so the saved type is taken over here.
            gradientType = AppSettings.frameGradient.type;
            // A saved type outside 0..2 matches no case, so this code checks no radio button for
            // it.
            switch (AppSettings.frameGradient.type) {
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
            radioGroup.check(R.id.radio_btn_linear);
        }
        // The start button is the active one when the screen opens.
        activeButtonId = R.id.startColor;
        if (AppSettings.frameGradient != null) {
            gradientStartColor = AppSettings.frameGradient.colors.startColor;
            gradientEndColor = AppSettings.frameGradient.colors.endColor;
        } else {
            gradientStartColor = "#03DAC5";
            gradientEndColor = "#ff5e62";
        }
        setButtonColor(R.id.startColor, gradientStartColor);
        setButtonColor(R.id.endColor, gradientEndColor);
        colorPickerView = findViewById(R.id.color_picker_view);
        // The picker opens on the default start colour whatever colours were loaded.
        colorPickerView.setColor(Color.parseColor("#03DAC5"), false);
        // As in GradientTextActivity: the preview starts from the loaded colours, not FrameView's.
        refreshPreview();
        // The preview takes the saved type once it is laid out, as a radial needs a size.
        resultFrame.gradientType = gradientType;
        // Listeners are attached only after every field is filled, as they read those fields.
        colorPickerView.addOnColorSelectedListener(new GradientFrameColorListener(this));
        startButton.setOnClickListener(new GradientFrameStartListener(this));
        endButton.setOnClickListener(new GradientFrameEndListener(this));
        radioGroup.setOnCheckedChangeListener(new GradientFrameShapeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces any previous third style; gradientType is whatever the shape listener last set, or
     * the saved style's type if untouched (0 without one).
     */
    public void setColorPicker(View view) {
        // Example: with the default colours swapped and radial picked, this stores type 1 with
        // start #ff5e62 and end #03DAC5.
        AppSettings.frameGradient = new GradientLayer(gradientType, new ColorPair(gradientStartColor, gradientEndColor));
        // RESULT_OK tells the caller a gradient was saved; cancel sets no result.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Exchanges the two colours, so start A and end B become start B and end A, then repaints both
     * buttons and the preview.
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
        resultFrame.startColor = gradientStartColor;
        resultFrame.endColor = gradientEndColor;
        // The shader is sized from the view's current width and height; before layout, as in
        // onCreate, both are 0.
        resultFrame.shader = resultFrame.createShader(new Point(resultFrame.getWidth(), resultFrame.getHeight()));
        // invalidate schedules a redraw so the new colours and shader appear.
        resultFrame.invalidate();
    }

}
