/*
 * Opens the preferences file named by prefsKey, LAST_MODEL_SAVED, in private mode 0.
 */
package app.screenshot.model;

import android.content.Context;
import android.content.SharedPreferences;

public class LastModelPrefs {
    public SharedPreferences prefs;
    public String prefsKey = "LAST_MODEL_SAVED";

    public LastModelPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsKey, 0);
    }


}
