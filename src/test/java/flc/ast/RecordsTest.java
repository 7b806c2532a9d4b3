/*
 * Exercises the compress page, the history screen, the picture viewer and the video player. Each
 * test seeds the stored record lists and files, then clicks through the screens. Records are
 * written with SPUtil under one TypeToken per list, and files live under the app's files folder in
 * appCompress or appFunction. After each action the test checks the files on disk, the stored
 * lists and the shown rows together. layout gives the window a fixed large size so the
 * RecyclerViews bind the rows that row looks up.
 */
package flc.ast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.*;

import flc.ast.activity.*;
import flc.ast.bean.*;
import stark.common.basic.utils.SPUtil;

/** Compress page, history, picture viewer and player, run through their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordsTest {
    /**
     * One type per stored list: SPUtil stores and parses each list by its type, which keeps
     * pictures and videos apart.
     */
    private static final Type PICS = new TypeToken<List<PicRecord>>() {}.getType();
    private static final Type VIDEOS = new TypeToken<List<VideoItem>>() {}.getType();

    /** A file in the app's folder dir, where the save screens write (PathUtils.getInternalAppFilesPath()). */
    private static File file(String dir, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir() + dir, name);
        f.getParentFile().mkdirs();
        // The file holds its own name as bytes, so a later check can tell whether it was
        // overwritten.
        Files.write(f.toPath(), name.getBytes());
        return f;
    }

    private static PicRecord pic(File f, String type) {
        PicRecord r = new PicRecord();
        r.path = f.getPath();
        r.name = f.getName();
        r.date = r.size = "1";
        r.type = type;
        return r;
    }

    private static VideoItem video(File f, String type) {
        VideoItem v = new VideoItem();
        v.path = f.getPath();
        v.name = f.getName();
        v.duration = 3000L;
        v.date = v.size = "1";
        v.type = type;
        return v;
    }

    private static void store(Type type, Object... records) {
        // Replaces the whole stored list for the type with exactly the given records.
        SPUtil.putObject(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(records)), type);
    }

    private static <T> List<T> stored(Type type) {
        return SPUtil.getObject(RuntimeEnvironment.getApplication(), type);
    }

    private static void layout(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // An exact 4000x4000 measure gives the RecyclerViews room to bind every seeded row before
        // a test looks one up.
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        root.measure(spec, spec);
        root.layout(0, 0, 4000, 4000);
        // A zero timeout still idles the main looper once before the always-true condition
        // returns, running work posted during layout.
        TestMedia.await(() -> true, 0);
    }

    private static View row(Activity a, int listId, int pos) throws Exception {
        layout(a);
        // Laid out first, because the holder is null for a row that has not been bound.
        return ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int vis(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static void sheet(int id) {
        // Clicks an option in the most recently shown dialog, which is the record sheet right
        // after an edit tap.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void rename(String name) {
        // Choosing rename opens a second dialog. It is fetched after the click as the latest one,
        // then the name is typed and confirmed.
        sheet(R.id.tvDecompressRecordDialogRename);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etDialogRenameText)).setText(name);
        d.findViewById(R.id.tvDialogRenameRight).performClick();
    }


    private static Activity started(Activity from, Class<? extends Activity> cls) {
        // The started intent is checked for its target and then used to build that activity, so
        // the new screen gets the same extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private FragmentActivity compressPage() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The compress tab is chosen from the home bar, then layout binds its lists.
        home.findViewById(R.id.tvHomeCompress).performClick();
        layout(home);
        return home;
    }

    @Test
    public void compressPageListsOpensAndShowsStorage() throws Exception {
        // Registers 1000 blocks with 250 available, so 750 are in use and the memory bar shows 75.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 250);
        File pf = file("/appCompress", "p.png");
        // Replaces the text file with a real 40x30 PNG so the viewer has a picture to decode.
        assertTrue(TestMedia.png("x.png", 40, 30, 0xFF00FF00).renameTo(pf));
        File v = file("/appCompress", "v.mp4");
        // One compress and one function picture are stored. Only the compress one is listed, and
        // the header counts it together with the compress video as 2.
        store(PICS, pic(pf, "compress"), pic(file("/appFunction", "f.png"), "function"));
        VideoItem hour = video(v, "compress");
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, which the row shows as "1:02:05".
        hour.duration = 3725000L;
        store(VIDEOS, hour);
        FragmentActivity home = compressPage();
        assertEquals("历史记录 (2)", text(home, R.id.tvCompressRecord));
        assertEquals(View.GONE, vis(home, R.id.ivCompressNoData));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvCompressPic)).getAdapter().getItemCount());
        assertEquals(75, ((SeekBar) home.findViewById(R.id.pbCompressMemory)).getProgress());
        assertTrue(text(home, R.id.tvCompressMemory).matches("已用.+/共.+"));

        row(home, R.id.rvCompressPic, 0).performClick();
        Activity viewer = started(home, ShowPicActivity.class);
        layout(viewer);
        TestMedia.await(() -> ((ImageView) viewer.findViewById(R.id.ivShowPicImg)).getDrawable() != null, 10000);
        viewer.findViewById(R.id.ivShowPicBack).performClick();
        assertTrue(viewer.isFinishing());

        View vrow = row(home, R.id.rvCompressVideo, 0);
        assertEquals("1:02:05", text(vrow, R.id.tvRecordVideoItemLength));
        vrow.performClick();
        Activity player = started(home, VideoPlayActivity.class);
        StandardGSYVideoPlayer vp = player.findViewById(R.id.videoPlayer);
        // The player's first child is a platform VideoView, whose shadow records the path it was
        // given.
        assertEquals(v.getPath(), shadowOf((VideoView) vp.getChildAt(0)).getVideoPath());
        assertEquals(View.VISIBLE, vp.getTitleTextView().getVisibility());
        // A playback error shows exactly one toast.
        shadowOf((VideoView) vp.getChildAt(0)).getOnErrorListener().onError(null, 1, 0);
        assertEquals(1, ShadowToast.shownToastCount());
        vp.getFullscreenButton().performClick();
        // Fullscreen asks for landscape orientation; back then finishes the player.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        vp.getBackButton().performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void compressSheetSavesRenamesAndDeletes() throws Exception {
        File a = file("/appCompress", "a.png");
        File b = file("/appCompress", "b.png");
        File v = file("/appCompress", "v.mp4");
        store(PICS, pic(a, "compress"), pic(b, "compress"));
        store(VIDEOS, video(v, "compress"));
        FragmentActivity home = compressPage();
        // the edit icon opens the sheet, with no tap on its row before
        row(home, R.id.rvCompressPic, 0).findViewById(R.id.ivRecordItemEdit).performClick();
        // No activity starts, so the edit tap did not also open the row.
        assertNull(shadowOf(home).getNextStartedActivity());
        // Save copies the file into the public Pictures folder under its own name and toasts when
        // done; the copy finishes asynchronously, hence the wait.
        sheet(R.id.tvDecompressRecordDialogDown);
        File pub = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.png");
        TestMedia.await(() -> ShadowToast.shownToastCount() > 0, 10000);
        assertTrue(pub.exists());
        assertEquals("已保存", TestMedia.toast());

        row(home, R.id.rvCompressPic, 0).findViewById(R.id.ivRecordItemEdit).performClick();
        // An empty name is refused with a toast, and the dialog stays open for another try.
        rename("");
        assertEquals("请输入名称", TestMedia.toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogRenameCancel).performClick();

        row(home, R.id.rvCompressPic, 0).findViewById(R.id.ivRecordItemEdit).performClick();
        rename("trip");
        // The new name keeps the file's extension: "trip" becomes trip.png in the same folder, and
        // the record's name and path follow it.
        File moved = new File(a.getParentFile(), "trip.png");
        assertTrue(moved.exists() && !a.exists());
        List<PicRecord> pics = stored(PICS);
        assertEquals("trip.png", pics.get(0).name);
        // Canonical paths are compared, so differences in how the stored path is written don't
        // matter.
        assertEquals(moved.getCanonicalPath(), new File(pics.get(0).path).getCanonicalPath());
        assertEquals("trip.png", text(row(home, R.id.rvCompressPic, 0), R.id.tvRecordItemTitle));
        row(home, R.id.rvCompressPic, 0).findViewById(R.id.ivRecordItemEdit).performClick();
        rename("b"); // taken: file and record stay
        assertTrue(moved.exists() && b.exists());
        assertEquals("trip.png", RecordsTest.<PicRecord>stored(PICS).get(0).name);

        row(home, R.id.rvCompressVideo, 0).findViewById(R.id.ivRecordVideoItemEdit).performClick();
        sheet(R.id.tvDecompressRecordDialogDelete);
        // Deleting the video removes both its file and its record. The header then reads 2 for the
        // two remaining pictures, down from 3.
        assertFalse(v.exists());
        assertTrue(((List<?>) stored(VIDEOS)).isEmpty());
        assertEquals("历史记录 (2)", text(home, R.id.tvCompressRecord));
        assertEquals(2, ((List<?>) stored(PICS)).size());
    }

    @Test
    public void historyTabsAndSheet() throws Exception {
        File p = file("/appFunction", "p.png");
        File v = file("/appFunction", "v.mp4");
        store(PICS, pic(p, "function"), pic(file("/appCompress", "c.png"), "compress"));
        store(VIDEOS, video(v, "function"));
        // History is opened from the home screen's record icon, so the intent the app itself
        // builds is used.
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        layout(home);
        home.findViewById(R.id.ivFunctionRecord).performClick();
        Activity h = started(home, HistoricalRecordsActivity.class);
        layout(h);
        // Only the function picture is listed; the compress one is left out.
        assertEquals(1, ((RecyclerView) h.findViewById(R.id.rvRecordPicList)).getAdapter().getItemCount());
        assertEquals("p.png", text(row(h, R.id.rvRecordPicList, 0), R.id.tvRecordItemTitle));

        // The second tab hides the picture list and shows the video list and its tab marker.
        h.findViewById(R.id.tvRecordText2).performClick();
        assertEquals(View.GONE, vis(h, R.id.rvRecordPicList));
        assertEquals(View.VISIBLE, vis(h, R.id.rvRecordVideoList));
        assertEquals(View.VISIBLE, vis(h, R.id.tvRecordBg2));
        // In history, a tap on the row itself opens the sheet.
        row(h, R.id.rvRecordVideoList, 0).performClick();
        sheet(R.id.tvDecompressRecordDialogDown);
        // Videos are saved to the public Movies folder.
        File pub = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "v.mp4");
        TestMedia.await(() -> ShadowToast.shownToastCount() > 0, 10000);
        assertTrue(pub.exists());
        // taken.mp4 already exists in the same folder, so renaming to "taken" can't succeed.
        File taken = file("/appFunction", "taken.mp4");
        row(h, R.id.rvRecordVideoList, 0).performClick();
        rename("taken"); // the file can't take that name, so the record keeps its own
        assertEquals(v.getPath(), RecordsTest.<VideoItem>stored(VIDEOS).get(0).path);
        // The existing file still holds its own name, so it was not overwritten.
        assertEquals("taken.mp4", new String(Files.readAllBytes(taken.toPath())));
        row(h, R.id.rvRecordVideoList, 0).performClick();
        rename("clip");
        File moved = new File(v.getParentFile(), "clip.mp4");
        assertTrue(moved.exists() && !v.exists());
        assertEquals("clip.mp4", RecordsTest.<VideoItem>stored(VIDEOS).get(0).name);
        assertEquals("clip.mp4", text(row(h, R.id.rvRecordVideoList, 0), R.id.tvRecordVideoItemTitle));
        row(h, R.id.rvRecordVideoList, 0).performClick();
        sheet(R.id.tvDecompressRecordDialogDelete);
        assertFalse(moved.exists());
        // With the only video deleted, the empty-state image shows.
        assertEquals(View.VISIBLE, vis(h, R.id.ivRecordNoData));

        h.findViewById(R.id.tvRecordText1).performClick();
        assertEquals(View.VISIBLE, vis(h, R.id.rvRecordPicList));
        // Back on the first tab, the empty image hides because a picture remains.
        assertEquals(View.GONE, vis(h, R.id.ivRecordNoData));
        row(h, R.id.rvRecordPicList, 0).performClick();
        sheet(R.id.tvDecompressRecordDialogDelete);
        // Deleting removes the file and only the chosen record; the compress record stays in the
        // stored list.
        assertFalse(p.exists());
        List<PicRecord> left = stored(PICS);
        assertEquals(1, left.size());
        assertEquals("compress", left.get(0).type);
    }
}
