/*
 * Schedules a repeating daily alarm that broadcasts to AlarmReceiver, and enables BootReceiver so
 * it can receive broadcasts. The flag read by isNotificationActive lives in its own preferences
 * file, and scheduling does not consult it, so callers check it themselves.
 */
package app.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zendenex.createappscreenshot.broadcast.AlarmReceiver;
import com.zendenex.createappscreenshot.broadcast.BootReceiver;

import java.util.Calendar;

public class NotificationScheduler {
    public SharedPreferences prefs;

    public NotificationScheduler(Context context){
        prefs = context.getSharedPreferences("SHARED_PREFS_NAME_NOTIF", Context.MODE_PRIVATE);
    }
    public void scheduleDailyNotification(Context context){
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        // The enabled state persists across restarts, and DONT_KILL_APP keeps the running process
        // alive while the state changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and only the immutability flag (which targets from Android 12 on must
        // give), so each call reuses the same PendingIntent and replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,
                alarmIntent,PendingIntent.FLAG_IMMUTABLE);

        // The start is tomorrow at 08:30, with seconds and milliseconds kept from now. At 14:10:05
        // the first alarm is 08:30:05 the next day, and at 07:00 it still skips today's 08:30.
        Calendar alarmStartTime = Calendar.getInstance();
        long now = System.currentTimeMillis();
        alarmStartTime.setTimeInMillis(now + AlarmManager.INTERVAL_DAY);
        alarmStartTime.set(Calendar.HOUR_OF_DAY,8);
        alarmStartTime.set(Calendar.MINUTE,30);

        am.setRepeating(AlarmManager.RTC_WAKEUP,alarmStartTime.getTimeInMillis(),AlarmManager.INTERVAL_DAY,pendingIntent);
    }

    public boolean isNotificationActive(){
        // A missing key reads as true, so notifications count as on until something stores false.
        return prefs.getBoolean("NOTIFICATION_ACTIVE",true);
    }
}
