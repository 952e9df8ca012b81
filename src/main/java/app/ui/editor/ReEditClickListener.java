/*
 * Closes the settings sheet when its re-edit button is tapped, after checking that the sheet has
 * an editor. If it has none, throw null raises a NullPointerException.
 */
package app.ui.editor;

import android.view.View;

import app.screenshot.CardEditorFragment;

public class ReEditClickListener implements View.OnClickListener {
    public final SettingBottomFragment sheet;

    public ReEditClickListener(SettingBottomFragment settingBottomFragment) {
        sheet = settingBottomFragment;
    }

    @Override
    public void onClick(View view) {
        CardEditorFragment cardEditorFragment = (CardEditorFragment) sheet.editor;
        if (cardEditorFragment == null) {
            throw null;
        }
        sheet.dismiss();
    }
}
