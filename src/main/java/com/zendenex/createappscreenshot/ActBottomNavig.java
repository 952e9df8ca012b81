/*
 * Hosts the main screen: a curved bottom bar with three tabs that swap fragments in one container,
 * a button that starts a one-item in-app purchase, and an exit dialog that can show a native ad.
 * The tab buttons recolour the three icons and call showTab, which records selectedTab, reshapes
 * the bar's curve around the chosen third and replaces the fragment. The purchase path runs
 * toSupport, connectBilling and launchSupportPurchase; handleSupportPurchases takes a SKU query
 * result and launches the billing flow, and the outcome comes back through onPurchasesUpdated.
 * billingReady and billingClient are shared across these steps, and in this class the loading
 * dialog opened by toSupport is closed only by dismissLoadingDialog, called after a matching
 * product launches the flow.
 */
package com.zendenex.createappscreenshot;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.zendenex.createappscreenshot.widget.CurvedBottomNavigationView;

import app.editor.BottomNavItemListener;
import app.editor.ClearCacheListener;
import app.editor.NavigDismissListener;
import app.screenshot.model.LoadingDialog;
import app.screenshot.CardEditorFragment;
import app.screenshot.FavoriteFragment;
import app.screenshot.PreviewFragment;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own PurchasesUpdatedListener, so every BillingClient built in connectBilling reports
 * purchase results to onPurchasesUpdated here.
 */
public class ActBottomNavig extends AppCompatActivity implements PurchasesUpdatedListener {
    public CurvedBottomNavigationView bottomNavigationView;
    /**
     * Tab index: 0 is favorites, 1 is the preview shown at start, 2 is the card editor; it starts
     * at 1 to match the PreviewFragment committed in onCreate.
     */
    public int selectedTab = 1;
    public BillingClient billingClient;
    /**
     * The single in-app product id used for querying, launching and recognising the support
     * purchase.
     */
    public String supportSku = "sku.item_support";
    /**
     * Has two meanings: set after a successful setup, and also set by toSupport before
     * reconnecting so that the next successful setup launches the purchase at once.
     */
    public boolean billingReady = false;
    /**
     * Replaced by a new dialog on each online toSupport call; dismissLoadingDialog null-checks it
     * because it stays null until the first such call.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_bottom_navig);

        // Billing is connected only when online; offline, billingClient stays null until toSupport
        // reconnects.
        if (AppSettings.isNetworkConnected(this))
            connectBilling();


        int statusBarColor = Color.parseColor("#1c1c1c");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            if (window != null) {
                // Drawing system bar backgrounds and clearing the translucent flag are needed for
                // setStatusBarColor to take effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(statusBarColor);
            }
        }

        TextView buyCoffeeText = findViewById(R.id.text_buy_coffe);

        // Renders as a black "Buy", the app name in grey, then a line break before a black "a
        // coffee".
        String buyCoffeeHtml = "<font color='black'>Buy </font>" +
                "<font color='#777777'>CreateScreenshot<br></font>" +
                "<font color='black'>a coffee</font>";
        buyCoffeeText.setText(Html.fromHtml(buyCoffeeHtml), TextView.BufferType.SPANNABLE);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;

        // Screens 800 px wide or more get a fixed 30 sp; narrower ones scale 20 by width/768, e.g.
        // 720 px gives 0.9375 and 18.75 sp, since setTextSize(float) uses sp units.
        if (screenWidth >= 800) {
            buyCoffeeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

        } else {
            float ratioWidth = screenWidth / 768.0f;
            buyCoffeeText.setTextSize(20 * (ratioWidth));
        }

        // The preview tab is shown at start without going through showTab, so the bar keeps
        // whatever curve it computes for itself.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, new PreviewFragment());
        transaction.commit();

        bottomNavigationView = findViewById(R.id.bottomNavigation);

        ImageView screenshotIcon = findViewById(R.id.screenshot_icone);
        final int selected;
        final int normal;

        // Both branches read the same two colour resources; below API 23 they go through
        // ContextCompat, otherwise through ResourcesCompat with no theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            selected = ContextCompat.getColor(this, R.color.select_color_btm_view);
            normal = ContextCompat.getColor(this, R.color.normal_color_btm_view);

        } else {
            selected = ResourcesCompat.getColor(getResources(), R.color.select_color_btm_view, null);
            normal = ResourcesCompat.getColor(getResources(), R.color.normal_color_btm_view, null);
        }

        // Matches the initial tab 1: the screenshot icon is highlighted and the other two are
        // dimmed.
        screenshotIcon.setColorFilter(selected);
        ((ImageView) findViewById(R.id.gallery_icone)).setColorFilter(normal);
        ((ImageView) findViewById(R.id.favorite_icone)).setColorFilter(normal);
    }

    public void setScreenshot(View view) {
        // highlight the selected icon and change fragment
        final int selected;
        final int normal;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            selected = ContextCompat.getColor(this, R.color.select_color_btm_view);
            normal = ContextCompat.getColor(this, R.color.normal_color_btm_view);

        } else {
            selected = ResourcesCompat.getColor(getResources(), R.color.select_color_btm_view, null);
            normal = ResourcesCompat.getColor(getResources(), R.color.normal_color_btm_view, null);
        }

        ((ImageView) findViewById(R.id.screenshot_icone)).setColorFilter(selected);
        ((ImageView) findViewById(R.id.gallery_icone)).setColorFilter(normal);
        ((ImageView) findViewById(R.id.favorite_icone)).setColorFilter(normal);

        // Icons are recoloured on every tap, but the fragment is replaced only when another tab
        // was selected, so repeat taps keep the current fragment.
        if (selectedTab != 1) {
            showTab(1);
        }
    }

    /**
     * Despite its name this tab highlights the gallery icon and shows tab 2, the
     * CardEditorFragment.
     */
    public void setSaved(View view) {
        // highlight the selected icon and change fragment
        final int selected;
        final int normal;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            selected = ContextCompat.getColor(this, R.color.select_color_btm_view);
            normal = ContextCompat.getColor(this, R.color.normal_color_btm_view);

        } else {
            selected = ResourcesCompat.getColor(getResources(), R.color.select_color_btm_view, null);
            normal = ResourcesCompat.getColor(getResources(), R.color.normal_color_btm_view, null);
        }

        ((ImageView) findViewById(R.id.gallery_icone)).setColorFilter(selected);
        ((ImageView) findViewById(R.id.screenshot_icone)).setColorFilter(normal);
        ((ImageView) findViewById(R.id.favorite_icone)).setColorFilter(normal);

        if (selectedTab != 2) {
            showTab(2);
        }

    }

    /**
     * Favorites maps to tab 0, the leftmost third of the bar.
     */
    public void setFavorite(View view) {
        // highlight the selected icon and change fragment
        final int selected;
        final int normal;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            selected = ContextCompat.getColor(this, R.color.select_color_btm_view);
            normal = ContextCompat.getColor(this, R.color.normal_color_btm_view);

        } else {
            selected = ResourcesCompat.getColor(getResources(), R.color.select_color_btm_view, null);
            normal = ResourcesCompat.getColor(getResources(), R.color.normal_color_btm_view, null);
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
     * Updates selectedTab first, then moves the bar's curve and commits a fresh fragment; an index
     * other than 0, 1 or 2 leaves fragment null and it is still passed to replace.
     */
    public final void showTab(int tabIndex) {

        selectedTab = tabIndex;
        Fragment fragment = null;
        switch (tabIndex) {
            case 0:
                fragment = new FavoriteFragment();
                // update bottomNavigationView Point position

                bottomNavigationView.leftEdgePoint.set(0, 0);
                bottomNavigationView.peakPoint.set(bottomNavigationView.viewWidth / 3 / 2,
                        bottomNavigationView.curveDepth + bottomNavigationView.curveDepth / 4);
                // Both fields now refer to the same point object, so the dip has a single bottom
                // point and any later set on one moves the other.
                bottomNavigationView.peakEndPoint = bottomNavigationView.peakPoint;
                bottomNavigationView.rightEdgePoint.set(bottomNavigationView.viewWidth / 3, 0);

                bottomNavigationView.leftEdgeControl.set(bottomNavigationView.leftEdgePoint.x + (1 * bottomNavigationView.curveDepth) +
                        bottomNavigationView.curveDepth / 4, bottomNavigationView.leftEdgePoint.y);
                bottomNavigationView.peakLeftControl.set(bottomNavigationView.peakPoint.x - (2 * bottomNavigationView.curveDepth) +
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakPoint.y);

                bottomNavigationView.peakRightControl.set(bottomNavigationView.peakEndPoint.x + (2 * bottomNavigationView.curveDepth) -
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakEndPoint.y);
                bottomNavigationView.rightEdgeControl.set(bottomNavigationView.rightEdgePoint.x - (1 * bottomNavigationView.curveDepth) -
                        bottomNavigationView.curveDepth / 4, bottomNavigationView.rightEdgePoint.y);

                // The points are changed directly on the view, so invalidate is needed to redraw
                // the new curve.
                bottomNavigationView.invalidate();
                break;
            case 1:
                fragment = new PreviewFragment();
                // The middle tab relies on the view's own curve computation rather than setting
                // points here.
                bottomNavigationView.computeCurvePoints();
                break;
            case 2:
                fragment = new CardEditorFragment();
                // Curve for the right third; with viewWidth 900 and curveDepth 40 the left edge is
                // (600,0), the peak (750,50), the right edge (940,0), one curveDepth past the view
                // width, edge controls (650,0) and (890,0), peak controls (710,50) and (790,50).
                bottomNavigationView.leftEdgePoint.set(bottomNavigationView.viewWidth - bottomNavigationView.viewWidth / 3, 0);
                bottomNavigationView.peakPoint.set((bottomNavigationView.viewWidth + bottomNavigationView.viewWidth - bottomNavigationView.viewWidth / 3) / 2,
                        bottomNavigationView.curveDepth + bottomNavigationView.curveDepth / 4);
                bottomNavigationView.peakEndPoint = bottomNavigationView.peakPoint;
                bottomNavigationView.rightEdgePoint.set(bottomNavigationView.viewWidth + bottomNavigationView.curveDepth, 0);

                bottomNavigationView.leftEdgeControl.set(bottomNavigationView.leftEdgePoint.x + (1 * bottomNavigationView.curveDepth) +
                        bottomNavigationView.curveDepth / 4, bottomNavigationView.leftEdgePoint.y);
                bottomNavigationView.peakLeftControl.set(bottomNavigationView.peakPoint.x - (2 * bottomNavigationView.curveDepth) +
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakPoint.y);

                bottomNavigationView.peakRightControl.set(bottomNavigationView.peakEndPoint.x + (2 * bottomNavigationView.curveDepth) -
                        (1 * bottomNavigationView.curveDepth), bottomNavigationView.peakEndPoint.y);
                bottomNavigationView.rightEdgeControl.set(bottomNavigationView.rightEdgePoint.x - (1 * bottomNavigationView.curveDepth) -
                        bottomNavigationView.curveDepth / 4, bottomNavigationView.rightEdgePoint.y);

                bottomNavigationView.invalidate();
                break;
        }

        // A new fragment instance is committed on each call, so the previous tab's fragment is not
        // reused.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * Offline, only a snackbar is shown; online, a loading dialog stays up while billing connects
     * and the product is queried.
     */
    public void toSupport(View view) {
        if (!AppSettings.isNetworkConnected(this)) {
            Snackbar mSnackbar = Snackbar.make((LinearLayout) findViewById(R.id.rootLayout),
                    "Sorry you're offline open connection and try again :)", Snackbar.LENGTH_LONG);
            mSnackbar.show();
        } else {
            loadingDialog = new LoadingDialog(getApplicationContext(), this);
            // Non-cancelable, so the user cannot dismiss it while the query is pending.
            loadingDialog.dialog.setCancelable(false);
            loadingDialog.show();
            // With a ready client the query starts at once; otherwise billingReady is set first so
            // connectBilling's setup callback launches the purchase when it succeeds.
            if (billingReady && billingClient != null) {
                launchSupportPurchase(supportSku);
            } else {
                billingReady = true;
                connectBilling();
            }

        }
    }

    /**
     * Hides the dialog only while it is showing, and any exception while hiding is printed rather
     * than thrown.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.dialog.isShowing())
                loadingDialog.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new client and replaces the field, so only the newest client is ended in
     * onDestroy.
     */
    public final void connectBilling() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On success, launches the purchase only if a request is already pending from
                // toSupport, then marks billing ready; failed setups leave billingReady unchanged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (billingReady)
                        launchSupportPurchase(supportSku);
                    billingReady = true;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };

        billingClient.startConnection(listener);
    }

    @Override
    public void onBackPressed() {

        // Builds the exit confirmation dialog instead of leaving at once; the system back action
        // does not finish the activity here.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.dialog_exit_app, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Back presses and outside touches do not close it, so the two buttons decide what happens
        // next.
        dialog.setCancelable(false);
        view.startAnimation(
                AnimationUtils.loadAnimation(this,
                        R.anim.slide_left_to_right));

        // Online, the ad card stays hidden behind the progress layout until an ad arrives;
        // offline, both are hidden so only the buttons remain.
        if (AppSettings.isNetworkConnected(this)) {

            UnifiedNativeAdView adView = view.findViewById(R.id.ad_view);
            LinearLayout progressLayout = dialog.findViewById(R.id.progress_layout_pub);
            CardView nativeAdCard = view.findViewById(R.id.cardview_native_ad);

            String adUnitId = getString(R.string.native_id_admob);

            // When the ad loads, populateNativeAd fills the views found here and swaps the
            // progress layout for the card.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener = ad -> populateNativeAd(progressLayout, adView, nativeAdCard, ad);
            AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(adLoadedListener).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            LinearLayout progressLayout = dialog.findViewById(R.id.progress_layout_pub);
            CardView cardView = view.findViewById(R.id.cardview_native_ad);

            cardView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
        }

        Button continueButton = dialog.findViewById(R.id.btn_continue);
        Button leaveButton = dialog.findViewById(R.id.btn_leave);
        // One animation is shared by both buttons; each click sets its own listener before
        // starting it, so the last button pressed decides which listener gets its callbacks.
        final Animation animation = AnimationUtils.loadAnimation(
                this, R.anim.right_to_end);
        continueButton.setOnClickListener(v -> {
            // continue work
            animation.setAnimationListener(new NavigDismissListener(this, dialog));
            view.startAnimation(animation);
        });
        leaveButton.setOnClickListener(v -> {
            // Leave
            animation.setAnimationListener(new ClearCacheListener(this, dialog));
            view.startAnimation(animation);
        });
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // billingClient is null when the activity was created offline and toSupport was never used
        // online.
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Needs a non-null billingClient; the id is wrapped in a one-item list and queried as an
     * in-app product, with BottomNavItemListener, given this activity and the id, as the async
     * callback.
     */
    public final void launchSupportPurchase(String sku) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(sku);

        ArrayList<String> skuList = new ArrayList<>(arrayList);
        BottomNavItemListener navItemListener = new BottomNavItemListener(this, sku);
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build(), navItemListener);
    }

    /**
     * Launches the billing flow for the first entry whose id equals sku, then hides the loading
     * dialog and returns.
     */
    public void handleSupportPurchases(String sku, BillingResult billingResult, List<SkuDetails> list) {
        // A failed or empty-handed query starts another query for supportSku rather than for the
        // sku argument.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            launchSupportPurchase(supportSku);
        } else {
            // If the list holds no matching id, nothing is launched and the loading dialog stays
            // up.
            for (SkuDetails purchase : list) {
                String mSku = purchase.getSku();
                if (sku.equals(mSku)) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(purchase);
                    int responseCode = billingClient.launchBillingFlow(this, builder.build()).getResponseCode();
                    // The dialog is hidden right after the flow is launched, whatever response
                    // code the launch returned.
                    dismissLoadingDialog();
                    return;
                }
            }
        }
    }

    /**
     * Receives results from every flow launched on a client built by connectBilling.
     */
    @Override
    public void onPurchasesUpdated(BillingResult updatePurchaseResult, List<Purchase> purchases) {
        int responseCode = updatePurchaseResult.getResponseCode();
        // One thank-you snackbar is shown for each returned purchase whose id matches supportSku;
        // other ids are ignored.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                String mSku = purchase.getSku();
                if (mSku.equals(supportSku)) {
                    Snackbar mSnackbar = Snackbar.make((LinearLayout) findViewById(R.id.rootLayout),
                            "Thanks for your support :)", Snackbar.LENGTH_LONG);
                    mSnackbar.show();
                }
            }
        } else {
            // Failures are only logged; an already-owned item logs the same message as any other
            // code.
            if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.d("TAG", "User Canceled" + updatePurchaseResult.getResponseCode());
            } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                Log.d("TAG", "Other code" + updatePurchaseResult.getResponseCode());
            } else {
                Log.d("TAG", "Other code" + updatePurchaseResult.getResponseCode());
            }
        }
    }

    /**
     * Fills the ad layout in a fixed order: hide the progress layout, register each child view
     * with the ad view, set texts and images, attach the ad, then show the card.
     */
    public void populateNativeAd(LinearLayout progressLayout, UnifiedNativeAdView adView,
                                 CardView cardView, UnifiedNativeAd unifiedNativeAd) {

        progressLayout.setVisibility(View.GONE);

        // The child views are registered before setNativeAd so the ad view knows which views make
        // up the ad.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        NativeAd.Image icon = unifiedNativeAd.getIcon();

        // A missing icon is set to GONE and frees its space, while the missing fields below are
        // set to INVISIBLE and keep theirs.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attaching the ad comes last, after all registered views hold their content.
        adView.setNativeAd(unifiedNativeAd);

        // The card stays hidden from the dialog's layout until this point, so a partly filled ad
        // is never shown.
        cardView.setVisibility(View.VISIBLE);
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
