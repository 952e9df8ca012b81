package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.animation.Animation;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.screenshot.model.ColorPair;
import app.screenshot.model.IntListToken;
import app.screenshot.model.LastModelPrefs;
import app.screenshot.model.LayerColor;
import app.screenshot.model.ModelData;
import app.screenshot.model.TextBackground;
import app.screenshot.model.TextStyle;
import app.settings.AppSettings;

import app.util.DrawHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * When the dialog's animation ends, clears the editor, reloads the last saved model into the
 * current-model preferences, redraws, and closes the dialog.
 */
public class ShootViewRestoreListener implements Animation.AnimationListener {

    private final MainActivity activity;
    private final Dialog dialog;

    public ShootViewRestoreListener(final MainActivity _activity, final Dialog _dialog) {
        activity = _activity;
        dialog = _dialog;
    }

    @Override
    public void onAnimationStart(Animation _animation) {

    }

    @Override
    public void onAnimationEnd(Animation _animation) {
        ShootView shootView = activity.shootView;

        // Reset the editor state to its defaults
        if (ShootView.strokeEnabled) {
            ShootView.strokeWidth = 3.0F;
            ShootView.shadowRadius = 6.0F;
        }
        ShootView.paintStyle = Paint.Style.FILL;
        AppSettings.imageSelected = false;
        shootView.touchedItem = null;
        shootView.isTouching = false;
        ShootView.gradientColors = new ColorPair("#d8abae", "#d8abae");
        AppSettings.lastImage = null;
        AppSettings.lastFrame = null;
        AppSettings.changed = false;
        ShootView.deviceImage = null;
        ShootView.frameImage = null;
        ShootView.screenImage = null;
        ShootView.background = null;
        ShootView.templateImage = null;
        shootView.alignment = Layout.Alignment.ALIGN_CENTER;
        shootView.subtitleLayout = null;
        shootView.titleLayout = null;
        // Runs after the fields above are cleared by hand.
        AppSettings.reset();
        SharedPreferences shootPrefs = shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0);
        // The view state is cleared before the template flag is written, so the flag is the only
        // key left.
        shootPrefs.edit().clear().apply();
        shootPrefs.edit().putBoolean("SHOOT_VIEW_SAVED.TEMPALTE_STATE", true).apply();
        // The current model is wiped here and rewritten from the last saved model further down.
        shootView.getContext().getSharedPreferences("MODEL_SAVED", 0).edit().clear().apply();

        // Load the last saved model
        Context context = shootView.getContext();
        LastModelPrefs lastPrefs = new LastModelPrefs(shootView.getContext());
        // Every key is the last model's prefix plus a suffix; missing ints read as 0 and missing
        // strings as null or "".
        String type = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".TYPE", lastPrefs.preferences, null);
        int image = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".IMAGE", lastPrefs.preferences, 0);
        int template = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".TEMPLATE", lastPrefs.preferences, 0);
        int rotation = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".ROTATION", lastPrefs.preferences, 0);
        String frameType = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".TYPE_FRAME", lastPrefs.preferences, null);
        int titleColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".TEXT_PAINT_color", lastPrefs.preferences, 0);
        int titleSize = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".TEXT_PAINT_size", lastPrefs.preferences, 0);
        // Typefaces are not stored; the title is always bold and the subtitle uses the default
        // face.
        Typeface titleTypeface = Typeface.DEFAULT_BOLD;
        String titleText = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".TEXT_PAINT_text", lastPrefs.preferences, "");
        TextStyle title = new TextStyle(titleColor, titleSize, titleTypeface, titleText);
        int subtitleColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".SubTEXT_PAINT_color", lastPrefs.preferences, 0);
        int subtitleSize = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".SubTEXT_PAINT_size", lastPrefs.preferences, 0);
        Typeface subtitleTypeface = Typeface.DEFAULT;
        String subtitleText = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".SubTEXT_PAINT_text", lastPrefs.preferences, "");
        TextStyle subtitle = new TextStyle(subtitleColor, subtitleSize, subtitleTypeface, subtitleText);
        int background = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".BG", lastPrefs.preferences, 0);
        String backgroundFirst = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".GRADIENTBG_FIRST_COLOR", lastPrefs.preferences, null);
        String backgroundSecond = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".GRADIENTBG_SECOND_COLOR", lastPrefs.preferences, null);
        // Each color pair exists only when its first color is stored; the second color may still
        // be null.
        ColorPair gradientBackground = backgroundFirst == null ? null : new ColorPair(backgroundFirst, backgroundSecond);
        int frameColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".COLOR_FRAME", lastPrefs.preferences, 0);
        String frameFirst = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".GRADIENTBG_FRAME_FIRST_COLOR", lastPrefs.preferences, null);
        String frameSecond = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".GRADIENTBG_FRAME_SECOND_COLOR", lastPrefs.preferences, null);
        ColorPair gradientFrame = frameFirst == null ? null : new ColorPair(frameFirst, frameSecond);
        int id = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".ID", lastPrefs.preferences, 0);
        String bitmapFirst = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".GRADIENTBG_BITMAP_FIRST_COLOR", lastPrefs.preferences, null);
        String bitmapSecond = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".GRADIENTBG_BITMAP_SECOND_COLOR", lastPrefs.preferences, null);
        ColorPair gradientBitmap = bitmapFirst == null ? null : new ColorPair(bitmapFirst, bitmapSecond);
        int textBackgroundColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefix, ".TYPE_BG_TEXT_color", lastPrefs.preferences, 0);
        String textBackgroundType = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".TYPE_BG_TEXT_type", lastPrefs.preferences, null);
        // A stored color of 0 means no text background, even if a type was stored.
        TextBackground textBackground = textBackgroundColor == 0 ? null : new TextBackground(textBackgroundColor, textBackgroundType);
        String layerType = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix, ".LAYERCOLOR_type", lastPrefs.preferences, null);
        LayerColor layerColor;
        // Layer colors are restored only when a type is stored; the colors are a JSON list of
        // integers.
        if (layerType == null) {
            layerColor = null;
        } else {
            d.e.c.j gson = new d.e.c.j();
            ArrayList<Integer> colors = new ArrayList<>();
            // An empty string is parsed when no colors are stored.
            for (Integer color : (List<Integer>) (List) gson.b(DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefix,
                    ".LAYERCOLOR_color", lastPrefs.preferences, ""), new IntListToken(lastPrefs).b)) {
                colors.add(color);
            }
            layerColor = new LayerColor(colors, layerType);
        }
        ModelData model = new ModelData(type, image, template, rotation, frameType, title, subtitle, background,
                gradientBackground, frameColor, gradientFrame, id, gradientBitmap, textBackground, layerColor);
        // The reloaded model is also exposed globally before it is written to the preferences.
        AppSettings.savedModel = model;

        // Store the loaded model as the current one
        SharedPreferences modelPrefs = context.getSharedPreferences("MODEL_SAVED", 0);
        // These keys mirror the load keys with the "MODEL_SAVED" prefix, so the two sets must
        // change together.
        modelPrefs.edit().putString("MODEL_SAVED.TYPE", model.type).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.IMAGE", model.image);
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.TEMPLATE", model.template);
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.ROTATION", model.rotation);
        modelPrefs.edit().putString("MODEL_SAVED.TYPE_FRAME", model.frameType).apply();
        TextStyle savedTitle = model.title;
        modelPrefs.edit().putInt("MODEL_SAVED.TEXT_PAINT_color", savedTitle.color).apply();
        modelPrefs.edit().putInt("MODEL_SAVED.TEXT_PAINT_size", savedTitle.size).apply();
        modelPrefs.edit().putString("MODEL_SAVED.TEXT_PAINT_text", savedTitle.text).apply();
        TextStyle savedSubtitle = model.subtitle;
        modelPrefs.edit().putInt("MODEL_SAVED.SubTEXT_PAINT_color", savedSubtitle.color).apply();
        modelPrefs.edit().putInt("MODEL_SAVED.SubTEXT_PAINT_size", savedSubtitle.size).apply();
        modelPrefs.edit().putString("MODEL_SAVED.SubTEXT_PAINT_text", savedSubtitle.text).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.BG", model.background);
        ColorPair savedBackground = model.gradientBackground;
        String savedBackgroundSecond;
        String savedBackgroundFirst;
        // A missing pair is written as two nulls, so the loader sees no pair.
        if (savedBackground == null) {
            savedBackgroundSecond = null;
            savedBackgroundFirst = null;
        } else {
            savedBackgroundFirst = savedBackground.firstColor;
            savedBackgroundSecond = savedBackground.secondColor;
        }
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_FIRST_COLOR", savedBackgroundFirst).apply();
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_SECOND_COLOR", savedBackgroundSecond).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.COLOR_FRAME", model.frameColor);
        ColorPair savedFrame = model.gradientFrame;
        String savedFrameSecond;
        String savedFrameFirst;
        if (savedFrame == null) {
            savedFrameSecond = null;
            savedFrameFirst = null;
        } else {
            savedFrameFirst = savedFrame.firstColor;
            savedFrameSecond = savedFrame.secondColor;
        }
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_FRAME_FIRST_COLOR", savedFrameFirst).apply();
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_FRAME_SECOND_COLOR", savedFrameSecond).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.ID", model.id);
        ColorPair savedBitmap = model.gradientBitmap;
        String savedBitmapSecond;
        String savedBitmapFirst;
        if (savedBitmap == null) {
            savedBitmapSecond = null;
            savedBitmapFirst = null;
        } else {
            savedBitmapFirst = savedBitmap.firstColor;
            savedBitmapSecond = savedBitmap.secondColor;
        }
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_BITMAP_FIRST_COLOR", savedBitmapFirst).apply();
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_BITMAP_SECOND_COLOR", savedBitmapSecond).apply();
        TextBackground savedTextBackground = model.textBackground;
        String savedTextBackgroundType;
        int savedTextBackgroundColor;
        // A missing text background is written as color 0, which the loader reads as none.
        if (savedTextBackground == null) {
            savedTextBackgroundType = null;
            savedTextBackgroundColor = 0;
        } else {
            savedTextBackgroundColor = savedTextBackground.color;
            savedTextBackgroundType = savedTextBackground.type;
        }
        modelPrefs.edit().putInt("MODEL_SAVED.TYPE_BG_TEXT_color", savedTextBackgroundColor).apply();
        modelPrefs.edit().putString("MODEL_SAVED.TYPE_BG_TEXT_type", savedTextBackgroundType).apply();
        LayerColor savedLayerColor = model.layerColor;
        // The layer type write is committed once, after the branch below.
        SharedPreferences.Editor editor;
        if (savedLayerColor != null) {
            List<Integer> savedColors = savedLayerColor.colors;
            String colorsJson = new d.e.c.j().f(savedColors);
            modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_color", colorsJson).apply();
            editor = modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_type", savedLayerColor.type);
        } else {
            modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_color", null).apply();
            editor = modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_type", null);
        }
        editor.apply();

        // Redraw the view with the restored background
        shootView.initBitmap(shootView.getWidth(), shootView.getHeight());
        Bitmap bitmap = shootView.bitmap;
        shootView.canvas = new Canvas(bitmap);
        // Layer colors take priority over a gradient, and a gradient over a plain color.
        if (shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false)) {
            shootView.drawLayerColor(shootView.canvas);
        } else {
            // Clears the layer colors so they are not drawn.
            shootView.layerColors = null;
            if (!shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                    .getBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", false)) {
                // Uses the static background, which was set to null earlier in this method; this
                // relies on something assigning it again before this point.
                shootView.canvas.drawColor(ShootView.background.color);
            } else {
                shootView.drawGradient();
            }
        }
        shootView.invalidate();
        // Resets the title and subtitle button selection before the dialog closes.
        activity.updateButtonSelection(R.id.btn_sub_tittle, R.id.btn_tittle);

        // The dialog is dismissed only after all state has been restored and drawn.
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation _animation) {

    }
}
