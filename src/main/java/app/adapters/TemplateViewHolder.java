package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.listener.PositionClickListener;

public class TemplateViewHolder extends RecyclerView.ViewHolder {
    public TextView templateView;

    public PositionClickListener listener;

    public TemplateViewHolder(View itemView) {
        super(itemView);

        templateView = itemView.findViewById(R.id.template_astus);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set before the first click, or this throws a
                // NullPointerException. getAdapterPosition() supplies the position passed on.
                listener.onPositionClick(getAdapterPosition());
            }
        });
    }
}
