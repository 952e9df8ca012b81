/*
 * A click listener that opens MainActivity's add-text dialog for the activity it was built with,
 * whatever view was clicked.
 */
package app.editor;

import android.view.View;

import com.zendenex.createappscreenshot.MainActivity;

public class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        MainActivity.showAddTextDialog(activity);
    }
}
