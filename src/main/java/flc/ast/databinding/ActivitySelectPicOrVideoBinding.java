/*
 * Holds typed references to the picture/video picker: back and next images, three lists, two
 * status texts for no data and no permission, a layout with its own text, and the title. The
 * generated subclass finds these views by id and passes them in, and the constructor keeps each in
 * a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the picture/video picker, each set once in the constructor.
 */
public abstract class ActivitySelectPicOrVideoBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout event1Container;
    @NonNull
    public final ImageView ivSelectBack;
    @NonNull
    public final ImageView ivSelectNext;
    @NonNull
    public final StkRecycleView rvSelectPic;
    @NonNull
    public final StkRecycleView rvSelectShow;
    @NonNull
    public final StkRecycleView rvSelectVideo;
    @NonNull
    public final TextView selectNoData;
    @NonNull
    public final TextView selectNoPermission;
    @NonNull
    public final LinearLayout selectShowLayout;
    @NonNull
    public final TextView tvSelectShowText;
    @NonNull
    public final TextView tvSelectTitle;

    /**
     * Views map by position in alphabetical order of their ids, so the subclass must pass them in
     * that order.
     */
    public ActivitySelectPicOrVideoBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageView imageView, ImageView imageView2, StkRecycleView stkRecycleView, StkRecycleView stkRecycleView2, StkRecycleView stkRecycleView3, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, TextView textView4) {
        // i is the observed-field count; the subclass passes 0.
        super(obj, view, i);
        this.event1Container = stkRelativeLayout;
        this.ivSelectBack = imageView;
        this.ivSelectNext = imageView2;
        // The three lists share one type, so only argument position decides which is pic, show or
        // video. The subclass supplies slots 5, 11 and 6 in that order.
        this.rvSelectPic = stkRecycleView;
        this.rvSelectShow = stkRecycleView2;
        this.rvSelectVideo = stkRecycleView3;
        // The same holds for the four TextViews below.
        this.selectNoData = textView;
        this.selectNoPermission = textView2;
        this.selectShowLayout = linearLayout;
        this.tvSelectShowText = textView3;
        this.tvSelectTitle = textView4;
    }
}
