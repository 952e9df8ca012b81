package app.screenshot.model;

/**
 * Pairs a position index with the start and end colors drawn at that index.
 */
public class GradientLayer {
    public int index;
    public ColorPair colors;

    public GradientLayer(int index, ColorPair colors) {
        this.index = index;
        this.colors = colors;
    }
}
