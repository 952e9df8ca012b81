package app.screenshot.model;

/**
 * A numeric code with its label.
 */
public class IdLabel {
    public int code;
    public String label;

    public IdLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
