/*
 * Binds the graffiti screen. ViewDataBinding.mapBindings fills an eleven-slot array with a
 * container, a zoomable image, a mosaic paint view, five ImageViews and two StkRecycleView lists.
 * The private constructor casts each slot before passing it to the superclass. No variables or
 * observables are bound, so the rebind state is just one dirty bit toggled by invalidateAll and
 * executeBindings.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.MosaicPaintView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityPicGraffitiBindingImpl extends ActivityPicGraffitiBinding  {

    /**
     * Slots 6, 7 and 8 are the eraser, pure and decor icons, and slots 9 and 10 are the pure and
     * decor lists.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;
    static {
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicGraffitiBack, 1);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicGraffitiImport, 2);
        viewIdMap.put(com.sigmob.sdk.R.id.container, 3);
        viewIdMap.put(com.jieya.dongyan.R.id.ivGraffitiImage, 4);
        viewIdMap.put(com.jieya.dongyan.R.id.mosaicPaintView, 5);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicGraffitiEraser, 6);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicGraffitiPure, 7);
        viewIdMap.put(com.jieya.dongyan.R.id.ivPicGraffitiDecor, 8);
        viewIdMap.put(com.jieya.dongyan.R.id.rvPicGraffitiPureList, 9);
        viewIdMap.put(com.jieya.dongyan.R.id.rvPicGraffitiDecorList, 10);
    }


    public ActivityPicGraffitiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 11 gives slots 0 through 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityPicGraffitiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: decor icon 8 comes before eraser
        // 6, and decor list 10 comes before pure list 9. Both viewIdMap and these casts must
        // therefore change together.
        super(bindingComponent, root, 0, (StkRelativeLayout) bindings[3], (ImageViewTouch) bindings[4], (ImageView) bindings[1],
                (ImageView) bindings[8], (ImageView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[7],
                (MosaicPaintView) bindings[5], (StkRecycleView) bindings[10], (StkRecycleView) bindings[9]);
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
            // The constructor also calls invalidateAll as its last step, so a new binding always
            // starts with one pending rebind.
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
