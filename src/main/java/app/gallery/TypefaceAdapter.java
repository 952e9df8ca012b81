/*
 * Binds each FontEntry's name into a row and attaches a TypefaceClickListener that passes that
 * entry's typeface to the TypefaceListener. The selected row is drawn white on the text_template
 * background, and the others are drawn in the primary color on white. Every click rebinds all rows
 * so the highlight moves.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.adapters.TypefaceViewHolder;
import app.listener.TypefaceListener;
import app.screenshot.model.FontEntry;
import app.settings.AppSettings;

import java.util.List;

/**
 * Single-choice font list. The initial selection comes from AppSettings.typefacePosition, where clicks
 * store it.
 */
public class TypefaceAdapter extends RecyclerView.Adapter {
    /**
     * Field initializers run before the constructor body, so the shared position is read once,
     * when the adapter is created.
     */
    public int selected= AppSettings.typefacePosition;
public TypefaceListener listener;
public List<FontEntry> typefaces;
public Context context;

    public TypefaceAdapter(Context context,TypefaceListener listener, List<FontEntry> typefaces ){
        this.context=context;
        this.listener=listener;
        this.typefaces=typefaces;

    }
    @Override
    public int getItemCount() {
        return typefaces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypefaceViewHolder viewHolder=(TypefaceViewHolder) holder;
        viewHolder.typefaceNameView.setText(typefaces.get(position).name);
        viewHolder.listener=new TypefaceClickListener(this);
        if (selected == position) {
            viewHolder.typefaceNameView.setTextColor(Color.WHITE);
            viewHolder.typefaceNameView.setBackground(ContextCompat.getDrawable(context,R.drawable.text_template));
            // Text color is set again after the background change; the resulting color is white
            // either way.
            viewHolder.typefaceNameView.setTextColor(Color.WHITE);
        } else {
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.M)
                viewHolder.typefaceNameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            else viewHolder.typefaceNameView.setTextColor(context.getResources().getColor(R.color.colorPrimary,null));
            viewHolder.typefaceNameView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context instead of the parent's, so the theme comes from
        // the context passed in.
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_typeface,parent,false);
        return new TypefaceViewHolder(itemView);
    }
}
