package app.listener;

/**
 * Declares no methods; the screenshot list casts this listener to FavoriteFragment to remove an
 * unfavorited row from the favorites screen.
 */
public interface FavoriteListHost {
}
