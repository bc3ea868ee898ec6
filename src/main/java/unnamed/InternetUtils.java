package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad ids, the app's web addresses and the connectivity checks.
 */
public class InternetUtils {

    // Placeholder ids for the ad services, which are stand-ins here (see stubs/).
    public static String nativeAdId = "native-ad-main";
    public static String interstitialAdId = "interstitial-ad";
    public static String adsAppId = "ads-app";
    public static String nativeAdPlacementId = "native-ad-start";
    public static String bannerAdUnitId = "banner-ad";

    // Settings: both point at the app-list server on this machine (see README).
    public static String privacyUrl = "http://localhost:8080/privacy.html";
    public static String appListUrl = "http://localhost:8080/applist.json";

    // Never null once initAds or loadInterstitial has run.
    public static InterstitialAd interstitial;

    /**
     * True when the active network is connected or connecting.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    /**
     * Starts the ads for appId: puts an interstitial in place, so that it can be asked whether it
     * is ready before any screen has loaded one. The ad service stand-in needs no app id.
     */
    public static void initAds(Context context, String appId) {
        loadInterstitial(context, interstitialAdId);
    }

    /**
     * Replaces the interstitial with a new one for adUnitId and starts loading it.
     */
    public static void loadInterstitial(Context context, String adUnitId) {
        interstitial = new InterstitialAd(context, adUnitId);
        interstitial.load();
    }
}
