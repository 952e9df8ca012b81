/*
 * Shows a horizontal list of typefaces and forwards the one picked to a listener. The list holds
 * five built-in system typefaces followed by each font file found in the assets fonts folder. The
 * fragment passes itself to TypefaceAdapter as the TypefaceListener, so a pick arrives in
 * onTypeface. onTypeface relays it to the listener given at construction or to the shared one in
 * AppSettings.
 */
package app.ui.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.TypefaceAdapter;
import app.listener.TypefaceListener;
import app.screenshot.model.FontEntry;
import app.settings.AppSettings;

import com.zendenex.createappscreenshot.R;

import java.io.IOException;
import java.util.ArrayList;

public class TypefaceFragment extends Fragment implements TypefaceListener {
    public TypefaceListener listener;

    public TypefaceFragment(TypefaceListener typefaceListener) {
        this.listener = typefaceListener;
    }

    public TypefaceFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_editor_typeface, viewGroup, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_typeface);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        Context context = requireContext();
        ArrayList<FontEntry> fontEntryList = new ArrayList<>();
        fontEntryList.add(new FontEntry("Default", Typeface.DEFAULT));
        fontEntryList.add(new FontEntry("Default Bold", Typeface.DEFAULT_BOLD));
        fontEntryList.add(new FontEntry("San Serif", Typeface.SANS_SERIF));
        fontEntryList.add(new FontEntry("Serif", Typeface.SERIF));
        fontEntryList.add(new FontEntry("Monospace", Typeface.MONOSPACE));
        String[] list = null;
        // If the asset folder cannot be listed, list stays null and only the five built-in entries
        // are shown.
        try {
            list = requireActivity().getAssets().list("fonts");
        } catch (IOException unused) {
        }
        if (list != null) {
            for (String name : list) {
                // split takes a regular expression, so the dot matches any character; a file named
                // Sample.ttf yields the label Sample. Each file is loaded from its fonts/ asset
                // path.
                fontEntryList.add(new FontEntry(name.split(".ttf")[0], Typeface.createFromAsset(requireContext().getAssets(), "fonts/" + name)));
            }
        }
        recyclerView.setAdapter(new TypefaceAdapter(context, this, fontEntryList));
        return rootView;
    }

    @Override
    public void onTypeface(Typeface typeface) {
        // A null typeface also switches the field to the AppSettings listener, even when a
        // constructor listener was set, and that listener then receives the null.
        if (typeface == null || listener == null) {
            listener = AppSettings.typefaceListener;
        }
        listener.onTypeface(typeface);
    }
}
