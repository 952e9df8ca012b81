/*
 * Checks that GradientFactory picks the shader class from the gradient type: 0 gives a linear, 1 a
 * radial and 2 a sweep gradient, here for a 900 × 1800 size and a red-to-blue colour pair.
 */
package app.helpers;

import static org.junit.Assert.assertTrue;

import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.SweepGradient;

import app.screenshot.model.ColorPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GradientFactoryTest {
    @Test
    public void gradientTypeSelectsShader() {
        GradientFactory factory = new GradientFactory(new Point(900, 1800), new ColorPair("#ff0000", "#0000ff"));
        assertTrue(factory.createShader(0) instanceof LinearGradient);
        assertTrue(factory.createShader(1) instanceof RadialGradient);
        assertTrue(factory.createShader(2) instanceof SweepGradient);
    }
}
