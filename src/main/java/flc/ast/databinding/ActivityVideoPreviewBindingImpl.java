/*
 * Connects a layout holding a VideoView, a SeekBar, four ImageViews and three TextViews to its
 * binding class. A static table gives each view id a slot. The public constructor has mapBindings
 * fill an 11-slot array from the root, and the private constructor passes those views on to the
 * parent. There are no variables or observed fields, so rebinding only clears dirtyFlags, which
 * invalidateAll sets before calling requestRebind.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityVideoPreviewBindingImpl extends ActivityVideoPreviewBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Every bit is set at first, so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long dirtyFlags = -1L;
    static {
        // Each entry maps a view id to its index in the bindings array; index 0 holds the root and
        // is not listed.
        viewIdMap.put(com.sigmob.sdk.R.id.container, 1);
        viewIdMap.put(com.jieya.dongyan.R.id.ivVideoPreviewBack, 2);
        viewIdMap.put(com.jieya.dongyan.R.id.ivVideoPreviewImport, 3);
        viewIdMap.put(com.jieya.dongyan.R.id.videoView, 4);
        viewIdMap.put(com.jieya.dongyan.R.id.ivVideoPreviewFullScreen, 5);
        viewIdMap.put(com.jieya.dongyan.R.id.tvVideoPreviewTime, 6);
        viewIdMap.put(com.jieya.dongyan.R.id.ivVideoPreviewPlay, 7);
        viewIdMap.put(com.jieya.dongyan.R.id.tvVideoPreviewCurrent, 8);
        viewIdMap.put(com.jieya.dongyan.R.id.sbVideoPreview, 9);
        viewIdMap.put(com.jieya.dongyan.R.id.tvVideoPreviewTotal, 10);
    }

    public ActivityVideoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the highest slot, 10, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityVideoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent constructor's parameter order, not slot order; for
        // example slot 5 comes before slot 3, so both lists must change together.
        super(bindingComponent, root, 0
                , (StkRelativeLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (SeekBar) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (VideoView) bindings[4]
        );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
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
