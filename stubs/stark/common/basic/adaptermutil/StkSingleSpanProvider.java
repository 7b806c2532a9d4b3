// Stand-in for the maker's SDK single-span provider (stark.common.basic.adaptermutil): an empty
// slot of the given size in dp, one grid span wide, under its own view type. No data item maps
// to it here, so lists and grids show only their content items.
package stark.common.basic.adaptermutil;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    private static final int TYPE_SINGLE_SPAN = -1;

    private final int mSizeDp;

    public StkSingleSpanProvider(int sizeDp) {
        mSizeDp = sizeDp;
    }

    @Override
    public int getItemViewType() {
        return TYPE_SINGLE_SPAN;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout slot = new FrameLayout(parent.getContext());
        int size = (int) (mSizeDp * parent.getResources().getDisplayMetrics().density + 0.5f);
        slot.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new BaseViewHolder(slot);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
    }
}
