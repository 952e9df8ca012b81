package app.ui.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.listener.Emblem;
import app.settings.AppSettings;

import com.zendenex.createappscreenshot.R;

/**
 * Editor page for a size value shown on a seek bar with 0 to 100 range.
 */
public class SizeFragment extends Fragment {
    public int size;
    public Emblem listener;
    public View rootView;

    public SizeFragment(Emblem emblem) {
        listener = emblem;
    }

    /**
     * No-argument constructor leaves the listener null.
     */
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
        View inflate = layoutInflater.inflate(R.layout.fragment_editor_size, viewGroup, false);
        rootView = inflate;
        return inflate;
    }

    // Binds the size seek bar and its increment/decrement buttons
    @Override
    public void onResume() {
        super.onResume();
        View view = rootView;
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbarSiz);
        final Button button = (Button) view.findViewById(R.id.btn_increment_seekbar);
        final Button button2 = (Button) view.findViewById(R.id.btn_decrement_seekbar);
        // Starts from the title size; while the description is edited, a nonzero description size wins,
        // and a zero one is seeded from the title size instead.
        this.size = AppSettings.titleSize;
        if (AppSettings.isEditingDescription) {
            int i = AppSettings.descriptionSize;
            if (i == 0) {
                AppSettings.descriptionSize = this.size;
            } else {
                this.size = i;
            }
        }
        // Max is set before progress so a stored size up to 100 is not clamped to the default max.
        seekBar.setMax(100);
        seekBar.setProgress(this.size);
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        button2.setOnClickListener(new SizeDecrementListener(this, seekBar));
        button.setOnClickListener(new SizeIncrementListener(this, seekBar));
    }
}
