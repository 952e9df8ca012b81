package app.listener;

/**
 * Declares no methods; when the empty screenshot frame is tapped, ShootView casts this listener to
 * MainActivity to pick an image from the gallery.
 */
public interface ScreenshotPickerHost {
}
