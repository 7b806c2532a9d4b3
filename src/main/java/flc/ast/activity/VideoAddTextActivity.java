/*
 * Plays the first video from the "list" extra in a VideoView, with play and pause, a seek bar and
 * a time display that a handler refreshes every 500 ms. Text and colour chosen in AddTextActivity,
 * requested with code 1001, are shown in a sticker overlay that is kept the same size as the video
 * view. Preview first renders that overlay to a PNG on a background thread. It then runs EpEditor
 * to draw the PNG over the video into a new MP4 under "/appTmp", and AddTextEditorListener
 * receives the output path. setViewVideo must run before the play button is used, because it
 * creates the handler that startTime and stopTime use.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityVideoAddTextBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class VideoAddTextActivity extends BaseAc<ActivityVideoAddTextBinding> {
    Intent intent;
    private String textcolor;
    private String textcontent;
    /**
     * Duration of the first video in milliseconds; the display code divides it by 1000 into
     * seconds.
     */
    private Long videolength;

    private String videopath;

    //定义一个集合用来存储视频列表信息
    private List<VideoItem> listVideo = new ArrayList<>();

    //面板显示时间
    private Handler mHandler;

    //渲染动态视频通道宽高
    private int videoHeight;
    private int videoWidth;

    /**
     * The prepared listener captures the video's own size for the export, and the layout listener
     * resizes the sticker views to the on-screen video area so the saved PNG covers the shown
     * frame.
     */
    private void setSticker() {
        //记录视频宽高
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //设置基础宽高
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
            }
        });
        mDataBinding.videoView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //获取video的大小，使得sticker的大小和video一样大
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mDataBinding.stickerContainer.getLayoutParams();
                relativeParams.width = right - left;
                relativeParams.height = bottom - top;
                //sticker类显示
                mDataBinding.stickerContainer.setLayoutParams(relativeParams);
                mDataBinding.stickerText.setLayoutParams(relativeParams);
            }
        });
    }

    private void setViewVideo(List<VideoItem> list) {
        // Only the first item of the list is used; the list must not be empty.
        videopath = list.get(0).path;
        videolength = list.get(0).duration;
        // Times are shown in seconds: a duration of 95000 ms becomes 95, formatted as "01:35".
        mDataBinding.timeText.setText("00:00/" + DateUtils.formatElapsedTime(videolength / 1000));

        //实时更新
        mHandler = new Handler();

        // The seek bar counts whole seconds, so releasing it at 42 seeks the video to 42000 ms.
        mDataBinding.seekBar.setMax((int) (videolength / 1000));
        mDataBinding.totalTimeText.setText(DateUtils.formatElapsedTime(videolength / 1000));
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDataBinding.videoView.seekTo(seekBar.getProgress() * 1000);
            }
        });

        //给view设置路径
        mDataBinding.videoView.setVideoPath(videopath);
        // Playback is placed at 1 ms on load, after completion and in onResume, so each of these
        // starts from the beginning.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完了清除
                mDataBinding.totalTimeText.setText(DateUtils.formatElapsedTime(videolength / 1000));
                mDataBinding.playButton.setImageResource(R.drawable.iv_video_play);
                mp.seekTo(1);
                // At completion the play icon is restored and the timer is stopped so it no longer
                // reposts itself.
                stopTime();
            }
        });
    }

    private void showVideoSticker() {
            RxUtil.create(new RxUtil.Callback<Boolean>() {
                public String imagePath;

                @Override
                public void doBackground(ObservableEmitter<Boolean> emitter) {
                    // The overlay view is captured as a bitmap and saved as a PNG off the main
                    // thread; the result flag is passed to accept on the subscriber side.
                    imagePath = FileUtil.generateFilePath("/image", ".png");
                    boolean saved = ImageUtils.save(ImageUtils.view2Bitmap(mDataBinding.stickerText), imagePath, Bitmap.CompressFormat.PNG);
                    emitter.onNext(saved);
                }

                @Override
                public void accept(Boolean sucess) {
                    mDataBinding.previewButton.setEnabled(true);
                    if (sucess) {
                        // The saved PNG is drawn at the top-left corner, given the recorded video
                        // width and height, over the source video; the edited file's path is
                        // handed to AddTextEditorListener with this activity.
                        EpDraw epDraw = new EpDraw(imagePath, 0, 0, videoWidth, videoHeight, false);
                        epDraw.setRotate(0f);
                        String outputPath = FileUtil.generateFilePath("/appTmp", ".mp4");
                        EpVideo epVideo = new EpVideo(videopath);
                        epVideo.addDraw(epDraw);
                        EpEditor.exec(epVideo, new EpEditor.OutputOption(outputPath), new AddTextEditorListener(VideoAddTextActivity.this, outputPath));
                    }
                }
            });
    }

    private void startTime() {
        // Starts the self-repeating refresh at once; each run schedules the next one 500 ms later.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // Removes any pending refresh, which ends the repeating chain.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // The current position in milliseconds is converted to seconds for the labels and the
            // seek bar, the same scale as its maximum.
            mDataBinding.timeText.setText(DateUtils.formatElapsedTime(mDataBinding.videoView.getCurrentPosition() / 1000) + "/" + DateUtils.formatElapsedTime(videolength / 1000));
            mDataBinding.currentTimeText.setText(DateUtils.formatElapsedTime(mDataBinding.videoView.getCurrentPosition() / 1000));
            mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps the handler from posting refreshes after the screen is
        // gone.
        stopTime();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        //返回
        mDataBinding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDataBinding.playButton.setOnClickListener(this);
        mDataBinding.addTextButton.setOnClickListener(this);
        mDataBinding.fullScreenButton.setOnClickListener(this);
        mDataBinding.previewButton.setOnClickListener(this);

        //获取集合数据
        listVideo = (List<VideoItem>) getIntent().getSerializableExtra("list");

        setSticker();
        setViewVideo(listVideo);
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_add_text;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivVideoAddTextBtn:
                //添加文字，点击跳到下一个页面，添加文字和字体颜色，再返回预览
                intent = new Intent(mContext, AddTextActivity.class);
                // Request code 1001 is matched in onActivityResult to pick up the chosen text and
                // colour.
                startActivityForResult(intent, 1001);
                break;
            case R.id.ivVideoAddTextPlay:
                // The button switches on the current playing state, and the timer is started or
                // stopped together with playback.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_video_play);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.playButton.setImageResource(R.drawable.iv_video_close);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivVideoAddTextFullScreen:
                //进入全屏预览
                intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("path", listVideo.get(0).path);
                intent.putExtra("title", listVideo.get(0).name);
                startActivity(intent);
                break;
            case R.id.ivVideoAddTextPreview:
                showVideoSticker();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {//接受上一个Activity传来的回调请求
            if (resultCode == RESULT_OK) {//结果返回
                textcolor = data.getStringExtra("color");
                textcontent = data.getStringExtra("text");
                // The colour comes back as a string and is parsed with Color.parseColor, so it
                // must be a form that method accepts, such as "#RRGGBB".
                mDataBinding.stickerText.setTextColor(Color.parseColor(textcolor));
                mDataBinding.stickerText.setText(textcontent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.videoView.seekTo(1);
    }
}
