// Stand-in for the colour-picker dialog the app uses under this name (AzeeSoft's ColorPickerDialog,
// not served here): a ColorPickerView, the "#RRGGBB" text of the colour picked on it and an OK
// button. OK hands the colour and its text to colorListener and closes the dialog.
package app.picker.color.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

public class ColorDialog extends Dialog {

    public static int theme = android.R.style.Theme_DeviceDefault_Light_Dialog;

    public interface ColorListener {
        void onColorPicked(int color, String hexVal);
    }

    public ColorListener colorListener;
    public TextView hexView;
    // the picker and the OK button are public so a test can pick a colour and press OK
    public ColorPickerView pickerView;
    public Button okButton;
    private int color;

    public ColorDialog(Context context, int theme) {
        super(context, theme);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        pickerView = new ColorPickerView(context);
        pickerView.addOnColorSelectedListener(this::showColor);
        hexView = new TextView(context);
        hexView.setGravity(Gravity.CENTER);
        okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> {
            if (colorListener != null)
                colorListener.onColorPicked(color, hexOf(color));
            dismiss();
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(pickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 15 * pad));
        root.addView(hexView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(okButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showColor(color);
    }

    /** The colour the dialog starts with (and reports if OK is pressed without a pick). */
    public void setDefaultColor(int color) {
        pickerView.setColor(color, false);
        showColor(color);
    }

    private void showColor(int color) {
        this.color = color;
        hexView.setText(hexOf(color));
    }

    private static String hexOf(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
