package flc.ast.bean;

import java.io.Serializable;

/**
 * A filter choice: its name, preview drawable, and whether it is chosen.
 */
public class FilterItem implements Serializable {
    public String name;
    public int imageRes;
    public boolean selected;

    public FilterItem(String name, int imageRes, boolean selected) {
        this.name = name;
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
