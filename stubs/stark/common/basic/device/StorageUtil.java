// Stand-in for the maker's SDK storage helper (stark.common.basic.device.StorageUtil): figures of
// the shared (external) storage volume.
package stark.common.basic.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

public class StorageUtil {

    /**
     * Block figures of the shared storage volume.
     */
    public static StatFs getExternalMemory() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * The total size of the volume as text, e.g. "32 GB".
     */
    public static String getTotalMemorySize(Context context, StatFs statFs) {
        return Formatter.formatFileSize(context, statFs.getTotalBytes());
    }
}
