/*
 * Holds the screenshot editor's shared state as public static fields: default sizes, colors,
 * typeface and text flags, the current image and layer, and listener objects that separate screens
 * register to reach each other. Because everything is static, every reader in the process sees the
 * last write from anywhere, and the values last only as long as the process. The SharedPreferences
 * helpers keep the menu choice, layout visibility and pending request code in three separate
 * preference files. resetSettings restores the editing fields to their starting values, and
 * getColorPalette and getGradientPairs build fresh preset lists on each call.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.helpers.AppUtils;
import app.listener.GradientHost;
import app.listener.DeleteListener;
import app.listener.SizeHost;
import app.listener.BackgroundTextHost;
import app.listener.FontStylePage;
import app.listener.TemplateListHost;
import app.listener.StringListener;
import app.listener.SpacingSettings;
import app.listener.TextListener;
import app.listener.ShadowSettings;
import app.listener.TitleListener;
import app.listener.TypefaceListener;
import app.screenshot.model.ColorPair;
import app.screenshot.model.GradientLayer;
import app.screenshot.model.TextLayer;
import app.screenshot.model.Template;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppSettings {

    /**
     * Default image size, used together with imageHeight; resetSettings does not change either
     * value.
     */
    public static int imageWidth = 250;
    public static int imageHeight = 400;

    /**
     * resetSettings rewrites this from defaultText, so the value after a reset depends on the
     * text's language at that moment.
     */
    public static String defaultDescription = "Add a description !";
    public static String defaultText = "Your Text here !";
    public static int descriptionSize = 25;

    /**
     * Listener references are plain statics, so a registered listener stays reachable until
     * something overwrites it; resetSettings does not clear any of them.
     */
    public static TemplateListHost templateListener;
    public static boolean isEditingDescription = false;
    public static int rotation = 0;
    public static Bitmap previewBitmap;

    /**
     * Reset to 0 by resetSettings.
     */
    public static int fontStylePosition;

    /**
     * parseColor runs when the class is initialised; resetSettings parses the same strings again
     * to restore these three colors.
     */
    public static int frameColor = Color.parseColor("#4056a1");
    public static int backgroundColor = Color.parseColor("#f1f0eb");
    public static int titleSize = 47;
    public static Typeface textTypeface = Typeface.DEFAULT_BOLD;
    public static int frameRadius = 15;
    public static int imagePadding = 20;
    public static int textColor = Color.parseColor("#0e0d13");
    /**
     * Null here is the starting state, and resetSettings sets it back to null.
     */
    public static GradientDrawable shapeDrawable = null;
    public static GradientDrawable backgroundDrawable;

    public static Bitmap overlayBitmap = null;
    public static Uri imageUri;

    /**
     * Builds a new list on every call, so a caller can change its copy without affecting others.
     * It holds 154 hex strings in mixed case, which Color.parseColor accepts either way. Some
     * colors repeat (for example "#363636", "#ffa500" and "#00f9ff"), so a color string does not
     * identify a single position.
     */
    public static List<String> getColorPalette() {
        List<String> colors = new ArrayList<>();
        colors.add("#fee2b3");
        colors.add("#ffa299");
        colors.add("#ad6989");
        colors.add("#562349");
        colors.add("#fdcb9e");

        Collections.addAll(colors, "#82c4c3", "#77d8d8", "#efa8e4", "#ffbcbc");
        Collections.addAll(colors, "#363636", "#eb4559", "#844685", "#65587f");
        Collections.addAll(colors, "#f18867", "#e85f99", "#50bda1", "#f8b195");
        Collections.addAll(colors, "#f67280", "#c06c84", "#6c567b", "#21243d");
        Collections.addAll(colors, "#ff7c7c", "#ffd082", "#88e1f2", "#ffc7c7");
        Collections.addAll(colors, "#ff80b0", "#9399ff", "#a9fffd", "#5b8c85");
        Collections.addAll(colors, "#434e52", "#b0a160", "#ecce6d", "#333366");
        Collections.addAll(colors, "#eb4d55", "#ff9d76", "#f6e1e1", "#5d5b6a");
        Collections.addAll(colors, "#758184", "#cfb495", "#f5cdaa", "#effffb");
        Collections.addAll(colors, "#50d890", "#4f98ca", "#272727", "#851de0");
        Collections.addAll(colors, "#aa26da", "#c355f5", "#f1fa3c", "#396362");
        Collections.addAll(colors, "#4b8e8d", "#f6c89f", "#ffe7d1", "#0c093c");
        Collections.addAll(colors, "#df42d1", "#eea5f6", "#fad6d6", "#494ca2");
        Collections.addAll(colors, "#8186d5", "#c6cbef", "#e3e7f1", "#01024e");
        Collections.addAll(colors, "#543864", "#8b4367", "#ff6464", "#5a908d");
        Collections.addAll(colors, "#b7e4cf", "#ffe5ea", "#ffe8f3", "#c3e8ec");
        Collections.addAll(colors, "#33331f", "#5490fe", "#4ebdad", "#00f9ff");
        Collections.addAll(colors, "#b9bee9", "#dbdbdb", "#363636", "#f5ff00");
        Collections.addAll(colors, "#ffaaaa", "#6a0241", "#e9c488", "#ffa500");
        Collections.addAll(colors, "#e11493", "#ce0b7c", "#009246", "#ff0000");
        Collections.addAll(colors, "#fa7e1e", "#feda21", "#00f9ff", "#ff4040");
        Collections.addAll(colors, "#00ff7f", "#ffff66", "#daa520", "#8a2be2");
        Collections.addAll(colors, "#794044", "#66cccc", "#dddddd", "#000080");
        Collections.addAll(colors, "#065535", "#133337", "#000000", "#f7347a");
        Collections.addAll(colors, "#5ac18e", "#666666", "#0000ff", "#ffa500");
        Collections.addAll(colors, "#00ffff", "#ffc0cb", "#008080", "#420420");
        Collections.addAll(colors, "#DC264F", "#FF4552", "#fffc00", "#dcda00");
        Collections.addAll(colors, "#800080", "#c39797", "#ff6666", "#f08080");
        Collections.addAll(colors, "#00ff00", "#ffb6c1", "#fff68f", "#990000");
        Collections.addAll(colors, "#c13584", "#e1306c", "#085856", "#ff3366");
        Collections.addAll(colors, "#147efb", "#f7df1e", "#669c34", "#72af3a");
        Collections.addAll(colors, "#c21a30", "#ff3939", "#6C4F3D", "#ff00bf");
        Collections.addAll(colors, "#813867", "#EFC050", "#55B4B0", "#E15D44");
        Collections.addAll(colors, "#5A3E36", "#2A4B7C", "#2A293E", "#797B3A");
        Collections.addAll(colors, "#9F9C99", "#FFD662", "#755139", "#00539C");
        Collections.addAll(colors, "#616247", "#343148", "#00A591", "#130a3e");
        Collections.addAll(colors, "#fbb59b", "#4346a3", "#673AB7", "#4067f4");
        colors.add("#f44067");

        return colors;
    }

    /**
     * Returns a new list of 42 two-color presets on each call, in a fixed order, so a position in
     * it always maps to the same pair. Some pairs repeat, such as "#000428"/"#004e92", and
     * "#ffafbd" and "#FFAFBD" start two pairs that differ only in letter case.
     */
    public static List<ColorPair> getGradientPairs() {
        List<ColorPair> gradientPairs = new ArrayList<>();

        // Add gradient pairs to the list
        gradientPairs.add(new ColorPair("#ffafbd", "#ffc3a0"));
        gradientPairs.add(new ColorPair("#2193b0", "#6dd5ed"));
        gradientPairs.add(new ColorPair("#cc2b5e", "#753a88"));
        gradientPairs.add(new ColorPair("#ee9ca7", "#ffdde1"));
        gradientPairs.add(new ColorPair("#42275a", "#734b6d"));
        gradientPairs.add(new ColorPair("#bdc3c7", "#2c3e50"));
        gradientPairs.add(new ColorPair("#de6262", "#ffb88c"));
        gradientPairs.add(new ColorPair("#06beb6", "#48b1bf"));
        gradientPairs.add(new ColorPair("#eb3349", "#f45c43"));
        gradientPairs.add(new ColorPair("#dd5e89", "#f7bb97"));
        gradientPairs.add(new ColorPair("#56ab2f", "#a8e063"));
        gradientPairs.add(new ColorPair("#614385", "#516395"));
        gradientPairs.add(new ColorPair("#eecda3", "#ef629f"));
        gradientPairs.add(new ColorPair("#eacda3", "#d6ae7b"));
        gradientPairs.add(new ColorPair("#02aab0", "#00cdac"));
        gradientPairs.add(new ColorPair("#d66d75", "#e29587"));
        gradientPairs.add(new ColorPair("#000428", "#004e92"));
        gradientPairs.add(new ColorPair("#ddd6f3", "#faaca8"));
        gradientPairs.add(new ColorPair("#7b4397", "#dc2430"));
        gradientPairs.add(new ColorPair("#43cea2", "#185a9d"));
        gradientPairs.add(new ColorPair("#ba5370", "#f4e2d8"));
        gradientPairs.add(new ColorPair("#ff512f", "#dd2476"));
        gradientPairs.add(new ColorPair("#4568dc", "#b06ab3"));
        gradientPairs.add(new ColorPair("#ec6f66", "#f3a183"));
        gradientPairs.add(new ColorPair("#ffd89b", "#19547b"));
        gradientPairs.add(new ColorPair("#4ca1af", "#c4e0e5"));
        gradientPairs.add(new ColorPair("#ff5f6d", "#ffc371"));
        gradientPairs.add(new ColorPair("#36d1dc", "#5b86e5"));
        gradientPairs.add(new ColorPair("#24243e", "#0f0c29"));
        gradientPairs.add(new ColorPair("#FFAFBD", "#ffc3a0"));
        gradientPairs.add(new ColorPair("#000428", "#004e92"));
        gradientPairs.add(new ColorPair("#c33764", "#1d2671"));
        gradientPairs.add(new ColorPair("#141e30", "#243b55"));
        gradientPairs.add(new ColorPair("#ff7e5f", "#feb47b"));
        gradientPairs.add(new ColorPair("#ed4264", "#ffedbc"));
        gradientPairs.add(new ColorPair("#2b5876", "#4e4376"));
        gradientPairs.add(new ColorPair("#ff9966", "#ff5e62"));
        gradientPairs.add(new ColorPair("#aa076b", "#61045f"));
        gradientPairs.add(new ColorPair("#673AB7", "#512DA8"));
        gradientPairs.add(new ColorPair("#cb2d3e", "#ef473a"));
        gradientPairs.add(new ColorPair("#00c6ff", "#0072ff"));
        gradientPairs.add(new ColorPair("#D31027", "#EA384D"));

        return gradientPairs;
    }

    /**
     * None of these flags is a preference; they last only for the process. resetSettings clears
     * isVisible and the three text-decoration flags but leaves isFrameTypeFGH and hasNotch alone.
     */
    public static boolean isFrameTypeFGH = true;
    public static boolean isVisible = false;
    public static boolean hasNotch = false;
    public static boolean isFakeBold = false;
    public static boolean isUnderline = false;
    public static boolean isStrikeThrough = false;
    public static GradientHost gradientListener;
    public static TextListener fontStyleListener;
    public static TitleListener frameTypeListener;
    public static BackgroundTextHost backgroundTextListener;
    public static StringListener colorListener;
    public static FontStylePage borderSettings;
    public static TypefaceListener typefaceListener;
    public static SpacingSettings spacingSettings;
    public static ShadowSettings shadowSettings;
    public static SizeHost sizeListener;
    public static DeleteListener deleteListener;

    /**
     * Null is the starting value of each gradient slot, and resetSettings does not clear any of
     * them.
     */
    public static GradientLayer captionGradient = null;
    public static GradientLayer descriptionGradient = null;
    public static GradientLayer frameGradient = null;

    public static Template currentTheme;

    /**
     * Starts null until assigned elsewhere.
     */
    public static List<Uri> imageUris;
    /**
     * Starts at -1, which lies outside every valid list index.
     */
    public static int selectedIndex = -1;
    /**
     * Starts at 5, and resetSettings restores 5.
     */
    public static int frameTypePosition = 5;

    // Restores the editor state to its defaults; the description follows the language of the current text
    public static void resetSettings(){
        // Clears the current text layer. Listeners, gradients, imageUris, selectedIndex,
        // typefacePosition and the two bitmaps other than previewBitmap are left unchanged.
        currentShoot = null;
        imagePadding = 20;
        isEditingDescription = false;
        isFakeBold = false;
        isUnderline = false;
        isStrikeThrough = false;
        shapeDrawable = null;
        frameTypePosition = 5;
        isVisible = false;
        rotation = 0;
        previewBitmap = null;
        // This runs before defaultText is reset, so it checks the text as it was before the reset.
        // With "Your Text here !" the check is false and the English description is used.
        defaultDescription = AppUtils.containsArabic(defaultText)
                ? "\u0623\u0636\u0641 \u0648\u0635\u0641\u064b\u0627 \u0644\u0644\u062a\u0637\u0628\u064a\u0642 !"
                : "Add a description !";
        defaultText = "Your Text here !";
        fontStylePosition = 0;
        frameColor = Color.parseColor("#4056a1");
        backgroundColor = Color.parseColor("#f1f0eb");
        textColor = Color.parseColor("#0e0d13");
        titleSize = 47;
        textTypeface = Typeface.DEFAULT_BOLD;
        frameRadius = 15;
        // imagePadding is already set to 20 at the top of the method; setting it again here gives
        // the same result.
        imagePadding = 20;
    }


    public static void setMenuPreference(Context context, int menuNumber) {
        // Each setting uses its own preferences file; "DEFAULT_MENU" holds only the "menu" key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DEFAULT_MENU", Context.MODE_PRIVATE);
        // Use SharedPreferences.Editor to save the integer
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Save the integer
        editor.putInt("menu", menuNumber);
        // Apply the changes asynchronously
        editor.apply();
    }

    /**
     * Returns 0 if no menu number has been saved yet. Because apply updates the in-memory
     * preferences at once, a call right after setMenuPreference sees the new value.
     */
    public static int getMenuPreference(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DEFAULT_MENU", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("menu", 0);
    }

    public static void setLayoutVisiblePreference(Context context, int value) {
        // Stored under "layout" in the separate "LAYOUT_VISIBLE" file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("LAYOUT_VISIBLE", Context.MODE_PRIVATE);
        // Use SharedPreferences.Editor to save the integer
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Save the integer
        editor.putInt("layout", value);
        // Apply the changes asynchronously
        editor.apply();
    }

    /**
     * The default of -1 lets callers tell "never saved" apart from any saved value that is 0 or
     * greater.
     */
    public static int getLayoutVisiblePreference(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LAYOUT_VISIBLE", Context.MODE_PRIVATE);
        // Reads the same file and key that setLayoutVisiblePreference writes.
        return sharedPreferences.getInt("layout", -1);
    }

    /**
     * Set back to null by resetSettings.
     */
    public static TextLayer currentShoot = null;
    /**
     * Starts false and is not touched by resetSettings.
     */
    public static boolean rateDialogClosed = false;
    /**
     * Unlike rateDialogClosed, this flag starts true and resetSettings does not touch it.
     */
    public static boolean hasBackgroundB = true;
    /**
     * False only while renderBitmap draws the full-size export; every on-screen draw sets it back
     * to true.
     */
    public static boolean isOnScreen = true;
    /**
     * Position of the font picked in the typeface list; 1 is "Default Bold", like textTypeface.
     */
    public static int typefacePosition = 1;

    // Remembers what the next gallery pick is for (3 = the frame image); read back with getRequestCode.
    public static void setRequestCode(Context context, int code) {
        // A later call replaces the earlier code, because only one "code" entry is kept.
        SharedPreferences sharedPreferences = context.getSharedPreferences("REQUEST_CODE", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("code", code).apply();
    }

    public static int getRequestCode(Context context) {
        // Returns 0 if no code has been stored, so 0 also means nothing is pending.
        return context.getSharedPreferences("REQUEST_CODE", Context.MODE_PRIVATE).getInt("code", 0);
    }

    public static boolean isNetworkConnected(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. It is looked up once, so
        // the check and the call see the same network.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Returns false both when no network is active and when the active one is not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
