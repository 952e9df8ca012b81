package com.zendenex.createappscreenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network when on, and no active network at all when off.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks the row (or button) that shows this text. */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case.
        // Demanding exactly one match catches a label that is part of another.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationSwitchFlipsAndKeepsItsState() {
        SettingsActivity activity = settings();
        SwitchCompat sw = activity.findViewById(R.id.switch_notif);
        // The switch starts on.
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(sw.isChecked());
        assertFalse(((SwitchCompat) settings().findViewById(R.id.switch_notif)).isChecked());
        sw.performClick();
        assertTrue(((SwitchCompat) settings().findViewById(R.id.switch_notif)).isChecked());
    }

    @Test
    public void rateDialogStatusFollowsRatingAndRateOnlineStoresFlag() {
        online(true);
        SettingsActivity activity = settings();
        click(activity, "Rate us");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RatingBar bar = dialog.findViewById(R.id.rating_bar);
        TextView status = dialog.findViewById(R.id.text_status);
        bar.setRating(2.5f);
        // 2.5 stars reads "Good" and 5 stars reads "Love It !!".
        assertEquals("Good", status.getText().toString());
        bar.setRating(5f);
        assertEquals("Love It !!", status.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The positive button both opens the store page and records Is_Rate_App.
        assertTrue(activity.getSharedPreferences("MyApp_Rating", Context.MODE_PRIVATE).getBoolean("Is_Rate_App", false));
    }

    @Test
    public void feedbackNeedsTextThenMailsItWithDeviceDetails() {
        online(true);
        SettingsActivity settings = settings();
        click(settings, "Feedback");
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeadbackAct.class.getName(), started.getComponent().getClassName());
        FeadbackAct activity = Robolectric.buildActivity(FeadbackAct.class, started).setup().get();
        click(activity, "Send");
        // Empty text only toasts and starts nothing.
        assertEquals("please add your feadback !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo gmail = new PackageInfo();
        gmail.packageName = "com.google.android.gm";
        gmail.applicationInfo = new ApplicationInfo();
        gmail.applicationInfo.packageName = gmail.packageName;
        // Registers the mail app's package so the send intent can target it.
        shadowOf(activity.getPackageManager()).installPackage(gmail);
        ((EditText) activity.findViewById(R.id.edt_text)).setText("Nice app");
        click(activity, "Send");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The typed text comes first, then a blank line, then the device details. The version here
        // matches "Version 1.0" on the About screen.
        assertTrue(body, body.startsWith("Nice app\n\nFirst Install Time : ")
                && body.contains("App Version: 1.0\nDevice Platform: Android(") && body.contains("Device OS: "));
        assertEquals("wait...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutScreenOpensShowsVersionAndGoesBack() {
        SettingsActivity settings = settings();
        click(settings, "About");
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutAct.class.getName(), started.getComponent().getClassName());
        AboutAct about = Robolectric.buildActivity(AboutAct.class, started).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.text_version)).getText().toString());
        about.findViewById(R.id.btn_back_about).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void shareMoreAppsAndTutorialNeedAConnection() {
        String[] rows = {"Share the app", "More apps", "Tutorial"};
        online(false);
        SettingsActivity activity = settings();
        for (String row : rows) {
            // Reset for each row, so a toast left by the previous row cannot pass the check.
            ShadowToast.reset();
            click(activity, row);
            assertEquals(row, "No active internet Connection !", ShadowToast.getTextOfLatestToast());
            // Offline, no row may start anything.
            assertNull(row, shadowOf(activity).getNextStartedActivity());
        }
        online(true);
        click(activity, "Share the app");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
        click(activity, "More apps");
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://developer?id="));
        click(activity, "Tutorial");
        assertEquals("vnd.youtube:exampleVid0", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
