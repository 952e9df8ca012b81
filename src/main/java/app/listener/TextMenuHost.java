package app.listener;

/**
 * Declares no methods; when the caption or description is tapped, ShootView casts this listener to
 * MainActivity to show the text menu.
 */
public interface TextMenuHost {
}
