/*
 * Runs a start screen that plays a logo animation, shows native and banner ads, asks for storage
 * and camera permissions, and offers three actions: open the main screen, open the store listing,
 * or show a dialog grid of other apps. The grid reads the static appList. When that list is empty
 * and the device is online, LoadAppsTask fetches a JSON feed off the UI thread, fills appList,
 * saves it as JSON in the default shared preferences and binds it to the grid. When offline, the
 * copy saved earlier is read back through loadAppList. A NetworkStateReceiver, registered in
 * onCreate and unregistered in onDestroy, updates the networkPending and appsLoaded flags as
 * connectivity changes.
 */
package com.zenbetia.datausagemonitor.datausage.Splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenbetia.datausagemonitor.datausage.MainActivity;
import com.zenbetia.datausagemonitor.datausage.R;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppGridAdapter;
import unnamed.AppItem;
import unnamed.BannerRequest;
import unnamed.BannerSize;
import unnamed.BannerView;
import unnamed.HttpHandler;
import unnamed.InternetUtils;
import unnamed.PrefStore;

public class StartActivity extends Activity {



    /**
     * JSON field names read by LoadAppsTask: the feed's top-level array sits under dataKey, and
     * each entry must carry the four keys below.
     */
    static String dataKey = "data";

    static String nameKey = "name";
    static String appLinkKey = "app_link";
    static String iconKey = "icon";
    static String accountLinkKey = "account_link";

    /**
     * Key in the default shared preferences under which the fetched app list is stored as JSON;
     * LoadAppsTask writes it and loadAppList reads it back.
     */
    public static String appListPrefKey = "applistmain";

    public static String gridBackKey = "appgridback";
    /**
     * Static, so a filled list survives the dialog being closed and this activity being recreated
     * in the same process; the apps dialog fetches only when it is empty, and LoadAppsTask clears
     * it before each fetch.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    public static ArrayList<AppItem> pendingApps = new ArrayList<>();

    private File tempPhotoFile;


    /**
     * appDialog and appGrid are replaced on each click of the apps button, and LoadAppsTask binds
     * its result to whichever grid is current when it finishes.
     */
    Dialog appDialog;

    GridView appGrid;


    BroadcastReceiver networkReceiver;

    ImageView dialogCloseButton;

    /**
     * Both flags are written here and by NetworkStateReceiver; networkPending is set true near the
     * end of onCreate, and appsLoaded turns true when a fetch returns a non-null result.
     */
    boolean networkPending = false;
    boolean appsLoaded = false;

    private AppGridAdapter appAdapter;

    private ImageView splashImage;

    private LinearLayout rateLayout;

    /**
     * Kept so onDestroy can release the native ad.
     */
    private com.facebook.ads.NativeAd nativeAd;

    private int counterLimit = 110;
    private int timeoutLimit = 120;

    /**
     * Uses a TypeToken subclass so Gson knows the elements are AppItem; a plain ArrayList.class
     * would lose the element type to erasure.
     */
    public static ArrayList<AppItem> loadAppList(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sp.getString(key, null);
        Type listType = new TypeToken<ArrayList<AppItem>>() {
        }.getType();
        // Parses the stored JSON back into a list. Returns null when nothing is stored under key,
        // so callers must check for null before using the list.
        return gson.fromJson(json, listType);
    }

    /**
     * Passes the static appList itself; appGrid is null until the apps dialog sets it, so this
     * must run after that dialog is built.
     */
    final void showAppList(Context context) {
        appAdapter = new AppGridAdapter(context, appList);
        appGrid.setAdapter(appAdapter);
    }

    /**
     * A network that is still connecting counts as available; with no active network the result is
     * false.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Set by a first back press and cleared 2000 ms later by a posted Runnable.
     */
    private boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms: a press at 0 ms sets the flag and posts a reset,
        // a second at 1500 ms finds it still true and closes the task, while a second at 2500 ms
        // finds it cleared and starts over.
        if (this.backPressedOnce) {
            finishAffinity();
            sendBroadcast(new Intent("ACTION_CLOSE"));
            finish();
            return;
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        rateLayout = findViewById(R.id.rate_layout);

        //Facebook Ad
        InternetUtils.initAds(StartActivity.this, InternetUtils.adsAppId);
        // The listener renders the ad only after it loads, into nativeAdContainer at the 400
        // height type; load errors, clicks and impressions are ignored.
        final com.facebook.ads.NativeAd newNativeAd = new com.facebook.ads.NativeAd(this, InternetUtils.nativeAdPlacementId);
        newNativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public final void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public final void onAdLoaded(com.facebook.ads.Ad ad) {
                View adView = com.facebook.ads.NativeAdView.render(StartActivity.this, newNativeAd, com.facebook.ads.NativeAdView.Type.HEIGHT_400);
                LinearLayout nativeAdContainer = findViewById(R.id.nativeAdContainer);
                nativeAdContainer.addView(adView);
            }

            @Override
            public final void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public final void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });

        newNativeAd.loadAd();
        nativeAd = newNativeAd;


        // Registered on every onCreate and paired with the unregister call in onDestroy.
        networkReceiver = new NetworkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        splashImage = findViewById(R.id.splash_image);
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        splashImage.startAnimation(startAnimation);

        // The banner is added only if the device is online at creation time and is not retried
        // when the network comes up later.
        if (InternetUtils.isOnline(this))
        {
            BannerView adView = new BannerView(this);
            adView.setAdSize(BannerSize.DEFAULT);
            adView.setAdUnitId(InternetUtils.bannerAdUnitId);
            LinearLayout bannerContainer = findViewById(R.id.adMobView);
            bannerContainer.addView(adView);

            BannerRequest adRequest1 = new BannerRequest.Builder().build();
            adView.load(adRequest1);
        }

        // Facebook

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);


        int externalStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int extWriteStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);

        // If any of the three permissions is missing, all three are requested together with
        // request code 1, which onRequestPermissionsResult matches.
        boolean hasPermissions = externalStoragePermission == PackageManager.PERMISSION_GRANTED
                && extWriteStoragePermission == PackageManager.PERMISSION_GRANTED
                && cameraPermission == PackageManager.PERMISSION_GRANTED;
        if (!hasPermissions) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }


        // Marks the network state as pending until NetworkStateReceiver sees a connected network.
        networkPending = true;

        findViewById(R.id.startmenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started before the interstitial, and the interstitial is shown
                // only if its delegate reports ready.
                Intent i = new Intent(StartActivity.this, MainActivity.class);
                startActivity(i);

                if (InternetUtils.interstitial.delegate.isReady()) {
                    InternetUtils.interstitial.show();
                }

                PrefStore newShare = new PrefStore();
                newShare.prefs = getSharedPreferences("mypref", MODE_PRIVATE);

                // Both values default to 0 when unset. The count under iii rises by one per click
                // while below the limit under Counter_Later_Now, and is removed once it reaches
                // it: with limit 3 it goes 1, 2, 3 and the fourth click removes it; with no limit
                // stored, 0 < 0 fails and the key is removed on every click.
                int CounterLimit = newShare.prefs.getInt("Counter_Later_Now", 0);
                int TimeCounter = newShare.prefs.getInt("iii", 0);

                // TimeCounter counts up to CounterLimit, then is reset
                if (TimeCounter < CounterLimit) {
                    TimeCounter++;
                    newShare.editor = newShare.prefs.edit();
                    newShare.editor.putInt("iii", TimeCounter);
                } else {
                    newShare.editor = newShare.prefs.edit();
                    newShare.editor.remove("iii");
                }
                // Both branches create the editor, so commit always has one; commit writes
                // synchronously on the UI thread.
                newShare.editor.commit();
            }
        });

        findViewById(R.id.rate_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(StartActivity.this)) {
                    try {
                        // Any exception from starting the store intent, such as no app handling
                        // the market scheme, shows the toast instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(StartActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog is built on each click; with cancelable set to false, back presses
                // and outside touches do not dismiss it, only the close button does.
                appDialog = new Dialog(StartActivity.this);
                appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                appDialog.setContentView(R.layout.activity_app_dialog);
                appDialog.setCancelable(false);

                appGrid = appDialog.findViewById(R.id.gridView1);
                dialogCloseButton = appDialog.findViewById(R.id.btnCloseDialog);
                dialogCloseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                    }
                });
                // Fetches only when the shared list is empty. Offline, the saved list is read once
                // to test for null and again to bind it, and nothing is bound when none was saved.
                if (appList.size() == 0) {
                    if (isNetworkAvailable(StartActivity.this)) {
                        new LoadAppsTask(InternetUtils.appListUrl, StartActivity.this).execute();
                    } else {
                        appsLoaded = false;
                        if (loadAppList(appDialog.getContext(), appListPrefKey) != null) {
                            appGrid.setAdapter(new AppGridAdapter(appDialog.getContext(), loadAppList(StartActivity.this, appListPrefKey)));
                        }
                    }
                } else {
                    showAppList(appDialog.getContext());
                }

                appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        if(InternetUtils.isOnline(StartActivity.this))
                        {
                            try {
                                // The link is looked up by position in the grid's adapter, which
                                // may hold the saved copy. Any exception from the lookup, the
                                // parse or the launch is ignored.
                                Uri uri = Uri.parse(((AppItem) parent.getItemAtPosition(position)).appLink.toString());
                                Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                                StartActivity.this.startActivity(mIntent);
                            }catch (Exception e){ }
                        }else {
                            Toast.makeText(StartActivity.this,"Start Internet Connection",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                appDialog.show();
            }
        });

        // Placed on external storage when it is mounted, otherwise in the app's private files
        // directory.
        tempPhotoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg") :
                new File(getFilesDir(), "temp_photo.jpg");

    }

    @Override
    protected void onDestroy() {
        // Releases the native ad before unregistering the receiver added in onCreate;
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // Only the first two results, read and write storage in the order requested in
                // onCreate, decide the toast; the camera result is not checked.
                if (grantResults.length > 0) {
                    boolean requestAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean requestAccepted1 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (requestAccepted && requestAccepted1) {
                        Toast.makeText(StartActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();
                    }

                }
                break;

        }
    }

    /**
     * Takes the feed URL and the context used for preferences and for the grid adapter. Started
     * with execute on the UI thread, it clears the lists, fetches in the background, then parses
     * and binds back on the UI thread.
     */
    final class LoadAppsTask extends AsyncTask {

        String apiUrl;
        Context appContext;
        JSONArray appArray = new JSONArray();

        LoadAppsTask(String apiUrl, Context appContext) {
            this.apiUrl = apiUrl;
            this.appContext = appContext;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            // Clears the static lists on the UI thread before the fetch starts, so a refetch does
            // not append to old entries.
            appList.clear();
            pendingApps.clear();
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            HttpHandler httpHandler = new HttpHandler();
            // The returned object is cast to JSONObject in onPostExecute.
            return httpHandler.getJson(apiUrl);
        }

        @Override
        protected final void onPostExecute(Object result) {
            JSONObject jsonObj = (JSONObject) result;

            // A null result skips parsing, and the grid is still bound to the now-empty appList.
            if (jsonObj != null) {
                appsLoaded = true;
                try {
                    appArray = jsonObj.getJSONArray(StartActivity.dataKey);
                    // Each entry must have all four keys, because getString throws JSONException
                    // on a missing one and ends the loop with earlier entries kept. With three
                    // entries where the second has no icon, appList holds one item and one item is
                    // saved.
                    for (int i = 0; i < appArray.length(); i++) {
                        AppItem app = new AppItem();

                        JSONObject appJSON = appArray.getJSONObject(i);
                        String title = appJSON.getString(StartActivity.nameKey);
                        String Url = appJSON.getString(StartActivity.appLinkKey);
                        String account = appJSON.getString(StartActivity.accountLinkKey);

                        String appIcon = appJSON.getString(StartActivity.iconKey);

                        app.name = title;
                        app.appLink = Url;
                        app.accountLink = account;
                        app.icon = appIcon;

                        appList.add(app);

                        // Store the list collected so far as JSON
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.appContext).edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(appList);
                        editor.putString(appListPrefKey, json);
                        editor.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Binds to appGrid, which the apps dialog set before starting this task.
            showAppList(appContext);
        }
    }

    public final class NetworkStateReceiver extends BroadcastReceiver {

        /**
         * Per instance; each onCreate makes a new receiver, so the first broadcast after each
         * registration takes this branch.
         */
        boolean isFirstEvent = true;

        @Override
        public final void onReceive(Context context, Intent intent) {

            Log.d("Network Available ", "Flag No 11");

            if (this.isFirstEvent) {
                this.isFirstEvent = false;
                networkPending = true;
                Log.d("Network Available ", "Flag No 22");

            }
            // Both flags are cleared only when the Wi-Fi or mobile network is available and the
            // active network is connected or connecting; otherwise they keep their values.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiNwInfo != null && wifiNwInfo.isAvailable()) || (mobileNwInfo != null && mobileNwInfo.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");

                if (isNetworkAvailable(context)) {
                    Log.d("Network Available ", "Flag No 2");

                    networkPending = false;
                    appsLoaded = false;
                }
            }
        }
    }

}
