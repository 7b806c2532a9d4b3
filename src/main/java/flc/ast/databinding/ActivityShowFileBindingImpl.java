/*
 * Binding for the extracted-folder list screen. It finds the eight mapped views plus the root
 * once, passes them to the base binding, and keeps only a dirty flag, because the layout has no
 * variables. Construction maps, tags and invalidates in that order, and executeBindings only
 * resets the flag.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityShowFileBindingImpl extends ActivityShowFileBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, becomes 1 when the constructor calls invalidateAll, and returns to 0 in
     * executeBindings; any nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;
    static {
        // Maps each view id to its slot in the mapBindings array; slot 0 is taken by the root, so
        // the ids start at 1.
        viewIdMap.put(com.jieya.dongyan.R.id.ivShowFileBack, 1);
        // This id is read from a library's R class rather than the app's own.
        viewIdMap.put(com.sigmob.sdk.R.id.container, 2);
        viewIdMap.put(com.jieya.dongyan.R.id.rvShowFile, 3);
        viewIdMap.put(com.jieya.dongyan.R.id.llLongSelect, 4);
        viewIdMap.put(com.jieya.dongyan.R.id.tvDeCompressAllSel, 5);
        viewIdMap.put(com.jieya.dongyan.R.id.tvDeCompressReName, 6);
        viewIdMap.put(com.jieya.dongyan.R.id.tvDeCompressDelete, 7);
        viewIdMap.put(com.jieya.dongyan.R.id.tvDeCompressCancel, 8);
    }

    public ActivityShowFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: highest slot 8 plus one. Raise it when adding a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityShowFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 goes first and the
        // TextViews go as 5, 8, 7, 6. A cast throws if a view's type changes.
        super(bindingComponent, root, 0, (StkRelativeLayout) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[4],
                (StkRecycleView) bindings[3], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[6]);
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Keeps this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Runs after the views are handed over, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; the call stores nothing and reports true for any id.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Asks for a pass that will call executeBindings.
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
        // Nothing observable is registered, so field changes are never acted on.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Binding has nothing to set; resetting the flag makes hasPendingBindings return
            // false.
            this.dirtyFlags = 0;
        }
    }
}
