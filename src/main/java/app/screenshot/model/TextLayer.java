/*
 * Describes one text layer of a design: position, rotation, frame type, two TextStyle values (font
 * and descriptionStyle), background and frame colours, optional gradients, a colour pair, a tag
 * and model colours. Eight constructors fill different subsets of these fields. Whatever a
 * constructor leaves unassigned keeps its Java default, 0 for ints and null for references, except
 * templateId, which starts at -1. The three constructors with no colors argument set the fixed
 * pair #f2709c to #ff9472.
 */
package app.screenshot.model;

public class TextLayer {
    public String name;
    public int x;
    public int y;
    public int rotation;
    public String frameType;
    public TextStyle font;
    public TextStyle descriptionStyle;
    /**
     * Set only by the two flat-colour constructors and the full one; every other constructor
     * leaves it 0.
     */
    public int backgroundColor;
    /**
     * Null from every constructor that takes no gradient argument.
     */
    public ColorPair gradient ;
    public int frameColor;
    /**
     * Null means a flat frame colour; only the frame-gradient constructor and the full constructor set it.
     */
    public ColorPair frameGradient = null;
    /**
     * Stays -1 unless the full constructor or setTemplateId gives a value.
     */
    public int templateId = -1;
    /**
     * A passed ColorPair is stored by reference, so later edits to that object show here.
     */
    public ColorPair colors;
    /**
     * Set only by the constructor that takes an IdLabel and by the full constructor; null
     * otherwise.
     */
    public IdLabel tag;
    /**
     * Set only by the ModelData constructor and the full constructor; every other constructor
     * writes null.
     */
    public ModelData layerColors;

    /**
     * Flat colours: background and frame colours are set, both gradients are null, and name stays
     * null.
     */
    public TextLayer(int x, int y, int rotation, String frameType, TextStyle font,
                     TextStyle descriptionStyle, int backgroundColor, int frameColor) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.backgroundColor = backgroundColor;
        this.frameColor = frameColor;
        this.gradient = null;
        this.frameGradient = null;
        this.colors = new ColorPair("#f2709c", "#ff9472");
        this.layerColors = null;
        this.tag = null;
    }

    /**
     * Same as the flat-colour constructor above, but colors comes from the caller and is stored as
     * given, null included.
     */
    public TextLayer(int x, int y, int rotation, String frameType, TextStyle font,
                     TextStyle descriptionStyle, int backgroundColor, int frameColor, ColorPair colors) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.backgroundColor = backgroundColor;
        this.frameColor = frameColor;
        this.gradient = null;
        this.frameGradient = null;
        this.layerColors = null;
        this.colors = colors;
        this.tag = null;
    }

    /**
     * The background comes as a gradient instead of a colour, so backgroundColor stays 0 and
     * frameGradient is null.
     */
    public TextLayer(int x, int y, int rotation, String frameType, TextStyle font,
                     TextStyle descriptionStyle, ColorPair gradient, int frameColor) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.frameColor = frameColor;
        this.frameGradient = null;
        this.colors = new ColorPair("#f2709c", "#ff9472");
        this.layerColors = null;
        this.tag = null;
    }

    /**
     * frameGradient is not assigned here and keeps its field default of null.
     */
    public TextLayer(int x, int y, int rotation, String frameType, TextStyle font, TextStyle descriptionStyle, ColorPair gradient, int frameColor, ColorPair colors) {
        // As in the other gradient constructors, backgroundColor is not assigned and stays 0.
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.frameColor = frameColor;
        this.layerColors = null;
        this.colors = colors;
        this.tag = null;
    }

    /**
     * Adds a tag to the previous form; frameGradient and backgroundColor keep their defaults, null
     * and 0.
     */
    public TextLayer(int x, int y, int rotation, String frameType, TextStyle font, TextStyle descriptionStyle, ColorPair gradient, int frameColor, ColorPair colors, IdLabel idLabel) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.frameColor = frameColor;
        this.layerColors = null;
        this.colors = colors;
        this.tag = idLabel;
    }

    /**
     * frameColor and backgroundColor are never assigned here, so both stay 0.
     */
    public TextLayer(int x, int y, int rotation, String frameType, TextStyle font,
                     TextStyle descriptionStyle, ColorPair gradient, ColorPair frameGradient) {
        // Both gradients are stored exactly as passed, while tag and layerColors are null.
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.frameGradient = frameGradient;
        this.colors = new ColorPair("#f2709c", "#ff9472");
        this.layerColors = null;
        this.tag = null;
    }

    /**
     * The only constructor that sets name and templateId; every other one leaves name null.
     */
    public TextLayer (String name, int x, int y, int rotation, String frameType, TextStyle font,
                      TextStyle descriptionStyle, int backgroundColor,
                      ColorPair gradient, int frameColor, ColorPair frameGradient,
                      int templateId, ColorPair colors, IdLabel tag, ModelData layerColor){
        // Copies all fifteen arguments with no checks, so templateId may be any int, -1 included.
        this.name = name;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.backgroundColor = backgroundColor;
        this.gradient = gradient;
        this.frameColor = frameColor;
        this.frameGradient = frameGradient;
        this.templateId = templateId;
        this.colors = colors;
        this.tag = tag;
        this.layerColors = layerColor;
    }

    /**
     * Takes layer colors from ModelData in place of a gradient, so gradient and frameGradient are null.
     */
    public TextLayer (int x, int y, int rotation, String frameType, TextStyle font,
                      TextStyle descriptionStyle, ModelData layerColors, int frameColor, ColorPair colors) {
        // backgroundColor is never assigned here, so it stays 0, and tag is null.
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.frameType = frameType;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.layerColors = layerColors;
        this.frameColor = frameColor;
        this.gradient = null;
        this.frameGradient = null;
        this.colors = colors;
        this.tag = null;
    }

    /**
     * Overwrites any earlier id, including one from the full constructor, with no range check.
     */
    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }
}
