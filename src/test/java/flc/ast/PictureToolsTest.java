/*
 * Drives the four picture editors under Robolectric with native graphics, so bitmaps hold real
 * pixels that the assertions read back. Before each test, a 1200x800 PNG with two flat halves is
 * written to shared storage. open hands its path to an editor the way the picker does, and the
 * test then works the editor's controls. save taps the save button, waits for the new history
 * record and returns the written bitmap. Because the halves differ, each expected pixel shows
 * which part of the source survived and what the tool did to it.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.reflect.TypeToken;
import com.jieya.dongyan.R;
import com.stark.imgedit.view.CropImageView;
import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import flc.ast.activity.HistoricalRecordsActivity;
import flc.ast.activity.PicAdjustActivity;
import flc.ast.activity.PicCutActivity;
import flc.ast.activity.PicFilterActivity;
import flc.ast.activity.PicGraffitiActivity;
import flc.ast.adapter.RecordPicAdapter;
import flc.ast.bean.PicRecord;
import stark.common.basic.utils.SPUtil;

/** Crop, adjust, filter and paint, each on a 1200x800 picture (left half LC, right half RC). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToolsTest {
    /**
     * LC fills the whole bitmap first and RC is then painted over x from W/2 to W, so x below 600
     * reads LC and x from 600 reads RC.
     */
    static final int LC = 0xFF804020, RC = 0xFF204080, W = 1200, H = 800;
    String src;

    @Before
    public void picture() throws Exception {
        // Granted before any file is written or any editor reads one.
        TestMedia.grantStorage();
        // The album copy is inserted as "image/*", which a device's media provider takes and
        // Robolectric's takes only when it can map it to an extension.
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/*");
        // The picture is saved as PNG, which is lossless, so decoded pixels equal LC and RC
        // exactly; the exact assertEquals checks rely on that.
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        b.eraseColor(LC);
        Paint p = new Paint();
        p.setColor(RC);
        new Canvas(b).drawRect(W / 2f, 0, W, H, p);
        File f = TestMedia.shared("Pictures/halves.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        src = f.getPath();
    }

    /** Opens the editor as the picker's Next does: the chosen records under "list". */
    <T extends Activity> T open(Class<T> c) {
        // One selected record points at src, and the editors read the list from the "list" extra.
        PicRecord r = new PicRecord();
        r.path = src;
        r.isSelPic = true;
        ArrayList<PicRecord> list = new ArrayList<>();
        list.add(r);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("list", list);
        // setup runs create, start and resume; idling the main looper afterwards runs work those
        // steps posted.
        T a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static List<PicRecord> records() {
        // Reads back the stored PicRecord list, which is null before anything has been stored; the
        // adjust test asserts exactly that after a failed write.
        return SPUtil.getObject(RuntimeEnvironment.getApplication(), new TypeToken<List<PicRecord>>() {
        }.getType());
    }

    /** Taps save, waits for the record, checks history lists it, and returns the saved picture. */
    static Bitmap save(Activity a, int saveId) throws Exception {
        // The count before the tap marks where the new record lands, since it is read at index
        // before; records must therefore be appended at the end of the stored list.
        int before = records() == null ? 0 : records().size();
        a.findViewById(saveId).performClick();
        // Polls for up to ten seconds, because the saved record appears only after work the main
        // looper alone doesn't finish.
        TestMedia.await(() -> records() != null && records().size() > before, 10000);
        PicRecord r = records().get(before);
        assertEquals("function", r.type);
        // A fresh history screen is built so it reads the stored list anew, and its last picture
        // row must be the record just added.
        HistoricalRecordsActivity h = Robolectric.buildActivity(HistoricalRecordsActivity.class).setup().get();
        RecordPicAdapter adapter = (RecordPicAdapter) ((RecyclerView) h.findViewById(R.id.rvRecordPicList)).getAdapter();
        assertEquals(r.path, adapter.getItem(adapter.getItemCount() - 1).path);
        Bitmap b = BitmapFactory.decodeFile(r.path);
        assertTrue(r.path.contains("/appFunction/") && b != null);
        return b;
    }

    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // All events share the down time t. Ten moves step evenly from start to end: from x 0 to
        // 600 they land at 60, 120 and so on up to 600, then the up comes at the end point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int s = 1; s <= 10; s++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + s, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * s / 10, y0 + (y1 - y0) * s / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static void near(int expected, int actual) {
        // Compares the blue, green, red and alpha bytes separately, each within 2, and shows the
        // actual colour in hex on failure. For 0xFFB07252 against 0xFFB27252, only red differs, by
        // 2, so it passes.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(Integer.toHexString(actual), (expected >>> shift) & 0xFF, (actual >>> shift) & 0xFF, 2);
        }
    }

    static Rect bounds(View v) {
        // Position within the parent, used to check that an overlay sits exactly over the image
        // view.
        return new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    static void tap(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out its rows; before that,
        // findViewHolderForAdapterPosition returns null and the click would throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void cropKeepsTheFramedPart() throws Exception {
        PicCutActivity a = open(PicCutActivity.class);
        CropImageView crop = a.findViewById(R.id.cropImgView);
        // An empty crop rect means the frame isn't ready yet, so the drag waits for it.
        TestMedia.await(() -> !crop.getCropRect().isEmpty(), 10000);
        assertEquals(bounds(a.findViewById(R.id.ivTailorImage)), bounds(crop));
        // The frame starts over the whole picture, fitted to the view: drag its left edge to the middle.
        float w = crop.getWidth(), h = crop.getHeight();
        // With the left edge moved to half the view width, the frame covers the right half of the
        // picture. The output is therefore about 600x800 and all RC, checked near both corners.
        drag(crop, 0, h / 2, w / 2, h / 2);
        Bitmap out = save(a, R.id.ivPicCutImport);
        assertEquals(W / 2, out.getWidth(), 2);
        assertEquals(H, out.getHeight(), 2);
        assertEquals(RC, out.getPixel(1, 1));
        assertEquals(RC, out.getPixel(out.getWidth() - 2, out.getHeight() - 2));
    }

    /**
     * A failed write stores nothing; brightness +50; a save before any bar moved writes the picture
     * as it is; every other tap only toasts.
     */
    @Test
    public void adjustSavesTheColourMatrixResult() throws Exception {
        PicAdjustActivity a = open(PicAdjustActivity.class);
        File dir = new File(PathUtils.getInternalAppFilesPath(), "appFunction");
        // createNewFile returns true only when nothing existed at that path, so the folder has not
        // been made yet.
        assertTrue(dir.createNewFile()); // a file where the folder goes: the PNG can't be written
        a.findViewById(R.id.ivPicAdjustImport).performClick();
        // The failed save ends in the default preview toast and stores no record.
        TestMedia.await(() -> a.getString(R.string.toast_preview_def).equals(TestMedia.toast()), 10000);
        assertNull(records());
        assertTrue(dir.delete());
        Bitmap same = save(a, R.id.ivPicAdjustImport);
        assertEquals(LC, same.getPixel(0, 0));
        assertEquals(RC, same.getPixel(W - 1, 0));
        a.findViewById(R.id.ivPicAdjustImport).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one record after the second tap: with nothing changed since the last save, no new
        // file is stored.
        assertEquals(1, records().size());
        ((SeekBar) a.findViewById(R.id.sbPicAdjustLd)).setProgress(127 + 50);
        // Progress 177 is 50 above 127 on the brightness bar. Each channel of LC rises by about
        // 50: green goes from 0x40 to 0x72, blue from 0x20 to 0x52, and red reaches 0xB0 within
        // near's tolerance of 0xB2. RC rises the same way.
        Bitmap out = save(a, R.id.ivPicAdjustImport);
        near(0xFFB07252, out.getPixel(0, 0));
        near(0xFF5272B0, out.getPixel(W - 1, H - 1));
    }

    /** Invert, then grayscale: each filter starts from the picture, not from the last result. */
    @Test
    public void filterAppliesTheChosenEntry() throws Exception {
        PicFilterActivity a = open(PicFilterActivity.class);
        RecyclerView list = a.findViewById(R.id.rvPicFilterList);
        // The filter list offers thirteen entries.
        assertEquals(13, list.getAdapter().getItemCount());
        ImageView shown = a.findViewById(R.id.ivPicFilterImg);
        tap(list, 3);
        // Entry 3 inverts the picture: LC 0x804020 becomes 0x7FBFDF, each channel being 255 minus
        // its value. The await reads the shown bitmap's top-left pixel, which lies in the LC half.
        TestMedia.await(() -> pixel(shown) == 0xFF7FBFDF, 10000);
        tap(list, 1);
        // Entry 1 gives a grey with equal channels. Getting 0x4B4B4B from LC, rather than from the
        // inverted colour, shows the filter started from the original picture.
        TestMedia.await(() -> pixel(shown) == 0xFF4B4B4B, 10000);
        Bitmap out = save(a, R.id.ivPicFilterImport);
        near(0xFF4B4B4B, out.getPixel(0, 0));
        // The RC half greys to a different value, so the saved file keeps both halves apart.
        near(0xFF3E3E3E, out.getPixel(W - 1, 0));
    }

    static int pixel(ImageView v) {
        // Returns 0 for a missing or non-bitmap drawable, so await keeps polling instead of
        // failing on a cast.
        Drawable d = v.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
    }

    /** A blue stroke, half erased, and a mosaic stroke, drawn on the view and saved on the full picture. */
    @Test
    public void paintStrokesLandWhereDrawn() throws Exception {
        PicGraffitiActivity a = open(PicGraffitiActivity.class);
        View paint = a.findViewById(R.id.mosaicPaintView);
        ImageViewTouch shown = a.findViewById(R.id.ivGraffitiImage);
        TestMedia.await(() -> shown.getBitmap() != null, 10000);
        // The paint view must cover the image exactly, or strokes given in view coordinates would
        // not map onto the picture.
        assertEquals(bounds(shown), bounds(paint));
        // s scales view x to picture x; for example, a view 600 wide gives s = 2, so w*5/16 maps
        // to x 375.
        float w = paint.getWidth(), h = paint.getHeight(), s = W / w;
        // Picks the colour at position 5 of the pure colour list for the pen.
        tap(a.findViewById(R.id.rvPicGraffitiPureList), 5);
        // A pen stroke across the left half, from w/8 to 3w/8 at mid height.
        drag(paint, w / 8, h / 2, w * 3 / 8, h / 2);
        a.findViewById(R.id.ivPicGraffitiEraser).performClick();
        // The eraser covers w/8 to w/4, removing the stroke's first half. Its midpoint 3w/16 reads
        // LC again, while 5w/16, in the kept half, reads the pen colour.
        drag(paint, w / 8, h / 2, w / 4, h / 2);
        a.findViewById(R.id.ivPicGraffitiDecor).performClick();
        tap(a.findViewById(R.id.rvPicGraffitiDecorList), 0);
        // A mosaic stroke over the right half, from 5w/8 to 7w/8.
        drag(paint, w * 5 / 8, h / 2, w * 7 / 8, h / 2);
        Bitmap out = save(a, R.id.ivPicGraffitiImport);
        assertEquals(W, out.getWidth());
        assertEquals(0xFF1F6AF8, out.getPixel((int) (w * 5 / 16 * s), H / 2));
        assertEquals(LC, out.getPixel((int) (w * 3 / 16 * s), H / 2));
        // H/4 lies above the strokes, so the source shows through unchanged there.
        assertEquals(LC, out.getPixel((int) (w * 5 / 16 * s), H / 4));
        int mosaic = out.getPixel((int) (w * 3 / 4 * s), H / 2);
        // RC has more blue than red, so a red-leaning pixel on the stroke's path shows the mosaic
        // changed it, while H/4 above still reads RC.
        assertTrue(Color.red(mosaic) > Color.blue(mosaic));
        assertEquals(RC, out.getPixel((int) (w * 3 / 4 * s), H / 4));
    }
}
