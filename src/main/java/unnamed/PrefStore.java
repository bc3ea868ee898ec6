package unnamed;

import android.content.SharedPreferences;

/**
 * A preferences file together with the editor last opened on it.
 */
public class PrefStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
}
