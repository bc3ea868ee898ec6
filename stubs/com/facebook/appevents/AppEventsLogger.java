// Stand-in for the analytics service's event logger, which is not rebuilt here: it does nothing.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
