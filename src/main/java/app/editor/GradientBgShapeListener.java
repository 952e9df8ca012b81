package app.editor;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendenex.createappscreenshot.GradientBGActivity;
import com.zendenex.createappscreenshot.R;

/**
 * A class, that can be used as a OnCheckedChangeListener
 */
public class GradientBgShapeListener implements RadioGroup.OnCheckedChangeListener {
    private final GradientBGActivity activity;

    /**
     * Creates an OnCheckedChangeListener for the gradient type radio group
     *
     * @param _activity The activity, that contains the radio buttons
     */
    public GradientBgShapeListener(final GradientBGActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup _radioGroup, final int _checkedId) {
        // Assumes every id reported by the group has a RadioButton in this activity; a missing
        // view would throw here.
        RadioButton checkedRadioButton = activity.findViewById(_checkedId);

        // The group also reports changes for buttons that are not checked, so only the checked
        // state acts.
        if (checkedRadioButton.isChecked()) {
            LinearLayout hiddenLayout;
            LinearLayout shownLayout;
            // Any checked id other than the linear button switches to radial mode.
            if (_checkedId == R.id.radio_btn_linear) {
                GradientBGActivity.setRadialMode(activity, false);
                // switchLayout hides its first layout and shows the second, so linear mode hides the
                // radial layout and shows the linear one.
                hiddenLayout = activity.radialLayout;
                shownLayout = activity.linearLayout;
            } else {
                GradientBGActivity.setRadialMode(activity, true);
                hiddenLayout = activity.linearLayout;
                shownLayout = activity.radialLayout;
            }
            GradientBGActivity.switchLayout(activity, hiddenLayout, shownLayout);
        }
    }
}
