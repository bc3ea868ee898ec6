/*
 * When the "switch" flag in the "Data" preferences is set, stores the current mobile receive byte
 * count as the "used_bytes" baseline. It then schedules a broadcast to NotificationClass that
 * repeats every 20 seconds, starting now. If scheduling throws, it stores false under
 * "main_switch" and opens MainActivity instead. With the flag unset, nothing happens.
 */
package com.zenbetia.datausagemonitor.datausage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;

public class AutoStart extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Define share preferences
        SharedPreferences prefs = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = prefs.edit();
        if (prefs.getBoolean("switch", false)) {

            // Reset Data usage when Booting
            prefEditor.putLong("used_bytes", TrafficStats.getMobileRxBytes());
            // commit() writes synchronously, so the zero-usage baseline is stored before the first
            // alarm can fire.
            prefEditor.commit();

            // Define AlarmManager and Intent
            try {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // FLAG_CANCEL_CURRENT drops any existing PendingIntent with request code 0 for
                // NotificationClass and issues a new one. That is the same PendingIntent
                // MainActivity.scheduleAlarm builds.
                alarmManager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),
                        20000,
                        PendingIntent.getBroadcast(context,
                                0,
                                new Intent(context, NotificationClass.class),
                                PendingIntent.FLAG_CANCEL_CURRENT)
                );
            } catch (Exception e) {
                Intent i = new Intent(context, MainActivity.class);
                // A receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                prefEditor.putBoolean("main_switch", false);
                prefEditor.commit();
                context.startActivity(i);
            }
        }
    }
}
