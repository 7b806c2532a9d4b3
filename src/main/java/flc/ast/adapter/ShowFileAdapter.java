/*
 * Lists the entries of a folder as rows. Names ending in .png or .mp4 get a Glide thumbnail and
 * their term text, and .mp4 files also get a play badge. Every other entry gets a folder icon with
 * its child count, for example 3 shows as "3项". The public selectMode flag, shared by all rows,
 * shows or hides the selection marker, and each item's selected flag picks that marker's on or off
 * drawable.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jieya.dongyan.R;

import flc.ast.bean.FileItem;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class ShowFileAdapter extends StkProviderMultiAdapter<FileItem> {
    public ShowFileAdapter() {
        addItemProvider(new StkSingleSpanProvider(74));
        addItemProvider(new ShowFileItemProvider());
    }

    // When true, the selection marker is shown on every item
    public boolean selectMode = false;

    public class ShowFileItemProvider extends BaseItemProvider<FileItem> {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_showfile;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, FileItem item) {
            String name = item.name;
            helper.setText(R.id.tvShowFileItemName, name);
            // The play badge is hidden first and shown again only in the .mp4 branch, so a
            // recycled row that last held a video does not keep it.
            helper.getView(R.id.ivShowFileItemPlay).setVisibility(View.GONE);
            // Images and videos get a thumbnail; anything else is shown as a folder with its entry count
            if (name.length() > 4) {
                if (name.substring(name.length() - 4).equals(".png")) {
                    Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivShowFileItemImg));
                    helper.setText(R.id.tvShowFileItemTerm, item.term);
                } else if (name.substring(name.length() - 4).equals(".mp4")) {
                    Glide.with(getContext()).load(item.path).into((ImageView) helper.getView(R.id.ivShowFileItemImg));
                    helper.getView(R.id.ivShowFileItemPlay).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvShowFileItemTerm, item.term);
                } else {
                    helper.setImageResource(R.id.ivShowFileItemImg, R.drawable.iv_decompress_item_file);
                    helper.setText(R.id.tvShowFileItemTerm, item.childCount + "项");
                }
            } else {
                helper.setImageResource(R.id.ivShowFileItemImg, R.drawable.iv_decompress_item_file);
                helper.setText(R.id.tvShowFileItemTerm, item.childCount + "项");
            }
            helper.setText(R.id.tvShowFileItemDate, item.date);

            if (selectMode) {
                helper.getView(R.id.ivShowFileItemSel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.ivShowFileItemSel).setVisibility(View.GONE);
            }
            // The drawable is set even while the marker is hidden, so turning selectMode on shows
            // each row's current state.
            if (item.selected) {
                helper.setImageResource(R.id.ivShowFileItemSel, R.drawable.iv_select_on);
            } else {
                helper.setImageResource(R.id.ivShowFileItemSel, R.drawable.iv_select_off);
            }
        }
    }
}
