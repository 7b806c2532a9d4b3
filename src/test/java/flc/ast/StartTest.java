/*
 * Starts the app the way a launcher does, then checks the home screen's bottom bar and a tool
 * entry. launch resolves the MAIN/LAUNCHER activity from the manifest instead of naming a class,
 * so whichever activity the manifest marks is the one started. page idles the main looper so
 * pending fragment transactions commit before the container is read. Each page reports a type: 3
 * for the tool page, 1 for compress and 2 for decompress.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jieya.dongyan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import flc.ast.activity.SelectPicOrVideoActivity;
import flc.ast.fragment.CompressFragment;
import flc.ast.fragment.DeCompressFragment;
import flc.ast.fragment.FunctionFragment;

/** The start: the launcher from the manifest, its three pages and the way into the tools. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private FragmentActivity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Limiting the intent to the app's package makes the resolve return the app's own launcher
        // entry.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, main).setup().get();
        // Idles so the first page's fragment transaction has run before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment page(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // flHomeContainer holds whichever page the bar last chose.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flHomeContainer);
    }

    /** The start command: opens the tool page and writes a picture of the home screen. */
    @Test
    public void launcherShowsHomeScreen() throws Exception {
        FragmentActivity activity = launch();
        assertTrue(page(activity) instanceof FunctionFragment);
        assertEquals(3, ((FunctionFragment) page(activity)).getPageType());
        View root = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size and written as a PNG under target,
        // relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void barReachesEachPage() throws Exception {
        FragmentActivity activity = launch();
        activity.findViewById(R.id.tvHomeCompress).performClick();
        assertEquals(1, ((CompressFragment) page(activity)).getPageType());
        activity.findViewById(R.id.tvHomeDecompress).performClick();
        assertEquals(2, ((DeCompressFragment) page(activity)).getPageType());
        activity.findViewById(R.id.tvHomeFunction).performClick();
        assertTrue(page(activity) instanceof FunctionFragment);
    }

    @Test
    public void toolOpensPickerWithItsFlag() throws Exception {
        FragmentActivity activity = launch();
        activity.findViewById(R.id.ivFunctionVideoCut).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPicOrVideoActivity.class.getName(), next.getComponent().getClassName());
        // The video cut tool opens the picker with the flag "cut_video".
        assertEquals("cut_video", next.getStringExtra("flag"));
    }
}
