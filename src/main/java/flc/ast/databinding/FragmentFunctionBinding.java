package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the tool grid; fields a to k follow their ids' alphabetical order.
 */
public abstract class FragmentFunctionBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout a;
    @NonNull
    public final StkRelativeLayout b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final ImageView g;
    @NonNull
    public final ImageView h;
    @NonNull
    public final ImageView i;
    @NonNull
    public final ImageView j;
    @NonNull
    public final ImageView k;

    /**
     * Views come in alphabetical order of their ids.
     */
    public FragmentFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout a
            , StkRelativeLayout b
            , ImageView c
            , ImageView d
            , ImageView e
            , ImageView f
            , ImageView g
            , ImageView h
            , ImageView i
            , ImageView j
            , ImageView k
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
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
