package com.zendenex.createappscreenshot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.SplashProgressRunnable;
import app.helpers.NotificationScheduler;

/**
 * Launcher screen: SplashProgressRunnable fills the bar through splashHandler, then opens
 * ActBottomNavig.
 */
public class SlashScreen extends AppCompatActivity {
    public Handler splashHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash_screen);
        // Arms the daily reminder on each start while the setting is on; the same alarm is
        // replaced, not added.
        NotificationScheduler notificationScheduler = new NotificationScheduler(this);
        if (notificationScheduler.isNotificationActive()) {
            notificationScheduler.scheduleDailyNotification(this);
        }
        ProgressBar progressBar = findViewById(R.id.progress_splash);
        // The main looper is named outright, so the handler is not tied to whatever looper the
        // calling thread has.
        splashHandler = new Handler(Looper.getMainLooper());
        // Posting through splashHandler on the main looper lets the runnable update the bar, and
        // lets onDestroy drop every pending step at once.
        splashHandler.postDelayed(new SplashProgressRunnable(this, progressBar), 50);
    }

    @Override
    public void onDestroy() {
        // Without this, leaving the splash early would still open ActBottomNavig.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
