/*
 * Binds the picture-adjust screen. ViewDataBinding.mapBindings finds the ten id-mapped views plus
 * slot 0 in a single pass, and the private constructor casts each slot to its widget type before
 * passing it to the superclass. With no variables or observed fields, rebinding only tracks one
 * dirty bit. invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings resets it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityAdjustBindingImpl extends ActivityAdjustBinding  {


    /**
     * Three SeekBar and TextView pairs occupy slots 5 to 10, with each bar's slot followed by a
     * TextView slot.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicAdjustBack, 1);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicAdjustImport, 2);
        viewIdMap.put(com.sigmob.sdk.R.id.container, 3);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicAdjustImg, 4);
        viewIdMap.put(com.jieya.dongyan.R.id.sbPicAdjustDbd, 5);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicAdjustDbd, 6);
        viewIdMap.put(com.jieya.dongyan.R.id.sbPicAdjustBhd, 7);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicAdjustBhd, 8);
        viewIdMap.put(com.jieya.dongyan.R.id.sbPicAdjustLd, 9);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicAdjustLd, 10);
    }


    public ActivityAdjustBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 11 gives slots 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 7 is passed before
        // slot 5, and slot 9 comes after both. A layout change therefore means updating both
        // viewIdMap and these casts.
        super(bindingComponent, root, 0, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4],
                (ImageView) bindings[2], (SeekBar) bindings[7], (SeekBar) bindings[5], (SeekBar) bindings[9],
                (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[10]);
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
