/*
 * Lists RecordBean items through two registered providers; RecordItemProvider handles view type 1
 * and fills each row from item_decompress_record.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.RecordBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Extraction records: the folder name, the day it was extracted, and an edit icon
 * (ivDecompressItemEdit) that DeCompressFragment wires to the record sheet.
 */
public class RecordAdapter extends StkProviderMultiAdapter<RecordBean> {

    public RecordAdapter() {
        addItemProvider(new StkSingleSpanProvider(72));
        addItemProvider(new RecordItemProvider());
    }

    /**
     * Only name and date are shown; path and selected are not read here, and this class gives the
     * edit icon no listener.
     */
    public class RecordItemProvider extends BaseItemProvider<RecordBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_decompress_record;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, RecordBean item) {
            // Both texts are set on every bind, so a recycled row never keeps the previous
            // record's values.
            helper.setText(R.id.tvDecompressRecordItemName, item.name);
            helper.setText(R.id.tvDecompressRecordItemDate, item.date);
        }
    }
}
