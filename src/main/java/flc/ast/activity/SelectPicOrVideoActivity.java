/*
 * Lets the user pick pictures or videos on the device and passes the chosen ones to the editing
 * screen named by the "flag" extra. initView reads flag, and IfFlag then sets picture or video
 * mode and whether one or two items may be chosen. initView also wires three adapters to one
 * item-click callback. initData asks for media permission and, once it is granted, loads the
 * matching media in the background into listPic or listVideo. Taps flip isSelPic or isSelVideo on
 * items and mirror the chosen paths in listShow, which feeds a horizontal strip. The next button
 * collects the flagged items and starts the target activity with them under "list".
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieya.dongyan.R;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.SelectPicAdapter;
import flc.ast.adapter.SelectVideoAdapter;
import flc.ast.adapter.ShowAdapter;
import flc.ast.bean.PicRecord;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivitySelectPicOrVideoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class SelectPicOrVideoActivity extends BaseAc<ActivitySelectPicOrVideoBinding> {

    /**
     * True means pictures, false means videos. It stays false for a flag that matches no branch of
     * IfFlag, so the video list is loaded then. It is set by picflag or videoflag and read by
     * getPermission and by the strip click.
     */
    private boolean isPicOrVideo;//判断目前展开的为图片还是视频
    private List<PicRecord> listPic = new ArrayList<>();
    /**
     * Filled only when Next is tapped, from the isSelPic flags in listPic, and sent on as the
     * "list" extra.
     */
    private List<PicRecord> listPicSel = new ArrayList<>();
    private List<VideoItem> listVideo = new ArrayList<>();
    /**
     * Rebuilt by gotoVideo from the isSelVideo flags each time Next is tapped.
     */
    private List<VideoItem> listVideoSel = new ArrayList<>();
    /**
     * Paths of the items currently chosen, in the order they were chosen. Its size is the limit
     * checked in two-item mode, and removing an entry through the strip also unflags the matching
     * grid item.
     */
    private List<String> listShow = new ArrayList<>();
    private SelectPicAdapter picAdapter;
    private SelectVideoAdapter videoAdapter;
    private ShowAdapter showAdapter;
    private Intent intent;
    /**
     * Starts at 0, so the first single-choice tap clears item 0's flag, which is already false
     * unless item 0 itself was chosen.
     */
    private int oldposition = 0; //单选时上一次选中项的位置
    private String flag; //获取上个页面所传来的值
    /**
     * Only split_video sets it. It lets item taps allow two choices and makes gotoVideo require
     * exactly two.
     */
    private boolean isMore = false; //判断是否可以选择多个（最多两个）

    /**
     * 根据flag设置页面状态
     */
    private void IfFlag() {
        //压缩图片
        if (flag.equals("compress_picture")) {
            // For both compress modes the strip is hidden after picflag or videoflag has made it
            // visible, so the hide must come second.
            picflag();
            mDataBinding.selectShowLayout.setVisibility(View.GONE);
        } else if (flag.equals("compress_video")) {//视频压缩
            videoflag();
            mDataBinding.selectShowLayout.setVisibility(View.GONE);
        } else if (flag.equals("split_video")) {//视频分割
            // Split is the only mode with two choices, which matches the exactly-two check in
            // gotoVideo.
            videoflag();
            isMore = true; //选择的视频数不超过两个
        } else if (flag.equals("speed_video")) {//视频变速
            videoflag();
        } else if (flag.equals("cut_video")) {//视频裁剪
            videoflag();
        } else if (flag.equals("text_video")) {//视频加字
            videoflag();
        } else if (flag.equals("filter_picture")) {//图片滤镜
            picflag();
        } else if (flag.equals("cut_picture")) {//图片裁剪
            picflag();
        } else if (flag.equals("adjust_picture")) {//图片调整
            picflag();
        } else if (flag.equals("graffiti_picture")) {//图片涂鸦
            picflag();
        }
    }

    //获取系统图片
    private void getSysPicture() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // The list returned for argument 1 is emitted in a single onNext and arrives in
                // accept below. getSysVideo differs only by passing 2.
                List<SelectMediaEntity> allImgFiles = com.stark.picselect.utils.a.a(mContext, 1);
                emitter.onNext(allImgFiles);
            }

            @Override
            public void accept(List<SelectMediaEntity> data) {
                // Each entity becomes an unselected PicRecord. Entries are appended to listPic and
                // do not replace what it already holds.
                for (SelectMediaEntity bean : data) {
                    PicRecord picRecord = new PicRecord();
                    picRecord.imageName = bean.getMediaName();
                    picRecord.path = bean.getPath(); //获取路径
                    File file = FileUtils.getFileByPath(bean.getPath());
                    // When FileUtils gives no file, -1 is formatted in place of a modification
                    // time, so the date field is still filled using the yyyy/MM/dd pattern.
                    picRecord.imageTime = TimeUtils.millis2String(file == null ? -1L : file.lastModified(), "yyyy/MM/dd");//获取修改时间
                    picRecord.imageSize = FileUtils.getSize(bean.getPath());
                    picRecord.imageNote = "";
                    picRecord.isSelPic = false;
                    listPic.add(picRecord);
                }
                // With no entries the no-data view replaces both grids. Otherwise only the picture
                // grid is shown and it is given listPic.
                if (listPic == null || listPic.size() == 0) {
                    mDataBinding.selectNoData.setVisibility(View.VISIBLE);
                    mDataBinding.rvSelectPic.setVisibility(View.GONE);
                    mDataBinding.rvSelectVideo.setVisibility(View.GONE);
                } else {
                    mDataBinding.selectNoData.setVisibility(View.GONE);
                    mDataBinding.rvSelectPic.setVisibility(View.VISIBLE);
                    mDataBinding.rvSelectVideo.setVisibility(View.GONE);
                    picAdapter.setList(listPic);
                }
            }
        });
    }

    //获取系统视频
    private void getSysVideo() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> allImgFiles = com.stark.picselect.utils.a.a(mContext, 2);
                emitter.onNext(allImgFiles);
            }

            @Override
            public void accept(List<SelectMediaEntity> data) {
                // Same conversion as for pictures, except that each VideoItem also copies the
                // entity's duration.
                for (SelectMediaEntity bean : data) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.name = bean.getMediaName();
                    videoItem.path = bean.getPath(); //获取路径
                    File file = FileUtils.getFileByPath(bean.getPath());
                    videoItem.videoTime = TimeUtils.millis2String(file == null ? -1L : file.lastModified(), "yyyy/MM/dd");//获取修改时间
                    videoItem.duration = bean.getDuration();
                    videoItem.videoSize = FileUtils.getSize(bean.getPath());
                    videoItem.videoNote = "";
                    videoItem.isSelVideo = false;
                    listVideo.add(videoItem);
                }
                // An empty result shows the no-data view. Otherwise only the video grid is shown
                // and it is given listVideo.
                if (listVideo == null || listVideo.size() == 0) {
                    mDataBinding.selectNoData.setVisibility(View.VISIBLE);
                    mDataBinding.rvSelectPic.setVisibility(View.GONE);
                    mDataBinding.rvSelectVideo.setVisibility(View.GONE);
                } else {
                    mDataBinding.selectNoData.setVisibility(View.GONE);
                    mDataBinding.rvSelectPic.setVisibility(View.GONE);
                    mDataBinding.rvSelectVideo.setVisibility(View.VISIBLE);
                    videoAdapter.setList(listVideo);
                }
            }
        });
    }

    /**
     * 获取用户权限
     */
    private void getPermission() {
        // On grant, isPicOrVideo chooses between pictures and videos, so IfFlag must have run
        // before this is called.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.get_storage_permission))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onDenied(boolean forever) {
                        // Denial shows the no-permission view and hides both grids, whether or not
                        // forever is set.
                        mDataBinding.selectNoPermission.setVisibility(View.VISIBLE);
                        mDataBinding.rvSelectPic.setVisibility(View.GONE);
                        mDataBinding.rvSelectVideo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGranted() {
                        if (isPicOrVideo) {
                            getSysPicture();
                        } else {
                            getSysVideo();
                        }
                    }
                }).request();
    }

    private void gotoPicture(Class<?> cls) {
        // Appends every item whose isSelPic flag is set to listPicSel, in list order.
        for (int i = 0; i < listPic.size(); i++) {
            if (listPic.get(i).isSelPic) {
                listPicSel.add(listPic.get(i));
            }
        }
        // With nothing chosen only a toast appears and the screen stays open. Otherwise the
        // selection goes to cls as a Serializable list and this screen closes.
        if (listPicSel != null && listPicSel.size() <= 0) {
            ToastUtils.showShort(getResources().getString(R.string.toast_please_select_picture));
        } else {
            intent = new Intent(mContext, cls);
            intent.putExtra("list", (Serializable) listPicSel);
            startActivity(intent);
            finish();
        }
    }

    private void gotoVideo(Class<?> cls) {
        // Cleared first so that tapping Next again after a rejected selection rebuilds the list
        // instead of adding to it.
        listVideoSel.clear();
        for (int i = 0; i < listVideo.size(); i++) {
            if (listVideo.get(i).isSelVideo) {
                listVideoSel.add(listVideo.get(i));
            }
        }
        if (listVideoSel != null && listVideoSel.size() <= 0) {
            ToastUtils.showShort(getResources().getString(R.string.toast_please_select_video));
        } else if (isMore) { //分割视频
            if (listVideoSel.size() == 2) {
                intent = new Intent(mContext, cls);
                intent.putExtra("list", (Serializable) listVideoSel);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showShort(getResources().getString(R.string.toast_selevt_nomore));
            }
        } else {
            intent = new Intent(mContext, cls);
            intent.putExtra("list", (Serializable) listVideoSel);
            startActivity(intent);
            finish();
        }
    }

    private void removeShowlistPath(String path) {
        // List.remove(Object) removes only the first entry equal to path.
        listShow.remove(path);
        showAdapter.setList(listShow);
    }

    private void removeShowlistPos(int position) {
        // The int argument selects List.remove(int), so this removes by index, not by value.
        listShow.remove(position);
        showAdapter.setList(listShow);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_select_pic_or_video;
    }

    @Override
    public void initView() {

        getStartEvent1(mDataBinding.event1Container);

        //返回按钮
        mDataBinding.ivSelectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.ivSelectNext.setOnClickListener(this);
        mDataBinding.tvSelectShowText.setText(getResources().getString(R.string.select_show_text));

        //获取上个界面传来的参数
        flag = getIntent().getStringExtra("flag");

        //根据flag确定目前的状态
        IfFlag();

        //系统图片列表
        mDataBinding.rvSelectPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        picAdapter = new SelectPicAdapter();
        mDataBinding.rvSelectPic.setAdapter(picAdapter);
        // All three adapters share this activity as item listener, so onItemClickCallback tells
        // them apart by comparing adapter references.
        picAdapter.setOnItemClickListener(this);

        //系统视频列表
        mDataBinding.rvSelectVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new SelectVideoAdapter();
        mDataBinding.rvSelectVideo.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);

        //选择的文件展示
        showAdapter = new ShowAdapter();
        // The chosen items are shown in a single horizontal row.
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置方向
        mDataBinding.rvSelectShow.setLayoutManager(lm);
        mDataBinding.rvSelectShow.setAdapter(showAdapter);
        showAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // Loading starts only through the permission result, so nothing is fetched if permission
        // is denied.
        getPermission();
    }

    @Override
    public void onClickCallback(View view) {
        // Each flag maps to one target screen. A flag matching none of them makes the tap do
        // nothing.
        if (view.getId() == R.id.ivSelectNext) {
            if (flag.equals("compress_picture")) {//图片压缩
                gotoPicture(PicCompressActivity.class);
                return;
            } else if (flag.equals("compress_video")) {//视频压缩
                gotoVideo(VideoCompressActivity.class);
                return;
            }
            if (flag.equals("split_video")) {//视频分割
                gotoVideo(VideoSplitActivity.class);
                return;
            } else if (flag.equals("speed_video")) {//视频变速
                gotoVideo(VideoSpeedActivity.class);
                return;
            } else if (flag.equals("cut_video")) {//视频裁剪
                gotoVideo(VideoCutActivity.class);
                return;
            } else if (flag.equals("text_video")) {//视频加字
                gotoVideo(VideoAddTextActivity.class);
                return;
            }
            if (flag.equals("filter_picture")) {//图片滤镜
                gotoPicture(PicFilterActivity.class);
                return;
            }
            if (flag.equals("cut_picture")) {//图片裁剪
                gotoPicture(PicCutActivity.class);
                return;
            }
            if (flag.equals("adjust_picture")) {//图片调整
                gotoPicture(PicAdjustActivity.class);
                return;
            }
            if (flag.equals("graffiti_picture")) {//图片涂鸦
                gotoPicture(PicGraffitiActivity.class);
                return;
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter == picAdapter) {//图片多选单选切换
            if (isMore) {//true多选，false为单选
                // A chosen item is unflagged and its path removed. An unchosen item is added only
                // while fewer than two paths are listed. Example: with paths A and B listed,
                // tapping C shows the toast and leaves the selection as it was.
                if (picAdapter.getItem(position).isSelPic) {
                    picAdapter.getItem(position).isSelPic = false;
                    removeShowlistPath(picAdapter.getItem(position).path);
                } else {
                    if (listShow.size() < 2) {
                        picAdapter.getItem(position).isSelPic = true;
                        listShow.add(picAdapter.getItem(position).path);
                        showAdapter.setList(listShow);
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.toast_selevt_more));
                    }
                }
            } else {
                // Tapping the chosen item clears it. Tapping another item clears the one at
                // oldposition, flags the new one and replaces listShow with its path alone.
                // Example: with item 3 chosen, tapping 5 unflags 3, sets oldposition to 5 and
                // leaves listShow holding only the path of 5.
                if (picAdapter.getItem(position).isSelPic) {
                    picAdapter.getItem(position).isSelPic = false;
                    removeShowlistPath(picAdapter.getItem(position).path);
                } else {
                    picAdapter.getItem(oldposition).isSelPic = false;
                    oldposition = position;
                    picAdapter.getItem(position).isSelPic = true;
                    listShow.clear();
                    listShow.add(picAdapter.getItem(position).path);
                    showAdapter.setList(listShow);
                }
            }
            // A full refresh is used because a single-choice tap can change two rows.
            picAdapter.notifyDataSetChanged();
        } else if (adapter == videoAdapter) {//视频单选多选切换
            // Same rules as the picture branch, applied to isSelVideo on the video adapter.
            if (isMore) {//true多选，false为单选
                if (videoAdapter.getItem(position).isSelVideo) {
                    videoAdapter.getItem(position).isSelVideo = false;
                    removeShowlistPath(videoAdapter.getItem(position).path);
                } else {
                    if (listShow.size() < 2) {
                        videoAdapter.getItem(position).isSelVideo = true;
                        listShow.add(videoAdapter.getItem(position).path);
                        showAdapter.setList(listShow);
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.toast_selevt_more));
                    }
                }
            } else {
                if (videoAdapter.getItem(position).isSelVideo) {
                    videoAdapter.getItem(position).isSelVideo = false;
                    removeShowlistPath(videoAdapter.getItem(position).path);
                } else {
                    videoAdapter.getItem(oldposition).isSelVideo = false;
                    oldposition = position;
                    videoAdapter.getItem(position).isSelVideo = true;
                    listShow.clear();
                    listShow.add(videoAdapter.getItem(position).path);
                    showAdapter.setList(listShow);
                }
            }
            videoAdapter.notifyDataSetChanged();
        } else if (adapter == showAdapter) {//根据不同的flag选择图片还是视频，并更改其选择状态
            // The path is read from showAdapter at this position. Every item in the current list
            // whose path equals it is unflagged, and then its grid redraws. oldposition is left
            // alone, since clearing an already-false flag later does no harm.
            if (isPicOrVideo) {
                for (int i = 0; i < listPic.size(); i++) {
                    if (showAdapter.getItem(position).equals(listPic.get(i).path)) {
                        listPic.get(i).isSelPic = false;
                    }
                }
                picAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < listVideo.size(); i++) {
                    if (showAdapter.getItem(position).equals(listVideo.get(i).path)) {
                        listVideo.get(i).isSelVideo = false;
                    }
                }
                videoAdapter.notifyDataSetChanged();
            }
            // Removal comes last because the loops above look up the path by this same position.
            removeShowlistPos(position);
        }
    }

    //设置目前展现的是图片
    private void picflag() {
        // Sets only the mode, title and strip visibility. The media list itself is loaded later,
        // through getPermission.
        isPicOrVideo = true;
        mDataBinding.tvSelectTitle.setText(getResources().getString(R.string.select_picture));
        mDataBinding.selectShowLayout.setVisibility(View.VISIBLE);
    }

    //设置目前展现的是视频
    private void videoflag() {
        // Mirror of picflag for video mode. It also shows the strip, which IfFlag hides again for
        // compress_video.
        isPicOrVideo = false;
        mDataBinding.tvSelectTitle.setText(getResources().getString(R.string.select_video));
        mDataBinding.selectShowLayout.setVisibility(View.VISIBLE);
    }
}
