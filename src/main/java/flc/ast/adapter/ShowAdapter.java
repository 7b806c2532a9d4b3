/*
 * Shows a list of images given as plain strings. Each string goes to Glide as its load source, so
 * an entry can be a file path or any other string Glide accepts.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ShowAdapter extends StkProviderMultiAdapter<String> {
    public ShowAdapter() {
        addItemProvider(new StkSingleSpanProvider(92));
        addItemProvider(new ShowItemProvider());
    }

    public class ShowItemProvider extends BaseItemProvider<String> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_show;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            // Glide cancels any earlier load into this ImageView, so a recycled row does not show
            // the previous entry's image.
            Glide.with(getContext()).load(item).into((ImageView) helper.getView(R.id.ivShowItemImg));
        }
    }
}
