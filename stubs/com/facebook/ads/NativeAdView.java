// Stand-in for the native ad service's view, which is not rebuilt here: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView extends View {

    public enum Type {
        HEIGHT_120,
        HEIGHT_400
    }

    public NativeAdView(Context context) {
        super(context);
    }

    public static NativeAdView render(Context context, NativeAd ad, Type type) {
        return new NativeAdView(context);
    }
}
