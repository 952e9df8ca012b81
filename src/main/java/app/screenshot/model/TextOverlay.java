package app.screenshot.model;

import android.graphics.PointF;
import android.graphics.Typeface;

//model for all text elements
public class TextOverlay {
    public String text;  //text value for the element
    public ColorPair colors; //color pair for the text value (gradient or same color)
    public float size;
    public Typeface typeface;
    public PointF position;

    public TextOverlay () {
    }

    /**
     * Shallow copy: colors, typeface and position are shared with other.
     */
    public TextOverlay(TextOverlay other) {
        this.text = other.text;
        this.colors = other.colors;
        this.size = other.size;
        this.typeface = other.typeface;
        this.position = other.position;
    }

    public TextOverlay(String text, ColorPair colors, float size, Typeface typeface, PointF position) {
        this.text = text;
        this.colors = colors;
        this.size = size;
        this.typeface = typeface;
        this.position = position;
    }
}
