/*
 * Robolectric tests for three gradient picker screens: text, frame and background. Cancel must
 * leave each picker's AppSettings slot null. Picking red then white and a shape, then Apply, must
 * store those colours and the shape's type there, and a reopened picker must keep that choice.
 * Colours are set by synthetic touches on the colour field, and buttons are found by their labels.
 */
package com.zendenex.createappscreenshot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SweepGradient;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each gradient picker hands its gradient back in the AppSettings slot GradientFragment reads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GradientPickersTest {
    /**
     * Lower-case ARGB strings with full alpha, compared with the stored colours as strings.
     */
    static final String RED = "#ffff0000", WHITE = "#ffffffff";

    @Before
    @After // the slots are statics the editor's tests share
    public void clearSlots() {
        // One chained assignment nulls all three gradient slots.
        AppSettings.captionGradient = AppSettings.descriptionGradient = AppSettings.frameGradient = null;
        AppSettings.backgroundDrawable = null;
        // Resetting the flag makes the text picker target the caption unless a test says
        // otherwise.
        AppSettings.isEditingDescription = false;
    }

    /**
     * Runs the activity through setup, then drains main looper tasks that are due now.
     */
    static <T extends Activity> T start(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Touches the colour field: the left edge halfway down is red, the top left corner white. */
    static void pick(View picker, boolean red) {
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x 0 sets the colour; no down or move precedes it.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, red ? picker.getHeight() / 2f : 0, 0));
    }

    /** Picks red as start and white as end colour, then the shape. */
    static void pickRedWhite(Activity a, int shapeId) {
        View picker = a.findViewById(R.id.color_picker_view);
        pick(picker, true);
        // Switches the field's target to the end colour, so the second touch sets the end.
        a.findViewById(R.id.endColor).performClick();
        pick(picker, false);
        a.findViewById(shapeId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A missing label makes find return null, and performClick then throws NullPointerException,
     * failing the test.
     */
    static void press(Activity a, String text) {
        find((ViewGroup) a.findViewById(android.R.id.content), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child order, returning the first Button whose text equals the label;
     * contentEquals compares any CharSequence, styled or not.
     */
    static View find(ViewGroup g, String text) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof Button && text.contentEquals(((Button) v).getText())) return v;
            if (v instanceof ViewGroup && (v = find((ViewGroup) v, text)) != null) return v;
        }
        return null;
    }

    @Test
    public void textPickerFillsTheSlotOfTheEditedText() {
        AppSettings.isEditingDescription = true; // the description is being edited: the editor reads descriptionGradient
        // Cancel leaves both text slots null.
        press(start(GradientTextActivity.class), "Cancel");
        assertNull(AppSettings.captionGradient);
        assertNull(AppSettings.descriptionGradient);

        GradientTextActivity a = start(GradientTextActivity.class);
        pickRedWhite(a, R.id.radio_btn_sweep);
        // Choosing sweep switches the preview paint's shader to a SweepGradient.
        assertTrue(a.resultText.getPaint().getShader() instanceof SweepGradient);
        press(a, "Apply");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Sweep is stored as type 2, in the description slot only.
        assertEquals(2, AppSettings.descriptionGradient.type);
        assertEquals(RED, AppSettings.descriptionGradient.colors.startColor);
        assertEquals(WHITE, AppSettings.descriptionGradient.colors.endColor);
        assertNull(AppSettings.captionGradient);
        a = start(GradientTextActivity.class); // reopened and applied untouched: still a sweep
        assertTrue(a.resultText.getPaint().getShader() instanceof SweepGradient);
        press(a, "Apply");
        assertEquals(2, AppSettings.descriptionGradient.type);
    }

    @Test
    public void framePickerDrawsTheRoundedFrameAndFillsThirdStyle() {
        press(start(GradientFrameActivity.class), "Cancel");
        assertNull(AppSettings.frameGradient);

        GradientFrameActivity a = start(GradientFrameActivity.class);
        pickRedWhite(a, R.id.radio_btn_radial);
        Bitmap b = drawn(a);
        assertEquals(0, b.getPixel(1, 1)); // outside the rounded frame
        int centre = b.getPixel(b.getWidth() / 3, b.getHeight() / 3); // the radial centre: red
        // A red channel of 255, green under 8 and full alpha allow for smoothing near the centre.
        assertTrue(Color.red(centre) == 255 && Color.green(centre) < 8 && Color.alpha(centre) == 255);
        press(a, "Apply");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Radial is stored as type 1.
        assertEquals(1, AppSettings.frameGradient.type);
        assertEquals(RED, AppSettings.frameGradient.colors.startColor);
        assertEquals(WHITE, AppSettings.frameGradient.colors.endColor);
        a = start(GradientFrameActivity.class); // reopened: the preview shows the saved colours
        b = drawn(a);
        // The reopened preview's centre has full red, so the saved colours were restored.
        assertEquals(255, Color.red(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)));
        press(a, "Apply"); // applied untouched: still radial
        assertEquals(1, AppSettings.frameGradient.type);
    }

    /**
     * Renders resultFrame into a bitmap of its own size; pixels outside what it draws stay 0.
     */
    static Bitmap drawn(GradientFrameActivity a) {
        Bitmap b = Bitmap.createBitmap(a.resultFrame.getWidth(), a.resultFrame.getHeight(), Bitmap.Config.ARGB_8888);
        a.resultFrame.draw(new Canvas(b));
        return b;
    }

    @Test
    public void backgroundPickerHandsBackItsDrawable() {
        press(start(GradientBGActivity.class), "Cancel");
        assertNull(AppSettings.backgroundDrawable);

        GradientBGActivity a = start(GradientBGActivity.class);
        // Picks the left-to-right linear option, during which the radial options are not visible.
        a.findViewById(R.id.left_to_right).performClick();
        assertNotEquals(View.VISIBLE, a.radialLayout.getVisibility());
        pickRedWhite(a, R.id.radio_btn_radial);
        assertEquals(View.VISIBLE, a.radialLayout.getVisibility());
        // Choosing radial shows the radial options and hides the linear ones.
        assertEquals(View.GONE, a.linearLayout.getVisibility());
        press(a, "Apply");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        GradientDrawable d = AppSettings.backgroundDrawable;
        assertEquals(GradientDrawable.RADIAL_GRADIENT, d.getGradientType());
        // The drawable is radial yet keeps the LEFT_RIGHT orientation chosen before, with exactly
        // red then white.
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, d.getOrientation());
        assertArrayEquals(new int[]{Color.RED, Color.WHITE}, d.getColors());
    }
}
