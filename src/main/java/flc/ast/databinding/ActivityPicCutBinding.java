package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the pic-cut screen; each field is final and set once in the constructor.
 */
public abstract class ActivityPicCutBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final CropImageView cropView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView importImage;
    @NonNull
    public final ImageViewTouch tailorImage;

    /**
     * The two ImageViews map by position: the first becomes backImage and the second importImage,
     * so swapped arguments swap the fields.
     */
    public ActivityPicCutBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, CropImageView cropImageView, ImageView imageView, ImageView imageView2, ImageViewTouch imageViewTouch) {
        super(obj, view, i);
        this.containerLayout = stkRelativeLayout;
        this.cropView = cropImageView;
        this.backImage = imageView;
        this.importImage = imageView2;
        this.tailorImage = imageViewTouch;
    }
}
