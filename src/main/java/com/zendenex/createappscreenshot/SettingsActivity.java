/*
 * Settings screen whose button handlers open the about and feedback screens, a tutorial video, the
 * developer's store page, a rating dialog and a share sheet, and toggle notifications. The
 * tutorial, store and share handlers first check for a network connection and show a toast instead
 * when there is none. The notification switch mirrors a boolean stored through
 * NotificationScheduler: onCreate sets the switch from the stored value, and switchNotif flips
 * that value and sets the switch again.
 */
package com.zendenex.createappscreenshot;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.util.DrawHelper;
import app.helpers.AppUtils;
import app.helpers.NotificationScheduler;
import app.settings.AppSettings;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Gives access to the preferences that hold the notification flag.
     */
    public NotificationScheduler notificationPrefs;
    public SwitchCompat notificationSwitch;

    public void aboutUs(View view) {
        startActivity(new Intent(this, AboutAct.class));
    }

    public void backToTemplateList(View view) {
        finish();
    }

    public void feedback(View view) {
        startActivity(new Intent(this, FeadbackAct.class));
    }

    public void getTutorial(View view) {
        if (!AppSettings.isNetworkConnected(this)) {
            Toast.makeText(this, "No active internet Connection !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The app-scheme intent is tried first; the web intent is the fallback when no app handles
        // it.
        Intent appIntent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:exampleVid0"));
        Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=exampleVid0"));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(webIntent);
        }
    }

    public void moreApps(View view) {
        if (!AppSettings.isNetworkConnected(this)) {
            Toast.makeText(this, "No active internet Connection !", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The store-app link is tried first; the browser link is used when no app handles
                // the market scheme.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://developer?id=Sample+Developer")));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Developer")));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        int statusBarColor = Color.parseColor("#1c1c1c");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                DrawHelper.setStatusBarColor(window,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        statusBarColor);
            }
        }
        this.notificationPrefs = new NotificationScheduler(this);
        this.notificationSwitch = findViewById(R.id.switch_notif);
        this.notificationSwitch.setChecked(this.notificationPrefs.isNotificationActive());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void rateUs(View view) {
        AppUtils.showRateDialog(this);
    }

    public void share(View view) {
        if (!AppSettings.isNetworkConnected(this)) {
            Toast.makeText(this, "No active internet Connection !", Toast.LENGTH_SHORT).show();
            return;
        }
        // A plain-text ACTION_SEND is started directly, so the system picks the receiving app or
        // asks the user to pick one.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "Hey check out my app at: https://play.google.com/store/apps/details?id=com.example.createappscreenshot");
        intent.setType("text/plain");
        startActivity(intent);
    }

    public void switchNotif(View view) {
        // Writes the inverse of the current flag under NOTIFICATION_ACTIVE; apply updates the
        // in-memory preferences at once and writes them to disk later.
        this.notificationPrefs.prefs.edit().putBoolean("NOTIFICATION_ACTIVE", !this.notificationPrefs.isNotificationActive()).apply();
        // Sets the switch from the stored flag rather than from its own toggle, so the switch and
        // the flag stay in step.
        this.notificationSwitch.setChecked(this.notificationPrefs.isNotificationActive());
    }
}
