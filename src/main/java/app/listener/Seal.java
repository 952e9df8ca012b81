package app.listener;

/**
 * Declares no methods; it only tags implementing types.
 */
public interface Seal {
}
