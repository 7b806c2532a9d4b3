/*
 * Holds the decompress page's eight views, each in a final field, so screen code needs no id
 * lookups. FragmentDecompressBindingImpl finds them once in a nine-slot array and hands them over
 * in this constructor's order, which differs from slot order.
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
 * Views of the decompress page, named after their ids.
 */
public abstract class FragmentDecompressBinding extends ViewDataBinding {
    /**
     * Slot 1 of the subclass's bindings array.
     */
    @NonNull
    public final StkRelativeLayout container;
    /**
     * Slot 6.
     */
    @NonNull
    public final ImageView ivDecompressNoData;
    /**
     * Slot 4.
     */
    @NonNull
    public final LinearLayout llDecompressPermission;
    /**
     * Slot 5.
     */
    @NonNull
    public final LinearLayout llDecompressTip;
    /**
     * Slot 7.
     */
    @NonNull
    public final StkRecycleView rvDecompressList;
    /**
     * Slot 8.
     */
    @NonNull
    public final StkRecycleView rvDecompressRecord;
    /**
     * Slot 2.
     */
    @NonNull
    public final TextView tvDecompressFilter;
    /**
     * Slot 3.
     */
    @NonNull
    public final TextView tvDecompressRecord;

    /**
     * Views come in alphabetical order of their ids.
     */
    public FragmentDecompressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout container
            , ImageView ivDecompressNoData
            , LinearLayout llDecompressPermission
            , LinearLayout llDecompressTip
            , StkRecycleView rvDecompressList
            , StkRecycleView rvDecompressRecord
            , TextView tvDecompressFilter
            , TextView tvDecompressRecord
    ) {
        // Must come first; the fields are final, so each is assigned exactly once below and can't
        // be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivDecompressNoData = ivDecompressNoData;
        this.llDecompressPermission = llDecompressPermission;
        this.llDecompressTip = llDecompressTip;
        this.rvDecompressList = rvDecompressList;
        this.rvDecompressRecord = rvDecompressRecord;
        this.tvDecompressFilter = tvDecompressFilter;
        this.tvDecompressRecord = tvDecompressRecord;
    }
}
