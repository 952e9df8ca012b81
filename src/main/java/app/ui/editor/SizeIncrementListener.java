package app.ui.editor;

import android.view.View;
import android.widget.SeekBar;

public class SizeIncrementListener implements View.OnClickListener {
    public final SizeFragment fragment;
    public final SeekBar seekBar;

    public SizeIncrementListener(SizeFragment fragment, SeekBar seekBar) {
        this.fragment = fragment;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        SizeFragment sizeFragment = fragment;
        // Bumps the shared fragment size first, so the seek bar shows the new value; no upper
        // bound is enforced here.
        int i = ++sizeFragment.size;
        seekBar.setProgress(i);
    }
}
