/*
 * Click handler for the add-background button. It casts the fragment's host to MainActivity and
 * opens the shoot view's text editor.
 */
package app.ui.editor;

import android.view.View;

import com.zendenex.createappscreenshot.MainActivity;

public class AddBackgroundClickListener implements View.OnClickListener {

    public final BackgroundTextFragment bgFragment;

    public AddBackgroundClickListener(BackgroundTextFragment bgFragment) {
        this.bgFragment = bgFragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) bgFragment.listener).shootView.showTextEditor();
    }
}
