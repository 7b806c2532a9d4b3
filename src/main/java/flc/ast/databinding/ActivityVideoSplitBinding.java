/*
 * Holds one typed reference to each view of the merge layout, so callers drive the player, the
 * progress bar, the swap and preview buttons and the two thumbnails through fields. A subclass
 * finds the views and passes them to the constructor, which stores each once in a final field.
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
 * Views of the merge screen: player, progress, the two clips' thumbnails and buttons.
 */
public abstract class ActivityVideoSplitBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivVideoSplitBack;
    /**
     * ExChange sorts before FullScreen because E precedes F, and V1 and V2 come after Preview
     * because P precedes V.
     */
    @NonNull
    public final ImageView ivVideoSplitExChange;
    @NonNull
    public final ImageView ivVideoSplitFullScreen;
    @NonNull
    public final ImageView ivVideoSplitPlay;
    @NonNull
    public final ImageView ivVideoSplitPreview;
    @NonNull
    public final ImageView ivVideoSplitV1;
    @NonNull
    public final ImageView ivVideoSplitV2;
    /**
     * This is the only SeekBar; it sits between the ImageViews and the TextViews because s sorts
     * after i and before t.
     */
    @NonNull
    public final SeekBar sbVideoSplit;
    @NonNull
    public final TextView tvVideoSplitCurrent;
    @NonNull
    public final TextView tvVideoSplitTime;
    @NonNull
    public final TextView tvVideoSplitTotal;
    @NonNull
    public final VideoView videoView;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityVideoSplitBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout container
            , ImageView ivVideoSplitBack
            , ImageView ivVideoSplitExChange
            , ImageView ivVideoSplitFullScreen
            , ImageView ivVideoSplitPlay
            , ImageView ivVideoSplitPreview
            , ImageView ivVideoSplitV1
            , ImageView ivVideoSplitV2
            , SeekBar sbVideoSplit
            , TextView tvVideoSplitCurrent
            , TextView tvVideoSplitTime
            , TextView tvVideoSplitTotal
            , VideoView videoView
    ) {
        // This call runs before any field is set; each assignment below then stores a view once,
        // with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivVideoSplitBack = ivVideoSplitBack;
        this.ivVideoSplitExChange = ivVideoSplitExChange;
        this.ivVideoSplitFullScreen = ivVideoSplitFullScreen;
        this.ivVideoSplitPlay = ivVideoSplitPlay;
        this.ivVideoSplitPreview = ivVideoSplitPreview;
        this.ivVideoSplitV1 = ivVideoSplitV1;
        this.ivVideoSplitV2 = ivVideoSplitV2;
        this.sbVideoSplit = sbVideoSplit;
        this.tvVideoSplitCurrent = tvVideoSplitCurrent;
        this.tvVideoSplitTime = tvVideoSplitTime;
        this.tvVideoSplitTotal = tvVideoSplitTotal;
        this.videoView = videoView;
    }
}
