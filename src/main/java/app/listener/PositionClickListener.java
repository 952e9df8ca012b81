package app.listener;

/**
 * Reports the list position of a tapped item to its handler.
 */
public interface PositionClickListener {

    void onPositionClick(int position);
}
