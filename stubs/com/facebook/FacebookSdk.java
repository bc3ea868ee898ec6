// Stand-in for the analytics service's setup, which is not rebuilt here: it does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
