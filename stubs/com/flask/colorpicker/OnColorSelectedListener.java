// Stand-in for QuadFlask's colour picker OnColorSelectedListener (not served here): told the
// colour the user picks on a ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
