/*
 * Holds one typed reference to each view of the video cut layout, including the clip track view,
 * so callers use fields instead of id lookups. A subclass finds the views and passes them to the
 * constructor, which stores each once in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the video cut screen: player, progress, clip track and buttons.
 */
public abstract class ActivityVideoCutBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivVideoCutBack;
    @NonNull
    public final ImageView ivVideoCutFullScreen;
    @NonNull
    public final ImageView ivVideoCutPlay;
    @NonNull
    public final ImageView ivVideoCutPreview;
    @NonNull
    public final SeekBar sbVideoCutProgress;
    /**
     * Its id, trackView, starts with t, so it sorts between sbVideoCutProgress and the TextViews;
     * the subclass passes it from slot 11.
     */
    @NonNull
    public final BottomTrackView trackView;
    @NonNull
    public final TextView tvVideoCutCurrentTime;
    @NonNull
    public final TextView tvVideoCutTime;
    @NonNull
    public final TextView tvVideoCutTotalTime;
    @NonNull
    public final VideoView videoViewCut;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityVideoCutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout container
            , ImageView ivVideoCutBack
            , ImageView ivVideoCutFullScreen
            , ImageView ivVideoCutPlay
            , ImageView ivVideoCutPreview
            , SeekBar sbVideoCutProgress
            , BottomTrackView trackView
            , TextView tvVideoCutCurrentTime
            , TextView tvVideoCutTime
            , TextView tvVideoCutTotalTime
            , VideoView videoViewCut
    ) {
        // This call must run first; the fields below are set afterwards, so the base sees none of
        // them during its own construction.
        super(_bindingComponent, _root, _localFieldCount);
        // There are no null checks, so a view absent from the layout would leave its field null
        // despite @NonNull.
        this.container = container;
        this.ivVideoCutBack = ivVideoCutBack;
        this.ivVideoCutFullScreen = ivVideoCutFullScreen;
        this.ivVideoCutPlay = ivVideoCutPlay;
        this.ivVideoCutPreview = ivVideoCutPreview;
        this.sbVideoCutProgress = sbVideoCutProgress;
        this.trackView = trackView;
        this.tvVideoCutCurrentTime = tvVideoCutCurrentTime;
        this.tvVideoCutTime = tvVideoCutTime;
        this.tvVideoCutTotalTime = tvVideoCutTotalTime;
        this.videoViewCut = videoViewCut;
    }
}
