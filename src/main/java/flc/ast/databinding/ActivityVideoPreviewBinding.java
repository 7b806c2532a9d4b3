/*
 * Holds one typed reference to each view of the preview layout, so callers drive the player,
 * progress bar and buttons through fields. A subclass finds the views and hands them to the
 * constructor, which stores each once in a final field and never touches them again.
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
 * Views of the compressed video preview: player, progress and buttons.
 */
public abstract class ActivityVideoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final StkRelativeLayout container;
    @NonNull
    public final ImageView ivVideoPreviewBack;
    @NonNull
    public final ImageView ivVideoPreviewFullScreen;
    /**
     * Import sorts before Play, so the subclass passes slot 3 before slot 7 for these two
     * ImageViews.
     */
    @NonNull
    public final ImageView ivVideoPreviewImport;
    @NonNull
    public final ImageView ivVideoPreviewPlay;
    @NonNull
    public final SeekBar sbVideoPreview;
    @NonNull
    public final TextView tvVideoPreviewCurrent;
    @NonNull
    public final TextView tvVideoPreviewTime;
    @NonNull
    public final TextView tvVideoPreviewTotal;
    /**
     * The merge screen's binding uses the same field name; each binding is its own class, so the
     * two names do not clash.
     */
    @NonNull
    public final VideoView videoView;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout container
            , ImageView ivVideoPreviewBack
            , ImageView ivVideoPreviewFullScreen
            , ImageView ivVideoPreviewImport
            , ImageView ivVideoPreviewPlay
            , SeekBar sbVideoPreview
            , TextView tvVideoPreviewCurrent
            , TextView tvVideoPreviewTime
            , TextView tvVideoPreviewTotal
            , VideoView videoView
    ) {
        // This call runs before any field is assigned; the assignments below then store each view
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivVideoPreviewBack = ivVideoPreviewBack;
        this.ivVideoPreviewFullScreen = ivVideoPreviewFullScreen;
        this.ivVideoPreviewImport = ivVideoPreviewImport;
        this.ivVideoPreviewPlay = ivVideoPreviewPlay;
        this.sbVideoPreview = sbVideoPreview;
        this.tvVideoPreviewCurrent = tvVideoPreviewCurrent;
        this.tvVideoPreviewTime = tvVideoPreviewTime;
        this.tvVideoPreviewTotal = tvVideoPreviewTotal;
        this.videoView = videoView;
    }
}
