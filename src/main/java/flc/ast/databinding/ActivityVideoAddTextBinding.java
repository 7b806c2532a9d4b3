/*
 * Holds typed references to the caption screen: a VideoView, a RelativeLayout and sticker text, a
 * seek bar with current and total time texts, and images for back, adding text, full screen, play
 * and preview. The generated subclass finds the thirteen views in the inflated layout and passes
 * them in, and the constructor stores each in a final field.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the caption screen: player, sticker text over it, progress and buttons.
 */
public abstract class ActivityVideoAddTextBinding extends ViewDataBinding {
    /**
     * titleBar gets the view whose id comes from a library's resource class, which is slot 1 in
     * the subclass map.
     */
    @NonNull
    public final StkRelativeLayout titleBar;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView addTextButton;
    @NonNull
    public final ImageView fullScreenButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView previewButton;
    @NonNull
    public final RelativeLayout stickerContainer;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView currentTimeText;
    @NonNull
    public final TextView stickerText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final VideoView videoView;

    /**
     * Views come in alphabetical order of their ids.
     */
    public ActivityVideoAddTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout titleBar
            , ImageView backImage
            , ImageView addTextButton
            , ImageView fullScreenButton
            , ImageView playButton
            , ImageView previewButton
            , RelativeLayout stickerContainer
            , SeekBar seekBar
            , TextView currentTimeText
            , TextView stickerText
            , TextView timeText
            , TextView totalTimeText
            , VideoView videoView
    ) {
        // The subclass passes 0 observed fields, so no field change triggers a rebind.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.backImage = backImage;
        this.addTextButton = addTextButton;
        this.fullScreenButton = fullScreenButton;
        this.playButton = playButton;
        this.previewButton = previewButton;
        this.stickerContainer = stickerContainer;
        this.seekBar = seekBar;
        // Four TextViews come in a row, all of one type, so argument order alone routes current
        // time, sticker text, time and total time to their fields.
        this.currentTimeText = currentTimeText;
        this.stickerText = stickerText;
        this.timeText = timeText;
        this.totalTimeText = totalTimeText;
        this.videoView = videoView;
    }
}
