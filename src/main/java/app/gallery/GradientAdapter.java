/*
 * Shows each ColorPair as an oval swatch filled with a linear gradient from its start color to its
 * end color. It reuses the item_color row layout and ColorViewHolder from the plain color list.
 * Each bound holder gets a GradientClickListener, and that listener casts this adapter's listener
 * field to GradientFragment, so the field must hold a GradientFragment for clicks to work.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.adapters.ColorViewHolder;
import app.listener.GradientListHost;
import app.screenshot.model.ColorPair;

import java.util.List;

public class GradientAdapter extends RecyclerView.Adapter {

    public Context context;

    public GradientListHost listener;

    public List<ColorPair> gradients;

    public GradientAdapter(Context context, GradientListHost listener, List<ColorPair> gradients) {

        this.context = context;

        this.listener = listener;

        this.gradients = gradients;

    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ColorViewHolder viewHolder = (ColorViewHolder) holder;

        LinearLayout colorLayout = viewHolder.colorLayout;

        ColorPair colorPair = gradients.get(position);

        GradientDrawable drawable = new GradientDrawable();

        // Both strings go through Color.parseColor, which throws IllegalArgumentException on a
        // value it cannot parse. No orientation is set, so GradientDrawable keeps its default
        // top-to-bottom direction.
        drawable.setColors(new int[]{Color.parseColor(colorPair.startColor), Color.parseColor(colorPair.endColor)});

        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        drawable.setShape(GradientDrawable.OVAL);

        colorLayout.setBackground(drawable);

        viewHolder.listener = new GradientClickListener(GradientAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);

        return new ColorViewHolder(view);

    }
}
