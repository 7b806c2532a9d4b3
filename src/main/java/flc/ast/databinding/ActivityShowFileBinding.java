/*
 * Holds typed references to the file browser: a container, a back image, a list, and a layout with
 * four action texts. The generated subclass finds the views once and passes them in, and each is
 * stored in a final field.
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
 * Views of the file browser, each set once in the constructor.
 */
public abstract class ActivityShowFileBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivShowFileBack;
    @NonNull
    public final LinearLayout llLongSelect;
    @NonNull
    public final StkRecycleView rvShowFile;
    @NonNull
    public final TextView tvDeCompressAllSel;
    @NonNull
    public final TextView tvDeCompressCancel;
    @NonNull
    public final TextView tvDeCompressDelete;
    @NonNull
    public final TextView tvDeCompressReName;

    /**
     * The four TextViews map by position in alphabetical order of their ids: select all, cancel,
     * delete, rename.
     */
    public ActivityShowFileBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, ImageView imageView, LinearLayout linearLayout, StkRecycleView stkRecycleView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // i is the observed-field count; the subclass passes 0.
        super(obj, view, i);
        this.container = stkRelativeLayout;
        this.ivShowFileBack = imageView;
        this.llLongSelect = linearLayout;
        this.rvShowFile = stkRecycleView;
        // All four actions are TextViews, so a swapped argument still compiles and wires a button
        // to the wrong field. Position alone keeps them right.
        this.tvDeCompressAllSel = textView;
        this.tvDeCompressCancel = textView2;
        this.tvDeCompressDelete = textView3;
        this.tvDeCompressReName = textView4;
    }
}
