/*
 * Composes a 9:16 app-store style screenshot on a custom View: a background (plain colour,
 * gradient or layered shapes), a frame outline bitmap, the user's picked image or a placeholder
 * clipped to rounded corners, a caption and an optional description with optional boxes behind
 * them. onSizeChanged creates the backing bitmap, rescales text and loads the layout through
 * loadSettings or layoutCaption; onDraw then paints background, outline, image, boxes, caption,
 * description and the edit handle in that order. Most state is shared through static fields,
 * AppSettings and the "SHOOT_VIEW_SAVED" preferences, whose template index picks the layout branch
 * in almost every method. renderBitmap repeats the layout on a 1080x1920 bitmap with
 * AppSettings.isOnScreen false, swapping in a scaled description and restoring the screen copy
 * afterwards. Touches on the caption or description open the text settings in MainActivity, and a
 * touch on the empty frame starts the image picker.
 */
package com.zendenex.createappscreenshot.widget;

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
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.zendenex.createappscreenshot.MainActivity;

import app.helpers.AppUtils;
import app.helpers.GradientFactory;
import app.listener.DeleteListener;
import app.listener.ScreenshotPickerHost;
import app.listener.TextMenuHost;
import app.screenshot.model.ColorPair;
import app.screenshot.model.FrameData;
import app.screenshot.model.FrameInfo;
import app.screenshot.model.IdLabel;
import app.screenshot.model.ModelData;
import app.screenshot.model.ModelListToken;
import app.screenshot.model.ModelPrefs;
import app.screenshot.model.ShootListToken;
import app.screenshot.model.ShootPrefs;
import app.screenshot.model.Template;
import app.screenshot.model.TextLayer;
import app.screenshot.model.TextOverlay;
import app.screenshot.model.TextRenderer;
import app.screenshot.model.TextStyle;
import app.screenshot.model.Triangle;
import app.settings.AppSettings;
import app.touch.DeleteButtonView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DeleteListener so the description's delete handle can call back into onDelete, which
 * then forwards to the listener set through setListener.
 */
public class ShootView extends View implements DeleteListener {
    /**
     * Frame geometry for the on-screen layout; layoutCaption points it at template.frame, so
     * changes to its fields also change the template's frame.
     */
    public static FrameInfo shotFrame;
    /**
     * Caption being edited and drawn; onDraw translates the canvas to its position, and
     * layoutCaption replaces it with template.textOverlay.
     */
    public static TextOverlay captionText;
    /**
     * Picked image; while it is null a placeholder gradient and an upload label are drawn in the
     * frame instead.
     */
    public static Bitmap userImage;
    /**
     * Caption layout that onDraw draws; getTextHeight and several other methods rebuild it from
     * captionText and textPaint, while getTextWidth only reads it.
     */
    public static StaticLayout captionLayout;
    /**
     * Current template; it stays null until the first loadSettings, which creates it together with
     * a new shotFrame.
     */
    public static Template template;
    /**
     * Caption colour pair; when it is null, applyTextGradient builds a flat pair from
     * AppSettings.textColor instead.
     */
    public static ColorPair textGradient;
    /**
     * Description colour pair; applySubtitleShader creates it from the description's start colour
     * when it is null and reuses it afterwards.
     */
    public static ColorPair descriptionGradient;
    /**
     * Colours of the frame outline; createShadowBitmap fills it from shotFrame.color only while it
     * is null.
     */
    public static ColorPair shapeGradient;
    /**
     * Static and shared: each constructor replaces it, so every instance draws its outline with
     * the paint of the last view constructed.
     */
    public static Paint shapePaint;
    /**
     * Corner radius that onDraw passes for the placeholder image; updateMargins gives it 60 per
     * 1920 px of height, and frame types F, G and H set it to 0.
     */
    public static int imageTopMargin = 0;
    /**
     * Corner radius for the picked image on screen; renderBitmap also tests it for 0 to detect
     * types F, G and H and to pick larger export corners.
     */
    public static int imageMargin = 0;
    /**
     * Caption paint shared by all instances; size, typeface, style flags and shader all live here.
     */
    public static TextPaint textPaint = new TextPaint();
    /**
     * Box behind the caption. A non-null box or a non-null titleStyle makes onDraw,
     * refreshTextBoxes and renderBitmap draw one.
     */
    public static FrameData titleBox = null;
    /**
     * Box behind the description, drawn under the same rule as titleBox with subtitleStyle;
     * onDelete clears it.
     */
    public static FrameData subtitleBox = null;
    /**
     * Optional description text; null means there is none. During renderBitmap it temporarily
     * holds a version scaled for the export.
     */
    public static TextRenderer descriptionBlock = null;
    /**
     * Outline paint style; together with shadowRadius and outlineWidth it identifies the frame
     * type for isThinStroke, isThinFill and isThickFill.
     */
    public static Paint.Style paintStyle = Paint.Style.FILL;
    /**
     * Set per frame type; besides classifying the frame, it multiplies dp(padding) in the default
     * image and placeholder heights.
     */
    public static float shadowRadius = 8.0F;
    public static float outlineWidth = 4.0F;
    public static boolean typeDStyle = false;
    /**
     * Passed by onDraw as the outline's corner radius; for frame types F, G and H or a notch it
     * becomes 144 per 1920 px of height.
     */
    public static int bottomMargin = 40;
    /**
     * Placeholder gradient colours; when both parse to white, the upload label is drawn black.
     */
    public static ColorPair defaultGradient = new ColorPair("#d8abae", "#d8abae");
    /**
     * Outline bitmap created in the last onDraw; each draw replaces it.
     */
    public Bitmap shadowBitmap;
    /**
     * Backing bitmap holding the background at view size; onSizeChanged recreates it and onDraw
     * copies it first.
     */
    public Bitmap canvasBitmap;
    /**
     * Temporary rounded copy of the image; drawUserImage recycles it at the end of each call.
     */
    public Bitmap roundedBitmap;
    /**
     * Layered background spec (type name and colour list); null when the background is a plain
     * colour or a gradient.
     */
    public ModelData layerColors;
    public ScreenshotPickerHost screenshotListener;
    public GradientFactory gradientFactory;
    public TextMenuHost menuTextListener;
    /**
     * Delete or edit handle drawn by onDraw while touchEnabled is set; it receives each
     * ACTION_DOWN first.
     */
    public DeleteButtonView touchArea;
    public DeleteListener listener;
    /**
     * Alignment for caption layouts, also used by renderBitmap for the export layout;
     * alignDescription overwrites it as well.
     */
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float lineSpacingMultiplier = 1.0F;
    public float lineSpacingExtra = 1.0F;
    public boolean includePad = true;
    /**
     * Canvas that drawTextBox and drawExportTextBox paint on. It must point at the right target
     * before drawTitle or drawSubtitle: the screen in onDraw, the export in renderBitmap, or the
     * backing bitmap.
     */
    public Canvas drawCanvas;
    /**
     * Gradient background; renderBitmap draws a copy of it, made from its constant state, so
     * export bounds leave this one unchanged.
     */
    public GradientDrawable bgDrawable;
    /**
     * Frame height recorded once, at the first onSizeChanged where it is still 0.
     */
    public float initialHeight;
    /**
     * Caption box style letter, "A" to "D"; null means no box unless titleBox already exists.
     */
    public String titleStyle;
    public String subtitleStyle;
    public int textColor;
    /**
     * Description alignment letter; "A" centres the text, "B" moves it left and "C" or "D" move it
     * to the right.
     */
    public String descriptionAlign;
    public String captionAlign;
    public int subtitleColor;
    /**
     * Screen-scale copy of the description that renderBitmap makes before scaling and puts back at
     * the end.
     */
    public TextRenderer onScreenDescription;
    /**
     * When true, onDraw rebuilds and draws the edit handle around the text being edited.
     */
    public boolean touchEnabled;

    public ShootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp(30);
        drawCanvas = null;
        bgDrawable = null;
        initialHeight = 0.0F;
        titleStyle = null;
        subtitleStyle = null;
        textColor = Color.BLACK;
        descriptionAlign = "A";
        captionAlign = "A";
        subtitleColor = Color.BLACK;
        onScreenDescription = null;
        touchEnabled = false;
        // A new Paint replaces the shared static one on every construction.
        shapePaint = new Paint();
    }

    /**
     * True unless AppSettings.imagePadding is 10, which loadSettings sets only for "Type E". When
     * false, the shadow is skipped and the placeholder uses a fixed width inset.
     */
    public final boolean isNotTypeE() {
        return AppSettings.imagePadding != 10;
    }

    /**
     * Scales fixed 1920-based margins to the view height; a 1280 px tall view gets bottomMargin 60
     * and 40 for the two image margins. Before layout getHeight() is 0, so all three become 0.
     */
    public final void updateMargins() {
        bottomMargin = (int) (getHeight() / 1920.0F * 90.0F);
        imageMargin = (int) (getHeight() / 1920.0F * 60.0F);
        imageTopMargin = (int) (getHeight() / 1920.0F * 60.0F);
    }

    /**
     * A selected AppSettings.descriptionGradient overrides colorPair with its own colours and shader type.
     * Otherwise a plain linear gradient over point's width and height is used.
     */
    public final void applyShader(Point point, ColorPair colorPair, TextPaint textPaint2) {
        if (AppSettings.descriptionGradient != null) {
            // The gradient is sized by point, so it spans the text's width and height rather than
            // the whole view.
            gradientFactory = new GradientFactory(point, AppSettings.descriptionGradient.colors);
            textPaint2.setShader(gradientFactory.createShader(AppSettings.descriptionGradient.type));
            return;
        }
        gradientFactory = new GradientFactory(point, colorPair);
        textPaint2.setShader(gradientFactory.createLinearGradient());
    }

    // Draws the box behind the description text for the given style
    public final void drawSubtitle(String str, int i) {
        // str is a style letter and i is the width the box is laid out against: the view width on
        // screen or 1080 during export.
        int style = 0;
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        // Styles other than "A", and template 8 in any style, left-align the description before it
        // is measured, so the box matches the new layout.
        if (!str.equals("A") || templateIndex == 8) {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            TextRenderer textRenderer = descriptionBlock;
            if (textRenderer != null) {
                textRenderer.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            }
        }
        // The alignment change above runs even when there is no description; only the box is
        // skipped here.
        if (descriptionBlock == null) {
            Log.e("subTitle null in drawBg", "null");
            return;
        }
        // Maps "A" to 0, "B" to 1, and "C" and "D" to the right-aligned case; any other letter
        // leaves all four edges at 0.
        switch (str) {
            case "A":
                break;
            case "B":
                style = 1;
                break;
            case "C":
                style = 2;
                break;
            case "D":
                style = 3;
                break;
            default:
                style = -1;
                break;
        }
        float left = 0.0F;
        float top = 0.0F;
        float right = 0.0F;
        float bottom = 0.0F;
        // Centred box around the widest line. With i 1080, a widest line of 600 and density 2
        // (dp(5) = 11): left = 540 - 300 - 11 = 229 and right = 21 + 600 + 229 = 850.
        if (style == 0) {
            float maxLineWidth = descriptionBlock.getMaxLineWidth();
            if (templateIndex == 8) {
                // Template 8 keeps text at the left, so the box starts at width / 96, which is 11
                // px on a 1080 wide view.
                left = (int) (getWidth() / 96.0F);
            } else {
                left = i / 2.0F - maxLineWidth / 2.0F - dp(5);
            }
            right = dp(10) + (maxLineWidth + left);
            bottom = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight();
            top = (int) descriptionBlock.getTextY();
        } else if (style == 1) {
            float maxLineWidth = descriptionBlock.getMaxLineWidth();
            TextRenderer textRenderer = descriptionBlock;
            if (textRenderer != null) {
                textRenderer.overlay.position = new PointF(dp(10), descriptionBlock.getTextY());
            }
            left = -dp(3);
            right = dp(18) + (maxLineWidth + left);
            bottom = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight();
            top = (int) descriptionBlock.getTextY();
        } else if (style == 2 || style == 3) {
            float maxLineWidth = descriptionBlock.getMaxLineWidth();
            float fullWidth = i;
            float x = fullWidth - maxLineWidth - dp(5);
            TextRenderer textRenderer = descriptionBlock;
            if (textRenderer != null) {
                textRenderer.overlay.position = new PointF(x, descriptionBlock.getTextY());
            }
            right = fullWidth + dp(2);
            bottom = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight();
            top = (int) descriptionBlock.getTextY();
            left = x - dp(5);
        }
        // Corner radius scales 25 px per 1080 of width: 25 at 1080 and 16 at 720. drawTextBox
        // reads this object's posX, posY, width and height as left, top, right and bottom.
        subtitleBox = new FrameData(left, top, right, bottom, (int) (i / 1080.0F * 25.0F), this.subtitleColor, 0);
        // isOnScreen is false only while renderBitmap runs, so export boxes use the wider
        // drawExportTextBox.
        if (!AppSettings.isOnScreen) {
            drawExportTextBox(subtitleBox);
        } else {
            drawTextBox(subtitleBox);
        }
    }

    // Draws the box behind the caption text for the given style
    public final void drawTitle(String str, StaticLayout staticLayout, int i, TextPaint textPaint2, TextOverlay textOverlay) {
        // The non-centred layout built here serves only for this box's height; captionLayout
        // itself stays as it was.
        if (!str.equals("A")) {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            staticLayout = new StaticLayout(textOverlay.text, textPaint2, i, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
        }
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        // Unlike drawSubtitle, "C" maps to the right-aligned case 3 and "D" to the left case 2,
        // which shares the code of "B".
        int style = -1;
        switch (str) {
            case "A":
                style = 0;
                break;
            case "B":
                style = 1;
                break;
            case "C":
                style = 3;
                break;
            case "D":
                style = 2;
                break;
            default:
                break;
        }
        float left = 0.0F;
        float top = 0.0F;
        float right = 0.0F;
        float bottom = 0.0F;
        // Width comes from measureText of the whole text, that is its single-line width, rather
        // than from the layout's lines.
        if (style == 0) {
            float measureText = textPaint2.measureText(textOverlay.text);
            if (templateIndex == 8) {
                left = (int) (getWidth() / 96.0F);
            } else {
                left = i / 2.0F - measureText / 2.0F - dp(5);
            }
            right = dp(10) + (measureText + left);
            float y = textOverlay.position.y;
            bottom = y + staticLayout.getHeight();
            top = (int) y;
        } else if (style == 1 || style == 2) {
            float measureText = textPaint2.measureText(textOverlay.text);
            left = -dp(3);
            // On screen textOverlay is captionText itself, so this new x is also where onDraw then
            // draws the caption.
            textOverlay.position = new PointF(dp(5), textOverlay.position.y);
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0);
            PointF position = textOverlay.position;
            // The export (isOnScreen false) lays out a copy at its own scale, which is not saved.
            if (position != null && AppSettings.isOnScreen) {
                sharedPreferences.edit().putFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_x", position.x).apply();
                sharedPreferences.edit().putFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_y", position.y).apply();
            }
            top = (int) textOverlay.position.y;
            right = dp(13) + (measureText + left);
            bottom = textOverlay.position.y + staticLayout.getHeight();
        } else if (style == 3) {
            float measureText = textPaint2.measureText(textOverlay.text);
            float fullWidth = i;
            float x = fullWidth - measureText - dp(10);
            textOverlay.position = new PointF(x, textOverlay.position.y);
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0);
            PointF position = textOverlay.position;
            // The export (isOnScreen false) lays out a copy at its own scale, which is not saved.
            if (position != null && AppSettings.isOnScreen) {
                sharedPreferences.edit().putFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_x", position.x).apply();
                sharedPreferences.edit().putFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_y", position.y).apply();
            }
            left = x - dp(12);
            top = (int) textOverlay.position.y;
            right = dp(2) + fullWidth;
            bottom = textOverlay.position.y + staticLayout.getHeight();
        }
        // The box takes textColor as its colour, which loadSettings sets from the template's tag.
        titleBox = new FrameData(left, top, right, bottom, (int) (i / 1080.0F * 25.0F), this.textColor, 0);
        if (!AppSettings.isOnScreen) {
            drawExportTextBox(titleBox);
        } else {
            drawTextBox(titleBox);
        }
    }

    /**
     * Applies descriptionAlign to the description block. Template 8 places it at the
     * bottom-left, or right-aligned for Arabic text; other templates only adjust x.
     */
    public final void alignDescription() {
        // Unlike drawSubtitle this moves the description itself and draws nothing;
        // descriptionAlign picks the case.
        int width = getWidth();
        String str = this.descriptionAlign;
        int style = 0;
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        // this.alignment is also the alignment for the next caption layout, so this call changes
        // the caption's alignment as well.
        if (str.equals("A") && templateIndex != 8) {
            this.alignment = Layout.Alignment.ALIGN_CENTER;
            TextRenderer textRenderer = descriptionBlock;
            if (textRenderer != null) {
                textRenderer.setAlignment(this.alignment);
            }
        } else {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            TextRenderer textRenderer2 = descriptionBlock;
            if (textRenderer2 != null) {
                textRenderer2.setAlignment(this.alignment);
            }
        }
        if (descriptionBlock != null) {
            switch (str) {
                case "A":
                    break;
                case "B":
                    style = 1;
                    break;
                case "C":
                    style = 2;
                    break;
                case "D":
                    style = 3;
                    break;
                default:
                    style = -1;
                    break;
            }
            PointF position;
            // "A" moves the description only on template 8 with non-Arabic text. At a height of
            // 1920 and a layout height of 80 it goes to y = 1920 - 80 - 50 = 1790 and x = width /
            // 96.
            if (style == 0) {
                if (templateIndex != 8 || AppUtils.containsArabic(descriptionBlock.overlay.text)) {
                    return;
                }
                float y = getHeight() - descriptionBlock.buildLayout().getHeight() - getHeight() / 38.4F;
                position = new PointF(getWidth() / 96.0F, y);
            } else if (style == 1 || style == 2 || style == 3) {
                // Outside template 8, "B" puts the text at x = dp(10) and "C" or "D" right-align
                // it with a dp(5) margin; y keeps its current value.
                if (templateIndex != 8) {
                    if (style == 1) {
                        descriptionBlock.overlay.position = new PointF(dp(10), descriptionBlock.getTextY());
                    } else {
                        float x = width - descriptionBlock.getMaxLineWidth() - dp(5);
                        descriptionBlock.overlay.position = new PointF(x, descriptionBlock.getTextY());
                    }
                    return;
                }
                if (!AppUtils.containsArabic(descriptionBlock.overlay.text)) {
                    float y = getHeight() - descriptionBlock.buildLayout().getHeight() - getHeight() / 38.4F;
                    position = new PointF(getWidth() / 96.0F, y);
                } else {
                    // For Arabic text, x is the right-aligned left edge stored negated, the same
                    // form positionDescription and renderBitmap use.
                    float x = getWidth() - (int) descriptionBlock.paint.measureText(descriptionBlock.overlay.text) - getWidth() / 96.0F;
                    float y = getHeight() - descriptionBlock.buildLayout().getHeight() - getHeight() / 38.4F;
                    position = new PointF(-x, y);
                }
            } else {
                // Letters other than "A" to "D" leave the position unchanged.
                return;
            }
            descriptionBlock.overlay.position = position;
        }
    }

    /**
     * Applies captionAlign to the caption and then saves its position. C maps to 3 and D to 2, as
     * in drawTitle. Template 8 always uses x = width / 96.
     */
    public final void alignCaption() {
        // Needs captionText and textPaint to be set; the final step writes the position to
        // preferences even when nothing moved.
        int width = getWidth();
        String str = this.captionAlign;
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        if (str.equals("A") && templateIndex != 8) {
            this.alignment = Layout.Alignment.ALIGN_CENTER;
            TextRenderer textRenderer = descriptionBlock;
            if (textRenderer != null) {
                textRenderer.setAlignment(Layout.Alignment.ALIGN_CENTER);
            }
        } else {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            // Non-centred styles rebuild captionLayout left-aligned at the view width before
            // positions are computed.
            captionLayout = new StaticLayout(captionText.text, textPaint, width, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
        }
        int style = -1;
        switch (str) {
            case "A":
                style = 0;
                break;
            case "B":
                style = 1;
                break;
            case "C":
                style = 3;
                break;
            case "D":
                style = 2;
                break;
            default:
                break;
        }
        // "A" moves the caption only on template 8, where x becomes width / 96, which is 11 on a
        // 1080 wide view.
        if (style == 0) {
            if (templateIndex == 8) {
                captionText.position = new PointF((int) (getWidth() / 96.0F), captionText.position.y);
            }
        } else if (style == 1 || style == 2) {
            if (templateIndex == 8) {
                captionText.position = new PointF((int) (getWidth() / 96.0F), captionText.position.y);
            } else {
                captionText.position = new PointF(dp(5), captionText.position.y);
            }
        } else if (style == 3) {
            float x = width - textPaint.measureText(captionText.text) - dp(10);
            if (templateIndex == 8) {
                captionText.position = new PointF((int) (getWidth() / 96.0F), captionText.position.y);
            } else {
                captionText.position = new PointF(x, captionText.position.y);
            }
        }
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0);
        PointF position = captionText.position;
        if (position != null) {
            sharedPreferences.edit().putFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_x", position.x).apply();
            sharedPreferences.edit().putFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_y", position.y).apply();
        }
    }

    /**
     * Converts dp to pixels and adds 1 before truncating. At density 2, dp(10) = (int) 21.0 = 21
     * and dp(5) = 11; at density 3, dp(5) = 16. The result is whole even though the type is float.
     */
    public float dp(int i) {
        return (int) (i * getResources().getDisplayMetrics().density + 1.0F);
    }

    /**
     * Requires a non-null descriptionBlock; it colours the description with descriptionGradient,
     * creating that pair on first use.
     */
    public final void applySubtitleShader() {
        if (descriptionGradient != null) {
            descriptionBlock.overlay.colors = descriptionGradient;
        } else {
            // Drops alpha so the pair is a 6-digit colour. For example, 0x80FF0000 becomes
            // "#FF0000". The pair is cached in the static descriptionGradient.
            String format = String.format("#%06X", Color.parseColor(descriptionBlock.overlay.colors.startColor) & 0xffffff);
            descriptionGradient = new ColorPair(format, format);
            descriptionBlock.overlay.colors = descriptionGradient;
        }
        // The shader spans the widest description line by the layout height, so a gradient runs
        // across the text rather than the view.
        gradientFactory = new GradientFactory(new Point((int) descriptionBlock.getMaxLineWidth(), descriptionBlock.buildLayout().getHeight()), descriptionBlock.overlay.colors);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A preset chosen in AppSettings.descriptionGradient sets the shader type; otherwise the
        // pair gets a plain linear gradient.
        if (AppSettings.descriptionGradient != null) {
            descriptionBlock.paint.setShader(gradientFactory.createShader(AppSettings.descriptionGradient.type));
        } else {
            descriptionBlock.paint.setShader(gradientFactory.createLinearGradient());
        }
    }

    /**
     * Same as applySubtitleShader but uses descriptionGradient as it stands, without the fallback
     * pair; it expects that pair to be set already.
     */
    public final void applyLayerShader() {
        gradientFactory = new GradientFactory(new Point((int) descriptionBlock.getMaxLineWidth(), descriptionBlock.buildLayout().getHeight()), descriptionGradient);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (AppSettings.descriptionGradient != null) {
            descriptionBlock.paint.setShader(gradientFactory.createShader(AppSettings.descriptionGradient.type));
        } else {
            descriptionBlock.paint.setShader(gradientFactory.createLinearGradient());
        }
    }

    /**
     * Uses textGradient directly; applyTextGradient is the variant that falls back to a flat
     * colour.
     */
    public final void applyTextShader() {
        gradientFactory = new GradientFactory(new Point((int) getTextWidth(), getTextHeight()), textGradient);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (AppSettings.captionGradient != null) {
            textPaint.setShader(gradientFactory.createShader(AppSettings.captionGradient.type));
        } else {
            textPaint.setShader(gradientFactory.createLinearGradient());
        }
    }

    /**
     * Redraws both boxes on drawCanvas: a box is drawn when one already exists or a style is
     * chosen, and a missing style becomes "A". From loadSettings the target is the backing bitmap.
     */
    public final void refreshTextBoxes() {
        if (!(titleBox == null && titleStyle == null)) {
            if (titleStyle == null) {
                titleStyle = "A";
            }
            drawTitle(titleStyle, captionLayout, getWidth(), textPaint, captionText);
        }
        if (!(subtitleBox == null && subtitleStyle == null)) {
            if (subtitleStyle == null) {
                subtitleStyle = "A";
            }
            drawSubtitle(subtitleStyle, getWidth());
        }
    }

    /**
     * Runs in onDraw just before drawTitle and drawSubtitle, so captionLayout follows the current
     * text, paint and alignment.
     */
    public void updateLayouts() {
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        if (titleBox != null) {
            captionLayout = new StaticLayout(captionText.text, textPaint, getWidth(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
            if (titleBox.radius == 0) {
                // Centred boxes start at half the width minus half the widest line; template 8
                // starts at dp(10).
                float x = templateIndex == 8 ? dp(10) : getWidth() / 2.0F - getTextWidth() / 2.0F;
                FrameData frameData = titleBox;
                int textWidth = (int) getTextWidth();
                frameData.posX = x;
                frameData.width = textWidth;
            }
            FrameData frameData2 = titleBox;
            frameData2.posY = captionText.position.y;
            frameData2.height = captionLayout.getHeight();
        }
        if (subtitleBox != null) {
            if (subtitleBox.radius == 0) {
                float x = templateIndex == 8 ? dp(10) : getWidth() / 2.0F - descriptionBlock.getMaxLineWidth() / 2.0F;
                FrameData frameData3 = subtitleBox;
                int textWidth = (int) descriptionBlock.getMaxLineWidth();
                frameData3.posX = x;
                frameData3.width = textWidth;
            }
            // The description box follows the description's current y and layout height.
            subtitleBox.posY = descriptionBlock.getTextY();
            subtitleBox.height = descriptionBlock.buildLayout().getHeight();
        }
    }

    /**
     * Puts back the screen-scale description and screen mode the way the end of renderBitmap does;
     * it expects onScreenDescription to hold the copy renderBitmap made.
     */
    public void restoreTemplate() {
        if (descriptionBlock != null) {
            descriptionBlock = onScreenDescription;
            descriptionBlock.setWidth(getWidth());
            if (descriptionGradient != null) {
                applyShader(new Point((int) onScreenDescription.getMaxLineWidth(), onScreenDescription.buildLayout().getHeight()), descriptionGradient, descriptionBlock.paint);
            }
        }
        AppSettings.isOnScreen = true;
        if (AppSettings.isFrameTypeFGH) {
            bottomMargin = (int) (getHeight() / 1920.0F * 144.0F);
        }
    }

    // Renders the current screenshot at 1080x1920
    public Bitmap renderBitmap() {
        // While false, boxes use drawExportTextBox, layered backgrounds and the notch size
        // themselves to 1080x1920, and drawTitle stops saving positions.
        AppSettings.isOnScreen = false;
        // Layout starts from the template saved in preferences, not from the in-memory template.
        Template readTemplate = new ShootPrefs(getContext()).readTemplate();
        float outWidth = 1080;
        // Scale from view to export width: a 540 wide view gives 2.0, so a 40 px caption is drawn
        // at 80.
        float scale = outWidth / getWidth();
        TextOverlay textOverlay = new TextOverlay(readTemplate.textOverlay);
        textOverlay.size *= scale;
        // The caption is laid out with a copy of textPaint, so the on-screen paint keeps its size
        // and shader.
        TextPaint textPaint2 = new TextPaint(textPaint);
        textPaint2.setTextSize(textOverlay.size);
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        StaticLayout staticLayout = new StaticLayout(textOverlay.text, textPaint2, 1080, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
        float height = staticLayout.getHeight();
        int measureText = (int) textPaint2.measureText(textOverlay.text);
        // The shader is sized to the caption's single-line width by the layout height at export
        // scale.
        if (textGradient != null) {
            Point point = new Point(measureText, (int) height);
            // The editor's gradient: a preset is not stored with the text until the text changes.
            gradientFactory = new GradientFactory(point, textGradient);
            if (AppSettings.captionGradient != null) {
                textPaint2.setShader(gradientFactory.createShader(AppSettings.captionGradient.type));
            } else {
                textPaint2.setShader(gradientFactory.createLinearGradient());
            }
        }
        float descHeight;
        if (descriptionBlock != null) {
            // The copy is taken before the live block is scaled, so the screen version can be put
            // back when rendering ends.
            onScreenDescription = new TextRenderer(new TextOverlay(descriptionBlock.overlay), getWidth());
            onScreenDescription.overlay.position = new PointF(descriptionBlock.getTextX(), descriptionBlock.getTextY());
            onScreenDescription.width = (int) descriptionBlock.getMaxLineWidth();
            onScreenDescription.setColor(descriptionBlock.paint.getColor());
            Typeface typeface = descriptionBlock.paint.getTypeface();
            onScreenDescription.overlay.typeface = typeface;
            onScreenDescription.paint.setTypeface(typeface);
            onScreenDescription.setAlignment(descriptionBlock.alignment);
            float textSize = descriptionBlock.paint.getTextSize();
            onScreenDescription.paint.setTextSize(textSize);
            // The live description is scaled by the same factor as the caption and widened to 1080
            // before its height is measured.
            descriptionBlock.paint.setTextSize(descriptionBlock.paint.getTextSize() * scale);
            descriptionBlock.width = (int) descriptionBlock.getMaxLineWidth();
            descriptionBlock.setWidth(1080);
            descHeight = descriptionBlock.buildLayout().getHeight();
            if (descriptionGradient != null) {
                applyShader(new Point((int) descriptionBlock.getMaxLineWidth(), (int) descHeight), descriptionGradient, descriptionBlock.paint);
            }
        } else {
            descHeight = 0.0F;
        }
        float frameX = 0.0F;
        float descX = 0.0F;
        float frameWidth = 0.0F;
        float descY = 0.0F;
        float frameY = 0.0F;
        float frameHeight = 0.0F;
        float textX = 0.0F;
        float textY = 0.0F;
        // Templates 0, 1, 2 and 6 stack caption, description and frame from the top. For a 120 px
        // caption without description: textY 100 and frameY = 100 + 120 + 100 = 320.
        if (templateIndex == 0 || templateIndex == 6 || templateIndex == 1 || templateIndex == 2) {
            if (layerColors != null && layerColors.type != null && (layerColors.type.equals("multi_shapes_1") || layerColors.type.equals("multi_shapes_2")
                    || layerColors.type.equals("multi_shapes_3") || layerColors.type.equals("multi_shapes_4") || layerColors.type.equals("multi_shapes_5"))) {
                // Multi-shape backgrounds push the caption to 240 (1920 / 8), matching the height
                // / 8 that applyTemplateState and drawLayerColor use on screen.
                textY = 1920 / 8.0F;
            } else {
                textY = 100.0F;
            }
            float belowText = height + textY;
            if (descriptionBlock != null) {
                descY = belowText + 50.0F;
                frameY = descHeight + descY + 100.0F;
            } else {
                frameY = belowText + 100.0F;
            }
            // Frame width is 1055 for Type E and 995 otherwise. Template 1 sits at x 270 and
            // template 2 at 270 - 1080 = -810; the others are centred at 42.5.
            frameWidth = !isNotTypeE() ? 1055 : 995;
            float half = outWidth / 2.0F;
            frameX = half - half / 2.0F;
            if (templateIndex == 2) {
                frameX -= outWidth;
            } else if (templateIndex != 1) {
                frameX = half - frameWidth / 2.0F;
            }
            frameHeight = 1920;
        } else if (templateIndex == 3 || templateIndex == 4 || templateIndex == 5 || templateIndex == 7) {
            if (descriptionBlock != null) {
                descY = 1920 - descHeight - 50.0F;
                textY = descY - height - 100.0F;
            } else {
                textY = 1920 - height - 100.0F;
            }
            frameY = -(1920 - (textY - 65.0F));
            frameWidth = !isNotTypeE() ? 1055 : 1030;
            float half = outWidth / 2.0F;
            // Template 4 starts at 270, template 5 at 270 - 1030 = -760, and the rest are centred
            // at 25.
            frameX = templateIndex == 4 ? half - half / 2.0F
                    : templateIndex == 5 ? half - half / 2.0F - frameWidth : half - frameWidth / 2.0F;
            frameHeight = 1880;
        } else if (templateIndex == 8) {
            // Template 8 starts the caption at dp(20); Arabic text stores the right-aligned left
            // edge negated, as positionDescription does.
            textX = AppUtils.containsArabic(textOverlay.text) ? -(1080 - (int) textPaint2.measureText(textOverlay.text) - dp(20)) : dp(20);
            if (descriptionBlock != null) {
                descriptionBlock.setWidth(1080);
                descY = 1920 - descHeight - 50.0F;
                if (AppUtils.containsArabic(descriptionBlock.overlay.text)) {
                    descX = -(1080 - (int) descriptionBlock.paint.measureText(descriptionBlock.overlay.text) - dp(20));
                } else {
                    descX = dp(20);
                }
                textY = descY - height - 100.0F;
            } else {
                textY = 1920 - height - 100.0F;
            }
            frameX = outWidth / 2.0F;
            frameHeight = 1920;
            frameWidth = outWidth;
        } else if (templateIndex == 9 || templateIndex == 10) {
            if (descriptionBlock != null) {
                descriptionBlock.setWidth(1080);
                descY = 1920 - descHeight - 50.0F;
                textY = descY - height - 100.0F;
            } else {
                textY = 1920 - height - 100.0F;
            }
            // Template 9 uses a full-size frame from x -540. Template 10 insets it by dp(40)
            // overall and centres it.
            if (templateIndex == 9) {
                frameX = -(outWidth / 2.0F);
                frameHeight = 1920;
                frameWidth = outWidth;
            } else {
                frameWidth = outWidth - dp(40);
                float fullHeight = 1920;
                frameHeight = fullHeight - dp(40);
                frameY = fullHeight / 2.0F - frameHeight / 2.0F;
                frameX = outWidth / 2.0F - frameWidth / 2.0F;
            }
        } else if (templateIndex == 11 || templateIndex == 12 || templateIndex == 13) {
            frameY = height + 100.0F;
            float contentBottom;
            if (descriptionBlock != null) {
                descY = 50.0F + frameY;
                contentBottom = descY + descHeight;
            } else {
                contentBottom = frameY;
            }
            if (templateIndex == 11) {
                frameX = outWidth / 2.0F - 440.0F;
            } else if (templateIndex == 12) {
                frameX = outWidth / 2.0F;
            } else {
                frameX = -(outWidth / 2.0F);
            }
            float fullHeight = 1920;
            frameHeight = fullHeight - contentBottom * 1.5F;
            // Guards only an exact zero; a negative height passes through unchanged.
            if (frameHeight == 0.0F) {
                frameHeight = 10.0F;
            }
            if (descriptionBlock != null) {
                frameY = descY + descHeight;
            }
            // Centres the frame in the space left under the text
            float centered = (fullHeight + frameY) / 2.0F - frameHeight / 2.0F;
            if (!(centered <= frameY)) {
                frameY = centered;
            }
            // Template 11 uses an 880 wide frame, centred by x = 540 - 440 = 100.
            frameWidth = templateIndex == 11 ? 880.0F : outWidth;
            textY = 100.0F;
        }
        // Only here do the computed positions reach the description and the export copy of the
        // caption.
        if (descriptionBlock != null) {
            descriptionBlock.overlay.position = new PointF(descX, descY);
        }
        textOverlay.position = new PointF(textX, textY);
        readTemplate.textOverlay = textOverlay;

        FrameInfo frameInfo = new FrameInfo(readTemplate.frame);
        // Scales AppSettings.frameRadius from a 480-wide basis and adds 2. For example, 30 becomes
        // 30 × 2.25 + 2 = 69 (truncated to int).
        int radius = (int) (AppSettings.frameRadius * (outWidth / 480.0F) + 2.0F);
        // 18.62 px at 1080 wide; createShadowBitmap uses this size as the outline's stroke width.
        frameInfo.size = outWidth / 1080.0F * 18.62F;
        frameInfo.radius = radius;
        frameInfo.height = frameHeight;
        frameInfo.width = frameWidth;
        frameInfo.position = new Point((int) frameX, (int) frameY);
        readTemplate.frame = frameInfo;
        Bitmap createBitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);

        // Picks the background in the same order as onSizeChanged: layered shapes, then a plain
        // colour unless the gradient flag is set, then a copy of the gradient drawable.
        if (getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false)) {
            drawLayerColor(canvas);
        } else if (!getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", false)) {
            canvas.drawColor(readTemplate.bgColor);
        } else {
            GradientDrawable gradientDrawable = (GradientDrawable) bgDrawable.getConstantState().newDrawable();
            gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradientDrawable.draw(canvas);
        }
        // Frame types F, G and H (imageMargin 0) get a 144 px outline corner and one step larger
        // outline values for this render; the block after drawing restores them.
        int shadowCorner = 90;
        if (imageMargin == 0) {
            shadowCorner = 144;
            outlineWidth += 1.0F;
            shadowRadius += 2.0F;
        }
        int imageCorner = 60;
        int selectedTemplate = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        // Type E draws no outline. The outline is rotated about its own centre and then moved to
        // the frame position.
        if (isNotTypeE()) {
            Bitmap createShadowBitmap = createShadowBitmap(frameInfo, shadowCorner);
            Matrix matrix = new Matrix();
            matrix.setRotate(readTemplate.rotation, createShadowBitmap.getWidth() / 2.0F, createShadowBitmap.getHeight() / 2.0F);
            matrix.postTranslate(frameInfo.position.x, frameInfo.position.y);
            canvas.drawBitmap(createShadowBitmap, matrix, null);
            createShadowBitmap.recycle();
        }
        // Image corners: 0 for types F, G and H, 20 when imageMargin equals dp(5), and 60
        // otherwise.
        int marginCorner = imageMargin == dp(5) ? 20 : imageCorner;
        int corner = imageMargin == 0 ? 0 : marginCorner;
        // Without a picked image the placeholder is built at padding 32 for the export size.
        drawUserImage(canvas, userImage == null ? createGradientBitmap(frameInfo, 32, 1080, 1920) : userImage, frameInfo, corner, 32, 1080, 1920);
        // Pointing drawCanvas at the export canvas makes drawTitle and drawSubtitle draw their
        // boxes into the export.
        drawCanvas = canvas;
        // Templates 9 and 10 show no text, so neither boxes nor text are drawn for them.
        if (selectedTemplate != 10 && selectedTemplate != 9) {
            if (!(titleBox == null && titleStyle == null)) {
                if (titleStyle == null) {
                    titleStyle = "A";
                }
                drawTitle(titleStyle, staticLayout, 1080, textPaint2, textOverlay);
            }
            if (!(subtitleBox == null && subtitleStyle == null)) {
                if (subtitleStyle == null) {
                    subtitleStyle = "A";
                }
                drawSubtitle(subtitleStyle, 1080);
            }
            canvas.save();
            canvas.translate(textOverlay.position.x, textOverlay.position.y);
            // Moves the caption shader to the leftmost line before drawing, as onDraw does on
            // screen.
            alignShader(staticLayout, textPaint2);
            staticLayout.draw(canvas);
            canvas.restore();
            if (descriptionBlock != null) {
                drawDescription(canvas);
            }
        }
        // Resets the values bumped for types F, G and H and sets bottomMargin to dp(40); the
        // isFrameTypeFGH check below then replaces it with the height-based value.
        if (imageMargin == 0) {
            bottomMargin = (int) dp(40);
            imageTopMargin = 0;
            imageMargin = 0;
            outlineWidth = 4.0F;
            shadowRadius = 8.0F;
            AppSettings.imagePadding = 20;
        }
        // Puts back the screen-scale description and reapplies its gradient at that size.
        if (descriptionBlock != null) {
            descriptionBlock = onScreenDescription;
            descriptionBlock.setWidth(getWidth());
            if (descriptionGradient != null) {
                applyShader(new Point((int) onScreenDescription.getMaxLineWidth(), onScreenDescription.buildLayout().getHeight()), descriptionGradient, descriptionBlock.paint);
            }
        }
        AppSettings.isOnScreen = true;
        if (AppSettings.isFrameTypeFGH) {
            bottomMargin = (int) (getHeight() / 1920.0F * 144.0F);
        }
        // The caller receives a new bitmap; this method keeps no reference to it.
        return createBitmap;
    }

    /**
     * Switches to a plain colour: it clears layer mode, saves the colour and repaints the backing
     * bitmap. It needs canvasBitmap and template to be set.
     */
    public void setTemplateBackgroundColor(int i) {
        layerColors = null;
        getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).edit().putBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false).apply();
        getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).edit().putInt("SHOOT_VIEW_SAVED.TEMPLATE_BG_COLOR", i).apply();
        template.bgColor = i;
        drawCanvas = new Canvas(canvasBitmap);
        drawCanvas.drawColor(template.bgColor);
        invalidate();
    }

    /**
     * Prepares the text being edited (the description when isEditingDescription, otherwise the caption) with a
     * default colour. This is skipped when that text already has a box. The description becomes
     * white; the caption uses a white text colour unless textGradient is set.
     */
    public void showTextEditor() {
        if (AppSettings.isEditingDescription) {
            if (subtitleStyle == null) {
                subtitleStyle = descriptionAlign;
            }
            if (subtitleBox != null) {
                return;
            }
            if (descriptionBlock == null) {
                return;
            }
            descriptionBlock.setColor(Color.WHITE);
            // Formats white as the six-digit pair "#FFFFFF" for both ends, giving a flat white
            // shader.
            String format = String.format("#%06X", 0xffffff);
            descriptionGradient = new ColorPair(format, format);
            applySubtitleShader();
        } else {
            if (titleBox != null) {
                return;
            }
            if (titleStyle == null) {
                titleStyle = captionAlign;
            }
            AppSettings.textColor = Color.WHITE;
            applyTextGradient();
        }
        invalidate();
    }

    /**
     * Images 1080 wide or 1800 tall or larger are scaled to exactly 900x1800, ignoring aspect
     * ratio: 1080x2400 becomes 900x1800, and 1200x1000 is stretched to the same size.
     */
    public void setUserImage(Bitmap b) {
        userImage = b;
        if (b.getWidth() >= 1080 || userImage.getHeight() >= 1800) {
            userImage = Bitmap.createScaledBitmap(userImage, 900, 1800, true);
        }
        invalidate();
    }

    /**
     * pointF is the caption position, point the frame position, point2 the frame size (x width, y
     * height) and i the rotation, which is saved first.
     */
    public void applyTemplateState(PointF pointF, Point point, Point point2, int i) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0);
        sharedPreferences.edit().putInt("SHOOT_VIEW_SAVED.TEMPLATE_ROTATION", i).apply();
        AppSettings.rotation = i;
        int templateIndex = sharedPreferences.getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        // With a multi-shape background, templates 0, 1, 2, 6 and 10 and up push the caption to
        // height / 8, as drawLayerColor does while drawing.
        if (getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false)) {
            if (layerColors != null && layerColors.type != null && (layerColors.type.equals("multi_shapes_1") || layerColors.type.equals("multi_shapes_2")
                    || layerColors.type.equals("multi_shapes_3") || layerColors.type.equals("multi_shapes_4") || layerColors.type.equals("multi_shapes_5"))
                    && (templateIndex < 3 || templateIndex == 6 || templateIndex > 9)) {
                pointF.y = getHeight() / 8.0F;
            }
        }
        // The caption keeps pointF itself, including the y change above.
        captionText.position = pointF;
        template.rotation = i;
        template.textOverlay = captionText;
        shotFrame.width = point2.x;
        shotFrame.position = point;
        shotFrame.height = point2.y;
        // Template 7 recomputes the frame y from the caption, after the size and position above
        // are set.
        adjustRotatedFrame();
        if (AppSettings.isFrameTypeFGH) {
            bottomMargin = (int) (getHeight() / 1920.0F * 144.0F);
        }
        // With a description, templates 0, 1, 6 and 11 to 13 put the frame under it. Templates 11
        // to 13 use a 1328/1920 tall frame centred below: at a height of 1920 and a description
        // bottom of 500, y = (500 + 1920) / 2 - 664 = 546.
        if (descriptionBlock != null) {
            positionDescription();
            float frameY;
            if (templateIndex != 0 && templateIndex != 1 && templateIndex != 6 && templateIndex != 11 && templateIndex != 12 && templateIndex != 13) {
                frameY = 0.0F;
            } else {
                frameY = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + getHeight() / 1920.0F * 50.0F;
                if (templateIndex == 11 || templateIndex == 13 || templateIndex == 12) {
                    shotFrame.height = getHeight() / 1920.0F * 1328.0F;
                    frameY = (descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + getHeight()) / 2.0F - shotFrame.height / 2.0F;
                }
            }
            // frameY stays 0 for the other templates, which keep the frame position they were
            // given.
            if (frameY != 0.0F) {
                shotFrame.position = new Point(point.x, (int) frameY);
            }
            alignDescription();
        }
        // Runs last so that the caption style letter wins over the positions set above, and saves
        // the final position.
        alignCaption();
        // The returned height is not used; the call only rebuilds captionLayout for the new
        // position and text.
        getTextHeight();
        template.frame = shotFrame;
        AppSettings.currentTheme = template;
        invalidate();
    }

    /**
     * Text is trimmed. With isEditingDescription the text goes to the description; the first such edit creates
     * the block with a placeholder text in Arabic or English, chosen by the caption's script.
     */
    public void setText(String text) {
        // Surrounding whitespace is removed before the text is stored or laid out.
        String trimmed = text.trim();
        // Caption edits rebuild the layout at view width, remember the text as the default and
        // reapply the caption colour.
        if (!AppSettings.isEditingDescription) {
            captionText.text = trimmed;
            captionLayout = new StaticLayout(captionText.text, textPaint, getWidth(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
            AppSettings.defaultText = trimmed;
            applyTextGradient();
        } else {
            AppSettings.defaultDescription = trimmed;
            // The first description edit creates the block from a placeholder text rather than
            // from the typed text.
            if (descriptionBlock == null) {
                int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                        .getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
                TextRenderer textRenderer = descriptionBlock;
                if (textRenderer == null) {
                    float y = captionText.position.y;
                    float belowText = getHeight() / 1920.0F * 50.0F + y;
                    // The new description starts below the caption box when there is one,
                    // otherwise 50 px per 1920 below the caption's y.
                    float descY = titleBox != null ? titleBox.posY + titleBox.height : belowText;
                    String description = AppSettings.defaultDescription = AppUtils.containsArabic(captionText.text)
                            ? "\u0623\u0636\u0641 \u0648\u0635\u0641\u064b\u0627 \u0644\u0644\u062a\u0637\u0628\u064a\u0642 !"
                            : "Add a description !";
                    // Starts black, formatted as a flat six-digit pair.
                    String format = String.format("#%06X", 0);
                    descriptionBlock = new TextRenderer(new TextOverlay(description, new ColorPair(format, format), AppSettings.descriptionSize, Typeface.DEFAULT, new PointF(0.0F, descY)), getWidth());
                    // Bottom templates put the description 50 px (per 1920) above the bottom and
                    // the caption 100 above the description: at 1920 high, an 80 px description
                    // and a 120 px caption give 1790 and 1570.
                    if (templateIndex == 3 || templateIndex == 4 || templateIndex == 5 || templateIndex == 7 || templateIndex == 8) {
                        float bottomY = getHeight() - descriptionBlock.buildLayout().getHeight() - getHeight() / 1920.0F * 50.0F;
                        float textY = bottomY - getTextHeight() - getHeight() / 1920.0F * 100.0F;
                        captionText.position = new PointF(captionText.position.x, textY);
                        if (templateIndex != 8) {
                            descriptionBlock.overlay.position = new PointF(descriptionBlock.getTextX(), bottomY);
                        } else {
                            descriptionBlock.overlay.position = new PointF(dp(10), bottomY);
                        }
                        positionDescription();
                    }
                } else {
                    textRenderer.overlay.text = trimmed;
                }
                // Top templates move the frame below the new description: 100 px per 1920 under
                // its bottom.
                if (templateIndex == 6 || templateIndex == 0 || templateIndex == 1 || templateIndex == 2 || templateIndex == 11 || templateIndex == 12 || templateIndex == 13) {
                    float descBottom = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight();
                    float frameY = getHeight() / 1920.0F * 100.0F + descBottom;
                    if (templateIndex == 11 || templateIndex == 12 || templateIndex == 13) {
                        shotFrame.height = getHeight() / 1920.0F * 1328.0F;
                        frameY = (descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + getHeight()) / 2.0F / -shotFrame.height / 2.0F;
                    }
                    shotFrame.position = new Point(shotFrame.position.x, (int) frameY);
                    template.frame = shotFrame;
                }
            } else {
                // Later edits replace the text, reset the width to the view and reapply the
                // gradient.
                descriptionBlock.overlay.text = trimmed;
                descriptionBlock.width = getWidth();
                applySubtitleShader();
            }
        }
        // Runs after every edit, caption or description, so the layout follows the new text
        // heights.
        positionDescription();
        ShootPrefs shootPrefs = new ShootPrefs(getContext());
        // Only the caption is saved here; the description text lives in
        // AppSettings.defaultDescription.
        shootPrefs.saveTextOverlay(captionText);
        invalidate();
    }

    /**
     * Template 7 only: the frame's bottom edge sits dp(30) plus one caption height above the
     * caption's y. With a frame 1800 high, caption y 1500, height 120 and density 2: y = -(1800 -
     * 1319) = -481, so the frame spans -481 to 1319.
     */
    public final void adjustRotatedFrame() {
        if (getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0) == 7) {
            float y = -(shotFrame.height - (captionText.position.y - getTextHeight() - dp(30)));
            shotFrame.position = new Point(shotFrame.position.x, (int) y);
        }
    }

    /**
     * The caption's layout is as wide as the view, so its gradient is moved to start at the
     * leftmost line's left edge.
     */
    static void alignShader(StaticLayout layout, TextPaint paint) {
        if (paint.getShader() != null) {
            float left = layout.getLineLeft(0);
            // The leftmost edge over all lines; each call replaces the shader's local matrix.
            for (int i = 1; i < layout.getLineCount(); i++) {
                left = Math.min(left, layout.getLineLeft(i));
            }
            Matrix matrix = new Matrix();
            matrix.setTranslate(left, 0.0F);
            paint.getShader().setLocalMatrix(matrix);
        }
    }

    /**
     * Widest line of captionLayout as it currently stands; it does not rebuild, so callers use
     * getTextHeight first when text or paint changed. Empty text gives one line of width 0.
     */
    public float getTextWidth() {
        float lineWidth = captionLayout.getLineWidth(0);
        for (int i = 1; i < captionLayout.getLineCount(); i++) {
            if (lineWidth < captionLayout.getLineWidth(i)) {
                lineWidth = captionLayout.getLineWidth(i);
            }
        }
        return lineWidth;
    }

    /**
     * Rebuilds captionLayout at the view width on every call; several callers rely on this side
     * effect and ignore the result.
     */
    public int getTextHeight() {
        captionLayout = new StaticLayout(captionText.text, textPaint, getWidth(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
        return captionLayout.getHeight();
    }

    /**
     * Draws the gradient into a new canvas on the backing bitmap, taking AppSettings.shapeDrawable
     * when none is set here.
     */
    public final void drawGradientBackground() {
        drawCanvas = new Canvas(canvasBitmap);
        if (bgDrawable == null) {
            bgDrawable = AppSettings.shapeDrawable;
        }
        GradientDrawable gradientDrawable = bgDrawable;
        if (gradientDrawable != null) {
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            bgDrawable.setBounds(0, 0, drawCanvas.getWidth(), drawCanvas.getHeight());
            bgDrawable.draw(drawCanvas);
            return;
        }
        // Without any gradient the flag is cleared, so the next onSizeChanged paints a plain
        // colour.
        getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).edit().putBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", false).apply();
        Log.e("gradientDrawable ", "null");
    }

    /**
     * Reads the layer type and JSON colour list saved by ShootPrefs and paints that pattern on
     * canvas. With no saved type layerColors becomes null and nothing is drawn.
     */
    @SuppressWarnings("unchecked")
    public final void drawLayerColor(Canvas canvas) {
        ShootPrefs shootPrefs = new ShootPrefs(getContext());
        ModelData modelData = null;
        String type = shootPrefs.prefs.getString(shootPrefs.prefsKey + ".LAYERCOLOR_type", null);
        if (type != null) {
            Gson parser = new Gson();
            ArrayList<Integer> colors = new ArrayList<>();
            // Each colour from the parsed list is copied into a new integer list for ModelData.
            for (Integer color : (List<Integer>) (List) parser.fromJson(shootPrefs.prefs.getString(shootPrefs.prefsKey + ".LAYERCOLOR_color", ""),
                    new ShootListToken(shootPrefs).getType())) {
                colors.add(color);
            }
            modelData = new ModelData(colors, type);
        }
        layerColors = modelData;
        if (modelData == null) {
            return;
        }
        int i;
        // Maps each saved type name to a pattern case; an unknown name falls to the default case
        // and draws nothing.
        switch (modelData.type) {
            case "normal":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            case "3":
                i = 3;
                break;
            case "4":
                i = 4;
                break;
            case "5":
                i = 5;
                break;
            case "6":
                i = 6;
                break;
            case "7":
                i = 7;
                break;
            case "triangle_1":
                i = 8;
                break;
            case "triangle_2":
                i = 9;
                break;
            case "triangle_3":
                i = 10;
                break;
            case "triangle_4":
                i = 11;
                break;
            case "triangle_5":
                i = 12;
                break;
            case "triangle_6":
                i = 13;
                break;
            case "triangle_7":
                i = 14;
                break;
            case "multi_rect_type_line_4":
                i = 15;
                break;
            case "multi_rect_stroke":
                i = 16;
                break;
            case "rect_alpha":
                i = 17;
                break;
            case "multi_oval_stroke":
                i = 18;
                break;
            case "multi_shapes_1":
                i = 19;
                break;
            case "multi_shapes_2":
                i = 20;
                break;
            case "multi_shapes_3":
                i = 21;
                break;
            case "multi_shapes_4":
                i = 22;
                break;
            case "multi_shapes_5":
                i = 23;
                break;
            default:
                i = -1;
                break;
        }
        ArrayList<Rect> rects;
        switch (i) {
            // Two full-width bands split at five eighths of the height: at 1920 tall half is 960
            // and split = 960 / 4 + 960 = 1200.
            case 0: {
                int half = canvas.getHeight() / 2;
                int split = (canvas.getHeight() - half) / 4 + half;
                Rect rect1 = new Rect();
                rect1.left = 0;
                rect1.top = 0;
                rect1.right = canvas.getWidth();
                rect1.bottom = split;
                Rect rect2 = new Rect();
                rect2.left = 0;
                rect2.top = split;
                rect2.right = canvas.getWidth();
                rect2.bottom = canvas.getHeight();
                rects = new ArrayList<>();
                rects.add(rect1);
                rects.add(rect2);
                break;
            }
            // A full rectangle with a lower-left block from the same split line; drawRectShapes
            // fills them with colours 0 and 1.
            case 1: {
                int half = canvas.getHeight() / 2;
                int split = (canvas.getHeight() - half) / 4 + half;
                Rect rect1 = new Rect();
                rect1.left = 0;
                rect1.top = 0;
                rect1.right = canvas.getWidth();
                rect1.bottom = canvas.getHeight();
                Rect rect2 = new Rect();
                rect2.left = 0;
                rect2.top = split;
                rect2.right = canvas.getWidth() / 2;
                rect2.bottom = canvas.getHeight();
                rects = new ArrayList<>();
                rects.add(rect1);
                rects.add(rect2);
                break;
            }
            case 2: {
                int half = canvas.getHeight() / 2;
                int split = (canvas.getHeight() - half) / 4 + half;
                Rect rect1 = new Rect();
                rect1.left = 0;
                rect1.top = 0;
                rect1.right = canvas.getWidth();
                rect1.bottom = canvas.getHeight();
                Rect rect2 = new Rect();
                rect2.left = canvas.getWidth() / 2;
                rect2.top = split;
                rect2.right = canvas.getWidth();
                rect2.bottom = canvas.getHeight();
                rects = new ArrayList<>();
                rects.add(rect1);
                rects.add(rect2);
                break;
            }
            // Left and right halves in colours 0 and 1.
            case 3: {
                Rect rect1 = new Rect();
                rect1.left = 0;
                rect1.top = 0;
                rect1.right = canvas.getWidth() / 2;
                rect1.bottom = canvas.getHeight();
                Rect rect2 = new Rect();
                rect2.left = canvas.getWidth() / 2;
                rect2.top = 0;
                rect2.right = canvas.getWidth();
                rect2.bottom = canvas.getHeight();
                ArrayList<Rect> halves = new ArrayList<>();
                halves.add(rect1);
                halves.add(rect2);
                drawRectShapes(canvas, halves, GradientDrawable.RECTANGLE, false);
                return;
            }
            // Two large ovals reaching past the edges over a full background; with the background
            // flag the ovals take colours 1 and 2.
            case 4: {
                int half = canvas.getHeight() / 2;
                int split = (canvas.getHeight() - half) / 4 + half;
                Rect rect1 = new Rect();
                rect1.left = -(canvas.getWidth() / 2);
                rect1.top = -(canvas.getHeight() / 4);
                rect1.right = canvas.getWidth() / 2;
                rect1.bottom = canvas.getHeight() / 3;
                Rect rect2 = new Rect();
                rect2.left = canvas.getWidth() / 2;
                rect2.top = split;
                rect2.right = canvas.getWidth() * 2;
                rect2.bottom = canvas.getHeight() * 2;
                ArrayList<Rect> ovals = new ArrayList<>();
                ovals.add(rect1);
                ovals.add(rect2);
                drawRectShapes(canvas, ovals, GradientDrawable.OVAL, true);
                return;
            }
            // One oval from -w/2 to 1.5w wide and from -h/8 to h/2 tall (960 at 1920) over the
            // colour 0 background.
            case 5: {
                Rect rect = new Rect();
                rect.left = -canvas.getWidth() / 2;
                rect.top = -canvas.getHeight() / 8;
                int half = canvas.getWidth() / 2;
                rect.right = canvas.getWidth() + half;
                rect.bottom = canvas.getHeight() / 4 * 2;
                ArrayList<Rect> ovals = new ArrayList<>();
                ovals.add(rect);
                drawRectShapes(canvas, ovals, GradientDrawable.OVAL, true);
                return;
            }
            case 6: {
                Rect rect = new Rect();
                rect.left = -canvas.getWidth() / 2;
                rect.top = -canvas.getHeight() / 8;
                rect.right = canvas.getWidth() / 2;
                rect.bottom = canvas.getHeight() / 4 * 2;
                ArrayList<Rect> ovals = new ArrayList<>();
                ovals.add(rect);
                drawRectShapes(canvas, ovals, GradientDrawable.OVAL, true);
                return;
            }
            case 7: {
                Rect rect = new Rect();
                rect.left = -canvas.getWidth() / 2;
                rect.top = -canvas.getHeight() / 16;
                rect.right = canvas.getWidth() / 2;
                int height = canvas.getHeight();
                rect.bottom = canvas.getHeight() / 16 + height;
                ArrayList<Rect> ovals = new ArrayList<>();
                ovals.add(rect);
                drawRectShapes(canvas, ovals, GradientDrawable.OVAL, true);
                return;
            }
            // Cases 8 to 10 fill with colour 0 and draw one triangle in colour 1.
            case 8:
                drawTriangle(canvas, new Point(0, canvas.getHeight()), new Point(canvas.getWidth(), canvas.getHeight()),
                        new Point(canvas.getWidth(), canvas.getHeight() / 2));
                return;
            case 9:
                drawTriangle(canvas, new Point(0, canvas.getHeight()), new Point(canvas.getWidth(), canvas.getHeight()),
                        new Point(canvas.getWidth(), 0));
                return;
            case 10:
                drawTriangle(canvas, new Point(canvas.getWidth() / 2, 0), new Point(canvas.getWidth(), 0),
                        new Point(canvas.getWidth(), canvas.getHeight() / 4));
                return;
            case 11:
            case 12: {
                // On screen the view size is used, and during export 1080x1920.
                int width = getWidth();
                int height = 1920;
                if (!AppSettings.isOnScreen) {
                    width = 1080;
                } else {
                    height = getHeight();
                }
                int centerX = width / 2;
                int quarter = width / 4;
                int quarterHeight = height / 4;
                int halfHeight = height / 2;
                Triangle triangle1 = new Triangle(new Point(centerX - quarter, -2), new Point(quarter + centerX, -2), new Point(centerX, quarterHeight));
                Triangle triangle2 = new Triangle(new Point(0, -2), new Point(width, -2), new Point(centerX, halfHeight));
                Triangle triangle3 = new Triangle(new Point(centerX - width, -2), new Point(centerX + width, -2), new Point(centerX, quarterHeight + halfHeight));
                int farLeft = centerX - width * 2;
                int farRight = width * 2 + centerX;
                Triangle triangle4 = new Triangle(new Point(farLeft, -2), new Point(farRight, -2), new Point(centerX, halfHeight + halfHeight));
                Triangle triangle5 = new Triangle(new Point(farLeft, -2), new Point(farRight, -2), new Point(centerX, halfHeight + height));
                // The largest triangle is drawn first so the smaller ones stay visible on top;
                // drawTriangles gives them colours 0 to 4 in this order.
                ArrayList<Triangle> triangles = new ArrayList<>();
                triangles.add(triangle5);
                triangles.add(triangle4);
                triangles.add(triangle3);
                triangles.add(triangle2);
                triangles.add(triangle1);
                // Flip the triangles to grow from the bottom edge
                if (layerColors.type.equals("triangle_5")) {
                    int edge = height + 2;
                    for (Triangle triangle : triangles) {
                        triangle.c.y = height - triangle.c.y;
                        triangle.b.y = edge;
                        triangle.a.y = edge;
                    }
                }
                drawTriangles(canvas, triangles);
                return;
            }
            case 13:
            case 14: {
                int width = getWidth();
                int height = getHeight();
                if (!AppSettings.isOnScreen) {
                    width = 1080;
                    height = 1920;
                }
                int centerY = height / 2;
                int quarter = height / 4;
                int quarterWidth = width / 4;
                int halfWidth = width / 2;
                Triangle triangle1 = new Triangle(new Point(-2, centerY - quarter), new Point(-2, quarter + centerY), new Point(quarterWidth, centerY));
                Triangle triangle2 = new Triangle(new Point(-2, 0), new Point(-2, height), new Point(halfWidth, centerY));
                Triangle triangle3 = new Triangle(new Point(-2, centerY - height), new Point(-2, centerY + height), new Point(quarterWidth + halfWidth, centerY));
                int farTop = centerY - height * 2;
                int farBottom = height * 2 + centerY;
                Triangle triangle4 = new Triangle(new Point(-2, farTop), new Point(-2, farBottom), new Point(width, centerY));
                Triangle triangle5 = new Triangle(new Point(-2, farTop), new Point(-2, farBottom), new Point(halfWidth + width, centerY));
                ArrayList<Triangle> triangles = new ArrayList<>();
                triangles.add(triangle5);
                triangles.add(triangle4);
                triangles.add(triangle3);
                triangles.add(triangle2);
                triangles.add(triangle1);
                // Flip the triangles to grow from the right edge
                if (layerColors.type.equals("triangle_7")) {
                    int edge = width + 2;
                    for (Triangle triangle : triangles) {
                        triangle.c.x = width - triangle.c.x;
                        triangle.b.x = edge;
                        triangle.a.x = edge;
                    }
                }
                drawTriangles(canvas, triangles);
                return;
            }
            // Four vertical stripes in colours 0 to 3; at 1080 wide each is 270.
            case 15: {
                ArrayList<Drawable> drawables = new ArrayList<>();
                int width = 1080;
                int height = getHeight();
                if (!AppSettings.isOnScreen) {
                    height = 1920;
                } else {
                    width = getWidth();
                }
                int step = width / 4;
                int left = 0;
                int right = step;
                for (int index = 0; index < 4; index++) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setBounds(left, 0, right, height);
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setColor(layerColors.colors.get(index).intValue());
                    drawables.add(drawable);
                    int next = right + step;
                    left = right;
                    right = next;
                }
                new LayerDrawable(drawables.toArray(new Drawable[0])).draw(canvas);
                return;
            }
            // A 5x10 grid of outlined cells starting 4 px (scaled) outside the top-left. At
            // 1080x1920 the step is 216 + 8 = 224 across and 192 + 8 = 200 down, the first cell
            // spans -4 to 224, and the stroke is 3 px in colour 1.
            case 16: {
                ArrayList<Drawable> drawables = new ArrayList<>();
                int width = getWidth();
                int height = getHeight();
                if (!AppSettings.isOnScreen) {
                    width = 1080;
                    height = 1920;
                }
                canvas.drawColor(layerColors.colors.get(0).intValue());
                int cellWidth = width / 5;
                float scaleX = width / 1080.0F;
                int stepX = Math.round(scaleX * 8.0F) + cellWidth;
                int cellHeight = height / 10;
                float scaleY = height / 1920.0F;
                int stepY = Math.round(8.0F * scaleY) + cellHeight;
                int top = Math.round(scaleY * -4.0F);
                float startX = scaleX * -4.0F;
                int left = Math.round(startX);
                int bottom = stepY;
                for (int row = 0; row < 10; row++) {
                    int right = stepX;
                    for (int column = 0; column < 5; column++) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setBounds(left, top, right, bottom);
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setStroke(Math.round(3.0F * scaleX), layerColors.colors.get(1).intValue());
                        drawable.setColor(layerColors.colors.get(0).intValue());
                        drawables.add(drawable);
                        left = right;
                        right += stepX;
                    }
                    left = Math.round(startX);
                    top = bottom;
                    bottom += stepY;
                }
                new LayerDrawable(drawables.toArray(new Drawable[0])).draw(canvas);
                return;
            }
            // A 5x10 grid alternating adjustAlpha values 1 and 50. Five cells per row is odd, so
            // each row starts with the other value and the grid forms a checkerboard.
            case 17: {
                ArrayList<Drawable> drawables = new ArrayList<>();
                int width = 1080;
                int height = 1920;
                if (AppSettings.isOnScreen) {
                    width = getWidth();
                    height = getHeight();
                }
                int cellWidth = width / 5;
                int cellHeight = height / 10;
                int alpha = 1;
                int top = 0;
                int bottom = cellHeight;
                for (int row = 0; row < 10; row++) {
                    int left = 0;
                    int right = cellWidth;
                    for (int column = 0; column < 5; column++) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setBounds(left, top, right, bottom);
                        drawable.setShape(GradientDrawable.RECTANGLE);
                        drawable.setColor(AppUtils.adjustAlpha(layerColors.colors.get(0).intValue(), alpha));
                        drawables.add(drawable);
                        int next = right + cellWidth;
                        alpha = alpha == 1 ? 50 : 1;
                        left = right;
                        right = next;
                    }
                    top = bottom;
                    bottom += cellHeight;
                }
                new LayerDrawable(drawables.toArray(new Drawable[0])).draw(canvas);
                return;
            }
            // Oval outlines on cells of width / 15 by height / 30 (72x64 at 1080x1920). The loops
            // lay out 30 per row and 60 rows, so the grid runs past the right and bottom edges.
            case 18: {
                ArrayList<Drawable> drawables = new ArrayList<>();
                int width = getWidth();
                int height = 1920;
                if (!AppSettings.isOnScreen) {
                    width = 1080;
                } else {
                    height = getHeight();
                }
                canvas.drawColor(layerColors.colors.get(0).intValue());
                int cellWidth = width / 15;
                int cellHeight = height / 30;
                int top = 0;
                int bottom = cellHeight;
                for (int row = 0; row < 60; row++) {
                    int left = 0;
                    int right = cellWidth;
                    for (int column = 0; column < 30; column++) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setBounds(left, top, right, bottom);
                        drawable.setShape(GradientDrawable.OVAL);
                        drawable.setStroke(Math.round(width / 1080.0F * 3.0F), layerColors.colors.get(1).intValue());
                        drawable.setColor(layerColors.colors.get(0).intValue());
                        drawables.add(drawable);
                        left = right;
                        right += cellWidth;
                    }
                    top = bottom;
                    bottom += cellHeight;
                }
                new LayerDrawable(drawables.toArray(new Drawable[0])).draw(canvas);
                return;
            }
            case 19:
            case 20:
            case 21:
            case 22:
            case 23: {
                String shapesType = layerColors.type;
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                int width = getWidth();
                int height = getHeight();
                int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
                // Drawing on screen also moves layout: for templates 0, 1, 2, 6 and 10 and up the
                // caption goes to height / 8 and the description follows.
                if (!AppSettings.isOnScreen) {
                    width = 1080;
                    height = 1920;
                } else if (templateIndex < 3 || templateIndex == 6 || templateIndex > 9) {
                    TextOverlay overlay = captionText;
                    if (overlay != null) {
                        overlay.position = new PointF(captionText.position.x, height / 8.0F);
                        positionDescription();
                    }
                }
                // Colour 0 is the background; the shapes use colours 1 to 3, so the list needs
                // four entries for multi_shapes_1 and multi_shapes_2.
                canvas.drawColor(layerColors.colors.get(0).intValue());
                float fw = width;
                float fh = height;
                switch (shapesType) {
                    case "multi_shapes_1": {
                        canvasRect(canvas, paint, new Rect(0, 0, width, width / 16), layerColors.colors.get(1).intValue());
                        float offset = fh / 16.0F;
                        RectF rectF = new RectF(fw - offset, fh / 5.0F, fw + offset, offset + fh);
                        // Corner radius 100 px per 1080 of width.
                        float corner = Math.round(fw / 1080.0F * 100.0F);
                        paint.setColor(layerColors.colors.get(3).intValue());
                        canvas.drawRoundRect(rectF, corner, corner, paint);
                        paint.setColor(layerColors.colors.get(2).intValue());
                        canvas.drawCircle(fw, 0.0F, fh / 6.0F, paint);
                        return;
                    }
                    case "multi_shapes_2": {
                        canvasRect(canvas, paint, new Rect(0, 0, width, width / 16), layerColors.colors.get(1).intValue());
                        float offset = fh / 16.0F;
                        float halfHeight = fh / 2.0F;
                        RectF rectF = new RectF(fw - offset, fh / 5.0F + halfHeight, fw + offset, offset + fh);
                        float corner = Math.round(fw / 1080.0F * 100.0F);
                        paint.setColor(layerColors.colors.get(3).intValue());
                        canvas.drawRoundRect(rectF, corner, corner, paint);
                        paint.setColor(layerColors.colors.get(2).intValue());
                        float circleRadius = fh / 6.0F;
                        canvas.drawCircle(0.0F, 0.0F, circleRadius, paint);
                        canvas.drawCircle(fw, fh / 7.0F + halfHeight, circleRadius, paint);
                        return;
                    }
                    case "multi_shapes_3": {
                        int split = width - width / 3;
                        int barHeight = width / 16;
                        canvasRect(canvas, paint, new Rect(0, 0, split, barHeight), layerColors.colors.get(1).intValue());
                        canvasRect(canvas, paint, new Rect(split, 0, width, barHeight), layerColors.colors.get(2).intValue());
                        float halfHeight = fh / 2.0F;
                        RectF rectF = new RectF(fw / 2.0F, halfHeight, width * 2, fh / 16.0F + fh);
                        float scale = fw / 1080.0F;
                        float corner = Math.round(1.0F * scale);
                        paint.setColor(layerColors.colors.get(2).intValue());
                        canvas.drawRoundRect(rectF, corner, corner, paint);
                        paint.setColor(layerColors.colors.get(1).intValue());
                        float circleRadius = fh / 6.0F;
                        canvas.drawCircle(0.0F, fh / 7.0F + halfHeight, circleRadius, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(Math.round(scale * 60.0F));
                        paint.setColor(layerColors.colors.get(1).intValue());
                        canvas.drawCircle(fw / 8.0F + fw, -height / 10.0F, circleRadius, paint);
                        return;
                    }
                    case "multi_shapes_4": {
                        canvasRect(canvas, paint, new Rect(0, 0, width, width / 16), layerColors.colors.get(2).intValue());
                        paint.setColor(layerColors.colors.get(1).intValue());
                        float circleRadius = fh / 6.0F;
                        canvas.drawCircle(fw, fh, circleRadius, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(Math.round(fw / 1080.0F * 60.0F));
                        paint.setColor(layerColors.colors.get(1).intValue());
                        canvas.drawCircle(-width / 8.0F, -height / 10.0F, circleRadius, paint);
                        return;
                    }
                    case "multi_shapes_5": {
                        canvasRect(canvas, paint, new Rect(0, 0, width, width / 16), layerColors.colors.get(2).intValue());
                        paint.setColor(layerColors.colors.get(1).intValue());
                        canvas.drawCircle(0.0F, fh, fh / 6.0F, paint);
                        return;
                    }
                    default:
                        return;
                }
            }
            default:
                return;
        }
        // Only cases 0 to 2 reach this line; they fill their rectangles with colours 0 and 1
        // without a background layer.
        drawRectShapes(canvas, rects, GradientDrawable.RECTANGLE, false);
    }

    private static void canvasRect(Canvas canvas, Paint paint, Rect rect, int color) {
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }

    /**
     * Reads posX and posY as left and top, width and height as right and bottom, color as the
     * corner radius and borderWidth as the fill colour. drawCanvas must be set.
     */
    public final void drawTextBox(FrameData frameData) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(frameData.borderWidth);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(frameData.posX, frameData.posY, frameData.width, frameData.height);
        Canvas canvas = drawCanvas;
        int corner = frameData.color;
        canvas.drawRoundRect(rectF, corner, corner, paint);
    }

    /**
     * Same as drawTextBox, except the rectangle is widened by 10 px on the left and 20 px on the
     * right. It is used while rendering the export bitmap, when AppSettings.isOnScreen is false.
     */
    public final void drawExportTextBox(FrameData frameData) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(frameData.borderWidth);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(frameData.posX - 10.0F, frameData.posY, frameData.width + 20.0F, frameData.height);
        Canvas canvas = drawCanvas;
        int corner = frameData.color;
        canvas.drawRoundRect(rectF, corner, corner, paint);
    }

    /**
     * Colours are used in list order: with z, colour 0 fills the whole canvas and shapes start at
     * colour 1, so the colour list needs one entry per shape plus one.
     */
    public final void drawRectShapes(Canvas canvas, List<Rect> list, int i, boolean z) {
        ArrayList<Drawable> arrayList = new ArrayList<>();
        int colorIndex;
        if (z) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(layerColors.colors.get(0).intValue());
            arrayList.add(gradientDrawable);
            colorIndex = 1;
        } else {
            colorIndex = 0;
        }
        for (Rect rect : list) {
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setBounds(rect.left, rect.top, rect.right, rect.bottom);
            gradientDrawable2.setShape(i);
            gradientDrawable2.setColor(layerColors.colors.get(colorIndex).intValue());
            colorIndex++;
            arrayList.add(gradientDrawable2);
        }
        // Layers are drawn in list order, so later shapes cover earlier ones.
        new LayerDrawable(arrayList.toArray(new Drawable[0])).draw(canvas);
    }

    /**
     * Triangle n gets colour n, so the list needs as many colours as triangles; the path is reset
     * after each fill.
     */
    public final void drawTriangles(Canvas canvas, List<Triangle> list) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        Path path = new Path();
        int i = 0;
        for (Triangle triangle : list) {
            paint.setColor(layerColors.colors.get(i).intValue());
            path.moveTo(triangle.a.x, triangle.a.y);
            path.lineTo(triangle.b.x, triangle.b.y);
            path.lineTo(triangle.c.x, triangle.c.y);
            path.lineTo(triangle.a.x, triangle.a.y);
            i++;
            canvas.drawPath(path, paint);
            path.reset();
        }
    }

    /**
     * Removes the description and its box, ends description editing, notifies the outer listener
     * and then lays the caption out again without the description.
     */
    @Override
    public void onDelete() {
        descriptionBlock = null;
        touchArea = null;
        subtitleBox = null;
        touchEnabled = false;
        AppSettings.isEditingDescription = false;
        DeleteListener deleteListener = this.listener;
        if (deleteListener != null) {
            deleteListener.onDelete();
        }
        layoutCaption(getWidth(), getHeight());
        invalidate();
    }

    /**
     * Fills the canvas with colour 0, then draws the closed triangle in colour 1.
     */
    public final void drawTriangle(Canvas canvas, Point a, Point b, Point c) {
        canvas.drawColor(this.layerColors.colors.get(0).intValue());
        Paint paint = new Paint();
        paint.setColor(this.layerColors.colors.get(1).intValue());
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        Path path = new Path();
        path.moveTo(a.x, a.y);
        path.lineTo(b.x, b.y);
        path.lineTo(c.x, c.y);
        path.lineTo(a.x, a.y);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The backing bitmap carries the background and any boxes drawn into it; everything else
        // is drawn fresh on each pass.
        super.onDraw(canvas);
        canvas.drawBitmap(canvasBitmap, 0.0F, 0.0F, null);
        AppSettings.isOnScreen = true;
        int width = getWidth();
        int height = getHeight();
        // Very small views skip the outline and image.
        if (width > dp(20) && height > dp(20)) {
            FrameInfo frameInfo = shotFrame;
            // The outline needs a frame with positive size and is skipped for Type E; bottomMargin
            // serves as its corner radius.
            if (frameInfo != null && frameInfo.width > 0.0F && frameInfo.height > 0.0F && isNotTypeE()) {
                shadowBitmap = createShadowBitmap(shotFrame, bottomMargin);
                Matrix matrix = new Matrix();
                matrix.setRotate(template.rotation, shadowBitmap.getWidth() / 2, shadowBitmap.getHeight() / 2.0F);
                matrix.postTranslate(shotFrame.position.x, shotFrame.position.y);
                canvas.drawBitmap(shadowBitmap, matrix, null);
            }
            if (userImage != null) {
                // A picked image gets imageMargin as its corner radius and the placeholder gets
                // imageTopMargin.
                drawUserImage(canvas, userImage, shotFrame, imageMargin, AppSettings.imagePadding, width, height);
            } else {
                Bitmap createGradientBitmap = createGradientBitmap(shotFrame, AppSettings.imagePadding, width, height);
                if (createGradientBitmap != null) {
                    drawUserImage(canvas, createGradientBitmap, shotFrame, imageTopMargin, AppSettings.imagePadding, width, height);
                    // drawUserImage already recycles the bitmap it is given when no image is
                    // picked, hence the check.
                    if (!createGradientBitmap.isRecycled()) {
                        createGradientBitmap.recycle();
                    }
                }
            }
        }
        // Makes drawTitle and drawSubtitle paint their boxes onto the screen canvas.
        drawCanvas = canvas;
        float textX = captionText.position.x;
        getTextWidth();
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        // Templates 9 and 10 draw no text, boxes or handle.
        if (templateIndex != 10 && templateIndex != 9) {
            if (!(titleBox == null && titleStyle == null)) {
                if (titleStyle == null) {
                    titleStyle = "A";
                }
                updateLayouts();
                drawTitle(titleStyle, captionLayout, getWidth(), textPaint, captionText);
            }
            if (!(subtitleBox == null && subtitleStyle == null)) {
                if (subtitleStyle == null) {
                    subtitleStyle = "A";
                }
                updateLayouts();
                drawSubtitle(subtitleStyle, getWidth());
            }
            TextOverlay textOverlay = captionText;
            StaticLayout staticLayout = captionLayout;
            canvas.save();
            canvas.translate(textOverlay.position.x, textOverlay.position.y);
            // Moves the gradient to start at the leftmost line before the caption is drawn.
            alignShader(staticLayout, textPaint);
            staticLayout.draw(canvas);
            canvas.restore();
            if (descriptionBlock != null) {
                descriptionBlock.getTextX();
                descriptionBlock.getMaxLineWidth();
                drawDescription(canvas);
            }
            // Rebuilds the delete/edit handle around whichever text is being edited.
            // AppSettings.isEditingDescription selects the description; otherwise the caption is used. Only the
            // description handle gets this view as its delete listener.
            if (touchEnabled) {
                int selectedTemplate = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
                DeleteButtonView deleteButtonView;
                if (AppSettings.isEditingDescription) {
                    int x = (int) descriptionBlock.getTextX();
                    // For centred text the handle starts at the centred widest line; template 8
                    // uses the stored x.
                    int centeredX = descriptionBlock.alignment == Layout.Alignment.ALIGN_CENTER
                            ? (int) (getWidth() / 2 - descriptionBlock.getMaxLineWidth() / 2.0F) : x;
                    int left = selectedTemplate == 8 ? (int) descriptionBlock.getTextX() : centeredX;
                    deleteButtonView = new DeleteButtonView(getContext(), new Point(left, (int) descriptionBlock.getTextY()),
                            new Point((int) descriptionBlock.getMaxLineWidth(), descriptionBlock.buildLayout().getHeight()), this);
                } else {
                    int x = (int) captionText.position.x;
                    int centeredX = this.alignment == Layout.Alignment.ALIGN_CENTER
                            ? (int) (getWidth() / 2 - getTextWidth() / 2.0F) : x;
                    int left = selectedTemplate == 8 ? (int) captionText.position.x : centeredX;
                    deleteButtonView = new DeleteButtonView(getContext(), new Point(left, (int) captionText.position.y),
                            new Point((int) getTextWidth(), captionLayout.getHeight()), null);
                }
                touchArea = deleteButtonView;
                deleteButtonView.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        // The height follows the spec: the exact size, the smaller of the request and the padded
        // minimum, or the padded minimum when unspecified.
        int suggestedMinimumHeight = getSuggestedMinimumHeight();
        int paddingTop = getPaddingTop() + suggestedMinimumHeight;
        int desiredHeight = getPaddingBottom() + paddingTop;
        int mode = MeasureSpec.getMode(i2);
        int size = MeasureSpec.getSize(i2);
        if (mode != MeasureSpec.EXACTLY) {
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(desiredHeight, size);
            } else {
                size = desiredHeight;
            }
        }
        if (size < desiredHeight) {
            Log.e("ChartView", "The view is too small, the content might get cut");
        }
        // Width is height / (16 / 9), a 9:16 view: 1920 high gives 1080 and 1600 gives 900.
        setMeasuredDimension(Math.round(size / 1.7777778F), size);
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        AppSettings.isOnScreen = true;
        // Frame types F, G and H and notched frames use a corner of 144 px per 1920 for the
        // outline.
        if (AppSettings.isFrameTypeFGH || AppSettings.hasNotch) {
            bottomMargin = (int) (getHeight() / 1920.0F * 144.0F);
        }
        // The previous backing bitmap is released before a new one is made at the new size.
        if (canvasBitmap != null && !canvasBitmap.isRecycled()) {
            canvasBitmap.recycle();
        }
        try {
            canvasBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(canvasBitmap);
            if (template != null && i3 > 0) {
                // i / i3 is the new width over the old width. Text sizes scale by it so the text
                // keeps the same share of the width. For example, going from 540 to 1080 doubles
                // them. A first layout (old width 0) has nothing to scale from.
                float ratio = (float) i / i3;
                float textSize = textPaint.getTextSize() * ratio;
                captionText.size = textSize;
                getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).edit().putFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_size", textSize).apply();
                textPaint.setTextSize(textSize);
                if (descriptionBlock != null) {
                    descriptionBlock.paint.setTextSize(descriptionBlock.paint.getTextSize() * ratio);
                    descriptionBlock.setWidth(i);
                }
            }
            // With the flag true (the default) the full template is loaded; otherwise the saved
            // template is read back and only laid out.
            if (getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getBoolean("SHOOT_VIEW_SAVED.TEMPALTE_STATE", true)) {
                loadSettings(i, i2);
            } else {
                template = new ShootPrefs(getContext()).readTemplate();
                layoutCaption(i, i2);
            }
            new ShootPrefs(getContext(), template);
            // The background goes into the backing bitmap, which onDraw copies first.
            if (getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getBoolean("SHOOT_VIEW_SAVED.LAYER_COLOR_STATE", false)) {
                drawLayerColor(drawCanvas);
            } else if (!getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", false)) {
                drawCanvas.drawColor(template.bgColor);
            } else {
                drawGradientBackground();
            }
            int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
            // Templates 0, 1 and 6 use a frame as tall as the view.
            if (templateIndex == 0 || templateIndex == 1 || templateIndex == 6) {
                shotFrame.height = i2;
            }
            if (shotFrame != null) {
                if (initialHeight == 0.0F) {
                    initialHeight = shotFrame.height;
                }
            }
        } catch (OutOfMemoryError e) {
            Log.e("outOfMemoryError", "" + e.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is handled; the event always continues to the View's own handling.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            DeleteButtonView area = this.touchArea;
            if (area != null) {
                area.onTouch(null, motionEvent);
            }
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
            // Caption hit box: the widest line, centred (or at the stored x on template 8), by the
            // layout height; edges count as inside.
            int centeredX = (int) (getWidth() / 2 - getTextWidth() / 2.0F);
            int left = templateIndex == 8 ? (int) captionText.position.x : centeredX;
            DeleteButtonView captionArea = new DeleteButtonView(getContext(), new Point(left, (int) captionText.position.y),
                    new Point((int) getTextWidth(), captionLayout.getHeight()), null);
            if (x >= captionArea.getPointXY().x && y >= captionArea.getPointXY().y && x <= captionArea.getPointXY().x + captionArea.getPointWH().x
                    && y <= captionArea.getPointXY().y + captionArea.getPointWH().y) {
                // A caption hit wins over the description. The host must be MainActivity, since
                // the listener is cast to it.
                if (menuTextListener != null) {
                    AppSettings.isEditingDescription = false;
                    invalidate();
                    MainActivity activity = (MainActivity) menuTextListener;
                    activity.showConfigText(null);
                    activity.shootView.invalidate();
                }
            } else if (descriptionBlock != null) {
                int centeredDescX = (int) (getWidth() / 2 - descriptionBlock.getMaxLineWidth() / 2.0F);
                int descLeft = templateIndex == 8 ? (int) descriptionBlock.getTextX() : centeredDescX;
                DeleteButtonView descriptionArea = new DeleteButtonView(getContext(), new Point(descLeft, (int) descriptionBlock.getTextY()),
                        new Point((int) descriptionBlock.getMaxLineWidth(), descriptionBlock.buildLayout().getHeight()), this);
                if (x >= descriptionArea.getPointXY().x && y >= descriptionArea.getPointXY().y && x <= descriptionArea.getPointXY().x + descriptionArea.getPointWH().x
                        && y <= descriptionArea.getPointXY().y + descriptionArea.getPointWH().y) {
                    if (menuTextListener != null) {
                        AppSettings.isEditingDescription = true;
                        MainActivity activity = (MainActivity) menuTextListener;
                        activity.showConfigText(null);
                        activity.shootView.invalidate();
                    }
                }
            }
            // With no image, a touch within the frame's width and within dp(150) of its vertical
            // centre opens the gallery: at density 2 that is a band 602 px tall.
            if (userImage == null && screenshotListener != null) {
                float x2 = motionEvent.getX();
                float y2 = motionEvent.getY();
                Point position = shotFrame.position;
                float centerY = shotFrame.height / 2.0F + position.y;
                int frameX = position.x;
                if (x2 >= frameX && x2 <= frameX + shotFrame.width && y2 >= centerY - dp(150) && y2 <= dp(150) + centerY) {
                    MainActivity activity = (MainActivity) screenshotListener;
                    AppSettings.setRequestCode(activity, 3);
                    activity.pickImageFromGallery();
                }
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    // Draws the user's image (or the placeholder) clipped to rounded corners inside the frame
    public final void drawUserImage(Canvas canvas, Bitmap bitmap, FrameInfo frameInfo, int corner, int padding, int width, int height) {
        float textTop = 0.0F;
        Bitmap source;
        // A picked image is scaled to the frame minus insets; the placeholder already has its size
        // from createGradientBitmap and is used as it is.
        if (userImage != null) {
            int scaledWidth = (int) (frameInfo.width - dp(padding) * 2.0F);
            int scaledHeight = (int) (frameInfo.height - dp(padding) * shadowRadius);
            float extra = dp(20);
            float fullHeight = height;
            float scaleY = fullHeight / 1920.0F;
            float margin = 37.0F * scaleY * 2.0F;
            // Views narrower than 1080 add dp(20) to the horizontal inset.
            if (width >= 1080) {
                extra = 0.0F;
            }
            float insetX;
            float insetY;
            // Types F, G and H take 96 per 1080 off the width and 432 + 74 per 1920 off the
            // height: at 1080x1920 that is 96 and 506.
            if (AppSettings.isFrameTypeFGH) {
                insetX = (int) (width / 1080.0F * 96.0F) + extra;
                insetY = (int) (432.0F * scaleY) + margin;
            } else if (!isThinStroke() && !isThinFill()) {
                // Thick fill (Type C) takes two thirds of 288 per 1920 at exactly 1920 (192). At
                // other heights it subtracts base / 5.5, so 960 high gives 144 - 26.2 = 117.8.
                boolean thick = isThickFill();
                insetX = (int) (width / 1080.0F * 96.0F) + extra;
                if (thick) {
                    float base = (int) (scaleY * 288.0F);
                    if (fullHeight != 1920.0F) {
                        double value = base;
                        insetY = (float) (value - value / 5.5);
                    } else {
                        insetY = base - base / 3.0F;
                    }
                } else {
                    insetY = (int) (scaleY * 288.0F);
                }
            } else {
                // Thin frames (Types A, B and E) use the same inset on both axes.
                insetX = (int) (width / 1080.0F * 96.0F) + extra;
                insetY = insetX;
            }
            if (insetX != 0.0F) {
                scaledWidth = (int) (frameInfo.width - insetX);
                scaledHeight = (int) (frameInfo.height - insetY);
            }
            // A zero dimension skips drawing entirely.
            if (scaledWidth != 0 && scaledHeight != 0) {
                source = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            } else {
                source = null;
            }
        } else {
            source = bitmap;
        }
        if (source != null) {
            // Draws a rounded mask, then SRC_IN keeps image pixels only where the mask was drawn,
            // giving the rounded corners.
            Bitmap rounded = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(rounded);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            RectF rectF = new RectF(rect);
            float cornerRadius = corner;
            canvas2.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(source, 0.0F, 0.0F, paint);
            roundedBitmap = rounded;
            source.recycle();
            // Default placement centres the bitmap in the frame; the offsets below can replace it.
            float left = frameInfo.width / 2.0F - roundedBitmap.getWidth() / 2.0F + frameInfo.position.x;
            float top = frameInfo.height / 2.0F - roundedBitmap.getHeight() / 2.0F + frameInfo.position.y;
            float extra = dp(10);
            if (width >= 1080) {
                extra = 0.0F;
            }
            float textBottom = height;
            float scaleY = textBottom / 1920.0F;
            float margin = 37.0F * scaleY;
            float offsetX;
            float offsetY;
            // Offsets per type: 48 px per 1080 across; 144 per 1920 down by default, 140 for Type
            // C at exactly 1920, and 240 + 37 for F, G and H. Any rotation keeps the centred
            // placement.
            if (!AppSettings.isFrameTypeFGH) {
                if (isThickFill()) {
                    if (template.rotation != 0) {
                        offsetY = 0.0F;
                        offsetX = 0.0F;
                    } else {
                        offsetX = extra + (int) (width / 1080.0F * 48.0F);
                        if (textBottom == 1920.0F) {
                            offsetY = 140.0F;
                        } else {
                            offsetY = (int) (scaleY * 155.0F);
                        }
                    }
                } else if (isThinStroke() || isThinFill()) {
                    offsetY = 0.0F;
                    offsetX = 0.0F;
                } else {
                    offsetX = (int) (width / 1080.0F * 48.0F) + extra;
                    offsetY = (int) (scaleY * 144.0F);
                }
            } else if (template.rotation == 0) {
                offsetX = (int) (width / 1080.0F * 48.0F) + extra;
                offsetY = (int) (scaleY * 240.0F) + margin;
            } else {
                offsetY = 0.0F;
                offsetX = 0.0F;
            }
            // A non-zero x offset places the image from the frame's corner instead of centring it.
            if (offsetX != 0.0F) {
                Point position = frameInfo.position;
                left = (int) (position.x + offsetX);
                top = (int) (position.y + offsetY);
            }
            // Rotates about the bitmap's centre before moving it into place, as the outline does.
            Matrix matrix = new Matrix();
            matrix.setRotate(template.rotation, roundedBitmap.getWidth() / 2.0F, roundedBitmap.getHeight() / 2.0F);
            matrix.postTranslate(left, top);
            canvas.drawBitmap(roundedBitmap, matrix, null);
            int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
            // For the placeholder, writes "UPLOAD YOUR IMAGE" centred in the bitmap. The label is
            // black when both gradient colours parse to white and white otherwise.
            if (userImage == null) {
                // Templates 3, 4, 5 and 7 centre the label between 0 and the bitmap bottom; 10 to
                // 13 between the bitmap's top and bottom; the rest between the bitmap top and the
                // view height.
                if (templateIndex != 13 && templateIndex != 10 && templateIndex != 11 && templateIndex != 12) {
                    if (templateIndex == 3 || templateIndex == 4 || templateIndex == 5 || templateIndex == 7) {
                        textBottom = roundedBitmap.getHeight() + top;
                    } else {
                        textTop = top;
                    }
                } else {
                    textBottom = top + roundedBitmap.getHeight();
                    textTop = top;
                }
                int labelColor = Color.parseColor(defaultGradient.startColor) == Color.WHITE && Color.parseColor(defaultGradient.endColor) == Color.WHITE ? Color.BLACK : Color.WHITE;
                TextPaint textPaint2 = new TextPaint();
                textPaint2.setTypeface(captionText.typeface);
                // Label size is 155 px per 1080 of width, 103 at 720, wrapped to the bitmap width.
                textPaint2.setTextSize((int) (width / 1080.0F * 155.0F));
                textPaint2.setColor(labelColor);
                StaticLayout staticLayout = new StaticLayout("UPLOAD\nYOUR\nIMAGE", textPaint2, roundedBitmap.getWidth(),
                        Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier, lineSpacingExtra, includePad);
                canvas.save();
                // Templates 6, 7, 8 and 9 put the label at the bitmap's top-left rather than
                // centring it vertically.
                if (templateIndex != 7 && templateIndex != 6 && templateIndex != 8 && templateIndex != 9) {
                    canvas.translate(left, (textTop + textBottom) / 2.0F - staticLayout.getHeight() / 2.0F);
                } else {
                    canvas.translate(left, top);
                }
                canvas.rotate(template.rotation, roundedBitmap.getWidth() / 2.0F, roundedBitmap.getHeight() / 2.0F);
                staticLayout.draw(canvas);
                canvas.restore();
            }
            // The rounded copy is released after drawing; only the canvas keeps its pixels.
            roundedBitmap.recycle();
        }
    }

    /**
     * Draws the description layout at the renderer's text position.
     */
    public final void drawDescription(Canvas canvas) {
        canvas.save();
        canvas.translate(descriptionBlock.getTextX(), descriptionBlock.getTextY());
        descriptionBlock.buildLayout().draw(canvas);
        canvas.restore();
    }

    // Placeholder gradient shown in the frame while no image is picked
    public final Bitmap createGradientBitmap(FrameInfo frameInfo, int i, int i2, int i3) {
        // Default size: the frame minus dp(i) on each side across, and dp(i) times shadowRadius
        // down.
        int bitmapWidth = (int) (frameInfo.width - dp(i) * 2.0F);
        int bitmapHeight = (int) (frameInfo.height - dp(i) * shadowRadius);
        float extra = dp(20);
        float fullHeight = i3;
        float scaleY = fullHeight / 1920.0F;
        float margin = 37.0F * scaleY * 2.0F;
        if (i2 >= 1080) {
            extra = 0.0F;
        }
        float insetX;
        float insetY;
        // Same insets as drawUserImage, so the placeholder and a picked image take the same space.
        if (AppSettings.isFrameTypeFGH) {
            insetX = (int) (i2 / 1080.0F * 96.0F) + extra;
            insetY = (int) (scaleY * 432.0F) + margin;
        } else if (!isThinStroke() && !isThinFill()) {
            if (isThickFill()) {
                insetX = extra + (int) (i2 / 1080.0F * 96.0F);
                float base = (int) (scaleY * 288.0F);
                if (fullHeight != 1920.0F) {
                    double value = base;
                    insetY = (float) (value - value / 5.5);
                } else {
                    insetY = base - base / 3.0F;
                }
            } else {
                insetX = (int) (i2 / 1080.0F * 96.0F) + extra;
                insetY = (int) (scaleY * 288.0F);
            }
        } else {
            insetX = (int) (i2 / 1080.0F * 96.0F) + extra;
            insetY = insetX;
        }
        // Type E keeps the default height and takes 110 per 1080 off the width: a 1055 wide frame
        // at 1080 gives 945.
        if (isNotTypeE()) {
            if (insetX != 0.0F) {
                bitmapWidth = (int) (frameInfo.width - insetX);
                bitmapHeight = (int) (frameInfo.height - insetY);
            }
        } else {
            bitmapWidth = (int) (frameInfo.width - (int) (i2 / 1080.0F * 110.0F));
        }
        // Returns null when the frame is too small for a positive size; callers then draw nothing.
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            Bitmap createBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(new int[]{Color.parseColor(defaultGradient.startColor), Color.parseColor(defaultGradient.endColor)});
            gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.draw(canvas);
            return createBitmap;
        }
        return null;
    }

    /**
     * Builds the frame outline bitmap at the frame's size. The rounded rectangle is inset by
     * dp(10) on every side and uses corner radius i, with shapePaint's style and a shader from
     * shapeGradient. Templates that set AppSettings.hasNotch also get a notch cut out.
     */
    public final Bitmap createShadowBitmap(FrameInfo frameInfo, int i) {
        // The bitmap is exactly the frame's size, so the outline is later placed with the frame's
        // position.
        float frameWidth = frameInfo.width;
        int width = (int) frameWidth;
        float frameHeight = frameInfo.height;
        int height = (int) frameHeight;
        Bitmap createBitmap = Bitmap.createBitmap((int) frameWidth, (int) frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(paintStyle);
        shapePaint.setStrokeWidth(frameInfo.size);
        shapePaint.setStrokeJoin(Paint.Join.ROUND);
        shapePaint.setStrokeCap(Paint.Cap.ROUND);
        shapePaint.setColor(Color.BLACK);
        // Once set, the frame colour is no longer read here.
        if (shapeGradient == null) {
            String format = String.format("#%06X", 0xffffff & shotFrame.color);
            shapeGradient = new ColorPair(format, format);
        }
        GradientFactory factory = new GradientFactory(new Point((int) frameInfo.width, (int) frameInfo.height), shapeGradient);
        gradientFactory = factory;
        if (AppSettings.frameGradient != null) {
            shapePaint.setShader(factory.createShader(AppSettings.frameGradient.type));
        } else {
            shapePaint.setShader(factory.createLinearGradient());
        }
        float fullHeight = height;
        // Inset by dp(10) on each side, so the stroke stays inside the bitmap.
        RectF rectF = new RectF(dp(10), dp(10), width - dp(10), fullHeight - dp(10));
        float corner = i;
        canvas.drawRoundRect(rectF, corner, corner, shapePaint);
        if (AppSettings.hasNotch) {
            // Cuts a notch (pill and dot) out of the top of the frame
            float top = rectF.top;
            // The notch zone runs 240 px per 1920 below the rectangle top; the pill is centred
            // vertically in it.
            float notchBottom = (int) ((int) (fullHeight / 1920.0F * 240.0F) + top);
            int topInt = (int) top;
            float width2 = frameInfo.width;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(dp(2));
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.BLACK);
            // CLEAR erases the pill and dot from the outline instead of painting them.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            int measuredWidth = getWidth();
            int measuredHeight = getHeight();
            if (!AppSettings.isOnScreen) {
                measuredWidth = 1080;
                measuredHeight = 1920;
            }
            float scaleX = measuredWidth / 1080.0F;
            float scaleY = measuredHeight / 1920.0F;
            // At 1080x1920, a 1030 wide frame and density 2: top 21, pill from x 450 to 650 and y
            // 121 to 145, dot centred 30 px left of the pill with radius 15.
            float pillLeft = (int) ((int) (width2 / 2.0F) - 65.0F * scaleX);
            float pillTop = (int) ((int) ((topInt + notchBottom) / 2.0F) - 20.0F * scaleY);
            RectF pill = new RectF(pillLeft, pillTop, (int) (200.0F * scaleX + pillLeft), (int) (scaleY * 24.0F + pillTop));
            float pillCorner = (int) (100.0F * scaleX);
            canvas.drawRoundRect(pill, pillCorner, pillCorner, paint);
            canvas.drawCircle(pillLeft - scaleX * 30.0F, pill.height() / 2.0F + pillTop, (int) (15.0F * scaleX), paint);
        }
        return createBitmap;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public void setShowMenuTextListener(TextMenuHost listener) {
        this.menuTextListener = listener;
    }

    public void setScreenshotListener(ScreenshotPickerHost listener) {
        this.screenshotListener = listener;
    }

    /**
     * With no textGradient set, the caption gets a flat pair made from AppSettings.textColor
     * with alpha removed. The shader is sized to the widest caption line by the caption height.
     */
    public final void applyTextGradient() {
        if (textGradient == null) {
            String format = String.format("#%06X", 0xffffff & AppSettings.textColor);
            captionText.colors = new ColorPair(format, format);
        } else {
            captionText.colors = textGradient;
        }
        // Arguments run left to right, so the width is read from captionLayout before
        // getTextHeight rebuilds it.
        gradientFactory = new GradientFactory(new Point((int) getTextWidth(), getTextHeight()), captionText.colors);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (AppSettings.captionGradient != null) {
            textPaint.setShader(gradientFactory.createShader(AppSettings.captionGradient.type));
        } else {
            textPaint.setShader(gradientFactory.createLinearGradient());
        }
    }

    // Loads the selected template and lays out text and frame for the given size
    @SuppressWarnings("unchecked")
    public final void loadSettings(int i, int i2) {
        Context context = getContext();
        ShootPrefs shootPrefs = new ShootPrefs(context);
        // Before the first template the caption starts as an empty overlay.
        if (template == null) {
            captionText = new TextOverlay();
        }
        TextLayer shoot = AppSettings.currentShoot;
        // With no current shoot, every field is read back from the model preferences.
        if (shoot == null) {
            ModelPrefs modelPrefs = new ModelPrefs(getContext());
            SharedPreferences prefs = modelPrefs.prefs;
            String prefix = modelPrefs.prefsKey;
            String type = prefs.getString(prefix + ".TYPE", null);
            int image = prefs.getInt(prefix + ".IMAGE", 0);
            int templateIndex = prefs.getInt(prefix + ".TEMPLATE", 0);
            int rotation = prefs.getInt(prefix + ".ROTATION", 0);
            String frameType = prefs.getString(prefix + ".TYPE_FRAME", null);
            int titleColor = prefs.getInt(prefix + ".TEXT_PAINT_color", 0);
            int titleSize = prefs.getInt(prefix + ".TEXT_PAINT_size", 0);
            Typeface titleTypeface = Typeface.DEFAULT_BOLD;
            String title = prefs.getString(prefix + ".TEXT_PAINT_text", "");
            TextStyle titleFont = new TextStyle(titleColor, titleSize, titleTypeface, title);
            int descColor = prefs.getInt(prefix + ".SubTEXT_PAINT_color", 0);
            int descSize = prefs.getInt(prefix + ".SubTEXT_PAINT_size", 0);
            Typeface descTypeface = Typeface.DEFAULT;
            String description = prefs.getString(prefix + ".SubTEXT_PAINT_text", "");
            TextStyle descFont = new TextStyle(descColor, descSize, descTypeface, description);
            int bgColor = prefs.getInt(prefix + ".BG", 0);
            String bgFirst = prefs.getString(prefix + ".GRADIENTBG_FIRST_COLOR", null);
            String bgSecond = prefs.getString(prefix + ".GRADIENTBG_SECOND_COLOR", null);
            ColorPair bgGradient = bgFirst == null ? null : new ColorPair(bgFirst, bgSecond);
            int frameColor = prefs.getInt(prefix + ".COLOR_FRAME", 0);
            String frameFirst = prefs.getString(prefix + ".GRADIENTBG_FRAME_FIRST_COLOR", null);
            String frameSecond = prefs.getString(prefix + ".GRADIENTBG_FRAME_SECOND_COLOR", null);
            ColorPair frameGradient = frameFirst == null ? null : new ColorPair(frameFirst, frameSecond);
            int id = prefs.getInt(prefix + ".ID", 0);
            String bitmapFirst = prefs.getString(prefix + ".GRADIENTBG_BITMAP_FIRST_COLOR", null);
            String bitmapSecond = prefs.getString(prefix + ".GRADIENTBG_BITMAP_SECOND_COLOR", null);
            ColorPair bitmapGradient = bitmapFirst == null ? null : new ColorPair(bitmapFirst, bitmapSecond);
            int bgTextColor = prefs.getInt(prefix + ".TYPE_BG_TEXT_color", 0);
            String bgTextType = prefs.getString(prefix + ".TYPE_BG_TEXT_type", null);
            IdLabel tag = bgTextColor == 0 ? null : new IdLabel(bgTextColor, bgTextType);
            String layerType = prefs.getString(prefix + ".LAYERCOLOR_type", null);
            ModelData layer;
            if (layerType == null) {
                layer = null;
            } else {
                Gson parser = new Gson();
                ArrayList<Integer> colors = new ArrayList<>();
                for (Integer color : (List<Integer>) (List) parser.fromJson(prefs.getString(prefix + ".LAYERCOLOR_color", ""),
                        new ModelListToken(modelPrefs).getType())) {
                    colors.add(color);
                }
                layer = new ModelData(colors, layerType);
            }
            shoot = new TextLayer(type, image, templateIndex, rotation, frameType, titleFont, descFont, bgColor, bgGradient,
                    frameColor, frameGradient, id, bitmapGradient, tag, layer);
        }
        // Nothing stored yet (no template used since the install): the catalogue's first template.
        if (shoot.frameType == null) {
            // c.v.Templates.catalogue() supplies the built-in template list.
            shoot = c.v.Templates.catalogue().get(0);
        }
        shootPrefs.saveSelectedTemplate(shoot.y);
        TextOverlay textOverlay = captionText;
        TextStyle font = shoot.font;
        textOverlay.text = font.text;
        textOverlay.typeface = font.typeface;
        float fullWidth = i;
        // Font size is given per 640 of width, then converted through dp: size 40 at 1080 wide is
        // 67.5, and dp(67) at density 2 gives 135.
        float size = textOverlay.size = font.fontSize * (fullWidth / 640.0F);
        textPaint.setAntiAlias(true);
        textPaint.setUnderlineText(AppSettings.isUnderline);
        textPaint.setFakeBoldText(AppSettings.isFakeBold);
        textPaint.setStrikeThruText(AppSettings.isStrikeThrough);
        textPaint.setTextSize(dp((int) size));
        // The caption keeps the converted size, as TextSizeSeekListener does, since layoutCaption
        // sets the paint from it.
        textOverlay.size = textPaint.getTextSize();
        textPaint.setTypeface(captionText.typeface);
        AppSettings.textColor = shoot.font.color;
        defaultGradient = shoot.colors;
        // A frame gradient takes priority; otherwise only the flat frame colour is stored.
        if (shoot.frameGradient != null) {
            shapeGradient = shoot.frameGradient;
        } else {
            AppSettings.frameColor = shoot.frameColor;
        }
        // Sets paint style, padding and margins before the frame is sized below.
        applyFrameType(shoot.frameType);
        // Layer colours are saved along with their on state; otherwise the background is a plain
        // colour or a gradient drawable, and the gradient flag is set.
        if ((layerColors = shoot.layerColors) != null) {
            shootPrefs.saveLayerColorState(true);
            shootPrefs.saveLayerColors(layerColors);
        } else {
            shootPrefs.saveLayerColorState(false);
            if (shoot.gradient == null) {
                AppSettings.backgroundColor = shoot.backgroundColor;
            } else {
                getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).edit().putBoolean("SHOOT_VIEW_SAVED.GRADIENT_COLOR_STATE", true).apply();
                ColorPair colorPair = shoot.gradient;
                bgDrawable = new GradientDrawable();
                bgDrawable.setColors(new int[]{Color.parseColor(colorPair.startColor), Color.parseColor(colorPair.endColor)});
                bgDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                bgDrawable.setShape(GradientDrawable.RECTANGLE);
                AppSettings.shapeDrawable = bgDrawable;
            }
        }
        AppSettings.rotation = shoot.rotation;
        captionLayout = new StaticLayout(captionText.text, textPaint, i, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
        applyTextGradient();
        float fullHeight = i2;
        int topMargin = (int) (fullHeight / 1920.0F * 100.0F);
        float topMarginF = topMargin;
        // The caption starts at 100 px per 1920 from the top.
        captionText.position = new PointF(0, topMarginF);
        if (!captionAlign.equals("A")) {
            alignCaption();
        }
        float scale = fullWidth / 1080.0F;
        // Frame width is the view width minus 85 per 1080: 995 at 1080, centred at x 42.
        float frameWidth = i - (int) (85.0F * scale);
        float frameX = fullWidth / 2.0F - frameWidth / 2.0F;
        float frameY;
        // Without a description the frame starts one text height plus two top margins down.
        if (descriptionBlock == null) {
            frameY = getTextHeight() + topMargin + topMargin;
        } else {
            float y = captionText.position.y;
            float descY = getHeight() / 1920.0F * 50.0F + y + getTextHeight();
            descriptionBlock.overlay.position = new PointF(0.0F, descY);
            frameY = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + topMarginF;
            applySubtitleShader();
        }
        // The first load creates the frame and template; later loads resize the existing frame.
        if (template == null) {
            shotFrame = new FrameInfo(AppSettings.frameColor, 18.62F * scale, new Point((int) frameX, (int) frameY), frameWidth, fullHeight, AppSettings.frameRadius);
            template = new Template(AppSettings.backgroundColor, captionText, shotFrame, AppSettings.rotation);
        } else {
            FrameInfo frameInfo = shotFrame;
            frameInfo.width = frameWidth;
            frameInfo.height = fullHeight;
            frameInfo.position = new Point((int) frameX, (int) frameY);
            template.frame = shotFrame;
        }
        // The template's description text creates the block when none exists, sized per 640 of
        // width without the dp conversion the caption gets.
        if (!shoot.descriptionStyle.text.isEmpty()) {
            int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
            if (descriptionBlock == null) {
                float y = captionText.position.y;
                // height / 19.2 is 100 px at 1920.
                float belowText = getHeight() / 19.2F + y + getTextHeight();
                float descY = titleBox != null ? titleBox.posY + titleBox.height : belowText;
                TextStyle descFont = shoot.descriptionStyle;
                AppSettings.defaultDescription = descFont.text;
                String format = String.format("#%06X", descFont.color & 0xffffff);
                float sizeScale = getWidth() / 640.0F;
                float descSize = shoot.descriptionStyle.fontSize * sizeScale;
                descriptionBlock = new TextRenderer(new TextOverlay(AppSettings.defaultDescription, new ColorPair(format, format), descSize,
                        shoot.descriptionStyle.typeface, new PointF(0.0F, descY)), getWidth());
                if (templateIndex == 3 || templateIndex == 4 || templateIndex == 5 || templateIndex == 7 || templateIndex == 8) {
                    float bottomY = getHeight() - descriptionBlock.buildLayout().getHeight() - getHeight() / 38.4F;
                    captionText.position = new PointF(captionText.position.x, bottomY - -getTextHeight() - getHeight() / 19.2F);
                    if (templateIndex != 8) {
                        refreshTextBoxes();
                        descriptionBlock.overlay.position = new PointF(descriptionBlock.getTextX(), bottomY);
                    } else {
                        descriptionBlock.overlay.position = new PointF(dp(10), bottomY);
                    }
                    positionDescription();
                    if (templateIndex == 7) {
                        adjustRotatedFrame();
                    }
                }
            }
            // Top templates put the frame height / 9.6 (200 at 1920) under the description.
            // Templates 11 to 13 also shrink it to end the same distance above the bottom.
            if (templateIndex == 6 || templateIndex == 0 || templateIndex == 1 || templateIndex == 2 || templateIndex == 11 || templateIndex == 12 || templateIndex == 13) {
                float descBottom = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight();
                float frameTop = getHeight() / 9.6F + descBottom;
                shotFrame.position = new Point(shotFrame.position.x, (int) frameTop);
                if (templateIndex == 11 || templateIndex == 12 || templateIndex == 13) {
                    shotFrame.height = getHeight() - frameTop - getHeight() / 9.6F;
                }
                template.frame = shotFrame;
            }
        }
        IdLabel tag = shoot.tag;
        // A tag sets both box styles and the colour of both boxes.
        if (tag != null) {
            String label = tag.label;
            if (label != null) {
                titleStyle = label;
                subtitleStyle = label;
                this.subtitleColor = textColor = tag.color;
            }
        }
        // Boxes are drawn onto drawCanvas, which is the backing bitmap when called from
        // onSizeChanged.
        refreshTextBoxes();
        // Type D frames get a fixed corner radius of 30.
        if (shoot.frameType.equals("Type D")) {
            shotFrame.radius = 30;
        }
        // Lays everything out again for the template index, replacing positions computed above.
        layoutCaption(i, i2);
        AppSettings.currentTheme = template;
        if (descriptionBlock != null && !descriptionAlign.equals("A")) {
            alignDescription();
        }
    }

    // Applies a frame preset, "Type A" to "Type H": loadSettings and MainActivity.onTitle.
    public final void applyFrameType(String type) {
        // Cleared first so that only the "Type F", "Type G" and "Type H" branches leave it true.
        // The checks of isFrameTypeFGH inside those branches therefore always see false.
        AppSettings.isFrameTypeFGH = false;
        // Types A and E use the thin stroke values (1 and 2), Type B the thin fill and Type C the
        // thick fill. Type D and F to H match none of them. An unknown type only clears the flag.
        switch (type) {
            case "Type B":
                paintStyle = Paint.Style.FILL;
                outlineWidth = 1.0F;
                shadowRadius = 2.0F;
                AppSettings.imagePadding = 22;
                typeDStyle = false;
                updateMargins();
                AppSettings.frameTypePosition = 1;
                break;
            case "Type C":
                paintStyle = Paint.Style.FILL;
                outlineWidth = 2.0F;
                shadowRadius = 4.0F;
                AppSettings.imagePadding = 22;
                typeDStyle = false;
                updateMargins();
                AppSettings.frameTypePosition = 2;
                break;
            case "Type F":
            case "Type H":
                paintStyle = Paint.Style.FILL;
                if (AppSettings.isFrameTypeFGH) {
                    bottomMargin = (int) (getHeight() / 1920.0F * 144.0F);
                }
                imageTopMargin = 0;
                imageMargin = 0;
                outlineWidth = 4.0F;
                shadowRadius = 8.0F;
                AppSettings.imagePadding = 20;
                AppSettings.isFrameTypeFGH = true;
                if (type.equals("Type H")) {
                    AppSettings.frameTypePosition = 7;
                    // Only Type H sets hasNotch here; other types leave it as it was.
                    AppSettings.hasNotch = true;
                    break;
                }
                AppSettings.frameTypePosition = 5;
                break;
            case "Type G":
                paintStyle = Paint.Style.STROKE;
                if (AppSettings.isFrameTypeFGH) {
                    bottomMargin = (int) (getHeight() / 1920.0F * 144.0F);
                }
                imageTopMargin = 0;
                imageMargin = 0;
                outlineWidth = 4.0F;
                shadowRadius = 8.0F;
                AppSettings.imagePadding = 20;
                AppSettings.isFrameTypeFGH = true;
                AppSettings.frameTypePosition = 6;
                break;
            case "Type E":
                paintStyle = Paint.Style.STROKE;
                outlineWidth = 1.0F;
                shadowRadius = 2.0F;
                // An imagePadding of 10 makes isNotTypeE() false. That hides the frame shadow
                // and changes the placeholder sizing.
                AppSettings.imagePadding = 10;
                updateMargins();
                typeDStyle = false;
                AppSettings.frameTypePosition = 4;
                break;
            case "Type A":
                paintStyle = Paint.Style.STROKE;
                outlineWidth = 1.0F;
                shadowRadius = 2.0F;
                AppSettings.imagePadding = 22;
                updateMargins();
                typeDStyle = false;
                AppSettings.frameTypePosition = 0;
                break;
            case "Type D":
                paintStyle = Paint.Style.FILL;
                AppSettings.frameRadius = 30;
                outlineWidth = 3.0F;
                shadowRadius = 6.0F;
                AppSettings.imagePadding = 20;
                typeDStyle = true;
                updateMargins();
                AppSettings.frameTypePosition = 3;
                break;
            default:
                break;
        }
    }

    // Places caption, description and frame relative to each other for the selected template
    public final void positionDescription() {
        // Templates 9, 10 and any unknown index leave everything in place.
        int i = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        if (i != 6 && i != 0 && i != 1 && i != 2 && i != 11 && i != 12 && i != 13) {
            if (i == 3 || i == 4 || i == 5 || i == 7 || i == 8) {
                float base;
                float gap;
                if (descriptionBlock == null) {
                    // Without a description the caption ends one gap above the bottom: at 1920
                    // high with a 120 px caption, y = 1920 - 120 - 100 = 1700.
                    base = getHeight() - getTextHeight();
                    gap = getHeight() / 19.2F;
                } else {
                    // Template 8 puts the description at the bottom-left, or right-aligned and
                    // stored negated for Arabic text, with a gap of height / 38.4 (50 at 1920).
                    if (i == 8) {
                        if (AppUtils.containsArabic(descriptionBlock.overlay.text)) {
                            float x = getWidth() - (int) descriptionBlock.paint.measureText(descriptionBlock.overlay.text) - getWidth() / 96.0F;
                            float y = getHeight() - descriptionBlock.buildLayout().getHeight() - getHeight() / 38.4F;
                            descriptionBlock.overlay.position = new PointF(-x, y);
                        } else {
                            float y = getHeight() - descriptionBlock.buildLayout().getHeight() - getHeight() / 38.4F;
                            descriptionBlock.overlay.position = new PointF(getWidth() / 96.0F, y);
                        }
                    } else {
                        float bottom = getHeight() - descriptionBlock.buildLayout().getHeight();
                        float y = bottom - getHeight() / 1920.0F * 50.0F;
                        descriptionBlock.overlay.position = new PointF(captionText.position.x, y);
                    }
                    base = descriptionBlock.getTextY() - getTextHeight();
                    gap = getHeight() / 1920.0F * 100.0F;
                }
                float textY = base - gap;
                // Template 8 moves only the caption, not the frame.
                if (i == 8) {
                    if (!AppUtils.containsArabic(captionText.text)) {
                        captionText.position = new PointF(getWidth() / 96.0F, textY);
                    } else {
                        float x = getWidth() - (int) textPaint.measureText(captionText.text) - getWidth() / 96.0F;
                        captionText.position = new PointF(-x, textY);
                    }
                } else {
                    captionText.position = new PointF(captionText.position.x, textY);
                    float y = captionText.position.y;
                    // The frame ends 65 px per 1920 above the caption top; for caption y 1700 at
                    // 1920 high, frameY = -(1920 - 1635) = -285.
                    float frameY = -(getHeight() - (y - getHeight() / 1920.0F * 65.0F));
                    shotFrame.position = new Point(shotFrame.position.x, (int) frameY);
                }
            }
        } else {
            float frameY;
            // Top templates put the description 50 px per 1920 under the caption.
            if (descriptionBlock != null) {
                float y = captionText.position.y;
                float descY = getHeight() / 1920.0F * 50.0F + y + getTextHeight();
                descriptionBlock.overlay.position = new PointF(0.0F, descY);
                // Templates 11 to 13 size the frame to 1920 minus 1.5 times the content bottom,
                // and 10 on an exact zero, then centre it below. For caption y 100 and height 120
                // that gives 1590 high at y 275.
                if (i == 11 || i == 12 || i == 13) {
                    float contentBottom = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight();
                    float height = getHeight() - contentBottom * 1.5F;
                    shotFrame.height = height != 0.0F ? height : 10.0F;
                    frameY = (descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + getHeight()) / 2.0F - shotFrame.height / 2.0F;
                } else {
                    float descBottom = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight();
                    frameY = getHeight() / 1920.0F * 100.0F + descBottom;
                }
            } else if (i == 11 || i == 12 || i == 13) {
                float contentBottom = captionText.position.y + getTextHeight();
                float height = getHeight() - contentBottom * 1.5F;
                shotFrame.height = height != 0.0F ? height : 10.0F;
                frameY = (captionText.position.y + getTextHeight() + getHeight()) / 2.0F - shotFrame.height / 2.0F;
            } else {
                // Other top templates put the frame 100 px per 1920 under the caption: 320 for
                // caption y 100 and height 120.
                float textBottom = captionText.position.y + getTextHeight();
                frameY = getHeight() / 1920.0F * 100.0F + textBottom;
            }
            shotFrame.position = new Point(shotFrame.position.x, (int) frameY);
        }
    }

    /**
     * Requires template to be set, since the frame is taken from it below; i and i2 are the new
     * width and height.
     */
    public final void layoutCaption(int i, int i2) {
        Template current = template;
        if (current != null) {
            captionText = current.textOverlay;
            textPaint.setAntiAlias(true);
            textPaint.setUnderlineText(AppSettings.isUnderline);
            textPaint.setFakeBoldText(AppSettings.isFakeBold);
            textPaint.setStrikeThruText(AppSettings.isStrikeThrough);
            textPaint.setTextSize(captionText.size);
            // The caption typeface comes from AppSettings.textTypeface rather than from the
            // caption overlay.
            textPaint.setTypeface(AppSettings.textTypeface);
        }
        int templateIndex = getContext().getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0);
        // Template 8 left-aligns caption and description; every other template centres them.
        if (templateIndex == 8) {
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            TextRenderer textRenderer = descriptionBlock;
            if (textRenderer != null) {
                textRenderer.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            }
        } else {
            this.alignment = Layout.Alignment.ALIGN_CENTER;
            TextRenderer textRenderer2 = descriptionBlock;
            if (textRenderer2 != null) {
                textRenderer2.setAlignment(Layout.Alignment.ALIGN_CENTER);
            }
        }
        captionLayout = new StaticLayout(captionText.text, textPaint, i, this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, this.includePad);
        TextRenderer textRenderer3 = descriptionBlock;
        if (textRenderer3 != null) {
            textRenderer3.setWidth(i);
        }
        float frameY = 0.0F;
        float frameWidth;
        float frameHeight;
        float frameX;
        // At 1080x1920: caption y 100, frame 995 wide at x 42; template 1 at 540 - 248.75 = 291.25
        // and template 2 at 291.25 - 1080 = -788.75.
        if (templateIndex == 0 || templateIndex == 1 || templateIndex == 2 || templateIndex == 6) {
            frameHeight = i2;
            int topMargin = (int) (frameHeight / 1920.0F * 100.0F);
            float topMarginF = topMargin;
            captionText.position = new PointF(0, topMarginF);
            float fullWidth = i;
            frameWidth = i - (int) (fullWidth / 1080.0F * 85.0F);
            float half = fullWidth / 2.0F;
            float halfFrame = frameWidth / 2.0F;
            frameX = half - halfFrame;
            if (descriptionBlock == null) {
                frameY = getTextHeight() + topMargin + topMargin;
            } else {
                frameY = descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + topMarginF;
            }
            if (templateIndex == 2 || templateIndex == 1) {
                float x = half - halfFrame / 2.0F;
                frameX = templateIndex == 2 ? x - fullWidth : x;
            }
        } else if (templateIndex == 3 || templateIndex == 5 || templateIndex == 4 || templateIndex == 7) {
            // Bottom templates: frame width minus 50 per 1080 and height minus 40 per 1920
            // (1030x1880 at 1080x1920), ending 65 per 1920 above the caption.
            float bottomText = getHeight() - getTextHeight();
            float fullHeight = i2;
            float scaleY = fullHeight / 1920.0F;
            float textY = (int) (bottomText - 100.0F * scaleY);
            captionText.position = new PointF(0, textY);
            float fullWidth = i;
            frameWidth = i - (int) (fullWidth / 1080.0F * 50.0F);
            float half = fullWidth / 2.0F;
            frameX = half - frameWidth / 2.0F;
            frameY = -(fullHeight - (textY - 65.0F * scaleY));
            frameHeight = fullHeight - scaleY * 40.0F;
            if (templateIndex == 4 || templateIndex == 5) {
                frameX = half - half / 2.0F;
                if (templateIndex == 5) {
                    frameX -= frameWidth;
                }
            }
        } else if (templateIndex == 8) {
            // Template 8: caption at width / 96, one gap of height / 19.2 above the bottom; the
            // frame is full size from x at half the width.
            int x = (int) (getWidth() / 96.0F);
            int y = (int) (getHeight() - getTextHeight() - getHeight() / 19.2F);
            captionText.position = new PointF(x, y);
            frameWidth = i;
            frameHeight = i2;
            frameX = frameWidth / 2.0F;
        } else if (templateIndex == 9) {
            // Caption is moved off screen for this template
            captionText.position = new PointF(-500000, -5000000);
            frameWidth = i;
            frameHeight = i2;
            frameX = -(frameWidth / 2.0F);
        } else if (templateIndex == 10) {
            // Template 10 frame is 1/48 smaller each way and centred: 1057.5 wide at x 11.25 on a
            // 1080 wide view.
            captionText.position = new PointF(-500000, -5000000);
            float fullWidth = i;
            frameWidth = fullWidth - fullWidth / 48.0F;
            float fullHeight = i2;
            frameHeight = fullHeight - getHeight() / 48.0F;
            frameY = fullHeight / 2.0F - frameHeight / 2.0F;
            frameX = fullWidth / 2.0F - frameWidth / 2.0F;
        } else {
            // Templates 11 to 13 and other indexes start from a 10 px frame and size it as the
            // full height minus 1.5 times the content bottom.
            frameHeight = 10.0F;
            int topMargin = getHeight() * 100 / 1920;
            float contentBottom = getTextHeight() + topMargin;
            captionText.position = new PointF(0, topMargin);
            float fullWidth = i;
            float fullHeight = i2;
            float height = fullHeight - contentBottom * 1.5F;
            if (height == 0.0F) {
                height = 10.0F;
            }
            if (templateIndex == 11) {
                // Template 11 is 880 per 1080 wide and centred; 12 and 13 are full width, from x
                // at half the width or minus half the width.
                frameWidth = fullWidth / 1080.0F * 880.0F;
                frameX = fullWidth / 2.0F - frameWidth / 2.0F;
                if (descriptionBlock == null) {
                    int textBottom = getTextHeight() + topMargin;
                    frameY = (getHeight() + textBottom) / 2.0F - height / 2.0F;
                    frameHeight = height;
                } else {
                    float descHeight = fullHeight - (descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight()) * 1.5F;
                    if (descHeight != 0.0F) {
                        frameHeight = descHeight;
                    }
                    frameY = (descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + getHeight()) / 2.0F / -frameHeight / 2.0F;
                }
            } else {
                frameWidth = fullWidth / 1080.0F * 1080.0F;
                frameX = templateIndex == 12 ? fullWidth / 2.0F : -(fullWidth / 2.0F);
                if (descriptionBlock != null) {
                    float descHeight = fullHeight - (descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight()) * 1.5F;
                    if (descHeight != 0.0F) {
                        frameHeight = descHeight;
                    }
                    frameY = (descriptionBlock.getTextY() + descriptionBlock.buildLayout().getHeight() + getHeight()) / 2.0F / -frameHeight / 2.0F;
                    height = frameHeight;
                } else {
                    int textBottom = getTextHeight() + topMargin;
                    frameY = (getHeight() + textBottom) / 2.0F - height / 2.0F;
                }
                frameHeight = height;
            }
        }
        shotFrame = template.frame;
        shotFrame.position = new Point((int) frameX, (int) frameY);
        FrameInfo frameInfo = shotFrame;
        frameInfo.width = frameWidth;
        frameInfo.height = frameHeight;
        // positionDescription can then move the caption, description and frame again for the
        // current template.
        positionDescription();
        Template template2 = template;
        template2.textOverlay = captionText;
        template2.frame = shotFrame;
        // The description's gradient is reapplied at the new width, then the non-centred alignment
        // letters are applied.
        if (descriptionBlock != null) {
            applySubtitleShader();
            if (!descriptionAlign.equals("A")) {
                alignDescription();
            }
        }
        if (!captionAlign.equals("A")) {
            alignCaption();
        }
    }

    /**
     * Matches the outline values of Types A and E.
     */
    public final boolean isThinStroke() {
        return shadowRadius == 2.0F && outlineWidth == 1.0F && paintStyle == Paint.Style.STROKE;
    }

    /**
     * Matches the outline values of Type B.
     */
    public final boolean isThinFill() {
        return shadowRadius == 2.0F && outlineWidth == 1.0F && paintStyle == Paint.Style.FILL;
    }

    /**
     * Matches the outline values of Type C.
     */
    public final boolean isThickFill() {
        return shadowRadius == 4.0F && outlineWidth == 2.0F && paintStyle == Paint.Style.FILL;
    }
}
