package app.ui.editor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import app.screenshot.CardEditorFragment;

import java.io.File;

/**
 * Shares the image of the card at the current position with another app, then closes the
 * settings sheet.
 */
public class ShareClickListener implements View.OnClickListener {
    public final SettingBottomFragment sheet;

    public ShareClickListener(SettingBottomFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The sheet's editor must be a CardEditorFragment, or this cast fails.
        CardEditorFragment cardEditorFragment = (CardEditorFragment) sheet.editor;
        if (cardEditorFragment == null) {
            // A missing editor ends the click with a NullPointerException before anything is
            // shared.
            throw null;
        }
        Context context = cardEditorFragment.requireContext();
        // The list holds file:// uris; other apps get a content:// uri for the same file.
        Uri uri = cardEditorFragment.screenshotUris.get(CardEditorFragment.selectedPosition);
        // The authority must match the app's FileProvider declaration, and the file must lie in a
        // path that provider exposes.
        Uri contentUri = FileProvider.getUriForFile(context, "com.zendenex.createappscreenshot.fileprovider", new File(uri.getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // Without this grant the receiving app cannot read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via"));
        sheet.dismiss();
    }
}
