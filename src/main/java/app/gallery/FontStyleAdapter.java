/*
 * Binds font labels from a list of Caption items into item_font_style rows and styles the selected
 * row differently. The selected index is read from AppSettings on each bind. Every row's holder
 * gets a FontStyleClickListener, which writes that setting and then redraws the whole list, so any
 * adapter that reads it shows the same selection.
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

import app.adapters.FontStyleViewHolder;
import app.listener.TextListener;
import app.screenshot.model.Caption;
import app.settings.AppSettings;

import java.util.List;

/**
 * Lists font names and highlights the row whose position equals AppSettings.fontStylePosition.
 */
public class FontStyleAdapter extends RecyclerView.Adapter {

    public Context context;

    public TextListener listener;

    public List<Caption> fonts;

    /**
     * Index of the highlighted row; FontStyleClickListener also writes it on a click.
     */
    public int selected;

    public FontStyleAdapter(Context context, TextListener listener, List<Caption> fonts) {

        this.context = context;

        this.listener = listener;

        this.fonts = fonts;

    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final FontStyleViewHolder viewHolder = (FontStyleViewHolder) holder;

        viewHolder.nameView.setText(fonts.get(position).label);

        // The selection always comes from AppSettings.fontStylePosition, overwriting any value set directly
        // on this field.
        selected = AppSettings.fontStylePosition;

        viewHolder.listener = new FontStyleClickListener(FontStyleAdapter.this);

        // The selected row gets white text on the text_template drawable; other rows get
        // colorPrimary text on a white background. Both branches set both text color and
        // background, so a reused holder never keeps the previous row's styling.
        if (selected == position) {

            viewHolder.nameView.setTextColor(Color.WHITE);

            viewHolder.nameView.setBackground(ContextCompat.getDrawable(context, R.drawable.text_template));

            viewHolder.nameView.setTextColor(Color.WHITE);

        } else {

            // Resources.getColor(int, Theme) exists only from API 23 (M); older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.colorPrimary, null));
            }

            viewHolder.nameView.setBackgroundColor(Color.WHITE);

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_font_style, parent, false);

        return new FontStyleViewHolder(view);

    }

}
