package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.listener.PositionClickListener;

public class TypefaceViewHolder extends RecyclerView.ViewHolder {
    public TextView typefaceNameView;

    public PositionClickListener listener;

    public TypefaceViewHolder(View itemView) {
        super(itemView);

        typefaceNameView = itemView.findViewById(R.id.typeface_name);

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
