/*
 * Shows a confirmation dialog for deleting the current card when the settings sheet's delete
 * button is tapped, then closes the sheet. The dialog is built on the editor's context. It has a
 * red title and YES/NO buttons, and each button's listener receives the same editor fragment.
 */
package app.ui.editor;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.screenshot.CancelDeleteListener;
import app.screenshot.CardEditorFragment;
import app.screenshot.ConfirmDeleteListener;

public class DeleteClickListener implements View.OnClickListener {
    public final SettingBottomFragment sheet;

    public DeleteClickListener(SettingBottomFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        // The sheet's host must be a CardEditorFragment, because the cast fails for any other
        // host.
        CardEditorFragment cardEditorFragment = (CardEditorFragment) sheet.editor;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(cardEditorFragment.requireContext());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Delete !!");
        // Span covers all 9 characters of "Delete !!".
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogBuilder.setTitle(spannableStringBuilder);
        dialogBuilder.setMessage("Are you sure you want to delete this card ?");
        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(cardEditorFragment);
        dialogBuilder.setPositiveButton("YES", confirmDeleteListener);
        CancelDeleteListener cancelDeleteListener = new CancelDeleteListener(cardEditorFragment);
        dialogBuilder.setNegativeButton("NO", cancelDeleteListener);
        // The dialog is shown before the sheet is dismissed, and it uses the editor's context
        // rather than the sheet's.
        dialogBuilder.create().show();
        this.sheet.dismiss();
    }
}
