// Stand-in for QuadFlask's colour picker ColorPickerView (not served here): a colour field, hue
// from left to right, white at the top through the full hues in the middle to black at the bottom.
// Touching it picks the colour under the finger and tells every OnColorSelectedListener; a ring
// marks the current colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given colour as the current one; there is no text field, so updateText has no effect. */
    public void setColor(int color, boolean updateText) {
        this.color = color;
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, new int[]{Color.WHITE, Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);

        // the ring sits where the current colour lies in the field
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float x = hsv[0] / 360f * getWidth();
        float y = (hsv[2] < 1f ? 1f - hsv[2] / 2f : hsv[1] / 2f) * getHeight();
        float radius = 12 * getResources().getDisplayMetrics().density;
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(color);
        canvas.drawCircle(x, y, radius, markPaint);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(radius / 4);
        markPaint.setColor(Color.GRAY);
        canvas.drawCircle(x, y, radius, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            color = colorAt(event.getX(), event.getY());
            invalidate();
            for (OnColorSelectedListener listener : listeners)
                listener.onColorSelected(color);
        }
        return true;
    }

    /** The colour drawn at a point: the upper half fades white into the hue, the lower half the hue into black. */
    private int colorAt(float x, float y) {
        float hue = 360f * clamp(x / Math.max(1, getWidth()));
        float t = clamp(y / Math.max(1, getHeight()));
        float saturation = t < 0.5f ? 2 * t : 1f;
        float value = t < 0.5f ? 1f : 2 - 2 * t;
        return Color.HSVToColor(new float[]{hue % 360f, saturation, value});
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
