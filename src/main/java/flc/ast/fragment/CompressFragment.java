/*
 * Shows the history of compressed pictures and videos, lets the user act on each record, and shows
 * device storage use. Records are read through SPUtil as PicRecord and VideoItem lists, and only
 * entries typed "compress" are copied into listShowPic and listShowVideo, which back the two
 * adapters. A row tap opens a viewer. An edit icon stores which list and row were chosen, then
 * opens a bottom sheet whose save, rename and delete actions all read that choice. Rename and
 * delete change the file and the stored list, then RegetPicData or RegetVideoData saves the list
 * and rebuilds the shown rows, and onResume clears and reloads both lists on each return.
 */
package flc.ast.fragment;

import Jni.FileNameHelper;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import flc.ast.activity.SelectPicOrVideoActivity;
import flc.ast.activity.ShowPicActivity;
import flc.ast.activity.VideoPlayActivity;
import flc.ast.adapter.RecordPicAdapter;
import flc.ast.adapter.RecordVideoAdapter;
import flc.ast.bean.PicRecord;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.FragmentCompressBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class CompressFragment extends BaseNoModelFragment<FragmentCompressBinding>{
    private RecordPicAdapter picAdapter;
    private RecordVideoAdapter videoAdapter;
    /**
     * Number of compress records in the header. getRecord sets it from both list sizes,
     * compressdelete lowers it once per removed record, and rename leaves it unchanged. isData
     * reads it to show or hide the empty image.
     */
    private int RecordNum;
    /**
     * Compress-only subset of the stored picture records, in stored order. SelectPosition indexes
     * into it, so it must match the adapter rows. getRecord appends to it, so callers clear it
     * first.
     */
    private List<PicRecord>listShowPic = new ArrayList<>();
    private List<VideoItem>listShowVideo = new ArrayList<>();
    private int SelectAdapter;
    private int SelectPosition;
    /**
     * Latest action sheet built by EditDialog. Each call replaces it, and the sheet's click cases
     * dismiss it through this field.
     */
    private Dialog myEditDialog;
    private Dialog myEditDialog3;
    /**
     * Input of the latest rename dialog, read when its confirm button is clicked.
     */
    private EditText renametext;

    @Override
    public int onCreate() {
        return R.layout.fragment_compress;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.containerLayout);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.container5Layout);
        mDataBinding.pictureImage.setOnClickListener(this);
        mDataBinding.videoImage.setOnClickListener(this);
        //图片
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.picRecycler.setLayoutManager(linearLayoutManager);
        picAdapter = new RecordPicAdapter();
        mDataBinding.picRecycler.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this);
        //视频
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        mDataBinding.videoRecycler.setLayoutManager(linearLayoutManager2);
        videoAdapter = new RecordVideoAdapter();
        mDataBinding.videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        // Each edit icon opens the record sheet for its own row, even before that row was tapped.
        OnItemChildClickListener editListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Any adapter other than picAdapter counts as the video list.
                SelectAdapter = adapter == picAdapter ? 0 : 1;
                SelectPosition = position;
                EditDialog();
            }
        };
        picAdapter.addChildClickViewIds(R.id.ivRecordItemEdit);
        picAdapter.setOnItemChildClickListener(editListener);
        videoAdapter.addChildClickViewIds(R.id.ivRecordVideoItemEdit);
        videoAdapter.setOnItemChildClickListener(editListener);
        //储存
        StatFs external = StorageUtil.getExternalMemory();
        // Used bytes are total minus available. For example, 128 GB total and 32 GB free give 96
        // GB used.
        long size = external.getTotalBytes() - external.getAvailableBytes();
        mDataBinding.progressBar.setMax(100);
        // The float division keeps the fraction until the cast truncates, so the example gives
        // 96*100/128 = 75. With a zero total the result is NaN, which the int cast turns into 0.
        int progress=(int)((float)size*100/external.getTotalBytes());
        mDataBinding.progressBar.setProgress(progress);
        mDataBinding.progressBar.setTouch(false);
        mDataBinding.memoryText.setText("已用"+ ConvertUtils.byte2FitMemorySize(size)+"/共"
                +StorageUtil.getTotalMemorySize(mContext,external));
    }

    @Override
    public void initData() {
    }
    @Override
    public void onClickCallback(View view) {
        // This one callback serves the fragment's views and the buttons of both dialogs, because
        // EditDialog and EditDialog3 register this fragment as their click listener.
        switch (view.getId()){
            case R.id.ivCompressPicture:
                // Both compress entries open the same picker and differ only in the "flag" extra.
                Intent intent = new Intent(mContext, SelectPicOrVideoActivity.class);
                intent.putExtra("flag", "compress_picture");
                startActivity(intent);
                break;
            case R.id.ivCompressVideo:
                intent = new Intent(mContext, SelectPicOrVideoActivity.class);
                intent.putExtra("flag", "compress_video");
                startActivity(intent);
                break;

            case R.id.tvDecompressRecordDialogDown:
                // The sheet is dismissed before any work starts. The save, rename and delete cases
                // all act on SelectAdapter and SelectPosition as they stand now.
                myEditDialog.dismiss();
                showDialog(getResources().getString(R.string.toast_decompress_down));
                // The copy runs in doBackground. Its boolean result, true only when a Uri came
                // back, reaches accept, which hides the loading dialog and shows the success or
                // failure toast.
                RxUtil.create(new RxUtil.Callback<Boolean>() {
                    @Override
                    public void doBackground(ObservableEmitter<Boolean> emitter) {
                        Uri uri = null;
                        // If SelectAdapter is neither 0 nor 1, uri stays null and the failure
                        // toast is shown.
                        if (SelectAdapter == 0) {
                            uri = FileP2pUtil.copyPrivateImgToPublic(mContext, listShowPic.get(SelectPosition).path);
                        } else if (SelectAdapter == 1) {
                            uri = FileP2pUtil.copyPrivateVideoToPublic(mContext, listShowVideo.get(SelectPosition).path);
                        }
                        //保存到本地
                        emitter.onNext(uri != null); //通知完成
                    }
                    @Override
                    public void accept(Boolean result) {
                        dismissDialog();
                        ToastUtils.showShort(getResources().getString(result ? R.string.toast_preview_save_suc : R.string.toast_preview_def));
                    }
                });
                break;
            case R.id.tvDecompressRecordDialogRename:
                myEditDialog.dismiss();
                EditDialog3();
                break;
            case R.id.tvDecompressRecordDialogDelete:
                myEditDialog.dismiss();
                compressdelete();
                break;
            case R.id.tvDecompressRecordDialogCancel:
                myEditDialog.dismiss();
                break;
            case R.id.tvDialogRenameCancel:
                myEditDialog3.dismiss();
                break;
            case R.id.tvDialogRenameRight:
                String newName = renametext.getText().toString();
                // An empty name keeps the rename dialog open and shows a hint toast. A name made
                // only of spaces is not empty and passes.
                if (TextUtils.isEmpty(newName)){
                    ToastUtils.showShort(getResources().getString(R.string.toast_edt_text));
                }else{
                    myEditDialog3.dismiss();
                    compressrename(newName);
                }


                break;

        }
    }

    /**
     * Reloads the full stored list for the selected kind and looks for compress records whose path
     * equals the selected row's path. Each match has its file renamed in place. The whole list is
     * then saved and the shown rows rebuilt. For example, newName "trip" for a picture gives the
     * file "trip.png" and a stored path ending in "//appCompress/trip.png".
     */
    private void compressrename(String newName) {
        if (SelectAdapter == 0) {
            List<PicRecord> getRecord = (List<PicRecord>) SPUtil.getObject(mContext,
                    new TypeToken<List<PicRecord>>() {
                    }.getType());
            for (int i = 0; i < getRecord.size(); i++) {
                if (getRecord.get(i).type.equals("compress") && getRecord.get(i).path.equals(listShowPic.get(SelectPosition).path)) {
                    // The suffix is always ".png" for pictures (".mp4" for videos), whatever the
                    // file had before. The record changes only if the file was renamed.
                    if (FileUtils.rename(listShowPic.get(SelectPosition).path, newName + ".png")) {
                        getRecord.get(i).name = FileNameHelper.nameWithSuffix(newName,".png");
                        // The new path is composed from the app files path and the appCompress folder,
                        // not from the folder in the old path.
                        getRecord.get(i).path = PathUtils.getInternalAppFilesPath()+"//appCompress/"+newName+".png";
                    }

                }
            }
            RegetPicData(getRecord);

        } else if (SelectAdapter == 1) {
            // Same steps as the picture branch, with ".mp4" as the suffix.
            List<VideoItem> videoItems = (List<VideoItem>) SPUtil.getObject(mContext, new TypeToken<List<VideoItem>>() {
            }.getType());
            for (int i = 0; i < videoItems.size(); i++) {
                if (videoItems.get(i).type.equals("compress") && videoItems.get(i).path.equals(listShowVideo.get(SelectPosition).path)) {
                    if (FileUtils.rename(listShowVideo.get(SelectPosition).path, newName + ".mp4")) {
                        videoItems.get(i).name = FileNameHelper.nameWithSuffix(newName,".mp4");
                        videoItems.get(i).path = PathUtils.getInternalAppFilesPath()+"//appCompress/"+newName+".mp4";
                    }
                }
            }
            RegetVideoData(videoItems);
        }
    }

    /**
     * Records match on both type "compress" and the selected row's path. Each match is removed
     * from storage, its file deleted, and counted down from RecordNum.
     */
    private void compressdelete() {
        if (SelectAdapter == 0) {
            List<PicRecord> getrecords = (List<PicRecord>) SPUtil.getObject(mContext, new TypeToken<List<PicRecord>>() {
            }.getType());
            for (int i = 0; i < getrecords.size(); i++) {
                if (getrecords.get(i).type.equals("compress") && getrecords.get(i).path.equals(listShowPic.get(SelectPosition).path)) {
                    getrecords.remove(i);
                    // The path comes from the shown row, which equals the matched record's path.
                    FileUtils.delete(listShowPic.get(SelectPosition).path);
                    RecordNum--;
                    // The header is refreshed here because RegetPicData only toggles the empty
                    // image and never rewrites the count text.
                    mDataBinding.recordText.setText("历史记录 (" + RecordNum + ")");
                }
            }
            // Saving and rebuilding happen once after the loop, even when nothing matched.
            RegetPicData(getrecords);
        } else if (SelectAdapter == 1) {
            List<VideoItem> getVideoitem = (List<VideoItem>) SPUtil.getObject(mContext, new TypeToken<List<VideoItem>>() {
            }.getType());
            for (int i = 0; i < getVideoitem.size(); i++) {
                if (getVideoitem.get(i).type.equals("compress") && getVideoitem.get(i).path.equals(listShowVideo.get(SelectPosition).path)) {
                    getVideoitem.remove(i);
                    FileUtils.delete(listShowVideo.get(SelectPosition).path);
                    RecordNum--;
                    mDataBinding.recordText.setText("历史记录 (" + RecordNum + ")");
                }
            }
            RegetVideoData(getVideoitem);
        }
    }

    /**
     * Builds a new centered rename dialog on each call. Its input is stored in renametext, and its
     * cancel and confirm buttons route to onClickCallback.
     */
    private void EditDialog3() {
        myEditDialog3 = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myEditDialog3.setContentView(inflate);

        Window window = myEditDialog3.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.widthPixels * 0.9F);
        TextView tvCancel = inflate.findViewById(R.id.tvDialogRenameCancel);
        TextView tvRight = inflate.findViewById(R.id.tvDialogRenameRight);
        renametext = inflate.findViewById(R.id.etDialogRenameText);


        tvCancel.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        myEditDialog3.show();

    }

    /**
     * Saves the given list whole, so non-compress entries are written back unchanged. It then
     * rebuilds listShowPic from the compress entries only and hands the adapter the same list that
     * SelectPosition indexes. isData then reads RecordNum, which this method does not recompute.
     */
    private void RegetPicData(List<PicRecord> getRecords) {
        SPUtil.putObject(mContext, getRecords, new TypeToken<List<PicRecord>>() {
        }.getType());
        listShowPic.clear();
        if (getRecords.size() > 0){
            for (int i = 0; i < getRecords.size(); i++) {
                if (getRecords.get(i).type.equals("compress")) {
                    listShowPic.add(getRecords.get(i));
                }
            }
        }

        picAdapter.setList(listShowPic);
        picAdapter.notifyDataSetChanged();
        isData();
    }

    /**
     * Video counterpart of RegetPicData, in the same save-then-filter order.
     */
    private void RegetVideoData(List<VideoItem> getVideoitem) {
        SPUtil.putObject(mContext, getVideoitem, new TypeToken<List<VideoItem>>() {
        }.getType());
        listShowVideo.clear();
        if (getVideoitem.size() > 0){
            for (int i = 0; i < getVideoitem.size(); i++) {
                if (getVideoitem.get(i).type.equals("compress")) {
                    listShowVideo.add(getVideoitem.get(i));
                }
            }
        }
        videoAdapter.setList(listShowVideo);
        videoAdapter.notifyDataSetChanged();
        isData();
    }
    /**
     * Appends the compress entries of both stored lists without clearing first. A missing list or
     * a record with a null type is skipped. RecordNum becomes the sum, so 3 pictures and 2 videos
     * give "历史记录 (5)". The empty image and both lists then swap visibility depending on whether
     * the sum is zero.
     */
    private void getRecord() {
        List<PicRecord> picRecords = (List<PicRecord>) SPUtil.getObject(mContext,
                new TypeToken<List<PicRecord>>(){}.getType());
        List<VideoItem> videoRecords = (List<VideoItem>) SPUtil.getObject(mContext,
                new TypeToken<List<VideoItem>>(){}.getType());
        if (picRecords!= null && picRecords.size() > 0){
            for (int i = 0; i < picRecords.size(); i++) {
                if (picRecords.get(i).type !=null &&picRecords.get(i).type.equals("compress")){
                    listShowPic.add(picRecords.get(i));
                }
            }
            // setList is only called when the stored list has entries, so an empty store leaves
            // the adapter's current list in place.
            picAdapter.setList(listShowPic);
        }
        if (videoRecords!=null && videoRecords.size()>0){
            for (int i = 0; i < videoRecords.size(); i++) {
                if (videoRecords.get(i).type!= null &&videoRecords.get(i).type.equals("compress")){
                    listShowVideo.add(videoRecords.get(i));
                }
            }
            videoAdapter.setList(listShowVideo);
        }
        RecordNum = listShowPic.size()+listShowVideo.size();
        mDataBinding.recordText.setText("历史记录 (" + RecordNum + ")");
        if (RecordNum > 0){
            mDataBinding.noDataImage.setVisibility(View.GONE);
            mDataBinding.picRecycler.setVisibility(View.VISIBLE);
            mDataBinding.videoRecycler.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.noDataImage.setVisibility(View.VISIBLE);
            mDataBinding.picRecycler.setVisibility(View.GONE);
            mDataBinding.videoRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter,
                                    @NonNull View view, int position) {
        // Every dialog action later reads SelectAdapter (0 = picture, 1 = video) and
        // SelectPosition, set again by the edit icon that opens the sheet (see initView).
        SelectPosition = position;
        if (adapter == picAdapter) {
            SelectAdapter = 0;
            // A tap on the row opens the viewer.
            Intent intent = new Intent(mContext, ShowPicActivity.class);
            // The viewer receives only the path of the tapped record.
            intent.putExtra("path", picAdapter.getItem(position).path);
            startActivity(intent);

        } else if (adapter == videoAdapter) {
            SelectAdapter = 1;
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("path", videoAdapter.getItem(position).path);
            startActivity(intent);
        }
    }

    /**
     * Builds a new bottom sheet on each call, spanning the full screen width with no vertical
     * offset, and routes its four actions to onClickCallback. It does not read the selection
     * itself, so the caller sets SelectAdapter and SelectPosition first.
     */
    private void EditDialog() {
        myEditDialog = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_decompress_record, null);
        myEditDialog.setContentView(inflate);

        Window window = myEditDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = d.widthPixels;
        params.y = SizeUtils.dp2px(0f);
        window.setAttributes(params);
        TextView tvDown = inflate.findViewById(R.id.tvDecompressRecordDialogDown);
        TextView tvRename = inflate.findViewById(R.id.tvDecompressRecordDialogRename);
        TextView tvDelete = inflate.findViewById(R.id.tvDecompressRecordDialogDelete);
        TextView tvCancel = inflate.findViewById(R.id.tvDecompressRecordDialogCancel);
        tvDown.setOnClickListener(this);
        tvRename.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        myEditDialog.show();

    }

    /**
     * Toggles only the empty image from RecordNum. The two lists keep the visibility last set by
     * getRecord.
     */
    private void isData() {
        if (RecordNum == 0){
            mDataBinding.noDataImage.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.noDataImage.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // getRecord appends, so both lists are cleared first. Without this, each resume would
        // repeat every row and shift what SelectPosition points at.
        listShowPic.clear();
        listShowVideo.clear();
        getRecord();
    }
}
