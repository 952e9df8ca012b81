/*
 * Shows the catalogue templates marked as favourites in a three-column grid, or a no-favourites
 * layout when there are none. onCreateView creates the preference store and sets up the grid.
 * onResume runs after it and rebuilds the favourites list and a fresh adapter on each resume. The
 * fragment is handed to the adapter twice, as both listener types, and its onEvent opens
 * MainActivity.
 */
package app.screenshot;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.v.Templates;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;

import app.helpers.FavoritePrefs;
import app.listener.FavoriteListHost;
import app.listener.VoidListener;
import app.gallery.ScreenshotTemplateAdapter;
import app.screenshot.model.TextLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FavoriteFragment extends Fragment implements FavoriteListHost, VoidListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public LinearLayout mNoItemLayout;
    /**
     * Static and replaced on each onCreateView, so every instance shares the last store created.
     */
    public static FavoritePrefs favoriteStore;
    /**
     * Static and rebuilt on each resume; it holds the favourites in reverse catalogue order.
     */
    public static List<TextLayer> favoriteScreenshots;


    public ScreenshotTemplateAdapter adapter = null;
    /**
     * Held for the adapter; it is cleared and refilled with the favourites whenever some exist.
     */
    public List<Object> items = new ArrayList<>();
    public RecyclerView recyclerView;


    // Required empty public constructor
    public FavoriteFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read but their values are not kept
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fravorite, container, false);
        mNoItemLayout = rootView.findViewById(R.id.layoutNoFavorite);
        favoriteStore = new FavoritePrefs(requireContext());
        recyclerView = rootView.findViewById(R.id.recycler_view_screenshot);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        return rootView;
    }

    @Override
    public void onEvent() {
        startActivity(new Intent(requireContext(), MainActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        favoriteScreenshots = new ArrayList<>();
        List<TextLayer> tmpScreenshots = Templates.catalogue();
        for (int i = 0; i < tmpScreenshots.size(); i++) {
            // The key is built from the catalogue index, so index 12 is checked as mFav_012;
            // moving a template in the catalogue changes which key it uses.
            if (favoriteStore.isFavorite("mFav_0" + i)) {
                favoriteScreenshots.add(tmpScreenshots.get(i));
            }
        }

        // The catalogue was walked in index order, so reversing puts the highest index first.
        Collections.reverse(favoriteScreenshots);
        if (favoriteScreenshots.size() > 0) {
            mNoItemLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            items.clear();
            items.addAll(favoriteScreenshots);
            // A new adapter is made on each resume, with this fragment passed as both listeners.
            adapter = new ScreenshotTemplateAdapter(requireContext(), items, this, this);
            recyclerView.setAdapter(adapter);
        } else {
            // With no favourites, the earlier adapter and items stay attached, but the grid is
            // hidden.
            recyclerView.setVisibility(View.GONE);
            mNoItemLayout.setVisibility(View.VISIBLE);
        }
    }
}
