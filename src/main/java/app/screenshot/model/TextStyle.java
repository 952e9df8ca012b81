package app.screenshot.model;

import android.graphics.Typeface;

public class TextStyle {
    public int color;
    public int fontSize;
    public Typeface typeface;
    public String description;

    /**
     * desc must be non-null, since equals is called on it.
     */
    public TextStyle(int color, int fontSize, Typeface typeface, String desc) {
        this.color = color;
        this.fontSize = fontSize;
        this.typeface = typeface;
        // Any desc other than this exact string, trailing space included, is replaced by the
        // placeholder text.
        if (!desc.equals("Add a description "))
            this.description = "Your Text Here !";
        else
            this.description = desc;
    }
}
