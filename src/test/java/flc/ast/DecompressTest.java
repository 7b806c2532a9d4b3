/*
 * Exercises the home screen's decompress tab and the file browser it opens, using zip archives
 * written into the shared Download folder. Archives appear as rows of one list. Tapping a row
 * opens a name dialog, and extraction then writes into appDecompression under that name and adds a
 * record to a second list. Record rows open the browser, and each row's edit icon opens a sheet to
 * download, rename or delete the extracted folder. Dialogs are driven through
 * ShadowDialog.getLatestDialog, and lists are laid out by hand before their rows are searched for
 * text.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.jieya.dongyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import flc.ast.activity.ShowFileActivity;
import flc.ast.activity.ShowPicActivity;
import flc.ast.activity.VideoPlayActivity;

/** The decompress page: archives, extraction, records and the file browser. */
@RunWith(RobolectricTestRunner.class)
public class DecompressTest {

    /**
     * Ids of the archive list, the record list and the browser list, kept short because row()
     * takes one on every call.
     */
    private static final int Z = R.id.rvDecompressList, REC = R.id.rvDecompressRecord, F = R.id.rvShowFile;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Root of all extracted folders. The trailing slash lets tests append a folder name directly.
     */
    private final String out = app.getFilesDir() + "/appDecompression/";

    /**
     * Each entry's bytes are its own name, so every extracted file is non-empty. Names are written
     * exactly as given, including ones that climb out with "..".
     */
    private static void zip(String name, String... entries) throws Exception {
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(TestMedia.shared("Download/" + name)))) {
            for (String e : entries) {
                z.putNextEntry(new ZipEntry(e));
                z.write(e.getBytes());
            }
        }
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static Intent next(Activity a, Class<?> screen) {
        // Takes the next started intent off the queue and fails if another screen was opened or
        // none was.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static HomeActivity page() {
        // Builds a new home screen, switches to the decompress tab and idles the looper so the
        // tab's views are ready.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home, R.id.tvHomeDecompress);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The laid-out row that shows the text, or null. */
    private static View row(Activity a, int list, String text) {
        RecyclerView rv = a.findViewById(list);
        // A 3000-pixel-high layout gives room for every row these tests create. Without layout
        // there are no children to search.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(3000, EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // TextView matching is a case-insensitive substring test, so "docs" would also match
            // "docs2". The first matching child in order wins.
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rv.getChildAt(i);
        }
        return null;
    }

    private static void click(int id) { // in the latest dialog
        // Idling after the click runs whatever the handler posted, such as a dismissal or a list
        // refresh.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(int field, String text, int ok) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(field)).setText(text);
        click(ok);
    }


    /**
     * Waits for the archive scan to list the row, then fills in and confirms the name dialog.
     */
    private static void extract(HomeActivity home, String archive, String name) throws Exception {
        TestMedia.await(() -> row(home, Z, archive) != null, 5000);
        row(home, Z, archive).performClick();
        // Cleared first so that the wait below ends only on the toast this extraction raises.
        ShadowToast.reset();
        type(R.id.etDecompressText, name, R.id.tvDecompressDialogRight);
        TestMedia.await(() -> TestMedia.toast() != null, 5000);
    }

    @Test
    public void extractsListedArchiveAndTellsRepeat() throws Exception {
        zip("a.zip", "one.txt", "sub/two.txt");
        HomeActivity home = page();
        extract(home, "a.zip", ""); // refused, the dialog stays
        assertEquals(home.getString(R.string.toast_edt_text), TestMedia.toast());
        // The dialog stays open after the refusal, so a name can still be typed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        extract(home, "a.zip", "docs");
        assertEquals(home.getString(R.string.toast_decompress_suc2), TestMedia.toast());
        // Extraction keeps the entries' folders, so sub/two.txt lands in a subfolder.
        assertTrue(new File(out + "docs/one.txt").isFile() && new File(out + "docs/sub/two.txt").isFile());

        // A new page still knows the archive and keeps both records.
        HomeActivity again = page();
        // A second extraction of the same archive gives a different toast, which tells the user it
        // was extracted before.
        extract(again, "a.zip", "docs2");
        assertEquals(home.getString(R.string.toast_decompress_suc1), TestMedia.toast());
        tap(again, R.id.tvDecompressRecord);
        // Both names, docs and docs2, are kept as separate records.
        assertEquals(2, ((RecyclerView) again.findViewById(REC)).getAdapter().getItemCount());
    }

    @Test
    public void deniedStorageAskedThenEscapingEntryWritesNothing() throws Exception {
        zip("evil.zip", "ok.txt", "../x");
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        String op = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE;
        // With the all-files access operation set to errored, the tab shows its permission banner.
        shadowOf(ops).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        HomeActivity home = page();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llDecompressPermission).getVisibility());
        tap(home, R.id.tvDecompressFilter);
        // The filter tap asks for all-files access through the settings screen, started for a
        // result.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        shadowOf(ops).setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The grant is switched on before the result comes back, so the page's recheck hides the
        // banner.
        shadowOf(home).receiveResult(ask, 0, null);
        extract(home, "evil.zip", "e");
        assertEquals(View.GONE, home.findViewById(R.id.llDecompressPermission).getVisibility());
        // The failure toast names the entry whose path leaves the target folder.
        assertTrue(TestMedia.toast().contains("../x"));
        // and the extraction's worker has ended
        TestMedia.await(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(s -> Arrays.toString(s).contains("DeCompressFragment")), 5000);
        // Nothing is written at all: neither the target folder with ok.txt nor the escaped file
        // beside it.
        assertFalse(new File(out + "e").exists() || new File(out + "x").exists());
    }

    @Test
    public void recordSheetDownloadsRenamesDeletes() throws Exception {
        zip("a.zip", "one.txt");
        HomeActivity home = page();
        extract(home, "a.zip", "docs");
        extract(home, "a.zip", "keep");
        tap(home, R.id.tvDecompressRecord);
        row(home, REC, "keep").findViewById(R.id.ivDecompressItemEdit).performClick(); // no row tap before
        // The edit icon opens only the sheet and does not start the browser.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(R.id.tvDecompressRecordDialogCancel);
        // This row view of docs is kept, and its edit icon is used for the rest of the test.
        View rec = row(home, REC, "docs");
        rec.performClick();
        assertEquals("docs", next(home, ShowFileActivity.class).getStringExtra("title"));
        row(home, REC, "keep").performClick(); // docs' icon still acts on docs
        assertEquals("keep", next(home, ShowFileActivity.class).getStringExtra("title"));

        rec.findViewById(R.id.ivDecompressItemEdit).performClick();
        click(R.id.tvDecompressRecordDialogDown);
        // Download copies the extracted folder into appDown under the same name. It runs in the
        // background, hence the wait.
        TestMedia.await(new File(app.getFilesDir(), "appDown/docs/one.txt")::isFile, 5000);

        rec.findViewById(R.id.ivDecompressItemEdit).performClick();
        click(R.id.tvDecompressRecordDialogRename);
        type(R.id.etDialogRenameText, "keep", R.id.tvDialogRenameRight); // taken: nothing changes
        assertTrue(new File(out + "docs/one.txt").isFile());
        // The record still shows the old name.
        assertTrue(row(home, REC, "docs") != null);
        rec.findViewById(R.id.ivDecompressItemEdit).performClick();
        click(R.id.tvDecompressRecordDialogRename);
        type(R.id.etDialogRenameText, "renamed", R.id.tvDialogRenameRight);
        // Rename moves the folder on disk, not only the record title.
        assertTrue(new File(out + "renamed/one.txt").isFile());
        // Looked up again because the row now shows the new name.
        rec = row(home, REC, "renamed");
        rec.performClick();
        assertEquals("renamed", next(home, ShowFileActivity.class).getStringExtra("title"));

        rec.findViewById(R.id.ivDecompressItemEdit).performClick();
        click(R.id.tvDecompressRecordDialogDelete);
        // Delete removes this folder and leaves the other record's folder untouched.
        assertFalse(new File(out + "renamed").exists());
        assertTrue(new File(out + "keep/one.txt").isFile());
        // Reopening the records tab reloads the list, which no longer holds the deleted record.
        tap(home, R.id.tvDecompressRecord);
        assertNull(row(home, REC, "renamed"));
    }

    @Test
    public void browserOpensClimbsSelectsRenamesDeletes() throws Exception {
        // Builds a folder b in the extraction root with a picture, a video and two nested text
        // files, each holding its own relative path.
        for (String f : new String[]{"b/pic.png", "b/clip.mp4", "b/sub/deep/x.txt", "b/sub/y.txt"}) {
            new File(out + f).getParentFile().mkdirs();
            Files.write(new File(out + f).toPath(), f.getBytes());
        }
        Utils.init(app); // not the last test's app
        // The title selects which folder under the extraction root the browser shows.
        ShowFileActivity show = Robolectric.buildActivity(ShowFileActivity.class,
                new Intent(app, ShowFileActivity.class).putExtra("title", "b")).setup().get();
        View sub = row(show, F, "sub");
        // A folder row counts its direct entries, so deep and y.txt make 2.
        assertEquals("2项", ((TextView) sub.findViewById(R.id.tvShowFileItemTerm)).getText().toString());
        row(show, F, "pic.png").performClick();
        assertEquals(out + "b/pic.png", next(show, ShowPicActivity.class).getStringExtra("path")); // the viewer
        row(show, F, "clip.mp4").performClick();
        // A video opens the player. The intent is taken only to check the screen.
        next(show, VideoPlayActivity.class);

        // Tapping a folder descends into it. Back then climbs one level instead of closing the
        // screen.
        sub.performClick();
        assertTrue(row(show, F, "y.txt") != null);
        tap(show, R.id.ivShowFileBack);
        assertTrue(row(show, F, "pic.png") != null && !show.isFinishing());

        // All, none, then one
        row(show, F, "pic.png").performLongClick();
        TextView all = show.findViewById(R.id.tvDeCompressAllSel);
        all.performClick();
        // With every item chosen, rename is disabled.
        assertFalse(show.findViewById(R.id.tvDeCompressReName).isEnabled());
        all.performClick();
        row(show, F, "pic.png").performClick();
        tap(show, R.id.tvDeCompressReName);
        type(R.id.etDialogRenameText, "new", R.id.tvDialogRenameRight);
        // Rename keeps the extension, so the typed "new" gives new.png.
        assertTrue(new File(out + "b/new.png").isFile());
        row(show, F, "new.png").performClick();
        // The list shows the new name, and tapping it opens the renamed file.
        assertEquals(out + "b/new.png", next(show, ShowPicActivity.class).getStringExtra("path"));
        row(show, F, "new.png").performLongClick(); // the renamed item is no longer chosen
        tap(show, R.id.tvDeCompressDelete);
        // Delete with nothing chosen removes nothing.
        assertTrue(new File(out + "b/new.png").isFile());
        tap(show, R.id.tvDeCompressCancel);

        row(show, F, "clip.mp4").performLongClick();
        // After the long press, a tap is still needed to choose the row.
        row(show, F, "clip.mp4").performClick();
        tap(show, R.id.tvDeCompressDelete);
        assertFalse(new File(out + "b/clip.mp4").exists());
        assertNull(row(show, F, "clip.mp4"));
        tap(show, R.id.ivShowFileBack);
        // At the folder it was opened on, back closes the screen.
        assertTrue(show.isFinishing());
    }
}
