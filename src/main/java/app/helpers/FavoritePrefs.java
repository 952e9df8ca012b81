/*
 * Reads per-image favorite flags from the Favorite preferences file, keyed by image name; a name
 * never stored counts as not favorite.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class FavoritePrefs {
    public SharedPreferences prefs;

    public FavoritePrefs(Context context){
        prefs = context.getSharedPreferences("Favorite",Context.MODE_PRIVATE);
    }

    public boolean isFavorite(String nameImage){
        return prefs.getBoolean(nameImage,false);
    }
}
