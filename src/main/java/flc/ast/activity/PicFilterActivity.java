/*
 * Shows the first image from the "list" extra and lets the user apply one of 13 filters chosen
 * from a horizontal list, then save the result. initView decodes the image into two bitmaps and
 * builds the adapter. initData fills the adapter, so it needs initView to have run first. A tap on
 * a filter runs setFilter on a background thread, which replaces mFilterBitmap and the preview.
 * The import button runs savepicture, which writes mFilterBitmap as a PNG, copies it to the album
 * and appends a "function" PicRecord to the list stored through SPUtil.
 */
package flc.ast.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.stark.imgedit.fliter.PhotoProcessing;

import flc.ast.BaseAc;
import flc.ast.adapter.PicFilterAdapter;
import flc.ast.bean.FilterItem;
import flc.ast.bean.PicRecord;
import flc.ast.databinding.ActivityPicFilterBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class PicFilterActivity extends BaseAc<ActivityPicFilterBinding> {
    private List<PicRecord> listPic = new ArrayList<>();
    private PicFilterAdapter filterAdapter;
    private List<FilterItem> listFilter = new ArrayList<>();

    private String picturepath;
    private Bitmap mCurrentBitmap, mFilterBitmap;

    /**
     * Adapter position of the selected filter; 0 matches the first entry, which initData creates
     * already selected.
     */
    private int oldposition = 0;

    /**
     * Flips on each import tap: true means the next tap saves, false means it only shows a toast
     * and resets.
     */
    private boolean isDownload = true;

    /**
     * Reads the stored PicRecord list, appends one record for path and writes the list back; if
     * nothing is stored or the stored list is empty, a one-element list is written instead. For
     * example, 3 stored records become 4.
     */
    private void addrecord(String path) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        List<PicRecord> listpicrecord = new ArrayList<>();

        PicRecord newrecord = new PicRecord();
        newrecord.name = FileUtils.getFileName(path);
        newrecord.path = path;
        newrecord.date = TimeUtils.getNowString(sdf);
        newrecord.size = FileUtils.getSize(path);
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

    /**
     * Set on the background thread in savepicture and read later in its accept callback.
     */
    private String filePath;

    private void savepicture() {
        showDialog(getResources().getString(R.string.toast_preview_save));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                filePath = FileUtil.generateFilePath("/appFunction", ".png");
                // Only the result of the file write is reported; the album copy's outcome is not
                // checked.
                boolean b = ImageUtils.save(mFilterBitmap, filePath, Bitmap.CompressFormat.PNG);
                ImageUtils.save2Album(mFilterBitmap, Bitmap.CompressFormat.PNG);
                emitter.onNext(b);
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                // A failed write stores no record, and the next tap saves again.
                if (aBoolean) {
                    addrecord(filePath);
                } else {
                    isDownload = true;
                }
                mDataBinding.importImage.setEnabled(true);
                ToastUtils.showShort(getResources().getString(aBoolean ? R.string.toast_save_suc : R.string.toast_preview_def));
            }
        });
    }

    /**
     * Each filter works on a fresh mutable copy of mCurrentBitmap, so filters never stack:
     * choosing entry 3 and then entry 5 gives entry 5 applied to the loaded image.
     */
    private void setFilter(int index) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                Bitmap currentbitmap = mCurrentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Bitmap bitmap = Bitmap.createBitmap(currentbitmap);
                // The adapter position is passed on unchanged as index, so the order of entries in
                // initData fixes which index each entry sends.
                PhotoProcessing.a(bitmap, index);
                emitter.onNext(bitmap);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                // A null result keeps the previous mFilterBitmap and preview.
                if (bitmap != null) {
                    mFilterBitmap = bitmap;
                    mDataBinding.imageView.setImageBitmap(mFilterBitmap);
                }
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_filter;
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

        Intent intent = getIntent();
        listPic = (List<PicRecord>) intent.getSerializableExtra("list");

        // Only the first record is used, and the extra must hold at least one, or this throws.
        picturepath = listPic.get(0).path;

        // The filter source and the result that gets saved are kept in separate fields. Until a
        // filter is chosen, a save writes what ImageUtils.getBitmap returned here.
        mCurrentBitmap = ImageUtils.getBitmap(listPic.get(0).path);
        mFilterBitmap = ImageUtils.getBitmap(listPic.get(0).path);

        // Glide displays the file directly, so the preview shows the file until the first filter
        // result replaces it.
        Glide.with(mContext).load(picturepath).into(mDataBinding.imageView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.filterList.setLayoutManager(linearLayoutManager);
        filterAdapter = new PicFilterAdapter();
        mDataBinding.filterList.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Tapping the already selected entry does nothing, so the same filter is never recomputed;
        // choosing entry 0 after another entry still calls setFilter(0).
        if (!filterAdapter.getItem(position).selected) {
            filterAdapter.getItem(oldposition).selected = false;
            oldposition = position;
            filterAdapter.getItem(position).selected = true;
            filterAdapter.notifyDataSetChanged();
            setFilter(position);
        }
    }

    @Override
    public void initData() {
        // Index 0 of the array is never read, because entry 0 uses a literal label; the array
        // needs at least 13 items or this method throws.
        String[] arrayfilter = getResources().getStringArray(R.array.filters);
        listFilter.add(new FilterItem("原图", R.drawable.filter_yt, true));
        listFilter.add(new FilterItem(arrayfilter[1], R.drawable.filter_2, false));
        listFilter.add(new FilterItem(arrayfilter[2], R.drawable.filter_3, false));
        listFilter.add(new FilterItem(arrayfilter[3], R.drawable.filter_4, false));
        listFilter.add(new FilterItem(arrayfilter[4], R.drawable.filter_5, false));
        listFilter.add(new FilterItem(arrayfilter[5], R.drawable.filter_6, false));
        listFilter.add(new FilterItem(arrayfilter[6], R.drawable.filter_7, false));
        listFilter.add(new FilterItem(arrayfilter[7], R.drawable.filter_8, false));
        listFilter.add(new FilterItem(arrayfilter[8], R.drawable.filter_9, false));
        listFilter.add(new FilterItem(arrayfilter[9], R.drawable.filter_10, false));
        listFilter.add(new FilterItem(arrayfilter[10], R.drawable.filter_11, false));
        listFilter.add(new FilterItem(arrayfilter[11], R.drawable.filter_12, false));
        listFilter.add(new FilterItem(arrayfilter[12], R.drawable.filter_13, false));
        filterAdapter.setList(listFilter);
    }

    @Override
    public void onClickCallback(View v) {
        // The button stays disabled while a save runs and is enabled again in accept.
        if (v.getId() == R.id.ivPicFilterImport) {
            mDataBinding.importImage.setEnabled(false);
            // A successful save leaves isDownload false, so the second tap only toasts and resets
            // it, and the third tap saves a new file. For example: tap 1 saves, tap 2 toasts, tap
            // 3 saves again.
            if (isDownload) {
                isDownload = false;
                savepicture();
            } else {
                isDownload = true;
                mDataBinding.importImage.setEnabled(true);
                ToastUtils.showShort(getResources().getString(R.string.toast_preview_save_suc));
            }
        }
    }
}
