/*
 * Gson TypeToken capturing List<Integer> for reading integer lists from JSON.
 */
package app.screenshot.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ModelListToken extends TypeToken<List<Integer>> {

    public ModelListToken(ModelPrefs owner) {
    }
}
