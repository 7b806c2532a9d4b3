/*
 * Abstract base for a file row binding: its constructor receives the thumbnail, three icons and
 * the date, name and term labels, and forwards component, root and local field count to
 * ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;

public abstract class ItemShowfileBinding extends ViewDataBinding {

    public ItemShowfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundImageView ivShowFileItemImg
            , ImageView ivShowFileItemInto
            , ImageView ivShowFileItemPlay
            , ImageView ivShowFileItemSel
            , TextView tvShowFileItemDate
            , TextView tvShowFileItemName
            , TextView tvShowFileItemTerm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
