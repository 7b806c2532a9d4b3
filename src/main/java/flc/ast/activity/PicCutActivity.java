/*
 * Lets the user crop the first picture from the "list" extra and save the cropped part. On start,
 * a background Glide load sized to half the screen fills the touch image view. A Runnable posted
 * to that view then hands its display matrix, drawable and size to the crop overlay. On tap, the
 * crop rectangle is mapped through the same matrix into picture coordinates. That region is cut
 * from a fresh full decode of the source, saved as PNG to a file and to the album, and recorded in
 * the SPUtil list when the file write succeeds.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;
import com.stark.imgedit.utils.MatrixHelper;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.bean.PicRecord;
import flc.ast.databinding.ActivityPicCutBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class PicCutActivity extends BaseAc<ActivityPicCutBinding> {

    /**
     * True when the next tap should save. After a successful save it stays false, so the next tap
     * only shows a toast and resets it.
     */
    private boolean isDownload = true;
    private String filePath;
    private List<PicRecord> listPic = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_pic_cut;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        mDataBinding.ivPicCutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivPicCutImport.setOnClickListener(this);

        // Only the first record is used; its path is decoded both for display and again at save
        // time.
        listPic = (List<PicRecord>) getIntent().getSerializableExtra("list");

        // Starts the display load as soon as the views are bound.
        cutpicture();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPicCutImport:
                mDataBinding.ivPicCutImport.setEnabled(false);
                if (isDownload) {
                    isDownload = false;
                    importpic();
                } else {
                    isDownload = true;
                    mDataBinding.ivPicCutImport.setEnabled(true);
                    ToastUtils.showShort(getResources().getString(R.string.toast_preview_save_suc));
                }
                break;
        }
    }

    private void cutpicture() {
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {

                // The request is bounded to half the screen width and height in pixels.
                int width = DensityUtil.getWith(mContext) / 2;
                int height = DensityUtil.getHeight(mContext) / 2;
                try {
                    // submit().get() blocks this worker until Glide finishes. On failure the trace
                    // is printed and nothing is emitted, so accept never runs and the crop view
                    // stays uninitialised.
                    emitter.onNext(Glide.with(mContext).asBitmap().load(ImageUtils.getBitmap(listPic.get(0).getIconPath())).submit(width, height).get());
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    mDataBinding.ivPicCutImg.setImageBitmap(bitmap);
                    mDataBinding.ivPicCutImg.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                    // Scaling is turned off so the image matrix stays as FIT_TO_SCREEN set it,
                    // which the crop overlay and the save mapping both rely on.
                    mDataBinding.ivPicCutImg.setScaleEnabled(false);
                    // Posting defers the setup until the view has laid out with the new bitmap, so
                    // getImageViewMatrix returns its fitted matrix.
                    mDataBinding.ivPicCutImg.post(new CropRunnable());
                }
            }
        });
    }

    /**
     * Copies the image view's current matrix, rebuilt through MatrixHelper, into the crop overlay.
     * It then gives the overlay the drawable and bitmap size so its frame lines up with the shown
     * picture.
     */
    private class CropRunnable implements Runnable {

        @Override
        public void run() {
            Matrix imageViewMatrix = mDataBinding.ivPicCutImg.getImageViewMatrix();
            float[] values = new float[9];
            imageViewMatrix.getValues(values);
            MatrixHelper matrixHelper = new MatrixHelper(values).build();
            Matrix matrix = new Matrix();
            matrix.setValues(matrixHelper.toValues());
            mDataBinding.cropPicCut.setMatrix(matrix);
            mDataBinding.cropPicCut.init();
            // Width and height come from the bitmap shown in the view, not from the original file.
            mDataBinding.cropPicCut.setDrawable(
                    mDataBinding.ivPicCutImg.getDrawable(), mDataBinding.ivPicCutImg.getBitmap().getWidth(),
                    mDataBinding.ivPicCutImg.getBitmap().getHeight());
            mDataBinding.cropPicCut.invalidate();
        }
    }

    private void importpic() {
        showDialog(getResources().getString(R.string.toast_picture_save));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The crop rectangle comes from the overlay and is mapped through the view matrix
                // rebuilt the same way as in CropRunnable.
                RectF rectF = mDataBinding.cropPicCut.getCropRect();
                Matrix matrix = mDataBinding.ivPicCutImg.getImageViewMatrix();
                float[] donor = new float[9];
                matrix.getValues(donor);
                MatrixHelper matrixHelper = new MatrixHelper(donor).build();
                Matrix imageViewMatrix = new Matrix();
                imageViewMatrix.setValues(matrixHelper.toValues());
                imageViewMatrix.mapRect(rectF);
                Bitmap bitmap = ImageUtils.getBitmap(listPic.get(0).getIconPath());
                // The rectangle's edges and size are truncated to int, and the region is cut from
                // a new full decode of the source file.
                Bitmap bipcropBitmap = Bitmap.createBitmap(bitmap, (int) rectF.left, (int) rectF.top, (int) rectF.width(), (int) rectF.height());
                filePath = FileUtil.generateFilePath("/appFunction", ".png");
                // Success depends only on this file write; the album copy's return value is
                // ignored.
                boolean b = ImageUtils.save(bipcropBitmap, filePath, Bitmap.CompressFormat.PNG);
                ImageUtils.save2Album(bipcropBitmap, Bitmap.CompressFormat.PNG);
                emitter.onNext(b);
            }

            @Override
            public void accept(Boolean bit) {
                // Adds the record before the dialog is dismissed, only if the PNG was written; a
                // failed write lets the next tap save again.
                if (bit) {
                    addrecord();
                } else {
                    isDownload = true;
                }
                mDataBinding.ivPicCutImport.setEnabled(true);
                ToastUtils.showShort(getResources().getString(bit ? R.string.toast_save_suc : R.string.toast_preview_def));
                dismissDialog();
            }
        });
    }

    private void addrecord() {
        // Builds one "function" record for the saved file with its name, path, size and a
        // "yyyy.MM.dd HH:mm" timestamp.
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
        // Reads the stored list through Gson's generic type so the cast yields List<PicRecord>.
        List<PicRecord> pcm = (List<PicRecord>) SPUtil.getObject(mContext, new TypeToken<List<PicRecord>>() {

        }.getType());
        // A non-empty stored list gets the record appended and is saved back; a null or empty one
        // is replaced by a list holding only this record.
        if (pcm != null && pcm.size() > 0) {
            pcm.addAll(records);
            SPUtil.putObject(mContext, pcm, new TypeToken<List<PicRecord>>() {

            }.getType());
        } else {
            SPUtil.putObject(mContext, records, new TypeToken<List<PicRecord>>() {

            }.getType());
        }
    }
}
