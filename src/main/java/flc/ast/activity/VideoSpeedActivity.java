/*
 * Plays the first picked video with the same play/pause toggle, seek bar and 500 ms ticker as the
 * preview screen, above a horizontal list of six speeds. Tapping a speed moves the selection flag
 * and oldposition. Preview sends the path and the speed at oldposition to the shared video editor,
 * whose callbacks drive the progress dialog and open PreviewActivity with the result.
 */
package flc.ast.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieya.dongyan.R;
import com.stark.ve.VideoEditorManager;
import com.stark.ve.core.EditorListener;
import com.stark.ve.core.VideoEditor;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSpeedAdapter;
import flc.ast.bean.SpeedItem;
import flc.ast.bean.VideoItem;
import flc.ast.databinding.ActivityVideoSpeedBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.ToastUtil;

/**
 * Plays the first video passed in the "list" extra and offers a list of speeds. Preview changes
 * the video's speed through the video editor and opens the result in PreviewActivity.
 */
public class VideoSpeedActivity extends BaseAc<ActivityVideoSpeedBinding> {

    /**
     * Replaced in initView by the list from the intent; only its first item is used.
     */
    private List<VideoItem> listVideo = new ArrayList<>();
    private String videopath;
    private Long videolength;
    private Intent intent;
    private Handler mHandler;
    /**
     * Created in initView, which BaseAc runs before initData, so it already exists when initData
     * fills it.
     */
    private VideoSpeedAdapter speedAdapter;
    /**
     * Its order defines the positions that oldposition and the adapter's click positions refer to.
     */
    private List<SpeedItem> listSpeed = new ArrayList<>();
    /**
     * Index of the selected speed; starts at 1.0x.
     */
    private int oldposition = 2;

    /**
     * Re-posts itself every 500 ms until stopTime removes it.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            int position = mDataBinding.videoViewSpeed.getCurrentPosition();
            mDataBinding.tvVideoSpeedCurrentTime.setText(DateUtils.formatElapsedTime(position / 1000));
            mDataBinding.sbVideoSpeedProgress.setProgress(position);
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_speed;
    }

    @Override
    public void initView() {
        mDataBinding.tvVideoSpeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDataBinding.ivVideoSpeedPlay.setOnClickListener(this);
        mDataBinding.tvVideoSpeedPreview.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.rvVideoSpeedList.setLayoutManager(manager);
        speedAdapter = new VideoSpeedAdapter();
        mDataBinding.rvVideoSpeedList.setAdapter(speedAdapter);
        speedAdapter.setOnItemClickListener(this);

        // Expects a "list" extra holding at least one item.
        listVideo = (List<VideoItem>) getIntent().getSerializableExtra("list");
        setViewVideo(listVideo);
    }

    @Override
    public void initData() {
        // The entry flagged true sits at index 2, matching oldposition's starting value, so adding
        // or reordering speeds means changing both together.
        listSpeed.add(new SpeedItem("0.5x", 0.5f, false));
        listSpeed.add(new SpeedItem("0.75x", 0.75f, false));
        listSpeed.add(new SpeedItem("1.0x", 1.0f, true));
        listSpeed.add(new SpeedItem("1.5x", 1.5f, false));
        listSpeed.add(new SpeedItem("2.0x", 2.0f, false));
        listSpeed.add(new SpeedItem("3.0x", 3.0f, false));
        speedAdapter.setList(listSpeed);
    }

    private void setViewVideo(List<VideoItem> list) {
        // Path and duration come from the picked item, not from the file, so the total time and
        // the seek range rely on the picker's duration in milliseconds.
        videopath = list.get(0).path;
        videolength = list.get(0).duration;
        mHandler = new Handler();
        // Milliseconds become seconds, truncated, so 90500 ms reads "01:30".
        mDataBinding.tvVideoSpeedTotalTime.setText(DateUtils.formatElapsedTime(videolength / 1000));
        // Progress is the position in milliseconds.
        mDataBinding.sbVideoSpeedProgress.setMax(videolength.intValue());
        mDataBinding.sbVideoSpeedProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, not on each progress change.
                mDataBinding.videoViewSpeed.seekTo(seekBar.getProgress());
            }
        });
        mDataBinding.videoViewSpeed.setVideoPath(videopath);
        mDataBinding.videoViewSpeed.seekTo(1);
        mDataBinding.videoViewSpeed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mDataBinding.ivVideoSpeedPlay.setImageResource(R.drawable.iv_video_play);
                // Goes back to the start so the next play begins again, and stops the ticker.
                mp.seekTo(1);
                stopTime();
            }
        });
    }

    private void speedvideo() {
        // The editor is a static shared instance taken from VideoEditorManager.
        VideoEditor veCore = VideoEditorManager.editor;
        EditorListener listener = new EditorListener() {
            @Override
            public void onFailed(String message) {
                dismissDialog();
                // Both outcomes re-enable Preview, which onClickCallback disabled before the call.
                mDataBinding.tvVideoSpeedPreview.setEnabled(true);
                ToastUtil.shortToast(mContext, getResources().getString(R.string.toast_preview_def));
            }

            @Override
            public void onSuccess(String outputPath) {
                dismissDialog();
                mDataBinding.tvVideoSpeedPreview.setEnabled(true);
                intent = new Intent(mContext, PreviewActivity.class);
                intent.putExtra("path", outputPath);
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress) {
                // The int progress goes into the text unscaled, unlike the caption listener's
                // fraction.
                showDialog("正在准备 " + progress + "%");
            }
        };
        // The factor comes from the current selection: after tapping "1.5x", oldposition is 3 and
        // 1.5f is passed.
        veCore.speed(videopath, listSpeed.get(oldposition).speed, listener);
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start as well as on return, for example from PreviewActivity, and each
        // time moves the player back to 1 ms.
        mDataBinding.videoViewSpeed.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so it stops re-posting after the screen is gone.
        stopTime();
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ivVideoSpeedPlay) {
            if (mDataBinding.videoViewSpeed.isPlaying()) {
                mDataBinding.ivVideoSpeedPlay.setImageResource(R.drawable.iv_video_play);
                mDataBinding.videoViewSpeed.pause();
                stopTime();
            } else {
                mDataBinding.ivVideoSpeedPlay.setImageResource(R.drawable.iv_video_close);
                mDataBinding.videoViewSpeed.start();
                startTime();
            }
        } else if (id == R.id.tvVideoSpeedPreview) {
            // Stays disabled until one of the editor callbacks re-enables it, so a second tap
            // cannot start another job.
            mDataBinding.tvVideoSpeedPreview.setEnabled(false);
            speedvideo();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the speed list is handled; clicks from any other adapter have no effect.
        if (adapter == speedAdapter) {
            // Clearing the old flag before setting the new one keeps exactly one item selected.
            // Tapping the item already selected clears and then sets the same flag, so it stays
            // chosen.
            speedAdapter.getItem(oldposition).selected = false;
            oldposition = position;
            speedAdapter.getItem(position).selected = true;
            // Redraws every row, so both the old and the new selection repaint.
            speedAdapter.notifyDataSetChanged();
        }
    }
}
