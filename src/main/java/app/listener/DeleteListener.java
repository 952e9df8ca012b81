package app.listener;

/**
 * Callback that DeleteButtonView calls when its delete icon is pressed.
 */
public interface DeleteListener {

    void onDelete();
}
