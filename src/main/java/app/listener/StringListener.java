package app.listener;

/**
 * Receives the color string of a tapped ColorAdapter swatch.
 */
public interface StringListener {

    void onColorPicked(String hex);
}
