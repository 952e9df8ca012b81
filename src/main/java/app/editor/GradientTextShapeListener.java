package app.editor;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendenex.createappscreenshot.GradientTextActivity;
import com.zendenex.createappscreenshot.R;

/**
 * A class, that can be used as a OnCheckedChangeListener
 */
public class GradientTextShapeListener implements RadioGroup.OnCheckedChangeListener {
    private final GradientTextActivity activity;

    /**
     * Creates an OnCheckedChangeListener for the gradient type radio group
     *
     * @param _activity The activity, that contains the radio buttons
     */
    public GradientTextShapeListener(final GradientTextActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup _radioGroup, final int _checkedId) {
        // Throws if the id has no matching view in this activity.
        RadioButton checkedRadioButton = activity.findViewById(_checkedId);

        if (checkedRadioButton.isChecked()) {
            // The type is 0 for linear, 1 for radial, and 2 for any other button; the preview
            // reads it on refresh.
            if (_checkedId == R.id.radio_btn_linear)
                activity.gradientType = 0;
            else if (_checkedId == R.id.radio_btn_radial)
                activity.gradientType = 1;
            else
                activity.gradientType = 2;

            activity.refreshPreview();
        }
    }
}
