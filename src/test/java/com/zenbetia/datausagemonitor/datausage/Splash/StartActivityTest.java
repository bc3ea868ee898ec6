/*
 * Exercises the home screen: its menu entries, the permission request, the double back press, the
 * network receiver and the "More apps" dialog. The app list comes from a local HttpServer whose
 * address replaces InternetUtils.appListUrl; it is parsed, shown in a grid through AppGridAdapter
 * and saved to default preferences under appListPrefKey, from where loadAppList reads it back when
 * offline. AsyncTask work runs inline, so the fetch has finished when the click that starts it
 * returns.
 */
package com.zenbetia.datausagemonitor.datausage.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenbetia.datausagemonitor.datausage.MainActivity;
import com.zenbetia.datausagemonitor.datausage.R;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppItem;
import unnamed.InternetUtils;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Two entries; the ampersand shows how the saved copy escapes text, and the snake_case keys
     * map to appLink, accountLink and icon.
     */
    private static final String APPS = "{\"data\":["
            + "{\"name\":\"Tom & Jerry\",\"app_link\":\"market://details?id=a.one\",\"account_link\":\"market://dev?id=x\",\"icon\":\"i1\"},"
            + "{\"name\":\"Two\",\"app_link\":\"market://details?id=a.two\",\"account_link\":\"market://dev?id=x\",\"icon\":\"i2\"}]}";

    private HttpServer server;
    /**
     * Status the handler answers with; a test changes it before the fetch to get an error reply.
     */
    private int status = 200;
    private ActivityController<StartActivity> controller;
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        // appList is static, so it is emptied to keep an earlier test's list out of this one.
        StartActivity.appList.clear();
        // The fetch runs on the test thread, so it has finished when the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system choose a free port, read back when building the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/applist.json", exchange -> {
            byte[] body = APPS.getBytes(StandardCharsets.UTF_8);
            // The same body is sent whatever the status; HttpHandler drops it for any status other
            // than 200.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // appListUrl is static, so every StartActivity in this run fetches from this server until
        // another test replaces it.
        InternetUtils.appListUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/applist.json";
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private GridView openApps() {
        activity.findViewById(R.id.apps).performClick();
        // Idling lets the dialog show, so the latest dialog is the app grid.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
    }

    private static String nameAt(GridView grid, int position) {
        // Builds a fresh row with no view to reuse and reads the name AppGridAdapter set on it.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    @Test
    public void startEntryOpensMainAndCountsUpToTheLimitThenResets() {
        SharedPreferences mypref = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // With Counter_Later_Now at 2, "iii" goes 1, 2 and is then removed on the third click.
        mypref.edit().putInt("Counter_Later_Now", 2).commit();

        activity.findViewById(R.id.startmenu).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, mypref.getInt("iii", 0));
        activity.findViewById(R.id.startmenu).performClick();
        assertEquals(2, mypref.getInt("iii", 0));
        activity.findViewById(R.id.startmenu).performClick();
        assertFalse(mypref.contains("iii"));
    }

    @Test
    public void rateEntryOpensTheMarketOnlineAndToastsOffline() {
        activity.findViewById(R.id.rate_layout).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clearNextStartedActivities();
        goOffline();
        activity.findViewById(R.id.rate_layout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsAreAskedAndGrantedOnesToasted() {
        // The permission request is made with code 1 while the screen starts.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Two granted and one denied results still give the "Permission Granted" toast.
        activity.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceExitsButOnceOnlyWarns() {
        // The first back press only warns; a second one finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private boolean networkReceiverRegistered() {
        // Looks through receivers registered on the application for the screen's own receiver
        // type.
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof StartActivity.NetworkStateReceiver) return true;
        }
        return false;
    }

    @Test
    public void networkReceiverCopesWithoutAMobileRadioAndGoesWithTheScreen() {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // No mobile network info at all: the broadcast is handled without it.
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(networkReceiverRegistered());

        // Destroying the activity unregisters its receiver.
        controller.destroy();
        assertFalse(networkReceiverRegistered());
    }

    @Test
    public void moreAppsFetchesShowsAndSavesTheListThenServesItOffline() {
        GridView grid = openApps();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Tom & Jerry", nameAt(grid, 0));
        assertEquals("Two", nameAt(grid, 1));

        // The saved copy is written with the mapper's html-safe flag and reads back as AppItems.
        String saved = PreferenceManager.getDefaultSharedPreferences(activity).getString(StartActivity.appListPrefKey, null);
        assertTrue(saved, saved.contains("Tom \\u0026 Jerry"));
        // loadAppList maps the saved JSON back onto AppItem fields, including the renamed link
        // fields.
        ArrayList<AppItem> loaded = StartActivity.loadAppList(activity, StartActivity.appListPrefKey);
        assertEquals(2, loaded.size());
        assertEquals("Tom & Jerry", loaded.get(0).name);
        assertEquals("market://details?id=a.two", loaded.get(1).appLink);
        assertEquals("market://dev?id=x", loaded.get(1).accountLink);
        assertEquals("i2", loaded.get(1).icon);

        // Clicking position 1 opens that item's appLink with ACTION_VIEW.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=a.two", opened.getDataString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(dialog.isShowing());

        // With the server stopped, the in-memory list emptied and no network, only the saved copy
        // can fill the grid.
        server.stop(0);
        StartActivity.appList.clear();
        goOffline();
        GridView offline = openApps();
        assertEquals(2, offline.getAdapter().getCount());
        assertEquals("Two", nameAt(offline, 1));
    }

    @Test
    public void serverErrorLeavesTheGridEmpty() {
        status = 500;
        // A 500 reply yields no list, so the grid adapter has no items.
        ListAdapter adapter = openApps().getAdapter();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void nothingSavedLoadsAsNull() {
        // A key with nothing stored gives null, not an empty list.
        assertNull(StartActivity.loadAppList(activity, "absent"));
    }
}
