/*
 * Holds a list of integer colours and a type string, both saved by ShootPrefs.saveLayerColors.
 */
package app.screenshot.model;

import java.util.List;

public class ModelData{
    public List<Integer> colors;
    public String type;

    public ModelData(List<Integer> colors, String type) {
        this.colors = colors;
        this.type = type;
    }
}
