/*
 * Single-choice list of template names whose highlighted row starts from the saved
 * SHOOT_VIEW_SAVED.TEMPALTE_SELECTED value, or 0 when it is absent. A tap records the position,
 * asks the host to apply the template and rebinds every row so only the new choice is highlighted.
 * This adapter reads the saved position but does not write it.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.MainActivity;
import com.zendenex.createappscreenshot.R;

import app.adapters.TemplateViewHolder;
import app.listener.TemplateListHost;
import app.settings.AppSettings;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> templates;
    /**
     * May be null at construction; the click handler then falls back to
     * AppSettings.templateListener.
     */
    public TemplateListHost listener;
    public int selected;
    public TemplateAdapter(Context context,TemplateListHost listener,List<String> templates){
        this.context=context;
        this.listener=listener;
        this.templates=templates;
        SharedPreferences preferences = context.getSharedPreferences("SHOOT_VIEW_SAVED", Context.MODE_PRIVATE);
        selected=preferences.getInt("SHOOT_VIEW_SAVED.TEMPALTE_SELECTED",0);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder viewHolder=(TemplateViewHolder) holder;
        viewHolder.templateView.setText(templates.get(position));
        // The handler receives the clicked position from the view holder rather than capturing
        // position. The listener must be a MainActivity, because it is cast before applyTemplate
        // is called.
        viewHolder.listener=(p)->{
            selected=p;
            if (listener==null){
                listener= AppSettings.templateListener;
            }
            ((MainActivity)listener).applyTemplate(p);
            // A full rebind is needed because both the old and the new selected rows change
            // appearance.
            notifyDataSetChanged();

        };
        if (selected == position) {
            viewHolder.templateView.setTextColor(Color.WHITE);
            viewHolder.templateView.setBackground(ContextCompat.getDrawable(context,R.drawable.text_template));
            viewHolder.templateView.setTextColor(Color.WHITE);
        } else {
            // Below API 23, the color is read without a theme; from API 23 on, the overload with a
            // null theme is used.
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.M)
                viewHolder.templateView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            else viewHolder.templateView.setTextColor(context.getResources().getColor(R.color.colorPrimary,null));
            viewHolder.templateView.setBackgroundColor(Color.WHITE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_template,parent,false);
        return new TemplateViewHolder(itemView);
    }
}
