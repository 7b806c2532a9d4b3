package flc.ast;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jieya.dongyan.R;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.CompressFragment;
import flc.ast.fragment.DeCompressFragment;
import flc.ast.fragment.FunctionFragment;

/**
 * Launcher: one page at a time in the container, switched by the bottom bar; the tool page
 * (FunctionFragment) comes first, then compress (CompressFragment) and decompress
 * (DeCompressFragment).
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvHomeFunction.setOnClickListener(this);
        mDataBinding.tvHomeCompress.setOnClickListener(this);
        mDataBinding.tvHomeDecompress.setOnClickListener(this);
        showPage(mDataBinding.tvHomeFunction, new FunctionFragment());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tvHomeFunction) {
            showPage(mDataBinding.tvHomeFunction, new FunctionFragment());
        } else if (id == R.id.tvHomeCompress) {
            showPage(mDataBinding.tvHomeCompress, new CompressFragment());
        } else if (id == R.id.tvHomeDecompress) {
            showPage(mDataBinding.tvHomeDecompress, new DeCompressFragment());
        }
    }

    /**
     * Puts a fresh page in the container, so only the shown page is resumed and loads its data,
     * and marks its tab.
     */
    private void showPage(TextView tab, Fragment page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.flHomeContainer, page).commit();
        int off = ContextCompat.getColor(mContext, R.color.home_tab_off);
        mDataBinding.tvHomeFunction.setTextColor(off);
        mDataBinding.tvHomeCompress.setTextColor(off);
        mDataBinding.tvHomeDecompress.setTextColor(off);
        tab.setTextColor(ContextCompat.getColor(mContext, R.color.home_tab_on));
    }
}
