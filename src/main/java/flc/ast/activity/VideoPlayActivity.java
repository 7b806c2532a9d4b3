/*
 * Plays one video with the GSY player. initView reads the "path" and "title" extras, sets up the
 * StandardGSYVideoPlayer from the layout binding, starts playback and registers the activity as
 * its VideoAllCallBack listener. The lifecycle overrides pause, resume and release both the player
 * held by GSYVideoManager and the OrientationUtils rotation helper, which the fullscreen button
 * drives. Of the callback methods, only onPlayError has a body.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.jieya.dongyan.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoPlayBinding;

import stark.common.basic.utils.StatusBarUtils;

public class VideoPlayActivity extends BaseAc<ActivityVideoPlayBinding> implements VideoAllCallBack {

    private StandardGSYVideoPlayer videoPlayer;    //视频播放器
    private String videoPlayUrl;  //视频地址
    private String videoPlayTitle;
    /**
     * Created in initView and released in onDestroy, so onDestroy depends on initView having run
     * first.
     */
    public OrientationUtils orientationUtils;     //旋转工具类

    @Override
    public int onCreate() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        StatusBarUtils.with(this).setColor(getResources().getColor(R.color.black)).init();
        videoPlayer = mDataBinding.videoPlayer;
        // Either extra may be absent. The preview and split screens in this code put both "path"
        // and "title" before starting this activity.
        videoPlayUrl = getIntent().getStringExtra("path");
        videoPlayTitle = getIntent().getStringExtra("title");
        //传入地址、边播边缓存、缓存路径和标题
        videoPlayer.setUp(videoPlayUrl, true, null, videoPlayTitle);

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);//显示标题
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);//显示返回键

        //创建旋转工具类
        orientationUtils = new OrientationUtils(VideoPlayActivity.this, videoPlayer, null);
        // Each tap hands rotation to the same OrientationUtils instance through resolveByClick. It
        // replaces any click listener the player had already set on that button.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        // Turns on the player's touch-gesture handling in its normal, non-fullscreen view.
        videoPlayer.setIsTouchWiget(true);
        // The player's own back button goes through onBackPressed, so the callback is cleared the
        // same way as with the system back key.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Playback begins as soon as the view is configured, and the callback listener is attached
        // right after.
        videoPlayer.startPlayLogic();

        //设置所有的回调接口
        videoPlayer.setVideoAllCallBack(this);
    }

    @Override
    public void onBackPressed() {
        // Detaching the listener before finishing keeps later player events from reaching this
        // activity while it is being torn down.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseAllVideos frees the player held by the static GSYVideoManager, and
        // releaseListener stops the rotation helper's listener. Both run after super.onDestroy.
        GSYVideoManager.releaseAllVideos();
        orientationUtils.releaseListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused and resumed together with the activity, so it does not keep playing
        // while the screen is in the background.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {
        ToastUtils.showShort("");
    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }
}
