// Stand-in for the maker's SDK media loader (stark.common.basic.media.MediaLoader). Instead of a
// MediaStore query it walks shared storage and keeps the files whose extension maps to one of the
// asked MIME types.
package stark.common.basic.media;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaLoader {

    /**
     * Documents of the given MIME types on shared storage, e.g. "application/zip".
     */
    public static List<MediaInfo> loadDoc(List<String> mimeTypes) {
        List<MediaInfo> result = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), mimeTypes, result);
        return result;
    }

    private static void collect(File dir, List<String> mimeTypes, List<MediaInfo> result) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, mimeTypes, result);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot < 0) {
                continue;
            }
            String mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (mime != null && mimeTypes.contains(mime)) {
                result.add(new MediaInfo(file.getPath(), name, file.length(), file.lastModified()));
            }
        }
    }
}
