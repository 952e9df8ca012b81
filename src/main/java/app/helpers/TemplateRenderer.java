/*
 * Renders a template preview bitmap made of a background layer pattern, a coloured frame, a
 * rounded image slot with an upload hint, and headline and caption text with optional tag boxes.
 * The constructor stores the text, colours and output size. buildPreview sets the shared frame
 * settings from the frame type, measures the text, places text and frame for the value of
 * template.y, and passes the results to renderBitmap. renderBitmap draws in a fixed order:
 * background, frame, image slot, badge, then text, so each later part paints over the earlier
 * ones. State moves between methods through instance fields (textLayer, textLayout, subtitle,
 * alignment), which drawBadge may change just before the text is drawn.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.screenshot.model.ColorPair;
import app.screenshot.model.FrameInfo;
import app.screenshot.model.ModelData;
import app.screenshot.model.Template;
import app.screenshot.model.TextLayer;
import app.screenshot.model.TextOverlay;
import app.screenshot.model.TextRenderer;
import app.screenshot.model.Triangle;
import app.settings.AppSettings;
import app.util.DrawHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance renders one template at one output size. buildPreview must run before any draw
 * method that reads textLayer, textPaint or subtitle, because those fields start null and are only
 * filled there.
 */
public class TemplateRenderer {
    public Context context;

    /**
     * Output size in pixels, taken from res.x and res.y. Most offsets below are scaled from it by
     * ratios such as width/1080 or height/1920.
     */
    public int height, width;
    public TextLayer template;
    /**
     * Gradient ends for the image slot fill built in createBackground. When both are pure white,
     * the upload hint is drawn black instead of white.
     */
    public int startColor, endColor;

    public String headline = "", caption = "";
    public TextOverlay textLayer = null;
    /**
     * renderBitmap applies strokeStyle to the frame paint. STROKE outlines the frame's round rect
     * and FILL paints it solid.
     */
    public static Paint.Style strokeStyle = Paint.Style.STROKE;
    public static float strokeWidth = 2;
    public TextPaint textPaint = null;
    public StaticLayout textLayout = null;
    /**
     * Used by every StaticLayout built here, including the upload hint. drawBadge switches it to
     * ALIGN_NORMAL for any tag other than A, and nothing in this class sets it back.
     */
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float spacingMultiplier = 1.0f;
    public float spacingAdd = 1.0f;
    public boolean includePad = true;
    /**
     * Caption renderer, set by buildPreview only when the caption is non-empty. drawSubtitle has
     * no check of its own and relies on renderBitmap calling it only for a non-empty caption.
     */
    public TextRenderer subtitle;


    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so bad colour
     * strings fail here rather than while drawing. The caption text must be non-null, since
     * buildPreview calls isEmpty on it.
     */
    public TemplateRenderer(TextLayer template, Context context, ColorPair color , Point res) {
        this.template = template;
        this.context = context;
        this.height = res.y;
        this.width = res.x;
        this.headline = template.font.text;
        this.caption = this.template.descriptionStyle.text;
        this.startColor = Color.parseColor(color.startColor);
        this.endColor = Color.parseColor(color.endColor);

    }
    /**
     * Builds the headline and caption layouts, derives text and frame positions for the value of
     * template.y, and returns the bitmap from renderBitmap. Each call creates new overlay, paint
     * and layout objects, but this.alignment keeps any change that an earlier drawBadge made on
     * this instance.
     */
    public Bitmap buildPreview(){
        // A frame type that matches none of these cases leaves strokeStyle, strokeWidth and
        // AppSettings.imagePadding at whatever the previous call set. The static and global values
        // are shared across renders.
        switch (this.template.frameType) {
            case "Type A":
                strokeStyle = Paint.Style.STROKE;
                strokeWidth = 2;
                AppSettings.imagePadding=22;
                break;
            case "Type B":
                strokeStyle = Paint.Style.FILL;
                strokeWidth=2;
                AppSettings.imagePadding=22;
                break;
            case "Type C":
                strokeStyle = Paint.Style.FILL;
                strokeWidth=4;
                AppSettings.imagePadding=22;
                break;
            case "Type D":
                strokeStyle = Paint.Style.FILL;
                strokeWidth=6;
                AppSettings.imagePadding=20;
                break;
            case "Type E":
                strokeStyle = Paint.Style.STROKE;
                strokeWidth=2;
                AppSettings.imagePadding=10;
                break;
            case "Type F":
                strokeStyle = Paint.Style.FILL;
                strokeWidth=8;
                AppSettings.imagePadding=20;
                break;
            case "Type G":
                strokeStyle = Paint.Style.STROKE;
                strokeWidth=8;
                AppSettings.imagePadding=20;
                break;
            case "Type H":
                strokeStyle = Paint.Style.FILL;
                strokeWidth=8;
                AppSettings.imagePadding=20;
                break;
        }


        // Font sizes are given for a 480 px wide canvas and are scaled by width/480. At width 1080
        // the ratio is 2.25, so a font size of 20 becomes 45 px. The float divisor keeps the int
        // width from truncating the ratio.
        float sto= 480.0f;
        float widestoredratio = width/sto;
        float headlinescaledfont = widestoredratio * this.template.font.fontSize;

        this.textLayer = new TextOverlay();
        this.textLayer.text = headline;
        // The mask drops the alpha byte and %06X writes the remaining 24 bits as six hex digits.
        // 0x80FF0000 becomes "#FF0000", so the headline is always drawn fully opaque.
        String headlineColor = String.format("#%06X", (0xFFFFFF & this.template.font.color));
        this.textLayer.colors = new ColorPair(headlineColor, headlineColor);
        this.textLayer.size = headlinescaledfont;
        this.textLayer.typeface = this.template.font.typeface;

        this.textPaint = new TextPaint();
        this.textPaint.setTypeface(this.template.font.typeface);
        this.textPaint.setTextSize(this.textLayer.size);
        this.textPaint.setColor(Color.parseColor(headlineColor));

        int layoutType = this.template.y;
        // The first layout wraps the headline at the full canvas width with this.alignment. Its
        // height decides where the headline, caption and frame go.
        this.textLayout =  new StaticLayout(this.textLayer.text, this.textPaint, this.width, alignment, this.spacingMultiplier, this.spacingAdd, this.includePad );
        float textHeight = this.textLayout.getHeight();
        // For template.y 8 the layout is rebuilt at the headline's single-line measured width
        // instead of the canvas width. The height is read again because it can change with the
        // narrower box.
        if(this.template.y==8){
            int headline_label_size = (int) this.textPaint.measureText(this.textLayer.text);
            this.textLayout = new StaticLayout(this.textLayer.text, this.textPaint, headline_label_size, alignment, this.spacingMultiplier, this.spacingAdd, this.includePad);
            textHeight = this.textLayout.getHeight();

        }

        float captionHeight = 0;
        // An empty caption leaves subtitle null and captionHeight 0. Every later subtitle access
        // is guarded by a null check.
        if(!this.caption.isEmpty()) {
            TextOverlay captionOverlay = new TextOverlay();
            captionOverlay.text = this.caption;
            String captionColor = String.format("#%06X", (0xFFFFFF & this.template.descriptionStyle.color));
            captionOverlay.colors = new ColorPair(captionColor, captionColor);
            // The caption size uses the same width/480 scale as the headline, applied to the
            // description style's font size.
            captionOverlay.size = widestoredratio * this.template.descriptionStyle.fontSize;
            captionOverlay.typeface = this.template.descriptionStyle.typeface;

            this.subtitle = new TextRenderer(captionOverlay, this.width);
            this.subtitle.width = (int) this.subtitle.getMaxLineWidth();
            // captionHeight comes from a layout built after setWidth(this.width), so the caption
            // is measured at full canvas width.
            this.subtitle.setWidth(this.width);
            StaticLayout layout = this.subtitle.buildLayout();
            captionHeight = layout.getHeight();

        }else{
            this.subtitle = null;
        }



        float frameWidth = 0;
        float frameX = 0;
        float frameHeight = 0;
        float frameY = 0;
        float textX=0, textY=0;
        float subtitleY=0,subtitleX=0;

        // Vertical offsets are scaled against a 960 px tall canvas. At height 1920 the factor is
        // 2, which gives marginTop 140, marginBottom 100 and padding 80. The int casts drop any
        // fraction.
        float scaledHeight = height/960f;
        int marginTop = (int) (70 * scaledHeight);
        int marginBottom = (int) (50 * scaledHeight);
        int padding= (int) (40 * scaledHeight);

        // The layout type decides where headline, caption and image frame are placed
        switch (layoutType){
            // Text at the top, frame below it. At height 1920 the headline starts at 140 + 104 =
            // 244. The caption follows 50 px lower at that height, and the frame starts 100 px
            // below the caption, or marginTop below the headline when there is no caption.
            // frameHeight is the whole canvas height, so the frame runs past the bottom edge.
            case 0:
            case 6:
            case 1:
            case 2: {
                textY = marginTop + height/960f*52;

                if(this.subtitle!=null){
                    subtitleY = textY+textHeight+height/1920f*50;
                    frameY = subtitleY + captionHeight + height/1920f*100;
                }else{
                    frameY = textY+textHeight+marginTop;
                }

                // Type E frames are narrower, losing 85/1080 of the width instead of 25/1080. At
                // width 1080 that is 995 px against 1055 px.
                if(this.template.frameType.equals("Type E")){
                    frameWidth = width - (width/1080f*85);
                }else {
                    frameWidth = width - (width / 1080f * 25);
                }

                // frameX starts at a quarter of the width. Layout 1 keeps it there. Layout 2 moves
                // it a full width further left, to -810 at width 1080, so most of the frame lies
                // off the left edge. Every other value here centres it: at width 1080 with
                // frameWidth 1055, frameX is 540 - 527.5 = 12.5.
                float halfWidth = width/2f;
                frameX = halfWidth - halfWidth/2;
                if(layoutType==2){
                    frameX = frameX - width;
                }else if(layoutType!=1){
                    frameX = halfWidth - frameWidth/2;
                }
                frameHeight = this.height;
                break;
            }

            case 3:
            case 4:
            case 5:
            case 7: {
                // Text at the bottom, frame above it. With a caption, the caption ends
                // marginBottom above the bottom edge and the headline sits above it. The gap is
                // marginTop divided by five times the 960-based scale: 140 / 10 = 14 px at height
                // 1920. Without a caption, the headline ends marginTop above the bottom.
                if(this.subtitle!=null){
                    subtitleY = this.height-captionHeight-marginBottom;
                    textY = subtitleY - textHeight-marginTop/(height/960f*5);
                }else{
                    textY=this.height-textHeight-marginTop;
                }
                // frameY is negative, so the frame starts above the canvas and ends above the
                // headline. At height 1920, with no caption and textHeight 100: textY = 1920 - 100
                // - 140 = 1680, and frameY = -(1920 - (1680 - 70)) = -310. With frameHeight 1920 -
                // 80 = 1840, the frame ends at 1530.
                frameY = -(this.height-(textY-(marginTop/2)));

                if(this.template.frameType.equals("Type E")){
                    frameWidth = width-(width/1080f*50);
                }else {
                    frameWidth = width - (width / 1080f * 25);
                }

                // The frame is centred by default. Layout 4 starts it at a quarter of the width.
                // Layout 5 moves it a further frame width left, to 270 - 1055 = -785 at width
                // 1080, so only its last 270 px are on the canvas.
                float halfWidth = width/2f;
                frameX = halfWidth-(frameWidth/2);
                if(layoutType==4){
                    frameX = halfWidth - halfWidth/2;
                }else if(layoutType==5){
                    frameX = halfWidth - halfWidth/2 - frameWidth;
                }
                frameHeight = this.height-padding;

                break;
            }

            case 8: {
                // Text containing Arabic is placed from the right edge: its layout is as wide as the
                // text, so x is the width left of it, less the scaled dp margin.
                if(AppUtils.containsArabic(this.textLayer.text)){
                    textX = this.textPaint.measureText(this.textLayer.text);
                    textX=(width-      (int)textX - AppUtils.dpToPx(((int)(20 * ((float) width/1080))),context));
                }else{
                    // Other text starts that same scaled margin in from the left edge, so
                    // template.y 8 sets the headline against one side rather than centring it.
                    textX  = AppUtils.dpToPx(((int)(20 * ((float) width/1080))),context);
                }

                if(this.subtitle != null){

                    // The caption layout is narrowed to its own single-line measured width, as the
                    // headline's layout was for template.y 8, so the x values below position the
                    // text box itself.
                    int max = (int)this.subtitle.paint.measureText(this.subtitle.overlay.text);
                    this.subtitle.setWidth(max);

                    // The caption's y comes from DrawHelper.scaledOffset, with height against
                    // 1920, amount 50, and a base of height minus captionHeight. The headline's
                    // base below is subtitleY less the headline height, so the headline is placed
                    // relative to the caption's top.
                    subtitleY = DrawHelper.scaledOffset(this.height, 1920, 50, this.height-captionHeight);

                    // An Arabic caption is set against the right edge with the same scaled margin
                    // as an Arabic headline.
                    if(AppUtils.containsArabic(this.subtitle.overlay.text)){
                        int max2 = (int)this.subtitle.paint.measureText(this.subtitle.overlay.text);
                        subtitleX=(width-      max2  - AppUtils.dpToPx(((int)(20 * ((float) width/1080))),context));
                    }else{
                        subtitleX = AppUtils.dpToPx(((int)(20 * ((float) width/1080))),context);
                    }

                    textY  = DrawHelper.scaledOffset(this.height, 1920, 100, (subtitleY-textHeight));

                }else{

                    textY  = DrawHelper.scaledOffset(this.height, 1920, 100, (this.height-textHeight));

                }

                // The frame matches the canvas in size but starts at the horizontal centre, so
                // only its left half is on the canvas. frameY 0 aligns it with the top edge.
                frameWidth = width;
                frameX = (float) width/2;
                frameHeight = this.height;
                frameY = 0;
                break;
            }

            case 9:
            case 10: {
                // Layouts 9 and 10 put the text at the bottom as the previous group does, but with
                // a full marginTop between headline and caption. renderBitmap draws no headline,
                // caption or badge for these two values.
                if(this.subtitle!=null){
                    this.subtitle.setWidth(width);
                    subtitleY = this.height-captionHeight-marginBottom;
                    textY = subtitleY-textHeight-marginTop;
                }else{
                    textY=this.height-textHeight-marginTop;
                }
                // Layout 9's frame is canvas-sized and shifted left by half the width, so only its
                // right half shows. Layout 10 shrinks the frame by AppUtils.dpToPx(padding) in
                // each dimension and centres it both ways.
                if(layoutType==9){
                    frameWidth = width;
                    frameX = -(frameWidth/2);
                    frameHeight = this.height;
                    frameY = 0;
                }else{
                    frameWidth = width - AppUtils.dpToPx(padding, context);
                    frameX = width/2f - frameWidth/2;
                    frameHeight = this.height - AppUtils.dpToPx(padding, context);
                    frameY = this.height/2f - frameHeight/2;
                }
                break;
            }

            case 11: {
                // Headline at the top, 100 px down at height 1920, with the frame centred in the
                // space between the text block's bottom and the canvas bottom. At height 1920,
                // with no caption and textHeight 100: frameBottom = 100 + 100 + 100 = 300 and
                // frameHeight = 1920 - 300 - 100 = 1520. frameY = (100 + 100 + 1920)/2 - 760 =
                // 300, so the frame spans 300 to 1820.
                textY = 50 * scaledHeight;
                float frameBottom;
                if(this.subtitle!=null){
                    subtitleY = marginTop/(scaledHeight*5) + (textY+textHeight);
                    frameBottom = subtitleY+captionHeight+marginBottom;
                }else{
                    frameBottom = textY+textHeight+marginBottom;
                }
                // The frame width comes from DrawHelper.scaledOffset on width against 640, with
                // amount 100 and base width. The frame is then centred horizontally.
                frameWidth = DrawHelper.scaledOffset(width, 640, 100, width);
                frameX = width/2f - frameWidth/2;
                frameHeight = this.height-frameBottom-marginBottom;
                if(this.subtitle!=null){
                    frameY = (captionHeight+subtitleY+this.height)/2f - frameHeight/2;
                }else{
                    frameY = (textHeight+textY+this.height)/2f - frameHeight/2;
                }
                break;
            }

            case 12:
            case 13: {
                // Text at the top, with marginTop used for every gap: above the headline, between
                // headline and caption, and after the last text line. At height 1920, with no
                // caption and textHeight 100: textY is 140, frameBottom 380, and frameHeight 1920
                // - 380 - 140 = 1400. frameY = (100 + 140 + 1920)/2 - 700 = 380, so the frame
                // starts right after that gap.
                textY=marginTop;
                float frameBottom;
                if(this.subtitle!=null){
                    subtitleY = textY+textHeight+textY;
                    frameBottom = subtitleY+captionHeight+textY;
                }else {
                    frameBottom = textY+textHeight+textY;
                }

                // The frame is canvas-wide. Layout 12 starts it at the centre, so its left half
                // shows on the right side. Layout 13 starts it half a width left of the canvas, so
                // its right half shows on the left side.
                frameWidth = width;
                if(layoutType==12){
                    frameX = frameWidth/2;
                }else{
                    frameX = -(frameWidth/2);
                }

                frameHeight = this.height-frameBottom-textY;

                if(this.subtitle==null) {
                    frameY = (textHeight+textY+this.height)/2f-(frameHeight/2);
                }else{
                    frameY = (captionHeight+subtitleY+this.height)/2f-(frameHeight/2);
                }
                break;
            }
            // Any other template.y leaves every text position, frame position and frame size at 0.
            default:
                break;
        }




        // Only a caption gets a position. Without one, subtitle is null and the computed subtitle
        // coordinates go unused.
        if(this.subtitle!=null) {
            PointF t = new PointF(subtitleX, subtitleY);
            this.subtitle.overlay.position = t;
        }


        // textX is only set for template.y 8. Other layouts put the headline box at x 0 and rely
        // on its full-width centred layout to centre the text.
        PointF textpoint = new PointF(textX, textY);
        this.textLayer.position = textpoint;

        FrameInfo frameInfo = new FrameInfo();

        frameInfo.height = frameHeight;
        // size becomes the frame stroke width in renderBitmap. It is width/1080 × 18.62: 18.62 px
        // at width 1080 and about 8.3 px at width 480.
        frameInfo.size = width/1080.0f * 18.62f;
        frameInfo.width = frameWidth;
        // The frame origin is truncated toward zero to whole pixels, so 12.5 becomes 12 and -310.5
        // becomes -310.
        frameInfo.position = new Point((int) frameX, (int) frameY);


        // renderBitmap reads bgColor and rotation from this object through its parameter named
        // template, which shadows the field. The other template values it reads come from
        // this.template.
        Template config = new Template(this.template.backgroundColor ,this.textLayer, frameInfo, this.template.rotation);
        Bitmap bmp = renderBitmap(this.width, this.height, config, textLayer, frameInfo);
        return bmp;


    }

    /**
     * Paints the rects as GradientDrawables of the given shape. With background set, a
     * canvas-sized rectangle in colour 0 comes first and the rects take colours 1 onwards. Without
     * it, they take colours from 0. layerColors.colors needs one entry per rect, plus one when
     * background is set, or get throws IndexOutOfBoundsException.
     */
    public final void drawRects(Canvas canvas, List<Rect> rects, int shape, boolean background){
        int i=0;

        List<Drawable> drawables= new ArrayList<>();
        if(background){
            GradientDrawable backGradient = new GradientDrawable();
            backGradient.setBounds(0,0,canvas.getWidth(), canvas.getHeight());
            backGradient.setShape(GradientDrawable.RECTANGLE);
            backGradient.setColor(this.template.layerColors.colors.get(0));
            drawables.add(backGradient);
            i=1;
        }else{
            i=0;
        }

        for (Rect r:rects
        ) {
            GradientDrawable rectdrawable = new GradientDrawable();
            rectdrawable.setBounds(r.left, r.top, r.right, r.bottom);
            rectdrawable.setShape(shape);
            rectdrawable.setColor(this.template.layerColors.colors.get(i));
            i++;
            drawables.add(rectdrawable);
        }


        // The drawables go to DrawHelper.drawLayers as an array in the order they were added,
        // background first.
        Drawable drawArray[] = new Drawable[drawables.size()];
        for (i=0; i<drawables.size(); i++){
            drawArray[i]=drawables.get(i);
        }
        DrawHelper.drawLayers(drawArray, canvas);

    }

    /**
     * Fills each triangle with the colour at its list index, so n triangles use colours 0 to n-1.
     * Each drawPath paints over the previous ones, so later list entries end up on top.
     */
    public final void drawTriangles(Canvas canvas, List<Triangle> triangles){
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        int i=0;
        // One Path is reused for every triangle. Resetting it after each draw keeps the next
        // triangle from redrawing the earlier outlines in its own colour.
        Path path = new Path();

        for (Triangle t:triangles
             ) {
            paint.setColor(this.template.layerColors.colors.get(i));
            path.moveTo(t.a.x, t.a.y);
            path.lineTo(t.b.x, t.b.y);
            path.lineTo(t.c.x, t.c.y);
            path.lineTo(t.a.x, t.a.y);

            i++;
            canvas.drawPath(path, paint);
            path.reset();

        }

    }

    /**
     * Floods the whole canvas with colour 0, then fills the triangle a-b-c with colour 1,
     * replacing whatever the canvas held before.
     */
    public final void drawTriangle(Canvas canvas,  Point a, Point b,Point c ){
        canvas.drawColor(this.template.layerColors.colors.get(0));
        Paint PAINT= new Paint();
        PAINT.setColor(this.template.layerColors.colors.get(1));
        PAINT.setStyle(Paint.Style.FILL);
        PAINT.setAntiAlias(true);

        Path path = new Path();

        path.moveTo(a.x, a.y);
        path.lineTo(b.x, b.y);
        path.lineTo(c.x, c.y);
        path.lineTo(a.x, a.y);


        canvas.drawPath(path, PAINT);
    }


    /**
     * Clips bmp to a rounded rectangle with corner radius round, and draws it rotated by
     * template.rotation around its centre. An upload hint is overlaid on it. bmp is recycled here, so
     * callers must not use it afterwards.
     */
    public final void drawImageSlot(Canvas canvas, Bitmap bmp, FrameInfo frameInfo, int round) {
        // The slot bitmap matches bmp's size. A rounded rect is drawn opaque first, then SRC_IN
        // keeps bmp's pixels only where that rect was drawn, which leaves the corners transparent.
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundrect = round;
        c.drawRoundRect(rectF, roundrect, roundrect, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(bmp, 0, 0, paint);

        bmp.recycle(); // important

        // By default the slot is centred in the frame. For a 1055 × 1840 frame at (12, -310) and a
        // 959 × 1552 slot: x = 527.5 - 479.5 + 12 = 60 and y = 920 - 776 - 310 = -166.
        float x = (frameInfo.width / 2f) - (output.getWidth() / 2f) + (float) frameInfo.position.x;
        float y = (frameInfo.height / 2f) - (output.getHeight() / 2f) + (float) frameInfo.position.y;

        // Vertical offsets are scaled against a 1920 px tall canvas, so the default marginTop is
        // 37 px at that height. Type C replaces it with AppUtils.dpToPx(7) plus half a pixel.
        float scaledHeight = height/1920f;
        float marginRight = AppUtils.dpToPx(10, this.context);
        float marginTop = 37 * scaledHeight;
        if(this.template.frameType.equals("Type C")){
            marginTop = 0.5f + (AppUtils.dpToPx(7, this.context));
        }

        // Frame types with a case pin the slot at a fixed offset from the frame's top-left corner
        // instead of centring it. At 1080 × 1920, insetX is dpToPx(10) + 48. insetY is the same as
        // insetX for Type A and B, 144 for Type D, 96 plus Type C's marginTop for Type C, and 240
        // + 37 for Type F, G and H.
        float insetX = 0, insetY = 0;
        switch (this.template.frameType){
            case "Type F":
            case "Type G":
            case "Type H":
                // For Type C, F, G and H the inset applies only when template.rotation (the rotation
                // angle) is 0. A rotated slot stays centred.
                if(this.template.rotation==0) {

                    insetX = marginRight + (int) (width/1080f * 48);
                    insetY = (int) (height/1920f * 240) + marginTop;
                }
                break;

            case "Type A":
            case "Type B":
                insetX = marginRight + (int) (width/1080f * 48);
                insetY = insetX;
                break;
            case "Type C":
                if(this.template.rotation==0) {
                    insetX = marginRight + (int) (width/1080f * 48);
                    insetY = (int) (height/1920f * 96) + marginTop;
                }
                break;
            case "Type D":
                insetX = marginRight + (int) (width/1080f * 48);
                insetY = (int) (height/1920f * 144);
                break;

        }



        // A zero insetX means no case set an inset: Type E, or a rotated Type C, F, G or H. In
        // that case the centred x and y computed above are kept.
        if(insetX !=0) {
            x = (int) (frameInfo.position.x + insetX);
            y = (int) (frameInfo.position.y + insetY);
        }

        // setRotate turns the slot about its own centre, and postTranslate then moves it. A
        // rotation therefore leaves the slot's centre where an unrotated slot would have it.
        Matrix matrix = new Matrix();
        matrix.setRotate(this.template.rotation, output.getWidth()  / 2f, output.getHeight() / 2f);
        matrix.postTranslate(x, y); // position


        canvas.drawBitmap(output, matrix, null);


        // Vertical range in which the upload hint is centered
        float uploadTop = 0;
        float uploadBottom = this.height;

        // For template.y 10 to 13 the hint is centred over the slot's own height. For 3, 4 and 5
        // it is centred over the span from the canvas top to the slot's bottom. For every other
        // value it is centred from the slot's top to the canvas bottom.
        if (this.template.y == 13 || this.template.y == 10 || this.template.y == 11 || this.template.y == 12) {
            uploadBottom = output.getHeight() + y;
            uploadTop = y;
        } else if (this.template.y == 3 || this.template.y == 4 || this.template.y == 5) {
            uploadBottom = output.getHeight() + y;
        }else{
            uploadTop = y;
        }


        // The hint text is 155 px at width 1080, scales linearly with width, and is truncated to a
        // whole pixel.
        final float text_size = (int) (155 * ((float) width/1080));
        TextPaint textPaintx = new TextPaint();
        textPaintx.setTypeface(this.template.font.typeface);
        // The text is black only when both slot gradient ends are exactly Color.WHITE. Any other
        // pair gets white text.
        int color = this.startColor== Color.WHITE && this.endColor ==Color.WHITE? Color.BLACK: Color.WHITE;
        textPaintx.setTextSize(text_size);
        textPaintx.setColor(color);
        // The hint wraps within the slot width and uses this.alignment as it stands. Within one
        // renderBitmap call, drawBadge has not yet changed it at this point.
        StaticLayout textUpload = new StaticLayout("UPLOAD\nYOUR\nIMAGE", textPaintx, output.getWidth(), this.alignment, this.spacingMultiplier, this.spacingAdd, this.includePad );
        canvas.save();
        float offsetY = (uploadTop + uploadBottom) / 2.0f - textUpload.getHeight() / 2.0f;
        // For template.y 6, 7, 8 and 9 the hint is anchored at the slot's top-left corner instead
        // of being centred vertically. save and restore keep this translate and rotate from
        // affecting later drawing on the canvas.
        if (this.template.y==7 || this.template.y==6 || this.template.y==8|| this.template.y==9) {
            canvas.translate(x, y);
        }  else {
            canvas.translate(x, offsetY);
        }
        canvas.rotate(this.template.rotation, output.getWidth()  / 2f, output.getHeight() / 2f);
        textUpload.draw(canvas);
        canvas.restore();
        output.recycle();

}
    /**
     * Builds the caption layout only at draw time, after drawBadge has had its chance to change
     * the caption's alignment and overlay position. It then draws at getTextX and getTextY.
     * subtitle must be non-null here.
     */
    public final void drawSubtitle(Canvas canvas){
        canvas.save();
        canvas.translate(this.subtitle.getTextX(), this.subtitle.getTextY());
        StaticLayout layout = subtitle.buildLayout();
        layout.draw(canvas);
        canvas.restore();
    }



    /**
     * Draws the given layout with its top-left corner at the overlay's position. renderBitmap
     * passes the textLayout field after drawBadge has run, so a layout that drawBadge rebuilt for
     * a tag other than A is the one drawn.
     */
    public final void drawTextLayer(Canvas canvas, TextOverlay textLayer, StaticLayout textLayout) {
        canvas.save();
        canvas.translate(textLayer.position.x, textLayer.position.y);
        textLayout.draw(canvas);
        canvas.restore();

    }
    /**
     * Draws the whole preview onto a new width × height ARGB_8888 bitmap in layers: background
     * pattern or fill, frame, image slot with upload hint, then badge and text. width and height
     * shadow the fields, and buildPreview passes the same values.
     */
    public final Bitmap renderBitmap(int width, int height, Template template, TextOverlay headlineOverlay, FrameInfo frameInfo){
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);


        // layerColors selects a background pattern by its type string. A type with no case draws
        // nothing here, leaving the bitmap transparent under the frame.
        if(this.template.layerColors!=null) {
            ModelData md = this.template.layerColors;
            switch (md.type) {
                case "normal": {
                    // The split sits five eighths of the way down. At height 1920 it is 960 +
                    // (1920 - 960)/4 = 1200, so colour 0 covers 0 to 1200 and colour 1 covers 1200
                    // to 1920.
                    int w = canvas.getHeight()/2;
                    int ww=  ((int) canvas.getHeight() - w)/4 + w;
                    Rect rect1 =new Rect();
                    Rect rect2 = new Rect();

                    rect1.left=0 ;
                    rect1.top=0;
                    rect1.right=canvas.getWidth() ;
                    rect1.bottom=ww;

                    rect2.left=0 ;
                    rect2.top=ww;
                    rect2.right=canvas.getWidth() ;
                    rect2.bottom=canvas.getHeight() ;

                    ArrayList<Rect> rects = new ArrayList<>();
                    rects.add(rect1);
                    rects.add(rect2);
                    drawRects(canvas, rects,GradientDrawable.RECTANGLE,false );
                    break;
                }
                // Colour 0 covers the whole canvas. Colour 1 then fills the left half below the
                // same five-eighths split.
                case "1": {
                    int halfHeight = canvas.getHeight()/2;
                    int splitY=  ((int) canvas.getHeight() - halfHeight)/4 + halfHeight;

                    Rect rect11 =new Rect();
                    Rect rect12 = new Rect();

                    rect11.left=0 ;
                    rect11.top=0;
                    rect11.right=canvas.getWidth() ;
                    rect11.bottom=canvas.getHeight() ;

                    rect12.left=0 ;
                    rect12.top=splitY;
                    rect12.right=canvas.getWidth()/2 ;
                    rect12.bottom=canvas.getHeight() ;
                    ArrayList<Rect> rects23 = new ArrayList<>();
                    rects23.add(rect11);
                    rects23.add(rect12);

                    drawRects(canvas, rects23,GradientDrawable.RECTANGLE,false );

                    break;
                }
                // Same as "1", but the colour 1 block is the right half.
                case "2": {
                    int scaledw23 = canvas.getHeight()/2;
                    int scaledww3=  ((int) canvas.getHeight() - scaledw23)/4 + scaledw23;
                    Rect rect13 =new Rect();
                    Rect rect14 = new Rect();


                    rect13.left=0 ;
                    rect13.top=0;
                    rect13.right=canvas.getWidth() ;
                    rect13.bottom=canvas.getHeight() ;

                    rect14.left=canvas.getWidth()/2 ;
                    rect14.top=scaledww3;
                    rect14.right=canvas.getWidth() ;
                    rect14.bottom=canvas.getHeight() ;

                    ArrayList<Rect> rect = new ArrayList<>();
                    rect.add(rect13);
                    rect.add(rect14);

                    this.drawRects(canvas, rect,GradientDrawable.RECTANGLE,false );

                    break;
                }
                // Two halves side by side: left in colour 0, right in colour 1.
                case "3": {
                    Rect rect17 =new Rect();
                    Rect rect18 = new Rect();

                    rect17.left=0 ;
                    rect17.top=0;
                    rect17.right=canvas.getWidth()/2 ;
                    rect17.bottom=canvas.getHeight() ;

                    rect18.left=canvas.getWidth()/2 ;
                    rect18.top=0;
                    rect18.right=canvas.getWidth() ;
                    rect18.bottom=canvas.getHeight();

                    ArrayList<Rect> rect2345 = new ArrayList<>();
                    rect2345.add(rect17);
                    rect2345.add(rect18);
                    drawRects(canvas, rect2345,GradientDrawable.RECTANGLE,false);
                    break;
                }
                // Background in colour 0, then two ovals that extend past the canvas. The colour 1
                // oval is centred on the left edge just below the top corner. The colour 2 oval
                // starts at mid width, five eighths down, and reaches twice the canvas size, so
                // only its upper-left part shows.
                case "4": {

                    int scalew = canvas.getHeight()/2;
                    int scaledw234=  ((int) canvas.getHeight() - scalew)/4 + scalew;

                    Rect rect152 =new Rect();
                    Rect rect152data = new Rect();

                    rect152.left=-(canvas.getWidth()/2) ;
                    rect152.top=-(canvas.getHeight()/4) ;
                    rect152.right=canvas.getWidth()/2 ;
                    rect152.bottom=canvas.getHeight()/3 ;

                    rect152data.left=canvas.getWidth()/2 ;
                    rect152data.top=scaledw234;
                    rect152data.right=canvas.getWidth()*2 ;
                    rect152data.bottom=canvas.getHeight()*2 ;

                    ArrayList<Rect> rectV4 = new ArrayList<>();
                    rectV4.add(rect152);
                    rectV4.add(rect152data);
                    drawRects(canvas, rectV4,GradientDrawable.OVAL,true);



                    break;
                }

                // Background in colour 0 and one colour 1 oval, twice the canvas width and centred
                // on it. It runs from an eighth of the height above the top to halfway down, so
                // its lower curve crosses the upper half.
                case "5": {

                    Rect rect182data =new Rect();
                    rect182data.left=-(canvas.getWidth()/2) ;
                    rect182data.top=-(canvas.getHeight()/8) ;
                    rect182data.right=canvas.getWidth()+(canvas.getWidth()/2) ;
                    rect182data.bottom=(canvas.getHeight()/4)*2 ;



                    ArrayList<Rect> rectV18 = new ArrayList<>();
                    rectV18.add(rect182data);
                    this.drawRects(canvas, rectV18,GradientDrawable.OVAL,true);


                    break;
                }

                // Same vertical band as "5", but it only spans from half a width left of the
                // canvas to the middle, so the visible part is centred on the left edge in the
                // upper half.
                case "6": {

                    Rect rect192data =new Rect();

                    rect192data.left=-(canvas.getWidth()/2) ;
                    rect192data.top=-(canvas.getHeight()/8) ;
                    rect192data.right=canvas.getWidth()/2 ;
                    rect192data.bottom=(canvas.getHeight()/4)*2;
                    ArrayList<Rect> rect = new ArrayList<>();
                    rect.add(rect192data);
                    drawRects(canvas, rect,GradientDrawable.OVAL,true);
                    break;
                }

                // A colour 1 oval centred on the left edge and slightly taller than the canvas, so
                // half an ellipse bulges in from the left over colour 0.
                case "7": {


                    Rect rect202data =new Rect();

                    rect202data.left=-(canvas.getWidth()/2) ;
                    rect202data.top=-(canvas.getHeight()/16) ;
                    rect202data.right=canvas.getWidth()/2 ;
                    rect202data.bottom=canvas.getHeight()+(canvas.getHeight()/16) ;
                    ArrayList<Rect> rectgsdrgsd = new ArrayList<>();
                    rectgsdrgsd.add(rect202data);
                    drawRects(canvas,rectgsdrgsd,GradientDrawable.OVAL,true);
                    break;
                }

                // A triangle from the bottom-left corner to the bottom-right corner and up to the
                // middle of the right edge, in colour 1 over colour 0 (drawTriangle floods the
                // canvas first).
                case "triangle_1": {

                    int a2y = height;
                    Point a2 = new Point(0, a2y);

                    int b2x = width;
                    int b2y = height;
                    Point b2 = new Point(b2x, b2y);

                    int c2x = width;
                    int c2y = height/2;
                    Point c2 = new Point(c2x, c2y);
                    drawTriangle(canvas, a2, b2,c2 );
                    break;
                }
                // A diagonal split that puts the lower-right half of the canvas in colour 1.
                case "triangle_2": {

                    int aTy = height;
                    Point aT = new Point(0, aTy);

                    int bTx = width;
                    int bTy = height;
                    Point bT = new Point(bTx, bTy);

                    int cTx = width;
                    int cTy = 0;
                    Point cT = new Point(cTx, cTy);
                    drawTriangle(canvas, aT, bT,cT );
                    break;
                }
                // A small triangle at the top right, running from the top edge's midpoint to the
                // top-right corner and down a quarter of the height.
                case "triangle_3": {

                    int a1x = width/2;
                    int a1y = 0;
                    Point a1 = new Point(a1x, a1y);

                    int b1x = width;
                    int b1y = 0;
                    Point b1 = new Point(b1x, b1y);

                    int c1x = width;
                    int c1y = height/4;
                    Point c1 = new Point(c1x, c1y);
                    drawTriangle(canvas, a1, b1,c1 );
                    break;
                }

                // Five triangles hang from y -2, just above the top edge, all centred on the
                // middle, with tips at 1.5, 1, 0.75, 0.5 and 0.25 times the height. They are
                // listed largest first, so the largest takes colour 0 and is drawn under the rest,
                // and the smallest takes colour 4 on top. layerColors.colors needs at least five
                // entries.
                case "triangle_4":
                case "triangle_5": {

                    Point tri2a1 = new Point(width/2 - (width/4), -2);
                    Point tri2a2 = new Point(width/2 + (width/4), -2);
                    Point tri2a3 = new Point(width/2, height/4);
                    Triangle tri2a = new Triangle(tri2a1,tri2a2,tri2a3);


                    Point tri2d1 = new Point(width/2 - (width/2), -2);
                    Point tri2d2 = new Point(width/2 + (width/2), -2);
                    Point tri2d3 = new Point(width/2, height/2);
                    Triangle tri2d = new Triangle(tri2d1,tri2d2,tri2d3);

                    Point tri3d1 = new Point(width/2 - width, -2);
                    Point tri3d2 = new Point(width/2 + width, -2);
                    Point tri3d3 = new Point(width/2, (height/2) + (height/4));
                    Triangle tri3d = new Triangle(tri3d1,tri3d2,tri3d3);

                    Point p4da = new Point(width/2 - (width*2), -2);
                    Point p4d = new Point(width/2 + (width*2), -2);
                    Point p4db = new Point(width/2, (height/2) + (height/2));
                    Triangle tip4 = new Triangle(p4da,p4d,p4db);

                    Point p5da = new Point(width/2 - (width*2), -2);
                    Point p5d = new Point(width/2 + (width*2), -2);
                    Point p5db = new Point(width/2, (height/2) + (height));
                    Triangle p5 = new Triangle(p5da,p5d,p5db);

                    ArrayList<Triangle> tritrangle = new ArrayList<>();
                    tritrangle.add(p5);
                    tritrangle.add(tip4);
                    tritrangle.add(tri3d);
                    tritrangle.add(tri2d);
                    tritrangle.add(tri2a);


                    // Mirror the triangles so they point up from the bottom edge
                    if(this.template.layerColors.type.equals("triangle_5")){
                        // Mirroring maps each tip y to height minus y, and both base points to
                        // height + 2. A quarter-height tip moves to three quarters of the height,
                        // and the largest tip, at 1.5 × height, moves to -0.5 × height.
                        int y = height+2;

                        for (Triangle t: tritrangle
                        ) {

                            t.c.y = height-t.c.y;
                            t.b.y = y;
                            t.a.y = y;

                        }

                    }

                    drawTriangles(canvas, tritrangle);

                    break;
                }

                // The same five-step nest turned sideways. The bases stand at x -2 along the left
                // edge, and the tips at the vertical middle reach 0.25, 0.5, 0.75, 1 and 1.5 times
                // the width. The largest is listed first and takes colour 0.
                case "triangle_6":
                case "triangle_7": {

                    Point tri3a = new Point(-2, (height/2) - (height/4));
                    Point tri3b = new Point(-2, (height/2) + (height/4));
                    Point tri3c = new Point(width/4, height/2);
                    Triangle tri3 = new Triangle(tri3a,tri3b,tri3c);


                    Point tri4d1 = new Point(-2, 0);
                    Point tri4d2 = new Point(-2, height);
                    Point tri4d3 = new Point(width/2, height/2);
                    Triangle tri_4 = new Triangle(tri4d1,tri4d2,tri4d3);

                    Point tri5a = new Point(-2, (height/2) - (height));
                    Point tri5b = new Point(-2, (height/2) + (height));
                    Point tri5c = new Point(width/2 + (width/4), height/2);
                    Triangle tri5 = new Triangle(tri5a,tri5b,tri5c);

                    Point tip6da = new Point(-2, (height/2) - (height*2));
                    Point tip6d = new Point(-2, (height*2) + (height/2));
                    Point tip6db = new Point(width, height/2);
                    Triangle t6 = new Triangle(tip6da,tip6d,tip6db);

                    Point tip5da = new Point(-2, (height/2) - (height*2));
                    Point tip5d = new Point(-2, (height*2) + (height/2));
                    Point tip5db = new Point(width/2 + width, height/2);
                    Triangle p5d = new Triangle(tip5da,tip5d,tip5db);



                    ArrayList<Triangle> tritrangles = new ArrayList<>();

                    tritrangles.add(p5d);
                    tritrangles.add(t6);
                    tritrangles.add(tri5);
                    tritrangles.add(tri_4);
                    tritrangles.add(tri3);

                    // Mirror the triangles so they point in from the right edge
                    if(this.template.layerColors.type.equals("triangle_7")){
                        // Mirroring sets each tip x to width minus x and the bases to width + 2.
                        // The tip at a quarter width moves to three quarters, and the widest tip
                        // lands at -0.5 × width.
                        int x = width+2;

                        for (Triangle t: tritrangles
                        ) {

                            t.c.x = width-t.c.x;
                            t.b.x = x;
                            t.a.x = x;

                        }

                    }

                    drawTriangles(canvas, tritrangles);
                    break;
                }
                // Four vertical stripes, each a quarter of the width, passed to
                // DrawHelper.addWithColor with colours 0 to 3. Its return value becomes the next
                // right edge, and the current right edge becomes the next left.
                case "multi_rect_type_line_4": {
                    List<Drawable> stripeShapes= new ArrayList<>();

                    int stripeWidth = width/4;
                    int h = height;
                    int rectLeft = 0;
                    int rectRight = stripeWidth;

                    for(int i = 0; i < 4; i++) {
                        GradientDrawable r = DrawHelper.createShape(rectLeft, 0, rectRight, h, GradientDrawable.RECTANGLE);
                        rectLeft = rectRight;
                        rectRight = DrawHelper.addWithColor(this.template.layerColors.colors.get(i), r,stripeShapes,r,rectRight,stripeWidth);
                    }

                    Drawable[] stripeLayers = new Drawable[stripeShapes.size()];
                    for (int i2 = 0; i2 < stripeShapes.size(); i2++)
                    {
                        stripeLayers[i2] = stripeShapes.get(i2);
                    }
                    DrawHelper.drawLayers(stripeLayers, canvas);
                    break;
                }

                // A grid of 5 cells across and 10 rows, stroked in colour 1 over a colour 0 fill.
                // Each horizontal step is a fifth of the width plus 8 scaled px, and each row is a
                // tenth of the height plus 8 scaled px. At 1080 × 1920 that gives 224 px steps and
                // 200 px rows.
                case "multi_rect_stroke": {

                    List<Drawable> strokeCells= new ArrayList<>();
                    canvas.drawColor(this.template.layerColors.colors.get(0));
                    int strokeCellWidth = width/5;
                    int strokeCellStep = Math.round(width/1080f * 8) + strokeCellWidth;

                    int rectHeight = Math.round(height/1920f * 8) + height/10;

                    int top = DrawHelper.scaleToInt(height, 1920, -4);
                    int left = DrawHelper.scaleToInt(width, 1080, -4);
                    int bottom = rectHeight;

                    // Each row restarts at the scaled -4 left edge. Its top moves to the previous
                    // bottom and its bottom grows by one row height, so at height 1920 the tenth
                    // row ends at 10 × 200 = 2000, past the canvas.
                    for(int cellRow = 0; cellRow < 10; cellRow++) {
                        int cellRight = strokeCellStep;
                        for(int i = 0; i < 5; i++) {
                            GradientDrawable r = DrawHelper.createShape(left, top, cellRight, bottom, GradientDrawable.RECTANGLE);
                            left = cellRight;
                            int cellStroke = DrawHelper.scaleToInt(width, 1080, 3);
                            r.setStroke(cellStroke,  this.template.layerColors.colors.get(1));
                            cellRight = DrawHelper.addWithColor(this.template.layerColors.colors.get(0), r,strokeCells,r,left,strokeCellStep);
                        }
                        left = DrawHelper.scaleToInt(width, 1080, -4);
                        top = bottom;
                        bottom = bottom + rectHeight;
                    }

                    Drawable[] cellLayers = new Drawable[strokeCells.size()];
                    for (int i = 0; i < strokeCells.size(); i++)
                    {
                        cellLayers[i] = strokeCells.get(i);
                    }
                    DrawHelper.drawLayers(cellLayers, canvas);

                    break;
                }

                // A 5 by 10 grid of cells, each a fifth of the width by a tenth of the height, in
                // colour 0 with alpha values 1 and 50 in turn through AppUtils.adjustAlpha. The
                // toggle carries on across rows, and each row has an odd number of cells. Rows
                // therefore alternate 1, 50, 1, 50, 1 and 50, 1, 50, 1, 50, which makes a
                // checkerboard.
                case "rect_alpha": {
                    List<Drawable> alphaCells= new ArrayList<>();
                    int alphaCellWidth = width/5;
                    int alphaCellHeight =height/10;
                    int cellBottom = alphaCellHeight;
                    int rowLeft = 0;
                    int cellTop = 0;
                    int cellAlpha = 1;
                    for(int i = 0; i < 10; i++) {

                        int cellRight=alphaCellWidth;
                        int cellLeft = rowLeft;

                        for(int i2 = 0; i2 < 5; i2++) {
                            GradientDrawable alphaCell = DrawHelper.createShape(cellLeft, cellTop, cellRight, cellBottom, GradientDrawable.RECTANGLE);
                            alphaCell.setColor(AppUtils.adjustAlpha(this.template.layerColors.colors.get(0), cellAlpha));
                            alphaCells.add(alphaCell);
                            // cellRight grows by one cell width and cellLeft follows it, so cell k
                            // of a row spans k × width/5 to (k + 1) × width/5. At width 1080 each
                            // cell is 216 px wide.
                            cellRight= cellRight+alphaCellWidth;
                            cellLeft = cellRight - alphaCellWidth;
                            if(cellAlpha==1){
                                cellAlpha=50;
                            }else{
                                cellAlpha=1;
                            }
                        }
                        cellTop = cellBottom;
                        cellBottom = cellBottom + alphaCellHeight;

                    }

                    Drawable[] cellLayers = new Drawable[alphaCells.size()];
                    for (int i = 0; i < alphaCells.size(); i++)
                    {
                        cellLayers[i] = alphaCells.get(i);
                    }
                    DrawHelper.drawLayers(cellLayers, canvas);
                    break;
                }

                // A lattice of ovals, each a fifteenth of the width by a thirtieth of the height,
                // stroked in colour 1 and passed to addWithColor with colour 0, over a colour 0
                // background. Sixty rows of height/30 reach twice the canvas height, so the second
                // half of the rows falls below the canvas.
                case "multi_oval_stroke": {
                    List<Drawable> ovalShapes= new ArrayList<>();
                    canvas.drawColor(this.template.layerColors.colors.get(0));

                    int ovalWidth= width/15;

                    int ovalHeight = height/30;

                    int ovalBottom = ovalHeight;

                    int ovalTop = 0;

                    for(int i = 0; i < 60; i++) {
                        // Every row starts again at the left edge, with one oval width as its
                        // first right bound.
                        int ovalLeft = 0;
                        int ovalRight = ovalWidth;
                        for(int i2 = 0; i2 < 30; i2++) {
                            GradientDrawable r = DrawHelper.createShape(ovalLeft, ovalTop, ovalRight, ovalBottom, GradientDrawable.OVAL);
                            int ovalStroke = DrawHelper.scaleToInt(width, 1080, 3);
                            r.setStroke(ovalStroke, this.template.layerColors.colors.get(1));
                            ovalLeft = ovalRight;

                            ovalRight = DrawHelper.addWithColor(this.template.layerColors.colors.get(0), r,ovalShapes,r,ovalRight,ovalWidth);
                        }

                        // The row bounds advance together. ovalTop is always one row height above
                        // ovalBottom.
                        ovalBottom = ovalBottom + ovalHeight;
                        ovalTop = ovalBottom - ovalHeight;


                    }
                    Drawable[] ovalLayers = new Drawable[ovalShapes.size()];
                    for (int i = 0; i < ovalShapes.size(); i++)
                    {
                        ovalLayers[i] = ovalShapes.get(i);
                    }
                    DrawHelper.drawLayers(ovalLayers, canvas);
                    break;
                }

                case "multi_shapes_1":
                case "multi_shapes_2":
                case "multi_shapes_3":
                case "multi_shapes_4":
                case "multi_shapes_5":
                    drawMultiShapes(canvas, this.template.layerColors.type);
                    break;




            }
        }else{

            // Without layerColors, the background is config's bgColor when no gradient is set.
            // Otherwise it is a linear gradient across the whole canvas between the two colours of
            // this.template.gradient. Color.parseColor throws for an unparseable string.
            if(this.template.gradient==null) {
                int color = template.bgColor;
                canvas.drawColor(color);
            }else{
                GradientDrawable gradient = new GradientDrawable();
                int[] colors = {Color.parseColor(this.template.gradient.startColor), Color.parseColor(this.template.gradient.endColor)};
                gradient.setColors(colors);
                gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradient.setShape(GradientDrawable.RECTANGLE);
                gradient.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                gradient.draw(canvas);

            }
        }




        // framePadding is 16 px per 640 of width, 27 at width 1080, and sets the slot margin in
        // createBackground only when that method's own case sets no margin. frameCorner is the
        // slot's corner radius: 60 px at height 1920.
        int framePadding = (int)((float)width / 640f * 16);
        int frameCorner = (int)((float)height / 1920f * 60);


        // Type F, G and H give the image slot square corners.
        if(this.template.frameType.equals("Type F") || this.template.frameType.equals("Type G")|| this.template.frameType.equals("Type H")){
            frameCorner=0;
        }

        // Type E draws no frame. Its slot instead gets a corner radius from AppUtils.dpToPx of
        // height/960 × 25, which passes 50 at height 1920.
        if(!this.template.frameType.equals("Type E")) {
            int fWidth = (int) frameInfo.width;
            int fHeight = (int) frameInfo.height;
            // The frame's corner radius is 90 px at height 1920, or 144 px for Type F, G and H.
            int mCorner = (int) ((float)height / 1920f * 90);
            if(this.template.frameType.equals("Type F") || this.template.frameType.equals("Type G")|| this.template.frameType.equals("Type H")){
                mCorner = (int) ((float)height / 1920f * 144);
            }
            // The frame is drawn into its own frame-sized transparent bitmap, which is then
            // rotated and placed on the canvas in one drawBitmap call.
            Bitmap output = Bitmap.createBitmap((int) frameInfo.width, (int) frameInfo.height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(output);
            c.drawColor(Color.TRANSPARENT);


            Paint framePaint = new Paint();
            framePaint.setAntiAlias(true);

            // strokeStyle is the static value that buildPreview set for this frame type. With
            // STROKE the outline is frameInfo.size wide, with round joins and caps. With FILL the
            // whole round rect is painted.
            framePaint.setStyle(strokeStyle);
            framePaint.setStrokeWidth(frameInfo.size);
            framePaint.setStrokeJoin(Paint.Join.ROUND);
            framePaint.setStrokeCap(Paint.Cap.ROUND);


            // The shader set below supplies the colours. The opaque black only keeps the paint's
            // alpha at full.
            framePaint.setColor(Color.BLACK);

            ColorPair frameColors = this.template.frameGradient;
            // Without a frame gradient, the int in template.frameColor is formatted as an opaque
            // colour and used for both ends.
            if (frameColors == null) {
                String col = String.format("#%06X", (0xFFFFFF & this.template.frameColor));
                frameColors = new ColorPair(col, col);
            }

            Point w1 = new Point((int) frameInfo.width, (int) frameInfo.height);
            GradientFactory frameShaderFactory = new GradientFactory(w1, frameColors);
            Shader shader;
            // The frame gradient picked in the editor selects the shader. Otherwise a linear
            // gradient over the frame size is used.
            if (AppSettings.frameGradient != null) {
                shader = frameShaderFactory.createShader(AppSettings.frameGradient.type);
            } else {
                shader = frameShaderFactory.createLinearGradient();
            }
            framePaint.setShader(shader);


            RectF rect2 = new RectF(AppUtils.dpToPx(10, this.context), AppUtils.dpToPx(10, this.context), fWidth - AppUtils.dpToPx(10, this.context), fHeight - AppUtils.dpToPx(10, this.context));
            c.drawRoundRect(rect2, mCorner, mCorner, framePaint);

            // Cut a pill-shaped label and a dot out of the frame
            if(this.template.frameType.equals("Type H")){

                // The pill is centred vertically between the rect's top t and t plus 240 px per
                // 1920 of frame height. With fHeight 1840 the offset is 230 + t, so labelY = (2t +
                // 230)/2 - 20 = t + 95 for a whole-pixel t.
                float canvasTop = rect2.top;
                float canvasTopOffset = (int)((int)(fHeight / 1920f * 240) + canvasTop);
                canvasTop = (int)canvasTop;
                float canvasWidth = frameInfo.width;




                Paint cutoutPaint = new Paint();
                cutoutPaint.setAntiAlias(true);
                cutoutPaint.setStyle(Paint.Style.FILL);
                cutoutPaint.setStrokeWidth(AppUtils.dpToPx(2, this.context));
                cutoutPaint.setStrokeJoin(Paint.Join.ROUND);
                cutoutPaint.setStrokeCap(Paint.Cap.ROUND);

                cutoutPaint.setColor(Color.BLACK);

                // CLEAR erases the frame bitmap's pixels under these shapes, cutting transparent
                // holes into the frame. The black colour is never painted.
                cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));



                float scaleWidth = width / 1080f;
                float scaleHeight = height / 1920f;


                // At width 1080 the pill starts 65 px left of the frame's horizontal centre, is
                // 200 by 24 px, and has a 100 px corner radius. The dot has radius 15, and its
                // centre sits 30 px left of the pill on the pill's middle line.
                float labelX = (int)((int)(canvasWidth / 2.0f) -  (65 * scaleWidth));
                float labelY = (int)((int)((canvasTop + canvasTopOffset) / 2.0f) - (20 * scaleHeight));
                RectF pillRect = new RectF(labelX, labelY, (int)(labelX + (200 * scaleWidth)), (int)(labelY + (24 * scaleHeight)));

                c.drawRoundRect(pillRect, (int)(100 * scaleWidth), (int)(100 * scaleWidth), cutoutPaint);

                int dotRadius = (int)(15 * scaleWidth);
                c.drawCircle(labelX - scaleWidth * 30, (pillRect.height() / 2.0f) + labelY, dotRadius, cutoutPaint);



            }

            // The frame bitmap is turned about its own centre by config's rotation and then moved
            // to the frame origin, the same way drawImageSlot places the slot.
            Matrix matrix = new Matrix();
            matrix.setRotate(template.rotation, output.getWidth() / 2f, output.getHeight() / 2f);
            matrix.postTranslate(frameInfo.position.x, frameInfo.position.y); // position

            canvas.drawBitmap(output, matrix, null);
            output.recycle();
        }else{
            frameCorner = (int) AppUtils.dpToPx((int) ((float)height / 960f * 25), context);
        }

        // The slot bitmap goes straight to drawImageSlot and is not kept. The corner radius chosen
        // above for this frame type applies to it.
        Bitmap backgroundBitmap = this.createBackground(frameInfo, framePadding, width, height);
        drawImageSlot(canvas, backgroundBitmap, frameInfo, frameCorner);


        // template.y 9 and 10 skip the badge and text entirely. Otherwise the badge comes first,
        // because drawBadge may replace textLayout, the alignment and the text positions that
        // drawTextLayer and drawSubtitle then use. Drawing it first also keeps its boxes under the
        // text.
        if(this.template.y!=9 && this.template.y!=10) {
            if (this.template.tag != null) {
                drawBadge(canvas, this.template.tag.label);
            }

            drawTextLayer(canvas, headlineOverlay, textLayout);
            if (!caption.isEmpty()) {
                drawSubtitle(canvas);
            }
        }
        return bmp;
    }

    /**
     * Fills the canvas with colour 0 and adds a few flat shapes. multi_shapes_1 and multi_shapes_2
     * read up to colour 3, and the others up to colour 2, so layerColors.colors must hold that
     * many entries.
     */
    public final void drawMultiShapes(Canvas canvas, String type ){
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        canvas.drawColor(this.template.layerColors.colors.get(0));

        switch (type){
            case "multi_shapes_1":
                // A top bar width/16 tall in colour 1, and a tall colour 3 rounded bar centred on
                // the right edge from a fifth of the height down past the bottom. Last comes a
                // colour 2 circle of radius height/6 centred on the top-right corner, which covers
                // the top bar's right end.
                Rect rectTop0 =  new Rect(0, 0, width, width/16);
                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawRect(rectTop0, p);

                RectF rectRight0 = new RectF(width-(height/16f), height/5f, width+(height/16f), (height/16f)+height);
                int rectRightR0 = DrawHelper.scaleToInt(width, 1080, 100);
                p.setColor(this.template.layerColors.colors.get(3));
                canvas.drawRoundRect(rectRight0, rectRightR0, rectRightR0, p);

                p.setColor(this.template.layerColors.colors.get(2));
                canvas.drawCircle(width, 0, height/6.0f, p);
                break;
            case "multi_shapes_2":
                Rect rectTop1 =  new Rect(0, 0, width, width/16);
                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawRect(rectTop1, p);

                // As multi_shapes_1, but the right bar starts lower, at 0.7 of the height. Colour
                // 2 circles sit on the top-left corner and on the right edge at 9/14 of the
                // height.
                RectF rectRight = new RectF(width-(height/16f), (height/5f) + (height/2f), width+(height/16f), (height/16f)+height);
                int rectRightR = DrawHelper.scaleToInt(width, 1080, 100);
                p.setColor(this.template.layerColors.colors.get(3));
                canvas.drawRoundRect(rectRight, rectRightR, rectRightR, p);

                p.setColor(this.template.layerColors.colors.get(2));
                canvas.drawCircle(0, 0, height/6.0f, p);
                canvas.drawCircle(width, height/7f + height/2f, height/6f, p);

                break;
            case "multi_shapes_3":
                // The top bar splits at two thirds of the width: colour 1 on the left, colour 2 on
                // the right. A colour 2 block with 1 scaled px corners fills from the canvas
                // centre to past the bottom-right corner. A colour 1 circle sits on the left edge
                // at 9/14 of the height.
                Rect rectTop2 =  new Rect(0, 0, width-(width/3), width/16);
                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawRect(rectTop2, p);

                Rect rectTop3 =  new Rect(width-(width/3),0, width, width/16);
                p.setColor(this.template.layerColors.colors.get(2));
                canvas.drawRect(rectTop3, p);

                RectF rectRight2 = new RectF(width/2f, height/2f, width*2, (height/16f) + height);
                int v = DrawHelper.scaleToInt(width, 1080, 1);
                p.setColor(this.template.layerColors.colors.get(2));
                canvas.drawRoundRect(rectRight2, v, v, p);

                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawCircle(0, (height/7f) + (height/2f), height/6.0f, p);

                // From here the paint strokes instead of filling, so the last circle becomes a
                // ring 60 scaled px wide, centred right of the canvas and above its top. The local
                // strokeWidth hides the static field of the same name.
                p.setStyle(Paint.Style.STROKE);
                int strokeWidth = DrawHelper.scaleToInt(width, 1080, 60);
                p.setStrokeWidth(strokeWidth);
                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawCircle((width/8f) + width, -height/10f, height/6f,p);
                break;

            case "multi_shapes_4":
                // A colour 2 top bar and a colour 1 circle centred on the bottom-right corner,
                // then a colour 1 ring centred above and left of the top-left corner.
                Rect rectTop4 =  new Rect(0, 0, width, width/16);
                p.setColor(this.template.layerColors.colors.get(2));
                canvas.drawRect(rectTop4, p);

                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawCircle(width, height, height/6.0f, p);

                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(DrawHelper.scaleToInt(width, 1080, 60));
                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawCircle(-width/8f, -height/10f, height/6f,p);

                break;
            case "multi_shapes_5":
                // A colour 2 top bar and a colour 1 circle centred on the bottom-left corner. The
                // switch has no default, so any other type leaves only the colour 0 fill.
                Rect rectTop5 =  new Rect(0, 0, width, width/16);
                p.setColor(this.template.layerColors.colors.get(2));
                canvas.drawRect(rectTop5, p);

                p.setColor(this.template.layerColors.colors.get(1));
                canvas.drawCircle(0, height, height/6.0f, p);
        }

    }

    /**
     * Builds the image slot's fill: a bitmap holding a linear gradient from startColor to
     * endColor, smaller than the frame by a margin that depends on the frame type. w and h are the
     * canvas size and only scale the margins.
     */
    public final Bitmap createBackground(FrameInfo frameInfo, int framePadding, int w, int h){


        float plWidth = 0, plHeight = 0;

        // The default size is the frame less twice AppUtils.dpToPx(framePadding) in each
        // direction. It is kept for Type E, a rotated Type C and any type without a case below.
        int lw = (int)(frameInfo.width - (AppUtils.dpToPx(framePadding, this.context)*2));
        int li = (int)(frameInfo.height - (AppUtils.dpToPx(framePadding, this.context)*2));


        // Below 1080 px of width, the horizontal margin gains dpToPx(20). Below 1920 px of height,
        // top becomes 37 × scale × 2, which is 37 at height 960. Type F, G and H add top to their
        // height margin, and Type C uses it to choose its formula.
        float listX = AppUtils.dpToPx(20, this.context);
        if(w>=1080){
            listX = 0;
        }

        float scaleY = (float) h/1920;
        float top = 37 * scaleY * 2;
        if(h >=1920){
            top = 0;
        }


        // Worked case for Type D at 1080 × 1920 with a 1055 × 1920 frame: plWidth is 96 and
        // plHeight 288, so the slot is 959 × 1632. Type A and B remove the same amount in both
        // directions.
        switch (this.template.frameType){
            case "Type A":
            case "Type B":
                plWidth = (int) (96 * ((float) w/1080))+listX;
                plHeight = plWidth;
                break;
            case "Type C":
                // A rotated Type C leaves plWidth at 0 and falls back to the framePadding size. At
                // 1920 px high or more, plHeight is 144 scaled px. Below that it is four thirds of
                // dpToPx(12) plus 96 scaled px plus half a pixel.
                if(this.template.rotation==0) {
                    plWidth = (int) (96 * ((float) w / 1080)) + listX;
                    if(top==0) {
                        plHeight = (int) (144 * scaleY);
                    }else{
                        float pt = AppUtils.dpToPx(12, this.context)+ (int) (96 * scaleY) + 0.5f;
                        plHeight = (pt/3) + pt;
                    }
                }
                break;
            case "Type D":
                plWidth = (int) (96 * ((float) w/1080))+listX;
                plHeight = (int) (288 * scaleY);
                break;
            case "Type F":
            case "Type G":
            case "Type H":
                plWidth = (int) (96 * ((float) w/1080))+listX;
                plHeight = (int) (432 * scaleY)+top;
                break;

        }

        // plWidth stays 0 only when no case applied, so it also marks that the default size is
        // kept. A frame smaller than its margins gives a width or height of zero or less, which
        // Bitmap.createBitmap rejects with IllegalArgumentException.
        if(plWidth!=0){
            lw = (int)(frameInfo.width - plWidth);
            li = (int)(frameInfo.height-plHeight);
        }

        Bitmap output = Bitmap.createBitmap(lw, li, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(output);


        GradientDrawable gradient2 = new GradientDrawable();
        // The gradient uses the colour pair given to the constructor. Equal ends give a flat fill.
        int[] colors2 = {this.startColor, this.endColor};
        gradient2.setColors(colors2);
        gradient2.setBounds(0,0,canvas2.getWidth(), canvas2.getHeight());
        gradient2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient2.setShape(GradientDrawable.RECTANGLE);
        gradient2.draw(canvas2);

        return output;



    }

    /**
     * Draws rounded tag boxes behind the headline and caption. Tags B, C and D also move the text
     * positions first. Without a caption (subtitle null) only the headline box is drawn.
     */
    public final void drawBadge(Canvas canvas, String tag) {
        // Reads a saved int from the private "SHOOT_VIEW_SAVED" preferences, with 0 when the key
        // is missing. Only the value 8 matters below: it moves tag A's boxes to the left margin
        // instead of centring them.
        SharedPreferences sharedPreferences  = this.context.getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE);
        int TemplateSelected = sharedPreferences.getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);


        // Any tag other than A, even one with no case below, switches this.alignment to
        // ALIGN_NORMAL. It also rebuilds the headline layout at full width, replacing any narrower
        // layout template.y 8 built. The field keeps the new alignment for later layouts on this
        // instance.
        if(!tag.equals("A")) {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            this.textLayout = new StaticLayout(this.textLayer.text, this.textPaint, this.width, alignment, this.spacingMultiplier, this.spacingAdd, this.includePad);
            if(this.subtitle!=null) {
                this.subtitle.setAlignment(alignment);
            }

        }

        switch (tag) {
            case "A":

                // The tag A box is the headline's single-line width plus dpToPx(10), starting
                // dpToPx(5) left of the centred text. If dpToPx gives 15 for 5 and 30 for 10, a
                // 400 px headline at width 1080 gets a box from 540 - 200 - 15 = 325 to 325 + 400
                // + 30 = 755, which is 15 px beyond each side of the text.
                float headline_label_size = this.textPaint.measureText(this.textLayer.text);
                float startX;
                if(TemplateSelected==8){
                    startX = AppUtils.dpToPx(10, this.context);
                }else {
                    startX = ((float)width/2) - (headline_label_size / 2) - AppUtils.dpToPx(5, this.context);
                }
                // The box spans the headline layout's full height, starting from the headline's y
                // truncated to a whole pixel. Its corners are 25 px at width 1080.
                float headline_start_y = (int)this.textLayer.position.y;
                float headline_end_x = startX + headline_label_size + AppUtils.dpToPx(10, this.context);
                float headline_end_y = this.textLayer.position.y + this.textLayout.getHeight();
                int corner = (int)((float)width/1080 * 25);
                int tagColor = this.template.tag.color;

                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(tagColor);
                paint.setAntiAlias(true);
                RectF rect = new RectF(startX, headline_start_y, headline_end_x, headline_end_y);


                canvas.drawRoundRect(rect, corner, corner, paint);

                if(this.subtitle==null) {
                    break;
                }
                // The caption box uses the widest caption line, so a multi-line caption gets one
                // box as wide as its longest line.
                float subtitle_label_size = this.subtitle.getMaxLineWidth();
                float subtitle_start_x;
                if(TemplateSelected==8){
                    subtitle_start_x = AppUtils.dpToPx(10, this.context);
                }else {
                    subtitle_start_x = ((float)width/2) - (subtitle_label_size / 2) - AppUtils.dpToPx(5, this.context);
                }
                float subtitle_start_y =  (int)this.subtitle.getTextY();
                float subtitle_end_x = subtitle_start_x + subtitle_label_size + AppUtils.dpToPx(10, this.context);
                float subtitle_end_y = this.subtitle.getTextY() +  this.subtitle.buildLayout().getHeight();

                int corner2 = (int)((float)width/1080 * 25);
                int tagColor2 = this.template.tag.color;

                Paint paint2 = new Paint();
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(tagColor2);
                paint2.setAntiAlias(true);
                RectF rect2 = new RectF(subtitle_start_x, subtitle_start_y, subtitle_end_x, subtitle_end_y);

                canvas.drawRoundRect(rect2, corner2, corner2, paint2);
                break;
            case "B":
                float headline_label_size_B = this.textPaint.measureText(this.textLayer.text);
                // Tag B moves the headline to dpToPx(5) from the left and starts its box dpToPx(3)
                // left of the canvas, so the box's left corners are off-canvas. The right edge
                // lies dpToPx(13) minus dpToPx(3) past the text width.
                float startX_B= - AppUtils.dpToPx(3, this.context);

                this.textLayer.position = new PointF(AppUtils.dpToPx(5, this.context), this.textLayer.position.y);
                float headline_start_y_B = (int)(this.textLayer.position.y);
                float headline_end_x_B = AppUtils.dpToPx(13, this.context) + (headline_label_size_B + startX_B);

                float headline_end_y_B = this.textLayer.position.y + this.textLayout.getHeight();

                int corner_B = (int)((float)width/1080 * 25);
                int tagColor_B = this.template.tag.color;

                Paint paint_B = new Paint();
                paint_B.setStyle(Paint.Style.FILL);
                paint_B.setColor(tagColor_B);
                paint_B.setAntiAlias(true);
                RectF rect_B = new RectF(startX_B, headline_start_y_B, headline_end_x_B, headline_end_y_B);

                canvas.drawRoundRect(rect_B, corner_B, corner_B, paint_B);



                if(this.subtitle==null) {
                    break;
                }
                float subtitle_label_size_B = this.subtitle.getMaxLineWidth();

                // The caption moves to the same left x, and its y is taken back from getTextY.
                this.subtitle.overlay.position = new PointF(AppUtils.dpToPx(5, this.context), this.subtitle.getTextY());
                float subtitle_start_x_B = - AppUtils.dpToPx(3, this.context);
                float subtitle_start_y_B = (int)(this.subtitle.getTextY());
                float subtitle_end_x_B = AppUtils.dpToPx(13, this.context) + (subtitle_label_size_B + subtitle_start_x_B);
                float subtitle_end_y_B = this.subtitle.getTextY() +  this.subtitle.buildLayout().getHeight();

                int corner_B2 = (int)((float)width/1080 * 25);
                int tagColor_B2 = this.template.tag.color;

                Paint paint_B2 = new Paint();
                paint_B2.setStyle(Paint.Style.FILL);
                paint_B2.setColor(tagColor_B2);
                paint_B2.setAntiAlias(true);
                RectF rect_B2 = new RectF(subtitle_start_x_B, subtitle_start_y_B, subtitle_end_x_B, subtitle_end_y_B);

                canvas.drawRoundRect(rect_B2, corner_B2, corner_B2, paint_B2);

                break;
            case "C":
                float headline_label_size_C = this.textPaint.measureText(this.textLayer.text);

                // Tag C right-aligns the headline: its x is the width less the text width and
                // dpToPx(5). The box runs from dpToPx(10) left of the text to dpToPx(2) past the
                // right edge. At width 1080, a 400 px headline with dpToPx(5) = 15 starts at 665.
                float startX_C = this.width - headline_label_size_C - AppUtils.dpToPx(5, this.context);
                this.textLayer.position = new PointF(startX_C, this.textLayer.position.y);
                startX_C = startX_C - AppUtils.dpToPx(10, this.context);
                float headline_start_y_C = (int)(this.textLayer.position.y);
                float headline_end_x_C = this.width + AppUtils.dpToPx(2, this.context);


                float headline_end_yC = this.textLayer.position.y + this.textLayout.getHeight();

                int corner_C = (int)((float)width/1080 * 25);
                int tagColor_C = this.template.tag.color;

                Paint paint_C = new Paint();
                paint_C.setStyle(Paint.Style.FILL);
                paint_C.setColor(tagColor_C);
                paint_C.setAntiAlias(true);
                RectF rect_C = new RectF(startX_C, headline_start_y_C, headline_end_x_C, headline_end_yC);
                canvas.drawRoundRect(rect_C, corner_C, corner_C, paint_C);



                if(this.subtitle==null) {
                    break;
                }
                float subtitle_label_size_C = this.subtitle.getMaxLineWidth();

                // The caption box starts only dpToPx(5) left of the caption, against dpToPx(10)
                // for the headline.
                float subtitle_start_x_C = this.width - subtitle_label_size_C - AppUtils.dpToPx(5, this.context);
                this.subtitle.overlay.position = new PointF(subtitle_start_x_C, this.subtitle.getTextY());
                subtitle_start_x_C = subtitle_start_x_C - AppUtils.dpToPx(5, this.context);
                float subtitle_start_y_C = (int)(this.subtitle.getTextY());
                float subtitle_end_x_C = this.width + AppUtils.dpToPx(2, this.context);
                float subtitle_end_y_C = this.subtitle.getTextY() +  subtitle.buildLayout().getHeight();

                int corner_C2 = (int)((float)width/1080 * 25);
                int tagColor_C2 = this.template.tag.color;

                Paint paint_C2 = new Paint();
                paint_C2.setStyle(Paint.Style.FILL);
                paint_C2.setColor(tagColor_C2);
                paint_C2.setAntiAlias(true);
                RectF rect_C2 = new RectF(subtitle_start_x_C, subtitle_start_y_C, subtitle_end_x_C, subtitle_end_y_C);

                canvas.drawRoundRect(rect_C2, corner_C2, corner_C2, paint_C2);

                break;
            case "D":
                float headline_label_size_D = this.textPaint.measureText(this.textLayer.text);

                // Tag D moves the headline to dpToPx(5) from the left, with its box starting at x
                // 0. The caption is right-aligned as in tag C, but its box ends exactly at the
                // right edge.
                this.textLayer.position = new PointF(AppUtils.dpToPx(5, this.context), this.textLayer.position.y);

                float startX_D = 0;
                float headline_start_y_D = (int)(this.textLayer.position.y);
                float headline_end_x_D = AppUtils.dpToPx(10, this.context) + (headline_label_size_D + 0.0f);

                float headline_end_yD = this.textLayer.position.y + this.textLayout.getHeight();

                int corner_D = (int)((float)width/1080 * 25);
                int tagColor_D = this.template.tag.color;

                Paint paint_D = new Paint();
                paint_D.setStyle(Paint.Style.FILL);
                paint_D.setColor(tagColor_D);
                paint_D.setAntiAlias(true);
                RectF rect_D = new RectF(startX_D, headline_start_y_D, headline_end_x_D, headline_end_yD);
                canvas.drawRoundRect(rect_D, corner_D, corner_D, paint_D);



                if(this.subtitle==null) {
                    break;
                }
                float subtitle_label_size_D = this.subtitle.getMaxLineWidth();

                float subtitle_start_x_D = this.width - subtitle_label_size_D - AppUtils.dpToPx(5, this.context);
                this.subtitle.overlay.position = new PointF(subtitle_start_x_D, this.subtitle.getTextY());
                subtitle_start_x_D = subtitle_start_x_D - AppUtils.dpToPx(5, this.context);
                float subtitle_start_y_D = (int)(this.subtitle.getTextY());
                float subtitle_end_x_D = this.width;

                float subtitle_end_y_D = this.subtitle.getTextY() + subtitle.buildLayout().getHeight();

                int corner_C2D = (int)((float)width/1080 * 25);
                int tagColor_C2D = this.template.tag.color;

                Paint paint_C2D = new Paint();
                paint_C2D.setStyle(Paint.Style.FILL);
                paint_C2D.setColor(tagColor_C2D);
                paint_C2D.setAntiAlias(true);
                RectF rect_C2D = new RectF(subtitle_start_x_D, subtitle_start_y_D, subtitle_end_x_D, subtitle_end_y_D);

                canvas.drawRoundRect(rect_C2D, corner_C2D, corner_C2D, paint_C2D);
                break;
            default:
                break;
        }

    }

}
