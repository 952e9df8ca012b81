package app.editor;

import android.graphics.Point;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zendenex.createappscreenshot.GradientFrameActivity;
import com.zendenex.createappscreenshot.R;
import com.zendenex.createappscreenshot.widget.FrameView;

/**
 * A class, that can be used as a OnCheckedChangeListener
 */
public class GradientFrameShapeListener implements RadioGroup.OnCheckedChangeListener {
    private final GradientFrameActivity activity;

    /**
     * Creates an OnCheckedChangeListener for the gradient type radio group
     *
     * @param _activity The activity, that contains the radio buttons
     */
    public GradientFrameShapeListener(final GradientFrameActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup _radioGroup, final int _checkedId) {
        // Throws if the checked id has no view in this activity.
        RadioButton checkedRadioButton = activity.findViewById(_checkedId);

        // Unchecked notifications are ignored so the type is set once per change.
        if (checkedRadioButton.isChecked()) {
            // The type is 0 for linear, 1 for radial, and 2 for any other button.
            if (_checkedId == R.id.radio_btn_linear)
                activity.gradientType = 0;
            else if (_checkedId == R.id.radio_btn_radial)
                activity.gradientType = 1;
            else
                activity.gradientType = 2;

            // Rebuild the frame's gradient for its current size
            FrameView resultView = activity.resultFrame;
            // The view keeps its own copy of the type, and it must be set before the shader is
            // built.
            resultView.gradientType = activity.gradientType;
            // The shader is built for the view's current size; before layout that size may be 0 by
            // 0.
            resultView.shader = resultView.createShader(new Point(resultView.getWidth(), resultView.getHeight()));
            // Forces a redraw with the new shader.
            resultView.invalidate();
        }
    }
}
