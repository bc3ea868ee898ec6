/*
 * Calls NotificationClass.onReceive directly and through boot broadcasts and fired alarms, then
 * checks the status notification, the usage toast, the limit alarm and the midnight history shift.
 * setUp puts the counter 50 MB above a 10,000,000-byte baseline, so today's usage is 50 MB unless
 * a test changes it. Several branches depend on the time of day, so clockReads moves the default
 * time zone to set the wall clock, and restoreZone puts the zone back after each test.
 */
package com.zenbetia.datausagemonitor.datausage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * One megabyte in bytes; usage texts use 1024-based units.
     */
    private static final int MB = 1_048_576;
    private static final int BASELINE = 10_000_000;

    /**
     * Captured before any test changes it, so restoreZone can undo clockReads.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private Application app;
    private SharedPreferences data;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = app.getSharedPreferences("Data", Context.MODE_PRIVATE);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowTrafficStats.setMobileRxBytes(BASELINE + 50 * MB);
        data.edit().putLong("used_bytes", BASELINE).putLong("last_used_bytes", 3 * MB).commit();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    // Sets the default time zone so that the clock reads the middle of the given minute.
    private static void clockReads(int hour, int minute) {
        long day = 86_400_000L;
        // UTC offset that makes local time of day hour:minute:30, taken modulo one day; at 20:00
        // UTC, asking for 12:00 gives 16 h 0 min 30 s.
        long offset = Math.floorMod((hour * 60 + minute) * 60_000L + 30_000 - new Date().getTime() % day, day);
        // Offsets over half a day fold to negative ones, so 16 h 0 min 30 s becomes −7 h 59 min 30
        // s; the largest value, 43,200,000 ms, fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "test"));
    }

    private void alarmFires() {
        // The intent is built by hand, so the receiver runs without any alarm being scheduled.
        new NotificationClass().onReceive(app, new Intent(app, NotificationClass.class));
    }

    /**
     * Notification titles are read from the extras bundle.
     */
    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void statusNotificationShowsTodaysUsageAndStoresIt() {
        clockReads(12, 0);
        // Usage is counter minus baseline: (10,000,000 + 50 MB) − 10,000,000 = 50 MB, stored as
        // "today_usage"; the raw counter then replaces "last_used_bytes", whose seeded 3 MB
        // matches the second line.
        alarmFires();
        Notification status = shadowOf(notifications).getNotification(1);
        assertEquals("Today: 50 MB Used", title(status));
        assertEquals("Since Power On: 3 MB", status.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The ongoing flag keeps the status notification from being swiped away.
        assertTrue((status.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(50L * MB, data.getLong("today_usage", 0));
        assertEquals(BASELINE + 50L * MB, data.getLong("last_used_bytes", 0));
        // Only the mobile-data check's own plain toast: no usage toast while "toast" is off.
        assertNull(ShadowToast.getLatestToast().getView());

        data.edit().putBoolean("toast", true).commit();
        // With "toast" on, each alarm also shows the usage in a custom toast.
        alarmFires();
        assertEquals("50 MB Used", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txt)).getText().toString());

        // After a reboot the counter restarts below the baseline; today's usage counts from it.
        ShadowTrafficStats.setMobileRxBytes(5 * MB);
        // 5 MB is below the 10,000,000 baseline, so the whole counter becomes today's usage.
        alarmFires();
        assertEquals(5L * MB, data.getLong("today_usage", 0));
        ShadowTrafficStats.setMobileRxBytes(6 * MB);
        alarmFires();
        assertEquals("Today: 6 MB Used", title(shadowOf(notifications).getNotification(1)));

        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 0);
        // Once mobile data is off the same notification id carries a different title.
        alarmFires();
        assertEquals("Mobile Data is Off", title(shadowOf(notifications).getNotification(1)));
    }

    @Test
    public void limitAlarmFiresOnceTwoMegabytesBeforeTheLimit() {
        clockReads(12, 0);
        // A 53 MB limit with 50 MB used leaves 3 MB, more than the 2 MB margin, so nothing is
        // posted as id 5 and "alarm" stays on.
        data.edit().putBoolean("alarm", true).putLong("alarm_data_mb", 53).commit();
        alarmFires();
        assertNull(shadowOf(notifications).getNotification(5));
        assertTrue(data.getBoolean("alarm", false));

        // At 52 MB only 2 MB remain: "Data Alarm" is posted, "alarm" is cleared so it fires once,
        // and the data usage settings screen is started.
        data.edit().putLong("alarm_data_mb", 52).commit();
        alarmFires();
        assertEquals("Data Alarm", title(shadowOf(notifications).getNotification(5)));
        assertFalse(data.getBoolean("alarm", true));
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void midnightShiftsTheHistoryOncePerWindow() {
        SharedPreferences.Editor editor = data.edit();
        for (int i = 1; i <= 7; i++) {
            editor.putLong("day" + i, i);
        }
        // Days 1 to 7 hold 1 to 7 so each shift is easy to trace; "repeater" is seeded true before
        // the first fire.
        editor.putLong("today_usage", 100).putLong("last_used_bytes", 777).putBoolean("repeater", true).commit();
        clockReads(23, 59);
        alarmFires();
        // Day 1 takes today's 100, each older day moves down one and day 7's old value drops off;
        // "last_used_bytes" becomes the baseline and no status notification is posted on this run.
        assertEquals(100, data.getLong("day1", 0));
        for (int i = 2; i <= 7; i++) {
            assertEquals(i - 1, data.getLong("day" + i, 0));
        }
        assertEquals(777, data.getLong("used_bytes", 0));
        assertNull(shadowOf(notifications).getNotification(1));

        data.edit().putLong("today_usage", 200).commit();
        // A second fire in the same minute leaves the history alone even though today_usage
        // changed.
        alarmFires();
        assertEquals(100, data.getLong("day1", 0));
        assertEquals(1, data.getLong("day2", 0));
    }

    @Test
    public void bootRestartsTheServiceOnlyWhenItIsOn() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        data.edit().putBoolean("switch", false).commit();
        // The broadcast reaches the receiver only once the main looper is idled.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // With the service off, boot neither schedules an alarm nor moves the baseline.
        assertEquals(BASELINE, data.getLong("used_bytes", 0));

        data.edit().putBoolean("switch", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // With it on, the baseline becomes the current counter and a 20,000 ms repeating alarm is
        // set.
        assertEquals(BASELINE + 50L * MB, data.getLong("used_bytes", 0));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        assertEquals(20000, alarm.interval);

        // The alarm reaches NotificationClass, which posts the status.
        clockReads(12, 0);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // Baseline equals counter, so the first status reads 0 KB.
        assertEquals("Today: 0 KB Used", title(shadowOf(notifications).getNotification(1)));
    }
}
