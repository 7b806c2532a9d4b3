/*
 * Shows a palette of ColorItem swatches, each drawn as a circle in one of two layouts, a plain one
 * and a selected one. Which layout is visible follows the item's selected flag, so code that
 * toggles that flag must rebind the row to show the change.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.ColorItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.CircleRelativeLayout;

public class GraffitiPureAdapter extends StkProviderMultiAdapter<ColorItem> {

    public GraffitiPureAdapter() {
        addItemProvider(new StkSingleSpanProvider(50));
        addItemProvider(new PureColorItemProvider());
    }

    public class PureColorItemProvider extends BaseItemProvider<ColorItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pure;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ColorItem item) {
            CircleRelativeLayout ivGraffitiColor = helper.getView(R.id.ivGraffitiColor);
            CircleRelativeLayout ivGraffitiColorSel = helper.getView(R.id.ivGraffitiColorSel);
            // Color.parseColor accepts strings such as "#FF0000" or "#80FF0000" and throws
            // IllegalArgumentException for anything it cannot parse. Both circles get the same
            // color, so switching layouts changes only the selection look.
            ivGraffitiColor.setColor(Color.parseColor(item.color));
            ivGraffitiColorSel.setColor(Color.parseColor(item.color));
            // Both branches set both views because rows are recycled; without one of them a reused
            // row would keep the previous item's state.
            if (item.selected)
            {
                helper.getView(R.id.rlGraffitiItem).setVisibility(View.GONE);
                helper.getView(R.id.rlGraffitiItemSel).setVisibility(View.VISIBLE);
            }else
            {
                helper.getView(R.id.rlGraffitiItem).setVisibility(View.VISIBLE);
                helper.getView(R.id.rlGraffitiItemSel).setVisibility(View.GONE);
            }
        }
    }
}
