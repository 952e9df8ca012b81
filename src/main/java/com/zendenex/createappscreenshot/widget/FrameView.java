package com.zendenex.createappscreenshot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.helpers.GradientFactory;
import app.screenshot.model.ColorPair;

/**
 * Preview of the device frame in GradientFrameActivity: a rounded rectangle inset by 10 dp and
 * filled with the gradient, as ShootView draws the frame. The activity and its listeners set the
 * colours and the type, rebuild the shader and invalidate.
 */
public class FrameView extends View {
    // The same defaults as GradientFrameActivity without a saved style.
    public String startColor = "#03DAC5";
    public String endColor = "#ff5e62";
    /**
     * 0 linear, 1 radial, anything else sweep (GradientFactory.createShader).
     */
    public int gradientType = 0;
    public Shader shader;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF frameRect = new RectF();

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A gradient of the current colours and type spanning the given size.
     */
    public Shader createShader(Point point) {
        // Reads the colour and type fields at call time, so they must be set before this is
        // called.
        return new GradientFactory(point, new ColorPair(startColor, endColor)).createShader(gradientType);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The callers may build the shader before layout, from a zero size.
        shader = createShader(new Point(w, h));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw. At density 3 the inset is 30 px and the corner radius 60 px.
        float inset = 10 * getResources().getDisplayMetrics().density;
        frameRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float corner = 2 * inset;
        // Until a shader exists, the rectangle is filled with the paint's own colour.
        paint.setShader(shader);
        canvas.drawRoundRect(frameRect, corner, corner, paint);
    }
}
