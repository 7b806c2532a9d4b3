/*
 * Abstract holder for the picture-adjust screen's views. A root tagged "layout/activity_adjust_0"
 * is turned by DataBinderMapperImpl into flc.ast.databinding.ActivityAdjustBindingImpl, built by
 * reflection. That subclass passes the inflated views up to this constructor.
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
 * Views of the picture-adjust screen, each set once in the constructor.
 */
public abstract class ActivityAdjustBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout event1Container;
    @NonNull
    public final ImageView ivPicAdjustBack;
    @NonNull
    public final ImageView ivPicAdjustImg;
    @NonNull
    public final ImageView ivPicAdjustImport;
    @NonNull
    public final SeekBar sbPicAdjustBhd;
    @NonNull
    public final SeekBar sbPicAdjustDbd;
    @NonNull
    public final SeekBar sbPicAdjustLd;
    @NonNull
    public final TextView tvPicAdjustBhd;
    @NonNull
    public final TextView tvPicAdjustDbd;
    @NonNull
    public final TextView tvPicAdjustLd;

    /**
     * Views map by position in alphabetical order of their ids: saturation (Bhd), contrast (Dbd),
     * brightness (Ld), first the SeekBars and then their labels.
     */
    public ActivityAdjustBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, TextView textView, TextView textView2, TextView textView3) {
        // The component, the root view and the int go to ViewDataBinding unchanged.
        super(obj, view, i);
        // Each field is final and set only here, purely by argument position. A subclass that
        // passes two views of the same type in swapped order binds the wrong control without any
        // error.
        this.event1Container = stkRelativeLayout;
        this.ivPicAdjustBack = imageView;
        this.ivPicAdjustImg = imageView2;
        this.ivPicAdjustImport = imageView3;
        // The three SeekBars and the three labels must follow the same order, so that each bar
        // pairs with its label.
        this.sbPicAdjustBhd = seekBar;
        this.sbPicAdjustDbd = seekBar2;
        this.sbPicAdjustLd = seekBar3;
        this.tvPicAdjustBhd = textView;
        this.tvPicAdjustDbd = textView2;
        this.tvPicAdjustLd = textView3;
    }
}
