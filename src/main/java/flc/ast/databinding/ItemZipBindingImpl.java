/*
 * Binds a row on a StkRelativeLayout root with one image and three text views. The constructor
 * resolves the four views with mapBindings, passes them to ItemZipBinding, clears the root's tag,
 * records the binding on the root and calls invalidateAll to schedule a rebind. executeBindings
 * only zeroes mDirtyFlags, because nothing is bound to data.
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

import stark.common.basic.view.container.StkRelativeLayout;

public class ItemZipBindingImpl extends ItemZipBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Registration order sets the slots: image 1, name 2, size 3 and date 4, plus the root at
        // 0, so mapBindings needs 5.
        sViewsWithIds.put(R.id.ivDecompressItem, 1);
        sViewsWithIds.put(R.id.tvDecompressItemName, 2);
        sViewsWithIds.put(R.id.tvDecompressItemSize, 3);
        sViewsWithIds.put(R.id.tvDecompressItemDate, 4);
    }

    public long mDirtyFlags = -1L;

    public ItemZipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemZipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into parameter order: the date, which is the first text
        // argument, comes from bindings[4], the name from bindings[2] and the size from
        // bindings[3].
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        ((StkRelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because invalidateAll
        // leaves 0x1 set.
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
