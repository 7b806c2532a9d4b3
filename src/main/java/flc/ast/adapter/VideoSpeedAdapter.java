/*
 * Shows playback speed choices as text labels, one SpeedItem each. The selected label gets a
 * drawable background and white text, and the others get no background and a text color from
 * resources.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.SpeedItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VideoSpeedAdapter extends StkProviderMultiAdapter<SpeedItem> {
    public VideoSpeedAdapter() {
        addItemProvider(new StkSingleSpanProvider(55));
        addItemProvider(new SpeedItemProvider());
    }

    public class SpeedItemProvider extends BaseItemProvider<SpeedItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_speed;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SpeedItem item) {
            helper.setText(R.id.tvVideoSpeedItemText, item.text);
            if (item.selected) {
                // Each branch sets both the background and the text color, so a recycled label
                // never keeps the selected styling of an earlier item.
                helper.setBackgroundResource(R.id.tvVideoSpeedItemText, R.drawable.shape_speed_text_bg);
                ((TextView)helper.getView(R.id.tvVideoSpeedItemText)).setTextColor(Color.WHITE);
            } else {
                helper.getView(R.id.tvVideoSpeedItemText).setBackground(null);
                // ContextCompat.getColor reads the color resource through the adapter's context
                // and works the same on every API level.
                helper.setTextColor(R.id.tvVideoSpeedItemText, ContextCompat.getColor(getContext(), R.color.video_speed_text));
            }
        }
    }
}
