/*
 * Holds one label string, set at construction and publicly writable.
 */
package app.screenshot.model;

public class Caption {
    public String label;

    public Caption(String label) {
        this.label = label;
    }
}
