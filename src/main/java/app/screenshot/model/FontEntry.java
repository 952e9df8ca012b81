/*
 * Pairs a name string with an Android Typeface in two public, mutable fields.
 */
package app.screenshot.model;

import android.graphics.Typeface;

public class FontEntry {
    public String name;
    public Typeface typeface;

    public FontEntry(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }
}
