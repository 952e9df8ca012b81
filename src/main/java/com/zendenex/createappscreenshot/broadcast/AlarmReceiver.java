package com.zendenex.createappscreenshot.broadcast;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zendenex.createappscreenshot.R;
import com.zendenex.createappscreenshot.SlashScreen;

import app.helpers.NotificationScheduler;

/**
 * Fired by the daily 08:30 alarm of NotificationScheduler. Turning the setting off does not
 * cancel the alarm, so the flag is checked here.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * The builder posts to this id, so it must match the channel created below.
     */
    public static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!new NotificationScheduler(context).isNotificationActive()) {
            return;
        }
        // Only the channel call needs the version check; NotificationCompat covers older releases.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From O on a notification needs a channel; creating an existing one again does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Daily reminder", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A tap starts the app from its splash screen.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, SlashScreen.class), PendingIntent.FLAG_IMMUTABLE);
        // setAutoCancel removes the notification once tapped. FLAG_IMMUTABLE above is required for
        // apps targeting Android 12 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Make a new screenshot for your app today !")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Id 0 every time, so a new reminder replaces one still showing instead of stacking.
        manager.notify(0, builder.build());
    }
}
