package app.listener;

/**
 * Callback that receives a single title string.
 */
public interface TitleListener {

    void onTitle(String title);
}
