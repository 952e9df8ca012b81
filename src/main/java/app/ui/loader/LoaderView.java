package app.ui.loader;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading indicator of LoaderDialog: an indeterminate spinner that animates itself while it is
 * shown.
 */
public class LoaderView extends ProgressBar {

    /**
     * No attribute set is passed, so the default progress style decides its look.
     */
    public LoaderView(Context context) {
        super(context);
    }
}
