/*
 * Holds one screenshot row and caches its image, its favorite button layout and its favorite icon,
 * so an adapter can set them without repeated lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zendenex.createappscreenshot.R;

public class ScreenshotViewHolder extends RecyclerView.ViewHolder {

    public ImageView screenshot;
    public LinearLayout favoriteButton;
    public ImageView favoriteIcon;

    public ScreenshotViewHolder(View itemView) {
        super(itemView);

        screenshot = itemView.findViewById(R.id.screenshot);
        favoriteButton = itemView.findViewById(R.id.btnFavorite);
        favoriteIcon = itemView.findViewById(R.id.icone_Favorite);
        // The params take the button's current width and height in pixels, plus fixed left and top
        // margins of 50 and 60 pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(favoriteButton.getWidth(), favoriteButton.getHeight());
        lp.leftMargin = 50;
        lp.topMargin = 60;
    }
}
