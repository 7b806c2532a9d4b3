/*
 * Shows saved picture and video records whose type is "function" in two tabs and lets the user
 * export, rename or delete one. initView loads both lists from SPUtil storage, and it must run
 * before initData, which fills picAdapter. A row tap stores which list and index were chosen in
 * SelectAdapter and SelectPosition, then opens an action sheet. The sheet's buttons and the rename
 * dialog's buttons all report to onClickCallback. Delete and rename reload the full stored list
 * and change the matching record and its file, then RegetPicData or RegetVideoData writes the list
 * back and refilters what is shown.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.net.Uri;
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

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import Jni.FileNameHelper;
import flc.ast.BaseAc;
import flc.ast.adapter.RecordPicAdapter;
import flc.ast.adapter.RecordVideoAdapter;
import flc.ast.bean.PicRecord;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityHistoricalRecordsBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class HistoricalRecordsActivity extends BaseAc<ActivityHistoricalRecordsBinding> {
    /**
     * The action sheet and the rename dialog. Each is rebuilt every time it opens, and
     * onClickCallback dismisses whichever one the tapped button belongs to.
     */
    private Dialog myEditDialog,myEditDialog3;
    /**
     * Name input of the most recently opened rename dialog, read when its confirm button is
     * tapped.
     */
    private EditText renametext;
    private RecordPicAdapter picAdapter;
    /**
     * Holds only records with type "function". Row positions in the picture tab index this list.
     */
    private List<PicRecord> listPic = new ArrayList<>();
    private RecordVideoAdapter videoAdapter;
    private List<VideoItem> listVideo = new ArrayList<>();

    /**
     * 0 when the last tapped row came from picAdapter, 1 for videoAdapter. For any other value,
     * deletedecord and renamerecord do nothing and downdecord reports failure.
     */
    private int SelectAdapter;
    /**
     * Row index into listPic or listVideo, chosen by SelectAdapter, as that list stood when the
     * row was tapped.
     */
    private int SelectPosition;

    @Override
    public int onCreate() {
        return R.layout.activity_historical_records;
    }

    @Override
    public void initData() {
        // The picture tab is shown first, so only listPic decides whether the shared empty view
        // appears.
        if (listPic != null && listPic.size() > 0) {
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.picRecycler.setVisibility(View.VISIBLE);
            picAdapter.setList(listPic);
            picAdapter.notifyDataSetChanged();
        } else {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mDataBinding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.picTabText.setOnClickListener(this);
        mDataBinding.videoTabText.setOnClickListener(this);

        // Storage returns records of every type in one list, and the "function" filter keeps only
        // this screen's entries. A null or empty stored list leaves listPic empty.
        List<PicRecord> picRecords = SPUtil.getObject(mContext, new TypeToken<List<PicRecord>>() {
        }.getType());
        if (picRecords != null && picRecords.size() > 0) {
            for (int i = 0; i < picRecords.size(); i++) {
                if (picRecords.get(i).type.equals("function")) {
                    listPic.add(picRecords.get(i));
                }
            }
        }

        // Applies the same filter to videos. listVideo is not shown until the video tab is opened.
        List<VideoItem> videoItems = SPUtil.getObject(mContext, new TypeToken<List<VideoItem>>() {
        }.getType());
        if (videoItems != null && videoItems.size() > 0) {
            for (int i = 0; i < videoItems.size(); i++) {
                if (videoItems.get(i).type.equals("function")) {
                    listVideo.add(videoItems.get(i));
                }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.picRecycler.setLayoutManager(layoutManager);
        picAdapter = new RecordPicAdapter();
        mDataBinding.picRecycler.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(this);

        // Both adapters use this activity as their click listener, so onItemClickCallback tells
        // them apart by reference.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.videoRecycler.setLayoutManager(layoutManager2);
        videoAdapter = new RecordVideoAdapter();
        mDataBinding.videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            // Picture tab: darkens its own label, greys the other and hides the video views. The
            // empty view is shared, so it is reset from listPic's size.
            case R.id.tvRecordText1:
                mDataBinding.picTabText.setTextColor(getResources().getColor(R.color.black));
                mDataBinding.videoTabText.setTextColor(getResources().getColor(R.color.record_text));
                mDataBinding.picLayout.setVisibility(View.VISIBLE);
                mDataBinding.videoLayout.setVisibility(View.GONE);
                mDataBinding.videoRecycler.setVisibility(View.GONE);
                if (listPic != null && listPic.size() > 0) {
                    mDataBinding.emptyView.setVisibility(View.GONE);
                    mDataBinding.picRecycler.setVisibility(View.VISIBLE);
                    picAdapter.setList(listPic);
                    picAdapter.notifyDataSetChanged();
                } else {
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            // The video tab mirrors the picture tab, switching visibility to the video views and
            // checking listVideo.
            case R.id.tvRecordText2:
                mDataBinding.picTabText.setTextColor(getResources().getColor(R.color.record_text));
                mDataBinding.videoTabText.setTextColor(getResources().getColor(R.color.black));
                mDataBinding.picLayout.setVisibility(View.GONE);
                mDataBinding.videoLayout.setVisibility(View.VISIBLE);
                mDataBinding.picRecycler.setVisibility(View.GONE);
                if (listVideo != null && listVideo.size() > 0) {
                    mDataBinding.emptyView.setVisibility(View.GONE);
                    mDataBinding.videoRecycler.setVisibility(View.VISIBLE);
                    videoAdapter.setList(listVideo);
                    videoAdapter.notifyDataSetChanged();
                } else {
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            // Action-sheet buttons close the sheet first, then act on the row saved in
            // SelectAdapter and SelectPosition.
            case R.id.tvDecompressRecordDialogDown:
                myEditDialog.dismiss();
                downdecord();
                break;
            case R.id.tvDecompressRecordDialogRename:
                myEditDialog.dismiss();
                EditDialog3();
                break;
            case R.id.tvDecompressRecordDialogDelete:
                myEditDialog.dismiss();
                deletedecord();
                break;
            case R.id.tvDecompressRecordDialogCancel:
                myEditDialog.dismiss();
                break;
            case R.id.tvDialogRenameCancel:
                myEditDialog3.dismiss();
                break;
            // An empty name only shows a toast and keeps the rename dialog open. Otherwise the
            // dialog closes before renamerecord runs.
            case R.id.tvDialogRenameRight:
                String name = renametext.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(getResources().getString(R.string.toast_edt_text));

                } else {
                    myEditDialog3.dismiss();
                    renamerecord(name);
                }
                break;
        }

    }

    /**
     * Copies the selected private file into public media storage, and a null Uri from the copy
     * counts as failure.
     */
    private void downdecord() {
        showDialog(getResources().getString(R.string.toast_decompress_down));
        // The copy runs in doBackground. Whether it worked is emitted once the copy call returns,
        // and accept then closes the progress dialog and shows the toast.
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                Uri uri = null;
                if (SelectAdapter == 0) {
                    uri = FileP2pUtil.copyPrivateImgToPublic(mContext, listPic.get(SelectPosition).path);
                } else if (SelectAdapter == 1) {
                    uri = FileP2pUtil.copyPrivateVideoToPublic(mContext, listVideo.get(SelectPosition).path);
                }
                // When SelectAdapter is neither 0 nor 1, the Uri stays null and the failure toast
                // is shown.
                emitter.onNext(uri != null);
            }

            @Override
            public void accept(Boolean found) {
                dismissDialog();
                ToastUtils.showShort(getResources().getString(found ? R.string.toast_preview_save_suc : R.string.toast_preview_def));

            }
        });
    }

    /**
     * Works on a fresh copy from storage rather than on listPic, so records of other types survive
     * when the list is written back. A record matches when its type is "function" and its path
     * equals the selected entry's path. That file is deleted from disk as well.
     */
    private void deletedecord() {
        if (SelectAdapter == 0) {
            List<PicRecord> listpicrecord = SPUtil.getObject(mContext, new TypeToken<List<PicRecord>>() {
            }.getType());
            for (int i = 0; i < listpicrecord.size(); i++) {
                if (listpicrecord.get(i).type.equals("function") && listpicrecord.get(i).path.equals(listPic.get(SelectPosition).path)) {
                    listpicrecord.remove(i);
                    FileUtils.delete(listPic.get(SelectPosition).path);
                }
            }
            // Saves the edited list and refreshes the picture tab, including showing the empty
            // view when the last entry was removed.
            RegetPicData(listpicrecord);

        } else if (SelectAdapter == 1) {
            List<VideoItem> listvideoitem = SPUtil.getObject(mContext, new TypeToken<List<VideoItem>>() {
            }.getType());
            for (int i = 0; i < listvideoitem.size(); i++) {
                if (listvideoitem.get(i).type.equals("function") && listvideoitem.get(i).path.equals(listVideo.get(SelectPosition).path)) {
                    listvideoitem.remove(i);
                    FileUtils.delete(listVideo.get(SelectPosition).path);
                }
            }
            RegetVideoData(listvideoitem);
        }
    }

    /**
     * Finds the stored record by path, as deletedecord does. The file keeps its folder and takes
     * the typed name plus a fixed suffix.
     */
    private void renamerecord(String name) {
        if (SelectAdapter == 0) {
            List<PicRecord> listpicrecord = SPUtil.getObject(mContext, new TypeToken<List<PicRecord>>() {
            }.getType());
            for (int i = 0; i < listpicrecord.size(); i++) {
                if (listpicrecord.get(i).type.equals("function") && listpicrecord.get(i).path.equals(listPic.get(SelectPosition).path)) {


                    // Once the file is renamed, the stored name gets the suffix and the path is
                    // rebuilt from the new name. For the name "trip" the path ends in
                    // "//appFunction/trip.png". A failed rename keeps the record as it was.
                    if (FileUtils.rename(listPic.get(SelectPosition).path, name + ".png")) {
                        listpicrecord.get(i).name = FileNameHelper.nameWithSuffix(name, ".png");
                        listpicrecord.get(i).path = PathUtils.getInternalAppFilesPath() + "//appFunction/" + name + ".png";
                    }

                }
            }
            RegetPicData(listpicrecord);

        } else if (SelectAdapter == 1) {
            List<VideoItem> listvideoitem = SPUtil.getObject(mContext, new TypeToken<List<VideoItem>>() {
            }.getType());
            for (int i = 0; i < listvideoitem.size(); i++) {
                if (listvideoitem.get(i).type.equals("function") && listvideoitem.get(i).path.equals(listVideo.get(SelectPosition).path)) {
                    // The video branch repeats the picture steps with the ".mp4" suffix, so for
                    // "clip" the stored path ends in "//appFunction/clip.mp4".
                    if (FileUtils.rename(listVideo.get(SelectPosition).path, name + ".mp4")) {
                        listvideoitem.get(i).name = FileNameHelper.nameWithSuffix(name, ".mp4");
                        listvideoitem.get(i).path = PathUtils.getInternalAppFilesPath() + "//appFunction/" + name + ".mp4";
                    }
                }
            }
            RegetVideoData(listvideoitem);
        }

    }

    /**
     * Persists the full list, then rebuilds listPic from its "function" entries and shows either
     * the picture recycler or the empty view. deletedecord and renamerecord both end here, so
     * positions used after a change refer to the new list.
     */
    private void RegetPicData(List<PicRecord> picRecords) {
        SPUtil.putObject(mContext, picRecords, new TypeToken<List<PicRecord>>() {
        }.getType());

        listPic.clear();
        if (picRecords.size() > 0) {
            for (int i = 0; i < picRecords.size(); i++) {
                if (picRecords.get(i).type.equals("function")) {
                    listPic.add(picRecords.get(i));
                }
            }
        }

        if (listPic.size() > 0) {
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.picRecycler.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
            mDataBinding.picRecycler.setVisibility(View.GONE);
        }

        picAdapter.setList(listPic);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Video counterpart of RegetPicData, updating listVideo, videoRecycler and the shared empty
     * view.
     */
    private void RegetVideoData(List<VideoItem> videoItems) {
        SPUtil.putObject(mContext, videoItems, new TypeToken<List<VideoItem>>() {
        }.getType());

        listVideo.clear();
        if (videoItems.size() > 0) {
            for (int i = 0; i < videoItems.size(); i++) {
                if (videoItems.get(i).type.equals("function")) {
                    listVideo.add(videoItems.get(i));
                }
            }
        }

        if (listVideo.size() > 0) {
            mDataBinding.emptyView.setVisibility(View.GONE);
            mDataBinding.videoRecycler.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.emptyView.setVisibility(View.VISIBLE);
            mDataBinding.videoRecycler.setVisibility(View.GONE);
        }

        videoAdapter.setList(listVideo);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter reference identifies which list was tapped. The action-sheet handlers read
        // both stored values later.
        SelectPosition = position;
        if (adapter == picAdapter) {
            SelectAdapter = 0;
        } else if (adapter == videoAdapter) {
            SelectAdapter = 1;
        }

        EditDialog();
    }

    /**
     * Builds a fresh bottom sheet on every row tap, as wide as the screen with no vertical offset.
     * Its four buttons route to onClickCallback through this activity.
     */
    private void EditDialog() {
        myEditDialog = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_decompress_record, null);
        myEditDialog.setContentView(inflate);
        Window window = myEditDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = displayMetrics.widthPixels;
        attributes.y = SizeUtils.dp2px(0);
        window.setAttributes(attributes);

        TextView down_text = inflate.findViewById(R.id.tvDecompressRecordDialogDown);
        TextView rename_text = inflate.findViewById(R.id.tvDecompressRecordDialogRename);
        TextView delete_text = inflate.findViewById(R.id.tvDecompressRecordDialogDelete);
        TextView cancel_text = inflate.findViewById(R.id.tvDecompressRecordDialogCancel);

        down_text.setOnClickListener(this);
        rename_text.setOnClickListener(this);
        delete_text.setOnClickListener(this);
        cancel_text.setOnClickListener(this);
        myEditDialog.show();

    }

    /**
     * Opens a centered rename dialog. renametext is pointed at this dialog's input, so the confirm
     * handler reads the current one.
     */
    private void EditDialog3() {
        myEditDialog3 = new Dialog(mContext, R.style.DialogRemoveStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myEditDialog3.setContentView(inflate);
        Window window = myEditDialog3.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.9f);
        TextView cancel_text = inflate.findViewById(R.id.tvDialogRenameCancel);
        TextView right_text = inflate.findViewById(R.id.tvDialogRenameRight);
        renametext = inflate.findViewById(R.id.etDialogRenameText);
        cancel_text.setOnClickListener(this);
        right_text.setOnClickListener(this);
        myEditDialog3.show();

    }

}
