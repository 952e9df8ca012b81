/*
 * Gson TypeToken capturing ArrayList<String>, the JSON shape UriStore writes.
 */
package app.screenshot.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StringListToken extends TypeToken<ArrayList<String>> {

    public StringListToken(UriStore owner) {
    }
}
