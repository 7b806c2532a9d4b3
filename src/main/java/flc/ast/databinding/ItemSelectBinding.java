package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;

public abstract class ItemSelectBinding extends ViewDataBinding {

    /**
     * The thumbnail comes before the selection marker, in alphabetical order of their ids.
     */
    public ItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundImageView ivSelectItemImg
            , ImageView ivSelectItemSel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
