/*
 * Holds one typed reference to each view of the video compress layout, so callers reach the
 * player, sliders and size labels through fields instead of looking up ids. A subclass finds the
 * views in the inflated layout and passes them up through the constructor, which stores each in a
 * final field exactly once. Nothing here reads or changes the views afterwards. Adding a view to
 * the layout means adding a field, a constructor parameter and an assignment together.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the video compress screen: player, progress, resolution and bitrate sliders, sizes.
 */
public abstract class ActivityVideoCompressBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivVideoCompressBack;
    @NonNull
    public final ImageView ivVideoCompressFullScreen;
    @NonNull
    public final ImageView ivVideoCompressPlay;
    /**
     * The lowercase v is part of the id and stays as is; the ordering is case-sensitive, so this
     * name sorts after every ivVideo name and follows ivVideoCompressPlay.
     */
    @NonNull
    public final ImageView ivvideoCompressNext;
    /**
     * The three SeekBars sort as Bitrate, Progress, Resolution, so the subclass passes them in
     * that order: slot 15 first, then 9, then 13.
     */
    @NonNull
    public final SeekBar sbVideoCompressBitrate;
    @NonNull
    public final SeekBar sbVideoCompressProgress;
    @NonNull
    public final SeekBar sbVideoCompressResolution;
    @NonNull
    public final TextView tvVideoCompressBitratePercent;
    @NonNull
    public final TextView tvVideoCompressCurrentTime;
    @NonNull
    public final TextView tvVideoCompressOriResolution;
    @NonNull
    public final TextView tvVideoCompressOriSize;
    @NonNull
    public final TextView tvVideoCompressResolution;
    @NonNull
    public final TextView tvVideoCompressResolutionPercent;
    @NonNull
    public final TextView tvVideoCompressSize;
    @NonNull
    public final TextView tvVideoCompressTime;
    @NonNull
    public final TextView tvVideoCompressTotalTime;
    @NonNull
    public final VideoView videoViewCompress;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityVideoCompressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout container
            , ImageView ivVideoCompressBack
            , ImageView ivVideoCompressFullScreen
            , ImageView ivVideoCompressPlay
            , ImageView ivvideoCompressNext
            , SeekBar sbVideoCompressBitrate
            , SeekBar sbVideoCompressProgress
            , SeekBar sbVideoCompressResolution
            , TextView tvVideoCompressBitratePercent
            , TextView tvVideoCompressCurrentTime
            , TextView tvVideoCompressOriResolution
            , TextView tvVideoCompressOriSize
            , TextView tvVideoCompressResolution
            , TextView tvVideoCompressResolutionPercent
            , TextView tvVideoCompressSize
            , TextView tvVideoCompressTime
            , TextView tvVideoCompressTotalTime
            , VideoView videoViewCompress
    ) {
        // Java requires the base call first. It records the root view and the count of observed
        // fields, which the subclass passes as zero, so no field listeners are set up.
        super(_bindingComponent, _root, _localFieldCount);
        // There are no null checks here, so each @NonNull promise holds only if mapBindings found
        // that id in the layout.
        this.container = container;
        this.ivVideoCompressBack = ivVideoCompressBack;
        this.ivVideoCompressFullScreen = ivVideoCompressFullScreen;
        this.ivVideoCompressPlay = ivVideoCompressPlay;
        this.ivvideoCompressNext = ivvideoCompressNext;
        this.sbVideoCompressBitrate = sbVideoCompressBitrate;
        this.sbVideoCompressProgress = sbVideoCompressProgress;
        this.sbVideoCompressResolution = sbVideoCompressResolution;
        this.tvVideoCompressBitratePercent = tvVideoCompressBitratePercent;
        this.tvVideoCompressCurrentTime = tvVideoCompressCurrentTime;
        this.tvVideoCompressOriResolution = tvVideoCompressOriResolution;
        this.tvVideoCompressOriSize = tvVideoCompressOriSize;
        this.tvVideoCompressResolution = tvVideoCompressResolution;
        this.tvVideoCompressResolutionPercent = tvVideoCompressResolutionPercent;
        this.tvVideoCompressSize = tvVideoCompressSize;
        this.tvVideoCompressTime = tvVideoCompressTime;
        this.tvVideoCompressTotalTime = tvVideoCompressTotalTime;
        this.videoViewCompress = videoViewCompress;
    }
}
