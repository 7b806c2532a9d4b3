// Stand-in for the bottom track view library's modes: only those the app sets.
package com.banshengyanyu.bottomtrackviewlib;

public class TrackModel {

    /** How the clip range is shown: OPERATION lets the user move it. */
    public enum ClipVideoMode {
        OPERATION
    }

    /** What the sliders pick: CLIP is one start and end range. */
    public enum ClipMode {
        CLIP
    }
}
