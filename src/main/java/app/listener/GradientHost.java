package app.listener;

/**
 * Declares no methods; GradientFragment and GradientClickListener cast this listener to
 * MainActivity to reach its shoot view.
 */
public interface GradientHost {
}
