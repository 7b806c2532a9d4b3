package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.MosaicPaintView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the graffiti screen, each set once in the constructor.
 */
public abstract class ActivityPicGraffitiBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final ImageViewTouch imageView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView decorImage;
    @NonNull
    public final ImageView eraserImage;
    @NonNull
    public final ImageView importImage;
    @NonNull
    public final ImageView pureImage;
    @NonNull
    public final MosaicPaintView paintView;
    @NonNull
    public final StkRecycleView decorList;
    @NonNull
    public final StkRecycleView pureList;

    /**
     * Views map by position in alphabetical order of their ids: the five ImageViews go as back,
     * decor, eraser, import, pure, and the lists as decor then pure.
     */
    public ActivityPicGraffitiBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageViewTouch imageViewTouch, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, MosaicPaintView mosaicPaintView, StkRecycleView stkRecycleView, StkRecycleView stkRecycleView2) {
        super(obj, view, i);
        this.containerLayout = stkRelativeLayout;
        this.imageView = imageViewTouch;
        this.backImage = imageView;
        this.decorImage = imageView2;
        this.eraserImage = imageView3;
        this.importImage = imageView4;
        this.pureImage = imageView5;
        this.paintView = mosaicPaintView;
        this.decorList = stkRecycleView;
        this.pureList = stkRecycleView2;
    }
}
