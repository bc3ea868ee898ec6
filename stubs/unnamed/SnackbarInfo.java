// Replacement for one snackbar: a message shown inside a given layout. Showing adds its text view
// to the layout; dismissing takes it out and tells SnackbarManager, which then shows the next one.
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

public class SnackbarInfo {

    // How long it shows, in milliseconds.
    public int duration = 2750;

    public final SnackbarManager.Callback callback;

    public SnackbarInfo(final ViewGroup parent, String text) {
        final TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        callback = new SnackbarManager.Callback() {
            @Override
            public void show() {
                parent.addView(view);
                SnackbarManager.getInstance().onShown(this);
            }

            @Override
            public void dismiss(int event) {
                parent.removeView(view);
                SnackbarManager.getInstance().onDismissed(this);
            }
        };
    }
}
