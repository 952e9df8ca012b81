package com.zendenex.createappscreenshot.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen page image: fitted to the view, zoomed by pinch (1× to 4×) or double tap (1× or
 * 2×) and moved by dragging while zoomed, all through the image matrix.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MAX_SCALE = 4.0F;
    public Matrix matrix = new Matrix();
    /**
     * Zoom over the fitted size; 1 means fitted.
     */
    public float scale = 1.0F;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        // Only with MATRIX does the view draw through setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is cut so the zoom stays between 1 and MAX_SCALE.
                float factor = Math.max(1.0F, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                scale *= factor;
                // Scaling about the focus keeps the point between the fingers still. keepInside
                // then closes any gap this leaves.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any zoom returns to fitted, and fitted zooms to 2× about the
                // tapped point.
                if (scale > 1.0F) {
                    fitImage();
                } else {
                    scale = 2.0F;
                    // The matrix already holds the fitted scale, so posting 2 doubles it and
                    // matches scale 2.
                    matrix.postScale(2.0F, 2.0F, e.getX(), e.getY());
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1× the drag is consumed but the image stays put.
                if (scale > 1.0F) {
                    // distanceX and distanceY are the old position minus the new one, so they are
                    // negated to follow the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                }
                return true;
            }
        });
    }

    /**
     * Fits the whole image in the view, centred, and resets the zoom.
     */
    public void fitImage() {
        Drawable drawable = getDrawable();
        // Nothing to fit without an image, before layout, or for a drawable without an intrinsic
        // size, which would divide by zero or a negative.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // The smaller ratio fits both sides. A 1000×2000 image in a 500×800 view gives min(0.5,
        // 0.4) = 0.4, which is 400×800, placed 50 px from each side.
        float fit = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(), getHeight() / (float) drawable.getIntrinsicHeight());
        matrix.setScale(fit, fit);
        matrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * fit) / 2.0F, (getHeight() - drawable.getIntrinsicHeight() * fit) / 2.0F);
        scale = 1.0F;
        setImageMatrix(matrix);
    }

    /**
     * Centres the image on an axis where it is smaller than the view, otherwise leaves no empty
     * edge on that axis.
     */
    public void keepInside() {
        RectF rect = imageRect();
        // Per axis, a smaller image is centred; a larger one has a gap on the left or top pulled
        // back to 0, or on the right or bottom pulled to the edge. Width 1000 in a 500 view with
        // left 20 moves by -20.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2.0F - rect.left
                : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2.0F - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /**
     * The image bounds in view coordinates under the current matrix.
     */
    public RectF imageRect() {
        Drawable drawable = getDrawable();
        RectF rect = drawable == null ? new RectF() : new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Glide sets the placeholder first and the image later; each one is fitted anew.
        fitImage();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, which also drops any zoom.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the rest of the gesture keeps coming to both detectors.
        return true;
    }

    /**
     * Lets the ViewPager turn the page only when the zoomed image is at its edge (within 1 px, as
     * keepInside leaves float rounding).
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (scale <= 1.0F) {
            return false;
        }
        RectF rect = imageRect();
        return direction < 0 ? rect.left < -1 : rect.right > getWidth() + 1;
    }
}
