package app.screenshot.model;

/**
 * Pairs a gradient type (0 linear, 1 radial, any other sweep) with its start and end colors.
 */
public class GradientLayer {
    public int type;
    public ColorPair colors;

    public GradientLayer(int type, ColorPair colors) {
        this.type = type;
        this.colors = colors;
    }
}
