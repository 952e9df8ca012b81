/*
 * Lists four text styles in a horizontal RecyclerView. The adapter reports a choice through
 * accept, which passes the style name on to the host listener.
 */
package app.ui.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.gallery.FontStyleAdapter;
import app.listener.FontStylePage;
import app.listener.TextListener;
import app.screenshot.model.Caption;
import app.settings.AppSettings;

import java.util.ArrayList;

public class FontStyleFragment extends Fragment implements FontStylePage, TextListener {

    /**
     * This is supplied by the constructor or, on the first accept, taken from AppSettings and
     * kept.
     */
    public TextListener listener;

    public FontStyleFragment() {
    }


    public FontStyleFragment(TextListener stylesCallback) {
        this.listener = stylesCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only to be discarded; nothing from them is kept.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor_style, container, false);

        RecyclerView recyclerViewStyles = view.findViewById(R.id.recycler_view_font_style);
        recyclerViewStyles.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewStyles.setLayoutManager(layoutManager);

        // The list is an anonymous ArrayList subclass filled by an instance initializer, in the
        // order shown.
        FontStyleAdapter adapterStyles = new FontStyleAdapter(requireContext(), this, new ArrayList<Caption>() {
            {
                this.add(new Caption("Default"));
                this.add(new Caption("Fake Bold"));
                this.add(new Caption("Underline"));
                this.add(new Caption("Strike Through"));
            }
        });
        recyclerViewStyles.setAdapter(adapterStyles);

        return view;
    }

    @Override
    public void accept(String member) {
        // Without a constructor callback, AppSettings.fontStyleListener is used. If that is also null,
        // accept throws.
        if (listener == null) {
            // The fallback is stored in the field, so it is looked up only on a call that finds
            // the field null.
            listener = AppSettings.fontStyleListener;
        }
        listener.accept(member);
    }
}
