// Stand-in for the maker's SDK class holding a video's metadata, as read by MediaUtil.
package stark.common.basic.media;

public class MediaMetadataInfo {

    private long duration;
    private int width;
    private int height;
    private int bitrate;

    public MediaMetadataInfo(long duration, int width, int height, int bitrate) {
        this.duration = duration;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    /** Duration in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Overall bitrate in bits per second. */
    public int getBitrate() {
        return bitrate;
    }
}
