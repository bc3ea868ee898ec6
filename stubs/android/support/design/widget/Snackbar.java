// Replacement for the design library's snackbar factory in the form Splash1 calls it: a(view, text)
// makes a snackbar for that layout, which SnackbarManager then shows, times out and dismisses.
package android.support.design.widget;

import android.view.View;
import android.view.ViewGroup;

import unnamed.SnackbarInfo;

public final class Snackbar {

    public static SnackbarInfo a(View view, String text) {
        return new SnackbarInfo((ViewGroup) view, text);
    }
}
