package flc.ast.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A mosaic pattern: its bitmap, the drawable it came from, and whether it is chosen.
 */
public class DecorItem implements Serializable {
    public Bitmap bitmap;
    public int imageRes;
    public boolean selected;

    public DecorItem(Bitmap bitmap, int imageRes, boolean selected) {
        this.bitmap = bitmap;
        this.imageRes = imageRes;
        this.selected = selected;
    }
}
