// Stand-in for the maker's SDK media entry (stark.common.basic.media.MediaInfo): one file found
// by MediaLoader.
package stark.common.basic.media;

public class MediaInfo {

    private String path;
    private String name;
    private long size;
    private long dateModified;

    public MediaInfo(String path, String name, long size, long dateModified) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.dateModified = dateModified;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /**
     * Size in bytes.
     */
    public long getSize() {
        return size;
    }

    /**
     * Last modification time in epoch milliseconds.
     */
    public long getDateModified() {
        return dateModified;
    }
}
