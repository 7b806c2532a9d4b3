/*
 * Shows one image full screen, loading the file path passed in the "path" extra with Glide, with a
 * back button that closes the screen.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShowPicBinding;

public class ShowPicActivity extends BaseAc<ActivityShowPicBinding> {
    @Override
    public void initView() {
        //返回
        mDataBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //图片加载
        String imagePath = getIntent().getStringExtra("path");
        // Glide loads the image asynchronously into the image view.
        Glide.with(mContext).load(imagePath).into(mDataBinding.pictureImage);
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreate() {
        return R.layout.activity_show_pic;
    }
}
