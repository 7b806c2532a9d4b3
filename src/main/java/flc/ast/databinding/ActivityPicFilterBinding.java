/*
 * Holds final references to the filter screen's views, assigned once by the constructor from
 * arguments supplied by the Impl subclass.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityPicFilterBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView importImage;
    @NonNull
    public final StkRecycleView filterList;

    /**
     * The three ImageViews map by position to backImage, imageView and importImage, so swapped
     * arguments swap the fields.
     */
    public ActivityPicFilterBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, StkRecycleView stkRecycleView) {
        // The int passed to super is the count of observed fields; the Impl passes 0.
        super(obj, view, i);
        this.containerLayout = stkRelativeLayout;
        this.backImage = imageView;
        this.imageView = imageView2;
        this.importImage = imageView3;
        this.filterList = stkRecycleView;
    }
}
