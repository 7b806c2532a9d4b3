/*
 * Looks up the preview screen's seven views once, casts them into the base binding's fields, and
 * then tracks only whether a binding pass is pending. There are no variables or observed fields,
 * so executeBindings does no view work and just resets the dirty flag that invalidateAll sets and
 * hasPendingBindings reads.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jieya.dongyan.R;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the array that mapBindings fills. Here the slots follow the
        // base constructor's argument order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPreviewPlay, 1);
        sViewsWithIds.put(R.id.sbPreviewProgress, 2);
        sViewsWithIds.put(R.id.tvPreviewBack, 3);
        sViewsWithIds.put(R.id.tvPreviewCurrentTime, 4);
        sViewsWithIds.put(R.id.tvPreviewExport, 5);
        sViewsWithIds.put(R.id.tvPreviewTotalTime, 6);
        sViewsWithIds.put(R.id.videoViewPreview, 7);
    }

    public long mDirtyFlags = -1L;

    public ActivityPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: root slot 0 plus slots 1 to 7. It must exceed the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A ClassCastException is thrown here if a layout view, or the root cast below, changes
        // type.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SeekBar) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (VideoView) bindings[7]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so the rebind it schedules sees every field assigned.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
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
