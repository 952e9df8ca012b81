/*
 * Serializable record of a frame's position, size, colour, border width and radius, all public
 * fields set by one constructor; position and size are floats, the rest ints.
 */
package app.screenshot.model;

import java.io.Serializable;

public class FrameData implements Serializable {

    public float posX;
    public float posY;
    public float width;
    public float height;
    public int color ;
    public int borderWidth ;
    public int radius;

    public FrameData(float posX, float posY,float width,float height,int color, int borderWidth, int radius) {
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.color = color;
        this.borderWidth = borderWidth;
        this.radius = radius;
    }

}
