/*
 * Shows saved images from a list of content URIs as a grid of portrait thumbnails loaded with
 * Glide. A holder callback routes taps to onItemClick. A plain tap saves the tapped index and the
 * whole URI list through UriStore and opens ImageFullscreenActivity, while a selection tap goes to
 * the IndexToggleListener. The context must be an Activity, because binding reads the display
 * metrics through an Activity cast.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zendenex.createappscreenshot.ImageFullscreenActivity;
import com.zendenex.createappscreenshot.R;

import app.adapters.SavedImageViewHolder;
import app.helpers.AppUtils;
import app.listener.IndexToggleListener;
import app.screenshot.model.UriStore;

import java.util.List;

public class SavedImageAdapter extends RecyclerView.Adapter {

    public Context context;

    public UriStore store;

    public IndexToggleListener listener;

    public List<Uri> uris;

    public SavedImageAdapter(Context context, IndexToggleListener listener, List<Uri> uris) {

        this.context = context;

        this.listener = listener;

        this.uris = uris;

        store = new UriStore(context);

    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final SavedImageViewHolder viewHolder = (SavedImageViewHolder) holder;

        // Holders are never reused, so a bind never sees state left from an earlier item.
        viewHolder.setIsRecyclable(false);

        DisplayMetrics displaymetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Each cell is a quarter of the screen width minus 4 dp, in a 9:16 shape. On a
        // 1080-pixel-wide screen where 4 dp is 12 px, that gives 270 - 12 = 258 px wide and
        // round(258 × 16 / 9) = 459 px high.
        final int columnWidth = displaymetrics.widthPixels / 4 - (int) AppUtils.dpToPx(4, context);

        final int rowHeight = Math.round(columnWidth * 16f / 9f);

        viewHolder.itemView.getLayoutParams().width = columnWidth;

        viewHolder.itemView.getLayoutParams().height = rowHeight;

        // Load Image
        RequestBuilder<Bitmap> request = Glide.with(viewHolder.itemView).asBitmap().load(uris.get(position));

        // override decodes the image at cell size rather than full size. The placeholder shows
        // while loading, error shows on a failed load, and fallback shows when the URI is null.
        request.override(columnWidth, rowHeight)

                .placeholder(R.drawable.ic_image_place_holder)

                .error(R.drawable.ic_image_place_holder)

                .fallback(R.drawable.ic_image_place_holder)

                .into(viewHolder.imageView);

        viewHolder.callback = this::onItemClick;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_saved, parent, false);

        return new SavedImageViewHolder(view);

    }

    public void onItemClick(int position, boolean isSelect) {

        if (!isSelect) {

            // The intent carries no extras; the tapped index and the list reach the next screen
            // only through UriStore.
            store.prefs.edit().putInt("positionKey", position).apply();

            store.saveUris(uris);

            Intent intent = new Intent(context, ImageFullscreenActivity.class);

            context.startActivity(intent);

        } else {

            listener.onToggle(position, isSelect);

        }

    }

}
