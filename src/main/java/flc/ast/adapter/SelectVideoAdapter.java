/*
 * Shows a grid of videos to pick from. Each cell has a Glide thumbnail and a check icon whose on
 * or off drawable follows the item's isSelVideo flag.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.VideoItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class SelectVideoAdapter extends StkProviderMultiAdapter<VideoItem> {
    public SelectVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider(136));
        addItemProvider(new SelectItemProvider());
    }

    public class SelectItemProvider extends BaseItemProvider<VideoItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_select;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, VideoItem item) {
            Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivSelectItemImg));
            // Both branches set the drawable because cells are recycled; without the else, a cell
            // reused for an unselected video would keep the on icon. A toggled flag appears only
            // after the cell is rebound.
            if (item.isSelVideo) {
                helper.setImageResource(R.id.ivSelectItemSel, R.drawable.iv_select_on);
            } else {
                helper.setImageResource(R.id.ivSelectItemSel, R.drawable.iv_select_off);
            }
        }
    }
}
