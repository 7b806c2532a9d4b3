/*
 * Abstract holder for the history screen's views. DataBinderMapperImpl builds its BindingImpl
 * subclass by reflection, and that subclass hands all nine views to the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the history screen, each set once in the constructor.
 */
public abstract class ActivityHistoricalRecordsBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout titleBar;
    @NonNull
    public final ImageView backView;
    @NonNull
    public final ImageView emptyView;
    @NonNull
    public final StkRecycleView picRecycler;
    @NonNull
    public final StkRecycleView videoRecycler;
    @NonNull
    public final TextView picLayout;
    @NonNull
    public final TextView videoLayout;
    @NonNull
    public final TextView picTabText;
    @NonNull
    public final TextView videoTabText;

    /**
     * Views map by position in alphabetical order of their ids: the tab underlines (Bg1, Bg2)
     * precede the tab labels (Text1, Text2).
     */
    public ActivityHistoricalRecordsBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageView imageView, ImageView imageView2, StkRecycleView stkRecycleView, StkRecycleView stkRecycleView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // The component, the root view and the int pass to ViewDataBinding; only the typed views
        // after them are kept here.
        super(obj, view, i);
        this.titleBar = stkRelativeLayout;
        this.backView = imageView;
        this.emptyView = imageView2;
        // Picture and video views come in pairs with the picture first: the recyclers here, then
        // the layouts and the tab texts.
        this.picRecycler = stkRecycleView;
        this.videoRecycler = stkRecycleView2;
        // All four TextViews share one type, so only their position in the call decides which
        // field each one lands in.
        this.picLayout = textView;
        this.videoLayout = textView2;
        this.picTabText = textView3;
        this.videoTabText = textView4;
    }
}
