/*
 * Binds the crop screen. ViewDataBinding.mapBindings collects the views into a six-slot array, and
 * the private constructor casts the slots to their widget types and hands them to
 * ActivityPicCutBinding; the screen has no bound data. The rebind cycle reduces to one dirty bit:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityPicCutBindingImpl extends ActivityPicCutBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        // Slots 1 and 2 become the fields of the same names. The id at slot 4 is ivTailorImage,
        // yet it fills ivPicCutImg, and slot 5 (cropImgView) fills cropPicCut.
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicCutBack, 1);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicCutImport, 2);
        viewIdMap.put(com.sigmob.sdk.R.id.container, 3);
        viewIdMap.put(com.jieya.dongyan.R.id.ivTailorImage, 4);
        viewIdMap.put(com.jieya.dongyan.R.id.cropImgView, 5);
    }

    public ActivityPicCutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 6 gives slots 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityPicCutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The crop view (slot 5) is passed before the ImageViews (slots 1 and 2) to match the
        // superclass parameter order.
        super(bindingComponent, root, 0, (StkRelativeLayout) bindings[3], (CropImageView) bindings[5], (ImageView) bindings[1],
                (ImageView) bindings[2], (ImageViewTouch) bindings[4]);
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
