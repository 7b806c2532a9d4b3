/*
 * Previews the image file given by the "path" extra and lets the user keep it or discard it.
 * Keeping it copies the file to public storage on a background thread, stores a "compress"
 * PicRecord through SPUtil, then finishes both this activity and the one held by
 * PicCompressActivity.instance. Going back instead finishes and deletes the file at path.
 */
package flc.ast.activity;

import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.PicRecord;
import flc.ast.databinding.ActivityPicPreviewBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class PicPreviewActivity extends BaseAc<ActivityPicPreviewBinding> {
    /**
     * Set from the intent in initView and used by the preview, the public copy, the stored record
     * and the back-button delete.
     */
    private String path;

    /**
     * Appends one record for path to the stored list, or writes a one-element list when the stored
     * list is missing or empty.
     */
    private void addrecord() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        List<PicRecord> listpicrecord = new ArrayList<>();

        PicRecord newrecord = new PicRecord();
        newrecord.name = FileUtils.getFileName(path);
        newrecord.path = path;
        newrecord.date = TimeUtils.getNowString(sdf);
        newrecord.size = FileUtils.getSize(path);
        newrecord.isSelPic = false;
        newrecord.type = "compress";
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

    private void savepic() {
        showDialog("保存图片中...");
        RxUtil.create(new RxUtil.Callback<Uri>() {
            @Override
            public void doBackground(ObservableEmitter<Uri> emitter) {
                Uri uri = FileP2pUtil.copyPrivateImgToPublic(mContext, path);
                emitter.onNext(uri);
            }

            @Override
            public void accept(Uri uri) {
                // The returned uri is not examined: the record and success toast follow whatever
                // copyPrivateImgToPublic returned.
                dismissDialog();
                mDataBinding.importImage.setEnabled(true);
                addrecord();
                ToastUtils.showShort(getResources().getString(R.string.toast_save_suc));
                // Needs PicCompressActivity.instance to be set, or this throws before this
                // activity finishes.
                PicCompressActivity.instance.finish();
                finish();
            }
        });
    }

    @Override
    public int onCreate() {
        return R.layout.activity_pic_preview;
    }

    @Override
    public void initView() {
        mDataBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving by back adds no record and deletes the file at path.
                finish();
                FileUtils.delete(path);
            }
        });

        mDataBinding.importImage.setOnClickListener(this);

        path = getIntent().getStringExtra("path");

        Glide.with(mContext).load(path).into(mDataBinding.previewImage);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivPicPreviewImport) {
            // The button stays disabled until accept runs, so a second tap cannot start another
            // copy.
            mDataBinding.importImage.setEnabled(false);
            savepic();
        }
    }
}
