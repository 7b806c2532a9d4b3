/*
 * Holds the single view of the player layout, a StandardGSYVideoPlayer, in a final field that the
 * constructor sets once from the view its subclass finds.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The full-screen player.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StandardGSYVideoPlayer videoPlayer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoPlayer = videoPlayer;
    }
}
