/*
 * Robolectric tests drive the screenshot editor from a template tap through image picking, text
 * edits, menu styling, saving, sharing, reset and leaving. The editor keeps its state in static
 * fields of ShootView and AppSettings and in shared preferences, and the tests read that state
 * directly. The @After step leaves through the back dialog so those statics are reset before the
 * next test. After each action the helpers advance the paused main looper's clock so posted work
 * and dialogs settle. Native graphics at 360x640dp xhdpi lets the tests check pixel colours on
 * bitmaps drawn from the view.
 */
package com.zendenex.createappscreenshot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zendenex.createappscreenshot.widget.ShootView;

import app.gallery.GradientAdapter;
import app.gallery.ScreenshotTemplateAdapter;
import app.screenshot.model.ColorPair;
import app.screenshot.model.TextLayer;
import app.settings.AppSettings;
import app.ui.loader.LoaderDialog;
import app.ui.editor.EditorPagerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {

    /**
     * Loaded per test instance; tests index it by the same positions the template adapter and the
     * editor's template strip use.
     */
    private final List<TextLayer> templates = c.v.Templates.catalogue();
    private MainActivity editor;

    /**
     * idleFor moves the looper's fake clock forward by ms and runs every task due in that window,
     * including delayed posts, which a plain idle() would leave queued.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens the editor as a tap on a template of the list does. */
    private MainActivity open(int template) {
        // A bare activity serves only as the launching context, so its shadow can capture the
        // intent the adapter starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter gets a copy of the catalogue list, and the click has no view.
        new ScreenshotTemplateAdapter(home, new ArrayList<>(templates), null).onItemClick(template, null);
        // The captured intent is replayed into a real editor, so the editor receives exactly the
        // extras a home tap would send.
        editor = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(100);
        return editor;
    }

    /** Back, then "Leave": the editor resets the static state and finishes. */
    @After
    public void leave() {
        // Skips tests that never opened an editor or already left it themselves, as
        // resetRestoresTheTemplateAndBackLeaves does.
        if (editor != null && !editor.isFinishing()) {
            editor.onBackPressed();
            dialogButton(R.id.btn_dialog_ok);
        }
    }

    /**
     * Clicks the view with this id in the newest dialog and waits 500 ms of looper time. It
     * returns that dialog so callers can assert whether it closed.
     */
    static Dialog dialogButton(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle(500);
        return dialog;
    }

    /**
     * Edits whichever text is selected: the caption by default, or the description after
     * btn_sub_tittle was clicked. The dialog must close on confirm.
     */
    void editText(String text) {
        editor.findViewById(R.id.btn_edit_text).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_add_text)).setText(text);
        assertFalse(dialogButton(R.id.btn_dialog_ok).isShowing());
    }

    /** The fragment on the given page of the open menu, shown. */
    android.view.View page(int page) {
        // Switching pages without smooth scrolling, then idling, lets the pager create the page's
        // fragment view before it is read.
        ViewPager pager = editor.findViewById(R.id.pager_menu);
        pager.setCurrentItem(page, false);
        idle(100);
        return ((EditorPagerAdapter) pager.getAdapter()).fragments.get(page).getView();
    }

    /**
     * getChildAt counts laid-out children, so item equals the adapter position only while the list
     * is scrolled to its start. Returns the adapter so callers can read its data.
     */
    RecyclerView.Adapter<?> pick(int page, int listId, int item) {
        RecyclerView list = page(page).findViewById(listId);
        list.getChildAt(item).performClick();
        idle(100);
        return list.getAdapter();
    }

    /**
     * Only ACTION_DOWN is sent; the tests expect the view to react to the down event alone, both
     * opening the gallery and selecting text.
     */
    static void tap(ShootView view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(100);
    }

    /**
     * The view must already be laid out: with zero width or height, createBitmap throws
     * IllegalArgumentException.
     */
    static Bitmap draw(android.view.View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void pickImageAndWriteTexts() throws Exception {
        ShootView view = open(0).shootView;
        // Right after opening, the caption shows template 0's text.
        assertEquals(templates.get(0).font.text, ShootView.captionText.text);
        // The template's caption size, converted to dp as the size menu converts it.
        assertEquals(view.dp((int) (templates.get(0).font.fontSize * view.getWidth() / 640f)), ShootView.textPaint.getTextSize(), 0.01);

        // A tap in the empty frame opens the gallery; its image shows in the frame.
        int x = (int) (ShootView.shotFrame.position.x + ShootView.shotFrame.width / 2);
        // The frame's centre; the same point is later sampled to check that the picked image fills
        // it.
        int y = (int) (ShootView.shotFrame.position.y + ShootView.shotFrame.height / 2);
        tap(view, x, y);
        // The tap must start a GET_CONTENT pick for result with request code 3.
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals(3, gallery.requestCode);
        // A 200x400 solid red PNG in the cache dir stands in for the picked picture; its file URI
        // is returned as the result data.
        Bitmap red = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(editor.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(100);
        // The drawn frame centre is red, so the picked image reached the frame.
        assertEquals(Color.RED, draw(view).getPixel(x, y));

        // Leading and trailing spaces are trimmed from the stored caption.
        editText("  My caption ");
        assertEquals("My caption", ShootView.captionText.text);
        // btn_sub_tittle moves editing to the description and turns white to mark itself active.
        editor.findViewById(R.id.btn_sub_tittle).performClick();
        assertEquals(Color.WHITE, ((TextView) editor.findViewById(R.id.btn_sub_tittle)).getCurrentTextColor());
        editText("My description");
        assertEquals("My description", ShootView.descriptionBlock.overlay.text);
        // A blank text is kept as an empty one, and the editor still draws.
        editText(" ");
        assertEquals("", ShootView.descriptionBlock.overlay.text);
        draw(view);
    }

    @Test
    public void menusChangeTheCaptionFrameAndTemplate() {
        ShootView view = open(0).shootView;
        // A tap on the caption opens the text menu.
        tap(view, view.getWidth() / 2f, ShootView.captionText.position.y + 5);
        assertEquals(android.view.View.VISIBLE, editor.findViewById(R.id.layout_menu).getVisibility());
        // The menu pages used here are typeface (0), font style (1), colour (2), gradient (3),
        // size (4) and background box (5). Item 3 of the typeface list is expected to be SERIF.
        pick(0, R.id.recycler_view_typeface, 3);
        assertEquals(Typeface.SERIF, ShootView.textPaint.getTypeface());
        pick(1, R.id.recycler_view_font_style, 2);
        assertTrue(ShootView.textPaint.isUnderlineText());
        // The colour list is expected to show the palette in reverse order, so the reversed copy
        // is indexed with the same item number.
        List<String> palette = AppSettings.getColorPalette();
        Collections.reverse(palette);
        pick(2, R.id.recycler_view_color, 4);
        assertEquals(Color.parseColor(palette.get(4)), AppSettings.textColor);
        GradientAdapter gradients = (GradientAdapter) pick(3, R.id.recycler_view_gradient, 2);
        // assertSame: the editor keeps the adapter's own gradient object, not a copy.
        assertSame(gradients.gradients.get(2), ShootView.textGradient);
        ((SeekBar) page(4).findViewById(R.id.seekbarSiz)).setProgress(15);
        // Progress 15 becomes a text size of dp(15), so the progress is taken directly as dp.
        assertEquals(view.dp(15), ShootView.textPaint.getTextSize(), 0.01);
        // Adds a box behind the text; the editor is drawn once before the box colour is picked.
        page(5).findViewById(R.id.img_btn_add_bg).performClick();
        draw(view);
        pick(5, R.id.recycler_view_color, 4);
        Bitmap shown = draw(view);
        // The sample is 3 px inside the box's left edge at y = (posY + height) / 2; for example
        // posY 40 and height 100 give y 70.
        assertEquals(Color.parseColor(palette.get(4)), shown.getPixel((int) ShootView.titleBox.posX + 3,
                (int) (ShootView.titleBox.posY + ShootView.titleBox.height) / 2));

        // Frame settings: item 3 of the frame types is expected to set radius 30 and typeDStyle.
        editor.showConfigFrame(null);
        pick(0, R.id.recycler_view_type_frame, 3);
        assertEquals(30, ShootView.shotFrame.radius);
        assertTrue(ShootView.typeDStyle);

        editor.showTemplates(null);
        RecyclerView strip = editor.findViewById(R.id.recycler_view_template);
        int frameX = ShootView.shotFrame.position.x;
        // The third template in the strip becomes the selection. It is stored under the preference
        // key spelled TEMPALTE_SELECTED and moves the frame, while the underline style survives
        // the switch.
        strip.getChildAt(2).performClick();
        idle(100);
        assertEquals(2, editor.getSharedPreferences("SHOOT_VIEW_SAVED", 0).getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED", 0));
        assertNotEquals(frameX, ShootView.shotFrame.position.x);
        assertTrue(ShootView.textPaint.isUnderlineText());
    }

    /** Confirms the save dialog(s) shown and waits for the worker; the loader has closed. */
    void save(Dialog... others) throws InterruptedException {
        // Extra dialogs are confirmed first without waiting, and the newest one is confirmed last
        // through dialogButton.
        for (Dialog other : others) {
            other.findViewById(R.id.btn_dialog_ok).performClick();
        }
        dialogButton(R.id.btn_dialog_ok);
        // Up to 500 rounds of 10 ms looper time plus 10 ms real sleep, about 5 s at most. The
        // sleep gives the worker thread real time, which idleFor does not give.
        for (int i = 0; i < 500 && editor.isProcessing; i++) {
            idle(10);
            Thread.sleep(10);
        }
        // The newest dialog must be the loader, and it must have closed once processing ended.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof LoaderDialog);
        assertFalse(editor.isProcessing || loader.isShowing());
    }

    @Test
    public void saveOnceThenShare() throws Exception {
        open(0);
        // A file where the folder should be: the save fails, says so, and the loader closes.
        File folder = new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), editor.getString(R.string.app_name));
        // A plain file at the folder's path makes the pictures folder unusable, forcing the
        // failing branch.
        assertTrue(folder.createNewFile());
        editor.showSaveDialog(null);
        save();
        assertEquals("Sorry, the screenshot could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed save must not start the share screen.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(folder.delete());

        // A second confirmed save while the first runs starts nothing.
        editor.showSaveDialog(null);
        // Keeps the first save dialog before a second opens on top, so save(first) confirms both.
        Dialog first = ShadowDialog.getLatestDialog();
        editor.showSaveDialog(null);
        save(first);
        File[] saved = folder.listFiles();
        // Exactly one file, so the second confirmation started no second save.
        assertEquals(1, saved.length);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        Bitmap shot = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved PNG is 1080x1920 whatever the on-screen view size.
        assertEquals(1080, shot.getWidth());
        assertEquals(1920, shot.getHeight());

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareShootActivity.class.getName(), next.getComponent().getClassName());
        // Only one share screen was started for the two confirmations.
        assertNull(shadowOf(editor).getNextStartedActivity());
        ShareShootActivity share = Robolectric.buildActivity(ShareShootActivity.class, next).setup().get();
        // Three seconds of looper time let the share screen's star animation finish at 5 stars,
        // with animationPhase at -1.
        idle(3000);
        RatingBar stars = share.findViewById(R.id.rating_bar_share);
        assertEquals(5, stars.getProgress());
        assertEquals(-1, share.animationPhase);
        ViewGroup screen = (ViewGroup) stars.getParent();
        // Children are taken by position under the rating bar's parent. Child 1 must start a
        // chooser whose wrapped intent streams a content URI ending with the saved file's name.
        screen.getChildAt(1).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith(saved[0].getName()));
        // Child 3 must open a dialog.
        screen.getChildAt(3).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Back home, the next template opens in a new editor with its texts at their sizes.
        float description = ShootView.descriptionBlock.paint.getTextSize();
        // A second editor opens over the first, and the description size read from the statics
        // before must carry over.
        open(3);
        assertEquals(description, ShootView.descriptionBlock.paint.getTextSize(), 0.01);
        // The caption size is also written to the SHOOT_VIEW_SAVED preferences.
        assertEquals(ShootView.textPaint.getTextSize(), editor.getSharedPreferences("SHOOT_VIEW_SAVED", 0)
                .getFloat("SHOOT_VIEW_SAVED.TEXT_SCREENSHOT_text_size", 0), 0.01);
    }

    @Test
    public void resetRestoresTheTemplateAndBackLeaves() {
        // A template with a flat background.
        ShootView view = open(3).shootView;
        editText("My caption");
        tap(view, view.getWidth() / 2f, ShootView.captionText.position.y + 5);
        pick(1, R.id.recycler_view_font_style, 2);
        assertTrue(ShootView.textPaint.isUnderlineText());
        editor.findViewById(R.id.btn_sub_tittle).performClick();
        editText("My description");
        page(5).findViewById(R.id.img_btn_add_bg).performClick();
        draw(view);
        // With the description selected, the added box becomes subtitleBox.
        pick(5, R.id.recycler_view_color, 1);
        draw(view);
        assertNotNull(ShootView.subtitleBox);
        editor.showConfigBackground(null);
        pick(0, R.id.recycler_view_color, 1);
        // Picking background colour 1 changes the corner pixel away from the template's colour.
        assertNotEquals(Color.parseColor("#ffd86f"), draw(view).getPixel(2, 2));

        editor.showResetDialog(null);
        // Reset brings back the template's texts and description colour, the caption in
        // MODEL_SAVED, the background colour and underline off, and drops subtitleBox.
        dialogButton(R.id.btn_dialog_ok);
        TextLayer template = templates.get(3);
        assertEquals(template.font.text, ShootView.captionText.text);
        assertEquals(template.descriptionStyle.text, ShootView.descriptionBlock.overlay.text);
        assertEquals("#212121", ShootView.descriptionBlock.overlay.colors.startColor);
        assertEquals(template.font.text, editor.getSharedPreferences("MODEL_SAVED", 0).getString("MODEL_SAVED.TEXT_PAINT_text", null));
        assertEquals(Color.parseColor("#ffd86f"), draw(view).getPixel(2, 2));
        assertNull(ShootView.subtitleBox);
        assertFalse(ShootView.textPaint.isUnderlineText());

        // Back asks first: "Cancel" stays, "Leave" resets and finishes.
        editor.onBackPressed();
        // Cancel keeps the editor open.
        dialogButton(R.id.btn_dialog_cancel);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        dialogButton(R.id.btn_dialog_ok);
        // Leaving clears the static template and description block and sets the TEMPALTE_STATE
        // preference.
        assertTrue(editor.isFinishing());
        assertNull(ShootView.template);
        assertNull(ShootView.descriptionBlock);
        assertTrue(editor.getSharedPreferences("SHOOT_VIEW_SAVED", 0).getBoolean("SHOOT_VIEW_SAVED.TEMPALTE_STATE", false));
        open(0);
        // Template 0 reopens with its own description colour and no underline, so nothing carries
        // over from template 3's edits.
        assertEquals("#FFFFFF", ShootView.descriptionBlock.overlay.colors.startColor);
        assertFalse(ShootView.textPaint.isUnderlineText());
    }

    @Test
    public void createOwnOnAFreshInstallOpensTheFirstTemplate() {
        // Nothing stored yet: "Create your own screenshot" starts the editor without a template.
        editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        assertEquals(templates.get(0).font.text, ShootView.captionText.text);
        assertEquals(Color.parseColor("#4facfe"), draw(editor.shootView).getPixel(2, 2));
        editor.showResetDialog(null);
        dialogButton(R.id.btn_dialog_ok);
        assertEquals(templates.get(0).font.text, ShootView.captionText.text);
    }

    /** The x of the caption pixel nearest to the colour, if one lies within 30 of it, else -1. */
    static int nearest(Bitmap shot, float top, float bottom, String colour) {
        // best starts at 30 squared, 900, so only pixels with squared RGB distance below 900
        // count; alpha is ignored.
        int wanted = Color.parseColor(colour), best = 30 * 30, bestX = -1;
        // top and bottom are fractions of the height, so one band fits both the on-screen bitmap
        // and the 1080x1920 shot. For example, 0.1 to 0.15 of 1920 scans rows 192 to 287.
        for (int y = (int) (top * shot.getHeight()); y < bottom * shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                int p = shot.getPixel(x, y), r = Color.red(p) - Color.red(wanted);
                int g = Color.green(p) - Color.green(wanted), b = Color.blue(p) - Color.blue(wanted);
                // The strict comparison keeps the first closest pixel, scanning top row first and
                // then left to right.
                if (r * r + g * g + b * b < best) {
                    best = r * r + g * g + b * b;
                    bestX = x;
                }
            }
        }
        return bestX;
    }

    @Test
    public void captionGradientRunsAcrossTheTextOnScreenAndInTheSavedShot() throws Exception {
        ShootView view = open(3).shootView;
        tap(view, view.getWidth() / 2f, ShootView.captionText.position.y + 5);
        // Item 5 of the gradient list is applied to the caption, after the tap selects it.
        List<ColorPair> gradients = ((GradientAdapter) pick(3, R.id.recycler_view_gradient, 5)).gradients;
        ColorPair gradient = gradients.get(5);
        // The caption band as fractions of the view height, from its top to the bottom of its text
        // layout.
        float top = ShootView.captionText.position.y / view.getHeight();
        float bottom = top + ShootView.captionLayout.getHeight() / (float) view.getHeight();
        Bitmap shown = draw(view);
        int start = nearest(shown, top, bottom, gradient.startColor);
        // The start colour must lie left of the end colour, so the gradient runs across the text
        // from left to right.
        assertTrue(start >= 0 && start < nearest(shown, top, bottom, gradient.endColor));
        editor.showSaveDialog(null);
        save();
        File[] saved = new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), editor.getString(R.string.app_name)).listFiles();
        byte[] png = Files.readAllBytes(saved[0].toPath());
        Bitmap shot = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved shot must show the same order in the same fractional band.
        start = nearest(shot, top, bottom, gradient.startColor);
        assertTrue(start >= 0 && start < nearest(shot, top, bottom, gradient.endColor));
    }
}
