// Stand-in for the GSYVideoPlayer SDK's player view: a plain stand-in that plays through
// Android's own VideoView, with a back button and title on top and a fullscreen button at the
// bottom, and reports its events to the VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * Puts a VideoView under a top bar (a back button and a title, both hidden until the caller shows
 * them) and a fullscreen button at the bottom end, which does nothing until the caller gives it a
 * click listener. startPlayLogic makes this player GSYVideoManager's current one, releasing any
 * other, and reports onStartPrepared before the path is set. A pause from the lifecycle is kept in
 * a flag, so onVideoResume restarts only a video it paused itself, not one paused by a tap. Unlike
 * the SDK's player, it draws no seek bar, start button or loading view.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private VideoView videoView;
    private ImageView backButton;
    private TextView titleTextView;
    private ImageView fullscreenButton;
    private String url;
    private VideoAllCallBack videoAllCallBack;
    private boolean pausedByLifecycle;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(GONE);
        topBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setVisibility(GONE);
        topBar.addView(titleTextView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPrepared(url);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onAutoComplete(url);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onPlayError(url);
                }
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
    }

    /**
     * Sets the video and its title. Caching is not done by this stand-in, so cacheWithPlay and
     * cachePath are not used.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    /** Starts playing the video given to setUp. */
    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(url);
        }
        videoView.setVideoPath(url);
        videoView.start();
    }

    /** With true, a tap on the video pauses or resumes it. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        if (!isTouchWiget) {
            videoView.setOnClickListener(null);
            return;
        }
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (videoAllCallBack != null) {
                        videoAllCallBack.onClickStop(url);
                    }
                } else {
                    videoView.start();
                    if (videoAllCallBack != null) {
                        videoAllCallBack.onClickResume(url);
                    }
                }
            }
        });
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Pauses a playing video; onVideoResume plays it on. */
    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            pausedByLifecycle = true;
        }
    }

    public void onVideoResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            videoView.start();
        }
    }

    /** Stops playback and frees the media player. */
    public void release() {
        videoView.stopPlayback();
    }
}
