package app.screenshot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.v.z;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;

import d.e.b.a.a.u.k;
import d.e.b.a.e.a.cb;
import d.e.b.a.e.a.f5;
import d.e.b.a.e.a.fl2;
import d.e.b.a.e.a.gk2;
import d.e.b.a.e.a.il2;
import d.e.b.a.e.a.nn2;
import d.e.b.a.e.a.ok2;
import d.e.b.a.e.a.tl2;
import d.e.b.a.e.a.zk2;
import app.listener.VoidListener;
import app.gallery.ScreenshotAdapter2;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class PreviewFragment extends Fragment implements VoidListener {

    /**
     * Static, so it is shared across instances and replaced on each onCreateView.
     */
    public static ScreenshotAdapter2 adapter = null;
    public List<Object> items = new ArrayList<>();
    public List<k> nativeAds = new ArrayList<>();
    public d.e.b.a.a.d_2 adLoader;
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(q(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (items != null) {
            // Refilled on each view creation, so ads inserted into an earlier view are dropped
            // here.
            items.clear();
            items.addAll(z.G());
        }
        adapter = new ScreenshotAdapter2(q(), items, this);
        recyclerView.setAdapter(adapter);

        // Without a connection no span lookup is set, so every item takes one column.
        if (AppSettings.isNetworkConnected(q())) {
            // Build the native ad loader and request up to 10 ads
            Context context = q();
            String adUnitId = getString(R.string.native_id_admob);
            d.e.b.a.b.j.j.f(context, "context cannot be null");
            zk2 adClient = il2.j.b;
            cb adapterCreator = new cb();
            tl2 loaderBuilder = (tl2) new fl2(adClient, context, adUnitId, adapterCreator).b(context, false);
            k.a adLoadedListener = this::onNativeAdLoaded;
            try {
                loaderBuilder.A1(new f5(adLoadedListener));
            } catch (RemoteException e) {
                z.b3("Failed to add google native ad listener", e);
            }
            NativeAdListener adListener = new NativeAdListener(this);
            try {
                loaderBuilder.h2(new gk2(adListener));
            } catch (RemoteException e) {
                z.b3("Failed to set AdListener.", e);
            }
            d.e.b.a.a.d_2 loader;
            try {
                loader = new d.e.b.a.a.d_2(context, loaderBuilder.M3());
            } catch (RemoteException e) {
                z.X2("Failed to build AdLoader.", e);
                loader = null;
            }
            adLoader = loader;
            d.e.b.a.a.e_2 adRequest = new d.e.b.a.a.e_2.a().a();
            nn2 requestParcel = adRequest.a;
            try {
                loader.b.E5(ok2.a(loader.a, requestParcel), 10);
            } catch (RemoteException e) {
                z.X2("Failed to load ads.", e);
            }
            gridLayoutManager.setSpanSizeLookup(new ScreenshotSpanSizeLookup(this));
        }

        view.findViewById(R.id.btn_create_own_screenshot).setOnClickListener(view1 -> startActivity(new Intent(q(), MainActivity.class)));
        return view;
    }


    /**
     * Called once per loaded ad. Ads are collected, and insertion waits until the loading check
     * returns false, the same check NativeAdListener makes.
     */
    public void onNativeAdLoaded(k nativeAd) {
        nativeAds.add(nativeAd);

        boolean loading;
        try {
            loading = adLoader.b.w();
        } catch (RemoteException e) {
            z.b3("Failed to check if ad is loading.", e);
            loading = false;
        }
        if (!loading) {
            insertAds();
        }
    }

    public final void insertAds() {

        // With no ads there is nothing to space out, and the division below would divide by zero.
        if (nativeAds.size() <= 0) {
            return;
        }

        // The first ad goes at index 12 and the rest are spaced evenly behind it. For example, 42
        // items and 3 ads give offset 10 and inserts at 12, 22 and 32, each shifting later items
        // by one. This needs at least 12 items.
        int offset = (items.size() - 12) / nativeAds.size();
        int index = 12;

        for (k ad : nativeAds) {
            items.add(index, ad);
            index = index + offset;
        }
        // Inserts shift positions, so the whole list is refreshed.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onEvent() {
        startActivity(new Intent(q(), MainActivity.class));
    }


}
