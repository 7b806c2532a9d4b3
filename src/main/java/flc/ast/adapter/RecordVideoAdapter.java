/*
 * Lists saved videos as rows with a Glide thumbnail, title, update date, size and play length,
 * each read from one VideoItem.
 */
package flc.ast.adapter;

import android.text.format.DateUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.VideoItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class RecordVideoAdapter extends StkProviderMultiAdapter<VideoItem> {
    public RecordVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider(100));
        addItemProvider(new RecordVideoItemProvider());
    }

    public class RecordVideoItemProvider extends BaseItemProvider<VideoItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, VideoItem item) {
            // Glide can take a frame from a local video file as the thumbnail, so a video path
            // works here the same way an image path does.
            Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivRecordVideoItemImg));
            helper.setText(R.id.tvRecordVideoItemTitle, item.name);
            helper.setText(R.id.tvRecordVideoItemDate, "更新于 " + item.date);
            // Appending an empty string turns size into text whatever its type, so the value
            // appears as stored, with no unit added.
            helper.setText(R.id.tvRecordVideoItemSize, item.size + "");
            // duration must be non-null. Elapsed time, whatever the time zone: 125000 ms shows
            // 02:05 and 3725000 ms shows 1:02:05.
            helper.setText(R.id.tvRecordVideoItemLength, DateUtils.formatElapsedTime(item.duration.longValue() / 1000));
        }
    }
}
