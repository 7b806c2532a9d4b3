// Stand-in for the FFmpeg wrapper's (EpMedia) editor: builds ffmpeg command lines and runs the
// ffmpeg executable bundled in the org.bytedeco ffmpeg jar on a background thread. Progress comes
// from ffmpeg's "time=" reports against the output duration; every callback arrives on the main
// thread.
package VideoHandle;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import Jni.FFmpegCmd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * exec lists the video as input 0 and each picture as input i+1, scales it (rotating it on a
 * transparent canvas when the angle is not 0) and overlays it on the result before, so two
 * pictures chain [0:v] to [v1] to [v2], and the last label is mapped; with no pictures 0:v is
 * mapped. A ffprobe duration that cannot be read gives 0, which turns progress off. execCmdSync
 * adds -hide_banner -nostdin -y and makes the output's folder. It splits the output on CR or LF to
 * read the time= reports, capping progress at 1, logs a trimmed log on failure, and posts exactly
 * one onSuccess or onFailure.
 */
public class EpEditor {

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static class OutputOption {
        String outPath;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    /**
     * Re-encodes the video with each EpDraw picture scaled, rotated and laid over it; the audio is
     * kept when there is one. Runs on a background thread.
     */
    public static void exec(final EpVideo epVideo, final OutputOption outputOption, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> args = new ArrayList<>();
                args.add("-i");
                args.add(epVideo.getVideoPath());
                StringBuilder filter = new StringBuilder();
                String last = "[0:v]";
                List<EpDraw> draws = epVideo.getDraws();
                for (int i = 0; i < draws.size(); i++) {
                    EpDraw draw = draws.get(i);
                    args.add("-i");
                    args.add(draw.getPicPath());
                    if (i > 0) {
                        filter.append(';');
                    }
                    filter.append('[').append(i + 1).append(":v]scale=").append((int) draw.getPicWidth())
                            .append(':').append((int) draw.getPicHeight());
                    if (draw.getRotate() != 0) {
                        String angle = String.format(Locale.US, "%.6f", draw.getRotate() * Math.PI / 180);
                        filter.append(",format=rgba,rotate=").append(angle).append(":c=none:ow=rotw(")
                                .append(angle).append("):oh=roth(").append(angle).append(')');
                    }
                    filter.append("[o").append(i + 1).append("];").append(last).append("[o").append(i + 1)
                            .append("]overlay=").append(draw.getPicX()).append(':').append(draw.getPicY())
                            .append("[v").append(i + 1).append(']');
                    last = "[v" + (i + 1) + "]";
                }
                if (filter.length() > 0) {
                    args.add("-filter_complex");
                    args.add(filter.toString());
                    args.add("-map");
                    args.add(last);
                } else {
                    args.add("-map");
                    args.add("0:v");
                }
                args.add("-map");
                args.add("0:a?");
                args.add("-c:v");
                args.add("libopenh264");
                args.add("-c:a");
                args.add("aac");
                args.add(outputOption.outPath);
                execCmdSync(args, probeDuration(epVideo.getVideoPath()), listener);
            }
        }).start();
    }

    /**
     * Runs ffmpeg with the given arguments (the output path last) on the calling thread and posts
     * the listener's calls to the main thread. durationMs is the expected output duration, for
     * progress.
     */
    public static void execCmdSync(List<String> args, long durationMs, final OnEditorListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        boolean ok = false;
        StringBuilder log = new StringBuilder();
        try {
            List<String> cmd = new ArrayList<>();
            cmd.add("-hide_banner");
            cmd.add("-nostdin");
            cmd.add("-y");
            cmd.addAll(args);
            File parent = new File(args.get(args.size() - 1)).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Process process = FFmpegCmd.start(org.bytedeco.ffmpeg.ffmpeg.class, cmd);
            InputStream in = new BufferedInputStream(process.getInputStream());
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                if (m.find() && durationMs > 0) {
                    double seconds = Integer.parseInt(m.group(1)) * 3600
                            + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
                    final float progress = (float) Math.min(1, seconds * 1000 / durationMs);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(progress);
                        }
                    });
                }
                log.append(line).append('\n');
                if (log.length() > 4000) {
                    log.delete(0, log.length() - 2000);
                }
                line.setLength(0);
            }
            ok = process.waitFor() == 0;
        } catch (Throwable e) {
            log.append(e);
        }
        if (!ok) {
            Log.e("EpEditor", "ffmpeg failed: " + args + "\n" + log);
        }
        final boolean success = ok;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }

    private static long probeDuration(String path) {
        String out = FFmpegCmd.probe("-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path);
        try {
            return (long) (Double.parseDouble(out.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
