// Stand-in for the maker's SDK "private to public" file helper (stark.common.basic.utils.FileP2pUtil):
// copies an app-private file into the shared Pictures or Movies folder, has it scanned into the
// gallery, and returns the copy's Uri.
package stark.common.basic.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class FileP2pUtil {

    public static Uri copyPrivateImgToPublic(Context context, String path) {
        return copyToPublic(context, path, Environment.DIRECTORY_PICTURES);
    }

    public static Uri copyPrivateVideoToPublic(Context context, String path) {
        return copyToPublic(context, path, Environment.DIRECTORY_MOVIES);
    }

    /**
     * The copy keeps the file's name; null when the copy fails.
     */
    private static Uri copyToPublic(Context context, String path, String type) {
        File src = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        File dest = new File(dir, src.getName());
        if (!FileUtils.copy(path, dest.getPath())) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null, null);
        return Uri.fromFile(dest);
    }
}
