/*
 * Binding for the video playback screen, whose only mapped view is the player. It finds the player
 * and the root once, hands the player to the base binding, and tracks a pending-rebind flag that
 * executeBindings clears, since no layout variables exist.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import stark.common.basic.view.container.StkLinearLayout;

public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at -1, is set to 1 by the constructor's invalidateAll, and reaches 0 in
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    static {
        // The player takes slot 1; slot 0 is the root, so the array has two entries.
        viewIdMap.put(com.jieya.dongyan.R.id.videoPlayer, 1);
    }

    public ActivityVideoPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length: highest slot 1 plus one. Raise it when adding a slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // Receives the views found once by mapBindings
    private ActivityVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws if the player in the layout becomes another view type.
        super(bindingComponent, root, 0
                , (StandardGSYVideoPlayer) bindings[1]
        );
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the call keeps nothing and returns true for any id.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings.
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
            // Clearing the flag is the whole binding step; hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }
}
