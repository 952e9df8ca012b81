/*
 * Writes the Is_Rate_App flag in the MyApp_Rating preferences file, the same file and key that the
 * rating dialog in AppUtils sets to true.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingPrefs {
    public SharedPreferences prefs;
    public RatingPrefs(Context context){
            prefs = context.getSharedPreferences("MyApp_Rating",Context.MODE_PRIVATE);
    }

    public void setRated(boolean val) {
        prefs.edit().putBoolean("Is_Rate_App",val).apply();
    }
}
