/*
 * Lists saved pictures as rows with a thumbnail, title, modified date and size, one PicRecord per
 * row.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.PicRecord;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class RecordPicAdapter extends StkProviderMultiAdapter<PicRecord> {
    public RecordPicAdapter() {
        addItemProvider(new StkSingleSpanProvider(100));
        addItemProvider(new RecordPicItemProvider());
    }

    public class RecordPicItemProvider extends BaseItemProvider<PicRecord> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record_pic;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, PicRecord item) {
            // Glide decodes item.path off the main thread and ties the request to the adapter's
            // context. A new load into the same ImageView cancels the earlier one, so a recycled
            // row does not end up showing a stale picture.
            Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivRecordItemImg));
            helper.setText(R.id.tvRecordItemTitle, item.name);
            // The stored date string is shown unchanged after a fixed label that ends in a space.
            helper.setText(R.id.tvRecordItemDate, "变更于 " + item.date);
            helper.setText(R.id.tvRecordItemSize, item.size);
        }
    }
}
