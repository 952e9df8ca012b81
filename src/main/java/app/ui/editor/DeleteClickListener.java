package app.ui.editor;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.editor.card.CancelDeleteListener;
import app.editor.card.CardEditorFragment;
import app.editor.card.ConfirmDeleteListener;

/**
 * Opens a confirm dialog for deleting the current card, then closes the settings sheet.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final SettingBottomFragment sheet;

    public DeleteClickListener(SettingBottomFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        CardEditorFragment cardEditorFragment = (CardEditorFragment) sheet.editor;
        c.b.k.g.a dialogBuilder = new c.b.k.g.a(cardEditorFragment.q());
        // -65536 is opaque red (0xFFFF0000) as a signed int.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-65536);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Delete !!");
        // Span covers all 9 characters of "Delete !!"; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, 9, 33);
        AlertController.AlertParams params = dialogBuilder.a;
        params.f = spannableStringBuilder;
        params.h = "Are you sure you want to delete this card ?";
        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(cardEditorFragment);
        AlertController.AlertParams positiveParams = dialogBuilder.a;
        positiveParams.i = "YES";
        positiveParams.j = confirmDeleteListener;
        CancelDeleteListener cancelDeleteListener = new CancelDeleteListener(cardEditorFragment);
        AlertController.AlertParams negativeParams = dialogBuilder.a;
        negativeParams.k = "NO";
        negativeParams.l = cancelDeleteListener;
        // The sheet is dismissed right after the dialog is shown, without waiting for the answer.
        dialogBuilder.a().show();
        this.sheet.B0(false, false);
    }
}
