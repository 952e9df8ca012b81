/*
 * Closes the delete dialog without deleting anything; the fragment passed to the constructor is
 * not kept.
 */
package app.screenshot;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener {

    public CancelDeleteListener(CardEditorFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
