/*
 * Saves a list of Uris to the private preferences file ViewPagerData: each Uri becomes its string
 * form, and the strings are written as one Gson JSON array under listUriKey.
 */
package app.screenshot.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UriStore {
    public SharedPreferences prefs;

    public UriStore(Context context) {
        prefs = context.getSharedPreferences("ViewPagerData", Context.MODE_PRIVATE);
    }

    /**
     * list and its elements must be non-null; an empty list stores [] and each call replaces the
     * earlier value.
     */
    public void saveUris(List<Uri> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (Uri uri : list) {
            arrayList.add(uri.toString());
        }
        Gson gson = new Gson();
        String uriListString = gson.toJson(arrayList);
        prefs.edit().putString("listUriKey", uriListString).apply();
    }

}
