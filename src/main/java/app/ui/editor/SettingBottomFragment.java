/*
 * Bottom sheet of card actions for the editor. It inflates four buttons and binds the delete,
 * share, re-edit and print listeners to them. Each listener is given this sheet, so it can reach
 * the editor host through the editor field.
 */
package app.ui.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.listener.SettingSheetHost;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.zendenex.createappscreenshot.R;

public class SettingBottomFragment extends BottomSheetDialogFragment {
    /**
     * Host that the action listeners read. The delete, re-edit and print listeners cast it to
     * CardEditorFragment, so it must be one when those buttons are tapped.
     */
    public SettingSheetHost editor;

    public SettingBottomFragment(SettingSheetHost host) {
        editor = host;
    }

    /**
     * Used when the framework recreates the sheet, and the editor then stays null.
     */
    public SettingBottomFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_setting_bottom, viewGroup, false);
        Button deleteButton = rootView.findViewById(R.id.btn_delete);
        Button shareButton = rootView.findViewById(R.id.btn_share);
        Button reEditButton = rootView.findViewById(R.id.btn_re_edit);
        Button printButton = rootView.findViewById(R.id.btn_print);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        reEditButton.setOnClickListener(new ReEditClickListener(this));
        printButton.setOnClickListener(new PrintClickListener(this));
        return rootView;
    }
}
