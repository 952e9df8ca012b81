/*
 * Turns a point, used as the drawing size, and a ColorPair of two color strings into a two-color
 * Shader. createShader picks the kind by number and reuses createLinearGradient for type 0. Both
 * strings are parsed on every call, so a malformed color throws IllegalArgumentException there.
 */
package app.helpers;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import app.screenshot.model.ColorPair;

import java.util.Random;

public class GradientFactory {
    public Shader.TileMode tileMode;
    public Point point;
    public ColorPair colors;

    public GradientFactory(Point point, ColorPair colors) {
        new Random();
        tileMode = Shader.TileMode.CLAMP;
        this.point = point;
        this.colors = colors;

    }
    /**
     * Type 1 is radial, centred at a third of each axis with a radius of a third of the width,
     * using integer division: 1080 by 1920 gives centre (360, 640) and radius 360. Every other
     * value, negatives included, gives a sweep around (0, y/2).
     */
    public Shader createShader(int type){
        if (type == 0){
            return createLinearGradient();
        }else if (type == 1){
            return new RadialGradient(point.x / 3,
                    point.y / 3,
                    point.x / 3,
                    new int[]{
                            Color.parseColor(colors.startColor),
                            Color.parseColor(colors.endColor)}, null, tileMode);
        }else {
            return new SweepGradient(0, point.y / 2,
                    new int[]{
                            Color.parseColor(colors.startColor),
                            Color.parseColor(colors.endColor)},
                    null);
        }
    }
    /**
     * Runs diagonally from the top-left corner to (x, y). Null positions spread the two colors
     * evenly, and CLAMP extends the end colors past that line.
     */
    public LinearGradient createLinearGradient(){
        return new LinearGradient(0, 0, point.x, point.y,
                new int[]{
                        Color.parseColor(colors.startColor),
                        Color.parseColor(colors.endColor)},
                null,
                tileMode);
    }
}
