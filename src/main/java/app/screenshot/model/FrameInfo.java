/*
 * Mutable frame description with colour, size, a Point position, width, height and radius, which
 * ShootPrefs writes field by field and rebuilds in readTemplate. The no-argument constructor
 * leaves every field at its default, so position is null.
 */
package app.screenshot.model;

import android.graphics.Point;

public class FrameInfo {

    public int color;
    public float size;
    public Point position;
    public float width;
    public float height;
    public int radius;

    public FrameInfo() {
    }

    public FrameInfo(int color, float size, Point position, float width, float height, int radius) {
        this.color = color;
        this.size = size;
        this.position = position;
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    /**
     * Copies each field, so the copy and the source share the same Point object.
     */
    public FrameInfo(FrameInfo other) {
        this.color = other.color;
        this.size = other.size;
        this.position = other.position;
        this.width = other.width;
        this.height = other.height;
        this.radius = other.radius;
    }
}
