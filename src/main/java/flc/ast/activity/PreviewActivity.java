/*
 * Plays the video named by the "path" extra with a play/pause toggle, a seek bar and a 500 ms
 * ticker that mirrors the position. Export copies the file in the background and appends a record
 * before closing. The ticker runs on mHandler only while playing: play posts it, and pause,
 * completion and destroy remove it.
 */
package flc.ast.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import flc.ast.BaseAc;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityPreviewBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.SPUtil;

/**
 * Plays an edited video (the "path" extra from cut, merge, caption or speed). Export copies it
 * under appFunction and stores a "function" VideoItem, which History lists.
 */
public class PreviewActivity extends BaseAc<ActivityPreviewBinding> {
    private String videopath;
    /**
     * Length in milliseconds, read from the file and reused for the total-time label, the seek bar
     * maximum and the saved record.
     */
    private Long videolength;
    private Handler mHandler;

    /**
     * Re-posts itself every 500 ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // Position is in milliseconds and formatElapsedTime takes seconds, so 65400 ms shows
            // "01:05".
            int position = mDataBinding.videoViewPreview.getCurrentPosition();
            mDataBinding.tvPreviewCurrentTime.setText(DateUtils.formatElapsedTime(position / 1000));
            mDataBinding.sbPreviewProgress.setProgress(position);
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_preview;
    }

    @Override
    public void initView() {
        mDataBinding.tvPreviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivPreviewPlay.setOnClickListener(this);
        mDataBinding.tvPreviewExport.setOnClickListener(this);

        videopath = getIntent().getStringExtra("path");
        videolength = MediaUtil.getDuration(videopath);
        mHandler = new Handler();
        // Dividing by 1000 truncates, so a 125900 ms video reads "02:05".
        mDataBinding.tvPreviewTotalTime.setText(DateUtils.formatElapsedTime(videolength / 1000));
        // Progress is the position in milliseconds.
        mDataBinding.sbPreviewProgress.setMax(videolength.intValue());
        mDataBinding.sbPreviewProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, so dragging moves the bar without
                // jumping the video on every change.
                mDataBinding.videoViewPreview.seekTo(seekBar.getProgress());
            }
        });
        mDataBinding.videoViewPreview.setVideoPath(videopath);
        mDataBinding.videoViewPreview.seekTo(1);
        mDataBinding.videoViewPreview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.ivPreviewPlay.setImageResource(R.drawable.iv_video_play);
                // Returns to the start so the next tap on play replays from the beginning, and
                // stops the ticker so it no longer posts.
                mp.seekTo(1);
                stopTime();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops it from re-posting itself and touching the binding after
        // the screen is destroyed.
        stopTime();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivPreviewPlay) {
            // The icon and the ticker follow the player's own state, so they stay in step even
            // after completion has reset the icon.
            if (mDataBinding.videoViewPreview.isPlaying()) {
                mDataBinding.ivPreviewPlay.setImageResource(R.drawable.iv_video_play);
                mDataBinding.videoViewPreview.pause();
                stopTime();
            } else {
                mDataBinding.ivPreviewPlay.setImageResource(R.drawable.iv_video_close);
                mDataBinding.videoViewPreview.start();
                startTime();
            }
        } else if (id == R.id.tvPreviewExport) {
            // Export stays disabled until accept runs, so a second copy cannot start while one is
            // in progress.
            mDataBinding.tvPreviewExport.setEnabled(false);
            saveVideo();
        }
    }

    /**
     * Copies the video under appFunction in the background, stores its record and closes this
     * screen.
     */
    private void saveVideo() {
        showDialog(getResources().getString(R.string.toast_preview_save));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter<String> emitter) {
                String filePath = FileUtil.generateFilePath("/appFunction", ".mp4");
                // An empty string marks a failed copy, since RxJava 3 does not allow null to be
                // emitted.
                emitter.onNext(FileUtils.copy(videopath, filePath) ? filePath : "");
            }

            @Override
            public void accept(String filePath) {
                dismissDialog();
                mDataBinding.tvPreviewExport.setEnabled(true);
                if (filePath.isEmpty()) {
                    ToastUtils.showShort(R.string.toast_preview_def);
                    return;
                }
                // The record is stored only after a successful copy, and it points at the copy,
                // not at the source in videopath.
                addrecord(filePath);
                ToastUtils.showShort(R.string.toast_save_suc);
                finish();
            }
        });
    }

    /**
     * Appends one "function" VideoItem for path to the List<VideoItem> kept in SPUtil.
     */
    private void addrecord(String path) {
        // The record's date uses the pattern year.month.day hour:minute, with two-digit month,
        // day, hour and minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        VideoItem item = new VideoItem();
        item.name = FileUtils.getFileName(path);
        item.path = path;
        item.duration = videolength;
        item.date = TimeUtils.getNowString(sdf);
        item.size = FileUtils.getSize(path);
        item.isSelVideo = false;
        item.type = "function";

        List<VideoItem> list = SPUtil.getObject(mContext, new TypeToken<List<VideoItem>>() {
        }.getType());
        // No list has been stored before the first export.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(item);
        // The whole list is read, extended by one and written back, so records from earlier
        // exports are kept.
        SPUtil.putObject(mContext, list, new TypeToken<List<VideoItem>>() {
        }.getType());
    }

    private void startTime() {
        // Posts the first tick at once; after that it re-posts itself.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }
}
