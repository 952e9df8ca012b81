package app.listener;

import android.graphics.Typeface;

/**
 * Callback that receives a single Typeface.
 */
public interface TypefaceListener {

    void onTypeface(Typeface typeface);
}
