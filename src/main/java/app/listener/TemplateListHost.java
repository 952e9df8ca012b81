package app.listener;

/**
 * Declares no methods; TemplateAdapter casts this listener to MainActivity to apply the chosen
 * template.
 */
public interface TemplateListHost {
}
