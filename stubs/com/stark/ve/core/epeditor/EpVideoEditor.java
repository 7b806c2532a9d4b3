// Stand-in for the maker's video editing SDK: the editor built on the FFmpeg wrapper (VideoHandle).
// Each edit probes its inputs and builds an ffmpeg command line on a background thread, then runs
// it through EpEditor; the listener is called on the main thread.
package com.stark.ve.core.epeditor;

import com.stark.ve.core.EditorListener;
import com.stark.ve.core.VideoEditor;

import Jni.FFmpegCmd;
import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.MediaUtil;

public class EpVideoEditor implements VideoEditor {

    @Override
    public void compress(final String srcPath, final int width, final int height, final int bitrate,
            final EditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> args = new ArrayList<>(Arrays.asList("-i", srcPath, "-vf", "scale=" + width + ":" + height,
                        "-c:v", "libopenh264"));
                if (bitrate > 0) {
                    args.add("-b:v");
                    args.add(String.valueOf(bitrate));
                }
                args.add("-c:a");
                args.add("aac");
                execute(args, MediaUtil.getDuration(srcPath), listener);
            }
        }).start();
    }

    @Override
    public void cut(final String srcPath, final long startTime, final long endTime, final EditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> args = new ArrayList<>(Arrays.asList("-ss", seconds(startTime), "-i", srcPath,
                        "-t", seconds(endTime - startTime), "-c:v", "libopenh264", "-c:a", "aac"));
                execute(args, endTime - startTime, listener);
            }
        }).start();
    }

    @Override
    public void mergeVideos(final List<String> srcPaths, final EditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataInfo first = MediaUtil.getMediaMetadataInfo(srcPaths.get(0));
                int width = first == null ? 0 : first.getWidth();
                int height = first == null ? 0 : first.getHeight();
                List<String> args = new ArrayList<>();
                List<String> silence = new ArrayList<>();
                StringBuilder filter = new StringBuilder();
                StringBuilder concat = new StringBuilder();
                long total = 0;
                int n = srcPaths.size();
                for (int i = 0; i < n; i++) {
                    String path = srcPaths.get(i);
                    long duration = MediaUtil.getDuration(path);
                    total += duration;
                    args.add("-i");
                    args.add(path);
                    filter.append("[").append(i).append(":v]scale=").append(width).append(':').append(height)
                            .append(",setsar=1[v").append(i).append("];");
                    concat.append("[v").append(i).append(']');
                    if (hasAudio(path)) {
                        concat.append('[').append(i).append(":a]");
                    } else {
                        // A video without sound gets silence of its length, as concat needs audio
                        // from every part.
                        silence.add("-f");
                        silence.add("lavfi");
                        silence.add("-t");
                        silence.add(seconds(duration));
                        silence.add("-i");
                        silence.add("anullsrc=r=44100:cl=stereo");
                        concat.append('[').append(n + silence.size() / 6 - 1).append(":a]");
                    }
                }
                args.addAll(silence);
                filter.append(concat).append("concat=n=").append(n).append(":v=1:a=1[v][a]");
                args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[v]", "-map", "[a]",
                        "-c:v", "libopenh264", "-c:a", "aac"));
                execute(args, total, listener);
            }
        }).start();
    }

    @Override
    public void speed(final String srcPath, final float speed, final EditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String factor = String.format(Locale.US, "%.4f", speed);
                List<String> args = new ArrayList<>(Arrays.asList("-i", srcPath));
                if (hasAudio(srcPath)) {
                    // One atempo takes 0.5 to 100, so slower speeds chain several.
                    StringBuilder tempo = new StringBuilder();
                    float left = speed;
                    while (left < 0.5f) {
                        tempo.append("atempo=0.5,");
                        left /= 0.5f;
                    }
                    tempo.append("atempo=").append(String.format(Locale.US, "%.4f", left));
                    args.addAll(Arrays.asList("-filter_complex",
                            "[0:v]setpts=PTS/" + factor + "[v];[0:a]" + tempo + "[a]", "-map", "[v]", "-map", "[a]"));
                } else {
                    args.addAll(Arrays.asList("-vf", "setpts=PTS/" + factor));
                }
                args.addAll(Arrays.asList("-c:v", "libopenh264", "-c:a", "aac"));
                execute(args, (long) (MediaUtil.getDuration(srcPath) / speed), listener);
            }
        }).start();
    }

    /**
     * Appends a new output path under /appTmp and runs ffmpeg on this thread; the listener hears
     * on the main thread.
     */
    private static void execute(List<String> args, long durationMs, final EditorListener listener) {
        final String outputPath = FileUtil.generateFilePath("/appTmp", ".mp4");
        args.add(outputPath);
        EpEditor.execCmdSync(args, durationMs, new OnEditorListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess(outputPath);
            }

            @Override
            public void onFailure() {
                listener.onFailed("ffmpeg failed");
            }

            @Override
            public void onProgress(float progress) {
                listener.onProgress((int) (progress * 100));
            }
        });
    }

    private static boolean hasAudio(String path) {
        String out = FFmpegCmd.probe("-v", "error", "-select_streams", "a", "-show_entries", "stream=index",
                "-of", "csv=p=0", path);
        return out != null && !out.trim().isEmpty();
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }
}
