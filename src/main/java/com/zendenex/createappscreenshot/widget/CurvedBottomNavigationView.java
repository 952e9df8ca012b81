package com.zendenex.createappscreenshot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Bottom bar with a curved notch above the selected tab. The tab icons are its children; it
 * draws the bar itself. ActBottomNavig.showTab moves the notch to the left and right thirds,
 * computeCurvePoints puts it on the centre third.
 */
public class CurvedBottomNavigationView extends LinearLayout {
    // The notch: edge points on the top line, the peak at the bottom of the curve, and the
    // control points of the two cubic curves on each side.
    public Point leftEdgePoint = new Point();
    public Point peakPoint = new Point();
    public Point peakEndPoint = new Point();
    public Point rightEdgePoint = new Point();
    public Point leftEdgeControl = new Point();
    public Point peakLeftControl = new Point();
    public Point peakRightControl = new Point();
    public Point rightEdgeControl = new Point();
    public int viewWidth;
    public int viewHeight;
    /**
     * Notch radius in px; the peak sits curveDepth × 1.25 below the top.
     */
    public int curveDepth;
    public Path path = new Path();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CurvedBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw unless told otherwise.
        setWillNotDraw(false);
        // 24 dp in pixels. At density 2 this is 48 px, so the peak lies 48 + 12 = 60 px down.
        curveDepth = (int) (24 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.FILL);
        // The dark bar of the app; the notch shows the screen's background.
        paint.setColor(Color.parseColor("#1c1c1c"));
    }

    /**
     * The notch for the centre tab, built like the left and right ones in ActBottomNavig.showTab.
     * For example, with viewWidth 900 and curveDepth 80, it runs from 300 to 600, with the peak
     * at (450, 100).
     */
    public void computeCurvePoints() {
        leftEdgePoint.set(viewWidth / 3, 0);
        // Integer division: curveDepth / 4 truncates, so 50 gives 50 + 12 = 62.
        peakPoint.set(viewWidth / 2, curveDepth + curveDepth / 4);
        // Same object as the peak, as showTab does it.
        peakEndPoint = peakPoint;
        // Written as viewWidth minus a third rather than two thirds so the notch stays centred
        // after rounding. Width 1000 gives 333 and 667, both 167 from 500.
        rightEdgePoint.set(viewWidth - viewWidth / 3, 0);

        // The edge controls lie on the top line and the peak controls at peak height, so the curve
        // leaves the bar and meets the bottom flat. With curveDepth 80, the edge control is 100 px
        // inward and the peak controls 80 px to either side.
        leftEdgeControl.set(leftEdgePoint.x + curveDepth + curveDepth / 4, leftEdgePoint.y);
        peakLeftControl.set(peakPoint.x - curveDepth, peakPoint.y);
        // peakEndPoint is peakPoint here, so this mirrors peakLeftControl about the peak.
        peakRightControl.set(peakEndPoint.x + curveDepth, peakEndPoint.y);
        rightEdgeControl.set(rightEdgePoint.x - curveDepth - curveDepth / 4, rightEdgePoint.y);

        // onDraw reads these fields on every pass, so the view only has to be redrawn.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The centre tab is the one selected at start-up.
        computeCurvePoints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top line to the notch, down to the peak and back up, then the rest of the bar.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(leftEdgePoint.x, leftEdgePoint.y);
        // The first curve ends exactly where the second starts, so the notch has no flat bottom.
        path.cubicTo(leftEdgeControl.x, leftEdgeControl.y, peakLeftControl.x, peakLeftControl.y, peakPoint.x, peakPoint.y);
        path.cubicTo(peakRightControl.x, peakRightControl.y, rightEdgeControl.x, rightEdgeControl.y, rightEdgePoint.x, rightEdgePoint.y);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.close();
        canvas.drawPath(path, paint);
    }
}
