package app.listener;

/**
 * Declares no methods and has no implementer; it only types AppSettings.shadowSettings.
 */
public interface ShadowSettings {
}
