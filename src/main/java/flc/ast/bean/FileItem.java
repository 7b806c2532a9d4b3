package flc.ast.bean;

import java.io.Serializable;

/**
 * One entry of an extracted folder, listed by ShowFileActivity.
 */
public class FileItem implements Serializable {
    public String name;
    public String path;
    public String date;
    /** Size text of a file. */
    public String term;
    /** Number of entries inside a folder; 0 for a file. */
    public int childCount;
    public boolean selected;
}
