/*
 * Drives the usage screen under Robolectric and checks what each control writes to the "Data"
 * preferences, which alarms and notifications it leaves, and which dialogs, toasts and screens
 * follow. Each test seeds preferences and the mobile receive counter, builds the activity through
 * launch, clicks views and then reads back stored keys, shadow records and on-screen text. The
 * counter set in setUp is measured against the stored "used_bytes" baseline, so most expected
 * figures are differences between the two. The rate-dialog tests use a second file, "mypref", and
 * advance the main looper so the delayed dialog can appear.
 */
package com.zenbetia.datausagemonitor.datausage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenbetia.datausagemonitor.datausage.Splash.StartActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Mobile receive counter for every test that sets no other; 60,485,760 bytes is exactly 10 MB
     * (10,485,760) above the 50,000,000 baseline used in the refresh test.
     */
    private static final int COUNTER = 60_485_760;

    private Application app;
    private SharedPreferences data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // "Data" is the file the screen and its receivers share, so assertions read it directly
        // rather than through the activity.
        data = app.getSharedPreferences("Data", Context.MODE_PRIVATE);
        ShadowTrafficStats.setMobileRxBytes(COUNTER);
    }

    private MainActivity launch(boolean serviceOn) {
        // "switch" is written before the activity is built because the screen reads it while
        // starting up; commit makes the value visible at once.
        data.edit().putBoolean("switch", serviceOn).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Alarms the shadow alarm manager holds as scheduled; an empty list means the service alarm
     * was cancelled.
     */
    private static List<ShadowAlarmManager.ScheduledAlarm> alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    // The texts of every custom toast shown so far, oldest first.
    private List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            // Plain text toasts have no custom view and are skipped, so indexes count only the
            // app's styled toasts.
            if (toast.getView() != null)
                texts.add(((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        }
        return texts;
    }

    /**
     * Reads the newest toast, which must be a custom one with an R.id.text view; a plain toast has
     * a null view and would fail here.
     */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static void confirm(int button) {
        // Idling the main looper lets anything the click posted to the main thread run before the
        // test reads preferences.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void serviceSwitchStartsAndStopsTheService() {
        MainActivity activity = launch(false);
        ToggleButton service = activity.findViewById(R.id.switch1);
        // Turning the service on stores "switch" and "toast", takes the current counter as the new
        // baseline, schedules an alarm to NotificationClass repeating every 500 ms and shows the
        // mobile-data notice.
        service.performClick();

        assertTrue(data.getBoolean("switch", false));
        assertTrue(data.getBoolean("toast", false));
        assertEquals(COUNTER, data.getLong("used_bytes", 0));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms(activity).get(0);
        assertEquals(500, alarm.interval);
        assertEquals(NotificationClass.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("* This App work With Mobile Data Only."));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification with id 1 is posted by hand so that switching off can be seen to cancel
        // it.
        notifications.notify(1, new Notification());
        service.performClick();
        assertFalse(data.getBoolean("switch", true));
        assertFalse(data.getBoolean("toast", true));
        // Switching off clears both flags, cancels the alarm and leaves no notification.
        assertTrue(alarms(activity).isEmpty());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void serviceSwitchFlipsBackWhileMobileDataIsOff() {
        MainActivity activity = launch(false);
        assertTrue(MainActivity.isMobileDataOn(activity));
        // isMobileDataOn is true until the "mobile_data" secure setting is written as 0.
        Settings.Secure.putInt(app.getContentResolver(), "mobile_data", 0);
        assertFalse(MainActivity.isMobileDataOn(activity));

        ToggleButton service = activity.findViewById(R.id.switch1);
        service.performClick();
        // The click is refused: the button springs back, "switch" is never stored as true, and a
        // dialog asks for mobile data instead.
        assertFalse(service.isChecked());
        assertFalse(data.contains("switch") && data.getBoolean("switch", false));
        assertEquals("Please turn on mobile data before enable or disable the service",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void toastToggleStoresOnlyWhileTheServiceIsOn() {
        ToggleButton off = launch(false).findViewById(R.id.togglebtn);
        // With the service off the toast toggle reverts, writes no "toast" key and shows a custom
        // toast.
        off.performClick();
        assertFalse(off.isChecked());
        assertFalse(data.contains("toast"));
        assertEquals("Service is Disabled", lastToast());

        ToggleButton on = launch(true).findViewById(R.id.togglebtn);
        // With the service on each click stores the new state, true and then false.
        on.performClick();
        assertTrue(data.getBoolean("toast", false));
        on.performClick();
        assertFalse(data.getBoolean("toast", true));
    }

    @Test
    public void dataLimitDialogStoresTheLimitAndRejectsEmptyInput() {
        MainActivity activity = launch(true);
        ToggleButton limit = activity.findViewById(R.id.alarm_switch);
        // Checking the limit switch opens a dialog whose view is an EditText; confirming 850
        // stores it as the megabyte limit and turns "alarm" on.
        limit.performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("850");
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(850, data.getLong("alarm_data_mb", 0));
        assertTrue(data.getBoolean("alarm", false));

        // The stored limit shows on the next screen.
        assertTrue(launch(true).<ToggleButton>findViewById(R.id.alarm_switch).isChecked());

        limit.performClick();
        // After two more clicks the latest dialog is confirmed with nothing typed: it toasts
        // "Enter Some Value" then "Invalid Input", keeps the old 850, turns "alarm" off and leaves
        // the switch unchecked.
        limit.performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        List<String> shown = toasts();
        assertEquals("Enter Some Value", shown.get(shown.size() - 2));
        assertEquals("Invalid Input", shown.get(shown.size() - 1));
        assertEquals(850, data.getLong("alarm_data_mb", 0));
        assertFalse(data.getBoolean("alarm", true));
        assertFalse(limit.isChecked());

        limit.performClick();
        // Cancelling the dialog also leaves the switch unchecked.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(limit.isChecked());
    }

    @Test
    public void refreshShowsUsageSinceTheBaselineWithTheAnimation() {
        data.edit().putLong("used_bytes", 50_000_000).commit();
        // Baseline and counter are equal, so usage starts at "0 KB".
        ShadowTrafficStats.setMobileRxBytes(50_000_000);
        MainActivity activity = launch(true);
        TextView usage = activity.findViewById(R.id.usage);
        assertEquals("0 KB", usage.getText().toString());

        ShadowTrafficStats.setMobileRxBytes(COUNTER);
        // Tapping the usage figure re-reads the counter and animates the text.
        usage.performClick();
        // 60,485,760 − 50,000,000 = 10,485,760 bytes, shown as 10 MB; the since-boot line uses the
        // raw counter, 60,485,760 / 1,048,576 ≈ 57.68 MB, to two decimals.
        assertEquals("10 MB", usage.getText().toString());
        assertEquals("Since Boot : 57.68 MB", ((TextView) activity.findViewById(R.id.usage_since_boot)).getText().toString());
        assertNotNull(usage.getAnimation());

        // Just under 1 MB stays in KB; 1024 MB turns into GB.
        ShadowTrafficStats.setMobileRxBytes(50_000_000 + 1_047_552);
        usage.performClick();
        // 1,047,552 bytes is 1023 × 1024, one KB short of a megabyte.
        assertEquals("1023 KB", usage.getText().toString());
        ShadowTrafficStats.setMobileRxBytes(50_000_000 + 1_073_741_824);
        usage.performClick();
        // 1,073,741,824 is 1024³ bytes, the first value shown in GB.
        assertEquals("1 GB", usage.getText().toString());

        // After a reboot the counter restarts below the baseline and today's usage counts from it.
        ShadowTrafficStats.setMobileRxBytes(1_048_576);
        usage.performClick();
        // 1,048,576 lies below the 50,000,000 baseline, so the whole counter is counted rather
        // than a negative difference.
        assertEquals("1 MB", usage.getText().toString());
    }

    @Test
    public void tappingUsageWhileTheServiceIsOffTurnsItOn() {
        // The usage view also switches the service on when it is off.
        launch(false).findViewById(R.id.usage).performClick();
        assertTrue(data.getBoolean("switch", false));
    }

    @Test
    public void resetMovesTheBaselineAfterConfirming() {
        // A baseline of 1 differs from COUNTER, so the reset is visible.
        data.edit().putLong("used_bytes", 1).commit();
        MainActivity activity = launch(true);
        activity.findViewById(R.id.reset).performClick();
        // The reset button only asks; the baseline moves to the current counter once the positive
        // button is pressed.
        assertEquals(1, data.getLong("used_bytes", 0));
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(COUNTER, data.getLong("used_bytes", 0));
    }

    @Test
    public void historyShowsTheLastSevenDaysBesideTheirDates() {
        MainActivity activity = launch(false);
        activity.findViewById(R.id.history).performClick();
        // The history button only starts DataHistoryActivity; that screen is then built separately
        // with seeded data.
        assertEquals(DataHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Key "dayN" holds usage N days back; the values sit on unit edges: 1,572,864 = 1.5 MB,
        // 1,047,552 = 1023 KB, 1,073,741,824 = 1 GB, and 0 and 2048 stay in KB.
        long[] days = {1_572_864, 1_047_552, 1_048_576, 1_073_741_824, 0, 2048, 5_242_880};
        String[] shown = {"1.5 MB", "1023 KB", "1 MB", "1 GB", "0 KB", "2 KB", "5 MB"};
        SharedPreferences.Editor editor = data.edit();
        for (int i = 0; i < 7; i++) {
            editor.putLong("day" + (i + 1), days[i]);
        }
        editor.commit();
        DataHistoryActivity history = Robolectric.buildActivity(DataHistoryActivity.class).setup().get();
        int[] usageIds = {R.id.usage1, R.id.usage2, R.id.usage3, R.id.usage4, R.id.usage5, R.id.usage6, R.id.usage7};
        int[] agoIds = {R.id.ago1, R.id.ago2, R.id.ago3, R.id.ago4, R.id.ago5, R.id.ago6, R.id.ago7};
        for (int i = 0; i < 7; i++) {
            Calendar day = Calendar.getInstance();
            // Row i shows the date i+1 days before today as dd/MM/yyyy, rebuilt here with the same
            // pattern in the default locale and zone.
            day.add(Calendar.DATE, -(i + 1));
            assertEquals(shown[i], ((TextView) history.findViewById(usageIds[i])).getText().toString());
            assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()), ((TextView) history.findViewById(agoIds[i])).getText().toString());
        }
    }

    private static Dialog rateDialog() {
        // The rate dialog appears only after 500 ms of delayed main-looper work; the rate button
        // tells it apart from other dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.rate_dialog_button_rate));
        return dialog;
    }

    @Test
    public void rateDialogRateStoresTheKeyAndOpensTheMarket() {
        MainActivity activity = launch(false);
        // Rate stores rateKey in "mypref" and opens the store page for this package.
        rateDialog().findViewById(R.id.rate_dialog_button_rate).performClick();
        assertTrue(activity.getSharedPreferences("mypref", 0).contains(MainActivity.rateKey));
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        // Clearing the dialog record means a null latest dialog after the next launch shows that
        // none appeared.
        ShadowDialog.reset();
        launch(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogLaterAsksAgainOnTheNextScreen() {
        MainActivity activity = launch(false);
        Dialog first = rateDialog();
        // "Later" sets Counter_Later_Now to 4, stores laterKey and dismisses the dialog.
        first.findViewById(R.id.rate_dialog_button_later).performClick();
        SharedPreferences mypref = activity.getSharedPreferences("mypref", 0);
        assertEquals(4, mypref.getInt("Counter_Later_Now", 0));
        assertTrue(mypref.contains(MainActivity.laterKey));
        assertFalse(first.isShowing());
        // The screen's own settings still go to "Data".
        activity.findViewById(R.id.switch1).performClick();
        assertTrue(data.getBoolean("switch", false));

        launch(false);
        // A new dialog instance after relaunch shows that "later" postpones the prompt rather than
        // silencing it.
        assertNotSame(first, rateDialog());
    }

    @Test
    public void counterAtFourWipesTheRatePrefs() {
        SharedPreferences mypref = app.getSharedPreferences("mypref", 0);
        // With both "iii" and Counter_Later_Now at 4, starting the screen clears every key in
        // "mypref".
        mypref.edit().putInt("iii", 4).putInt("Counter_Later_Now", 4).commit();
        launch(false);
        assertTrue(mypref.getAll().isEmpty());
    }

    @Test
    public void backOpensTheHomeScreen() {
        MainActivity activity = launch(false);
        // Back starts StartActivity instead of only finishing.
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
