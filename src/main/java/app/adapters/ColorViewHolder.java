package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.listener.PositionClickListener;

public class ColorViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout colorLayout;

    public PositionClickListener listener;

    public ColorViewHolder(View itemView) {
        super(itemView);

        colorLayout = itemView.findViewById(R.id.layout_color_item);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set before the first click, or this throws a
                // NullPointerException. getAdapterPosition() supplies the position passed on.
                listener.onPositionClick(getAdapterPosition());
            }
        });
    }
}
