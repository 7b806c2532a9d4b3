/*
 * Lets the user change the contrast, saturation or brightness of the first picture passed in the
 * "list" extra, and save the result. Each move of one of the three seek bars redraws the untouched
 * original through a ColorMatrix into a new bitmap and shows it. The save button encodes that
 * bitmap as PNG on a background thread, writes it to a new file and to the album, and on success
 * appends a "function" PicRecord to the list kept in SPUtil. mCurrentBitmap holds the original,
 * mAdjustBitmap holds the latest output, and filePath passes the saved path from the worker to
 * addrecord.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.PicRecord;
import flc.ast.databinding.ActivityAdjustBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class PicAdjustActivity extends BaseAc<ActivityAdjustBinding> implements SeekBar.OnSeekBarChangeListener {

    /**
     * Filled from the "list" intent extra in initView; only its first entry is read, so an empty
     * list fails at get(0).
     */
    private List<PicRecord> listPic = new ArrayList<>();

    /**
     * Decoded once from the first record's path and never modified; every filter pass starts from
     * it.
     */
    private Bitmap mCurrentBitmap;
    /**
     * The bitmap that gets saved. It starts as the same object as mCurrentBitmap, so saving before
     * any bar moves writes the unchanged picture.
     */
    private Bitmap mAdjustBitmap;
    /**
     * True when the next tap should save. It stays false after a successful save, so the following
     * tap only flips it back and shows a toast, and the tap after that saves again.
     */
    private boolean isDownload = true;
    private String filePath;
    private String picturepath;
    @Override
    public int onCreate() {
        return R.layout.activity_adjust;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mDataBinding.ivPicAdjustBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivPicAdjustImport.setOnClickListener(this);

        listPic = (List<PicRecord>) getIntent().getSerializableExtra("list");
        picturepath = listPic.get(0).getIconPath();
        mCurrentBitmap = ImageUtils.getBitmap(listPic.get(0).getIconPath());
        mAdjustBitmap = mCurrentBitmap;
        Glide.with(mContext)
                .load(picturepath)
                .into(mDataBinding.ivPicAdjustImg);

        // Contrast bar runs 0..127 (255/2) and starts at 63 (255/4), which the scale formula below
        // turns into about 0.98, close to no change.
        mDataBinding.sbPicAdjustDbd.setMax(255/2);
        mDataBinding.sbPicAdjustDbd.setProgress(255/4);
        mDataBinding.tvPicAdjustDbd.setText("50%");

        // Saturation bar runs 0..10 and starts at 1, the identity saturation, which the label
        // shows as 10%.
        mDataBinding.sbPicAdjustBhd.setMax(10);
        mDataBinding.sbPicAdjustBhd.setProgress(1);
        mDataBinding.tvPicAdjustBhd.setText("10%");

        // Brightness bar runs 0..225 and starts at 127, where the offset below is 0 and the label
        // reads 100%.
        mDataBinding.sbPicAdjustLd.setMax(255-30);
        mDataBinding.sbPicAdjustLd.setProgress(255/2);
        mDataBinding.tvPicAdjustLd.setText("100%");

        // The listeners are attached only after the starting progress values are set, so initView
        // runs no filter pass.
        mDataBinding.sbPicAdjustDbd.setOnSeekBarChangeListener(this);

        mDataBinding.sbPicAdjustBhd.setOnSeekBarChangeListener(this);

        mDataBinding.sbPicAdjustLd.setOnSeekBarChangeListener(this);

    }


    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPicAdjustImport:
                // Disabling the button blocks repeat taps until the save callback or the toggle
                // branch re-enables it.
                mDataBinding.ivPicAdjustImport.setEnabled(false);
                if (isDownload) {
                    isDownload = false;
                    savepicture();
                } else {
                    isDownload = true;
                    mDataBinding.ivPicAdjustImport.setEnabled(true);
                    ToastUtils.showShort(getResources().getString(R.string.toast_preview_save_suc));
                }
                break;
        }
    }

    private void savepicture() {
        showDialog(getResources().getString(R.string.toast_preview_save));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // doBackground runs off the main thread; filePath is read later by addrecord,
                // which runs only after the write succeeded.
                filePath = FileUtil.generateFilePath("/appFunction", ".png");
                // Only this file write decides success; the album copy's result is ignored.
                boolean b = ImageUtils.save(mAdjustBitmap, filePath, Bitmap.CompressFormat.PNG);
                ImageUtils.save2Album(mAdjustBitmap, Bitmap.CompressFormat.PNG);
                emitter.onNext(b);
            }

            @Override
            public void accept(Boolean bit) {
                dismissDialog();
                // A failed write stores no record, and the next tap saves again.
                if (bit) {
                    addrecord();
                } else {
                    isDownload = true;
                }
                mDataBinding.ivPicAdjustImport.setEnabled(true);
                ToastUtils.showShort(getResources().getString(bit ? R.string.toast_save_suc : R.string.toast_preview_def));
            }
        });
    }

    private void addrecord() {
        // Builds one record for the file just saved, with its name, path, size, and a "yyyy.MM.dd
        // HH:mm" timestamp.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        List<PicRecord> records = new ArrayList<>();
        PicRecord picRecord = new PicRecord();
        picRecord.setFilename(FileUtils.getFileName(filePath));
        picRecord.setIconPath(filePath);
        picRecord.setCreatetime(TimeUtils.getNowString(format));
        picRecord.setSize(FileUtils.getSize(filePath));
        picRecord.setIscollect(false);
        picRecord.type = "function";
        records.add(picRecord);
        // Reads the stored record list through Gson's generic type so it comes back as a
        // List<PicRecord>.
        List<PicRecord> pcm = (List<PicRecord>) SPUtil.getObject(mContext, new TypeToken<List<PicRecord>>() {

        }.getType());
        // A non-empty stored list gets the new record appended and is written back; a null or
        // empty one is replaced by a list holding only the new record.
        if (pcm != null && pcm.size() > 0) {
            pcm.addAll(records);
            SPUtil.putObject(mContext, pcm, new TypeToken<List<PicRecord>>() {

            }.getType());
        } else {
            SPUtil.putObject(mContext, records, new TypeToken<List<PicRecord>>() {

            }.getType());
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A fresh mutable ARGB_8888 copy is made on each change, and only the matrix of the bar
        // that moved is drawn. The output therefore reflects that one bar against the original,
        // not the settings of the other two bars.
        mAdjustBitmap = Bitmap.createBitmap(mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true));
        ColorMatrix colorMatrix = new ColorMatrix();
        switch (seekBar.getId()) {
            case R.id.sbPicAdjustBhd://饱和度
                // The saturation factor equals progress. At 0 the picture is grey, at 1 it is
                // unchanged, and at 10 saturation is ten times stronger. The label shows
                // progress*10.
                colorMatrix.setSaturation(progress);
                mDataBinding.tvPicAdjustBhd.setText(progress * 10 + "%");
                break;
            case R.id.sbPicAdjustDbd://对比度
                // Scales R, G and B by (progress+64)/128. At 0 the factor is 0.5, at 64 it is
                // about 1.0, and at 127 it is about 1.49, while alpha is kept.
                float scale = (float) ((progress + 64) / 128.0);
                float[] contrastMatrix =
                        {scale, 0, 0, 0, 0,
                                0, scale, 0, 0, 0,
                                0, 0, scale, 0, 0,
                                0, 0, 0, 1.0f, 0};
                colorMatrix.set(contrastMatrix);
                // Contrast and brightness labels read progress as a percent of 127, as their
                // starting 50% and 100% do.
                mDataBinding.tvPicAdjustDbd.setText(Math.round(progress * 100f / 127) + "%");
                break;
            case R.id.sbPicAdjustLd://亮度
                // Adds progress-127 to each colour channel. At 0 this subtracts 127, at 127 it
                // adds nothing, and at 225 it adds 98. The label shows 225*100/127, which rounds
                // to 177%.
                float scale1 =127;
                float[] array = new float[]{
                        1, 0, 0, 0, progress-scale1,
                        0, 1, 0, 0, progress-scale1,
                        0, 0, 1, 0, progress-scale1,
                        0, 0, 0, 1, 0};
                colorMatrix.set(array);
                mDataBinding.tvPicAdjustLd.setText(Math.round(progress * 100f / 127) + "%");
                break;
        }

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Draws the original through the filter onto the copy, replacing its pixels with the
        // filtered ones.
        new Canvas(mAdjustBitmap).drawBitmap(mCurrentBitmap, 0, 0, paint);
        mDataBinding.ivPicAdjustImg.setImageBitmap(mAdjustBitmap);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
