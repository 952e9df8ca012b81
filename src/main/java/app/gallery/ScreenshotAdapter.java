/*
 * Shows each TextLayer as a small 9:16 thumbnail that PatternRenderer draws into a Bitmap, which
 * Glide then displays. Each bind renders its thumbnail synchronously, and a tap on a thumbnail
 * reports its position to the optional PositionClickListener. The favorite button from the shared
 * row layout is always hidden here.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zendenex.createappscreenshot.R;

import app.adapters.ScreenshotViewHolder;
import app.helpers.AppUtils;
import app.helpers.PatternRenderer;
import app.listener.PositionClickListener;
import app.screenshot.model.TextLayer;

import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<TextLayer> screenshots;

    public PositionClickListener listener;

    public int thumbWidth;

    public int thumbHeight;

    public ScreenshotAdapter(Context context, List<TextLayer> screenshots, PositionClickListener listener) {

        this.context = context;

        this.screenshots = screenshots;

        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return screenshots.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DisplayMetrics displaymetrics = new DisplayMetrics();

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        // Thumbnail width is fixed at 80 dp. If 80 dp is 240 px, the height is round(240 × 16 / 9)
        // = 427 px.
        thumbWidth = (int) AppUtils.dpToPx(80, context);

        thumbHeight = Math.round(thumbWidth * 16f / 9f);

        holder.itemView.getLayoutParams().width = thumbWidth;

        holder.itemView.getLayoutParams().height = thumbHeight;

        final ScreenshotViewHolder viewHolder = (ScreenshotViewHolder) holder;

        viewHolder.favoriteButton.setVisibility(View.GONE);

        RequestBuilder<Bitmap> request = Glide.with(viewHolder.screenshot).asBitmap();

        PatternRenderer patternRenderer = new PatternRenderer(screenshots.get(position), context, new Point(thumbWidth, thumbHeight));

        Bitmap renderedPattern = null;

        // If rendering runs out of memory, renderedPattern stays null and Glide shows the fallback
        // drawable, so one failed thumbnail does not crash the list.
        try {
            renderedPattern = patternRenderer.render();
        } catch (OutOfMemoryError e) {
        }

        request.load(renderedPattern)

                .placeholder(R.drawable.ic_image_place_holder)

                .error(R.drawable.ic_image_place_holder)

                .fallback(R.drawable.ic_image_place_holder)

                .into(viewHolder.screenshot);

        // The lambda captures the position from this bind, and a null listener makes taps do
        // nothing.
        viewHolder.screenshot.setOnClickListener(view -> {

            if (listener != null) {

                listener.onPositionClick(position);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screenshot, parent, false);

        return new ScreenshotViewHolder(view);
    }

}
