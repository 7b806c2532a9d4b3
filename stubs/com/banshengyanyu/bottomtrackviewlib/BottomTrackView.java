// Stand-in for the bottom track view library's track view: a plain stand-in with a start slider
// and an end slider over the video's length (in milliseconds). Moving one reports the chosen range
// through clipLeftSliderChange or clipRightSliderChange.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.banshengyanyu.bottomtrackviewlib.interfaces.ClipVideoListener;

public class BottomTrackView extends LinearLayout {

    private SeekBar startBar;
    private SeekBar endBar;
    private long videoLength;
    private TrackModel.ClipVideoMode clipVideoMode;
    private TrackModel.ClipMode mode;
    private ClipVideoListener clipVideoListener;

    public BottomTrackView(Context context) {
        super(context);
        init(context);
    }

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        startBar = new SeekBar(context);
        endBar = new SeekBar(context);
        addView(startBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(endBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        startBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                // The start stays at or before the end.
                if (progress > endBar.getProgress()) {
                    startBar.setProgress(endBar.getProgress());
                }
                long start = startBar.getProgress();
                long end = endBar.getProgress();
                if (clipVideoListener != null) {
                    clipVideoListener.clipLeftSliderChange(end - start, start, end, videoLength, videoLength);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        endBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) return;
                // The end stays at or after the start.
                if (progress < startBar.getProgress()) {
                    endBar.setProgress(startBar.getProgress());
                }
                long start = startBar.getProgress();
                long end = endBar.getProgress();
                if (clipVideoListener != null) {
                    clipVideoListener.clipRightSliderChange(end - start, start, end, videoLength, videoLength);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode clipVideoMode) {
        this.clipVideoMode = clipVideoMode;
    }

    public void setMode(TrackModel.ClipMode mode) {
        this.mode = mode;
    }

    /**
     * Sets the video's length and the first range, all in milliseconds. With editable false the
     * sliders do not move. The video path and the track index are not used by this stand-in,
     * which draws no frames.
     */
    public void setVideoInfo(String videoPath, long videoLength, boolean editable, long clipStart, long clipEnd,
            int trackIndex) {
        this.videoLength = videoLength;
        startBar.setMax((int) videoLength);
        endBar.setMax((int) videoLength);
        startBar.setProgress((int) clipStart);
        endBar.setProgress((int) clipEnd);
        startBar.setEnabled(editable);
        endBar.setEnabled(editable);
    }

    public void setClipVideoListener(ClipVideoListener clipVideoListener) {
        this.clipVideoListener = clipVideoListener;
    }
}
