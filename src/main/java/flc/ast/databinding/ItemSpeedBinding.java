/*
 * Abstract base for a one-label row binding; its constructor takes one text view and passes
 * component, root and field count to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSpeedBinding extends ViewDataBinding {

    public ItemSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvVideoSpeedItemText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
