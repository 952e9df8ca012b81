package app.screenshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.v.Templates;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.listener.VoidListener;
import app.gallery.ScreenshotTemplateAdapter;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class PreviewFragment extends Fragment implements VoidListener {

    /**
     * Static, so it is shared across instances and replaced on each onCreateView.
     */
    public static ScreenshotTemplateAdapter adapter = null;
    public List<Object> items = new ArrayList<>();
    public List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    public AdLoader adLoader;
    public RecyclerView recyclerView;




    public PreviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read but their values are not kept
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_screenshot, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_screenshot);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (items != null) {
            // Refilled on each view creation, so ads inserted into an earlier view are dropped
            // here, and the ads collected for it too, as the new view loads its own.
            items.clear();
            items.addAll(Templates.catalogue());
            nativeAds.clear();
        }
        adapter = new ScreenshotTemplateAdapter(requireContext(), items, this);
        recyclerView.setAdapter(adapter);

        // Without a connection no span lookup is set, so every item takes one column.
        if (AppSettings.isNetworkConnected(requireContext())) {
            // Build the native ad loader and request up to 10 ads
            Context context = requireContext();
            String adUnitId = getString(R.string.native_id_admob);
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = this::onNativeAdLoaded;
            NativeAdListener adListener = new NativeAdListener(this);
            adLoader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(adLoadedListener).withAdListener(adListener).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAds(adRequest, 10);
            gridLayoutManager.setSpanSizeLookup(new ScreenshotSpanSizeLookup(this));
        }

        view.findViewById(R.id.btn_create_own_screenshot).setOnClickListener(view1 -> startActivity(new Intent(requireContext(), MainActivity.class)));
        return view;
    }


    /**
     * Called once per loaded ad. Ads are collected, and insertion waits until the loading check
     * returns false, the same check NativeAdListener makes.
     */
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        nativeAds.add(nativeAd);

        boolean loading;
        loading = adLoader.isLoading();
        if (!loading) {
            insertAds();
        }
    }

    public final void insertAds() {

        // With no ads there is nothing to space out, and the division below would divide by zero.
        // With fewer than 12 items there is no index 12 to place the first ad at.
        if (nativeAds.size() <= 0 || items.size() < 12) {
            return;
        }

        // The first ad goes at index 12 and the rest are spaced evenly behind it. For example, 42
        // items and 3 ads give offset 10 and inserts at 12, 22 and 32, each shifting later items
        // by one.
        int offset = (items.size() - 12) / nativeAds.size();
        int index = 12;

        for (UnifiedNativeAd ad : nativeAds) {
            items.add(index, ad);
            index = index + offset;
        }
        // Inserts shift positions, so the whole list is refreshed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onEvent() {
        startActivity(new Intent(requireContext(), MainActivity.class));
    }


}
