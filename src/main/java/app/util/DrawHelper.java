package app.util;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;

import app.screenshot.model.ModelData;

import java.util.List;

// Small shared helpers for strings, preferences and drawing.
public class DrawHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    // Reads prefix + suffix from the preferences.
    public static String getPrefString(StringBuilder sb, String prefix, String suffix, SharedPreferences prefs, String def) {
        // The builder is appended to, not reset, so the key is its current content plus prefix
        // plus suffix. For example, "" + "MODEL_SAVED" + ".BG" gives "MODEL_SAVED.BG". A builder
        // must not be reused for a second key.
        return prefs.getString(sb.append(prefix).append(suffix).toString(), def);
    }

    public static int getPrefInt(StringBuilder sb, String prefix, String suffix, SharedPreferences prefs, int def) {
        return prefs.getInt(sb.append(prefix).append(suffix).toString(), def);
    }

    public static void putPrefInt(SharedPreferences prefs, String key, int value) {
        // apply() writes to disk asynchronously.
        prefs.edit().putInt(key, value).apply();
    }

    public static void setStatusBarColor(Window window, int addFlags, int clearFlags, int color) {
        window.addFlags(addFlags);
        window.clearFlags(clearFlags);
        window.setStatusBarColor(color);
    }

    // Adds both colours (the callers pass the same list twice) and wraps the list with its type.
    public static ModelData createModel(String color0, List<Integer> colors0, String color1, List<Integer> colors1, String type) {
        // Both colors are appended in order. When the same list is passed twice, it ends with
        // color0 and then color1.
        colors0.add(Color.parseColor(color0));
        colors1.add(Color.parseColor(color1));
        return new ModelData(colors0, type);
    }

    // base minus amount reference units, scaled from ref to total.
    public static float scaledOffset(int total, int ref, int amount, float base) {
        // The float division keeps the fraction. For example, total 1080, ref 360, amount 10 and
        // base 500 give 500 - 3 * 10 = 470.
        return base - total / (float) ref * amount;
    }

    public static void drawLayers(Drawable[] layers, Canvas canvas) {
        // Layers are drawn in array order, so later ones paint over earlier ones.
        new LayerDrawable(layers).draw(canvas);
    }

    public static GradientDrawable createShape(int left, int top, int right, int bottom, int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setBounds(left, top, right, bottom);
        drawable.setShape(shape);
        return drawable;
    }

    // Colours the shape, adds it to out and returns the next right edge.
    public static int addWithColor(int color, GradientDrawable drawable, List<Drawable> out, GradientDrawable added, int right, int step) {
        // The color goes on drawable, while added is what gets listed. For example, right 100 and
        // step 50 return 150.
        drawable.setColor(color);
        out.add(added);
        return right + step;
    }

    // amount reference units, scaled from ref to size and rounded.
    public static int scaleToInt(int size, float ref, float amount) {
        // For example, size 1080, ref 360 and amount 12 give 36.
        return Math.round(size / ref * amount);
    }
}
