/*
 * Abstract base for a one-image item binding; its constructor takes the rounded image and forwards
 * component, root and local field count to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;

public abstract class ItemShowBinding extends ViewDataBinding {

    public ItemShowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundImageView ivShowItemImg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
