package app.listener;

/**
 * Callback with no arguments or result, for a plain event.
 */
public interface VoidListener {

    void onEvent();
}
