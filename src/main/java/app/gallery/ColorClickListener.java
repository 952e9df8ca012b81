/*
 * Turns a clicked position into the color string at that index of the adapter's current list and
 * passes it to the adapter's StringListener.
 */
package app.gallery;

import app.listener.PositionClickListener;

public class ColorClickListener implements PositionClickListener {

    public final ColorAdapter colorAdapter;

    public ColorClickListener(ColorAdapter colorAdapter) {

        this.colorAdapter = colorAdapter;

    }

    @Override
    public void onPositionClick(int position) {

        colorAdapter.listener.onColorPicked(colorAdapter.colors.get(position));

    }
}
