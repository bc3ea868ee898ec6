/*
 * Checks the terms screen: accepting and pressing start records "RanBefore" in the activity's own
 * preferences and moves to StartActivity, and later launches go straight there. Pressing start
 * without accepting shows a snackbar inside snackbar_layout, and the privacy link opens privacyUrl
 * only while a network is connected.
 */
package com.zenbetia.datausagemonitor.datausage.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetia.datausagemonitor.datausage.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.InternetUtils;

@RunWith(RobolectricTestRunner.class)
public class Splash1Test {

    private static Splash1 launch() {
        return Robolectric.buildActivity(Splash1.class).setup().get();
    }

    @Test
    public void tickedStartIsRememberedAndLaterLaunchesSkipTheTerms() {
        Splash1 splash = launch();
        ((CheckBox) splash.findViewById(R.id.check_box_terms)).setChecked(true);
        splash.findViewById(R.id.start).performClick();

        // getPreferences is the activity-private file, so the flag is read where Splash1 writes
        // it.
        assertTrue(splash.getPreferences(Context.MODE_PRIVATE).getBoolean("RanBefore", false));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // With the flag set, a fresh launch moves on and finishes without any click.
        Splash1 again = launch();
        assertEquals(StartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void untickedStartShowsTheSnackbarUntilItsTimeoutAndASecondPressReplacesIt() {
        Splash1 splash = launch();
        LinearLayout layout = splash.findViewById(R.id.snackbar_layout);
        splash.findViewById(R.id.start).performClick();

        assertEquals(1, layout.getChildCount());
        assertEquals("Please Accept terms of Service to Continue", ((TextView) layout.getChildAt(0)).getText().toString());
        // Refusing writes nothing to the preferences.
        assertTrue(splash.getPreferences(Context.MODE_PRIVATE).getAll().isEmpty());

        // First snackbar at 0 ms, second press at 2000 ms; it still shows at 3000 ms and is gone
        // by 5000 ms, so each timeout runs from its own press and lasts more than 1000 ms but no
        // more than 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash.findViewById(R.id.start).performClick();
        // The first one is dismissed and the second shows with a timeout of its own.
        assertEquals(1, layout.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, layout.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void privacyLinkOpensThePageOnlyWhenConnected() {
        Splash1 splash = launch();
        splash.findViewById(R.id.privacy).performClick();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(InternetUtils.privacyUrl, opened.getDataString());

        // With no active network InternetUtils.isConnected is false, so the second click toasts
        // instead of starting an activity.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash.findViewById(R.id.privacy).performClick();
        assertEquals("Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());
    }
}
