/*
 * Holds typed references to the video preview screen: the VideoView, a play image, a seek bar for
 * progress, and text views for back, export, and the current and total times. The generated
 * subclass passes in each view found in the inflated layout, and the constructor stores it in a
 * final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the edited-video preview: player, progress, back and export.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPreviewPlay;
    @NonNull
    public final SeekBar sbPreviewProgress;
    @NonNull
    public final TextView tvPreviewBack;
    @NonNull
    public final TextView tvPreviewCurrentTime;
    @NonNull
    public final TextView tvPreviewExport;
    @NonNull
    public final TextView tvPreviewTotalTime;
    @NonNull
    public final VideoView videoViewPreview;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivPreviewPlay
            , SeekBar sbPreviewProgress
            , TextView tvPreviewBack
            , TextView tvPreviewCurrentTime
            , TextView tvPreviewExport
            , TextView tvPreviewTotalTime
            , VideoView videoViewPreview
    ) {
        // Four TextViews arrive in a row. Because they share one type, a swapped pair would still
        // compile, so argument order alone decides which field gets which view.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPreviewPlay = ivPreviewPlay;
        this.sbPreviewProgress = sbPreviewProgress;
        this.tvPreviewBack = tvPreviewBack;
        this.tvPreviewCurrentTime = tvPreviewCurrentTime;
        this.tvPreviewExport = tvPreviewExport;
        this.tvPreviewTotalTime = tvPreviewTotalTime;
        this.videoViewPreview = videoViewPreview;
    }
}
