/*
 * Drives the picture and video compress flows end to end under Robolectric, with native graphics
 * so that real bitmaps are decoded and measured. Each flow opens the compress screen with a
 * one-item "list" extra and moves the resolution slider. It then taps next and reads the output
 * path from the intent that starts the preview screen. The test opens that preview itself and taps
 * import. The assertions follow the output into the public Pictures or Movies folder, the records
 * stored through SPUtil, and the rows of the home screen's compress tab. Background work is
 * awaited through TestMedia.await, with a time limit for each step.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import flc.ast.activity.PicCompressActivity;
import flc.ast.activity.PicPreviewActivity;
import flc.ast.activity.VideoCompressActivity;
import flc.ast.activity.VideoPreviewActivity;
import flc.ast.bean.PicRecord;
import flc.ast.bean.VideoItem;
import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.SPUtil;

/** Compress a picture or a video, save it to public storage and find it on the compress page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressTest {

    @Before
    public void setUp() {
        // Runs before every test so that each screen under test can read and write shared storage.
        TestMedia.grantStorage();
    }

    /**
     * Builds the activity and takes it through creation, start and resume, with one serializable
     * extra, the same way the picker hands over its choice.
     */
    private static <T extends Activity> T open(Class<T> cls, String key, Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Moves a slider by the keyboard, as a user does, to the given progress. */
    private static void slide(Activity a, int id, int progress) {
        SeekBar bar = a.findViewById(id);
        // One left key press lowers the progress by the key increment, so setting the increment to
        // the gap lands exactly on the target. For example, at 100 with a target of 40 the
        // increment is 60, and one press gives 40. The assertion on the next step catches any
        // press that lands elsewhere.
        bar.setKeyProgressIncrement(bar.getProgress() - progress);
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(progress, bar.getProgress());
    }

    /**
     * Reads the current text of a label, for comparing against the strings the screen formats.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the screen that the activity opens and returns the intent that opened it. */
    private static Intent next(Activity a, Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand back the intent it found, since a lambda cannot
        // assign a local variable. Each poll takes an intent off the shadow's queue, so the intent
        // that ends the wait is the one kept. The 90-second limit covers slow encoding.
        Intent[] out = new Intent[1];
        TestMedia.await(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null, 90000);
        assertEquals(cls.getName(), out[0].getComponent().getClassName());
        return out[0];
    }

    /**
     * The titles of the rows the compress page (home, compress tab) shows in a list; its button
     * opens the picker with the flag.
     */
    private static List<String> listed(int recyclerId, int titleId, int buttonId, String flag) {
        // A fresh home screen reads whatever records are stored at that moment. Idling the main
        // looper after the tab click puts the tab's content in place before its views are looked
        // up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvHomeCompress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(buttonId).performClick();
        // The tab's button must start the picker with the given flag. Taking this intent here
        // keeps it from being mistaken for a later one.
        assertEquals(flag, shadowOf(home).getNextStartedActivity().getStringExtra("flag"));
        RecyclerView rv = home.findViewById(recyclerId);
        // Without a measure and layout pass the RecyclerView has no child views. A 1080 by 1920
        // box holds the few rows these tests create, and only laid-out children are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    private static String compressDir() {
        // The folder where both compress screens write their output before it is imported.
        return new File(PathUtils.getInternalAppFilesPath(), "appCompress").getPath();
    }

    @Test
    public void pictureIsCompressedSavedToPublicAndListed() throws Exception {
        // A "function" record already stored stays stored and off the compress page.
        PicRecord old = new PicRecord();
        old.path = "/x/old.png";
        old.name = "old.png";
        // The type "function" marks a record from another feature. It must survive the save and
        // stay off the compress list, which is why the test later expects two stored records but
        // only one row.
        old.type = "function";
        List<PicRecord> stored = new ArrayList<>();
        stored.add(old);
        // Stored under the List<PicRecord> type, the same type used to read the records back after
        // the import.
        SPUtil.putObject(RuntimeEnvironment.getApplication(), stored, new TypeToken<List<PicRecord>>() {
        }.getType());

        File src = TestMedia.png("DCIM/pic.png", 200, 100, 0xff3366cc);
        ArrayList<PicRecord> picked = new ArrayList<>();
        PicRecord item = new PicRecord();
        item.path = src.getPath();
        picked.add(item);
        PicCompressActivity compress = open(PicCompressActivity.class, "list", picked);
        // The label is filled from the decoded size of the 200 by 100 source.
        assertEquals("分辨率: 200*100", text(compress, R.id.tvPicCompressFbl));
        // Sliding to 40 is expected to show 50% and halve both sides, so 200*100 becomes 100*50.
        slide(compress, R.id.sbPicCompress, 40);
        assertEquals("50%", text(compress, R.id.tvPicCompressPer));
        assertEquals("分辨率:100*50", text(compress, R.id.tvPicCompressFbl2));

        compress.findViewById(R.id.ivPicCompressNext).performClick();
        // The preview receives only the path of the compressed file, which already sits in the
        // compress folder.
        String path = next(compress, PicPreviewActivity.class).getStringExtra("path");
        File out = new File(path);
        assertEquals(compressDir(), out.getParent());
        assertEquals(100, BitmapFactory.decodeFile(path).getWidth()); // at the chosen resolution

        PicPreviewActivity preview = open(PicPreviewActivity.class, "path", path);
        preview.findViewById(R.id.ivPicPreviewImport).performClick();
        // Import closes both the preview and the compress screen that led to it. Both must be
        // finishing before storage is checked.
        TestMedia.await(() -> preview.isFinishing() && compress.isFinishing(), 10000);
        File pub = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                out.getName());
        // Equal lengths show that the public copy is the same file, kept under the same name in
        // Pictures.
        assertEquals(out.length(), pub.length());
        List<PicRecord> records = SPUtil.getObject(RuntimeEnvironment.getApplication(),
                new TypeToken<List<PicRecord>>() {
                }.getType());
        // The new record is appended after the seeded one rather than replacing the list.
        assertEquals(2, records.size());
        assertEquals(path, records.get(1).path);
        // Only the compress record becomes a row, because the "function" record is left out.
        List<String> rows = listed(R.id.rvCompressPic, R.id.tvRecordItemTitle, R.id.ivCompressPicture,
                "compress_picture");
        assertEquals(1, rows.size());
        assertEquals(out.getName(), rows.get(0));
    }

    @Test
    public void pictureBackDeletesTheUnsavedFile() throws Exception {
        // A file in the compress folder that was never imported, as a user leaves behind by
        // backing out of the preview.
        File file = new File(compressDir(), "unsaved.png");
        file.getParentFile().mkdirs();
        new FileWriter(file).append("png").close();
        PicPreviewActivity preview = open(PicPreviewActivity.class, "path", file.getPath());
        preview.findViewById(R.id.ivPicPreviewBack).performClick();
        assertTrue(preview.isFinishing());
        // Back removes the file and stores no record, so the records key stays absent and the read
        // returns null.
        assertFalse(file.exists());
        assertNull(SPUtil.getObject(preview, new TypeToken<List<PicRecord>>() {
        }.getType()));
    }

    private static VideoCompressActivity openVideo(File file) {
        ArrayList<VideoItem> picked = new ArrayList<>();
        VideoItem v = new VideoItem();
        v.path = file.getPath();
        // The duration is set by hand to 2000 ms to match the two-second clip, as the picker would
        // fill it in.
        v.duration = 2000L;
        picked.add(v);
        return open(VideoCompressActivity.class, "list", picked);
    }

    @Test
    public void videoAtHalfResolutionIsHalvedExportedAndListed() throws Exception {
        File src = TestMedia.clip("DCIM/clip.mp4", 2);
        VideoCompressActivity compress = openVideo(src);
        // Metadata loads off the main thread, so the test waits until the original 320 by 240 size
        // is shown.
        TestMedia.await(() -> text(compress, R.id.tvVideoCompressOriResolution).equals("分辨率:320*240"), 30000);
        slide(compress, R.id.sbVideoCompressResolution, 40);
        assertEquals("50%", text(compress, R.id.tvVideoCompressResolutionPercent));
        // The same slider position as for pictures halves each side: 320*240 becomes 160*120.
        assertEquals("分辨率:160*120", text(compress, R.id.tvVideoCompressResolution));

        compress.findViewById(R.id.ivvideoCompressNext).performClick();
        String path = next(compress, VideoPreviewActivity.class).getStringExtra("path");
        assertEquals(compressDir(), new File(path).getParent());
        // Reads the encoded output back, to prove that the video itself was scaled and not only
        // the label.
        MediaMetadataInfo info = MediaUtil.getMediaMetadataInfo(path);
        assertEquals(160, info.getWidth());
        assertEquals(120, info.getHeight());

        VideoPreviewActivity preview = open(VideoPreviewActivity.class, "path", path);
        preview.findViewById(R.id.ivVideoPreviewImport).performClick();
        TestMedia.await(() -> preview.isFinishing() && compress.isFinishing(), 30000);
        String name = new File(path).getName();
        // Videos go to the public Movies folder under the output's own name.
        File pub = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        assertEquals(new File(path).length(), pub.length());
        List<String> rows = listed(R.id.rvCompressVideo, R.id.tvRecordVideoItemTitle, R.id.ivCompressVideo,
                "compress_video");
        assertEquals(1, rows.size());
        assertEquals(name, rows.get(0));
    }

    @Test
    public void unreadableVideoFailsWithAToast() throws Exception {
        File bad = TestMedia.shared("DCIM/bad.mp4");
        new FileWriter(bad).append("not a video").close();
        VideoCompressActivity compress = openVideo(bad);
        TestMedia.await(() -> text(compress, R.id.tvVideoCompressOriSize).endsWith("B"), 10000); // no metadata, a size
        View go = compress.findViewById(R.id.ivvideoCompressNext);
        // The button is disabled while the compress runs, so a second tap cannot start another
        // job.
        go.performClick();
        assertFalse(go.isEnabled());
        // On failure the button comes back on and a toast is shown. The 30-second wait covers the
        // failed encode.
        TestMedia.await(() -> go.isEnabled() && ShadowToast.getLatestToast() != null, 30000);
        assertEquals(compress.getString(R.string.toast_video_compress_def), TestMedia.toast());
        // No preview screen is started when the compress fails.
        assertNull(shadowOf(compress).getNextStartedActivity());
    }
}
