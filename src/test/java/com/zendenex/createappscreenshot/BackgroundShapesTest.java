/*
 * Drives the EDitBgShape screen under Robolectric with native graphics. Helpers run queued
 * main-looper work, launch the screen, recolour a layer row through its ColorDialog and count red
 * pixels in the preview. One test picks, recolours and applies a pattern, then reads it back from
 * the SHOOT_VIEW_SAVED preferences; the other cancels and expects no stored values and the
 * editor's template current again. The screen and the tests share the static
 * AppSettings.currentShoot, so it is cleared by start and after every test.
 */
package com.zendenex.createappscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import c.v.Templates;

import app.picker.color.dialog.ColorDialog;
import app.screenshot.model.TextLayer;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The background-shapes screen lists the patterns, recolours one and hands it to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundShapesTest {
    /**
     * Posted clicks, dialogs and image results take effect only once this runs the queued
     * main-looper tasks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After // the screen leaves a pattern template in this static, which the editor reads
    public void clearShoot() {
        AppSettings.currentShoot = null;
    }

    static EDitBgShape start() {
        // No leftover template from another test reaches the screen.
        AppSettings.currentShoot = null;
        // setup takes the activity through create, start and resume and makes it visible.
        EDitBgShape a = Robolectric.buildActivity(EDitBgShape.class).setup().get();
        idle();
        return a;
    }

    /** Taps a layer row and picks the left edge of the dialog's colour field halfway down (red). */
    static ColorDialog recolour(EDitBgShape a, int row) {
        a.container.getChildAt(row).performClick();
        idle();
        ColorDialog d = (ColorDialog) ShadowDialog.getLatestDialog();
        // Only an ACTION_UP is sent, with down and event time both now; x is 0 and y is half the
        // picker's height.
        long t = SystemClock.uptimeMillis();
        d.pickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, d.pickerView.getHeight() / 2f, 0));
        return d;
    }

    /**
     * Samples every fourth pixel on both axes and counts the exact Color.RED ones; a 100 × 200
     * bitmap gives 25 × 50 = 1250 samples.
     */
    static int reds(EDitBgShape a) {
        Bitmap b = ((BitmapDrawable) a.previewImage.getDrawable()).getBitmap();
        int n = 0;
        for (int x = 0; x < b.getWidth(); x += 4)
            for (int y = 0; y < b.getHeight(); y += 4)
                if (b.getPixel(x, y) == Color.RED) n++;
        return n;
    }

    @Test
    public void recolouredPatternIsAppliedToTheEditor() throws InterruptedException {
        EDitBgShape a = start();
        RecyclerView list = a.findViewById(R.id.recycler_view_bg_shapes);
        assertEquals(a.shapes.size(), list.getAdapter().getItemCount());
        ImageView thumb = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.screenshot);
        // Polls up to 500 times at 20 ms of real time each, about 10 s in all, until the thumbnail
        // is taller than wide.
        for (int i = 0; i < 500 && thumb.getDrawable().getIntrinsicHeight() <= thumb.getDrawable().getIntrinsicWidth(); i++) {
            Thread.sleep(20); // Glide decodes off the main thread in real time, then posts the result
            SystemClock.sleep(20); // the frame that lays the view out is due on Robolectric's clock
            idle();
        }
        Bitmap tb = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        assertTrue(tb.getHeight() > tb.getWidth()); // the 9:16 pattern, not the square placeholder
        // The tapped pattern becomes the current shoot, and the row container then holds four
        // rows, one per colour.
        thumb.performClick();
        idle();
        assertSame(a.shapes.get(1), AppSettings.currentShoot);
        assertEquals(4, a.container.getChildCount());

        assertEquals(0, reds(a));
        ColorDialog d = recolour(a, 2);
        d.colorListener.onColorPicked(0, "#0"); // no colour: ignored
        // Picking alone changes nothing: colour 2 keeps #ffc007 until OK is pressed.
        assertEquals(Color.parseColor("#ffc007"), (int) AppSettings.currentShoot.layerColors.colors.get(2));
        d.okButton.performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals(Color.RED, (int) AppSettings.currentShoot.layerColors.colors.get(2));
        // The row's second child shows the swatch, whose gradient starts with the new red.
        ViewGroup row = (ViewGroup) a.container.getChildAt(2);
        assertEquals(Color.RED, ((GradientDrawable) row.getChildAt(1).getBackground()).getColors()[0]);
        assertTrue(reds(a) > 0);

        // Apply must end with RESULT_OK and store the layer-colour flag, the pattern type and its
        // four colours as a bracketed list, with red in third place.
        GradientPickersTest.press(a, "Apply");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        SharedPreferences p = a.getSharedPreferences("SHOOT_VIEW_SAVED", 0);
        assertTrue(p.getBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false));
        assertEquals("multi_shapes_2", p.getString("SHOOT_VIEW_SAVED.LAYERCOLOR_type", null));
        assertEquals("[" + Color.parseColor("#e34496") + "," + Color.parseColor("#2c8ae4") + "," + Color.RED + ","
                + Color.parseColor("#2c8ae4") + "]", p.getString("SHOOT_VIEW_SAVED.LAYERCOLOR_color", null));
    }

    @Test
    public void cancelStoresNothingAndPutsBackTheEditorsShoot() {
        TextLayer shoot = Templates.catalogue().get(14); // the editor's template, with a pattern of its own
        // A copy of the colours, kept to show that Cancel leaves the template's own list as it
        // was.
        List<Integer> colours = new ArrayList<>(shoot.layerColors.colors);
        AppSettings.currentShoot = shoot;
        EDitBgShape a = Robolectric.buildActivity(EDitBgShape.class).setup().get();
        idle();
        recolour(a, 0).okButton.performClick();
        assertEquals(Color.RED, (int) AppSettings.currentShoot.layerColors.colors.get(0));
        RecyclerView list = a.findViewById(R.id.recycler_view_bg_shapes);
        // Choosing another pattern makes it current before Cancel.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.screenshot).performClick();
        idle();
        assertSame(a.shapes.get(1), AppSettings.currentShoot);
        // Cancel must give RESULT_CANCELED, leave the preferences empty and make the editor's
        // template current again.
        GradientPickersTest.press(a, "Cancel");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.getSharedPreferences("SHOOT_VIEW_SAVED", 0).getAll().isEmpty());
        assertSame(shoot, AppSettings.currentShoot);
        assertEquals(colours, shoot.layerColors.colors);
    }
}
