/*
 * Takes two videos from the "list" extra into slots 1 and 2 and shows one at a time in a
 * VideoView, with play and pause, seeking, time labels and a 500 ms Handler ticker. setViewVideo
 * switches the player, labels and seek bar to the first item of a slot list, and the exchange
 * button swaps the contents of the two slots. The preview button joins both videos with
 * VideoEditor.mergeVideos and, on success, opens PreviewActivity with the output path. The
 * full-screen button opens VideoPlayActivity for whichever video is loaded.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.jieya.dongyan.R;
import com.stark.ve.VideoEditorManager;
import com.stark.ve.core.EditorListener;
import com.stark.ve.core.VideoEditor;

import flc.ast.BaseAc;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityVideoSplitBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.ToastUtil;

public class VideoSplitActivity extends BaseAc<ActivityVideoSplitBinding> {
    private Intent intent;
    /**
     * Duration in ms of the loaded video, copied from its VideoItem rather than read from the
     * file.
     */
    private Long videolength;
    private String videopath;
    private String videoname;
    private Handler mHandler;
    private List<VideoItem> listVideo = new ArrayList<>();//视频列表
    /**
     * Each slot list holds one item between clicks. The exchange case briefly grows them to two
     * and shrinks them back.
     */
    private List<VideoItem> listSplit1 = new ArrayList<>();//分割1
    private List<VideoItem> listSplit2 = new ArrayList<>();//分割2

    /**
     * Reposts itself every 500 ms on the current mHandler until stopTime removes it. At 75 400 ms
     * into a 130 000 ms video, the label reads "01:15/02:10".
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvVideoSplitTime.setText(DateUtils.formatElapsedTime(mDataBinding.videoView.getCurrentPosition() / 1000) + "/" + DateUtils.formatElapsedTime(videolength / 1000));
            mDataBinding.tvVideoSplitCurrent.setText(DateUtils.formatElapsedTime(mDataBinding.videoView.getCurrentPosition() / 1000));
            // Whole seconds played, matching the max that is set from the duration in seconds.
            mDataBinding.sbVideoSplit.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    //视频赋值
    private void setViewVideo(List<VideoItem> list) {
        // Only index 0 is read, so the list must hold at least one item. Callers pass a slot list.
        videopath = list.get(0).path;
        videolength = list.get(0).duration;
        videoname = list.get(0).name;
        //获取当前播放时间
        mDataBinding.tvVideoSplitTime.setText("00:00/" + DateUtils.formatElapsedTime(videolength / 1000));
        // Replaces the handler on every call, so the ticker on the old one is stopped first;
        // startTime and stopTime act on whichever handler is current.
        if (mHandler != null) {
            stopTime();
        }
        mHandler = new Handler();
        // The max is the duration in seconds, e.g. 130 for 130 000 ms.
        mDataBinding.sbVideoSplit.setMax((int) (videolength / 1000));
        mDataBinding.tvVideoSplitTotal.setText(DateUtils.formatElapsedTime(videolength / 1000));       //获取视频时间总长度

        // Each call installs a new listener, replacing the previous one.
        mDataBinding.sbVideoSplit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The video seeks only when the drag ends. Progress is in seconds, so 42 becomes
                // 42 000 ms.
                mDataBinding.videoView.seekTo(seekBar.getProgress() * 1000);
            }
        });

        mDataBinding.videoView.setVideoPath(videopath);                  //设置视频路径
        mDataBinding.videoView.seekTo(1);              //显示视频第一帧
        //视频播放结束后
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //恢复起点
                mDataBinding.tvVideoSplitTotal.setText(DateUtils.formatElapsedTime(videolength / 1000));
                mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.iv_video_play);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(1);//播放完回来之后显示第一帧
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_split;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();//停止计时
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        //返回
        mDataBinding.ivVideoSplitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击事件
        mDataBinding.ivVideoSplitPreview.setOnClickListener(this);
        mDataBinding.ivVideoSplitPlay.setOnClickListener(this);
        mDataBinding.ivVideoSplitFullScreen.setOnClickListener(this);
        mDataBinding.ivVideoSplitExChange.setOnClickListener(this);
        mDataBinding.ivVideoSplitV1.setOnClickListener(this);
        mDataBinding.ivVideoSplitV2.setOnClickListener(this);

        // The extra must be a list with at least two VideoItems. Index 0 fills slot 1, index 1
        // fills slot 2, and any further items are ignored.
        listVideo = (List<VideoItem>) getIntent().getSerializableExtra("list");//获取数据
        listSplit1.add(listVideo.get(0));
        listSplit2.add(listVideo.get(1));
        // Slot 1's video is the one shown first.
        setViewVideo(listSplit1);//配置视频
        //缩略图
        Glide.with(mContext).load(listSplit1.get(0).path).into(mDataBinding.ivVideoSplitV1);
        Glide.with(mContext).load(listSplit2.get(0).path).into(mDataBinding.ivVideoSplitV2);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivVideoSplitPlay:
                if (mDataBinding.videoView.isPlaying()) {
                    //图标切换为暂停
                    mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.iv_video_play);
                    //视频暂停
                    mDataBinding.videoView.pause();
                    //停止计时
                    stopTime();

                } else {
                    //图标切换为播放
                    mDataBinding.ivVideoSplitPlay.setImageResource(R.drawable.iv_video_close);
                    //视频播放
                    mDataBinding.videoView.start();
                    //开始计时
                    startTime();
                }
                break;
            case R.id.ivVideoSplitPreview:
                // Stays disabled until onFailed or onSuccess enables it again, so another tap
                // cannot start a second merge while one is running.
                mDataBinding.ivVideoSplitPreview.setEnabled(false);
                videosplit();
                break;
            case R.id.ivVideoSplitExChange:
                // Swap trace with slot 1 = [A] and slot 2 = [B]: addAll makes slot 1 [A, B],
                // adding slot 1's first item makes slot 2 [B, A], and removing index 0 from each
                // leaves slot 1 [B] and slot 2 [A]. The player is not reloaded here, so it keeps
                // the earlier video until V1 or V2 is tapped.
                listSplit1.addAll(listSplit2);
                listSplit2.add(listSplit1.get(0));
                listSplit1.remove(0);
                listSplit2.remove(0);
                Glide.with(mContext).load(listSplit1.get(0).path).into(mDataBinding.ivVideoSplitV1);
                Glide.with(mContext).load(listSplit2.get(0).path).into(mDataBinding.ivVideoSplitV2);
                break;
            case R.id.ivVideoSplitV1:
                setViewVideo(listSplit1);//配置视频
                break;
            case R.id.ivVideoSplitV2:
                setViewVideo(listSplit2);//配置视频
                break;
            case R.id.ivVideoSplitFullScreen:
                intent = new Intent(mContext, VideoPlayActivity.class);
                // Plays the video now loaded in the player.
                intent.putExtra("path", videopath);
                intent.putExtra("title", videoname);
                startActivity(intent);
                break;

        }
    }

    private void videosplit() {
        //数据收集
        ArrayList<String> videopatharray = new ArrayList<>();//视频原路径
        // The videos are joined in slot order, with slot 1's video first.
        videopatharray.add(listSplit1.get(0).path);
        videopatharray.add(listSplit2.get(0).path);
        VideoEditor videoEditor = VideoEditorManager.editor;
        videoEditor.mergeVideos(videopatharray, new EditorListener() {
            @Override
            public void onFailed(String message) {
                dismissDialog();
                mDataBinding.ivVideoSplitPreview.setEnabled(true);
                ToastUtil.shortToast(mContext, getResources().getString(R.string.toast_preview_def));
            }

            @Override
            public void onProgress(int percent) {
                // showDialog is called again on each progress update, for example with "正在准备 40%".
                // The dialog is dismissed on failure or success.
                showDialog("正在准备 " + percent + "%");
            }

            @Override
            public void onSuccess(String videoOutPath) {
                dismissDialog();
                mDataBinding.ivVideoSplitPreview.setEnabled(true);
                intent = new Intent(mContext, PreviewActivity.class);
                intent.putExtra("path", videoOutPath);
                startActivity(intent);
            }
        });
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
