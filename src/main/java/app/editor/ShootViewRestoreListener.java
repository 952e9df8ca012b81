/*
 * Resets the screenshot editor when an animation ends, restores the last saved model as the
 * current one and redraws the view. On onAnimationEnd it clears ShootView's static and per-view
 * state and empties the SHOOT_VIEW_SAVED and MODEL_SAVED preference files. It then reads the last
 * model's fields through LastModelPrefs into a TextLayer and makes it AppSettings.currentShoot.
 * Next it writes the same fields back to MODEL_SAVED, repaints the background and dismisses the
 * dialog. The steps depend on this order: the clears come before the writes, and the redraw reads
 * state set earlier. The start and repeat callbacks do nothing.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.animation.Animation;

import com.google.gson.Gson;
import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;
import com.zendenex.createappscreenshot.widget.ShootView;

import app.screenshot.model.ColorPair;
import app.screenshot.model.IdLabel;
import app.screenshot.model.IntListToken;
import app.screenshot.model.LastModelPrefs;
import app.screenshot.model.ModelData;
import app.screenshot.model.TextLayer;
import app.screenshot.model.TextStyle;
import app.settings.AppSettings;

import app.util.DrawHelper;

import java.util.ArrayList;
import java.util.List;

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
        if (ShootView.typeDStyle) {
            // Outline width and shadow radius go back to 3 and 6 only while the typeDStyle flag is
            // set. Otherwise they keep their current values.
            ShootView.outlineWidth = 3.0F;
            ShootView.shadowRadius = 6.0F;
        }
        // Fields reached through the ShootView class are static and shared by every ShootView.
        // Fields reached through shootView belong to this view only.
        ShootView.paintStyle = Paint.Style.FILL;
        // loadSettings keeps an existing description and boxes, so they go as on leaving.
        ShootView.descriptionBlock = null;
        shootView.touchArea = null;
        shootView.touchEnabled = false;
        // Start and end use the same color, so this default gradient paints one flat color.
        ShootView.defaultGradient = new ColorPair("#d8abae", "#d8abae");
        // Set, the text colours would win over the template's.
        ShootView.textGradient = null;
        ShootView.descriptionGradient = null;
        ShootView.shapeGradient = null;
        ShootView.subtitleBox = null;
        ShootView.titleBox = null;
        ShootView.template = null;
        ShootView.userImage = null;
        // The per-view text settings go back to centered alignment with no title or subtitle
        // style.
        shootView.alignment = Layout.Alignment.ALIGN_CENTER;
        shootView.subtitleStyle = null;
        shootView.titleStyle = null;
        AppSettings.resetSettings();
        SharedPreferences shootPrefs = shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once, so the clear takes effect before the
        // flag below. Swapping these two lines would wipe TEMPALTE_STATE again.
        shootPrefs.edit().clear().apply();
        shootPrefs.edit().putBoolean("SHOOT_VIEW_SAVED.TEMPALTE_STATE", true).apply();
        // MODEL_SAVED is emptied here and rewritten from the loaded model further down.
        shootView.getContext().getSharedPreferences("MODEL_SAVED", Context.MODE_PRIVATE).edit().clear().apply();

        // Load the last saved model
        Context context = shootView.getContext();
        // Each field of the last saved model is read through DrawHelper with lastPrefs' prefsKey
        // and a field suffix. The same suffixes reappear in the MODEL_SAVED keys written below.
        LastModelPrefs lastPrefs = new LastModelPrefs(shootView.getContext());
        String type = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".TYPE", lastPrefs.prefs, null);
        int image = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".IMAGE", lastPrefs.prefs, 0);
        int template = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".TEMPLATE", lastPrefs.prefs, 0);
        int rotation = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".ROTATION", lastPrefs.prefs, 0);
        String frameType = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".TYPE_FRAME", lastPrefs.prefs, null);
        int titleColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".TEXT_PAINT_color", lastPrefs.prefs, 0);
        int titleSize = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".TEXT_PAINT_size", lastPrefs.prefs, 0);
        // Typefaces are not read from the preferences, so the title always comes back bold and the
        // subtitle in the default face.
        Typeface titleTypeface = Typeface.DEFAULT_BOLD;
        String titleText = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".TEXT_PAINT_text", lastPrefs.prefs, "");
        TextStyle title = new TextStyle(titleColor, titleSize, titleTypeface, titleText);
        int subtitleColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".SubTEXT_PAINT_color", lastPrefs.prefs, 0);
        int subtitleSize = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".SubTEXT_PAINT_size", lastPrefs.prefs, 0);
        Typeface subtitleTypeface = Typeface.DEFAULT;
        String subtitleText = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".SubTEXT_PAINT_text", lastPrefs.prefs, "");
        TextStyle subtitle = new TextStyle(subtitleColor, subtitleSize, subtitleTypeface, subtitleText);
        int background = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".BG", lastPrefs.prefs, 0);
        String backgroundFirst = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".GRADIENTBG_FIRST_COLOR", lastPrefs.prefs, null);
        String backgroundSecond = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".GRADIENTBG_SECOND_COLOR", lastPrefs.prefs, null);
        // A gradient pair is built only when its first color was found. If only the second color
        // is missing, the pair still exists with a null end color. The frame and bitmap pairs
        // below follow the same rule.
        ColorPair gradientBackground = backgroundFirst == null ? null : new ColorPair(backgroundFirst, backgroundSecond);
        int frameColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".COLOR_FRAME", lastPrefs.prefs, 0);
        String frameFirst = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".GRADIENTBG_FRAME_FIRST_COLOR", lastPrefs.prefs, null);
        String frameSecond = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".GRADIENTBG_FRAME_SECOND_COLOR", lastPrefs.prefs, null);
        ColorPair gradientFrame = frameFirst == null ? null : new ColorPair(frameFirst, frameSecond);
        int id = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".ID", lastPrefs.prefs, 0);
        String bitmapFirst = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".GRADIENTBG_BITMAP_FIRST_COLOR", lastPrefs.prefs, null);
        String bitmapSecond = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".GRADIENTBG_BITMAP_SECOND_COLOR", lastPrefs.prefs, null);
        ColorPair gradientBitmap = bitmapFirst == null ? null : new ColorPair(bitmapFirst, bitmapSecond);
        int textBackgroundColor = DrawHelper.getPrefInt(new StringBuilder(), lastPrefs.prefsKey, ".TYPE_BG_TEXT_color", lastPrefs.prefs, 0);
        String textBackgroundType = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".TYPE_BG_TEXT_type", lastPrefs.prefs, null);
        // A text background exists only for a nonzero color, so a stored 0, a fully transparent
        // black included, restores as no text background. Writing 0 below for a null background
        // keeps that round trip consistent.
        IdLabel textBackground = textBackgroundColor == 0 ? null : new IdLabel(textBackgroundColor, textBackgroundType);
        String layerType = DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey, ".LAYERCOLOR_type", lastPrefs.prefs, null);
        ModelData layerColor;
        // Layer colors are restored only when a type was stored. The colors are a JSON list of
        // integers, such as "[10,20]", which is parsed with IntListToken's type into the Integers
        // 10 and 20 and copied into a new ArrayList.
        if (layerType == null) {
            layerColor = null;
        } else {
            Gson gson = new Gson();
            ArrayList<Integer> colors = new ArrayList<>();
            for (Integer color : (List<Integer>) gson.fromJson(DrawHelper.getPrefString(new StringBuilder(), lastPrefs.prefsKey,
                    ".LAYERCOLOR_color", lastPrefs.prefs, ""), new IntListToken(lastPrefs).getType())) {
                colors.add(color);
            }
            layerColor = new ModelData(colors, layerType);
        }
        // The write-back below reads model.name, x and y for TYPE, IMAGE and TEMPLATE, so these
        // constructor arguments must keep landing in those fields.
        TextLayer model = new TextLayer(type, image, template, rotation, frameType, title, subtitle, background,
                gradientBackground, frameColor, gradientFrame, id, gradientBitmap, textBackground, layerColor);
        // The model becomes the current shoot before it is persisted, so the in-memory and saved
        // copies start out equal.
        AppSettings.currentShoot = model;

        // Store the loaded model as the current one
        SharedPreferences modelPrefs = context.getSharedPreferences("MODEL_SAVED", Context.MODE_PRIVATE);
        // Each value gets its own editor and apply, keyed by "MODEL_SAVED." plus the same suffix
        // it was read with.
        modelPrefs.edit().putString("MODEL_SAVED.TYPE", model.name).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.IMAGE", model.x);
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.TEMPLATE", model.y);
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.ROTATION", model.rotation);
        modelPrefs.edit().putString("MODEL_SAVED.TYPE_FRAME", model.frameType).apply();
        TextStyle savedTitle = model.font;
        modelPrefs.edit().putInt("MODEL_SAVED.TEXT_PAINT_color", savedTitle.color).apply();
        modelPrefs.edit().putInt("MODEL_SAVED.TEXT_PAINT_size", savedTitle.fontSize).apply();
        modelPrefs.edit().putString("MODEL_SAVED.TEXT_PAINT_text", savedTitle.text).apply();
        TextStyle savedSubtitle = model.descriptionStyle;
        modelPrefs.edit().putInt("MODEL_SAVED.SubTEXT_PAINT_color", savedSubtitle.color).apply();
        modelPrefs.edit().putInt("MODEL_SAVED.SubTEXT_PAINT_size", savedSubtitle.fontSize).apply();
        modelPrefs.edit().putString("MODEL_SAVED.SubTEXT_PAINT_text", savedSubtitle.text).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.BG", model.backgroundColor);
        ColorPair savedBackground = model.gradient;
        String savedBackgroundSecond;
        String savedBackgroundFirst;
        // A missing gradient writes null for both colors. Android's putString treats null as
        // removing the key, so later reads find those colors absent.
        if (savedBackground == null) {
            savedBackgroundSecond = null;
            savedBackgroundFirst = null;
        } else {
            savedBackgroundFirst = savedBackground.startColor;
            savedBackgroundSecond = savedBackground.endColor;
        }
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_FIRST_COLOR", savedBackgroundFirst).apply();
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_SECOND_COLOR", savedBackgroundSecond).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.COLOR_FRAME", model.frameColor);
        ColorPair savedFrame = model.frameGradient;
        String savedFrameSecond;
        String savedFrameFirst;
        if (savedFrame == null) {
            savedFrameSecond = null;
            savedFrameFirst = null;
        } else {
            savedFrameFirst = savedFrame.startColor;
            savedFrameSecond = savedFrame.endColor;
        }
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_FRAME_FIRST_COLOR", savedFrameFirst).apply();
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_FRAME_SECOND_COLOR", savedFrameSecond).apply();
        DrawHelper.putPrefInt(modelPrefs, "MODEL_SAVED.ID", model.templateId);
        ColorPair savedBitmap = model.colors;
        String savedBitmapSecond;
        String savedBitmapFirst;
        if (savedBitmap == null) {
            savedBitmapSecond = null;
            savedBitmapFirst = null;
        } else {
            savedBitmapFirst = savedBitmap.startColor;
            savedBitmapSecond = savedBitmap.endColor;
        }
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_BITMAP_FIRST_COLOR", savedBitmapFirst).apply();
        modelPrefs.edit().putString("MODEL_SAVED.GRADIENTBG_BITMAP_SECOND_COLOR", savedBitmapSecond).apply();
        IdLabel savedTextBackground = model.tag;
        String savedTextBackgroundType;
        int savedTextBackgroundColor;
        // No text background is stored as color 0 with a null type, the same form that reads back
        // as null above.
        if (savedTextBackground == null) {
            savedTextBackgroundType = null;
            savedTextBackgroundColor = 0;
        } else {
            savedTextBackgroundColor = savedTextBackground.color;
            savedTextBackgroundType = savedTextBackground.label;
        }
        modelPrefs.edit().putInt("MODEL_SAVED.TYPE_BG_TEXT_color", savedTextBackgroundColor).apply();
        modelPrefs.edit().putString("MODEL_SAVED.TYPE_BG_TEXT_type", savedTextBackgroundType).apply();
        ModelData savedLayerColor = model.layerColors;
        SharedPreferences.Editor editor;
        // Both branches write the colors at once but only build the editor for the type key. The
        // single apply after the if commits it.
        if (savedLayerColor != null) {
            List<Integer> savedColors = savedLayerColor.colors;
            String colorsJson = new Gson().toJson(savedColors);
            modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_color", colorsJson).apply();
            editor = modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_type", savedLayerColor.type);
        } else {
            modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_color", null).apply();
            editor = modelPrefs.edit().putString("MODEL_SAVED.LAYERCOLOR_type", null);
        }
        editor.apply();

        // Redraw the view with the restored background
        shootView.onSizeChanged(shootView.getWidth(), shootView.getHeight(), shootView.getWidth(), shootView.getHeight());
        // The canvas is built after onSizeChanged so it draws into whatever canvasBitmap that call
        // leaves.
        shootView.drawCanvas = new Canvas(shootView.canvasBitmap);
        // These flags are read after SHOOT_VIEW_SAVED was cleared above, so they are true only if
        // something set them since. A missing flag reads false, which leads to the flat template
        // color.
        if (shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                .getBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false)) {
            shootView.drawLayerColor(shootView.drawCanvas);
        } else {
            // Without the layer state, the view's layer colors are dropped before it chooses
            // between a gradient and a flat background.
            shootView.layerColors = null;
            if (!shootView.getContext().getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE)
                    .getBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", false)) {
                // Uses the static template, which was set to null earlier in this method and is
                // rebuilt by onSizeChanged above.
                shootView.drawCanvas.drawColor(ShootView.template.bgColor);
            } else {
                shootView.drawGradientBackground();
            }
        }
        // invalidate requests a redraw once all drawing into drawCanvas is done.
        shootView.invalidate();
        activity.updateButtonSelection(R.id.btn_sub_tittle, R.id.btn_tittle);

        // The dialog is dismissed last, so it stays up until the restore and redraw have finished.
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation _animation) {

    }
}
