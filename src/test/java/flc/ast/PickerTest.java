/*
 * Tests the media picker screen, which is opened with a "flag" extra naming the flow. The screen
 * asks for storage permission, then scans shared storage in the background and fills a picture or
 * video grid. Picks are mirrored in a strip list. The next button either shows a toast about the
 * choice or starts the editor with the picks as a serializable "list" extra and finishes. Each
 * test lays the lists out by hand so that item views exist before they are clicked or inspected.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieya.dongyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import flc.ast.activity.PicCutActivity;
import flc.ast.activity.SelectPicOrVideoActivity;
import flc.ast.activity.VideoSplitActivity;
import flc.ast.bean.PicRecord;
import flc.ast.bean.VideoItem;

/** The picker: lists shared-storage media, picks into the strip, hands the choice to the editor. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    private static Activity launch(String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPicOrVideoActivity.class);
        return Robolectric.buildActivity(SelectPicOrVideoActivity.class, intent.putExtra("flag", flag)).setup().get();
    }

    /** Answers the permission request the screen made, as the user would. */
    private static void answer(Activity activity, boolean grant) {
        // The latest request the screen made. Its code and permissions are passed back unchanged.
        ShadowActivity.PermissionsRequest req = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[req.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // On a grant the application also gets the permissions, so later permission checks agree
        // with the answer.
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        }
        activity.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        // Idling lets the work posted after the answer run and the views update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rv(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View item(Activity a, int id, int pos) {
        // Finds the holder by adapter position after layout. A position that is not laid out has
        // no holder, and the call fails.
        return rv(a, id).findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int marker(Activity a, int id, int pos) {
        ImageView sel = item(a, id, pos).findViewById(R.id.ivSelectItemSel);
        // Reads which drawable resource the selection mark was created from, to tell the on and
        // off marks apart.
        return shadowOf(sel.getDrawable()).getCreatedFromResId();
    }

    private static List<?> strip(Activity a) {
        // The strip adapter's data. For pictures it holds the chosen paths as strings.
        return ((BaseQuickAdapter<?, ?>) rv(a, R.id.rvSelectShow).getAdapter()).getData();
    }

    private static void next(Activity a) {
        // Resetting first means any toast seen afterwards came from this tap.
        ShadowToast.reset();
        a.findViewById(R.id.ivSelectNext).performClick();
    }

    private static String toast(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }


    @Test
    public void picturesListedPickedAndHandedToEditor() throws Exception {
        File older = TestMedia.png("DCIM/a.png", 8, 8, 0xffff0000);
        File newer = TestMedia.png("Pictures/sub/b.jpg", 8, 8, 0xff00ff00);
        // These timestamps sort newer first, so it sits at grid position 0 and older at position
        // 1.
        older.setLastModified(1_000_000_000_000L);
        newer.setLastModified(1_100_000_000_000L);
        // A file in a hidden folder, a video and a text file must all be left out, leaving exactly
        // two.
        TestMedia.png(".hidden/c.png", 8, 8, 0);
        TestMedia.shared("Movies/v.mp4").createNewFile();
        TestMedia.shared("Download/n.txt").createNewFile();
        Activity a = launch("cut_picture");
        answer(a, true);
        // The scan runs off the main thread, so the test waits until both pictures are in the
        // adapter.
        TestMedia.await(() -> rv(a, R.id.rvSelectPic).getAdapter().getItemCount() == 2, 10000);
        assertEquals(toast(R.string.select_picture), ((TextView) a.findViewById(R.id.tvSelectTitle)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rvSelectPic).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.selectNoData).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.selectShowLayout).getVisibility());

        // With nothing picked, next only shows a toast; it neither starts a screen nor closes this
        // one.
        next(a);
        assertEquals(toast(R.string.toast_please_select_picture), TestMedia.toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());

        // single choice: a second pick replaces the first, in the grid and in the strip
        item(a, R.id.rvSelectPic, 1).performClick();
        assertEquals(R.drawable.iv_select_on, marker(a, R.id.rvSelectPic, 1));
        assertEquals(Arrays.asList(older.getPath()), strip(a));
        item(a, R.id.rvSelectPic, 0).performClick();
        assertEquals(R.drawable.iv_select_off, marker(a, R.id.rvSelectPic, 1));
        assertEquals(R.drawable.iv_select_on, marker(a, R.id.rvSelectPic, 0));
        assertEquals(Arrays.asList(newer.getPath()), strip(a));
        // tapping the strip entry drops the choice
        item(a, R.id.rvSelectShow, 0).performClick();
        assertTrue(strip(a).isEmpty());
        assertEquals(R.drawable.iv_select_off, marker(a, R.id.rvSelectPic, 0));
        next(a);
        assertEquals(toast(R.string.toast_please_select_picture), TestMedia.toast());

        item(a, R.id.rvSelectPic, 1).performClick();
        next(a);
        // The cut editor receives the one chosen picture.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PicCutActivity.class.getName(), started.getComponent().getClassName());
        List<PicRecord> list = (List<PicRecord>) started.getSerializableExtra("list");
        assertEquals(1, list.size());
        // The record carries the path as its icon path and the bare file name as its image name.
        assertEquals(older.getPath(), list.get(0).getIconPath());
        assertEquals("a.png", list.get(0).imageName);
        assertTrue(a.isFinishing());
    }

    @Test
    public void splitNeedsTwoVideos() throws Exception {
        File one = TestMedia.clip("Movies/one.mp4", 1);
        File two = TestMedia.clip("DCIM/two.mp4", 2);
        File three = TestMedia.clip("DCIM/three.mp4", 1);
        // Newest first gives the grid order one, two, three.
        one.setLastModified(1_300_000_000_000L);
        two.setLastModified(1_200_000_000_000L);
        three.setLastModified(1_100_000_000_000L);
        TestMedia.png("Pictures/p.png", 4, 4, 0);
        TestMedia.grantStorage();
        Activity a = launch("split_video");
        // Only the three clips are listed. The picture is skipped and the picture grid is hidden.
        TestMedia.await(() -> rv(a, R.id.rvSelectVideo).getAdapter().getItemCount() == 3, 30000);
        assertEquals(View.GONE, a.findViewById(R.id.rvSelectPic).getVisibility());
        List<VideoItem> items = (List<VideoItem>) ((BaseQuickAdapter<?, ?>) rv(a, R.id.rvSelectVideo).getAdapter()).getData();
        assertEquals(two.getPath(), items.get(1).path);
        assertEquals("two.mp4", items.get(1).name);
        // The duration is read from the clip in milliseconds, with 150 ms allowed either side.
        assertEquals(2000, items.get(1).duration, 150);
        assertEquals(1000, items.get(0).duration, 150);

        next(a);
        assertEquals(toast(R.string.toast_please_select_video), TestMedia.toast());
        item(a, R.id.rvSelectVideo, 1).performClick();
        // A single video is refused with a toast.
        next(a);
        assertEquals(toast(R.string.toast_selevt_nomore), TestMedia.toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        item(a, R.id.rvSelectVideo, 0).performClick();
        ShadowToast.reset();
        // A third pick is refused with a toast, and its mark stays off.
        item(a, R.id.rvSelectVideo, 2).performClick();
        assertEquals(toast(R.string.toast_selevt_more), TestMedia.toast());
        assertEquals(R.drawable.iv_select_off, marker(a, R.id.rvSelectVideo, 2));
        // The strip keeps pick order, two then one, rather than grid order.
        assertEquals(Arrays.asList(two.getPath(), one.getPath()), strip(a));

        next(a);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoSplitActivity.class.getName(), started.getComponent().getClassName());
        List<VideoItem> list = (List<VideoItem>) started.getSerializableExtra("list");
        // Compared as sets, so the order of the handed list is not fixed by this test.
        assertEquals(new HashSet<>(Arrays.asList(one.getPath(), two.getPath())),
                new HashSet<>(Arrays.asList(list.get(0).path, list.get(1).path)));
    }

    @Test
    public void deniedPermissionShowsNoPermissionView() throws Exception {
        TestMedia.png("DCIM/a.png", 4, 4, 0);
        Activity a = launch("compress_picture");
        // Until the permission is answered, the strip area is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.selectShowLayout).getVisibility());
        answer(a, false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.selectNoPermission).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rvSelectPic).getVisibility());
        // After a denial, nothing is loaded into the picture adapter.
        assertEquals(0, rv(a, R.id.rvSelectPic).getAdapter().getItemCount());
    }
}
