/*
 * Shows text color choices as circles. A separate select ring appears only on the ColorBean whose
 * selected flag is set.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.ColorBean;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.view.CircleRelativeLayout;

public class TextColorAdapter extends StkProviderMultiAdapter<ColorBean> {
    public TextColorAdapter() {
        addItemProvider(new StkSingleSpanProvider(48));
        addItemProvider(new TextColorItemProvider());
    }

    public class TextColorItemProvider extends BaseItemProvider<ColorBean> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, ColorBean item) {
            CircleRelativeLayout ivColor = helper.getView(R.id.crAddTextItemColor);
            // Color.parseColor needs a string such as "#00FF00" or "#8000FF00" and throws
            // IllegalArgumentException otherwise, so a malformed color makes the bind of its row
            // fail.
            ivColor.setColor(Color.parseColor(item.color));
            // The ring is set to GONE in the else branch because rows are recycled; otherwise a
            // reused row could keep the ring of an earlier selected color.
            if (item.selected) {
                helper.getView(R.id.crAddTextItemSelect).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.crAddTextItemSelect).setVisibility(View.GONE);
            }
        }
    }
}
