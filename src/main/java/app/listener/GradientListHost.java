package app.listener;

/**
 * Declares no methods; GradientClickListener casts a GradientAdapter's listener to
 * GradientFragment.
 */
public interface GradientListHost {
}
