/*
 * Renders a full-size background bitmap from the TextLayer settings. render creates a width by
 * height ARGB_8888 bitmap and reads config.layerColors.type to pick a pattern: split rectangles or
 * ovals, one triangle or a stack of five, cell grids, or a set of edge shapes. The drawRects,
 * drawTriangles, drawTriangle and drawMultiShapes helpers draw those patterns. Every pattern takes
 * its colors by index from config.layerColors.colors, so the list must hold as many entries as the
 * chosen pattern reads. When layerColors is null, the bitmap is filled with a two-color linear
 * gradient or a solid backgroundColor instead.
 */
package app.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.util.DrawHelper;
import app.screenshot.model.TextLayer;
import app.screenshot.model.Triangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a config and a target size and turns them into a new bitmap on each render call; the
 * helper methods draw onto whatever canvas they are given but read colors and size from these
 * fields.
 */
public class PatternRenderer {

    /**
     * Read afresh on every render call, so changes made to it between calls show up in the next
     * bitmap.
     */
    public TextLayer config;

    /**
     * Copied from size.y; render sizes the bitmap from these fields, so canvas.getHeight() and
     * height hold the same value during a render.
     */
    public int height;
    /**
     * Copied from size.x and paired with height.
     */
    public int width;

    /**
     * size must have positive x and y, because Bitmap.createBitmap throws IllegalArgumentException
     * for a zero or negative dimension.
     */
    public PatternRenderer(TextLayer config , Context context, Point size) {
        this.config = config;
        this.height = size.y;
        this.width = size.x;
    }

    /**
     * Returns a new bitmap on each call; if the type matches no case, nothing is drawn and the
     * bitmap keeps its initial contents.
     */
    public Bitmap render() {
        Bitmap bits = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bits);


        // A non-null layerColors selects a named pattern; gradient and backgroundColor are then
        // ignored.
        if (config.layerColors != null) {
            ArrayList<Drawable> drawables;
            Drawable[] layers;
            GradientDrawable gradientDrawable;
            ArrayList<Rect> rects;
            Rect rectTop;
            Rect rectBottom;


            // A Java String switch compares with equals, so the type must match exactly, including
            // case, and a null type throws NullPointerException.
            switch (config.layerColors.type) {

                // "normal" keeps the default split; "1" to "7" reshape the two rectangles below
                // before they are drawn.
                case "normal":
                case "1":
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                    // mid sits a quarter of the way into the lower half; at height 1920, half is
                    // 960 and mid is 960 + 960 / 4 = 1200.
                    int half = canvas.getHeight() / 2;
                    int mid = half + (canvas.getHeight() - half) / 4;
                    rectTop = new Rect();
                    rectTop.left = 0;
                    rectTop.top = 0;
                    rectTop.right = canvas.getWidth();
                    rectTop.bottom = mid;


                    rectBottom = new Rect();
                    rectBottom.left = 0;
                    rectBottom.top = mid;
                    rectBottom.right = canvas.getWidth();
                    rectBottom.bottom = canvas.getHeight();

                    // Only the listed types change the defaults; "normal" draws the two full-width
                    // bands as built above.
                    switch (config.layerColors.type) {
                        // The first rectangle covers the whole canvas, and the second, drawn after
                        // it, overlays only the lower-left block from mid down.
                        case "1":
                            rectTop.bottom = canvas.getHeight();

                            rectBottom.top = mid;
                            rectBottom.right = canvas.getWidth() / 2;
                            rectBottom.bottom = canvas.getHeight();
                            break;
                        // Same as "1" but the overlay is the lower-right block, starting at width
                        // / 2.
                        case "2":
                            rectTop.right = canvas.getWidth();
                            rectTop.bottom = canvas.getHeight();

                            rectBottom.left = canvas.getWidth() / 2;
                            rectBottom.top = mid;
                            rectBottom.right = canvas.getWidth();
                            rectBottom.bottom = canvas.getHeight();
                            break;
                        // A vertical split at width / 2; at width 1080 the rectangles are 0 to 540
                        // and 540 to 1080, both full height.
                        case "3":
                            int mid2 = canvas.getWidth() / 2;
                            rectTop.left = 0;
                            rectTop.top = 0;
                            rectTop.right = mid2;
                            rectTop.bottom = canvas.getHeight();

                            rectBottom.left = mid2;
                            rectBottom.top = 0;
                            rectBottom.right = canvas.getWidth();
                            rectBottom.bottom = canvas.getHeight();
                            break;
                        // These bounds reach past the canvas and are drawn as ovals; at 1080 by
                        // 1920 the first is (-540, -480, 540, 640) and the second is (540, 1200,
                        // 2160, 3840), so only part of each curve shows.
                        case "4":
                            rectTop.left = -(canvas.getWidth() / 2);
                            rectTop.top = -(canvas.getHeight() / 4);
                            rectTop.right = (canvas.getWidth() / 2);
                            rectTop.bottom = canvas.getHeight() / 3;

                            rectBottom.left = canvas.getWidth() / 2;
                            rectBottom.top = mid;
                            rectBottom.right = canvas.getWidth() * 2;
                            rectBottom.bottom = canvas.getHeight() * 2;
                            break;
                        // One oval wider than the canvas; at 1080 by 1920 it spans (-540, -240,
                        // 1620, 960), with height / 4 * 2 rounding down in integer steps.
                        case "5":
                            rectTop.left = -canvas.getWidth() / 2;
                            rectTop.top = -canvas.getHeight() / 8;
                            rectTop.right = (canvas.getWidth() / 2) + canvas.getWidth();
                            rectTop.bottom = canvas.getHeight() / 4 * 2;
                            break;
                        // Like "5", but the right edge stops at width / 2, so the oval is centered
                        // on the left edge.
                        case "6":
                            rectTop.left = -canvas.getWidth() / 2;
                            rectTop.top = -canvas.getHeight() / 8;
                            rectTop.right = (canvas.getWidth() / 2);
                            rectTop.bottom = canvas.getHeight() / 4 * 2;
                            break;
                        // A tall oval centered on the left edge whose top and bottom extend height
                        // / 16 past the canvas.
                        case "7":
                            rectTop.left = -canvas.getWidth() / 2;
                            rectTop.top = -canvas.getHeight() / 16;
                            rectTop.right = (canvas.getWidth() / 2);
                            rectTop.bottom = canvas.getHeight() + canvas.getHeight() / 16;
                            break;
                    }

                    // rectTop is added first, so it takes the earlier color index and is drawn
                    // underneath anything added after it.
                    rects = new ArrayList<>();
                    rects.add(rectTop);
                    switch (config.layerColors.type) {
                        // Shape 1 draws ovals over a background, which takes color 0; the two
                        // ovals take colors 1 and 2.
                        case "4":
                            rects.add(rectBottom);
                            drawRects(canvas, rects, 1, true);
                            break;
                        case "5":
                        case "6":
                        case "7":
                            // a single oval over a background
                            drawRects(canvas, rects, 1, true);
                            break;
                        // "normal", "1", "2" and "3" draw two plain rectangles with no background,
                        // using colors 0 and 1.
                        default:
                            rects.add(rectBottom);
                            drawRects(canvas, rects, 0, false);
                            break;
                    }
                    break;
                // Background in color 0, then a color 1 triangle from the bottom-left corner to
                // the bottom-right corner and up to mid-height on the right edge.
                case "triangle_1": {
                    drawTriangle(canvas, new Point(0, height), new Point(width, height), new Point(width, height / 2));
                    break;
                }
                // Fills the lower-right half below the diagonal from the bottom-left corner to the
                // top-right corner.
                case "triangle_2": {
                    drawTriangle(canvas, new Point(0, height), new Point(width, height), new Point(width, 0));
                    break;
                }
                // A small triangle in the top-right corner, from the top midpoint to a point a
                // quarter of the way down the right edge.
                case "triangle_3": {
                    drawTriangle(canvas, new Point(width / 2, 0), new Point(width, 0), new Point(width, height / 4));
                    break;
                }
                // Five triangles share a base line at y = -2, just above the top edge, so only
                // their slanted sides show. Their apexes sit at x = width / 2, at depths of a
                // quarter, a half, three quarters, one and one and a half heights. At 1080 by 1920
                // the smallest is (270, -2), (810, -2), (540, 480).
                case "triangle_4":
                case "triangle_5": {
                    Triangle triangle1 = new Triangle(new Point(width / 2 - width / 4, -2),
                            new Point(width / 2 + width / 4, -2),
                            new Point(width / 2, height / 4));
                    Triangle triangle2 = new Triangle(new Point(width / 2 - width / 2, -2),
                            new Point(width / 2 + width / 2, -2),
                            new Point(width / 2, height / 2));
                    Triangle triangle3 = new Triangle(new Point(width / 2 - width, -2),
                            new Point(width / 2 + width, -2),
                            new Point(width / 2, height / 2 + height / 4));
                    Triangle triangle4 = new Triangle(new Point(width / 2 - width * 2, -2),
                            new Point(width / 2 + width * 2, -2),
                            new Point(width / 2, height / 2 + height / 2));
                    Triangle triangle5 = new Triangle(new Point(width / 2 - width * 2, -2),
                            new Point(width / 2 + width * 2, -2),
                            new Point(width / 2, height / 2 + height));
                    // Added from largest to smallest so each smaller triangle paints over the
                    // larger ones; drawTriangles gives triangle5 color 0 and triangle1 color 4, so
                    // five colors are needed.
                    ArrayList<Triangle> triangles = new ArrayList<>();
                    triangles.add(triangle5);
                    triangles.add(triangle4);
                    triangles.add(triangle3);
                    triangles.add(triangle2);
                    triangles.add(triangle1);
                    // Changes each triangle's points in place; at height 1920 the smallest apex
                    // moves from 480 to 1440, the largest from 2880 to -960, and each base moves
                    // to y = 1922, just below the bottom edge.
                    if (config.layerColors.type.equals("triangle_5")) {
                        // flip the triangles so they grow from the bottom edge
                        int mirror = height + 2;
                        for (Triangle triangle_s : triangles) {
                            triangle_s.c.y = height - triangle_s.c.y;
                            triangle_s.a.y = mirror;
                            triangle_s.b.y = mirror;
                        }
                    }
                    drawTriangles(canvas, triangles);
                    break;
                }
                // The sideways version of the previous case: bases lie on x = -2 just left of the
                // canvas, and the apexes sit at y = height / 2 with x at a quarter, a half, three
                // quarters, one and one and a half widths.
                case "triangle_6":
                case "triangle_7": {
                    Triangle triangle1 = new Triangle(new Point(-2, height / 2 - height / 4),
                            new Point(-2, height / 2 + height / 4),
                            new Point(width / 4, height / 2));
                    Triangle triangle2 = new Triangle(new Point(-2, 0),
                            new Point(-2, height),
                            new Point(width / 2, height / 2));
                    Triangle triangle3 = new Triangle(new Point(-2, height / 2 - height),
                            new Point(-2, height / 2 + height),
                            new Point(width / 2 + width / 4, height / 2));
                    Triangle triangle4 = new Triangle(new Point(-2, height / 2 - height * 2),
                            new Point(-2, height / 2 + height * 2),
                            new Point(width, height / 2));
                    Triangle triangle5 = new Triangle(new Point(-2, height / 2 - height * 2),
                            new Point(-2, height / 2 + height * 2),
                            new Point(width + width / 2, height / 2));
                    ArrayList<Triangle> triangles = new ArrayList<>();
                    triangles.add(triangle5);
                    triangles.add(triangle4);
                    triangles.add(triangle3);
                    triangles.add(triangle2);
                    triangles.add(triangle1);
                    // At width 1080 the smallest apex moves from x 270 to 810, and each base moves
                    // to x = 1082, just past the right edge.
                    if (config.layerColors.type.equals("triangle_7")) {
                        // flip the triangles so they grow from the right edge
                        int mirror = width + 2;
                        for (Triangle triangle_s : triangles) {
                            triangle_s.c.x = width - triangle_s.c.x;
                            triangle_s.a.x = mirror;
                            triangle_s.b.x = mirror;
                        }
                    }
                    drawTriangles(canvas, triangles);
                    break;
                }

                // Reads colors 0 to 3, so the list needs at least four entries.
                case "multi_rect_type_line_4":


                    // The list goes into addWithColor and is copied into the layer array
                    // afterwards, so whatever addWithColor collects in it is what gets drawn.
                    drawables = new ArrayList<>();
                    int left = 0;
                    int right = width / 4;
                    // There are four vertical strips, each using the next of the first four
                    // colors. The next right edge comes from addWithColor.
                    for (int i = 0; i < 4; i++) {
                        gradientDrawable = DrawHelper.createShape(left, 0, right, height, 0);
                        int next = DrawHelper.addWithColor(config.layerColors.colors.get(i), gradientDrawable, drawables, gradientDrawable, right, width / 4);
                        left = right;
                        right = next;

                    }
                    // Copies in list order, so drawLayers receives the drawables in the order they
                    // were collected.
                    layers = new Drawable[drawables.size()];
                    for (int index = 0; index < drawables.size(); index++) {
                        layers[index] = drawables.get(index);
                    }
                    DrawHelper.drawLayers(layers, canvas);
                    break;
                // A 10 by 5 grid over a color 0 background, with each cell enlarged by a margin
                // that grows with the canvas; at 1080 by 1920 a cell is 216 + 8 = 224 wide and 192
                // + 8 = 200 tall.
                case "multi_rect_stroke":
                    drawables = new ArrayList<>();
                    canvas.drawColor(config.layerColors.colors.get(0));
                    int cellHeight = height / 10;
                    cellHeight = cellHeight + Math.round(height / 1920f * 8);
                    int cellWidth = width / 5;
                    cellWidth = cellWidth + Math.round(width / 1080f * 8);
                    // Both starting edges come from scaleToInt with -4 against the same 1080 by
                    // 1920 reference as the margins.
                    int top = DrawHelper.scaleToInt(height, 1920f, -4);
                    left = DrawHelper.scaleToInt(width, 1080f, -4);
                    int bottom = cellHeight;
                    for (int i = 0; i < 10; i++) {


                        // Each row restarts its first right edge at cellWidth, while left carries
                        // the offset restored after the previous row.
                        int right2 = cellWidth;
                        for (int k = 0; k < 5; k++) {
                            gradientDrawable = DrawHelper.createShape(left, top, right2, bottom, 0);

                            // Cell outlines use color 1, and the fill passed to addWithColor is
                            // color 0.
                            gradientDrawable.setStroke(DrawHelper.scaleToInt(width, 1080f, 3),
                                    config.layerColors.colors.get(1));
                            left = right2;
                            right2 = DrawHelper.addWithColor(config.layerColors.colors.get(0),
                                    gradientDrawable, drawables, gradientDrawable, left, cellWidth);
                        }
                        // Moves down one row; at 1920 high, ten 200-pixel rows reach about 2000,
                        // so the last row runs past the bottom edge.
                        top = bottom;
                        bottom = top + cellHeight;
                        // Restores the left offset so every row starts at the same x.
                        left = DrawHelper.scaleToInt(width, 1080f, -4);

                    }
                    layers = new Drawable[drawables.size()];
                    for (int index = 0; index < drawables.size(); index++) {
                        layers[index] = drawables.get(index);
                    }
                    DrawHelper.drawLayers(layers, canvas);
                    break;
                // No background is drawn; 50 cells, each filled with color 0 through adjustAlpha,
                // paint the whole pattern.
                case "rect_alpha":
                    drawables = new ArrayList<>();
                    cellWidth = width / 5;
                    cellHeight = height / 10;
                    // Here "bottom" holds the upper edge of a row and "top" its lower edge, which
                    // is the order createShape receives them in.
                    top = cellHeight;
                    bottom = 0;
                    int i;
                    int alpha = 1;
                    // At 1080 by 1920 the cells are 216 by 192 and tile the canvas exactly; a
                    // width not divisible by 5, such as 1083, leaves a 3 pixel strip on the right
                    // unpainted.
                    for (i = 0; i < 10; i++) {


                        left = 0;
                        right = cellWidth;
                        for (int k = 0; k < 5; k++) {
                            gradientDrawable = DrawHelper.createShape(left, bottom, right, top, 0);
                            gradientDrawable.setColor(AppUtils.adjustAlpha(config.layerColors.colors.get(0),alpha));
                            drawables.add(gradientDrawable);
                            left = right;
                            right += cellWidth;
                            // The value alternates after every cell, and with an odd five cells
                            // per row it carries over. Row 0 therefore runs 1, 50, 1, 50, 1 and
                            // row 1 starts at 50, which makes a checkerboard.
                            alpha = alpha == 1 ? 50 : 1;
                        }
                        bottom = top;
                        top += cellHeight;
                    }

                    layers = new Drawable[drawables.size()];
                    for (int index = 0; index < drawables.size(); index++) {
                        layers[index] = drawables.get(index);
                    }
                    DrawHelper.drawLayers(layers, canvas);
                    break;
                // Ovals with color 1 outlines over a color 0 background; at 1080 by 1920 each cell
                // is 72 by 64.
                case "multi_oval_stroke":
                    drawables = new ArrayList<>();
                    canvas.drawColor(config.layerColors.colors.get(0));
                    cellWidth = width / 15;
                    cellHeight = height / 30;
                    top = cellHeight;
                    bottom = 0;
                    // The loops make 60 rows of 30 cells, 1800 drawables in all, while 30 rows and
                    // 15 columns already span the canvas, so the rest lies beyond the right and
                    // bottom edges.
                    for (int k = 0; k < 60; k++) {
                        left = 0;
                        right = cellWidth;
                        for (int jj = 0; jj < 30; jj++) {

                            gradientDrawable = DrawHelper.createShape(left, bottom, right, top, 1);

                            gradientDrawable.setStroke(DrawHelper.scaleToInt(width, 1080f, 3), config.layerColors.colors.get(1));
                            int next = DrawHelper.addWithColor(config.layerColors.colors.get(0), gradientDrawable, drawables, gradientDrawable, right, cellWidth);
                            left = right;
                            right = next;
                        }
                        bottom = top;
                        top += cellHeight;
                    }

                    layers = new Drawable[drawables.size()];
                    for (int index = 0; index < drawables.size(); index++) {
                        layers[index] = drawables.get(index);
                    }
                    DrawHelper.drawLayers(layers, canvas);
                    break;

                // Each variant is drawn by drawMultiShapes from the same type string.
                case "multi_shapes_1":
                case "multi_shapes_2":
                case "multi_shapes_3":
                case "multi_shapes_4":
                case "multi_shapes_5":
                    drawMultiShapes(canvas, config.layerColors.type);
                    break;
            }

        } else {
            // With no layer colors, the gradient takes precedence over backgroundColor.
            if (config.gradient == null) {
                // With no layer colors and no gradient, config.backgroundColor is used directly as the
                // fill color.
                canvas.drawColor(config.backgroundColor);
            } else {
                // Color.parseColor throws IllegalArgumentException for an unrecognised color
                // string, so both gradient colors must be in a format it accepts.
                GradientDrawable gradient = new GradientDrawable();
                gradient.setColors(new int[]{Color.parseColor(config.gradient.startColor), Color.parseColor(config.gradient.endColor)});
                gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradient.setShape(GradientDrawable.RECTANGLE);
                // A drawable draws nothing until it has bounds, so the gradient is stretched over
                // the full canvas first; with the default orientation it runs from top to bottom.
                gradient.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                gradient.draw(canvas);
            }
        }
        return bits;
    }

    /**
     * shape is passed to GradientDrawable.setShape, where 0 is RECTANGLE and 1 is OVAL. With a
     * background, color 0 fills the canvas and the rects take colors from index 1; without one
     * they start at index 0. So the list must hold rects.size() colors, plus one with a
     * background, or get throws.
     */
    public final void drawRects(Canvas canvas, List<Rect> rects, int shape, boolean withBackground) {

        ArrayList<Drawable> drawables = new ArrayList();
        int x = 0;
        if (withBackground) {
            GradientDrawable bg = new GradientDrawable();
            bg.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            // Shape 0 is a rectangle, so the background covers the whole canvas.
            bg.setShape(0);
            bg.setColor((Integer) this.config.layerColors.colors.get(0));
            drawables.add(bg);
            x = 1;
        }
        for (Rect rect : rects) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setBounds(rect.left, rect.top, rect.right, rect.bottom);
            gradientDrawable.setShape(shape);
            gradientDrawable.setColor((Integer) this.config.layerColors.colors.get(x));
            x++;
            drawables.add(gradientDrawable);
        }
        // The background, added first, sits at layer 0, and the rects follow in list order.
        Drawable[] layers = new Drawable[drawables.size()];
        for (int index = 0; index < drawables.size(); index++) {
            layers[index] = drawables.get(index);
        }
        DrawHelper.drawLayers(layers, canvas);
    }
    /**
     * One Paint and one Path are reused for every triangle; the triangle at position i takes color
     * i, and each is drawn before the next, so later triangles overlay earlier ones.
     */
    public final void drawTriangles(Canvas canvas, List<Triangle> triangles) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        Path path = new Path();

        int i = 0;
        for (Triangle triangle : triangles) {
            p.setColor(config.layerColors.colors.get(i));
            path.moveTo(triangle.a.x, triangle.a.y);
            path.lineTo(triangle.b.x, triangle.b.y);
            path.lineTo(triangle.c.x, triangle.c.y);
            path.lineTo(triangle.a.x, triangle.a.y);// close the path
            i++;
            canvas.drawPath(path, p);
            // Clears the outline just drawn so the next triangle does not redraw it in a new
            // color.
            path.reset();
        }
    }


    /**
     * Fills the whole canvas with color 0 first, covering anything already drawn, then draws the
     * triangle in color 1; the list needs at least two colors.
     */
    public final void drawTriangle(Canvas canvas, Point first, Point second, Point third) {
        canvas.drawColor(config.layerColors.colors.get(0));
        Paint p = new Paint();
        p.setColor(config.layerColors.colors.get(1));
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        Path path = new Path();

        path.moveTo(first.x, first.y);
        path.lineTo(second.x, second.y);
        path.lineTo(third.x, third.y);
        path.lineTo(first.x, first.y);// close the path

        canvas.drawPath(path, p);
    }


    /**
     * Fills the canvas with color 0, then draws a band along the top edge plus shapes that partly
     * hang off the canvas. One Paint is shared, so color and style carry over between draws. Types
     * 1 and 2 read up to color 3 and the others up to color 2.
     */
    public final void drawMultiShapes(Canvas canvas, String type) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawColor(config.layerColors.colors.get(0));
        RectF rect;
        Rect rect2;
        int round;
        switch (type) {
            // The top band is width / 16 tall, which is 67 at width 1080.
            case "multi_shapes_2":
                rect2 = new Rect(0, 0, width, width / 16);
                paint.setColor(config.layerColors.colors.get(1));
                canvas.drawRect(rect2, paint);

                // At 1080 by 1920 this spans (960, 1344, 1200, 2040), a bar straddling the right
                // edge from just below the middle to past the bottom.
                rect = new RectF(width - (height / 16f),
                        height / 2f + (height / 5f),
                        width + (height / 16f),
                        height + (height / 16f));
                round = DrawHelper.scaleToInt(width, 1080f, 100);
                paint.setColor(config.layerColors.colors.get(3));
                canvas.drawRoundRect(rect, round, round, paint);

                // Both circles have radius height / 6, 320 at height 1920; the first is centered
                // on the top-left corner and the second on the right edge about 1234 down, over
                // the top of the bar.
                paint.setColor(config.layerColors.colors.get(2));
                canvas.drawCircle(0, 0, height / 6f, paint);

                canvas.drawCircle(width, height / 2f + (height / 7f), height / 6f, paint);
                break;
            // The band splits at two thirds of the width, 720 at width 1080, into a color 1 part
            // and a color 2 part.
            case "multi_shapes_3":
                rect2 = new Rect(0, 0, width - width / 3, width / 16);
                paint.setColor(config.layerColors.colors.get(1));
                canvas.drawRect(rect2, paint);

                rect2 = new Rect(width - width / 3, 0, width, width / 16);
                paint.setColor(config.layerColors.colors.get(2));
                canvas.drawRect(rect2, paint);

                // Starts at the canvas center and extends to twice the width and past the bottom,
                // so only its top-left corner shows.
                rect = new RectF(width / 2f,
                        height / 2f,
                        width * 2,
                        height + (height / 16f));
                round = DrawHelper.scaleToInt(width, 1080f, 1);
                paint.setColor(config.layerColors.colors.get(2));
                canvas.drawRoundRect(rect, round, round, paint);

                paint.setColor(config.layerColors.colors.get(1));
                canvas.drawCircle(0, height / 2f + (height / 7f), height / 6f, paint);

                // The style switches to STROKE only after the filled shapes are drawn, because the
                // shared Paint keeps it for every later draw.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(DrawHelper.scaleToInt(width, 1080f, 60f));
                paint.setColor(config.layerColors.colors.get(1));
                // The ring is centered above and past the top-right corner, so only part of it
                // shows.
                canvas.drawCircle(width + width / 8f, -height / 10f, height / 6f, paint);
                break;
            // A color 2 band, a filled color 1 circle centered on the bottom-right corner, then a
            // stroked ring above and left of the top-left corner.
            case "multi_shapes_4":
                rect2 = new Rect(0, 0, width, width / 16);
                paint.setColor(config.layerColors.colors.get(2));
                canvas.drawRect(rect2, paint);

                paint.setColor(config.layerColors.colors.get(1));
                canvas.drawCircle(width, height, height / 6f, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(DrawHelper.scaleToInt(width, 1080f, 60f));
                paint.setColor(config.layerColors.colors.get(1));
                canvas.drawCircle(-width / 8f, -height / 10f, height / 6f, paint);
                break;
            // A color 2 band and a color 1 circle centered on the bottom-left corner, so a quarter
            // of it shows.
            case "multi_shapes_5":

                rect2 = new Rect(0, 0, width, width / 16);
                paint.setColor(config.layerColors.colors.get(2));
                canvas.drawRect(rect2, paint);

                paint.setColor(config.layerColors.colors.get(1));
                canvas.drawCircle(0, height, height / 6f, paint);
                break;
            // At 1080 by 1920 the bar spans (960, 384, 1200, 2040), starting a fifth of the way
            // down, and the color 2 circle is centered on the top-right corner.
            case "multi_shapes_1":

                rect2 = new Rect(0, 0, width, width / 16);
                paint.setColor(config.layerColors.colors.get(1));
                canvas.drawRect(rect2, paint);

                rect = new RectF(width - (height / 16f),
                        height / 5f,
                        width + (height / 16f),
                        height + (height / 16f));
                round = DrawHelper.scaleToInt(width, 1080f, 100);
                paint.setColor(config.layerColors.colors.get(3));
                canvas.drawRoundRect(rect, round, round, paint);

                paint.setColor(config.layerColors.colors.get(2));
                canvas.drawCircle(width, 0, height / 6f, paint);
                break;
        }
    }
}
