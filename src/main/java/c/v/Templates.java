package c.v;

import android.graphics.Color;
import android.graphics.Typeface;

import app.screenshot.model.ColorPair;
import app.screenshot.model.IdLabel;
import app.screenshot.model.ModelData;
import app.screenshot.model.TextLayer;
import app.screenshot.model.TextStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The built-in templates: the screenshot-template catalogue of the Templates tab (catalogue) and the
 * background-pattern templates of the shape chooser (patternTemplate and the add...Patterns methods).
 */
public class Templates {

    /**
     * The template catalogue, as a new list on every call (callers insert ads into it). The entry at
     * position i has the templateId i, which is also its favourite key "mFav_0" + i, so entries
     * must only ever be appended.
     */
    public static List<TextLayer> catalogue() {
        // Ids come from list.size(), so the sixteen entries get ids 0 to 15 in this order.
        List<TextLayer> list = new ArrayList<>();
        // layout, rotation, frame type, text colour, background (with end: gradient), frame (with end:
        // gradient), image slot gradient, badge, pattern. Layouts 1/2, 4/5, 8/9 and 12/13 share one
        // frame across two screenshots, so each pair has the same colours.
        add(list, 0, 0, "Type A", "#ffffff", "#4facfe", "#00f2fe", "#ffffff", null, "#f2709c", "#ff9472", null, null);
        add(list, 1, 0, "Type B", "#ffffff", "#6a11cb", "#2575fc", "#1c1c1c", null, "#fbc2eb", "#a6c1ee", null, null);
        add(list, 2, 0, "Type B", "#ffffff", "#6a11cb", "#2575fc", "#1c1c1c", null, "#fbc2eb", "#a6c1ee", null, null);
        add(list, 3, 0, "Type C", "#212121", "#ffd86f", null, "#212121", null, "#43e97b", "#38f9d7", null, null);
        add(list, 4, 0, "Type D", "#ffffff", "#ff512f", "#dd2476", "#ffffff", "#ffe0ec", "#1c1c1c", "#434343", null, null);
        add(list, 5, 0, "Type D", "#ffffff", "#ff512f", "#dd2476", "#ffffff", "#ffe0ec", "#1c1c1c", "#434343", null, null);
        add(list, 6, 0, "Type E", "#ffffff", "#2d3436", null, "#ffffff", null, "#00b09b", "#96c93d", null, null);
        add(list, 7, -10, "Type F", "#ffffff", "#0f2027", "#2c5364", "#000000", null, "#ffffff", "#ffffff", null, null);
        add(list, 8, 0, "Type H", "#1c1c1c", "#f5f5f5", null, "#ee0979", "#ff6a00", "#232526", "#414345", null, null);
        add(list, 9, 0, "Type H", "#1c1c1c", "#f5f5f5", null, "#ee0979", "#ff6a00", "#232526", "#414345", null, null);
        add(list, 10, 0, "Type E", "#ffffff", "#ff9a9e", "#fecfef", "#ffffff", null, "#667eea", "#764ba2", null, null);
        // A badge is an IdLabel holding its text and color, saved as the tag.
        add(list, 11, 0, "Type A", "#ffffff", "#e84a5f", null, "#ffffff", null, "#feceab", "#ff847c", badge("B", "#2a363b"), null);
        add(list, 12, 0, "Type C", "#ffffff", "#11998e", "#38ef7d", "#1c1c1c", null, "#ffffff", "#ffffff", badge("A", "#0b6e4f"), null);
        add(list, 13, 0, "Type C", "#ffffff", "#11998e", "#38ef7d", "#1c1c1c", null, "#ffffff", "#ffffff", badge("A", "#0b6e4f"), null);
        // Layouts 0 and 3 appear again here with patterns. An id follows list position, not
        // layout, so these two get ids 14 and 15.
        add(list, 0, 0, "Type G", "#ffffff", "#5a3d55", null, "#c759b9", "#f2709c", "#140327", "#3c3249", badge("C", "#c759b9"),
                layers("3", "#5a3d55", "#3c3249"));
        add(list, 3, 8, "Type F", "#ffffff", "#3a1c71", null, "#ffffff", null, "#ffaf7b", "#d76d77", badge("D", "#3a1c71"),
                layers("triangle_5", "#3a1c71", "#5b2a86", "#7b3f9e", "#d76d77", "#ffaf7b"));
        return list;
    }

    /**
     * One background-pattern template. The pattern becomes layerColors; the colour is the background
     * (hidden while a pattern is set) and the frame colour; the two text colours go to title and
     * description; image and layout are the image index and layout type.
     */
    public static TextLayer patternTemplate(int color, ModelData pattern, int titleColor, int descriptionColor, int image, int layout,
                              String frameType, ColorPair imageGradient) {
        // The pattern's type becomes the name. Every pattern template gets templateId -1, so all
        // of them share the favorite key "mFav_0-1". The gradients and the tag are null.
        return new TextLayer(pattern.type, image, layout, 0, frameType, new TextStyle(titleColor, 20, Typeface.DEFAULT_BOLD, "Your Text Here !"),
                new TextStyle(descriptionColor, 14, Typeface.DEFAULT, "Add a description "), color, null, color, null, -1,
                imageGradient, null, pattern);
    }

    /**
     * Adds the split patterns: "normal", "1" to "3" (two colours), "4" (background and two ovals)
     * and "5" to "7" (background and one oval).
     */
    public static void addSplitPatterns(List<TextLayer> list) {
        // The arguments are frame type, background, text, image color, pattern type, then the
        // pattern's colors.
        pattern(list, "Type F", "#1c1c1c", "#ffffff", "#ffffff", "normal", "#2c8ae4", "#f5f5f5");
        pattern(list, "Type A", "#ffffff", "#ffffff", "#ffc007", "1", "#e34496", "#ffc007");
        pattern(list, "Type B", "#1c1c1c", "#1c1c1c", "#ffffff", "2", "#ffc007", "#2c8ae4");
        pattern(list, "Type C", "#ffffff", "#ffffff", "#99b898", "3", "#99b898", "#e84a5f");
        // Pattern "4" takes three colors, unlike the two of its neighbours.
        pattern(list, "Type D", "#ffffff", "#ffffff", "#140327", "4", "#140327", "#c759b9", "#3c3249");
        pattern(list, "Type E", "#5a3d55", "#5a3d55", "#e84a5f", "5", "#ff847c", "#feceab");
        pattern(list, "Type G", "#ffffff", "#ffffff", "#e84a5f", "6", "#5a3d55", "#e84a5f");
        pattern(list, "Type H", "#ffffff", "#ffffff", "#1c1c1c", "7", "#2c8ae4", "#1c1c1c");
    }

    /**
     * Adds the triangle patterns: "triangle_1" to "triangle_3" (background and one triangle) and
     * "triangle_4" to "triangle_7" (five nested triangles, largest first).
     */
    public static void addTrianglePatterns(List<TextLayer> list) {
        pattern(list, "Type F", "#1c1c1c", "#1c1c1c", "#ffffff", "triangle_1", "#f5f5f5", "#e34496");
        pattern(list, "Type H", "#ffffff", "#ffffff", "#ffc007", "triangle_2", "#2c8ae4", "#ffc007");
        pattern(list, "Type B", "#ffc007", "#ffffff", "#ffffff", "triangle_3", "#1c1c1c", "#ffc007");
        // The nested patterns take five colors each, in the order of the triangles.
        pattern(list, "Type F", "#ffffff", "#ffffff", "#ffffff", "triangle_4", "#ffcdd2", "#ef9a9a", "#e57373", "#ef5350", "#c62828");
        pattern(list, "Type G", "#ffffff", "#ffffff", "#9fa8da", "triangle_5", "#1a237e", "#283593", "#3949ab", "#5c6bc0", "#9fa8da");
        pattern(list, "Type H", "#ffffff", "#ffffff", "#004d40", "triangle_6", "#004d40", "#00695c", "#00897b", "#26a69a", "#80cbc4");
        pattern(list, "Type D", "#ffffff", "#ffffff", "#e65100", "triangle_7", "#e65100", "#ef6c00", "#fb8c00", "#ffa726", "#ffcc80");
    }

    /**
     * Adds the "rect_alpha" checkerboards, which read one colour.
     */
    public static void addCheckerboardPatterns(List<TextLayer> list) {
        pattern(list, "Type F", "#ffffff", "#ffffff", "#ffffff", "rect_alpha", "#2c8ae4");
        pattern(list, "Type H", "#ffffff", "#ffffff", "#140327", "rect_alpha", "#e34496");
        pattern(list, "Type A", "#ffffff", "#ffffff", "#ffffff", "rect_alpha", "#5a3d55");
    }

    // Appends one catalogue template with the next id; a null end colour means a flat colour.
    private static void add(List<TextLayer> list, int layout, int rotation, String frameType, String text, String background,
                            String backgroundEnd, String frame, String frameEnd, String imageStart, String imageEnd,
                            IdLabel badge, ModelData pattern) {
        // The id equals the size before the add, so the first entry gets id 0 and the name
        // "Template 1".
        int id = list.size();
        // Every catalogue entry uses image index 0. layout becomes y, and the title and
        // description share one text color.
        list.add(new TextLayer("Template " + (id + 1), 0, layout, rotation, frameType,
                new TextStyle(Color.parseColor(text), 20, Typeface.DEFAULT_BOLD, "Your Text Here !"),
                new TextStyle(Color.parseColor(text), 14, Typeface.DEFAULT, "Add a description "), Color.parseColor(background),
                backgroundEnd == null ? null : new ColorPair(background, backgroundEnd), Color.parseColor(frame),
                frameEnd == null ? null : new ColorPair(frame, frameEnd), id, new ColorPair(imageStart, imageEnd), badge, pattern));
    }

    private static IdLabel badge(String label, String color) {
        // IdLabel takes the color first and the label second.
        return new IdLabel(Color.parseColor(color), label);
    }

    // Appends one pattern template built by patternTemplate, with the same colour for title and description.
    private static void pattern(List<TextLayer> list, String frameType, String color, String text, String image, String type,
                                String... colors) {
        // Image index and layout are both 0. The image gradient repeats one color at both ends,
        // which gives a flat fill.
        list.add(patternTemplate(Color.parseColor(color), layers(type, colors), Color.parseColor(text), Color.parseColor(text), 0, 0, frameType,
                new ColorPair(image, image)));
    }

    // A new, mutable colour list each time, since the shape chooser edits it in place.
    private static ModelData layers(String type, String... colors) {
        List<Integer> list = new ArrayList<>();
        for (String color : colors) {
            list.add(Color.parseColor(color));
        }
        return new ModelData(list, type);
    }
}
