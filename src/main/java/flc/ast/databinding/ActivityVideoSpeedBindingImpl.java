/*
 * Builds the speed screen's binding. The public constructor passes the root and sViewsWithIds to
 * mapBindings, which it inherits from ViewDataBinding, and the private constructor casts the
 * returned slots into the base constructor. mDirtyFlags tracks pending work: it is -1 at start, 1
 * after invalidateAll and 0 after executeBindings, all under the instance lock. No layout
 * variables or observed fields exist, so a rebind changes no view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jieya.dongyan.R;

public class ActivityVideoSpeedBindingImpl extends ActivityVideoSpeedBinding {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow alphabetical id order, which is the same as the base constructor's order,
        // so bindings[1] through bindings[8] go to it in sequence.
        sViewsWithIds.put(R.id.ivVideoSpeedPlay, 1);
        sViewsWithIds.put(R.id.rvVideoSpeedList, 2);
        sViewsWithIds.put(R.id.sbVideoSpeedProgress, 3);
        sViewsWithIds.put(R.id.tvVideoSpeedBack, 4);
        sViewsWithIds.put(R.id.tvVideoSpeedCurrentTime, 5);
        sViewsWithIds.put(R.id.tvVideoSpeedPreview, 6);
        sViewsWithIds.put(R.id.tvVideoSpeedTotalTime, 7);
        sViewsWithIds.put(R.id.videoViewSpeed, 8);
    }

    public long mDirtyFlags = -1L;

    public ActivityVideoSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 9 is eight view slots plus slot 0 for the root; a slot added to sViewsWithIds
        // needs this length raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityVideoSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (SeekBar) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (VideoView) bindings[8]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root here is a LinearLayout; its tag was cleared just before, and setRootTag links
        // this binding to it.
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
