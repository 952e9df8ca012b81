package com.zendenex.createappscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zendenex.createappscreenshot.widget.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.adapters.SavedImageViewHolder;
import app.screenshot.CardEditorFragment;

/** The Saved tab, the full-screen pager and the settings sheet. */
@RunWith(RobolectricTestRunner.class)
public class SavedTabTest {

    /**
     * 500 ms covers the dialogs and list updates posted after each click.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static File save(File folder, String name, long time) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real PNG is written so the list can decode it. The last-modified time set below,
            // not the name, gives the age.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(time);
        return file;
    }

    static SavedImageViewHolder tile(RecyclerView grid, int position) {
        return (SavedImageViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    static Dialog sheetButton(SavedImageViewHolder tile, int button) {
        tile.settingsView.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    // A touch at x 100 with one pointer per y given.
    static void touch(TouchImageView view, long time, int action, float... ys) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = 100;
            points[i].y = ys[i];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, ys.length, ids, points, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static void doubleTap(TouchImageView view, long time) {
        touch(view, time, MotionEvent.ACTION_DOWN, 100);
        touch(view, time + 50, MotionEvent.ACTION_UP, 100);
        touch(view, time + 150, MotionEvent.ACTION_DOWN, 100);
        touch(view, time + 200, MotionEvent.ACTION_UP, 100);
    }

    @Test
    public void savedListNewestFirstPagerZoomsAndSheetDeletesSharesPrints() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AppScreenshots");
        folder.mkdirs();
        // Written out of time order, so newest-first must come from sorting rather than from
        // creation order.
        File[] files = {save(folder, "Screenshot_1000.png", 1000000), save(folder, "Screenshot_3000.png", 3000000),
                save(folder, "Screenshot_2000.png", 2000000)};
        ActBottomNavig home = HomeTest.home();
        HomeTest.click(home, R.id.gallery_icone);
        CardEditorFragment saved = (CardEditorFragment) HomeTest.tab(home);
        // Newest first: 3000, then 2000, then 1000.
        assertEquals(Uri.fromFile(files[1]), saved.screenshotUris.get(0));
        assertEquals(Uri.fromFile(files[2]), saved.screenshotUris.get(1));
        assertEquals(Uri.fromFile(files[0]), saved.screenshotUris.get(2));

        RecyclerView grid = home.findViewById(R.id.recycler_view_screenshoot_saved);
        tile(grid, 1).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        ImageFullscreenActivity full = Robolectric.buildActivity(ImageFullscreenActivity.class, open).setup().get();
        idle();
        ViewPager pager = full.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TouchImageView page = (TouchImageView) pager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Two 50 ms taps, 100 ms apart, make a double tap that zooms to 2x.
        doubleTap(page, now);
        assertEquals(2.0F, page.scale, 0);
        touch(page, now + 1000, MotionEvent.ACTION_DOWN, 135);
        // The pointer index 1 is shifted into the action's index bits for the second finger.
        touch(page, now + 1010, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 135, 335);
        // The two fingers start 200 px apart and spread 50 px each way per step, ending 600 px
        // apart. This threefold pinch is expected to clamp at MAX_SCALE.
        for (int step = 1; step <= 4; step++)
            touch(page, now + 1010 + step * 20, MotionEvent.ACTION_MOVE, 135 - step * 50, 335 + step * 50);
        assertEquals(TouchImageView.MAX_SCALE, page.scale, 0);
        // A double tap while zoomed resets the scale to 1x.
        doubleTap(page, now + 3000);
        assertEquals(1.0F, page.scale, 0);

        // Tile 2 is the oldest file, Screenshot_1000.
        Dialog confirm = sheetButton(tile(grid, 2), R.id.btn_delete);
        assertTrue(files[0].exists());
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(files[0].exists());
        assertEquals(2, saved.screenshotUris.size());
        assertEquals(2, grid.getAdapter().getItemCount());

        // After the delete, tile 0 is still Screenshot_3000. It is shared through a chooser as a
        // file-provider content URI, never as a file URI.
        sheetButton(tile(grid, 0), R.id.btn_share);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.zendenex.createappscreenshot.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("Screenshot_3000.png"));

        // The log is cleared so only entries from this print attempt count.
        ShadowLog.clear();
        assertFalse(sheetButton(tile(grid, 0), R.id.btn_print).isShowing());
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty()); // the host has no print service
        // Print and re-edit each close the sheet.
        assertFalse(sheetButton(tile(grid, 0), R.id.btn_re_edit).isShowing());
    }
}
