/*
 * Runs the video tools on real clips made by FFmpeg and checks their output lengths with ffprobe.
 * Playback goes through Robolectric's shadow media player, which gets each path's length
 * registered by item. open passes the items under "list". edit taps a tool button, waits for the
 * button to be enabled again and returns the PreviewActivity intent, if one was started. Lengths
 * are compared within tolerances.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;
import com.jieya.dongyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import flc.ast.activity.HistoricalRecordsActivity;
import flc.ast.activity.PreviewActivity;
import flc.ast.activity.VideoCompressActivity;
import flc.ast.activity.VideoCutActivity;
import flc.ast.activity.VideoPreviewActivity;
import flc.ast.activity.VideoSplitActivity;
import flc.ast.adapter.RecordVideoAdapter;
import flc.ast.bean.VideoItem;
import stark.common.basic.utils.MediaUtil;

/** Merge two videos, cut a range of one, and export the result from the preview into History. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /** A picked video as the picker hands it on, registered with the shadow player. */
    private static VideoItem item(File file, long durationMs) {
        VideoItem item = new VideoItem();
        item.path = file.getAbsolutePath();
        item.name = file.getName();
        item.duration = durationMs;
        // The MediaInfo carries the length in ms and a preparation delay of 0 for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.path),
                new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        return item;
    }

    private static VideoItem item(File file) {
        // The length is read from the real file.
        return item(file, MediaUtil.getDuration(file.getAbsolutePath()));
    }

    private static <T extends Activity> T open(Class<T> cls, VideoItem... items) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("list", (Serializable) new ArrayList<>(Arrays.asList(items)));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the edit behind the button and returns the PreviewActivity intent it opened, or null. */
    private static Intent edit(Activity activity, int button) throws Exception {
        View view = activity.findViewById(button);
        view.performClick();
        // The button is disabled while the edit runs and enabled again when it ends, on success or
        // failure, so its state marks completion; the wait allows up to 60 s.
        assertFalse(view.isEnabled());
        TestMedia.await(view::isEnabled, 60000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A failed edit starts nothing and returns null; otherwise the started screen must be the
        // preview.
        if (next != null) {
            assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    /** A user's drag of one of the track view's sliders to ms. */
    private static void drag(Activity activity, int slider, int ms) {
        // Slider 0 sets the start and slider 1 the end of the range, both as children of the track
        // view, with values in ms.
        SeekBar bar = (SeekBar) ((BottomTrackView) activity.findViewById(R.id.trackView)).getChildAt(slider);
        bar.setProgress(ms);
        // A programmatic setProgress is not reported as the user's change, so the listener is
        // called directly with fromUser true.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, ms, true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mergeJoinsTwoVideosInSlotOrder() throws Exception {
        VideoItem a = item(TestMedia.clip("Movies/a.mp4", 2));
        VideoItem b = item(TestMedia.clip("Movies/b.mp4", 3));
        VideoSplitActivity activity = open(VideoSplitActivity.class, a, b);
        // The total shows the length of the clip in the current slot: 2 s for the first.
        assertEquals("00:02", text(activity, R.id.tvVideoSplitTotal));
        // Swapping the slots then tapping slot 1 shows the second video.
        activity.findViewById(R.id.ivVideoSplitExChange).performClick();
        activity.findViewById(R.id.ivVideoSplitV1).performClick();
        assertEquals("00:03", text(activity, R.id.tvVideoSplitTotal));
        activity.findViewById(R.id.ivVideoSplitFullScreen).performClick(); // plays what the player has
        // Fullscreen passes the path of what the player holds, here b after the swap.
        assertEquals(b.path, shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
        Intent preview = edit(activity, R.id.ivVideoSplitPreview);
        // Merging the 2 s and 3 s clips should give 5 s, within 0.3 s.
        assertEquals(5.0, TestMedia.duration(preview.getStringExtra("path")), 0.3);
    }

    /** A 65 s video: each player's bar counts all its seconds, and letting go of it seeks there. */
    @Test
    public void progressBarsCoverLongVideos() throws Exception {
        VideoItem a = item(TestMedia.clip("Movies/long.mp4", 65)), b = item(TestMedia.clip("Movies/b.mp4", 1));
        // Each bar's max is in seconds, so the 65 s clip gives 65; moving to 61 and releasing
        // seeks the player to 61000 ms.
        seek(open(VideoCutActivity.class, a), R.id.sbVideoCutProgress, R.id.videoViewCut, a);
        seek(open(VideoCompressActivity.class, a), R.id.sbVideoCompressProgress, R.id.videoViewCompress, a);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class).putExtra("path", a.path);
        Activity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        assertEquals(a.duration / 1000, ((SeekBar) preview.findViewById(R.id.sbVideoPreview)).getMax());
        VideoSplitActivity split = open(VideoSplitActivity.class, b, a);
        split.findViewById(R.id.ivVideoSplitPlay).performClick();
        // After the switch, the clock is set to "-" and two seconds of looper time must leave it
        // unchanged, so nothing is still updating it.
        split.findViewById(R.id.ivVideoSplitV2).performClick(); // the first video's clock stops with it
        TextView clock = split.findViewById(R.id.tvVideoSplitCurrent);
        clock.setText("-");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("-", clock.getText().toString());
        // The split screen's bar now follows a, the video in the second slot.
        seek(split, R.id.sbVideoSplit, R.id.videoView, a);
    }

    private static void seek(Activity activity, int bar, int player, VideoItem video) {
        SeekBar seekBar = activity.findViewById(bar);
        assertEquals(video.duration / 1000, seekBar.getMax());
        seekBar.setProgress(61);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(61000, ((VideoView) activity.findViewById(player)).getCurrentPosition());
    }

    @Test
    public void cutKeepsTheDraggedRange() throws Exception {
        VideoCutActivity activity = open(VideoCutActivity.class, item(TestMedia.clip("Movies/c.mp4", 4)));
        // A start of 1000 ms and an end of 2500 ms keep 1.5 s, checked within 0.2 s.
        drag(activity, 0, 1000);
        drag(activity, 1, 2500);
        Intent preview = edit(activity, R.id.ivVideoCutPreview);
        assertEquals(1.5, TestMedia.duration(preview.getStringExtra("path")), 0.2);
    }

    @Test
    public void exportStoresTheRecordHistoryLists() throws Exception {
        File clip = TestMedia.clip("Movies/e.mp4", 3);
        // The return value is unused; the call only registers the clip's path and length.
        item(clip); // registered for the player
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("path", clip.getAbsolutePath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals("00:03", text(preview, R.id.tvPreviewTotalTime));
        VideoView player = preview.findViewById(R.id.videoViewPreview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(player).getFakeSurfaceHolder();
        // Firing surfaceCreated on each callback lets the VideoView open its player, which play
        // needs.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        preview.findViewById(R.id.ivPreviewPlay).performClick();
        assertTrue(player.isPlaying());
        preview.findViewById(R.id.ivPreviewPlay).performClick();
        assertFalse(player.isPlaying());
        preview.findViewById(R.id.tvPreviewExport).performClick();
        // Export finishes the preview once it is done, so the wait ends there.
        TestMedia.await(preview::isFinishing, 20000);

        HistoricalRecordsActivity history = Robolectric.buildActivity(HistoricalRecordsActivity.class).setup().get();
        history.findViewById(R.id.tvRecordText2).performClick();
        RecyclerView list = history.findViewById(R.id.rvRecordVideoList);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        VideoItem record = ((RecordVideoAdapter) list.getAdapter()).getItem(0);
        assertEquals("function", record.type);
        // The stored file has the same length as the clip, so the export copies it as is; the
        // recorded duration must be within 300 ms of 3 s.
        assertTrue(record.path.contains("/appFunction/") && new File(record.path).length() == clip.length());
        assertEquals(3000, record.duration, 300);
    }

    @Test
    public void noRangeOrFailedEditReenablesTheButtonWithItsToast() throws Exception {
        File bad = TestMedia.shared("Movies/bad.mp4");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("not a video".getBytes());
        }
        VideoItem broken = item(bad, 3000);
        // The file holds no video, but item registers a 3000 ms length for it so the screen can
        // open.
        VideoCutActivity cut = open(VideoCutActivity.class, broken);
        cut.findViewById(R.id.ivVideoCutPreview).performClick();
        // With no range dragged, the tap only toasts the cut tip and the button stays enabled.
        assertTrue(cut.findViewById(R.id.ivVideoCutPreview).isEnabled());
        assertEquals(cut.getString(R.string.toast_cut_tip), ShadowToast.getTextOfLatestToast());
        // A range from 0 still cuts; the unreadable file makes it fail.
        drag(cut, 1, 2000);
        assertEquals(null, edit(cut, R.id.ivVideoCutPreview));
        assertEquals(cut.getString(R.string.toast_preview_def), ShadowToast.getTextOfLatestToast());

        VideoItem good = item(TestMedia.clip("Movies/g.mp4", 1));
        // Clearing the toasts makes sure the next one read comes from the split screen.
        ShadowToast.reset();
        VideoSplitActivity split = open(VideoSplitActivity.class, good, broken);
        // Merging with the unreadable second clip fails the same way: no preview and the default
        // toast.
        assertEquals(null, edit(split, R.id.ivVideoSplitPreview));
        assertEquals(split.getString(R.string.toast_preview_def), ShadowToast.getTextOfLatestToast());
    }
}
