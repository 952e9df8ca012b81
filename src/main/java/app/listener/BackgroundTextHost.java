package app.listener;

/**
 * Declares no methods; BackgroundTextFragment casts this listener to MainActivity to reach its
 * shoot view.
 */
public interface BackgroundTextHost {
}
