/*
 * Holds final references to the crop screen's five views: a container, a crop overlay, two
 * ImageViews and a zoomable image view. The Impl subclass finds them and passes them in once;
 * screen code then reads these fields directly.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityPicCutBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout event1Container;
    @NonNull
    public final CropImageView cropPicCut;
    @NonNull
    public final ImageView ivPicCutBack;
    @NonNull
    public final ImageView ivPicCutImport;
    @NonNull
    public final ImageViewTouch ivPicCutImg;

    /**
     * The two ImageViews map by position: the first becomes ivPicCutBack and the second
     * ivPicCutImport, so swapped arguments swap the fields.
     */
    public ActivityPicCutBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, CropImageView cropImageView, ImageView imageView, ImageView imageView2, ImageViewTouch imageViewTouch) {
        // The int passed to super is the count of observed fields; the Impl passes 0 because it
        // tracks none.
        super(obj, view, i);
        this.event1Container = stkRelativeLayout;
        this.cropPicCut = cropImageView;
        this.ivPicCutBack = imageView;
        this.ivPicCutImport = imageView2;
        this.ivPicCutImg = imageViewTouch;
    }
}
