/*
 * Builds the add-text screen's binding by finding its views once through
 * ViewDataBinding.mapBindings and passing them to the superclass constructor. No layout variables
 * or observable fields are bound, so the rebind cycle tracks only one dirty bit. invalidateAll
 * sets the bit and schedules a rebind, executeBindings clears it, and hasPendingBindings reports
 * it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityAddTextBindingImpl extends ActivityAddTextBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not keyed by id.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(com.jieya.dongyan.R.id.tvAddTextCancel, 1);
        viewIdMap.put(com.jieya.dongyan.R.id.tvAddTextRight, 2);
        viewIdMap.put(com.sigmob.sdk.R.id.container, 3);
        viewIdMap.put(com.jieya.dongyan.R.id.etAddTextContent, 4);
        viewIdMap.put(com.jieya.dongyan.R.id.rvAddTextList, 5);
    }
    public ActivityAddTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 6 covers slots 0 through 5, one past the highest slot in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityAddTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from viewIdMap: for example, slot 1 is tvAddTextCancel and lands in
        // cancelText, and slot 3 is the container.
        super(bindingComponent, root, 0, (StkRelativeLayout) bindings[3], (StkEditText) bindings[4], (StkRecycleView) bindings[5],
                (TextView) bindings[1], (TextView) bindings[2]);
        ((StkLinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and reports it as accepted for any variable id.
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
