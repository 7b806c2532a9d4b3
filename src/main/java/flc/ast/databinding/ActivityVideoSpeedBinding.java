/*
 * Holds typed references to the eight views of the speed layout, so callers reach the player, the
 * speed list and the text buttons through fields. A subclass finds the views and passes them to
 * the constructor, which stores each once. Unlike the cut and compress screens, this one has no
 * container view, and its back control is a TextView.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the speed screen: player, progress, speed list, back and preview.
 */
public abstract class ActivityVideoSpeedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVideoSpeedPlay;
    @NonNull
    public final RecyclerView rvVideoSpeedList;
    @NonNull
    public final SeekBar sbVideoSpeedProgress;
    @NonNull
    public final TextView tvVideoSpeedBack;
    @NonNull
    public final TextView tvVideoSpeedCurrentTime;
    @NonNull
    public final TextView tvVideoSpeedPreview;
    @NonNull
    public final TextView tvVideoSpeedTotalTime;
    @NonNull
    public final VideoView videoViewSpeed;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityVideoSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivVideoSpeedPlay
            , RecyclerView rvVideoSpeedList
            , SeekBar sbVideoSpeedProgress
            , TextView tvVideoSpeedBack
            , TextView tvVideoSpeedCurrentTime
            , TextView tvVideoSpeedPreview
            , TextView tvVideoSpeedTotalTime
            , VideoView videoViewSpeed
    ) {
        // The parameter order here matches the subclass's slots 1 to 8 one for one, so slot n is
        // the n-th view argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVideoSpeedPlay = ivVideoSpeedPlay;
        this.rvVideoSpeedList = rvVideoSpeedList;
        this.sbVideoSpeedProgress = sbVideoSpeedProgress;
        this.tvVideoSpeedBack = tvVideoSpeedBack;
        this.tvVideoSpeedCurrentTime = tvVideoSpeedCurrentTime;
        this.tvVideoSpeedPreview = tvVideoSpeedPreview;
        this.tvVideoSpeedTotalTime = tvVideoSpeedTotalTime;
        this.videoViewSpeed = videoViewSpeed;
    }
}
