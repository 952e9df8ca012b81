package app.listener;

/**
 * Receives the label of the font row tapped in FontStyleAdapter.
 */
public interface TextListener {

    void accept(String label);
}
