/*
 * Binds a list of DecorItem entries to rows that each show one drawable resource. The constructor
 * registers a StkSingleSpanProvider and then the row provider, and convert reads only imageRes
 * from each item.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.DecorItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class GraffitiDecorAdapter extends StkProviderMultiAdapter<DecorItem> {

    public GraffitiDecorAdapter() {
        addItemProvider(new StkSingleSpanProvider(50));
        addItemProvider(new DecorItemProvider());
    }

    public class DecorItemProvider extends BaseItemProvider<DecorItem> {

        @Override
        public int getItemViewType() {
            // View type 1 is the key this provider is registered under in the multi-provider
            // adapter.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_decor;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, DecorItem item) {
            helper.setImageResource(R.id.ivGraffitiItemImg, item.imageRes);
        }
    }
}
