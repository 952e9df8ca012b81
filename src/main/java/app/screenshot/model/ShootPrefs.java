/*
 * Persists a screenshot template in the preferences file SHOOT_VIEW_SAVED and reads it back. Every
 * entry key is that name plus a suffix, for example SHOOT_VIEW_SAVED.FRAME_color. The template
 * constructor writes the text overlay, frame, background colour and rotation. readTemplate
 * rebuilds a Template from those entries, using a default for each absent one, and caches the
 * parts in textOverlay, frame, bgColor and rotation. The other save methods each write one or two
 * entries, every entry through its own editor with apply().
 */
package app.screenshot.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.google.gson.Gson;

import java.util.List;

import app.settings.AppSettings;

public class ShootPrefs {
    public SharedPreferences prefs;
    /**
     * Serves both as the preferences file name and as the prefix of every key.
     */
    public String prefsKey = "SHOOT_VIEW_SAVED";
    /**
     * Set only by the template constructor.
     */
    public Template template;
    /**
     * This field and the three below are filled by readTemplate.
     */
    public TextOverlay textOverlay;
    public FrameInfo frame;
    public int bgColor;
    public int rotation;

    /**
     * Opens the store without writing anything; call readTemplate to load saved values.
     */
    public ShootPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsKey, 0);
    }

    /**
     * template, its textOverlay and its frame must be non-null, because their fields are read
     * without checks.
     */
    public ShootPrefs(Context context, Template template) {
        prefs = context.getSharedPreferences(prefsKey, 0);
        this.template = template;
        this.saveTextOverlay(this.template.textOverlay);

        FrameInfo frameInfo = template.frame;

        int color = frameInfo.color;
        prefs.edit().putInt(this.prefsKey + ".FRAME_color", color).apply();

        float size = frameInfo.size;
        prefs.edit().putFloat(this.prefsKey + ".FRAME_size", size).apply();

        // A null position writes no x or y, so values from an earlier save stay in place.
        Point point = frameInfo.position;
        if (point != null) {
            // Integer coordinates are stored as floats here and cast back to int in readTemplate.
            float frameX = (float) point.x;
            float frameY = (float) point.y;

            prefs.edit().putFloat(this.prefsKey + ".Frame_x", frameX).apply();

            prefs.edit().putFloat(this.prefsKey + ".Frame_y", frameY).apply();
        }

        float frameWidth = frameInfo.width;
        prefs.edit().putFloat(this.prefsKey + ".Frame_w", frameWidth).apply();

        float frameHeight = frameInfo.height;
        prefs.edit().putFloat(this.prefsKey + ".Frame_h", frameHeight).apply();

        int frameRadius = frameInfo.radius;
        prefs.edit().putInt(this.prefsKey + ".Frame_radius", frameRadius).apply();

        int bgColor = this.template.bgColor;
        this.saveBackgroundColor(bgColor);

        int rotation = this.template.rotation;
        this.saveRotation(rotation);

        // Always written as false here; readTemplate does not read this key.
        prefs.edit().putBoolean(this.prefsKey + ".TEMPALTE_STATE", false).apply();
    }

    /**
     * Absent keys give defaults: null text, size 18, position (0,0), frame values 0, and
     * background colour and rotation 0.
     */
    public Template readTemplate() {

        String textScreenshot = this.prefs.getString(this.prefsKey + ".TEXT_SCREENSHOT_text", null);
        String startColor = this.prefs.getString(this.prefsKey + ".TEXT_SCREENSHOT_gcolor_text_first", null);

        String endColor = this.prefs.getString(this.prefsKey + ".TEXT_SCREENSHOT_gcolor_text_second", null);

        // saveTextOverlay writes both colour entries as null when the overlay has no ColorPair, so
        // a missing start colour gives a null ColorPair.
        ColorPair colorPair = (startColor == null) ? null : new ColorPair(startColor, endColor);
        float textSize = this.prefs.getFloat(this.prefsKey + ".TEXT_SCREENSHOT_text_size", 18.0f);

        // The typeface is not stored; it is taken from AppSettings.textTypeface when the template
        // is read.
        Typeface fontSaved = AppSettings.textTypeface;
        float textX = this.prefs.getFloat(this.prefsKey + ".TEXT_SCREENSHOT_text_x", 0.0f);
        float textY = this.prefs.getFloat(this.prefsKey + ".TEXT_SCREENSHOT_text_y", 0.0f);
        PointF textPosition = new PointF(textX, textY);
        this.textOverlay = new TextOverlay(textScreenshot, colorPair, textSize, fontSaved, textPosition);

        int frameColor = this.prefs.getInt(this.prefsKey + ".FRAME_color", 0);

        float frameSize = this.prefs.getFloat(this.prefsKey + ".FRAME_size", 0.0f);

        // The cast truncates toward zero, so a stored 12.9 reads back as 12.
        int frameX = (int) this.prefs.getFloat(this.prefsKey + ".Frame_x", 0.0f);

        int frameY = (int) this.prefs.getFloat(this.prefsKey + ".Frame_y", 0.0f);

        Point framePoint = new Point(frameX, frameY);
        float frameWidth = this.prefs.getFloat(this.prefsKey + ".Frame_w", 0.0f);

        float frameHeight = this.prefs.getFloat(this.prefsKey + ".Frame_h", 0.0f);

        int frameRadius = this.prefs.getInt(this.prefsKey + ".Frame_radius", 0);

        this.frame = new FrameInfo(frameColor, frameSize, framePoint, frameWidth, frameHeight, frameRadius);

        this.bgColor = this.prefs.getInt(this.prefsKey + ".TEMPLATE_BG_COLOR", 0);

        this.rotation = this.prefs.getInt(this.prefsKey + ".TEMPLATE_ROTATION", 0);

        // The cached fields and the returned Template share the same TextOverlay and FrameInfo
        // objects.
        return new Template(this.bgColor, this.textOverlay, this.frame, this.rotation);
    }

    /**
     * Stores the colours as a Gson JSON array, for example [-65536,-16776961], and the type string
     * under a second key.
     */
    public void saveLayerColors(ModelData md) {
        if (md != null) {
            List<Integer> colors = md.colors;
            String json = new Gson().toJson(colors);
            prefs.edit().putString(this.prefsKey + ".LAYERCOLOR_color", json).apply();
            String type = md.type;
            prefs.edit()
                    .putString(this.prefsKey + ".LAYERCOLOR_type", type).apply();
        } else {
            // Putting a null string removes the entry, so a null ModelData clears both stored
            // values.
            String json = null;
            prefs.edit().putString(this.prefsKey + ".LAYERCOLOR_color", json).apply();
            String type = null;
            prefs.edit()
                    .putString(this.prefsKey + ".LAYERCOLOR_type", type).apply();
        }
    }

    /**
     * Stores the flag passed as type under the LAYER_COLOR_STATE key.
     */
    public void saveLayerColorState(boolean type) {
        prefs.edit().putBoolean(this.prefsKey + ".LAYER_COLOR_STATE", type).apply();
    }

    public void saveTextPosition(PointF pos) {
        // A null position writes nothing, so any position saved earlier is kept.
        if (pos == null) {
            return;
        }
        float x = pos.x;
        float y = pos.y;
        prefs.edit().putFloat(this.prefsKey + ".TEXT_SCREENSHOT_text_x", x).apply();
        prefs.edit().putFloat(this.prefsKey + ".TEXT_SCREENSHOT_text_y", y).apply();
    }

    public void saveRotation(int rot) {
        prefs.edit().putInt(this.prefsKey + ".TEMPLATE_ROTATION", rot).apply();
    }

    /**
     * Stored under the suffix TEMPALTE_SELECTED, which readTemplate does not read.
     */
    public void saveSelectedTemplate(int selectKey) {
        prefs.edit().putInt(this.prefsKey + ".TEMPALTE_SELECTED", selectKey).apply();
    }

    /**
     * textOverlay must be non-null; text, both colours, size and position are written, but the
     * typeface is not.
     */
    public void saveTextOverlay(TextOverlay textOverlay) {
        String text = textOverlay.text;
        prefs.edit().putString(this.prefsKey + ".TEXT_SCREENSHOT_text", text).apply();
        ColorPair color = textOverlay.colors;
        // With no ColorPair both colour entries are written as null, which removes them.
        String startColor = null;
        String endColor = null;
        if(color != null) {
            startColor = color.startColor;
            endColor = color.endColor;
        }

        prefs.edit().putString(this.prefsKey + ".TEXT_SCREENSHOT_gcolor_text_first", startColor).apply();
        prefs.edit().putString(this.prefsKey + ".TEXT_SCREENSHOT_gcolor_text_second", endColor).apply();

       float textSize = textOverlay.size;
       this.saveTextSize(textSize);
       PointF textPos = textOverlay.position;
       this.saveTextPosition(textPos);
    }

    public void saveTextSize(float textSize) {
        prefs.edit().putFloat(this.prefsKey + ".TEXT_SCREENSHOT_text_size", textSize).apply();
    }

    /**
     * readTemplate reads this back from TEMPLATE_BG_COLOR, with default 0.
     */
    public void saveBackgroundColor(int color) {
        prefs.edit().putInt(this.prefsKey + ".TEMPLATE_BG_COLOR", color).apply();
    }
}
