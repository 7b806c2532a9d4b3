/*
 * Menu screen of tool icons. The four picture tools and four video tools each start
 * SelectPicOrVideoActivity with a "flag" string naming the tool, and the record icon opens
 * HistoricalRecordsActivity. For a picture tool, cleardown first resets all four picture icons to
 * their normal images, and then the tapped one switches to its "_off" image, so at most one
 * picture icon looks selected. Video icons keep their images.
 */
package flc.ast.fragment;

import android.content.Intent;
import android.view.View;

import com.jieya.dongyan.R;

import flc.ast.activity.HistoricalRecordsActivity;
import flc.ast.activity.SelectPicOrVideoActivity;
import flc.ast.databinding.FragmentFunctionBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class FunctionFragment extends BaseNoModelFragment<FragmentFunctionBinding> {

    @Override
    public int onCreate() {
        return R.layout.fragment_function;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.container5);
        mDataBinding.ivFunctionVideoSplit.setOnClickListener(this);
        mDataBinding.ivFunctionPicFilter.setOnClickListener(this);
        mDataBinding.ivFunctionPicCut.setOnClickListener(this);
        mDataBinding.ivFunctionPicAdjust.setOnClickListener(this);
        mDataBinding.ivFunctionPicGraffiti.setOnClickListener(this);
        mDataBinding.ivFunctionVideoSpeed.setOnClickListener(this);
        mDataBinding.ivFunctionVideoCut.setOnClickListener(this);
        mDataBinding.ivFunctionVideoText.setOnClickListener(this);
        mDataBinding.ivFunctionRecord.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getPageType() {
        return 3;
    }

    /**
     * Resets only the four picture icons; the video and record icons are never changed, so they
     * need no reset.
     */
    private void cleardown() {
        mDataBinding.ivFunctionPicFilter.setImageResource(R.drawable.iv_function_filter);
        mDataBinding.ivFunctionPicCut.setImageResource(R.drawable.iv_function_pic_cut);
        mDataBinding.ivFunctionPicAdjust.setImageResource(R.drawable.iv_function_adjust);
        mDataBinding.ivFunctionPicGraffiti.setImageResource(R.drawable.iv_function_graffiti);
    }

    /**
     * The target activity receives the tool as the "flag" extra, e.g. "cut_picture" for the
     * picture-cut icon.
     */
    private void gotoSelect(String flag) {
        Intent intent = new Intent(mContext, SelectPicOrVideoActivity.class);
        intent.putExtra("flag", flag);
        startActivity(intent);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Each picture branch calls cleardown before marking its own icon, because doing it in the
        // other order would reset the icon just marked.
        if (id == R.id.ivFunctionPicCut) {
            cleardown();
            gotoSelect("cut_picture");
            mDataBinding.ivFunctionPicCut.setImageResource(R.drawable.iv_function_pic_cut_off);
        } else if (id == R.id.ivFunctionPicAdjust) {
            cleardown();
            gotoSelect("adjust_picture");
            mDataBinding.ivFunctionPicAdjust.setImageResource(R.drawable.iv_function_adjust_off);
        } else if (id == R.id.ivFunctionPicFilter) {
            cleardown();
            gotoSelect("filter_picture");
            mDataBinding.ivFunctionPicFilter.setImageResource(R.drawable.iv_function_filter_off);
        } else if (id == R.id.ivFunctionPicGraffiti) {
            cleardown();
            mDataBinding.ivFunctionPicGraffiti.setImageResource(R.drawable.iv_function_graffiti_off);
            gotoSelect("graffiti_picture");
        } else if (id == R.id.ivFunctionVideoSplit) {
            gotoSelect("split_video");
        } else if (id == R.id.ivFunctionVideoCut) {
            gotoSelect("cut_video");
        } else if (id == R.id.ivFunctionVideoText) {
            gotoSelect("text_video");
        } else if (id == R.id.ivFunctionVideoSpeed) {
            gotoSelect("speed_video");
        } else if (id == R.id.ivFunctionRecord) {
            startActivity(new Intent(mContext, HistoricalRecordsActivity.class));
        }
    }
}
