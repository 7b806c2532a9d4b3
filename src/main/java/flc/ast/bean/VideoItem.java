package flc.ast.bean;

import java.io.Serializable;

/**
 * A video: a picked item (passed in the "list" extra) or a stored record (kept with SPUtil as a
 * List<VideoItem>; type "compress" or "function").
 */
public class VideoItem implements Serializable {
    public String path;
    public String name;
    /** Length in milliseconds. */
    public Long duration;
    public String date;
    public String size;
    public String type;
    public boolean isSelVideo;
    // Written by the picker only.
    public String videoTime;
    public String videoSize;
    public String videoNote;
}
