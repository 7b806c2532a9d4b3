/*
 * Lists photo filters as rows with a name, a preview drawable and a flag icon on the selected
 * filter. Each row is drawn from one FilterItem, and the selection lives in the items, not in the
 * adapter.
 */
package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.FilterItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class PicFilterAdapter extends StkProviderMultiAdapter<FilterItem> {
    public PicFilterAdapter() {
        addItemProvider(new StkSingleSpanProvider(90));
        addItemProvider(new FilterItemProvider());
    }

    public class FilterItemProvider extends BaseItemProvider<FilterItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_filter;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, FilterItem item) {
            helper.setText(R.id.tvPicFilterItemName, item.name);
            helper.setImageResource(R.id.ivPicFilterItemImg, item.imageRes);
            if (item.selected) {
                helper.getView(R.id.ivPicFilterItemFlag).setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the flag's space in the layout, so rows keep
                // the same size whether selected or not. This branch also clears a flag left over
                // on a recycled row.
                helper.getView(R.id.ivPicFilterItemFlag).setVisibility(View.INVISIBLE);
            }
        }
    }
}
