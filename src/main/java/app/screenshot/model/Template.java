/*
 * Groups a background colour, text overlay, frame and rotation; ShootPrefs.readTemplate builds it
 * and the template constructor persists it.
 */
package app.screenshot.model;

public class Template {
    public int bgColor;
    public TextOverlay textOverlay;
    public FrameInfo frame;
    public int rotation;

    public Template (int bgColor, TextOverlay textOverlay, FrameInfo frame, int rotation) {
        this.bgColor = bgColor;
        this.textOverlay = textOverlay;
        this.frame = frame;
        this.rotation = rotation;
    }
}
