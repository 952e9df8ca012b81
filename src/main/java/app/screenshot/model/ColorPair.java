package app.screenshot.model;

// Color pair such as #f2709c: a start and an end color for a gradient
public class ColorPair {
    public String startColor;
    public String endColor;

    public ColorPair(String startColor, String endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
