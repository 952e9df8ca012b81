/*
 * Edits a text size between 0 and 100 with a seek bar and two step buttons. The size field is
 * shared: the seek bar listener and both button listeners get this fragment and read or write that
 * field. onResume reloads the size from AppSettings each time the fragment comes back, choosing
 * the title size or the description size.
 */
package app.ui.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.listener.SizeHost;
import app.settings.AppSettings;

import com.zendenex.createappscreenshot.R;

public class SizeFragment extends Fragment {
    public int size;
    public SizeHost listener;
    /**
     * Kept from onCreateView so that onResume can look up the seek bar and buttons, which are
     * rebound on every resume.
     */
    public View rootView;

    public SizeFragment(SizeHost host) {
        listener = host;
    }

    public SizeFragment() {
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
        rootView = layoutInflater.inflate(R.layout.fragment_editor_size, viewGroup, false);
        return rootView;
    }

    // Binds the size seek bar and its increment/decrement buttons
    @Override
    public void onResume() {
        super.onResume();
        SeekBar seekBar = rootView.findViewById(R.id.seekbarSiz);
        final Button incrementButton = rootView.findViewById(R.id.btn_increment_seekbar);
        final Button decrementButton = rootView.findViewById(R.id.btn_decrement_seekbar);
        // Starts from the title size; while the description is edited, a nonzero description size wins,
        // and a zero one is seeded from the title size instead.
        this.size = AppSettings.titleSize;
        // For example, take a title size of 24 while the description is being edited. A
        // description size of 0 becomes 24 and the bar shows 24. A description size of 18 is left
        // as it is and the bar shows 18.
        if (AppSettings.isEditingDescription) {
            int i = AppSettings.descriptionSize;
            if (i == 0) {
                AppSettings.descriptionSize = this.size;
            } else {
                this.size = i;
            }
        }
        seekBar.setMax(100);
        seekBar.setProgress(this.size);
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        decrementButton.setOnClickListener(new SizeDecrementListener(this, seekBar));
        incrementButton.setOnClickListener(new SizeIncrementListener(this, seekBar));
    }
}
