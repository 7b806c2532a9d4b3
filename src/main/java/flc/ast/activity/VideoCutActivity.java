/*
 * Lets the user preview a video, choose a start and end on a track view in clip mode, and cut out
 * that range. initView reads the "list" extra and calls setViewVideo, which sets up the player,
 * the progress seek bar, the Handler for the playback timer and the track view, with this activity
 * as its listener. The left and right slider callbacks store the chosen range. The preview button
 * disables itself and calls cutvideo, whose listener re-enables it and opens PreviewActivity with
 * the editor's output path.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.banshengyanyu.bottomtrackviewlib.interfaces.ClipVideoListener;
import com.jieya.dongyan.R;
import com.stark.ve.VideoEditorManager;
import com.stark.ve.core.EditorListener;
import com.stark.ve.core.VideoEditor;

import flc.ast.BaseAc;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityVideoCutBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.ToastUtil;

/**
 * Previews the first video passed in the "list" extra and lets the user pick a clip range on the
 * track view. It cuts that range through VideoEditorManager.editor and opens the result in
 * PreviewActivity.
 */
public class VideoCutActivity extends BaseAc<ActivityVideoCutBinding> implements ClipVideoListener {

    /**
     * Read from the "list" extra in initView; element 0 supplies the path, the duration and the
     * full-screen title.
     */
    private List<VideoItem> listVideo = new ArrayList<>();
    private String videopath;
    /**
     * Duration in milliseconds; the seek bar and labels use it in seconds, and the track view gets
     * it as given.
     */
    private Long videolength;
    private Intent intent;
    /**
     * Created in setViewVideo; the timer, startTime and stopTime need it to be set.
     */
    private Handler mHandler;
    /**
     * Both stay 0 until a clip slider moves; cutvideo treats 0 and 0 as no range chosen.
     */
    private long tailorStartTime;
    private long tailorEndTime;

    /**
     * Refreshes the time labels and the progress bar in whole seconds, then reposts itself every
     * 500 ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            //设置总时间、当前时间
            mDataBinding.tvVideoCutTime.setText(
                    DateUtils.formatElapsedTime(mDataBinding.videoViewCut.getCurrentPosition()
                            / 1000) + "/" + DateUtils.formatElapsedTime(videolength / 1000));
            mDataBinding.tvVideoCutCurrentTime.setText(
                    DateUtils.formatElapsedTime(mDataBinding.videoViewCut.getCurrentPosition() / 1000));
            mDataBinding.sbVideoCutProgress.setProgress(
                    mDataBinding.videoViewCut.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer from reposting after the screen is gone.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoViewCut.seekTo(1);
    }

    private void cutvideo() {
        long startTime = tailorStartTime;
        long endTime = tailorEndTime;
        // Only 0 and 0 counts as unset; a range from 0 to 30000 still goes ahead because the end
        // differs.
        if (startTime == 0 && endTime == 0) {
            ToastUtil.shortToast(mContext, getResources().getString(R.string.toast_cut_tip));
            // Re-enables the button that onClickCallback disabled, since no cut is started.
            mDataBinding.ivVideoCutPreview.setEnabled(true);
        } else {
            VideoEditor veCore = VideoEditorManager.editor;
            String srcPath = videopath;
            EditorListener listener = new EditorListener() {
                @Override
                public void onFailed(String message) {
                    dismissDialog();
                    mDataBinding.ivVideoCutPreview.setEnabled(true);
                    ToastUtil.shortToast(mContext,
                            getResources().getString(R.string.toast_preview_def));
                }

                @Override
                public void onSuccess(String outputPath) {
                    dismissDialog();
                    mDataBinding.ivVideoCutPreview.setEnabled(true);
                    intent = new Intent(mContext, PreviewActivity.class);
                    // The editor's output path is passed on as it is; no copy is made here.
                    intent.putExtra("path", outputPath);
                    startActivity(intent);
                }

                @Override
                public void onProgress(int progress) {
                    // Each progress report shows the dialog again with the current percentage.
                    showDialog("正在准备 " + progress + "%");
                }
            };
            // The start and end go to the editor in the units the track view reported them.
            veCore.cut(srcPath, startTime, endTime, listener);
        }
    }

    private void setViewVideo(List<VideoItem> list) {
        videopath = list.get(0).path;
        // Requires a non-empty list. The duration is in milliseconds, e.g. 95000 sets the bar
        // maximum to 95.
        videolength = list.get(0).duration;
        mDataBinding.tvVideoCutTime.setText(
                "00:00/" + DateUtils.formatElapsedTime(videolength / 1000));
        //创建Handler
        mHandler = new Handler();
        //设置SeekBar最大值
        mDataBinding.sbVideoCutProgress.setMax(
                (int) (videolength / 1000));
        mDataBinding.tvVideoCutTotalTime.setText(DateUtils.formatElapsedTime(videolength / 1000));
        //设置SeekBar监听事件
        mDataBinding.sbVideoCutProgress.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    // Seeks only when the user releases the thumb; progress in seconds times 1000
                    // gives milliseconds.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //设置当前播放位置
                        mDataBinding.videoViewCut.seekTo(
                                seekBar.getProgress() * 1000);
                    }
                });
        //裁剪时间区间选择
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.setVideoInfo(
                videopath,
                videolength,
                true,
                0,
                videolength,
                1
        );
        // With this activity as the listener, slider moves arrive in the callbacks below.
        mDataBinding.trackView.setClipVideoListener(this);

        //初始化VideoView
        mDataBinding.videoViewCut.setVideoPath(videopath);
        mDataBinding.videoViewCut.seekTo(1);
        //添加播放完毕之后的监听事件
        mDataBinding.videoViewCut.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完毕,回到开头
                        mDataBinding.tvVideoCutTotalTime.setText(
                                DateUtils.formatElapsedTime(videolength / 1000));
                        // Shows the play icon, rewinds to 1 ms and stops the timer, so a later
                        // play starts from the beginning.
                        mDataBinding.ivVideoCutPlay.setImageResource(
                                R.drawable.iv_video_play);
                        mp.seekTo(1);
                        stopTime();
                    }
                });
    }

    private void startTime() {
        // post runs the timer once right away; it keeps going through postDelayed.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        mDataBinding.ivVideoCutBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        mDataBinding.ivVideoCutPlay.setOnClickListener(this);
        mDataBinding.ivVideoCutPreview.setOnClickListener(this);
        mDataBinding.ivVideoCutFullScreen.setOnClickListener(this);

        //解析传过来的视频列表数据
        listVideo = (List<VideoItem>) getIntent().getSerializableExtra("list");
        // Fails if the extra is missing or empty, since setViewVideo reads element 0.
        setViewVideo(listVideo);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_cut;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivVideoCutFullScreen:
                intent = new Intent(mContext,VideoPlayActivity.class);
                intent.putExtra("path",listVideo.get(0).path);
                intent.putExtra("title",listVideo.get(0).name);
                startActivity(intent);
                break;
            case R.id.ivVideoCutPlay:
                // Toggles play and pause, keeping the icon and the timer in step with the player.
                if (mDataBinding.videoViewCut.isPlaying()) {
                    mDataBinding.ivVideoCutPlay.setImageResource(
                            R.drawable.iv_video_play);
                    mDataBinding.videoViewCut.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoCutPlay.setImageResource(
                            R.drawable.iv_video_close);
                    mDataBinding.videoViewCut.start();
                    startTime();
                }
                break;
            case R.id.ivVideoCutPreview:
                //视频裁剪执行
                mDataBinding.ivVideoCutPreview.setEnabled(false);
                // The button stays disabled until the listener finishes or cutvideo finds no
                // range.
                cutvideo();
                break;
        }
    }

    @Override
    public void clipLeftSliderChange(long clipTime, long clipStart, long clipEnd, long videoLength,
            long offsetMaxData) {
        //将裁剪时间区间中的开始时间和结束时间提出出来
        tailorStartTime = clipStart;
        // Each callback receives both the start and the end, so moving either slider overwrites
        // both fields together.
        tailorEndTime = clipEnd;
    }

    @Override
    public void clipRightSliderChange(long clipTime, long clipStart, long clipEnd, long videoLength,
            long offsetMaxData) {
        //将裁剪时间区间中的开始时间和结束时间提出出来
        tailorStartTime = clipStart;
        tailorEndTime = clipEnd;
    }

    /**
     * Only the clip slider callbacks store anything; the split and crop callbacks are left empty.
     */
    @Override
    public void splitFirstSliderChange(long splitTime, long splitStart, long splitEnd,
            long videoLength, long offsetMaxData) {

    }

    @Override
    public void splitSecondSliderChange(long splitTime, long splitStart, long splitEnd,
            long videoLength, long offsetMaxData) {

    }

    @Override
    public void cropFirstLeftSliderChange(long cropTime, long cropStart, long cropEnd,
            long videoLength, long offsetMaxData) {

    }

    @Override
    public void cropFirstRightSliderChange(long cropTime, long cropStart, long cropEnd,
            long videoLength, long offsetMaxData) {

    }

    @Override
    public void cropSecondLeftSliderChange(long cropTime, long cropStart, long cropEnd,
            long videoLength, long offsetMaxData) {

    }

    @Override
    public void cropSecondRightSliderChange(long cropTime, long cropStart, long cropEnd,
            long videoLength, long offsetMaxData) {

    }
}
