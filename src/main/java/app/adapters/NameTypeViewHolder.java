package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.listener.PositionClickListener;

public class NameTypeViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public PositionClickListener listener;

    public NameTypeViewHolder(View itemView) {
        super(itemView);

        nameView = itemView.findViewById(R.id.name_type);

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
