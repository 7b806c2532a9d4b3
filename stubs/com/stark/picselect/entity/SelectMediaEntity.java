// Stand-in for the media-picker SDK's com.stark.picselect.entity.SelectMediaEntity: one picture
// or video found on the device.
package com.stark.picselect.entity;

public class SelectMediaEntity {

    private String path;
    private String mediaName;
    private long duration;

    public SelectMediaEntity(String path, String mediaName, long duration) {
        this.path = path;
        this.mediaName = mediaName;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getMediaName() {
        return mediaName;
    }

    /** A video's length in milliseconds; 0 for a picture. */
    public long getDuration() {
        return duration;
    }
}
