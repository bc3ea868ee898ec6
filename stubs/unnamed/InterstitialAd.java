// Stand-in for the interstitial ad service, which is not rebuilt here: it never loads, so it is
// never shown.
package unnamed;

import android.content.Context;

public class InterstitialAd {

    public final Status ad = new Status();
    public final Status delegate = ad;

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void load() {
    }

    public void show() {
    }

    public static final class Status {

        public boolean isLoaded() {
            return false;
        }

        public boolean isReady() {
            return false;
        }
    }
}
