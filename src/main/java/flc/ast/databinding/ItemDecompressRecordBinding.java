/*
 * Holds the four views of one extraction record row in final fields.
 * ItemDecompressRecordBindingImpl finds them once and passes them here, so code filling the row
 * needs no id lookups.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one extraction record row.
 */
public abstract class ItemDecompressRecordBinding extends ViewDataBinding {
    /**
     * Slot 1 of the subclass's array.
     */
    @NonNull
    public final ImageView ivDecompressItemEdit;
    /**
     * Slot 2.
     */
    @NonNull
    public final ImageView ivDecompressRecordItemImg;
    /**
     * Slot 3.
     */
    @NonNull
    public final TextView tvDecompressRecordItemDate;
    /**
     * Slot 4.
     */
    @NonNull
    public final TextView tvDecompressRecordItemName;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ItemDecompressRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivDecompressItemEdit
            , ImageView ivDecompressRecordItemImg
            , TextView tvDecompressRecordItemDate
            , TextView tvDecompressRecordItemName
    ) {
        // Base setup first; the four assignments follow in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDecompressItemEdit = ivDecompressItemEdit;
        this.ivDecompressRecordItemImg = ivDecompressRecordItemImg;
        this.tvDecompressRecordItemDate = tvDecompressRecordItemDate;
        this.tvDecompressRecordItemName = tvDecompressRecordItemName;
    }
}
