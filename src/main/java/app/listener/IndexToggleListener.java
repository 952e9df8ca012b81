package app.listener;

/**
 * Reports a selection toggle for a list position, as SavedImageAdapter forwards.
 */
public interface IndexToggleListener {

    void onToggle(int position, boolean isToggle);
}
