package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the two ImageViews of the picture viewer, each set once here.
 */
public abstract class ActivityShowPicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView pictureImage;

    /**
     * The ImageViews map by position to backImage and pictureImage.
     */
    public ActivityShowPicBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2) {
        super(obj, view, i);
        this.backImage = imageView;
        this.pictureImage = imageView2;
    }
}
