/*
 * Drives the caption and speed screens end to end under Robolectric with native graphics, decoding
 * output frames with ffmpeg. Helpers open a screen with a one-clip list as the picker does, click
 * list rows after forcing layout, wait for the next started activity, and compare decoded frames
 * pixel by pixel. The caption test checks the burned-in text lands centred in its colour, the
 * speed test follows picker to preview to history, and a last test feeds a non-video file to both
 * screens.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieya.dongyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;

import Jni.FFmpegCmd;
import flc.ast.activity.*;
import flc.ast.bean.VideoItem;

/** Caption (AddTextActivity + VideoAddTextActivity) and speed (VideoSpeedActivity) through the screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionSpeedTest {

    /** The screen, opened as the picker opens it with the clip. */
    private static <T extends Activity> T open(Class<T> cls, File clip) {
        // The extra is a one-item list under the key list, with path and duration taken from the
        // file.
        VideoItem item = new VideoItem();
        item.path = clip.getPath();
        item.duration = stark.common.basic.utils.MediaUtil.getDuration(clip.getPath());
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls, new Intent().putExtra("list", (Serializable) Arrays.asList(item)))
                .setup().get();
    }

    private static void clickItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView creates no view holders until measured and laid out; without this the
        // holder lookup returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent next(Activity activity) throws Exception {
        // One-element array because the lambda can't assign a local; it keeps the intent that
        // ended the wait.
        Intent[] started = new Intent[1];
        TestMedia.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 60000);
        return started[0];
    }

    /** The frame at 1 s, decoded by ffmpeg. */
    private static Bitmap frame(String video) throws Exception {
        File png = new File(video + ".png");
        // Seeks to 1 s before reading the input, writes a single frame, overwrites any earlier PNG
        // and prints errors only.
        Process p = FFmpegCmd.start(org.bytedeco.ffmpeg.ffmpeg.class, Arrays.asList("-v", "error", "-y",
                "-ss", "1", "-i", video, "-frames:v", "1", png.getPath()));
        p.getInputStream().skip(Long.MAX_VALUE);
        // A nonzero exit fails the test here rather than as a null bitmap later.
        assertEquals(0, p.waitFor());
        return BitmapFactory.decodeFile(png.getPath());
    }

    /** The player reports the clip's size, as on a device once prepared, and the view lays out again. */
    private static void prepare(VideoView video) {
        MediaPlayer player = new MediaPlayer();
        // The size is set on the shadow player by reflection; 320 by 240 matches the pixel boxes
        // the caption test checks.
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", 320);
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", 240);
        // Calls the listener the activity registered, as a real player would once prepared.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        video.requestLayout();
        // Runs the main-looper work that the prepare and layout posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }


    /** Pixels in the box that changed from a to b, and are now near color unless it is 0. */
    private static int changed(Bitmap a, Bitmap b, int color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                // A pixel counts when its RGB distance exceeds 90 and, when a color is given, it
                // lies within 150 of that color.
                if (far(a.getPixel(x, y), b.getPixel(x, y), 90) && (color == 0 || !far(b.getPixel(x, y), color, 150))) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Sum of absolute channel differences: (200,0,0) against (100,20,0) gives 100 + 20 + 0 = 120,
     * over a limit of 90.
     */
    private static boolean far(int p, int q, int limit) {
        return Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                + Math.abs(Color.blue(p) - Color.blue(q)) > limit;
    }

    @Test
    public void addTextReturnsTextAndColour() throws Exception {
        AddTextActivity activity = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // Saving with empty text must toast, stay open and set no result.
        activity.findViewById(R.id.tvAddTextRight).performClick();
        TestMedia.await(() -> TestMedia.toast() != null, 5000);
        assertEquals(activity.getString(R.string.toast_addtext_text), TestMedia.toast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
        ((EditText) activity.findViewById(R.id.etAddTextContent)).setText("Hi");
        // Two colour rows are clicked; the colour expected below belongs to the second, position
        // 4.
        clickItem(activity, R.id.rvAddTextList, 1);
        clickItem(activity, R.id.rvAddTextList, 4);
        activity.findViewById(R.id.tvAddTextRight).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Hi", result.getStringExtra("text"));
        assertEquals("#3D94FF", result.getStringExtra("color"));
    }

    @Test
    public void captionIsBurnedIntoVideo() throws Exception {
        File clip = TestMedia.clip("Movies/a.mp4", 2);
        VideoAddTextActivity activity = open(VideoAddTextActivity.class, clip);
        // Opens the text screen; its result is simulated below instead of driving that screen.
        activity.findViewById(R.id.ivVideoAddTextBtn).performClick();
        Intent addText = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(addText, Activity.RESULT_OK,
                new Intent().putExtra("text", "CAPTION").putExtra("color", "#ED3933"));
        TextView sticker = activity.findViewById(R.id.tvVideoAddTextSticker);
        assertEquals("CAPTION", sticker.getText().toString());
        assertEquals(Color.parseColor("#ED3933"), sticker.getCurrentTextColor());
        VideoView video = activity.findViewById(R.id.videoView);
        prepare(video);
        activity.findViewById(R.id.ivVideoAddTextPlay).performClick();
        assertTrue(video.isPlaying());
        // After prepare the sticker spans the shown video's width.
        assertEquals(video.getWidth(), sticker.getWidth());
        activity.findViewById(R.id.ivVideoAddTextPreview).performClick();
        Intent preview = next(activity);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Frame at 1 s of the source clip and of the preview output.
        Bitmap before = frame(clip.getPath()), after = frame(preview.getStringExtra("path"));
        // Centred over the shown video, so burned in at the frame's centre, in its colour; nothing else changes.
        assertTrue(changed(before, after, Color.parseColor("#ED3933"), 80, 90, 240, 150) > 150);
        // The bands above y 80 and below y 160 must show no pixel past the 90 threshold, so the
        // caption changed nothing outside the middle.
        assertEquals(0, changed(before, after, 0, 0, 0, 320, 80) + changed(before, after, 0, 0, 160, 320, 240));
    }

    @Test
    public void speedFromPickerToHistory() throws Exception {
        // Granted first so the picker may read storage.
        TestMedia.grantStorage();
        File clip = TestMedia.clip("Movies/b.mp4", 2);
        Activity picker = Robolectric.buildActivity(SelectPicOrVideoActivity.class,
                new Intent().putExtra("flag", "speed_video")).setup().get();
        RecyclerView videos = picker.findViewById(R.id.rvSelectVideo);
        // Waits for the picker's video list to hold at least one item before clicking.
        TestMedia.await(() -> videos.getAdapter().getItemCount() > 0, 30000);
        clickItem(picker, R.id.rvSelectVideo, 0);
        picker.findViewById(R.id.ivSelectNext).performClick();
        // With flag speed_video, Next starts VideoSpeedActivity, checked by class name.
        Intent speedIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoSpeedActivity.class.getName(), speedIntent.getComponent().getClassName());
        VideoSpeedActivity speed = Robolectric.buildActivity(VideoSpeedActivity.class, speedIntent).setup().get();
        VideoView video = speed.findViewById(R.id.videoViewSpeed);
        // The picker passes the clip's path through to the player.
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
        speed.findViewById(R.id.ivVideoSpeedPlay).performClick();
        assertTrue(video.isPlaying());
        // The duration check below requires position 4 to double the speed, halving the length
        // within 0.15.
        clickItem(speed, R.id.rvVideoSpeedList, 4);
        speed.findViewById(R.id.tvVideoSpeedPreview).performClick();
        Intent preview = next(speed);
        String out = preview.getStringExtra("path");
        assertEquals(TestMedia.duration(clip.getPath()) / 2, TestMedia.duration(out), 0.15);
        PreviewActivity previewAc = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        // Export finishes the preview screen; the test waits for that before opening history.
        previewAc.findViewById(R.id.tvPreviewExport).performClick();
        TestMedia.await(previewAc::isFinishing, 30000);
        HistoricalRecordsActivity history = Robolectric.buildActivity(HistoricalRecordsActivity.class).setup().get();
        // Switches history to the video list, which must hold just the exported file.
        history.findViewById(R.id.tvRecordText2).performClick();
        RecyclerView list = history.findViewById(R.id.rvRecordVideoList);
        assertEquals(1, list.getAdapter().getItemCount());
        String saved = ((VideoItem) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).path;
        // The saved copy sits under appFunction and has the same byte length as the preview
        // output.
        assertTrue(saved.contains("/appFunction/") && new File(saved).length() == new File(out).length());
    }

    /** An unreadable video: both screens report the failure with a toast and stay. */
    @Test
    public void unreadableVideoFails() throws Exception {
        File bad = TestMedia.shared("Movies/bad.mp4");
        // Plain text under a video name, so reading it fails.
        java.nio.file.Files.write(bad.toPath(), "not a video".getBytes());
        VideoAddTextActivity caption = open(VideoAddTextActivity.class, bad);
        prepare(caption.findViewById(R.id.videoView));
        caption.findViewById(R.id.ivVideoAddTextPreview).performClick();
        TestMedia.await(() -> TestMedia.toast() != null, 30000);
        assertEquals(caption.getString(R.string.toast_preview_def), TestMedia.toast());
        assertNull(shadowOf(caption).getNextStartedActivity());
        // Clears the first toast so the next wait sees only the speed screen's.
        ShadowToast.reset();
        VideoSpeedActivity speed = open(VideoSpeedActivity.class, bad);
        speed.findViewById(R.id.tvVideoSpeedPreview).performClick();
        TestMedia.await(() -> TestMedia.toast() != null, 30000);
        assertEquals(speed.getString(R.string.toast_preview_def), TestMedia.toast());
        // After the failure the preview button is enabled and no screen was started.
        assertTrue(speed.findViewById(R.id.tvVideoSpeedPreview).isEnabled() && shadowOf(speed).getNextStartedActivity() == null);
    }
}
