package flc.ast.bean;

import java.io.Serializable;

/**
 * A colour swatch: a colour code such as "#FFFFFF" and whether it is the chosen one.
 */
public class ColorBean implements Serializable {
    public String color;
    public boolean selected;

    public ColorBean(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
