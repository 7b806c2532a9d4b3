/*
 * Lets the user preview a video, choose resolution and bitrate scales on two seek bars, and
 * compress it. initView reads the "list" extra, wires the controls and calls setviewvideo, which
 * creates the Handler that the playback timer needs. initData reads the file size and metadata
 * through RxUtil and fills in the bitrate, frame size and size labels. Slider moves update the
 * scales, the shown target resolution and an estimated size. The next button disables itself and
 * calls videocompress, whose listener re-enables it, copies the output into /appCompress and opens
 * the preview screen.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jieya.dongyan.R;
import com.stark.ve.VideoEditorManager;
import com.stark.ve.core.EditorListener;
import com.stark.ve.core.VideoEditor;

import flc.ast.BaseAc;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityVideoCompressBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.ProgressConvertUtil;
import stark.common.basic.utils.RxUtil;

/**
 * Previews the first video passed in the "list" extra and lets the user scale its resolution and
 * bitrate. It shows an estimated output size, compresses the video through
 * VideoEditorManager.editor and opens the result in VideoPreviewActivity.
 */
public class VideoCompressActivity extends BaseAc<ActivityVideoCompressBinding> {

    /**
     * Filled from the "list" extra in initView; only element 0 is used, so the extra must hold at
     * least one item.
     */
    private List<VideoItem> list = new ArrayList<>();
    /**
     * Set to the most recently created activity in onCreate; nothing in this class clears it.
     */
    public static VideoCompressActivity instance;
    /**
     * Duration in milliseconds from the first VideoItem, divided by 1000 for the seek bar and time
     * labels; e.g. 95000 gives a bar maximum of 95 and the label 01:35.
     */
    private Long videolength;
    private String videopath;
    /**
     * Shared by the full-screen and preview launches; each launch builds a new Intent before using
     * it.
     */
    private Intent intent;
    /**
     * Path of the copy made in onSuccess, which is what VideoPreviewActivity receives.
     */
    private String filePath;

    // 已获取视频宽高
    private int videoWidth;
    /**
     * onPrepared sets these from the player, and the metadata sets them only while they are still
     * 0. The player's size therefore wins whichever arrives first, and videocompress scales these
     * values.
     */
    private int videoHeight;

    /**
     * Null until initData's accept runs, and stays null when the metadata can't be read; while it
     * is null the resolution slider skips its label and size update.
     */
    private MediaMetadataInfo mMetadataInfo;

    // 分辨率放大倍率
    private float mResolutionScale = 1;
    // 比特率放大倍率
    private float mBitrateScale = 1;

    // 原视频码率
    private int mOriVideoBitrate;
    // 视频原码率 & 经放大后,新码率值
    private int mVideoBitrate;
    // 视频大小
    private long mVideoSize;

    /**
     * Created in setviewvideo; the timer, startTime and stopTime all dereference it, so they
     * require initView to have run.
     */
    private Handler mHandler;
    /**
     * Refreshes the time labels and the progress bar in whole seconds, then reposts itself every
     * 500 ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // 设置总时间、当前时间
            mDataBinding.tvVideoCompressTime.setText(
                    DateUtils.formatElapsedTime(mDataBinding.videoViewCompress.getCurrentPosition()
                            / 1000) + "/" + DateUtils.formatElapsedTime(videolength / 1000));
            mDataBinding.tvVideoCompressCurrentTime.setText(
                    DateUtils.formatElapsedTime(mDataBinding.videoViewCompress.getCurrentPosition() / 1000));
            mDataBinding.sbVideoCompressProgress.setProgress(
                    mDataBinding.videoViewCompress.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending timer so it stops reposting after the screen is gone.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Moves the player back to 1 ms each time the screen returns.
        mDataBinding.videoViewCompress.seekTo(1);
    }

    private void setviewvideo() {
        //创建Handler
        mHandler = new Handler();
        //设置SeekBar最大值
        mDataBinding.sbVideoCompressProgress.setMax(
                (int) (videolength / 1000));
        mDataBinding.tvVideoCompressTotalTime.setText(DateUtils.formatElapsedTime(videolength / 1000));

        // Seeking happens only when the user lets go of the thumb; progress is in seconds, so 42
        // seeks to 42000 ms.
        mDataBinding.sbVideoCompressProgress.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //设置当前播放位置
                        mDataBinding.videoViewCompress.seekTo(
                                seekBar.getProgress() * 1000);
                    }
                });

        mDataBinding.videoViewCompress.setVideoPath(videopath);
        mDataBinding.videoViewCompress.seekTo(1);
        // On completion the icon returns to play, the player rewinds to 1 ms and the timer stops,
        // so the next play click starts from the beginning.
        mDataBinding.videoViewCompress.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        //播放完毕,回到开头
                        mDataBinding.tvVideoCompressTotalTime.setText(
                                DateUtils.formatElapsedTime(videolength / 1000));
                        mDataBinding.ivVideoCompressPlay.setImageResource(
                                R.drawable.iv_video_play);
                        mp.seekTo(1);
                        stopTime();
                    }
                });
    }

    private void startTime() {
        // post runs the timer once right away; it then keeps itself going through postDelayed.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * 更新压缩后大小
     */
    private void updateCompressFileSize() {
        // Scales the original file size by both factors, e.g. 100 MB with resolution 0.5 and
        // bitrate 0.5 gives 25 MB; this is an estimate and reads no encoder output.
        float estimatedSize = mVideoSize * mResolutionScale * mBitrateScale;
        String sizeStr = ConvertUtils.byte2FitMemorySize((long) estimatedSize, 2);
        mDataBinding.tvVideoCompressSize.setText("文件大小:" + sizeStr);
    }

    /**
     * The target size is the video's frame size times mResolutionScale, e.g. 1920 x 1080 at 0.5
     * gives 960 x 540. The frame size comes from the metadata, or from the player once prepared.
     */
    private void videocompress() {
        // Plain truncation; the even rounding done for the label in the resolution slider is not
        // applied here.
        int scale_videoWidth = (int)(videoWidth * mResolutionScale);
        int scale_videoHeigth = (int)(videoHeight * mResolutionScale);
        VideoEditor veCore = VideoEditorManager.editor;
        String srcPath = videopath;
        // The original bitrate times the bitrate scale; it stays 0 if the metadata could not be
        // read.
        int bitrate = mVideoBitrate;
        EditorListener listener = new EditorListener() {
            @Override
            public void onFailed(String message) {
                // Re-enables the next button that onClickCallback disabled, so the user can try
                // again.
                mDataBinding.ivvideoCompressNext.setEnabled(true);
                ToastUtils.showShort(getResources().getString(R.string.toast_video_compress_def));
                dismissDialog();
            }

            @Override
            public void onSuccess(String outputPath) {
                dismissDialog();
                mDataBinding.ivvideoCompressNext.setEnabled(true);
                // Copies the editor output into /appCompress and deletes the original, so the
                // preview screen gets the copy's path. A failed copy keeps the output and stops.
                filePath = FileUtil.generateFilePath("/appCompress", ".mp4");
                if (!FileUtils.copy(outputPath, filePath)) {
                    ToastUtils.showShort(getResources().getString(R.string.toast_video_compress_def));
                    return;
                }
                FileUtils.delete(outputPath);
                intent = new Intent(mContext, VideoPreviewActivity.class);
                intent.putExtra("path", filePath);
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress) {
                // Each progress report shows the dialog again with the current percentage.
                showDialog("正在压缩" + progress + "%");
            }
        };
        // Compresses with the source path and the scaled size and bitrate; results arrive only
        // through the listener above.
        veCore.compress(srcPath, scale_videoWidth, scale_videoHeigth, bitrate, listener);
    }

    @Override
    public void initData() {
        // The metadata read and the file length run in doBackground; accept receives the emitted
        // array and updates fields and labels.
        RxUtil.create(new RxUtil.Callback<MediaMetadataInfo[]>() {
            @Override
            public void doBackground(ObservableEmitter<MediaMetadataInfo[]> emitter){
                MediaMetadataInfo mediaMetadataInfo = MediaUtil.getMediaMetadataInfo(videopath);
                // Written here before onNext, so accept can read mVideoSize when it formats the
                // size.
                mVideoSize = FileUtils.getFileLength(videopath);
                // Wrapped, as RxJava takes no null when the metadata can't be read.
                emitter.onNext(new MediaMetadataInfo[]{mediaMetadataInfo});
            }
            @Override
            public void accept(MediaMetadataInfo[] mediaMetadataInfo){
                mMetadataInfo = mediaMetadataInfo[0];
                if (mMetadataInfo != null) {
                    // The original and the working bitrate both start at the metadata value; the
                    // bitrate slider later derives mVideoBitrate from mOriVideoBitrate.
                    mOriVideoBitrate = mVideoBitrate = mMetadataInfo.getBitrate();
                    // Fills the size only if onPrepared hasn't already set it from the player.
                    if (videoWidth == 0) {
                        videoWidth = mMetadataInfo.getWidth();
                        videoHeight = mMetadataInfo.getHeight();
                    }
                    mDataBinding.tvVideoCompressOriResolution.setText("分辨率:" + mMetadataInfo.getWidth()+"*"+mMetadataInfo.getHeight());
                    mDataBinding.tvVideoCompressResolution.setText("分辨率:" + mMetadataInfo.getWidth()+"*"+mMetadataInfo.getHeight());
                }
                // Runs even when the metadata is null; both size labels show the original size
                // until a slider moves.
                String sizeStr = ConvertUtils.byte2FitMemorySize(mVideoSize, 2);
                mDataBinding.tvVideoCompressOriSize.setText("文件大小:" + sizeStr);
                mDataBinding.tvVideoCompressSize.setText("文件大小:" + sizeStr);
            }
        });

    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        mDataBinding.ivVideoCompressBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // These three views are handled by id in onClickCallback.
        mDataBinding.ivvideoCompressNext.setOnClickListener(this);
        mDataBinding.ivVideoCompressPlay.setOnClickListener(this);
        mDataBinding.ivVideoCompressFullScreen.setOnClickListener(this);

        // The prepared player's frame size overrides any size taken from the metadata.
        mDataBinding.videoViewCompress.setOnPreparedListener(
                new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        videoWidth = mp.getVideoWidth();
                        videoHeight = mp.getVideoHeight();
                    }
                });

        // A missing extra or an empty list fails on the next lines.
        list = (List<VideoItem>) getIntent().getSerializableExtra("list");
        videopath = list.get(0).path;
        videolength = list.get(0).duration;

        mDataBinding.tvVideoCompressTime.setText("00:00/" + DateUtils.formatElapsedTime(videolength / 1000));
        mDataBinding.sbVideoCompressProgress.setMax((int) (videolength / 1000));
        mDataBinding.tvVideoCompressResolutionPercent.setText("100%");
        // Both bars run from 0 to 90 and start at 90; the label shows progress + 10, so the range
        // reads 10% to 100%.
        mDataBinding.sbVideoCompressResolution.setMax(90);
        mDataBinding.sbVideoCompressResolution.setProgress(90);
        mDataBinding.sbVideoCompressResolution.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //滑动条当前位置改变时
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores progress set by code, such as the setProgress(90) above.
                if(!fromUser) return;

                // Converts the 0..90 progress into the resolution scale, passing bounds 0.1 and 1
                // and the bar maximum 90.
                mResolutionScale = ProgressConvertUtil.progress2value(progress, 0.1f, 1, 90);
                int value = progress + 10;
                mDataBinding.tvVideoCompressResolutionPercent.setText(value+"%");

                // Without metadata the scale is still stored and used by videocompress, but the
                // resolution label and the size estimate are not refreshed.
                if (mMetadataInfo == null) return;

                float srcWidth = mMetadataInfo.getWidth();
                int dstWidth = (int) (mResolutionScale * srcWidth);
                // An odd target side is bumped up by one so the label shows even values; e.g. a
                // 1000 x 750 source at 0.5 shows 500*376.
                if (dstWidth % 2 != 0) {
                    dstWidth++;
                }

                float srcHeight = mMetadataInfo.getHeight();
                int dstHeight = (int) (mResolutionScale * srcHeight);
                if (dstHeight % 2 != 0) {
                    dstHeight++;
                }

                mDataBinding.tvVideoCompressResolution.setText(
                        "分辨率:" + dstWidth + "*" + dstHeight);
                updateCompressFileSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mDataBinding.tvVideoCompressBitratePercent.setText("100%");
        mDataBinding.sbVideoCompressBitrate.setMax(90);
        mDataBinding.sbVideoCompressBitrate.setProgress(90);
        mDataBinding.sbVideoCompressBitrate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //滑动条当前位置改变时
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(!fromUser) return;

                float scale = ProgressConvertUtil.progress2value(progress, 0.1f, 1, 90);
                mBitrateScale = scale;
                // E.g. an original 4,000,000 bit/s at scale 0.5 gives 2,000,000, which
                // videocompress passes to the editor.
                mVideoBitrate = (int) (mOriVideoBitrate * scale);
                int value = progress + 10;
                mDataBinding.tvVideoCompressBitratePercent.setText(value+"%");
                updateCompressFileSize();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Last step: sets up the player, the progress bar and the Handler for the path and length
        // read above.
        setviewvideo();
    }

    @Override
    public int onCreate() {
        instance = this;
        // Returns the layout resource for this screen.
        return R.layout.activity_video_compress;
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivVideoCompressFullScreen:
                intent = new Intent(mContext,VideoPlayActivity.class);
                intent.putExtra("path",videopath);
                intent.putExtra("title","压缩视频");
                startActivity(intent);
                break;
            case R.id.ivVideoCompressPlay:
                // Toggles between play and pause, swapping the icon and starting or stopping the
                // timer in step with the player.
                if (mDataBinding.videoViewCompress.isPlaying()) {
                    mDataBinding.ivVideoCompressPlay.setImageResource(
                            R.drawable.iv_video_play);
                    mDataBinding.videoViewCompress.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoCompressPlay.setImageResource(
                            R.drawable.iv_video_close);
                    mDataBinding.videoViewCompress.start();
                    startTime();
                }
                break;
            case R.id.ivvideoCompressNext:
                //视频压缩执行
                mDataBinding.ivvideoCompressNext.setEnabled(false);
                // The button stays disabled until the listener's onFailed or onSuccess re-enables
                // it, so it can't start a second compression in the meantime.
                videocompress();
                break;
        }
    }
}
