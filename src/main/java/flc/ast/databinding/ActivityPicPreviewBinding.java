/*
 * Holds final references to the preview screen's three ImageViews, assigned once in the
 * constructor from arguments supplied by the Impl subclass.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityPicPreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView importImage;

    /**
     * The ImageViews map by position to backImage, previewImage and importImage.
     */
    public ActivityPicPreviewBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        super(obj, view, i);
        this.backImage = imageView;
        this.previewImage = imageView2;
        this.importImage = imageView3;
    }
}
