/*
 * Draws a thin black rounded outline around a rectangle given by origin and size. When a
 * DeleteListener is set, it also draws a delete icon whose top-left sits at the outline's
 * top-right corner. The icon bitmap is prepared once in the constructor, drawn in onDraw and
 * hit-tested in onTouch against the same left and top edges. A press inside the icon calls
 * onDelete, and every touch event is consumed whether or not it hits.
 */
package app.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.zendenex.createappscreenshot.R;

import app.helpers.AppUtils;
import app.listener.DeleteListener;

public class DeleteButtonView extends View implements View.OnTouchListener {

    public float padding;

    public Point origin;

    public Point size;

    public Paint paint;

    public DeleteListener listener;

    public Bitmap deleteIcon;


    public DeleteButtonView(Context ctx, Point origin, Point size, DeleteListener listener) {

        super(ctx);

        // A 2 dp gap between the rectangle and its outline, also used to place the icon.
        this.padding = AppUtils.dpToPx(2, getContext());

        this.origin = origin;

        this.size = size;

        this.listener = listener;

        this.paint = new Paint();

        // Non-bitmap drawables, such as vectors, are drawn once into an ARGB_8888 bitmap at their
        // intrinsic size, so onDraw and onTouch can work with fixed pixel dimensions.
        final Drawable drawable = getResources().getDrawable(R.drawable.delete_text);

        Bitmap bitmap;

        if (drawable instanceof BitmapDrawable) {

            bitmap = ((BitmapDrawable) drawable).getBitmap();

        } else {

            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

        }

        this.deleteIcon = bitmap;

        this.setOnTouchListener(this);


    }

    public Point getPointWH() {
        return size;
    }

    public Point getPointXY() {
        return origin;
    }


    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(AppUtils.dpToPx(1, getContext()));

        paint.setStrokeJoin(Paint.Join.ROUND);

        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(Color.BLACK);

        // The outline extends by padding on the left and top but by twice padding on the right and
        // bottom. With origin (100, 50), size (200, 40) and padding 6, it spans 94,44 to 312,102,
        // and the icon's top-left lands at 312,44.
        RectF rect = new RectF(
                origin.x - padding,
                origin.y - padding,
                origin.x + size.x + padding * 2,
                origin.y + size.y + padding * 2);

        canvas.drawRoundRect(rect, 2, 2, paint);

        if (listener != null) {

            canvas.drawBitmap(deleteIcon, origin.x + size.x + 2 * padding,
                    origin.y - padding, null);

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float x = event.getX();

        float y = event.getY();

        // Matches the icon's drawn left and top edges.
        float destBitmapLeft = origin.x + size.x + padding * 2;

        float destBitmapTop = origin.y - padding;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    if (x >= destBitmapLeft && y >= destBitmapTop && x <= destBitmapLeft
                            + deleteIcon.getWidth() && y <= destBitmapTop + deleteIcon.getHeight()) {

                        listener.onDelete();
                    }
                }
                break;
        }

        return true;
    }
}
