/*
 * Opens the preferences file named by prefsKey, MODEL_SAVED, in private mode 0.
 */
package app.screenshot.model;

import android.content.Context;
import android.content.SharedPreferences;

public class ModelPrefs {
    public SharedPreferences prefs;
    public String prefsKey = "MODEL_SAVED";

    public ModelPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsKey, 0);
    }
}
