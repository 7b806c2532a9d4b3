/*
 * Lists files as rows with name, size and modified date, each read from one MediaInfo entry.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import java.text.SimpleDateFormat;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.MediaInfo;

public class ZipAdapter extends StkProviderMultiAdapter<MediaInfo> {

    public ZipAdapter() {
        addItemProvider(new StkSingleSpanProvider(72));
        addItemProvider(new ZipItemProvider());
    }

    public class ZipItemProvider extends BaseItemProvider<MediaInfo> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_zip;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MediaInfo item) {
            // A new SimpleDateFormat is built on each bind. It uses the device's default locale
            // and time zone, so the date shown depends on device settings.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            helper.setText(R.id.tvDecompressItemName, item.getName());
            // Precision 1 keeps one decimal place and picks a fitting unit, so 1536 bytes shows as
            // 1.5KB.
            helper.setText(R.id.tvDecompressItemSize, ConvertUtils.byte2FitMemorySize(item.getSize(), 1));
            // millis2String reads getDateModified as milliseconds since the epoch and formats it
            // with the yyyy-MM-dd pattern built above.
            helper.setText(R.id.tvDecompressItemDate, TimeUtils.millis2String(item.getDateModified(), format));
        }
    }
}
