/*
 * Shows a local video in a VideoView with its own play and pause, time labels and seek bar, and
 * lets the user export it or open it in VideoPlayActivity. initView reads the "path" extra, takes
 * the duration from MediaUtil and prepares the view. A Runnable on a Handler refreshes the labels
 * and seek bar every 500 ms between startTime and stopTime. Exporting copies the file with
 * FileP2pUtil and appends a "compress" VideoItem record to the list kept by SPUtil. It then
 * finishes VideoCompressActivity's static instance and this screen.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityVideoPreviewBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

public class VideoPreviewActivity extends BaseAc<ActivityVideoPreviewBinding> {
    private Intent intent;
    /**
     * Holds the duration in milliseconds from MediaUtil.getDuration. Every display divides it by
     * 1000 to get whole seconds.
     */
    private Long videolength;
    private String videopath;
    private Handler mHandler;
    /**
     * Flipped by the export button. While it is true, the next tap runs saveVideo.
     */
    private boolean isDownload = true;//是否导出
    /**
     * Reposts itself every 500 ms on mHandler, so it runs until stopTime removes it. startTime
     * posts it once to begin.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // formatElapsedTime takes seconds. A position of 75 400 ms becomes 75 and then
            // "01:15", and a 130 000 ms duration gives "02:10", so the label reads "01:15/02:10".
            mDataBinding.tvVideoPreviewTime.setText(DateUtils.formatElapsedTime(mDataBinding.videoView.getCurrentPosition() / 1000) + "/" + DateUtils.formatElapsedTime(videolength / 1000));
            mDataBinding.tvVideoPreviewCurrent.setText(DateUtils.formatElapsedTime(mDataBinding.videoView.getCurrentPosition() / 1000));
            // Progress is the whole seconds played, e.g. 75 for 75 000 ms.
            mDataBinding.sbVideoPreview.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        //返回键
        mDataBinding.ivVideoPreviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //点击事件
        mDataBinding.ivVideoPreviewImport.setOnClickListener(this);
        mDataBinding.ivVideoPreviewPlay.setOnClickListener(this);
        mDataBinding.ivVideoPreviewFullScreen.setOnClickListener(this);

        videopath = getIntent().getStringExtra("path");//获取视频路径
        //获取时长
        videolength = MediaUtil.getDuration(videopath);
        //获取当前播放时间
        mDataBinding.tvVideoPreviewTime.setText("00:00" + "/" + DateUtils.formatElapsedTime(videolength / 1000));

        mHandler = new Handler();
        // The max is the duration in seconds, so 130 000 ms gives a max of 130.
        mDataBinding.sbVideoPreview.setMax((int) (videolength / 1000));
        mDataBinding.tvVideoPreviewTotal.setText(DateUtils.formatElapsedTime(videolength / 1000));      //获取视频时间总长度
        mDataBinding.videoView.setVideoPath(videopath);                  //设置视频路径
        mDataBinding.videoView.seekTo(1);              //显示视频第一帧
        //视频播放结束后
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                //恢复起点
                mDataBinding.tvVideoPreviewTotal.setText(DateUtils.formatElapsedTime(videolength / 1000));
                mDataBinding.ivVideoPreviewPlay.setImageResource(R.drawable.iv_video_play);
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
        return R.layout.activity_video_preview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();//停止计时
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivVideoPreviewPlay:
                // isPlaying picks the branch, so one button both pauses and plays, and the ticker
                // runs only while the video plays.
                if (mDataBinding.videoView.isPlaying()) {
                    //图标切换为暂停
                    mDataBinding.ivVideoPreviewPlay.setImageResource(R.drawable.iv_video_play);
                    //视频暂停
                    mDataBinding.videoView.pause();
                    //停止计时
                    stopTime();

                } else {
                    //图标切换为播放
                    mDataBinding.ivVideoPreviewPlay.setImageResource(R.drawable.iv_video_close);
                    //视频播放
                    mDataBinding.videoView.start();
                    //开始计时
                    startTime();
                }
                break;
            case R.id.ivVideoPreviewImport:
                // The button is disabled first, and saveVideo enables it again when the copy
                // finishes. On a tap while isDownload is false, the flag returns to true and the
                // saved toast shows without copying.
                mDataBinding.ivVideoPreviewImport.setEnabled(false);
                //保存弹窗
                if (isDownload) {
                    isDownload = false;
                    saveVideo();
                } else {
                    isDownload = true;
                    mDataBinding.ivVideoPreviewImport.setEnabled(true);
                    ToastUtils.showShort(getResources().getString(R.string.toast_preview_save_suc));
                }
                break;
            case R.id.ivVideoPreviewFullScreen:
                // Full-screen playback passes the same file path to VideoPlayActivity with a fixed
                // title.
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("path", videopath);
                intent.putExtra("title", "预览");
                startActivity(intent);
                break;
        }
    }

    private void saveVideo() {
        // The dialog stays up until accept dismisses it.
        showDialog(getResources().getString(R.string.toast_preview_save));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // The copy's result is not checked. The emitter always sends true, so accept
                // always takes the success path.
                FileP2pUtil.copyPrivateVideoToPublic(mContext, videopath);//将视频导出到公共目录
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                mDataBinding.ivVideoPreviewImport.setEnabled(true);
                addrecord();//拷贝记录

                ToastUtils.showShort(getResources().getString(R.string.toast_save_suc));
                // Closes the compress screen through its static instance before closing this one.
                VideoCompressActivity.instance.finish();//关闭上个页面
                finish();//关闭本页面
            }
        });
    }

    private void addrecord() {
        // Stamps the record with the current time in year.month.day hour:minute form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        List<VideoItem> list = new ArrayList<>();//需要插入的数据
        VideoItem item = new VideoItem();
        item.name = FileUtils.getFileName(videopath);//文件名字
        item.path = videopath;//文件路经
        item.duration = videolength;//文件时长
        item.date = TimeUtils.getNowString(sdf);//保存时间
        item.size = FileUtils.getSize(videopath);//文件大小
        item.isSelVideo = false;
        item.type = "compress";//功能
        list.add(item);

        List<VideoItem> loaditem = (List<VideoItem>) SPUtil.getObject(mContext, new TypeToken<List<VideoItem>>() {
        }.getType());//需要载入的数据

        //对插入的数据进行判断
        if (loaditem != null && loaditem.size() > 0) {
            loaditem.addAll(list);
            SPUtil.putObject(mContext, loaditem, new TypeToken<List<VideoItem>>() {
            }.getType());
        } else {
            SPUtil.putObject(mContext, list, new TypeToken<List<VideoItem>>() {
            }.getType());
        }
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    /**
     * removeCallbacks drops every pending post of the ticker, so one call stops it however many
     * times startTime ran.
     */
    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
