package com.zendenex.createappscreenshot.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.helpers.NotificationScheduler;

/**
 * Alarms do not survive a restart, so the daily alarm is set again after boot.
 * NotificationScheduler enables this receiver the first time it schedules.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored. Whether the reminder is on is checked when the alarm fires.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new NotificationScheduler(context).scheduleDailyNotification(context);
        }
    }
}
