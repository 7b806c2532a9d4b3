// Stand-in for the maker's video editing SDK: the edits a video editor offers. Each runs on a
// background thread and writes a new file under /appTmp, reported through the listener.
package com.stark.ve.core;

import java.util.List;

public interface VideoEditor {

    /** Scales the video to width x height (0 keeps that side) at bitrate bit/s (0 leaves it to the encoder). */
    void compress(String srcPath, int width, int height, int bitrate, EditorListener listener);

    /** Keeps the part from startTime to endTime, both in milliseconds. */
    void cut(String srcPath, long startTime, long endTime, EditorListener listener);

    /** Joins the videos in order, each scaled to the first one's size. */
    void mergeVideos(List<String> srcPaths, EditorListener listener);

    /** Plays the video speed times as fast (0.5 is half speed, 2 double), sound included. */
    void speed(String srcPath, float speed, EditorListener listener);
}
