package app.screenshot.model;

import android.graphics.Point;

// Three corners of a filled triangle; drawTriangles draws the path a -> b -> c -> a.
public class Triangle {
    public Point a;
    public Point b;
    public Point c;

    /**
     * The given Point objects are kept as they are, so later changes to them move the triangle.
     */
    public Triangle(Point a, Point b, Point c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
