/*
 * Holds final references to the five views of the add-text screen. The constructor sets them once,
 * and screen code reads them afterwards. The concrete subclass finds the views and passes them in.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityAddTextBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout containerLayout;
    @NonNull
    public final StkEditText contentEdit;
    @NonNull
    public final StkRecycleView listView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView rightText;

    /**
     * Arguments map by position: the first TextView becomes cancelText and the second becomes
     * rightText.
     */
    public ActivityAddTextBinding(Object obj, View view, int i, StkRelativeLayout stkRelativeLayout, StkEditText stkEditText, StkRecycleView stkRecycleView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.containerLayout = stkRelativeLayout;
        this.contentEdit = stkEditText;
        this.listView = stkRecycleView;
        this.cancelText = textView;
        this.rightText = textView2;
    }
}
