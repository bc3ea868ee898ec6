package unnamed;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Base of the screens that keep the window's action bar. getDelegate() gives access to that bar.
 */
public class BaseActivity extends Activity {

    public Delegate getDelegate() {
        return new Delegate();
    }

    public final class Delegate {

        // The action bar of this activity's window, or null when its theme has none.
        public ActionBar getSupportActionBar() {
            return getActionBar();
        }
    }
}
