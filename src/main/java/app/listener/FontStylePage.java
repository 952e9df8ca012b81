package app.listener;

/**
 * Declares no methods; FontStyleFragment, the editor's font style page, is its only implementer.
 */
public interface FontStylePage {
}
