/*
 * Abstract row binding whose constructor takes an icon plus date, name and size labels, and
 * forwards component, root and local field count to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemZipBinding extends ViewDataBinding {

    public ItemZipBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivDecompressItem
            , TextView tvDecompressItemDate
            , TextView tvDecompressItemName
            , TextView tvDecompressItemSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
