/*
 * Lays out a TextOverlay's text with an Android StaticLayout at a given width and paints it with a
 * vertical linear gradient built from the overlay's two colour strings. The constructor fixes
 * centre alignment, spacing multiplier 1, extra spacing 1 and padding on. buildLayout,
 * setAlignment and setWidth each rebuild the layout from the current text, paint, width and
 * alignment.
 */
package app.screenshot.model;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextRenderer {
    public TextPaint paint;
    public StaticLayout layout;
    public TextOverlay overlay;
    public Layout.Alignment alignment;
    public float spacingMultiplier;
    public float spacingAdd;
    public boolean includePad;
    public int width;


    /**
     * overlay, its text and its colors must be non-null, and both colour strings must be accepted
     * by Color.parseColor, such as #f2709c, or it throws IllegalArgumentException.
     */
    public TextRenderer(TextOverlay overlay, int width) {
        alignment = Layout.Alignment.ALIGN_CENTER;
        spacingMultiplier = 1f;
        spacingAdd = 1f;
        includePad = true;
        this.overlay = overlay;
        this.paint = new TextPaint();

        paint.setAntiAlias(true);
        paint.setTextSize(this.overlay.size);
        paint.setTypeface(this.overlay.typeface);
        paint.setStyle(this.paint.getStyle());
        this.layout = new StaticLayout(this.overlay.text, paint, width, alignment, spacingMultiplier, spacingAdd, includePad);
        this.width = width;
        // The gradient runs top to bottom over the height of that layout, built with the text's
        // size, typeface and width, and mirrors past that height.
        paint.setShader(new LinearGradient(0, 0, 0, this.layout.getHeight(),
                Color.parseColor(this.overlay.colors.startColor),
                Color.parseColor(this.overlay.colors.endColor),
                Shader.TileMode.MIRROR));
    }

    public void setColor(int color){
        // Keeps the low 24 RGB bits and drops alpha, so 0x803366CC becomes #3366CC, which is used
        // as both start and end to give a flat colour.
        String newColor = String.format("#%06X", (0xFFFFFF & color));
        overlay.colors = new ColorPair(newColor, newColor);
    }

    /**
     * Returns the widest line: for line widths 40, 72 and 55 it gives 72.
     */
    public float getMaxLineWidth() {
        float max = layout.getLineWidth(0);
        for (int i = 1; i < layout.getLineCount(); i++) {
            if (max < layout.getLineWidth(i)) max = layout.getLineWidth(i);
        }
        return max;
    }

    public StaticLayout buildLayout() {
       layout = new StaticLayout(overlay.text, paint, width, alignment, spacingMultiplier, spacingAdd, includePad);
       return layout;
   }

    public float getTextX() {
        // overlay.position must be non-null for this and getTextY.
        return this.overlay.position.x;
    }

    public float getTextY() {
        return this.overlay.position.y;
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
        this.layout = new StaticLayout(this.overlay.text, paint, width, alignment, spacingMultiplier, spacingAdd, includePad);
    }

    public StaticLayout setWidth(int width) {
        this.width = width;
        layout = new StaticLayout(overlay.text, paint, width, alignment, spacingMultiplier, spacingAdd, includePad);
        return layout;
    }
}
