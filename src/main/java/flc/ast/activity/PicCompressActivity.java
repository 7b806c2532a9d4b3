/*
 * Shrinks the first picture from the "list" extra by a user-chosen factor and opens the result in
 * PicPreviewActivity. Moving the single seek bar sets both the resolution scale and the JPEG
 * quality, and updates the labels for the shown percent, the target resolution and an estimated
 * file size. On tap, a background task decodes the source again, scales it, round-trips it through
 * JPEG in memory, and saves it as PNG. It then starts the preview with the new path.
 * mResolutionScale, mRate and filePath carry the user's choice and the output path from the UI
 * thread to the worker.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.PicRecord;
import flc.ast.databinding.ActivityPicCompressBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;

public class PicCompressActivity extends BaseAc<ActivityPicCompressBinding> {

    /**
     * Static reference to the latest created instance, assigned in onCreate.
     */
    public static PicCompressActivity instance;
    private List<PicRecord> list = new ArrayList<>();

    /**
     * Starts at 1, meaning full resolution, until the user drags the bar.
     */
    private float mResolutionScale/*图片分辨率缩放比例*/ = 1f;
    /**
     * JPEG quality passed to Bitmap.compress. It starts at 100, and after a user drag it equals
     * the raw progress, 0..90.
     */
    private int mRate = 100;
    private Bitmap mBitmap;
    private boolean isDownload = true;
    private String filePath;
    private Intent intent;

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mDataBinding.ivPicCompressBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.ivPicCompressNext.setOnClickListener(this);
        list = (List<PicRecord>) getIntent().getSerializableExtra("list");

        // Used for the resolution labels; piccompress decodes its own copy.
        mBitmap = ImageUtils.getBitmap(list.get(0).getIconPath());

        Glide.with(mContext).load(list.get(0).getIconPath()).into(mDataBinding.ivPicCompressImg);

        mDataBinding.tvPicCompressOriginalSize.setText("文件大小: " + FileUtils.getSize(list.get(0).getIconPath()));
        mDataBinding.tvPicCompressOriginalResolution.setText("分辨率: " + mBitmap.getWidth() + "*" + mBitmap.getHeight());

        mDataBinding.tvPicCompressSize.setText("文件大小: " + FileUtils.getSize(list.get(0).getIconPath()));
        mDataBinding.tvPicCompressResolution.setText("分辨率: " + mBitmap.getWidth() + "*" + mBitmap.getHeight());
        mDataBinding.tvPicCompressPercent.setText("100%");

        // The bar covers 0..90 and starts at 90, which the percent label shows as 100%.
        mDataBinding.sbPicCompress.setMax(90);
        mDataBinding.sbPicCompress.setProgress(90);
        mDataBinding.sbPicCompress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the values, so setProgress calls from code change
                // nothing.
                if (!fromUser) return;

                float mIntervalMin = 0.1f;
                float mIntervalMax = 1.0f;
                // The 0..90 progress goes to ProgressConvertUtil with 0.1 and 1.0 as the interval
                // bounds for the scale.
                mResolutionScale = ProgressConvertUtil.progress2value(progress, mIntervalMin,
                        mIntervalMax, 90);
                // The label shows progress+10, so 10%..100%, while mRate below takes the raw
                // progress.
                int percent = progress + 10;//占比
                mDataBinding.tvPicCompressPercent.setText(percent + "%");
                mRate = progress;
                if (mBitmap == null) {
                    return;
                }
                // An odd scaled size is rounded up to even. For example, 1001 * 0.5 truncates to
                // 500 and stays, while 1003 * 0.5 gives 501, which becomes 502.
                int width = (int) (mResolutionScale * mBitmap.getWidth());
                if (width % 2 != 0) {
                    width += 1;
                }
                int height = (int) (mResolutionScale * mBitmap.getHeight());
                if (height % 2 != 0) {
                    height += 1;
                }
                mDataBinding.tvPicCompressResolution.setText("分辨率:" + width + "*" + height);
                updateCompressFileSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public int onCreate() {
        instance = this;
        return R.layout.activity_pic_compress;
    }

    /**
     * 更新压缩文件大小
     */
    private void updateCompressFileSize() {
        // The estimate is the source file length times the linear scale. For example, 2,000,000
        // bytes at 0.5 gives 1,000,000, formatted with two decimals. The compound assignment
        // truncates the float product back to long.
        long len = FileUtils.getLength(list.get(0).getIconPath());
        len *= mResolutionScale;//原图按分辨率压缩后的大小
        mDataBinding.tvPicCompressSize.setText("文件大小:" + ConvertUtils.byte2FitMemorySize(len, 2));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPicCompressNext:
                // The button stays disabled until accept re-enables it, so a second compression
                // cannot start meanwhile.
                mDataBinding.ivPicCompressNext.setEnabled(false);
                if (isDownload) {
                    isDownload = false;
                    piccompress();
                } else {
                    isDownload = true;
                    mDataBinding.ivPicCompressNext.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Decodes the source again, scales it by mResolutionScale to the size the label shows,
     * compresses it in memory as JPEG at mRate, decodes that back and writes it as PNG.
     */
    private void piccompress() {
        showDialog("图片压缩中...");
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                Bitmap bitmap = ImageUtils.getBitmap(list.get(0).getIconPath());
                int quality = mRate;
                Bitmap compressBitmap;
                byte[] data = null;
                // A source that fails to decode or has a zero dimension skips scaling and leaves
                // data null.
                if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                    compressBitmap = null;
                } else {
                    int width = (int) (mResolutionScale * bitmap.getWidth());
                    int height = (int) (mResolutionScale * bitmap.getHeight());
                    // Adding width % 2 rounds odd sizes up to even, matching the resolution label.
                    bitmap = Bitmap.createScaledBitmap(bitmap, width + width % 2, height + height % 2, true);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Encoding to JPEG at mRate is where quality is lost; decoding it back below
                    // gives a bitmap that carries those artifacts into the PNG.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    data = baos.toByteArray();
                    compressBitmap = null;
                }
                // With null or empty data, compressBitmap stays null when handed to ImageUtils.save.
                if (data != null && data.length != 0) {
                    compressBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                // The path is stored in a field so accept can pass it to the preview as the "path"
                // extra.
                filePath = FileUtil.generateFilePath("/appCompress", ".png");
                boolean bit = ImageUtils.save(compressBitmap, filePath, Bitmap.CompressFormat.PNG);
                emitter.onNext(bit);
            }

            @Override
            public void accept(Boolean o) {
                // Opens the preview whether or not ImageUtils.save reported success; the next tap
                // compresses again.
                dismissDialog();
                isDownload = true;
                mDataBinding.ivPicCompressNext.setEnabled(true);
                intent = new Intent(mContext, PicPreviewActivity.class);
                intent.putExtra("path", filePath);
                startActivity(intent);
            }
        });
    }
}
