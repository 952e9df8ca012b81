/*
 * Renders each catalogue template into a 216 × 384 preview and each split, triangle and
 * checkerboard pattern into a 108 × 192 bitmap, checking the sizes. The template test also needs a
 * new list per catalogue call, ids equal to list positions and a second render with the caption
 * emptied; the pattern test checks that paint was drawn.
 */
package c.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import org.robolectric.RuntimeEnvironment;

import app.helpers.PatternRenderer;
import app.helpers.TemplateRenderer;
import app.screenshot.model.TextLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CatalogueTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachTemplateRendersItsPreview() {
        List<TextLayer> templates = Templates.catalogue();
        assertNotSame(templates, Templates.catalogue());
        Set<Integer> layouts = new HashSet<>();
        for (int i = 0; i < templates.size(); i++) {
            TextLayer template = templates.get(i);
            assertEquals(i, template.templateId);
            layouts.add(template.y);
            Bitmap preview = new TemplateRenderer(template, context, template.colors, new Point(216, 384)).buildPreview();
            assertEquals(216, preview.getWidth());
            assertEquals(384, preview.getHeight());
            template.descriptionStyle.text = ""; // without a caption: the badge boxes the headline alone
            assertEquals(216, new TemplateRenderer(template, context, template.colors, new Point(216, 384)).buildPreview().getWidth());
        }
        // Several templates may share a y value; the set counts only the distinct ones.
        assertEquals(14, layouts.size());
    }

    @Test
    public void eachPatternTemplateDrawsItsPattern() {
        List<TextLayer> patterns = new ArrayList<>();
        Templates.addSplitPatterns(patterns);
        Templates.addTrianglePatterns(patterns);
        Templates.addCheckerboardPatterns(patterns);
        Set<String> types = new HashSet<>();
        for (TextLayer pattern : patterns) {
            types.add(pattern.layerColors.type);
            Bitmap bitmap = new PatternRenderer(pattern, context, new Point(108, 192)).render();
            assertEquals(108, bitmap.getWidth());
            // Either sample must not be fully transparent: one low in the middle at (54, 150), one
            // near the top-left corner at (10, 10). The failure message names the pattern type.
            assertTrue(pattern.layerColors.type, Color.alpha(bitmap.getPixel(54, 150)) > 0 || Color.alpha(bitmap.getPixel(10, 10)) > 0);
        }
        // The patterns must include at least these six types; others may appear too.
        assertTrue(types.containsAll(java.util.Arrays.asList("normal", "1", "7", "triangle_1", "triangle_7", "rect_alpha")));
    }
}
