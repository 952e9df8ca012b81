package app.screenshot.model;

/**
 * A badge: its colour and its label.
 */
public class IdLabel {
    public int color;
    public String label;

    public IdLabel(int color, String label) {
        this.color = color;
        this.label = label;
    }
}
