// Stand-in for the maker's SDK file helper (stark.common.basic.utils.FileUtil): new file paths
// under the app's files folder (PathUtils.getInternalAppFilesPath(), the root the app's own paths
// are built on).
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class FileUtil {

    /**
     * A path for a new file in the folder dir (e.g. "/appFunction") of the app's files folder,
     * named by the current time, e.g. ".../files/appFunction/1700000000000.png". The folder is
     * created.
     */
    public static String generateFilePath(String dir, String suffix) {
        File folder = new File(PathUtils.getInternalAppFilesPath() + dir);
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + suffix);
        return file.getPath();
    }
}
