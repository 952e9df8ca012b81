/*
 * Robolectric tests for launch and the home activity. They cover splash progress and hand-off,
 * bottom-tab switching with the curved bar's peak, and the template grid with native ads mixed in.
 * They also cover favourites, the support purchase snackbar and the exit dialog. Offline cases
 * clear the active network through the ConnectivityManager shadow, and a billing test hook reports
 * a purchase on the next flow.
 */
package com.zendenex.createappscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zendenex.createappscreenshot.widget.CurvedBottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.adapters.ScreenshotViewHolder;
import app.screenshot.CardEditorFragment;
import app.screenshot.FavoriteFragment;
import app.screenshot.PreviewFragment;
import c.v.Templates;

/** Start, the home screen's tabs, templates, favourites, support, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A fresh home activity each call, with 100 ms of looper time for its first tab to appear.
     */
    static ActBottomNavig home() {
        ActBottomNavig home = Robolectric.buildActivity(ActBottomNavig.class).setup().get();
        idle(100);
        return home;
    }

    static Fragment tab(ActBottomNavig home) {
        // The fragment currently in the container, which each tab switch replaces.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network reads as no connection for every later check through this system
        // service, including activities created earlier.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static View click(ActBottomNavig home, int id) {
        View view = home.findViewById(id);
        view.performClick();
        idle(100);
        return view;
    }

    @Test
    public void splashFillsThenHomeOnTemplatesAndTabsSwitch() {
        SlashScreen splash = Robolectric.buildActivity(SlashScreen.class).setup().get();
        ProgressBar bar = splash.findViewById(R.id.progress_splash);
        idle(1000);
        // After 1 s the bar must be between 10 and 50, exclusive, with the splash still open.
        assertTrue(bar.getProgress() > 10 && bar.getProgress() < 50 && !splash.isFinishing());
        idle(2000);
        // By 3 s the bar must be at 50, the splash finishing, an alarm scheduled and home started.
        assertEquals(50, bar.getProgress());
        assertTrue(splash.isFinishing());
        AlarmManager alarms = (AlarmManager) splash.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActBottomNavig.class.getName(), next.getComponent().getClassName());

        ActBottomNavig home = Robolectric.buildActivity(ActBottomNavig.class, next).setup().get();
        idle(100);
        assertTrue(tab(home) instanceof PreviewFragment);
        CurvedBottomNavigationView nav = home.findViewById(R.id.bottomNavigation);
        assertTrue(nav.viewWidth > 0);
        click(home, R.id.favorite_icone);
        assertTrue(tab(home) instanceof FavoriteFragment);
        // The favourites tab puts the peak at a sixth of the width and the templates tab at half;
        // for example, a width of 720 gives 120 and 360.
        assertEquals(nav.viewWidth / 6, nav.peakPoint.x);
        click(home, R.id.gallery_icone);
        assertTrue(tab(home) instanceof CardEditorFragment);
        click(home, R.id.screenshot_icone);
        assertTrue(tab(home) instanceof PreviewFragment);
        assertEquals(nav.viewWidth / 2, nav.peakPoint.x);
    }

    @Test
    public void templatesGridHasAdsFromTwelveAndTapOpensEditor() {
        ActBottomNavig home = home();
        RecyclerView grid = home.findViewById(R.id.recycler_view_screenshot);
        int templates = Templates.catalogue().size();
        // Ten ads are mixed in, so the adapter holds the template count plus 10.
        assertEquals(templates + 10, grid.getAdapter().getItemCount());
        PreviewFragment preview = (PreviewFragment) tab(home);
        // Index 11 holds a template and index 12 an ad, which spans 3 grid columns; the last
        // index, templates + 9, holds a template.
        assertFalse(preview.items.get(11) instanceof UnifiedNativeAd);
        assertTrue(preview.items.get(12) instanceof UnifiedNativeAd);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup().getSpanSize(12));
        assertFalse(preview.items.get(templates + 9) instanceof UnifiedNativeAd);

        // Position 4 comes before the first ad, so it is template 4; the tap starts the editor and
        // stores 4 as MODEL_SAVED.ID.
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.screenshot).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, home.getSharedPreferences("MODEL_SAVED", Context.MODE_PRIVATE).getInt("MODEL_SAVED.ID", -1));
    }

    @Test
    public void heartTogglesAndFavoritesTabListsAndDrops() {
        ActBottomNavig home = home();
        RecyclerView grid = home.findViewById(R.id.recycler_view_screenshot);
        ScreenshotViewHolder tile = (ScreenshotViewHolder) grid.findViewHolderForAdapterPosition(2);
        tile.favoriteButton.performClick();
        // A heart tap on tile 2 switches its icon to addfavorite.
        assertEquals(R.drawable.addfavorite, shadowOf(tile.favoriteIcon.getDrawable()).getCreatedFromResId());

        click(home, R.id.favorite_icone);
        // The favourites tab reuses the grid's view id, so the same lookup finds its list.
        RecyclerView favorites = home.findViewById(R.id.recycler_view_screenshot);
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals(2, FavoriteFragment.favoriteScreenshots.get(0).templateId);
        ((ScreenshotViewHolder) favorites.findViewHolderForAdapterPosition(0)).favoriteButton.performClick();
        idle(100);
        // Unfavouriting from this tab empties the list and shows the empty-state layout.
        assertEquals(0, favorites.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutNoFavorite).getVisibility());

        click(home, R.id.screenshot_icone);
        tile = (ScreenshotViewHolder) ((RecyclerView) home.findViewById(R.id.recycler_view_screenshot)).findViewHolderForAdapterPosition(2);
        // Back on templates, tile 2 shows clearfavorite again.
        assertEquals(R.drawable.clearfavorite, shadowOf(tile.favoriteIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void supportSnackbarOfflineAndUnpaidOnline() {
        ActBottomNavig home = home();
        click(home, R.id.text_buy_coffe);
        // Online with no purchase reported, the click shows no snackbar and leaves no loading
        // dialog showing.
        assertNull(home.findViewById(com.google.android.material.R.id.snackbar_text));
        assertNull(home.loadingDialog.dialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The billing hook reports a purchase of the support item on the next flow, which brings
        // the thanks snackbar.
        BillingClient.reportPurchaseOnNextFlowForTest(home.supportSku);
        click(home, R.id.text_buy_coffe);
        assertEquals("Thanks for your support :)", ((TextView) home.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        ActBottomNavig offline = home();
        offline();
        click(offline, R.id.text_buy_coffe);
        // With the network cleared, a fresh home shows a snackbar mentioning offline.
        assertTrue(((TextView) offline.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString().contains("offline"));
    }

    @Test
    public void backShowsExitDialogWithAdOnlineContinueStaysLeaveFinishes() {
        ActBottomNavig home = home();
        home.onBackPressed();
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cardview_native_ad).getVisibility());
        // Online, the exit dialog shows the native ad card, whose headline is expected to be "Ad
        // 1".
        assertEquals("Ad 1", ((TextView) dialog.findViewById(R.id.ad_headline)).getText().toString());
        dialog.findViewById(R.id.btn_continue).performClick();
        idle(1000);
        assertFalse(dialog.isShowing());
        // Continue closes the dialog and the home stays open.
        assertFalse(home.isFinishing());

        offline();
        home.onBackPressed();
        idle(1000);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cardview_native_ad).getVisibility());
        // Offline, both the ad card and its progress layout are gone, and Leave finishes home.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_layout_pub).getVisibility());
        dialog.findViewById(R.id.btn_leave).performClick();
        idle(1000);
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
    }
}
