/*
 * Lists eight frame type labels in a horizontal RecyclerView and passes the label the user picks
 * on to a listener. The fragment hands itself to TypeAdapter as the TitleListener, so each pick
 * arrives in onTitle. onTitle forwards it to the listener given at construction or, if none was
 * given, to the shared one held in AppSettings.
 */
package app.ui.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.TypeAdapter;
import app.listener.TitleListener;
import app.settings.AppSettings;

import com.zendenex.createappscreenshot.R;

import java.util.ArrayList;

public class FrameTypeFragment extends Fragment implements TitleListener {
    public TitleListener listener;

    public FrameTypeFragment(TitleListener titleListener) {
        this.listener = titleListener;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, which leaves the
     * listener null until onTitle falls back to AppSettings.
     */
    public FrameTypeFragment() {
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
        View rootView = layoutInflater.inflate(R.layout.fragment_type_frame, viewGroup, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_type_frame);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // The labels run from Type A to Type H, and the order they are added is the order shown in
        // the list.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Type A");
        arrayList.add("Type B");
        arrayList.add("Type C");
        arrayList.add("Type D");
        arrayList.add("Type E");
        arrayList.add("Type F");
        arrayList.add("Type G");
        arrayList.add("Type H");
        Context context = requireContext();
        recyclerView.setAdapter(new TypeAdapter(arrayList, this, context));
        return rootView;
    }

    @Override
    public void onTitle(String str) {
        if (this.listener == null) {
            // The fallback is stored in the field, so later picks skip this lookup.
            this.listener = AppSettings.frameTypeListener;
        }
        this.listener.onTitle(str);
    }
}
