/*
 * Holds one saved-image row and reports every touch through a single IndexToggleListener as a
 * position and a flag. Tapping the settings icon or long-pressing the row passes true, and a plain
 * tap passes false. The public callback must be set before the first touch, because each handler
 * calls it without a null check.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

import app.listener.IndexToggleListener;
import app.settings.AppSettings;

public class SavedImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView, settingsView;

    public IndexToggleListener callback;

    public SavedImageViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.image_item_saved);
        settingsView = itemView.findViewById(R.id.image_setting_saved);

        // These static fields are shared by every holder, so each new holder overwrites the size
        // stored by the one before.
        AppSettings.imageWidth = imageView.getWidth();
        AppSettings.imageHeight = imageView.getHeight();

        settingsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onToggle(getAdapterPosition(), true);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                callback.onToggle(getAdapterPosition(), true);

                // Returning true consumes the long press, so the plain click handler does not also
                // fire for it.
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onToggle(getAdapterPosition(), false);
            }
        });
    }
}
