/*
 * Deletes the file at the static selectedPosition, then drops that entry from the fragment's list,
 * refreshes the grid and the empty state, and closes the dialog.
 */
package app.screenshot;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final CardEditorFragment fragment;

    public ConfirmDeleteListener(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Any exception here only shows a toast, and the steps after the try block are still
            // reached; a false result from delete shows nothing.
            File file = new File(fragment.screenshotUris.get(CardEditorFragment.selectedPosition).getPath());
            file.delete();
        } catch (Exception e) {
            Toast.makeText(fragment.requireContext(), "sorry null try again ! or send your feedback ", Toast.LENGTH_SHORT).show();
        }
        // Removing the entry shifts later items down by one, so the adapter is fully refreshed
        // rather than updated for one position.
        fragment.screenshotUris.remove(CardEditorFragment.selectedPosition);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyState(fragment.screenshotUris.size());
        dialog.dismiss();
    }
}
