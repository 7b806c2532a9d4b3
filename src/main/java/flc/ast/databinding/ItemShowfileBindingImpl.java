/*
 * Binds a file row on a StkRelativeLayout root with a thumbnail, three icons and three labels. The
 * constructor resolves all seven views in one mapBindings pass, hands them to ItemShowfileBinding,
 * tags the root and schedules a rebind. executeBindings only clears mDirtyFlags, which it shares
 * with invalidateAll and hasPendingBindings under the instance lock.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jieya.dongyan.R;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ItemShowfileBindingImpl extends ItemShowfileBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow this registration order from 1 to 7, with the root in slot 0, so
        // mapBindings is asked for 8.
        sViewsWithIds.put(R.id.ivShowFileItemSel, 1);
        sViewsWithIds.put(R.id.ivShowFileItemImg, 2);
        sViewsWithIds.put(R.id.ivShowFileItemPlay, 3);
        sViewsWithIds.put(R.id.tvShowFileItemName, 4);
        sViewsWithIds.put(R.id.tvShowFileItemTerm, 5);
        sViewsWithIds.put(R.id.tvShowFileItemDate, 6);
        sViewsWithIds.put(R.id.ivShowFileItemInto, 7);
    }

    public long mDirtyFlags = -1L;

    public ItemShowfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemShowfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The constructor parameters and the slots are in different orders, so each cast picks its
        // slot by id. For example, ivShowFileItemInto was put at 7, so bindings[7] is the second
        // view argument, and tvShowFileItemDate, put at 6, is the fifth.
        super(bindingComponent, root, 0
                , (RoundImageView) bindings[2]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        ((StkRelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with a rebind that is running
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
