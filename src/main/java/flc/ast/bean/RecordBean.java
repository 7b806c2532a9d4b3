package flc.ast.bean;

import java.io.Serializable;

/**
 * One extraction: name is the folder under appDecompression, path the source archive.
 */
public class RecordBean implements Serializable {
    public String name;
    public String path;
    public String date;
    public boolean selected;
}
