package flc.ast.bean;

import java.io.Serializable;

/**
 * A playback speed choice: its label such as "2.0x", the factor, and whether it is chosen.
 */
public class SpeedItem implements Serializable {
    public String text;
    public float speed;
    public boolean selected;

    public SpeedItem(String text, float speed, boolean selected) {
        this.text = text;
        this.speed = speed;
        this.selected = selected;
    }
}
