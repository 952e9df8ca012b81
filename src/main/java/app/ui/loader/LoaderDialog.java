package app.ui.loader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * Modal loading dialog: untitled, transparent, and not cancelable. It shows loaderView, which
 * LoadingDialog assigns just before show().
 */
public class LoaderDialog extends Dialog {

    public LoaderView loaderView;

    public LoaderDialog(Activity activity) {
        super(activity);
        // Back presses and outside touches never dismiss it, so only code can close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // loaderView must be assigned before the first show(), which is what runs onCreate.
        setContentView(loaderView);
    }
}
