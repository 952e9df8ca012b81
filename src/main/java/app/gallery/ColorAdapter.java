/*
 * Shows each string in colors as a swatch with rounded corners and links every bound row to a
 * ColorClickListener that reports the tapped color. RecyclerView calls onCreateViewHolder to
 * inflate item_color rows and onBindViewHolder to paint them. The click listener reads this
 * adapter's listener and colors fields when the tap happens, so replacing either one changes what
 * later clicks report.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.adapters.ColorViewHolder;
import app.listener.StringListener;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {

    public Context context;

    public StringListener listener;

    public List<String> colors;

    public ColorAdapter(Context context, StringListener listener, List<String> colors) {

        this.context = context;

        this.listener = listener;

        this.colors = colors;

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ColorViewHolder viewHolder = (ColorViewHolder) holder;

        LinearLayout colorLayout = viewHolder.colorLayout;

        String color = colors.get(position);

        // Corner radius in pixels; the eight values below are the x and y radii for each of the
        // four corners, so every corner gets 10 by 10.
        int r = 10;

        float[] outerRadii = new float[]{r, r, r, r, r, r, r, r};

        RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);

        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an unknown color name, and that aborts the bind.
        shapeDrawable.getPaint().setColor(Color.parseColor(color));

        colorLayout.setBackground(shapeDrawable);

        viewHolder.listener = new ColorClickListener(ColorAdapter.this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);

        return new ColorViewHolder(view);
    }
}
