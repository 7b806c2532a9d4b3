/*
 * Binds the picture-compress screen. Its views are found in one ViewDataBinding.mapBindings pass
 * over an eleven-slot array and cast in the private constructor. The screen has three ImageViews,
 * one SeekBar and five TextViews. No values are bound, so a single dirty bit, set by invalidateAll
 * and cleared by executeBindings, is the only rebind state.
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

public class ActivityPicCompressBindingImpl extends ActivityPicCompressBinding  {

    /**
     * Slot 9 is the SeekBar and slot 10 is the TextView after it; slots 5 to 8 are labels.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicCompressBack, 1);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicCompressNext, 2);
        viewIdMap.put(com.sigmob.sdk.R.id.container, 3);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicCompressImg, 4);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicCompressSize, 5);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicCompressFbl, 6);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicCompressSize2, 7);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicCompressFbl2, 8);
        viewIdMap.put(com.jieya.dongyan.R.id.sbPicCompress, 9);
        viewIdMap.put(com.jieya.dongyan.R.id.tvPicCompressPer, 10);
    }

    public ActivityPicCompressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 11 gives slots 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityPicCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // TextViews go to the superclass in the order 6, 8, 10, 5, 7 rather than slot order.
        // Reordering viewIdMap without updating these casts would bind the wrong labels.
        super(bindingComponent, root, 0, (StkRelativeLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4],
                (ImageView) bindings[2], (SeekBar) bindings[9], (TextView) bindings[6], (TextView) bindings[8],
                (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[7]);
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
            // Overwrites the flag rather than ORing into it, since 0x1 is the only bit in use.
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
        // No observables are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
