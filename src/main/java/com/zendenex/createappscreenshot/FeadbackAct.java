/*
 * Collects typed feedback and hands it to one specific mail app through a send intent. The install
 * date, time since install, app version and device details are appended to the message.
 * sendFeadback checks in order for text, a network connection and that app, and it shows one toast
 * for whichever outcome it reaches.
 */
package com.zendenex.createappscreenshot;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.DrawHelper;
import app.settings.AppSettings;

import java.util.Date;

public class FeadbackAct extends AppCompatActivity {
    /**
     * The feedback input; sendFeadback requires it to be non-empty.
     */
    public EditText feedbackText;

    public void backToSetting(View view) {
        finish();
    }

    @Override public void onBackPressed() {
        AppHelper.onExit();
        finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feadback);
        this.feedbackText = findViewById(R.id.edt_text);
        int statusBarColor = Color.parseColor("#1c1c1c");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                DrawHelper.setStatusBarColor(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, statusBarColor);
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty text, then no network, then the
     * mail app not installed. Each outcome ends in one toast, and the toast reads "wait..." once
     * the mail screen has been started.
     */
    public void sendFeadback(View view) {
        String text;
        if (TextUtils.isEmpty(this.feedbackText.getText())) {
            Toast.makeText(this, "please add your feadback !", Toast.LENGTH_SHORT).show();
            return;
        }
        String description = this.feedbackText.getText().toString();
        if (AppSettings.isNetworkConnected(this)) {
            boolean appInstalled;
            // The mail app's presence is probed by asking the package manager for its application
            // info; a NameNotFoundException means the app is absent.
            try {
                getPackageManager().getApplicationInfo("com.google.android.gm", 0);
                appInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                appInstalled = false;
            }
            if (appInstalled) {
                // If the install time cannot be read it stays 0, so the reported date and the
                // elapsed time are counted from the epoch.
                long installTime = 0;
                try {
                    installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                CharSequence date = DateFormat.format("MM/dd/yyyy HH:mm:ss", new Date(installTime)).toString();
                Date startDate = new Date(installTime);
                // time since install, split into hours, minutes and seconds
                int seconds = (int) ((new Date(System.currentTimeMillis()).getTime() - startDate.getTime()) / 1000);
                // For example, 3725 seconds gives hh = 1, rem = 125, mm = 2 and rem = 5, which
                // makes "1 hour 2 min 5 sec". Zero parts are left out, so under one second the
                // text is empty.
                int hh = seconds / 3600;
                int rem = seconds - (hh * 3600);
                int mm = rem / 60;
                rem -= mm * 60;
                String inAppTime = "";
                if (hh > 0) {
                    inAppTime = inAppTime + hh + " hour ";
                }
                if (mm > 0) {
                    inAppTime = inAppTime + mm + " min ";
                }
                if (rem > 0) {
                    inAppTime = inAppTime + rem + " sec";
                }
                // The version stays empty if the package info cannot be read.
                String version = "";
                try {
                    version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The typed text comes first, followed by a blank line and then the install, app
                // and device details, one per line.
                description = (description + "\n\n" + "First Install Time : " + date + "\n" + "Time ago :" + inAppTime + "\n") + "App Name: " + getString(R.string.app_name) + "\nApp Version: " + version + "\nDevice Platform: Android(" + Build.MODEL + ")\n" + "Device OS: " + Build.VERSION.RELEASE;
                Intent email = new Intent("android.intent.action.SEND");
                String[] recipients = new String[]{"feedback@support.example"};
                // The same recipient goes into both the To and the Bcc extras.
                email.putExtra("android.intent.extra.EMAIL", recipients);
                email.putExtra("android.intent.extra.BCC", recipients);
                email.putExtra("android.intent.extra.SUBJECT", DrawHelper.newBuilder("FeedBack Support (").append(getString(R.string.app_name)).append(")").toString());
                email.setType("text/plain");
                // Setting the package sends the intent straight to the mail app that was checked
                // above, instead of showing a chooser.
                email.setPackage("com.google.android.gm");
                email.putExtra("android.intent.extra.TEXT", description);
                startActivity(email);
                text = "wait...";
            } else {
                text = "Gmail have not been installed.";
            }
        } else {
            text = "No active internet Connection !";
        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
