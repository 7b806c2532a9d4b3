/*
 * Lets the user draw on the first image from the "list" extra and save the drawing merged into the
 * image. The file is decoded once at full size into picturebitmap for saving. Glide loads a
 * separate copy, at most half the screen size, for the zoomable image view under paintView. Colour
 * taps set paintView's colour and decor taps set its mosaic bitmap, while the eraser button
 * switches it to erasing. savepicture maps the paint layer onto a copy of picturebitmap through
 * the view matrix and the size ratio of the two bitmaps, writes a PNG and album copy, then stores
 * a "function" PicRecord through SPUtil.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;
import com.stark.imgedit.utils.MatrixHelper;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import flc.ast.BaseAc;
import flc.ast.adapter.GraffitiDecorAdapter;
import flc.ast.adapter.GraffitiPureAdapter;
import flc.ast.bean.ColorItem;
import flc.ast.bean.DecorItem;
import flc.ast.bean.PicRecord;
import flc.ast.databinding.ActivityPicGraffitiBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class PicGraffitiActivity extends BaseAc<ActivityPicGraffitiBinding> {
    private List<PicRecord> listPic = new ArrayList<>();
    private List<ColorItem> listPure = new ArrayList<>();
    private List<DecorItem> listDecor = new ArrayList<>();
    private GraffitiPureAdapter pureAdapter;
    private GraffitiDecorAdapter decorAdapter;

    private Bitmap picturebitmap;
    private String picturepath;

    /**
     * Applied once to paintView in initData; nothing in this class changes it afterwards.
     */
    private int mPaintWidth = 10;

    /**
     * Position of the selected colour; 0 matches the black entry that getPureColor creates
     * selected.
     */
    private int pureposition = 0;

    /**
     * Flips on each import tap: true means the next tap saves, false means it only toasts and
     * resets.
     */
    private boolean isDownload = true;

    /**
     * Uses the filePath field, so it must run after savepicture has set it; appends one record to
     * the stored list, or writes a one-element list when none is stored.
     */
    private void addrecord() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        List<PicRecord> listpicrecord = new ArrayList<>();

        PicRecord newrecord = new PicRecord();
        newrecord.name = FileUtils.getFileName(filePath);
        newrecord.path = filePath;
        newrecord.date = TimeUtils.getNowString(sdf);
        newrecord.size = FileUtils.getSize(filePath);
        newrecord.isSelPic = false;
        newrecord.type = "function";
        listpicrecord.add(newrecord);

        Type type = new TypeToken<List<PicRecord>>() {
        }.getType();
        List<PicRecord> listpic = (List<PicRecord>) SPUtil.getObject(mContext, type);
        if (listpic != null && listpic.size() > 0) {
            listpic.addAll(listpicrecord);
            SPUtil.putObject(mContext, listpic, type);
        } else {
            SPUtil.putObject(mContext, listpicrecord, type);
        }
    }

    private String filePath;

    /**
     * Builds the composite on a background thread, and accept then records, re-enables the button,
     * toasts and dismisses the dialog.
     */
    private void savepicture() {
        showDialog(getResources().getString(R.string.toast_preview_save));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The composite uses picturebitmap, which is loaded separately from the
                // half-screen bitmap shown in the view, so the layer is scaled up by their ratio.
                Matrix matrix = mDataBinding.imageView.getImageViewMatrix();
                Bitmap bitmap = Bitmap.createBitmap(picturebitmap);
                // Canvas needs a mutable bitmap, so the copy is made with the mutable flag;
                // picturebitmap itself is left unchanged.
                Bitmap b1 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(b1);
                float[] values;
                int tx, ty;
                float sx, sy;
                values = new float[9];
                matrix.getValues(values);
                // Translation and scale for drawing the paint layer onto the bitmap, derived from the image view matrix
                MatrixHelper matrixHelper = new MatrixHelper(values).build();
                Matrix helperMatrix = new Matrix();
                helperMatrix.setValues(matrixHelper.toValues());
                values = new float[9];
                helperMatrix.getValues(values);
                // Android's Matrix keeps the 3x3 values row by row, so index 2 and 5 are the x and
                // y translation and 0 and 4 the x and y scale; the translations are cut to whole
                // pixels.
                tx = (int) values[2];
                ty = (int) values[5];
                sx = values[0];
                sy = values[4];
                canvas.save();
                Bitmap shown = mDataBinding.imageView.getBitmap();
                // Canvas calls build up in order, so a paint-layer point p lands at ratio × (t + s
                // × p). For example, with a 2000 px wide picturebitmap and a 500 px wide shown
                // bitmap, the ratio is 4, so tx 10, sx 1 and p 50 give x = 4 × 60 = 240.
                canvas.scale((float) b1.getWidth() / shown.getWidth(), (float) b1.getHeight() / shown.getHeight());
                canvas.translate(tx, ty);
                canvas.scale(sx, sy);
                // When paintView returns no layer, the saved file is the plain copy of
                // picturebitmap.
                if (mDataBinding.paintView.getPaintBit() != null) {
                    canvas.drawBitmap(mDataBinding.paintView.getPaintBit(), 0f, 0f, null);
                }
                // Restores the untransformed state after drawing, matching the save above.
                canvas.restore();

                filePath = FileUtil.generateFilePath("/appFunction", ".png");
                // Only the file write decides the reported result; the album copy is not checked.
                boolean b = ImageUtils.save(b1, filePath, Bitmap.CompressFormat.PNG);
                ImageUtils.save2Album(b1, Bitmap.CompressFormat.PNG);
                emitter.onNext(b);
            }

            @Override
            public void accept(Boolean aBoolean) {
                // A failed write stores no record, and the next tap saves again.
                if (aBoolean) {
                    addrecord();
                } else {
                    isDownload = true;
                }
                mDataBinding.importImage.setEnabled(true);
                ToastUtils.showShort(getResources().getString(aBoolean ? R.string.toast_save_suc : R.string.toast_preview_def));
                dismissDialog();
            }
        });
    }

    /**
     * Adds 14 colours; the first is selected to match pureposition and initData. The last string
     * has eight hex digits, which Color.parseColor reads as alpha then RGB, so that colour is
     * partly transparent.
     */
    private void getPureColor() {
        listPure.add(new ColorItem("#000000", true));
        listPure.add(new ColorItem("#FFFFFF", false));
        listPure.add(new ColorItem("#FFB1B1", false));
        listPure.add(new ColorItem("#FAE78C", false));
        listPure.add(new ColorItem("#8DDB4B", false));
        listPure.add(new ColorItem("#1F6AF8", false));
        listPure.add(new ColorItem("#884AEB", false));
        listPure.add(new ColorItem("#7C7C7C", false));
        listPure.add(new ColorItem("#F65276", false));
        listPure.add(new ColorItem("#69A6A4", false));
        listPure.add(new ColorItem("#7A92FF", false));
        listPure.add(new ColorItem("#FFA400", false));
        listPure.add(new ColorItem("#C2F5FF", false));
        listPure.add(new ColorItem("#C939BEDF", false));
        pureAdapter.setList(listPure);
    }

    /**
     * Each decor item holds both the decoded bitmap handed to paintView and its resource id.
     */
    private void getDecorColor() {
        listDecor.add(new DecorItem(ImageUtils.getBitmap(R.drawable.iv_color1), R.drawable.iv_color1, false));
        listDecor.add(new DecorItem(ImageUtils.getBitmap(R.drawable.iv_color2), R.drawable.iv_color2, false));
        decorAdapter.setList(listDecor);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_graffiti;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.containerLayout);

        mDataBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.importImage.setOnClickListener(this);
        mDataBinding.eraserImage.setOnClickListener(this);
        mDataBinding.pureImage.setOnClickListener(this);
        mDataBinding.decorImage.setOnClickListener(this);

        Intent intent = getIntent();
        listPic = (List<PicRecord>) intent.getSerializableExtra("list");

        picturepath = listPic.get(0).path;

        picturebitmap = ImageUtils.getBitmap(listPic.get(0).path);

        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                // Caps the display copy at half the screen width and height. The touch view's
                // matrix, and the ratio used in savepicture, are relative to this smaller bitmap.
                int width = DensityUtil.getWith(mContext) / 2;
                int height = DensityUtil.getHeight(mContext) / 2;
                try {
                    emitter.onNext(Glide.with(mContext)
                            .asBitmap()
                            .load(picturepath)
                            .submit(width, height)
                            .get());
                } catch (ExecutionException | InterruptedException e) {
                    // On failure nothing is emitted, so the view stays empty and getBitmap in
                    // savepicture has no shown bitmap to measure.
                    e.printStackTrace();
                }
            }

            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    mDataBinding.imageView.setImageBitmap(bitmap);
                    mDataBinding.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                }
            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.pureList.setLayoutManager(linearLayoutManager1);
        pureAdapter = new GraffitiPureAdapter();
        mDataBinding.pureList.setAdapter(pureAdapter);
        pureAdapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.decorList.setLayoutManager(linearLayoutManager2);
        decorAdapter = new GraffitiDecorAdapter();
        mDataBinding.decorList.setAdapter(decorAdapter);
        decorAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Any tap on either list leaves eraser mode, so the next stroke paints again.
        mDataBinding.eraserImage.setImageResource(R.drawable.iv_graffiti_eraser_off);
        mDataBinding.paintView.setEraser(false);
        if (adapter == pureAdapter) {
            if (!pureAdapter.getItem(position).selected) {
                pureAdapter.getItem(pureposition).selected = false;
                pureposition = position;
                pureAdapter.getItem(position).selected = true;
            }
            // The colour is applied even when the tapped entry was already selected.
            mDataBinding.paintView.setColor(Color.parseColor(pureAdapter.getItem(position).color));
            pureAdapter.notifyDataSetChanged();
        } else if (adapter == decorAdapter) {
            // Choosing a decor bitmap leaves the colour selection untouched.
            mDataBinding.paintView.setMosaicBitmap(decorAdapter.getItem(position).bitmap);
        }
    }

    @Override
    public void initData() {
        // Both lists must be filled before listPure.get(0) below, and the adapters created in
        // initView must already exist.
        getPureColor();
        getDecorColor();
        mDataBinding.paintView.setWidth(mPaintWidth);
        mDataBinding.paintView.setColor(Color.parseColor(listPure.get(0).color));
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivPicGraffitiEraser:
                mDataBinding.eraserImage.setImageResource(R.drawable.iv_graffiti_eraser_on);
                mDataBinding.paintView.setEraser(true);
                break;
            // Pure and decor show one list at a time by swapping visibility and icon states.
            case R.id.ivPicGraffitiPure:
                mDataBinding.pureImage.setImageResource(R.drawable.iv_graffiti_pure_on);
                mDataBinding.decorImage.setImageResource(R.drawable.iv_graffiti_decor_off);
                mDataBinding.pureList.setVisibility(View.VISIBLE);
                mDataBinding.decorList.setVisibility(View.GONE);
                break;
            case R.id.ivPicGraffitiDecor:
                mDataBinding.pureImage.setImageResource(R.drawable.iv_graffiti_pure_off);
                mDataBinding.decorImage.setImageResource(R.drawable.iv_graffiti_decor_on);
                mDataBinding.pureList.setVisibility(View.GONE);
                mDataBinding.decorList.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPicGraffitiImport:
                // Disabled while a save runs and re-enabled in accept; after a successful save the
                // second tap only toasts, and the third tap saves a new file.
                mDataBinding.importImage.setEnabled(false);
                if (isDownload) {
                    isDownload = false;
                    savepicture();
                } else {
                    isDownload = true;
                    mDataBinding.importImage.setEnabled(true);
                    ToastUtils.showShort(getResources().getString(R.string.toast_preview_save_suc));
                }
                break;
        }
    }
}
