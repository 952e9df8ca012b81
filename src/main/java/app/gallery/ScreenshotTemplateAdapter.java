/*
 * Shows a grid of screenshot templates, each a TextLayer drawn to a bitmap, mixed with native ad
 * rows taken from the same items list. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout and onBindViewHolder renders it. Tapping a template writes every
 * one of its fields into two SharedPreferences files, resets the SHOOT_VIEW_SAVED state and then
 * either notifies actionListener or opens MainActivity. The favorite button flips a boolean in
 * FavoritePrefs. When a FavoriteListHost is set, un-favoriting also removes the row from the
 * favorites screen's lists and refreshes the preview adapter.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;

import app.helpers.AppUtils;
import app.helpers.FavoritePrefs;
import app.helpers.TemplateRenderer;
import app.adapters.NativeAdViewHolder;
import app.adapters.ScreenshotViewHolder;
import app.listener.FavoriteListHost;
import app.listener.VoidListener;
import app.screenshot.model.ColorPair;
import app.screenshot.model.IdLabel;
import app.screenshot.model.ModelData;
import app.screenshot.model.TextLayer;
import app.screenshot.model.TextStyle;
import app.settings.AppSettings;
import app.screenshot.FavoriteFragment;
import app.screenshot.PreviewFragment;

import java.util.List;

/**
 * Items are either UnifiedNativeAd or TextLayer. Every non-ad entry is cast to TextLayer, so any
 * other type fails at bind or click time.
 */
public class ScreenshotTemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<Object> items;
    /**
     * Recomputed on every template bind from the current display width, so these hold the size of
     * the last bound cell.
     */
    public int itemWidth, itemHeight;
    /**
     * Non-null only through the four-argument constructor. toggleFavorite treats a non-null value
     * as the favorites screen and casts it to FavoriteFragment.
     */
    public FavoriteListHost listener = null;
    public VoidListener actionListener = null;
    public FavoritePrefs prefs;

    /**
     * This constructor always builds prefs, so context must be non-null here.
     */
    public ScreenshotTemplateAdapter(Context context, List<Object> items, VoidListener actionListener) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
        prefs = new FavoritePrefs(context);
    }

    /**
     * prefs stays null when context is null. Binding a template row and toggling favorites both
     * dereference it, so a context is needed before the list is shown.
     */
    public ScreenshotTemplateAdapter(Context context, List<Object> items, FavoriteListHost listener, VoidListener actionListener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.actionListener = actionListener;
        if (context != null)
            prefs = new FavoritePrefs(context);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks an ad row and 0 marks a template row. onCreateViewHolder and
        // onBindViewHolder branch on the same two values.
        if (items.get(position) instanceof UnifiedNativeAd)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bound holder is excluded from reuse, so every row gets its own view instead of a
        // recycled one carrying another position's listeners.
        holder.setIsRecyclable(false);
        int viewType = getItemViewType(position);
        if (viewType != 1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int margin = (int) AppUtils.dpToPx(4, context);
            // Three cells per screen width, minus a 4 dp margin. For a 1080 px wide display and a
            // margin of 12 px, this gives 1080 / 3 - 12 = 348.
            itemWidth = (metrics.widthPixels / 3) - margin;
            float ratio = (float) 16/9;
            // Height is width times 16/9. For example, 348 × 1.777… = 618.67, which rounds to 619.
            itemHeight = Math.round(itemWidth * ratio);
            holder.itemView.getLayoutParams().width = itemWidth;
            holder.itemView.getLayoutParams().height = itemHeight;

            ScreenshotViewHolder realHolder = (ScreenshotViewHolder) holder;
            RequestBuilder<Bitmap> request = Glide.with(realHolder.screenshot).asBitmap();
            // The preview is drawn at exactly the cell size computed above, using the layer's own
            // colors pair.
            TemplateRenderer renderer = new TemplateRenderer((TextLayer) items.get(position), context, ((TextLayer) items.get(position)).colors, new Point(itemWidth, itemHeight));
            Bitmap result = null;
            try {
                result = renderer.buildPreview();
            } catch (OutOfMemoryError e) {
                result = null;
            }
            request
                    .load(result)
                    .placeholder(R.drawable.ic_image_place_holder)
                    .error(R.drawable.ic_image_place_holder)
                    .fallback(R.drawable.ic_image_place_holder)
                    .into(realHolder.screenshot);
            // The lambda captures the position passed to this bind call.
            realHolder.screenshot.setOnClickListener(v -> onItemClick(position, v));

            // The favorite key is "mFav_0" followed by the layer's templateId value, so that field
            // serves as the item's id. toggleFavorite must build the same string.
            if (prefs.isFavorite("mFav_0" + ((TextLayer) items.get(position)).templateId)){
                // addfavorite is shown for a favorite and clearfavorite otherwise; toggleFavorite
                // uses the same mapping.
                realHolder.favoriteIcon.setImageResource(R.drawable.addfavorite);
            }else{
                realHolder.favoriteIcon.setImageResource(R.drawable.clearfavorite);
            }
            realHolder.favoriteButton.setOnClickListener(v -> toggleFavorite(position, realHolder, v));
        } else {
            // Ad rows carry the ad object itself in the items list.
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            UnifiedNativeAdView adView = adHolder.adView;

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            NativeAd.Image icon = nativeAd.getIcon();

            // A missing icon uses GONE, which frees its space. The optional text fields below use
            // INVISIBLE, which keeps the layout size fixed.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called only after all asset views are filled, so the ad is linked to a fully
            // populated view.
            adView.setNativeAd(nativeAd);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the screenshot layout, matching the two values from
        // getItemViewType.
        if (viewType != 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_screenshot, parent, false);
            return new ScreenshotViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(itemView);
        }
    }

    /**
     * Copies the tapped TextLayer field by field into the MODEL_SAVED preferences and then, with
     * the same values, into LAST_MODEL_SAVED. It also marks the template state in SHOOT_VIEW_SAVED
     * and then hands control on. font and descriptionStyle are dereferenced without checks, so
     * both must be non-null.
     */
    public void onItemClick(final int position, View v) {
        final TextLayer shoot = (TextLayer) items.get(position);
        AppSettings.currentShoot = shoot;
        SharedPreferences.Editor outEditor;
        SharedPreferences pref = context.getSharedPreferences("MODEL_SAVED", Context.MODE_PRIVATE);
        outEditor = pref.edit();
        String appName = shoot.name;
        // Each apply() commits the edits made on this editor so far. The in-memory values are
        // visible at once, while the disk write happens asynchronously.
        outEditor.putString("MODEL_SAVED.TYPE", appName).apply();
        outEditor.putInt("MODEL_SAVED.IMAGE", shoot.x).apply();
        outEditor.putInt("MODEL_SAVED.TEMPLATE", shoot.y).apply();
        outEditor.putInt("MODEL_SAVED.ROTATION", shoot.rotation).apply();

        String selectedTemplate = shoot.frameType;
        outEditor.putString("MODEL_SAVED.TYPE_FRAME", selectedTemplate).apply();
        TextStyle titleTypeface = shoot.font;
        outEditor.putInt("MODEL_SAVED.TEXT_PAINT_color", titleTypeface.color).apply();
        outEditor.putInt("MODEL_SAVED.TEXT_PAINT_size", titleTypeface.fontSize).apply();
        outEditor.putString("MODEL_SAVED.TEXT_PAINT_text", titleTypeface.text).apply();
        TextStyle bodyTypeface = shoot.descriptionStyle;
        outEditor.putInt("MODEL_SAVED.SubTEXT_PAINT_color", bodyTypeface.color).apply();
        outEditor.putInt("MODEL_SAVED.SubTEXT_PAINT_size", bodyTypeface.fontSize).apply();
        outEditor.putString("MODEL_SAVED.SubTEXT_PAINT_text", bodyTypeface.text).apply();
        int background = shoot.backgroundColor;
        outEditor.putInt("MODEL_SAVED.BG", background).apply();
        ColorPair pair = shoot.gradient;
        // A null gradient leaves both strings null. putString with null removes the key, so an
        // earlier template's gradient does not linger.
        String first = null;
        String second = null;
        if (pair != null) {
            first = pair.startColor;
            second = pair.endColor;
        }
        outEditor.putString("MODEL_SAVED.GRADIENTBG_FIRST_COLOR", first).apply();
        outEditor.putString("MODEL_SAVED.GRADIENTBG_SECOND_COLOR", second).apply();
        outEditor.putInt("MODEL_SAVED.COLOR_FRAME", shoot.frameColor).apply();
        pair = shoot.frameGradient;
        String frameFirst = null;
        String frameSecond = null;
        if (pair != null) {
            frameFirst = pair.startColor;
            frameSecond = pair.endColor;
        }
        outEditor.putString("MODEL_SAVED.GRADIENTBG_FRAME_FIRST_COLOR", frameFirst).apply();
        outEditor.putString("MODEL_SAVED.GRADIENTBG_FRAME_SECOND_COLOR", frameSecond).apply();
        outEditor.putInt("MODEL_SAVED.ID", shoot.templateId).apply();
        ColorPair bitmapGradient = shoot.colors;
        String bitmapGradientFirst = null;
        String bitmapGradientSecond = null;
        if (bitmapGradient != null) {
            bitmapGradientFirst = bitmapGradient.startColor;
            bitmapGradientSecond = bitmapGradient.endColor;
        }
        outEditor.putString("MODEL_SAVED.GRADIENTBG_BITMAP_FIRST_COLOR", bitmapGradientFirst).apply();
        outEditor.putString("MODEL_SAVED.GRADIENTBG_BITMAP_SECOND_COLOR", bitmapGradientSecond).apply();

        IdLabel label = shoot.tag;

        // Without a tag, the color falls back to 0 and the type key is removed through the null
        // string.
        Integer bg_text_color=0;
        String bg_text_itemType=null;
        if (label!=null)
        {
            bg_text_color = label.color;
            bg_text_itemType = label.label;
        }
        outEditor.putInt("MODEL_SAVED.TYPE_BG_TEXT_color", bg_text_color).apply();
        outEditor.putString("MODEL_SAVED.TYPE_BG_TEXT_type", bg_text_itemType).apply();

        ModelData layerColor = shoot.layerColors;

        String sColor = null;
        if (layerColor != null) {
            List<Integer> elements = layerColor.colors;
            // Gson turns the integer list into a JSON array string. For example, colors [-1,
            // -16777216] are stored as "[-1,-16777216]".
            String json = new Gson().toJson(elements);

            outEditor.putString("MODEL_SAVED.LAYERCOLOR_color", json).apply();
            sColor = layerColor.type;
        } else {
            // Removes any layer colors saved for a previous template.
            outEditor.putString("MODEL_SAVED.LAYERCOLOR_color", null).apply();
        }
        outEditor.putString("MODEL_SAVED.LAYERCOLOR_type", sColor).apply();


        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        // Same item as shoot. The block below writes the identical field set under the
        // LAST_MODEL_SAVED key prefix in a separate file.
        final TextLayer last = (TextLayer) items.get(position);
        AppSettings.currentShoot = last;
        preferences = context.getSharedPreferences("LAST_MODEL_SAVED", Context.MODE_PRIVATE);
        editor = preferences.edit();
        String type = last.name;
        editor.putString("LAST_MODEL_SAVED.TYPE", type).apply();
        editor.putInt("LAST_MODEL_SAVED.IMAGE", last.x).apply();
        editor.putInt("LAST_MODEL_SAVED.TEMPLATE", last.y).apply();
        editor.putInt("LAST_MODEL_SAVED.ROTATION", last.rotation).apply();

        String template = last.frameType;
        editor.putString("LAST_MODEL_SAVED.TYPE_FRAME", template).apply();
        TextStyle title = last.font;
        editor.putInt("LAST_MODEL_SAVED.TEXT_PAINT_color", title.color).apply();
        editor.putInt("LAST_MODEL_SAVED.TEXT_PAINT_size", title.fontSize).apply();
        editor.putString("LAST_MODEL_SAVED.TEXT_PAINT_text", title.text).apply();
        TextStyle body = last.descriptionStyle;
        editor.putInt("LAST_MODEL_SAVED.SubTEXT_PAINT_color", body.color).apply();
        editor.putInt("LAST_MODEL_SAVED.SubTEXT_PAINT_size", body.fontSize).apply();
        editor.putString("LAST_MODEL_SAVED.SubTEXT_PAINT_text", body.text).apply();
        int bg = last.backgroundColor;
        editor.putInt("LAST_MODEL_SAVED.BG", bg).apply();
        ColorPair gradient = last.gradient;
        String bg_first = null;
        String bg_second = null;
        if (gradient != null) {
            bg_first = gradient.startColor;
            bg_second = gradient.endColor;
        }
        editor.putString("LAST_MODEL_SAVED.GRADIENTBG_FIRST_COLOR", bg_first).apply();
        editor.putString("LAST_MODEL_SAVED.GRADIENTBG_SECOND_COLOR", bg_second).apply();
        editor.putInt("LAST_MODEL_SAVED.COLOR_FRAME", last.frameColor).apply();
        ColorPair lastFrameGradient = last.frameGradient;
        String lastFrameFirst = null;
        String lastFrameSecond = null;
        if (lastFrameGradient != null) {
            lastFrameFirst = lastFrameGradient.startColor;
            lastFrameSecond = lastFrameGradient.endColor;
        }
        editor.putString("LAST_MODEL_SAVED.GRADIENTBG_FRAME_FIRST_COLOR", lastFrameFirst).apply();
        editor.putString("LAST_MODEL_SAVED.GRADIENTBG_FRAME_SECOND_COLOR", lastFrameSecond).apply();
        editor.putInt("LAST_MODEL_SAVED.ID", last.templateId).apply();
        ColorPair colors = last.colors;
        String lastBitmapFirst = null;
        String lastBitmapSecond = null;
        if (colors != null) {
            lastBitmapFirst = colors.startColor;
            lastBitmapSecond = colors.endColor;
        }
        editor.putString("LAST_MODEL_SAVED.GRADIENTBG_BITMAP_FIRST_COLOR", lastBitmapFirst).apply();
        editor.putString("LAST_MODEL_SAVED.GRADIENTBG_BITMAP_SECOND_COLOR", lastBitmapSecond).apply();

         // label, bg_text_color and bg_text_itemType are reset before reuse, so a tagless item
         // does not inherit the first block's values.
         label = last.tag;
         bg_text_color=0;
        bg_text_itemType=null;
        if (label!=null){
            bg_text_color = label.color;
            bg_text_itemType = label.label;
        }
        editor.putInt("LAST_MODEL_SAVED.TYPE_BG_TEXT_color", bg_text_color).apply();
        editor.putString("LAST_MODEL_SAVED.TYPE_BG_TEXT_type", bg_text_itemType).apply();

         layerColor = last.layerColors;

         sColor = null;
        if (layerColor != null) {
            List<Integer> elements = layerColor.colors;
            String json = new Gson().toJson(elements);

            editor.putString("LAST_MODEL_SAVED.LAYERCOLOR_color", json).apply();
            sColor = layerColor.type;
        } else {
            editor.putString("LAST_MODEL_SAVED.LAYERCOLOR_color", null).apply();
        }
        editor.putString("LAST_MODEL_SAVED.LAYERCOLOR_type", sColor).apply();

        SharedPreferences shootViewPrefs = context.getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE);
        // Clearing this file also drops SHOOT_VIEW_SAVED.TEMPALTE_SELECTED, so the next
        // TemplateAdapter starts with item 0 selected. The put on a second editor is applied after
        // the clear, so the state flag survives.
        shootViewPrefs.edit().clear().apply();
        shootViewPrefs.edit().putBoolean("SHOOT_VIEW_SAVED.TEMPALTE_STATE", true).apply();
        // actionListener takes precedence; MainActivity is started only when no listener was
        // given.
        if (actionListener != null)
            actionListener.onEvent();
        else {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * Flips the favorite flag stored under the key built from the item's templateId. On the
     * favorites screen, un-favoriting also removes the row. favoriteScreenshots and fragment.items
     * are removed at the same position, so the two lists must stay index-aligned with this
     * adapter.
     */
    public void toggleFavorite(int position, ScreenshotViewHolder holder, View view) {
        if (prefs.isFavorite("mFav_0" + ((TextLayer) items.get(position)).templateId)) {
            prefs.prefs.edit().putBoolean("mFav_0" + ((TextLayer) items.get(position)).templateId, false).apply();
            if (listener != null) {
                // On the favorites screen the item is also removed from the shown list
                FavoriteFragment fragment = (FavoriteFragment) listener;
                if (fragment.adapter != null) {

                    if (FavoriteFragment.favoriteScreenshots != null) {
                        // The removed item's templateId is remembered before removal so the
                        // preview list can refresh that index.
                        AppSettings.selectedIndex = FavoriteFragment.favoriteScreenshots.get(position).templateId;
                        FavoriteFragment.favoriteScreenshots.remove(position);
                        fragment.items.remove(position);
                        fragment.adapter.notifyItemRemoved(position);
                        fragment.adapter.notifyItemChanged(position, fragment.items);
                        fragment.adapter.notifyDataSetChanged();
                        // When the last favorite is removed, the list is swapped for the
                        // empty-state layout.
                        if (FavoriteFragment.favoriteScreenshots.size() < 1) {
                            fragment.recyclerView.setVisibility(View.GONE);
                            fragment.mNoItemLayout.setVisibility(View.VISIBLE);
                        }
                        if (PreviewFragment.adapter != null) {
                            // -1 is treated as "no index"; any other templateId is used directly
                            // as a position in the preview adapter.
                            if (AppSettings.selectedIndex != -1) {
                                PreviewFragment.adapter.notifyItemChanged(AppSettings.selectedIndex);
                                PreviewFragment.adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else
            prefs.prefs.edit().putBoolean("mFav_0" + ((TextLayer) items.get(position)).templateId, true).apply();
        // The icon is only repainted outside the favorites screen, because there the un-favorited
        // row has just been removed.
        if (listener == null)
            if (prefs.isFavorite("mFav_0" + ((TextLayer) items.get(position)).templateId)) {
                holder.favoriteIcon.setImageResource(R.drawable.addfavorite);
            } else
                holder.favoriteIcon.setImageResource(R.drawable.clearfavorite);

    }
}
