package com.zendenex.createappscreenshot;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import c.b.k.h;
import c.l.d.a0;
import c.v.z;

import com.appcoins.migrator.BillingUtils;
import com.appcoins.sdk.billing.WalletBinderUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.zendenex.createappscreenshot.widget.CurvedBottomNavigationView;

import app.editor.BottomNavItemListener;
import app.editor.ClearCacheListener;
import app.editor.NavigDismissListener;
import app.screenshot.model.LoadingDialog;
import app.editor.fragment.CardEditorFragment;
import app.editor.fragment.FavoriteFragment;
import app.editor.fragment.PreviewFragment;
import app.settings.AppSettings;

import d.a.a.a.c_2;
import d.a.a.a.d_2;
import d.a.a.a.e_2;
import d.a.a.a.f_2;
import d.a.a.a.g;
import d.a.a.a.r;
import d.a.a.a.t;
import d.a.a.a.v;
import d.a.a.a.x;
import d.e.b.a.a.u.k;
import d.e.b.a.e.a.cb;
import d.e.b.a.e.a.f5;
import d.e.b.a.e.a.fl2;
import d.e.b.a.e.a.il2;
import d.e.b.a.e.a.tl2;
import d.e.b.a.e.a.u2;
import d.e.b.a.e.a.v4;
import d.e.b.a.e.a.zk2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class ActBottomNavig extends h implements g {
    public CurvedBottomNavigationView bottomNavigationView;
    public int selectedTab = 1;
    public d.a.a.a.a billingClient;
    public String supportSku = "sku.item_support";
    public boolean billingReady = false;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_bottom_navig);

        if (AppSettings.isNetworkConnected(this))
            connectBilling();


        int myColor = Color.parseColor("#1c1c1c");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(myColor);
            }
        }
        int currentapiVersion = Build.VERSION.SDK_INT;

        TextView btnBuyCoffe = findViewById(R.id.text_buy_coffe);

        String coffeText = "<font color='black'>Buy </font>" +
                "<font color='#777777'>CreateScreenshot<br></font>" +
                "<font color='black'>a coffee</font>";
        btnBuyCoffe.setText(Html.fromHtml(coffeText), TextView.BufferType.SPANNABLE);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int ScreenWidth = metric.widthPixels;

        // Screens 800 px wide or wider get a fixed 30 sp label. Narrower screens scale 20 in
        // proportion to a 768 px reference width. For example, 480 px gives 480 / 768 × 20 = 12.5
        // in the default unit.
        if (ScreenWidth >= 800) {
            btnBuyCoffe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

        } else {
            float ratioWidth = ScreenWidth / 768.0f;
            btnBuyCoffe.setTextSize(20 * (ratioWidth));
        }

        // The Preview tab is shown on start-up, which matches the initial value selectedTab = 1
        // and the highlighted screenshot icon.
        c.l.d.r fragmentManager = t();
        a0 transaction = new c.l.d.a(fragmentManager);
        transaction.g(R.id.container, new PreviewFragment());
        transaction.c();

        bottomNavigationView = (CurvedBottomNavigationView) findViewById(R.id.bottomNavigation);

        ImageView mScreenshotIcon = (ImageView) findViewById(R.id.screenshot_icone);
        final int selected;
        final int normal;

        // Below API 23 the colour is resolved through the compat helper. From API 23 on it goes
        // through the Resources overload that takes a theme (null here). setSaved and setFavorite
        // use the same resolution.
        if (currentapiVersion < 23) {
            selected = c.h.e.a.b(this, R.color.select_color_btm_view);
            normal = c.h.e.a.b(this, R.color.normal_color_btm_view);

        } else {
            selected = b.a.a.b.a.y(getResources(), R.color.select_color_btm_view, null);
            normal = b.a.a.b.a.y(getResources(), R.color.normal_color_btm_view, null);
        }

        mScreenshotIcon.setColorFilter(selected);
        ((ImageView) findViewById(R.id.gallery_icone)).setColorFilter(normal);
        ((ImageView) findViewById(R.id.favorite_icone)).setColorFilter(normal);
    }

    public void setScreenshot(View view) {
        // highlight the selected icon and change fragment
        int currentapiVersion = Build.VERSION.SDK_INT;
        final int selected;
        final int normal;

        if (currentapiVersion < 23) {
            selected = c.h.e.a.b(this, R.color.select_color_btm_view);
            normal = c.h.e.a.b(this, R.color.normal_color_btm_view);

        } else {
            selected = b.a.a.b.a.y(getResources(), R.color.select_color_btm_view, null);
            normal = b.a.a.b.a.y(getResources(), R.color.normal_color_btm_view, null);
        }

        ((ImageView) findViewById(R.id.screenshot_icone)).setColorFilter(selected);
        ((ImageView) findViewById(R.id.gallery_icone)).setColorFilter(normal);
        ((ImageView) findViewById(R.id.favorite_icone)).setColorFilter(normal);

        // The fragment is replaced only when the tab actually changes, so tapping the tab that is
        // already selected does nothing but recolour the icons.
        if (selectedTab != 1) {
            showTab(1);
        }
    }

    public void setSaved(View view) {
        // highlight the selected icon and change fragment
        int currentapiVersion = Build.VERSION.SDK_INT;
        final int selected;
        final int normal;

        if (currentapiVersion < 23) {
            selected = c.h.e.a.b(this, R.color.select_color_btm_view);
            normal = c.h.e.a.b(this, R.color.normal_color_btm_view);

        } else {
            selected = b.a.a.b.a.y(getResources(), R.color.select_color_btm_view, null);
            normal = b.a.a.b.a.y(getResources(), R.color.normal_color_btm_view, null);
        }

        ((ImageView) findViewById(R.id.gallery_icone)).setColorFilter(selected);
        ((ImageView) findViewById(R.id.screenshot_icone)).setColorFilter(normal);
        ((ImageView) findViewById(R.id.favorite_icone)).setColorFilter(normal);

        if (selectedTab != 2) {
            showTab(2);
        }

    }

    public void setFavorite(View view) {
        // highlight the selected icon and change fragment
        int currentapiVersion = Build.VERSION.SDK_INT;
        final int selected;
        final int normal;

        if (currentapiVersion < 23) {
            selected = c.h.e.a.b(this, R.color.select_color_btm_view);
            normal = c.h.e.a.b(this, R.color.normal_color_btm_view);

        } else {
            selected = b.a.a.b.a.y(getResources(), R.color.select_color_btm_view, null);
            normal = b.a.a.b.a.y(getResources(), R.color.normal_color_btm_view, null);
        }

        ((ImageView) findViewById(R.id.favorite_icone)).setColorFilter(selected);
        ((ImageView) findViewById(R.id.screenshot_icone)).setColorFilter(normal);
        ((ImageView) findViewById(R.id.gallery_icone)).setColorFilter(normal);

        if (selectedTab != 0) {
            showTab(0);
        }
    }


    public void startSettingsAct(View view) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    /**
     * This switches the fragment and moves the curve of the custom navigation bar. Tab 0 is
     * Favorite (left third), 1 is Preview (centre, which uses the view's own computeCurvePoints),
     * and 2 is CardEditor (right third). Any other index leaves the fragment null.
     */
    public final void showTab(int tabIndex) {

        selectedTab = tabIndex;
        Fragment fragment = null;
        switch (tabIndex) {
            case 0:
                fragment = new FavoriteFragment();
                // update bottomNavigationView Point position

                bottomNavigationView.leftEdgePoint.set(0, 0);
                // The peak sits at the middle of the left third, at a depth of curveDepth × 1.25.
                // For example, with viewWidth 900 and curveDepth 80, the peak is at (150, 100) and
                // the right edge at (300, 0).
                bottomNavigationView.peakPoint.set(bottomNavigationView.viewWidth / 3 / 2,
                        bottomNavigationView.curveDepth + (int) (bottomNavigationView.curveDepth / 4));
                // The end point refers to the same Point object as the peak, not a copy. Any later
                // change to peakPoint also moves peakEndPoint.
                bottomNavigationView.peakEndPoint = bottomNavigationView.peakPoint;
                bottomNavigationView.rightEdgePoint.set(bottomNavigationView.viewWidth / 3, 0);

                bottomNavigationView.leftEdgeControl.set(bottomNavigationView.leftEdgePoint.x + (1 * bottomNavigationView.curveDepth) +
                        (int) (bottomNavigationView.curveDepth / 4), bottomNavigationView.leftEdgePoint.y);
                // The offset works out to minus 1 × curveDepth, so each control point sits
                // curveDepth to the side of the peak, at the same height.
                bottomNavigationView.peakLeftControl.set(bottomNavigationView.peakPoint.x - (2 * bottomNavigationView.curveDepth) +
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakPoint.y);

                bottomNavigationView.peakRightControl.set(bottomNavigationView.peakEndPoint.x + (2 * bottomNavigationView.curveDepth) -
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakEndPoint.y);
                bottomNavigationView.rightEdgeControl.set(bottomNavigationView.rightEdgePoint.x - (1 * bottomNavigationView.curveDepth) -
                        (int) (bottomNavigationView.curveDepth / 4), bottomNavigationView.rightEdgePoint.y);

                bottomNavigationView.invalidate();
                break;
            case 1:
                fragment = new PreviewFragment();
                bottomNavigationView.computeCurvePoints();
                break;
            case 2:
                fragment = new CardEditorFragment();
                // For the right tab, the curve runs from the start of the last third to curveDepth
                // past the view's width. For example, with viewWidth 900 and curveDepth 80, it
                // runs from 600 to 980, with the peak at (750, 100).
                bottomNavigationView.leftEdgePoint.set(bottomNavigationView.viewWidth - bottomNavigationView.viewWidth / 3, 0);
                bottomNavigationView.peakPoint.set((bottomNavigationView.viewWidth + bottomNavigationView.viewWidth - bottomNavigationView.viewWidth / 3) / 2,
                        bottomNavigationView.curveDepth + (int) (bottomNavigationView.curveDepth / 4));
                bottomNavigationView.peakEndPoint = bottomNavigationView.peakPoint;
                bottomNavigationView.rightEdgePoint.set(bottomNavigationView.viewWidth + bottomNavigationView.curveDepth, 0);

                bottomNavigationView.leftEdgeControl.set(bottomNavigationView.leftEdgePoint.x + (1 * bottomNavigationView.curveDepth) +
                        (int) (bottomNavigationView.curveDepth / 4), bottomNavigationView.leftEdgePoint.y);
                bottomNavigationView.peakLeftControl.set(bottomNavigationView.peakPoint.x - (2 * bottomNavigationView.curveDepth) +
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakPoint.y);

                bottomNavigationView.peakRightControl.set(bottomNavigationView.peakEndPoint.x + (2 * bottomNavigationView.curveDepth) -
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakEndPoint.y);
                bottomNavigationView.rightEdgeControl.set(bottomNavigationView.rightEdgePoint.x - (1 * bottomNavigationView.curveDepth) -
                        (int) (bottomNavigationView.curveDepth / 4), bottomNavigationView.rightEdgePoint.y);

                bottomNavigationView.invalidate();
                break;
        }

        c.l.d.r fragmentManager = t();
        a0 transaction = new c.l.d.a(fragmentManager);
        transaction.g(R.id.container, fragment);
        transaction.c();
    }

    public void toSupport(View view) {
        if (!AppSettings.isNetworkConnected(this)) {
            Snackbar mSnackbar = Snackbar.g((LinearLayout) findViewById(R.id.rootLayout),
                    "Sorry you're offline open connection and try again :)", 0);
            mSnackbar.h();
        } else {
            // The loading dialog cannot be cancelled. It closes only through dismissLoadingDialog,
            // after a matching purchase flow starts.
            loadingDialog = new LoadingDialog(getApplicationContext(), this);
            loadingDialog.dialog.setCancelable(false);
            loadingDialog.show();
            // The purchase is launched directly only when a client exists and setup has finished.
            // Otherwise the purchase waits until the connection reports success.
            if (billingReady && billingClient != null) {
                launchSupportPurchase(supportSku);
            } else {
                // The flag is set to true before connecting. When the connection later reports
                // success, the listener sees it as true and opens the support purchase without a
                // second tap.
                billingReady = true;
                connectBilling();
            }

        }
    }

    /**
     * Errors raised while hiding are swallowed, so dismissing the dialog never crashes the
     * activity.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.dialog.isShowing())
                loadingDialog.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void connectBilling() {
        // A new client is created on each call, replacing any earlier one. Only the newest
        // instance is closed in onDestroy.
        billingClient = new d.a.a.a.b_2(true, this, this);
        // billingReady does two jobs. If it is already true when setup succeeds, the user is
        // waiting on the support button, so the purchase is launched right away. Either way, the
        // flag ends up true.
        c_2 listener = new c_2() {
            @Override
            public void a(e_2 billingResult) {
                if (billingResult.a == 0) {
                    if (billingReady)
                        launchSupportPurchase(supportSku);
                    billingReady = true;
                }
            }
        };

        d.a.a.a.b_2 client = (d.a.a.a.b_2) billingClient;
        if (client.b()) {
            d.e.b.a.e.e.b_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            listener.a(r.i);
            return;
        }

        // The connection state is read straight from the client: 1 means connecting and 3 means
        // closed. Either one ends the call early with a result passed to the listener. Any other
        // value falls through and starts a new bind.
        int connectionState = client.a_4;
        if (connectionState == 1) {
            d.e.b.a.e.e.b_2.g("BillingClient", "Client is already in the process of connecting to billing service.");
            listener.a(r.c);
            return;
        } else if (connectionState == 3) {
            d.e.b.a.e.e.b_2.g("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            listener.a(r.j);
            return;
        }
        // The state is marked as connecting before the receiver is registered and the service is
        // bound. A second call made during this time takes the "already connecting" branch instead
        // of binding twice.
        client.a_4 = 1;
        t broadcastManager = client.d_4;
        d.a.a.a.u receiver = broadcastManager.b;
        Context context = broadcastManager.a;
        IntentFilter intentFilter = new IntentFilter("com.appcoins.billing.PURCHASES_UPDATED");
        // This flag guards the registration, so a single receiver instance is registered only
        // once, however many times setup runs.
        if (!receiver.b) {
            context.registerReceiver(receiver.c.b, intentFilter);
            receiver.b = true;
        }
        d.e.b.a.e.e.b_2.d("BillingClient", "Starting in-app billing setup.");
        client.g = client.new a(listener, null);
        Intent intent = new Intent(BillingUtils.getBillingServiceActionProxy());
        String billingServicePackageProxy = BillingUtils.getBillingServicePackageProxy();
        intent.setPackage(billingServicePackageProxy);
        List list = BillingUtils.addNewResolveInfo(client.e.getPackageManager().queryIntentServices(intent, 0));
        if (list != null && !list.isEmpty()) {
            ServiceInfo serviceInfo = ((ResolveInfo) list.get(0)).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                // The bind is tried only when the first resolved service belongs to the expected
                // proxy package and has a class name. Any other match falls through, resets the
                // state to 0 and reports the service as unavailable.
                if (billingServicePackageProxy.equals(packageName) && serviceName != null) {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", client.b);
                    // When the bind succeeds, the listener is not called here. The outcome arrives
                    // later through the connection object stored in client.g.
                    if (WalletBinderUtil.bindService(client.e, intent2, client.g, 1)) {
                        d.e.b.a.e.e.b_2.d("BillingClient", "Service was bonded successfully.");
                        return;
                    } else {
                        d.e.b.a.e.e.b_2.g("BillingClient", "Connection to Billing service is blocked.");
                    }
                } else {
                    d.e.b.a.e.e.b_2.g("BillingClient", "The device doesn't have valid Play Store.");
                }
            }
        }
        // Every path that fails to bind ends here. The state goes back to 0 so that a later
        // connectBilling call can try again.
        client.a_4 = 0;
        d.e.b.a.e.e.b_2.d("BillingClient", "Billing service unavailable on device.");
        listener.a(r.b);
    }

    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_exit_app, null);
        dialog.setContentView(view);
        // The dialog is stretched to full width, and its height is set by the content. The
        // transparent background set next lets the inflated layout draw its own shape.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(false);
        view.startAnimation(
                AnimationUtils.loadAnimation(this,
                        R.anim.slide_left_to_right));

        // The native ad loads only when online. When offline, the ad card and its progress area
        // are hidden so the exit dialog shows just the buttons.
        if (AppSettings.isNetworkConnected(this)) {

            UnifiedNativeAdView adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
            LinearLayout progressBarLay = (LinearLayout) dialog.findViewById(R.id.progress_layout_pub);
            CardView cardView_native = (CardView) view.findViewById(R.id.cardview_native_ad);

            String adID_admob_pub = getString(R.string.native_id_admob);

            d.e.b.a.b.j.j.f(this, "context cannot be null");
            zk2 clientApi = il2.j.b;
            cb adapterCreator = new cb();
            tl2 adLoaderBuilder = (tl2) new fl2(clientApi, this, adID_admob_pub, adapterCreator).b(this, false);

            k.a adLoadedListener = ad -> populateNativeAd(progressBarLay, adView, cardView_native, ad);

            try {
                adLoaderBuilder.A1(new f5(adLoadedListener));
            } catch (RemoteException e) {
                z.b3("Failed to add google native ad listener", e);
            }

            d.e.b.a.a.d_2 adLoader = null;
            try {
                // If building the loader throws, adLoader stays null and the next call fails.
                adLoader = new d.e.b.a.a.d_2(this, adLoaderBuilder.M3());
            } catch (RemoteException e) {
                z.X2("Failed to build AdLoader.", e);
            }
            adLoader.a(new d.e.b.a.a.e_2.a().a());
        } else {
            LinearLayout progressBarLay = (LinearLayout) dialog.findViewById(R.id.progress_layout_pub);
            CardView cardView = (CardView) view.findViewById(R.id.cardview_native_ad);

            cardView.setVisibility(View.GONE);
            progressBarLay.setVisibility(View.GONE);
        }

        Button exitApp = (Button) dialog.findViewById(R.id.btn_continue);
        Button quit = (Button) dialog.findViewById(R.id.btn_leave);
        // Both buttons share one exit animation. Each click sets the listener first, so the
        // animation's end decides between staying (dismissing the dialog) and leaving (clearing
        // the cache).
        final Animation animation = AnimationUtils.loadAnimation(
                this, R.anim.right_to_end);
        exitApp.setOnClickListener(v -> {
            // continue work
            animation.setAnimationListener(new NavigDismissListener(this, dialog));
            view.startAnimation(animation);
        });
        quit.setOnClickListener(v -> {
            // Leave
            animation.setAnimationListener(new ClearCacheListener(this, dialog));
            view.startAnimation(animation);
        });
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            d.a.a.a.b_2 client = (d.a.a.a.b_2) billingClient;
            try {
                client.d_4.a();
                if (client.g != null) {
                    d.a.a.a.b_2.a connection = client.g;
                    // The connection's listener is cleared and its flag is set under its own lock.
                    // This keeps a late service callback from seeing only half of the update.
                    synchronized (connection.b) {
                        connection.d_4 = null;
                        connection.c = true;
                    }
                }
                if (client.g != null && client.f != null) {
                    d.e.b.a.e.e.b_2.d("BillingClient", "Unbinding from service.");
                    BillingUtils.unbindServiceProxyWallet(client.e, client.g);
                    client.g = null;
                }
                client.f = null;
                if (client.q != null) {
                    client.q.shutdownNow();
                    client.q = null;
                }
            } catch (Exception e) {
                String valueOf = String.valueOf(e);
                d.e.b.a.e.e.b_2.g("BillingClient", new StringBuilder(valueOf.length() + 48).append("There was an exception while ending connection: ").append(valueOf).toString());
            } finally {
                // The finally block always marks the client as closed (state 3), even if teardown
                // throws. From then on, connectBilling on this instance reports "closed" instead
                // of rebinding.
                client.a_4 = 3;
            }
        }
    }

    public final void launchSupportPurchase(String sku) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(sku);

        // The SKU list holds only the one requested SKU.
        ArrayList<String> skuList = new ArrayList<>(arrayList);
        BottomNavItemListener navItemListener = new BottomNavItemListener(this, sku);
        final d.a.a.a.b_2 client = (d.a.a.a.b_2) billingClient;
        e_2 billingResult;
        if (!client.b()) {
            billingResult = r.j;
        } else if (TextUtils.isEmpty("inapp")) {
            d.e.b.a.e.e.b_2.g("BillingClient", "Please fix the input params. SKU type can't be empty.");
            billingResult = r.f;
        } else {
            boolean clientFlag = client.o;
            v querySkuTask = new v(client, "inapp", skuList, null, navItemListener);

            // A non-null Future means the SKU query was scheduled and its result will reach
            // navItemListener, so nothing more happens here. A null Future falls through and
            // reports a result based on the connection state.
            if ((Future) client.d(querySkuTask, 30000L, new x(navItemListener)) != null) {
                return;
            }
            int i = client.a_4;
            if (i == 0 || i == 3) {
                billingResult = r.j;
            } else {
                billingResult = r.h;
            }
        }
        navItemListener.a(billingResult, null);
    }

    public void handleSupportPurchases(String sku, e_2 billingResult, List<d.a.a.a.h> list) {
        // A failed result or a null list triggers a full retry of the query. Each retry can fail
        // again and start yet another query.
        if (billingResult.a != 0 || list == null) {
            launchSupportPurchase(supportSku);
        } else {
            for (d.a.a.a.h purchase : list) {
                String mSku = purchase.b();
                String purchaseToken = purchase.a();
                // Only the first purchase whose SKU matches is used. The loading dialog is closed
                // only on this path.
                if (sku.equals(mSku)) {
                    d_2.a builder = d_2.a();
                    builder.b(purchase);
                    int responseCode = billingClient.a(this, builder.a()).a;
                    dismissLoadingDialog();
                    return;
                }
            }
        }
    }

    @Override
    public void H(e_2 updatePurchaseResult, List<f_2> purchases) {
        int responseCode = updatePurchaseResult.a;
        if (responseCode == 0 && purchases != null) {
            for (f_2 purchase : purchases) {
                String mSku = purchase.c.optString("productId");
                if (mSku.equals(supportSku)) {
                    Snackbar mSnackbar = Snackbar.g((LinearLayout) findViewById(R.id.rootLayout),
                            "Thanks for your support :)", 0);
                    mSnackbar.h();
                }
            }
        } else {
            // Code 1 is logged as a user cancel. Code 7 and every other code produce the same log
            // message.
            if (responseCode == 1) {
                Log.d("TAG", "User Canceled" + updatePurchaseResult.a);
            } else if (responseCode == 7) {
                Log.d("TAG", "Other code" + updatePurchaseResult.a);
            } else {
                Log.d("TAG", "Other code" + updatePurchaseResult.a);
            }
        }
    }

    public void populateNativeAd(LinearLayout progBarLay, UnifiedNativeAdView adView,
                                 CardView cardView, k unifiedNativeAd) {

        progBarLay.setVisibility(View.GONE);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.d());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.b());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.c());

        u2 icon = ((v4) unifiedNativeAd).c_4;

        // Optional parts of the ad are hidden when they are null. The icon uses GONE, while price,
        // store, rating and advertiser use INVISIBLE, so they keep their space in the layout.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.e());
        }

        if (unifiedNativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.g());
        }

        if (unifiedNativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view has been registered and filled, and the
        // card becomes visible only after that.
        adView.setNativeAd(unifiedNativeAd);

        cardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
