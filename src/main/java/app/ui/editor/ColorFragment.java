/*
 * Shows a horizontal palette and a button that opens a ColorDialog. Both routes end in
 * onColorPicked, which forwards the colour string. The listener is looked up on the first pick and
 * then kept in the field. Every pick is also logged.
 */
package app.ui.editor;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.gallery.ColorAdapter;
import app.picker.color.dialog.ColorDialog;
import app.listener.StringListener;
import app.settings.AppSettings;

import java.util.Collections;
import java.util.List;

/**
 * Colour list plus a custom picker. Chosen colours go to the listener, falling back to
 * AppSettings.colorListener.
 */
public class ColorFragment extends Fragment implements StringListener {

    /**
     * This stays null until the constructor sets it or the first pick fills it from AppSettings.
     */
    public StringListener listener;

    public ColorFragment() {
    }

    public ColorFragment(StringListener stringCallback) {
        this.listener = stringCallback;
    }

    public void showColorPicker(View view) {
        // The dialog gets a context wrapped with ColorDialog.theme and is also given that same
        // theme id.
        ColorDialog colorPicker = new ColorDialog(new ContextThemeWrapper(requireContext(), ColorDialog.theme), ColorDialog.theme);
        colorPicker.colorListener = (color, hexVal) -> {
            // onColorPicked resolves the fallback when the picker returns, not when it is created.
            if (!hexVal.equals("#0")) {
                onColorPicked(hexVal);
            }
        };

        // The picker opens with black preselected, whatever colour was picked last.
        colorPicker.setDefaultColor(Color.BLACK);
        colorPicker.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_editor_color, container, false);

        RecyclerView rvColor = rootView.findViewById(R.id.recycler_view_color);
        rvColor.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvColor.setLayoutManager(layoutManager);

        List<String> colors = AppSettings.getColorPalette();
        // The reverse acts on the list getColorPalette returned, so the adapter shows the palette
        // last entry first.
        Collections.reverse(colors);

        // This fragment is the adapter's listener, so palette taps go through onColorPicked and
        // its fallback.
        ColorAdapter adapter = new ColorAdapter(requireContext(), this, colors);
        rvColor.setAdapter(adapter);

        ImageButton btnColorPicker = rootView.findViewById(R.id.addColorPicker);
        // colorPicker is chosen by the menu preference: 1 gives the frame colour, 2 the background
        // colour, anything else the text colour.
        int colorPicker = AppSettings.textColor;

        // The preference is read again in the else-if, so a value of 2 takes two reads.
        if (AppSettings.getMenuPreference(requireContext()) == 1) {
            colorPicker = AppSettings.frameColor;
        } else if (AppSettings.getMenuPreference(requireContext()) == 2) {
            colorPicker = AppSettings.backgroundColor;
        }
        btnColorPicker.setOnClickListener(this::showColorPicker);
        return rootView;
    }

    @Override
    public void onColorPicked(String rgb) {
        // Once found, the fallback is stored, so later picks keep that listener even if
        // AppSettings.colorListener changes.
        if (listener == null) {
            listener = AppSettings.colorListener;
        }
        // With no listener at all the colour is not passed on, though it is still logged below.
        if (listener != null) {
            listener.onColorPicked(rgb);
        }
        Log.e("tagColor", "" + rgb);
    }
}
