/*
 * Holds typed references to the picture-compress screen: a container, three images, a seek bar and
 * five text fields. A generated subclass finds the views in the inflated layout and passes them to
 * the constructor, which stores each one. The fields are final and never change afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the picture-compress screen, each set once in the constructor.
 */
public abstract class ActivityPicCompressBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout event1Container;
    @NonNull
    public final ImageView ivPicCompressBack;
    @NonNull
    public final ImageView ivPicCompressImg;
    @NonNull
    public final ImageView ivPicCompressNext;
    @NonNull
    public final SeekBar sbPicCompress;
    @NonNull
    public final TextView tvPicCompressOriginalResolution;
    @NonNull
    public final TextView tvPicCompressResolution;
    @NonNull
    public final TextView tvPicCompressPercent;
    @NonNull
    public final TextView tvPicCompressOriginalSize;
    @NonNull
    public final TextView tvPicCompressSize;

    /**
     * The TextViews map by position in alphabetical order of their ids: tvPicCompressFbl (original
     * resolution), Fbl2 (resolution), Per (percent), Size (original size), Size2 (size).
     */
    public ActivityPicCompressBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, SeekBar seekBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // i is the count of observed fields that ViewDataBinding is told about.
        super(obj, view, i);
        this.event1Container = stkRelativeLayout;
        this.ivPicCompressBack = imageView;
        this.ivPicCompressImg = imageView2;
        this.ivPicCompressNext = imageView3;
        this.sbPicCompress = seekBar;
        // The five TextViews share a type, so passing them in the wrong order still compiles but
        // puts each value in a different field. Only the position rule above keeps them straight.
        this.tvPicCompressOriginalResolution = textView;
        this.tvPicCompressResolution = textView2;
        this.tvPicCompressPercent = textView3;
        this.tvPicCompressOriginalSize = textView4;
        this.tvPicCompressSize = textView5;
    }
}
