package app.listener;

/**
 * Has no methods; GradientClickListener casts this listener to GradientFragment.
 */
public interface Stamp {
}
