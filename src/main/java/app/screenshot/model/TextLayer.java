package app.screenshot.model;

/**
 * Describes one text layer; the constructors differ only in which fields they set, leaving the
 * rest at defaults.
 */
public class TextLayer {
    public String name;
    public int x;
    public int y;
    public int size;
    public String text;
    public TextStyle font;
    public TextStyle descriptionStyle;
    public int backgroundColor;
    public ColorPair gradient ;
    public int alignment;
    /**
     * Null means no shadow; only the shadow constructor and the full constructor set it.
     */
    public ColorPair shadow = null;
    /**
     * Stays -1 unless the full constructor or setTemplateId gives a value.
     */
    public int templateId = -1;
    public ColorPair colors;
    public IdLabel tag;
    public ModelData layerColors;

    public TextLayer(int x, int y, int size, String text, TextStyle font,
                     TextStyle descriptionStyle, int backgroundColor, int alignment) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.backgroundColor = backgroundColor;
        this.alignment = alignment;
        this.gradient = null;
        this.shadow = null;
        // Default start and end colors, used whenever the caller passes no ColorPair.
        this.colors = new ColorPair("#f2709c", "#ff9472");
        this.layerColors = null;
        this.tag = null;
    }

    public TextLayer(int x, int y, int size, String text, TextStyle font,
                     TextStyle descriptionStyle, int backgroundColor, int alignment, ColorPair colors) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.backgroundColor = backgroundColor;
        this.alignment = alignment;
        // This constructor leaves gradient null, so the layer relies on colors alone.
        this.gradient = null;
        this.shadow = null;
        this.layerColors = null;
        this.colors = colors;
        this.tag = null;
    }

    public TextLayer(int x, int y, int size, String text, TextStyle font,
                     TextStyle descriptionStyle, ColorPair gradient, int alignment) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.alignment = alignment;
        this.shadow = null;
        this.colors = new ColorPair("#f2709c", "#ff9472");
        this.layerColors = null;
        this.tag = null;
    }

    /**
     * Shadow is not assigned here and keeps its field default of null.
     */
    public TextLayer(int x, int y, int size, String text, TextStyle font, TextStyle descriptionStyle, ColorPair gradient, int alignment, ColorPair colors) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.alignment = alignment;
        this.layerColors = null;
        this.colors = colors;
        this.tag = null;
    }

    /**
     * Same as the previous constructor but also attaches an IdLabel tag.
     */
    public TextLayer(int x, int y, int size, String text, TextStyle font, TextStyle descriptionStyle, ColorPair gradient, int alignment, ColorPair colors, IdLabel idLabel) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.alignment = alignment;
        this.layerColors = null;
        this.colors = colors;
        this.tag = idLabel;
    }

    /**
     * Alignment and backgroundColor are never assigned here, so both stay 0.
     */
    public TextLayer(int x, int y, int size, String text, TextStyle font,
                     TextStyle descriptionStyle, ColorPair gradient, ColorPair shadow) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.gradient = gradient;
        this.shadow = shadow;
        this.colors = new ColorPair("#f2709c", "#ff9472");
        this.layerColors = null;
        this.tag = null;
    }

    /**
     * The only constructor that sets name and templateId; every other one leaves name null.
     */
    public TextLayer (String name, int x, int y, int size, String text, TextStyle font,
                      TextStyle descriptionStyle, int backgroundColor,
                      ColorPair gradient, int alignment, ColorPair shadow,
                      int templateId, ColorPair colors, IdLabel tag, ModelData layerColor){
        this.name = name;
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.backgroundColor = backgroundColor;
        this.gradient = gradient;
        this.alignment = alignment;
        this.shadow = shadow;
        this.templateId = templateId;
        this.colors = colors;
        this.tag = tag;
        this.layerColors = layerColor;
    }

    /**
     * Takes layer colors from ModelData in place of a gradient, so gradient and shadow are null.
     */
    public TextLayer (int x, int y, int size, String text, TextStyle font,
                      TextStyle descriptionStyle, ModelData layerColors, int alignment, ColorPair colors) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.text = text;
        this.font = font;
        this.descriptionStyle = descriptionStyle;
        this.layerColors = layerColors;
        this.alignment = alignment;
        this.gradient = null;
        this.shadow = null;
        this.colors = colors;
        this.tag = null;
    }

    /**
     * Overrides the -1 default set at declaration.
     */
    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }
}
