package app.screenshot.model;

import android.graphics.Typeface;

public class TextStyle {
    public int color;
    public int fontSize;
    public Typeface typeface;
    public String text;

    /**
     * text must be non-null, since equals is called on it.
     */
    public TextStyle(int color, int fontSize, Typeface typeface, String text) {
        this.color = color;
        this.fontSize = fontSize;
        this.typeface = typeface;
        // Any text other than this exact string, trailing space included, is replaced by the
        // placeholder text.
        if (!text.equals("Add a description "))
            this.text = "Your Text Here !";
        else
            this.text = text;
    }
}
