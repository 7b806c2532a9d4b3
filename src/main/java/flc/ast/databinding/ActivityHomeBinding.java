/*
 * Holds typed references to the home screen's page container and three tab views so screen code
 * needs no id lookups. A generated subclass finds the views once in the inflated layout and passes
 * them in, and each field then stays fixed.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the home screen: the page container and the three bottom-bar tabs.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flHomeContainer;
    @NonNull
    public final TextView tvHomeCompress;
    @NonNull
    public final TextView tvHomeDecompress;
    @NonNull
    public final TextView tvHomeFunction;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout flHomeContainer
            , TextView tvHomeCompress
            , TextView tvHomeDecompress
            , TextView tvHomeFunction
    ) {
        // The count is the number of observed fields; the subclass passes 0, since nothing here is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.flHomeContainer = flHomeContainer;
        this.tvHomeCompress = tvHomeCompress;
        this.tvHomeDecompress = tvHomeDecompress;
        this.tvHomeFunction = tvHomeFunction;
    }
}
