/*
 * Lets the user type text and pick one of twelve fixed colors, then hands both back to the caller
 * as an activity result. initView builds the six-column color grid and its adapter, and it must
 * run before initData, because getTextData fills that adapter. Tapping a color moves the single
 * selection and recolors the input. Confirming packs the selected color string and the text into
 * the "color" and "text" extras with RESULT_OK.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.adapter.TextColorAdapter;
import flc.ast.bean.ColorBean;
import flc.ast.databinding.ActivityAddTextBinding;

import java.util.ArrayList;
import java.util.List;

public class AddTextActivity extends BaseAc<ActivityAddTextBinding> {

    private Intent intent;
    private TextColorAdapter colorAdapter;
    /**
     * Holds the color entries and their selection flags. onClickCallback reads the flags from
     * here, while onItemClickCallback writes them through colorAdapter.getItem.
     */
    private List<ColorBean> listColor = new ArrayList<>();
    /**
     * Index of the currently selected color. It starts at 0 because getTextData marks only the
     * first entry selected, so the first tap clears the right flag.
     */
    private int oldposition = 0;

    @Override
    public int onCreate() {
        return R.layout.activity_add_text;
    }

    @Override
    public void initData() {
        getTextData();

    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.containerLayout);
        mDataBinding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.rightText.setOnClickListener(this);

        // Six columns lay the twelve colors out in two rows.
        mDataBinding.listView.setLayoutManager(new GridLayoutManager(mContext, 6));
        colorAdapter = new TextColorAdapter();
        mDataBinding.listView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(this);

    }

    /**
     * Needs the colorAdapter created in initView. Exactly one entry starts selected, which matches
     * oldposition 0 and gives onClickCallback a color even if the user never taps one.
     */
    private void getTextData() {
        listColor.add(new ColorBean("#E0269E", true));
        listColor.add(new ColorBean("#ED3933", false));
        listColor.add(new ColorBean("#FFFFFF", false));
        listColor.add(new ColorBean("#010101", false));
        listColor.add(new ColorBean("#3D94FF", false));
        listColor.add(new ColorBean("#696969", false));
        listColor.add(new ColorBean("#F88B30", false));
        listColor.add(new ColorBean("#43AF58", false));
        listColor.add(new ColorBean("#87D13B", false));
        listColor.add(new ColorBean("#C6C6C6", false));
        listColor.add(new ColorBean("#52CED1", false));
        listColor.add(new ColorBean("#467219", false));
        colorAdapter.setList(listColor);
        colorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvAddTextRight:
                // The cancel view closes through its own listener, so this switch only has to
                // handle the confirm id.
                String text = mDataBinding.contentEdit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort(getResources().getString(R.string
                            .toast_addtext_text));
                } else {
                    // The item click keeps exactly one entry selected, so one result is set. Empty
                    // text only shows a toast and keeps the screen open.
                    for (int i = 0; i < listColor.size(); i++) {
                        if (listColor.get(i).selected) {
                            intent = new Intent();
                            intent.putExtra("color", listColor.get(i).color);
                            intent.putExtra("text", text);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the previous flag before setting the new one, so only one stays true. Tapping
        // position 4 at the start clears entry 0, sets oldposition to 4 and paints the input text
        // #3D94FF.
        colorAdapter.getItem(oldposition).selected = false;
        oldposition = position;
        colorAdapter.getItem(position).selected = true;
        // The hex string goes through Color.parseColor here. The result extra carries the same
        // string, not the parsed int.
        mDataBinding.contentEdit.setTextColor(Color.parseColor((colorAdapter.getItem(position).color)));
        colorAdapter.notifyDataSetChanged();
    }
}
