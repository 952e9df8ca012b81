package app.ui.editor;

import android.view.View;
import android.widget.SeekBar;

public class SizeDecrementListener implements View.OnClickListener {
    public final SizeFragment fragment;
    public final SeekBar seekBar;

    public SizeDecrementListener(SizeFragment fragment, SeekBar seekBar) {
        this.fragment = fragment;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        // Bumps the shared fragment size first, so the seek bar shows the new value; the size then
        // takes the bar's value back, which stops at zero.
        int i = --fragment.size;
        seekBar.setProgress(i);
        fragment.size = seekBar.getProgress();
    }
}
