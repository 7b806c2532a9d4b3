// Stand-in for the FFmpeg wrapper's native command runner: runs the ffmpeg and ffprobe
// executables bundled in the org.bytedeco ffmpeg jar instead of a JNI library.
package Jni;

import org.bytedeco.javacpp.Loader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegCmd {

    /**
     * Starts the bundled tool (org.bytedeco.ffmpeg.ffmpeg.class or ffprobe.class) with the given
     * arguments, stderr merged into stdout. The tool needs its own folder as LD_LIBRARY_PATH.
     */
    public static Process start(Class<?> tool, List<String> args) throws IOException {
        String exe = Loader.load(tool);
        List<String> cmd = new ArrayList<>();
        cmd.add(exe);
        cmd.addAll(args);
        ProcessBuilder builder = new ProcessBuilder(cmd);
        builder.environment().put("LD_LIBRARY_PATH", new File(exe).getParent());
        builder.redirectErrorStream(true);
        return builder.start();
    }

    /**
     * Runs ffprobe and returns what it printed, or null when it failed.
     */
    public static String probe(String... args) {
        try {
            Process process = start(org.bytedeco.ffmpeg.ffprobe.class, Arrays.asList(args));
            InputStream in = process.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            if (process.waitFor() != 0) {
                return null;
            }
            return out.toString("UTF-8");
        } catch (Throwable e) {
            return null;
        }
    }
}
