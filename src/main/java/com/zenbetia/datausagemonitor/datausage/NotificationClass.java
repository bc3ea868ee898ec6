/*
 * Tracks each day's received mobile-data bytes from a broadcast receiver and keeps a seven-day
 * history in the "Data" shared preferences. Outside 23:59 and 00:00, each broadcast computes
 * today's usage as the device receive counter minus a stored baseline. It then refreshes an
 * ongoing notification and may show a toast or fire a one-shot limit alarm. At 23:59 or 00:00 the
 * day rolls over: the baseline moves to the last counter seen and the daily history shifts by one.
 * A "repeater" flag links the two paths, so a rollover happens only after a data-on update and not
 * twice across the two rollover minutes.
 */
package com.zenbetia.datausagemonitor.datausage;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Date;

public class NotificationClass extends BroadcastReceiver {
    /**
     * Reassigned on every onReceive; reads through it return committed values, so pending editor
     * changes in the same call never affect what it returns.
     */
    SharedPreferences preferences;

    /**
     * Picks the unit by magnitude in binary steps of 1024: below 1024*1024 bytes it gives KB, from
     * 1024^3 up it gives GB, otherwise MB, with at most three decimals. Example: 500000 bytes
     * gives 488.281 KB and 5242880 bytes gives 5 MB.
     */
    private String formatBytes(long bytes) {
        long unit = 1024;
        if (bytes / unit < unit) {
            return new DecimalFormat("###.###").format(bytes / 1024.0f) + " KB";
        } else if (bytes / 1048576 >= unit) {
            return new DecimalFormat("###.###").format(bytes / 1073741824.0f) + " GB";
        } else {
            return new DecimalFormat("###.###").format(bytes / 1048576.0f) + " MB";
        }
    }

    /**
     * Posts under id 1, so each call replaces the previous ongoing notification instead of adding
     * another; tapping it opens MainActivity.
     */
    private void showNotification(Context context, String title, String text) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, new NotificationCompat.Builder(context)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context.getApplicationContext(), MainActivity.class), 0))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(text)
                .setSmallIcon(R.drawable.about)
                .setContentTitle(title).build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.preferences = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = this.preferences.edit();
        Date date = new Date();
        int hours = date.getHours();
        int minutes = date.getMinutes();
        // The normal update runs in every minute except 23:59 and 00:00, which are reserved for
        // the day rollover in the else branch.
        if ((hours != 23 || minutes != 59) && (hours != 0 || minutes != 0)) {
            boolean isMobileDataOn = MainActivity.isMobileDataOn(context);
            String sinceLabel = "Since Power On: ";
            if (isMobileDataOn) {
                // TrafficStats counts mobile bytes received since boot, so subtracting the
                // baseline stored at the last rollover leaves today's usage, e.g. a counter of 80
                // MB minus a baseline of 50 MB gives 30 MB.
                long mobileRxBytes = TrafficStats.getMobileRxBytes() - this.preferences.getLong("used_bytes", 0);
                // A reboot restarts the counter below the baseline; today's usage then counts from it.
                if (mobileRxBytes < 0) {
                    mobileRxBytes = TrafficStats.getMobileRxBytes();
                    // A zero baseline makes later runs today measure from boot as well.
                    edit.putLong("used_bytes", 0);
                }
                edit.putLong("today_usage", mobileRxBytes);
                String todayTitle = "Today: " + formatBytes(mobileRxBytes) + " Used";
                // This reads last_used_bytes before it is overwritten below, so the text shows the
                // counter as of the previous run.
                showNotification(context, todayTitle, sinceLabel + formatBytes(this.preferences.getLong("last_used_bytes", 0)));
                // Stores the current counter for the "Since Power On" text and as the baseline the
                // next rollover will take.
                edit.putLong("last_used_bytes", TrafficStats.getMobileRxBytes());
                // Marks that an update happened, so the next 23:59 or 00:00 broadcast performs
                // exactly one rollover.
                edit.putBoolean("repeater", true);
                edit.commit();
                if (this.preferences.getBoolean("toast", false)) {
                    String toastText = formatBytes(mobileRxBytes) + " Used";
                    View toastView = LayoutInflater.from(context).inflate(R.layout.noti_drawable, null);
                    ((TextView) toastView.findViewById(R.id.toast_txt)).setText(toastText);
                    Toast toast = new Toast(context);
                    // Centers the toast, offset 300 on the y axis.
                    toast.setGravity(Gravity.CENTER, 0, 300);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastView);
                    toast.show();
                }
                if (this.preferences.getBoolean("alarm", false)) {
                    long unit = 1024;
                    // Fires 2 MiB before the limit: an alarm_data_mb of 100 gives 104857600 -
                    // 2097152 = 102760448 bytes, so the alarm goes off once today's usage reaches
                    // about 98 MB.
                    if (((this.preferences.getLong("alarm_data_mb", 0) * unit) * unit) - 2097152 <= mobileRxBytes) {
                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(5, new NotificationCompat.Builder(context)
                                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context.getApplicationContext(), MainActivity.class), 0))
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setSubText(this.preferences.getLong("alarm_data_mb", 0) + " MB Used Now")
                                .setContentText("Data usage is going to cross limit.")
                                .setSmallIcon(R.drawable.about)
                                .setAutoCancel(true)
                                .setDefaults(NotificationCompat.DEFAULT_ALL)
                                .setContentTitle("Data Alarm")
                                .build());
                        // Clearing "alarm" makes the alarm one-shot; later broadcasts skip this
                        // check until the flag is set to true again.
                        edit.putBoolean("alarm", false);
                        edit.commit();
                        Intent settingsIntent = new Intent(Intent.ACTION_MAIN);
                        // Opens the system data usage screen with FLAG_ACTIVITY_NEW_TASK, which
                        // starting an activity from a receiver context requires.
                        settingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(settingsIntent);
                    }
                }
            } else {
                // With data off, today's usage and the stored counters are left unchanged; only
                // the last stored counter is shown.
                showNotification(context, "Mobile Data is Off", sinceLabel + formatBytes(this.preferences.getLong("last_used_bytes", 0)));
            }
        } else {
            // repeater is false after a rollover, so the second rollover minute, or a repeated
            // broadcast within one, does nothing.
            if (this.preferences.getBoolean("repeater", false)) {
                // The new baseline is the counter stored by the last data-on run; if none was ever
                // stored, the current counter is used.
                edit.putLong("used_bytes", this.preferences.getLong("last_used_bytes", TrafficStats.getMobileRxBytes()));
                // Values are read from the committed preferences, not the pending edits, so each
                // day moves one place regardless of write order; the old day7 is dropped and
                // today's usage becomes day1.
                edit.putLong("day7", this.preferences.getLong("day6", 0));
                edit.putLong("day6", this.preferences.getLong("day5", 0));
                edit.putLong("day5", this.preferences.getLong("day4", 0));
                edit.putLong("day4", this.preferences.getLong("day3", 0));
                edit.putLong("day3", this.preferences.getLong("day2", 0));
                edit.putLong("day2", this.preferences.getLong("day1", 0));
                edit.putLong("day1", this.preferences.getLong("today_usage", 0));
                edit.putBoolean("repeater", false);
                edit.commit();
            }
        }
    }
}
