/*
 * Shows the about screen: on Lollipop and later it paints the status bar dark, then fills
 * text_version with the installed package's version name.
 */
package com.zendenex.createappscreenshot;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.DrawHelper;

/**
 * About screen: the app name (from the layout) and the installed version.
 */
public class AboutAct extends AppCompatActivity {

    public void backToSetting(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        int statusBarColor = Color.parseColor("#1c1c1c");
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                // The window must draw the system bar backgrounds and must not have a translucent
                // status bar, or the colour does not show.
                DrawHelper.setStatusBarColor(window,
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        statusBarColor);
            }
        }
        // If the lookup fails, the label reads just "Version ".
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.text_version)).setText("Version " + version);
    }
}
