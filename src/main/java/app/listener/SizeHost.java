package app.listener;

/**
 * Declares no methods; TextSizeSeekListener casts a SizeFragment's listener to MainActivity to
 * reach its shoot view.
 */
public interface SizeHost {
}
