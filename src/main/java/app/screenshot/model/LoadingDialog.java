package app.screenshot.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.ui.loader.LoaderDialog;
import app.ui.loader.LoaderView;

/**
 * Wraps a LoaderDialog; after hide() it is dismissed and set to null, and the next show() makes a
 * new one.
 */
public class LoadingDialog {
    public LoaderDialog dialog;
    public Context context;
    public Activity activity;

    public LoadingDialog(Context context, Activity activity)
    {
        this.context = context;
        this.activity = activity;
        dialog = new LoaderDialog(activity);
    }
    public void show() {
        // After hide() the dialog is null, so a new one is made for the same activity.
        if (dialog == null)
            dialog = new LoaderDialog(activity);
        dialog.loaderView = new LoaderView(context);
        // Guards against showing it twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hide() {
        Dialog current = dialog;
        if (current != null)
        {
            current.dismiss();
            // Cleared so repeated hide() calls do nothing.
            dialog = null;
        }
    }
}
