/*
 * Drives the main screen of a mobile data usage monitor. Today's usage is the TrafficStats mobile
 * receive counter minus a "used_bytes" baseline kept in the "Data" preferences; since-boot usage
 * is the raw counter. Turning the service toggle on stores "switch", moves the baseline to the
 * current counter and schedules a repeating broadcast to NotificationClass. Turning it off cancels
 * that alarm and notification 1. The toast and limit toggles store their own flags but refuse to
 * turn on while the service toggle is off. A separate "mypref" store controls a rate dialog, and
 * Facebook native and interstitial ads are shown through InternetUtils.
 */
package com.zenbetia.datausagemonitor.datausage;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.zenbetia.datausagemonitor.datausage.Splash.StartActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

import unnamed.BaseActivity;
import unnamed.InternetUtils;

public class MainActivity extends BaseActivity {
    /**
     * Holds the rate-dialog keys and the "iii" counter, kept apart from the usage data in prefs.
     */
    SharedPreferences appPrefs;
    private SharedPreferences.Editor clearEditor;
    SharedPreferences prefs;
    /**
     * A single editor shared by every listener; each change is committed right away.
     */
    SharedPreferences.Editor prefEditor;
    /**
     * While this key is present in appPrefs, the rate dialog is not posted at startup.
     */
    public static String rateKey = "rate_app";
    public static String laterKey = "rate_later";
    ToggleButton serviceToggle;
    ToggleButton toastToggle;
    ToggleButton limitToggle;
    ScrollView scrollView;
    public TextView usageText;
    public TextView bootUsageText;
    private ImageView dialogImage;
    private TextView rateButton;
    private TextView laterButton;
    /**
     * Both stay null until scheduleAlarm runs in this instance, which is why cancel, Refresh and
     * onCreate check for null before cancelling.
     */
    PendingIntent alarmIntent;
    AlarmManager alarmManager;
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NativeAd nativeAd = new NativeAd(this, InternetUtils.nativeAdId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Runs only once the native ad has loaded, appending a rendered view of the 120
                // height type to the ad container; a load error leaves the container empty.
                NativeAdView nativeAdView = NativeAdView.render(MainActivity.this, nativeAd, NativeAdView.Type.HEIGHT_120);
                LinearLayout adcontainer = findViewById(R.id.adcontainer);
                adcontainer.addView(nativeAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        nativeAd.loadAd();
        InternetUtils.loadInterstitial(this, InternetUtils.interstitialAdId);
        appPrefs = getSharedPreferences("mypref", MODE_PRIVATE);
        // When rate_app is missing, the rate dialog is posted to the main thread to appear 500 ms
        // later.
        int counter = appPrefs.getInt("iii", 0);
        // rate dialog
        if (!appPrefs.contains(MainActivity.rateKey))
            new Handler().postDelayed(new ShowRateDialogTask(), 500);
        // When "iii" equals 4, the whole "mypref" store, rate_app included, is cleared and the
        // dialog is posted 500 ms later.
        if (counter == 4) {
            clearEditor = appPrefs.edit();
            clearEditor.clear();
            clearEditor.commit();
            new Handler().postDelayed(new ShowRateDialogTask(), 500);

        }

        //Define SharedPreferences
        prefs = getApplicationContext().getSharedPreferences("Data", Context.MODE_PRIVATE);
        prefEditor = prefs.edit();

        //Define ScrollView
        scrollView = findViewById(R.id.scrollView);

        //Define TextView , Button , ToggleButton
        usageText = findViewById(R.id.usage);
        bootUsageText = findViewById(R.id.usage_since_boot);
        serviceToggle = findViewById(R.id.switch1);
        toastToggle = findViewById(R.id.togglebtn);
        limitToggle = findViewById(R.id.alarm_switch);

        rootLayout = findViewById(R.id.root_layout);
        // setStatusBarColor exists only from Lollipop. It takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent status flag cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.status_bar));

        }

        // Starts in the off look; the block below switches to the on look when the stored "switch"
        // flag is true.
        serviceToggle.setBackgroundResource(R.drawable.service_off);
        serviceToggle.setText("");

        if (prefs.getBoolean("switch", false)) {

            serviceToggle.setChecked(true);
            serviceToggle.setBackgroundResource(R.drawable.service_on);
            usageText.setTextColor(getResources().getColor(R.color.usage_text));
            usageText.setText("Calculating");
            // Runs before the subtraction so that a counter which restarted below the baseline
            // does not show negative usage.
            resetBaselineAfterReboot();
            // The default equals the current counter, so a missing baseline shows 0 KB. Example: a
            // counter of 300 MB and a baseline of 120 MB gives 180 MB.
            usageText.setText(FormatData(TrafficStats.getMobileRxBytes() - prefs.getLong("used_bytes", TrafficStats.getMobileRxBytes())));
            bootUsageText.setText("Since Boot : " + FormatData(TrafficStats.getMobileRxBytes()));

            // Start Alarm
            if (alarmManager != null) {
                alarmManager.cancel(alarmIntent);
            }
            // scheduleAlarm builds an equal PendingIntent each time, so the alarm it sets replaces
            // any earlier one for that intent rather than adding a second.
            scheduleAlarm();
            // The alarm stays scheduled even when data is off; only the two labels change.
            if (isMobileDataOn(this) == false) {
                usageText.setText("Data is Off");
                bootUsageText.setText("Data is Off");
            }
        }


        if (prefs.getBoolean("toast", false)) {

            toastToggle.setChecked(true);

        }
        if (prefs.getBoolean("alarm", false)) {
            limitToggle.setChecked(true);
            limitToggle.setBackgroundResource(R.drawable.limit_on);
        }
        // These are click listeners, so the setChecked calls above and in the listeners do not run
        // them; performClick does.
        serviceToggle.setOnClickListener(new ServiceToggleListener());
        toastToggle.setOnClickListener(new ToastToggleListener());
        limitToggle.setOnClickListener(new AlarmToggleListener());
        usageText.setOnClickListener(new RefreshClickListener());
    }

    /**
     * A full-screen translucent dialog that back presses and outside taps cannot cancel, so only
     * the rate button, the later button or the image closes it.
     */
    final class ShowRateDialogTask implements Runnable {
        @Override
        public final void run() {
            final Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rate_dialog);
            dialog.setCancelable(false);
            dialogImage = dialog.findViewById(R.id.rate_dialog_image_view);
            rateButton = dialog.findViewById(R.id.rate_dialog_button_rate);
            laterButton = dialog.findViewById(R.id.rate_dialog_button_later);
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SharedPreferences.Editor prefEditor = appPrefs.edit();
                        // On commit, an editor applies clear() before its puts whatever the call
                        // order. The store therefore ends up holding only rate_app, which keeps
                        // the dialog from coming back.
                        prefEditor.putString(MainActivity.rateKey, "true");
                        prefEditor.clear();
                        prefEditor.commit();
                        // Opens this app's own store page through a market: URI built from the
                        // package name.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        // Any failure to open the store link lands here.
                        Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    } finally {
                        // Runs after either branch, so the dialog closes whether or not the store
                        // opened.
                        dialog.dismiss();
                    }
                }
            });
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        SharedPreferences.Editor prefEditor = appPrefs.edit();
                        // rate_app is left unset, so the dialog shows again on the next launch.
                        // This counter key is not the "iii" key that onCreate reads.
                        prefEditor.putInt("Counter_Later_Now", 4);
                        prefEditor.putString(MainActivity.laterKey, "true");
                        prefEditor.commit();
                    } catch (Exception e) {
                    } finally {
                        dialog.dismiss();
                    }
                }
            });
            // Dismisses without writing anything, so the dialog returns on the next launch.
            dialogImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //Click Listener
    final class RefreshClickListener implements View.OnClickListener {
        public final void onClick(View v) {
            Refresh(v);
        }

    }

    /**
     * A ToggleButton flips its checked state before onClick runs, so isChecked here is the state
     * the user just chose.
     */
    final class ServiceToggleListener implements View.OnClickListener {
        public final void onClick(View v) {

            //Check if Mobile Data is On or Off
            if (isMobileDataOn(MainActivity.this) == false) {
                String message = "Please turn on mobile data before enable or disable the service";
                showAlert(message);
                // With data off, the tap is undone by flipping the toggle back, and the alert's OK
                // then relaunches this screen.
                if (serviceToggle.isChecked()) {
                    serviceToggle.setChecked(false);
                } else {
                    serviceToggle.setChecked(true);
                }
            } else {
                if (serviceToggle.isChecked()) {
                    serviceToggle.setBackgroundResource(R.drawable.service_on);
                    serviceToggle.setText("");
                    prefEditor.putBoolean("switch", true);
                    prefEditor.commit();
                    usageText.setText("Calculating");
                    bootUsageText.setText("Calculating");
                    usageText.setTextColor(getResources().getColor(R.color.usage_text));
                    // Simulates a tap on the toast toggle: it flips, and because the service
                    // toggle is now checked, ToastToggleListener stores the new toast state.
                    toastToggle.performClick();
                    // The baseline equals the current counter, so today's usage restarts at 0.
                    prefEditor.putLong("used_bytes", TrafficStats.getMobileRxBytes());
                    prefEditor.commit();
                    scheduleAlarm();
                    showToast("Service will start soon");

                    String message = "* This App work With Mobile Data Only.\n* When You Restart The Device Or Disable Service,Today's Data Will Count From Zero (0).\n* For Better Results avoid killing App.\n* Do not block notifications from this App.";
                    // OK on this alert relaunches the screen, which rebuilds its labels from the
                    // flags just stored.
                    showAlert(message);
                } else {
                    // setChecked does not run the toast listener, so the toast flag is written
                    // directly below.
                    toastToggle.setChecked(false);
                    usageText.setText("Disabled");
                    bootUsageText.setText("Disabled");
                    usageText.setTextColor(getResources().getColor(R.color.usage_text));
                    serviceToggle.setBackgroundResource(R.drawable.service_off);
                    serviceToggle.setText("");
                    serviceToggle.setHighlightColor(Color.GRAY);
                    prefEditor.putBoolean("switch", false);
                    prefEditor.putBoolean("toast", false);
                    prefEditor.commit();
                    cancel();
                }
            }
        }
    }

    /**
     * A checked toast toggle is stored only while the service toggle is checked; otherwise the
     * toggle is forced back off and nothing is written.
     */
    final class ToastToggleListener implements View.OnClickListener {
        public final void onClick(View v) {
            //Turn of Toast if serviceToggle not enabled
            if (serviceToggle.isChecked() == false) {
                showToast("Service is Disabled");
                toastToggle.setBackgroundResource(R.drawable.toast_on);
                toastToggle.setChecked(false);

            } else if (toastToggle.isChecked()) {
                prefEditor.putBoolean("toast", true);
                toastToggle.setBackgroundResource(R.drawable.toast_on);
                toastToggle.setTextOff("");
                showToast("Toast Remainder will be like this");
                prefEditor.commit();

            } else {
                toastToggle.setBackgroundResource(R.drawable.toast_off);
                prefEditor.putBoolean("toast", false);
                prefEditor.commit();

            }
        }
    }

    /**
     * Turning the limit on only sticks after a positive whole number is entered; cancelling or
     * invalid input unchecks the toggle again.
     */
    final class AlarmToggleListener implements View.OnClickListener {
        public final void onClick(View v) {
            //Turn off the data limit alarm if serviceToggle not enabled
            if (serviceToggle.isChecked() == false) {
                showToast("Service is Disabled");
                limitToggle.setChecked(false);
                limitToggle.setBackgroundResource(R.drawable.limit_off);
            } else if (limitToggle.isChecked()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Enter Limit Of Data in MB");
                final EditText input = new EditText(MainActivity.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setHint("Example: 850");
                // Number input without the signed flag takes digits only, and the four-digit
                // filter caps the limit at 9999 MB.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                builder.setView(input);
                builder.setCancelable(false);
                builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int i = 0;
                        try {
                            // Empty text throws NumberFormatException and leaves i at 0, so the
                            // "Invalid Input" toast follows as well and nothing is stored.
                            i = Integer.valueOf(input.getText().toString());
                        } catch (Exception ex) {
                            showToast("Enter Some Value");
                        }
                        // Example: "0" parses to 0 and is rejected here, while "850" passes and is
                        // stored.
                        if (i <= 0) {
                            showToast("Invalid Input");
                            limitToggle.setChecked(false);
                            return;
                        }
                        limitToggle.setBackgroundResource(R.drawable.limit_on);
                        // Stored in megabytes as typed, not converted to bytes.
                        prefEditor.putLong("alarm_data_mb", i);
                        prefEditor.putBoolean("alarm", true);
                        prefEditor.commit();
                    }
                });
                builder.setNegativeButton("NO", new AlarmCancelListener());
                builder.show();
            } else {
                limitToggle.setBackgroundResource(R.drawable.limit_off);
                prefEditor.putBoolean("alarm", false);
                prefEditor.commit();

            }
        }

        final class AlarmCancelListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the toggle is unchecked; the stored preferences stay as they were.
                limitToggle.setChecked(false);
            }
        }
    }


    //Button Click Handlers
    public void History(View v) {

        //Start History Activity
        Intent historyIntent = new Intent(this, DataHistoryActivity.class);
        // The history screen starts first; if an interstitial is loaded, it is then shown and a
        // new one is requested.
        startActivity(historyIntent);
        if (InternetUtils.interstitial.ad.isLoaded()) {
            InternetUtils.interstitial.show();
            InternetUtils.loadInterstitial(this, InternetUtils.interstitialAdId);
        }
    }

    /**
     * With the service off, this enables it through the same path as a user tap. With it on and
     * data on, it redraws both figures and reschedules the alarm. Otherwise it only shows a toast.
     */
    public void Refresh(View v) {
        //Enable service if not enabled
        if (serviceToggle.isChecked() == false) {
            serviceToggle.performClick();
        }
        //Calculate Usage if service enabled and Mobile Data Is ON
        else if (isMobileDataOn(getApplicationContext())) {
            resetBaselineAfterReboot();
            usageText.setText(FormatData(TrafficStats.getMobileRxBytes() - prefs.getLong("used_bytes", TrafficStats.getMobileRxBytes())));
            usageText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.refresh));
            bootUsageText.setText("Since Boot : " + FormatData(TrafficStats.getMobileRxBytes()));
            if (alarmManager != null) {
                alarmManager.cancel(alarmIntent);
            }
            scheduleAlarm();
        } else {
            showToast("Mobile Data is Off");
        }
    }

    /**
     * Only asks for confirmation; the baseline itself changes in ResetConfirmListener.
     */
    public void Reset(View v) {

        //Reset Data Usage if Mobile Data On and Service Enabled
        if (serviceToggle.isChecked() == false) {
            showToast("Service is Off");
        } else if (isMobileDataOn(getApplicationContext())) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("Warning");
            alert.setIcon(android.R.drawable.ic_dialog_alert);
            alert.setMessage("Are you sure to reset data usage of today ?");
            alert.setPositiveButton("Yes", new ResetConfirmListener());
            alert.setNegativeButton("No", null);
            alert.show();
        } else {
            showToast("Mobile Data is Off");
        }
    }

    final class ResetConfirmListener implements DialogInterface.OnClickListener {
        public final void onClick(DialogInterface dialog, int id) {

            // Moving the baseline to the current counter makes today's usage 0, but the shown text
            // keeps its old value until the next refresh.
            prefEditor.putLong("used_bytes", TrafficStats.getMobileRxBytes());
            prefEditor.commit();
            if (InternetUtils.interstitial.ad.isLoaded()) {
                InternetUtils.interstitial.show();
                InternetUtils.loadInterstitial(MainActivity.this, InternetUtils.interstitialAdId);
            }
        }
    }

    //Schedule Service
    public final void scheduleAlarm() {
        //Start Notification in every 500ms
        Intent notify = new Intent(MainActivity.this, NotificationClass.class);
        // Request code 0 and the NotificationClass target match AutoStart, so both address the
        // same PendingIntent; FLAG_UPDATE_CURRENT keeps it and updates its extras.
        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(),
                0,
                notify,
                PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // This is an inexact repeating alarm: the system may batch or delay deliveries, so the
        // requested 500 ms is not a guaranteed period.
        alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                500,
                alarmIntent);
    }

    /**
     * Used as the OK button of every showAlert dialog. It replaces this screen with a new one and
     * may show the loaded interstitial.
     */
    final class RestartAfterDialogListener implements DialogInterface.OnClickListener {
        public final void onClick(DialogInterface dialog, int id) {
            Intent mainIntent = new Intent(MainActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
            if (InternetUtils.interstitial.ad.isLoaded()) {
                InternetUtils.interstitial.show();
                InternetUtils.loadInterstitial(MainActivity.this, InternetUtils.interstitialAdId);
            }
        }
    }

    //Show Alert Message
    public final void showAlert(String msg) {

        // The alert cannot be cancelled, so OK is the only way out and every alert ends by
        // relaunching this screen.
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("Attention!!!");
        alert.setCancelable(false);
        alert.setMessage(msg);
        alert.setButton("OK", new RestartAfterDialogListener());
        alert.show();

    }

    // A reboot restarts the counter below the baseline; today's usage then counts from it.
    private void resetBaselineAfterReboot() {
        // Example: with a 500 MB baseline and a counter of 20 MB after a reboot, the baseline
        // becomes 0, and today's usage shows 20 MB, the same as since boot.
        if (TrafficStats.getMobileRxBytes() < prefs.getLong("used_bytes", 0))
            prefEditor.putLong("used_bytes", 0).commit();
    }

    /**
     * Example: 2,147,483,648 bytes is 2048 MiB, which is at least 1024, so it prints "2 GB";
     * 512,000 bytes is 500 KiB and prints "500 KB".
     */
    private String FormatData(long bytes) {
        if ((bytes / 1024) < 1024) {
            return new DecimalFormat("###.##").format((bytes / 1024f)) + " KB";
        } else if ((bytes / (1024 * 1024)) >= 1024) {
            return new DecimalFormat("###.##").format((bytes / (1024 * 1024 * 1024f))) + " GB";
        } else {
            return new DecimalFormat("###.##").format((bytes / (1024 * 1024f))) + " MB";
        }
    }

    //Cancel Alarm
    final void cancel() {
        //Cancellation Of Notify if Service disabled
        if (alarmManager != null) {
            // Non-null only after scheduleAlarm has run in this activity instance.
            alarmManager.cancel(alarmIntent);
        }

        //Cancel Remainder Notification
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes whatever notification is currently posted under id 1.
        notificationManager.cancel(1);
    }

    //Show Toast Message
    public final void showToast(String msg) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_container));

        TextView text = layout.findViewById(R.id.text);
        text.setText(msg);

        Toast toast = new Toast(getApplicationContext());
        // Centred on screen, then shifted 300 pixels down.
        toast.setGravity(Gravity.CENTER, 0, 300);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays in the back stack under
        // StartActivity.
        if (InternetUtils.interstitial.ad.isLoaded())
            InternetUtils.interstitial.show();
        startActivity(new Intent(MainActivity.this, StartActivity.class));
    }

    /**
     * Combines two sources. One is the secure "mobile_data" setting, read with a default of 1 so a
     * missing setting counts as on. The other is ConnectivityManager's getMobileDataEnabled,
     * called through reflection. Any exception shows its message as a toast and keeps the values
     * found so far. The result is true if either source says on.
     */
    static boolean isMobileDataOn(Context context) {
        boolean mobileDataEnabled = false;
        boolean mobileDataEnabledFlag = false;
        boolean mobileDataEnabledMethod = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        String exception = "";
        try {
            if (Settings.Secure.getInt(context.getContentResolver(), "mobile_data", 1) == 1) {
                mobileDataEnabledFlag = true;
            } else
                mobileDataEnabledFlag = false;

            // Resolves cm's runtime class by name, so getDeclaredMethod finds the method only if
            // that class itself declares it.
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            // A null result would throw on unboxing and land in the generic catch.
            mobileDataEnabledMethod = (Boolean) method.invoke(cm);
        } catch (NoSuchMethodException e) {
            exception = "NoSuchMethodException in check Mobile Data Method";
        } catch (IllegalAccessException e) {
            exception = "illegalAccessException in check Mobile Data Method";
        } catch (InvocationTargetException e) {
            exception = "InvocationTarget in check Mobile Data Method";
        } catch (ClassNotFoundException e) {
            exception = "ClassNotFoundException in check Mobile Data Method";
        } catch (Exception e) {
            exception = "Unknown Exception e in check Mobile Data Method";
        }
        // Both branches compute the same result; the only difference is the toast.
        if (exception.equals(""))
            mobileDataEnabled = mobileDataEnabledCheck(mobileDataEnabledFlag, mobileDataEnabledMethod);
        else {
            Toast.makeText(context, exception, Toast.LENGTH_LONG).show();
            mobileDataEnabled = mobileDataEnabledCheck(mobileDataEnabledFlag, mobileDataEnabledMethod);
        }
        return mobileDataEnabled;
    }

    /**
     * Works as a logical OR: true when the reflective call returned true, otherwise the setting
     * flag. Example: flag false and method true gives true; both false gives false.
     */
    private static boolean mobileDataEnabledCheck(boolean mobileDataEnabledFlag, boolean mobileDataEnabledMethod) {
        boolean mobileDataEnabled = false; // Assume disabled
        if (mobileDataEnabledMethod == false) {
            if (mobileDataEnabledFlag) {
                mobileDataEnabled = true;
            } else {
                mobileDataEnabled = false;
            }
        } else {
            mobileDataEnabled = true;
        }
        return mobileDataEnabled;
    }
}
