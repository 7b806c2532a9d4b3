// Stand-in for the maker's SDK media helper: reads a video's duration, size and bitrate with the
// bundled ffprobe.
package stark.common.basic.utils;

import Jni.FFmpegCmd;
import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {

    /**
     * Duration in milliseconds, 0 when the file cannot be read.
     */
    public static long getDuration(String path) {
        MediaMetadataInfo info = getMediaMetadataInfo(path);
        return info == null ? 0 : info.getDuration();
    }

    /**
     * Duration (ms), width and height of the first video stream, and the overall bitrate (bit/s);
     * null when ffprobe cannot read the file.
     */
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        String out = FFmpegCmd.probe("-v", "error", "-select_streams", "v:0",
                "-show_entries", "format=duration,bit_rate:stream=width,height",
                "-of", "default=noprint_wrappers=1", path);
        if (out == null) {
            return null;
        }
        long duration = 0;
        int width = 0;
        int height = 0;
        int bitrate = 0;
        for (String line : out.split("\n")) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length != 2 || kv[1].equals("N/A")) {
                continue;
            }
            switch (kv[0]) {
                case "duration":
                    duration = (long) (Double.parseDouble(kv[1]) * 1000);
                    break;
                case "width":
                    width = Integer.parseInt(kv[1]);
                    break;
                case "height":
                    height = Integer.parseInt(kv[1]);
                    break;
                case "bit_rate":
                    bitrate = Integer.parseInt(kv[1]);
                    break;
            }
        }
        return new MediaMetadataInfo(duration, width, height, bitrate);
    }
}
