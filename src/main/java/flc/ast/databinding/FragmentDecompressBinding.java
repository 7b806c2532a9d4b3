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
 * Views of the decompress page; fields a to h follow their ids' alphabetical order.
 */
public abstract class FragmentDecompressBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final LinearLayout c;
    @NonNull
    public final LinearLayout d;
    @NonNull
    public final StkRecycleView e;
    @NonNull
    public final StkRecycleView f;
    @NonNull
    public final TextView g;
    @NonNull
    public final TextView h;

    /**
     * Views come in alphabetical order of their ids.
     */
    public FragmentDecompressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout a
            , ImageView b
            , LinearLayout c
            , LinearLayout d
            , StkRecycleView e
            , StkRecycleView f
            , TextView g
            , TextView h
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
