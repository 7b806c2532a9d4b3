package flc.ast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import Jni.FFmpegCmd;

/** Files on shared storage for the screens to find, made by the tests, and waiting on work. */
public final class TestMedia {

    private TestMedia() {
    }

    public static File shared(String relPath) {
        File file = new File(Environment.getExternalStorageDirectory(), relPath);
        file.getParentFile().mkdirs();
        return file;
    }

    /** A PNG of one colour; with native graphics its pixels are real. */
    public static File png(String relPath, int width, int height, int color) throws Exception {
        File file = shared(relPath);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A 320x240 test clip with sound, made by the same FFmpeg the app hands its work to. */
    public static File clip(String relPath, int seconds) throws Exception {
        File file = shared(relPath);
        Process process = FFmpegCmd.start(org.bytedeco.ffmpeg.ffmpeg.class, Arrays.asList("-hide_banner",
                "-nostdin", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=30:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "libopenh264", "-c:a", "aac",
                "-shortest", file.getAbsolutePath()));
        process.getInputStream().skip(Long.MAX_VALUE);
        assertTrue(process.waitFor() == 0 && file.length() > 0);
        return file;
    }

    /** Seconds of a media file, read by ffprobe. */
    public static double duration(String path) {
        return Double.parseDouble(FFmpegCmd.probe("-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", path).trim());
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** The latest toast's text; utilcodex's ToastUtils writes it into the toast's own view. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void await(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
