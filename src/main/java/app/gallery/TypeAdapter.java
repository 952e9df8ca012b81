/*
 * Binds each type name into a row and gives every bound row a fresh TypeClickListener tied to this
 * adapter. A click updates selected and the shared position, passes the name to
 * TitleListener.onTitle and rebinds all rows. Each row's background is the selected drawable only
 * where its position equals selected. If the stored position is outside the list, no row is
 * highlighted.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.adapters.NameTypeViewHolder;
import app.listener.TitleListener;
import app.settings.AppSettings;

import java.util.List;

/**
 * Single-choice list of type names. The selection is shared through AppSettings.frameTypePosition, so a
 * recreated adapter keeps the highlight.
 */
public class TypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<String> types;
    public int selected;
    public TitleListener listener;

    public TypeAdapter(List<String> types, TitleListener listener, Context context) {
        this.types = types;
        this.listener = listener;
        this.context = context;
        // Read once at construction; later changes to the shared position only reach this adapter
        // through its click listener.
        selected = AppSettings.frameTypePosition;

    }


    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NameTypeViewHolder viewHolder=(NameTypeViewHolder)holder;
        viewHolder.nameView.setText(types.get(position));
        viewHolder.listener=new TypeClickListener(this);
        // Only the background changes with the selection; the text style stays the same for every
        // row.
        viewHolder.nameView.setBackground(ContextCompat.getDrawable(context,(selected == position) ? R.drawable.bg_type_frame_selected : R.drawable.bg_type_frame));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type,parent,false);
        return new NameTypeViewHolder(itemView);
    }
}
