package flc.ast.bean;

import java.io.Serializable;

/**
 * A picture: a picked item (passed in the "list" extra) or a stored record (kept with SPUtil as a
 * List<PicRecord>; type "compress" or "function").
 */
public class PicRecord implements Serializable {
    public String path;
    public String name;
    public String date;
    public String size;
    public String type;
    public boolean isSelPic;
    // Written by the picker only.
    public String imageName;
    public String imageTime;
    public String imageSize;
    public String imageNote;

    public String getIconPath() {
        return path;
    }

    public void setIconPath(String iconPath) {
        this.path = iconPath;
    }

    public void setFilename(String filename) {
        this.name = filename;
    }

    public void setCreatetime(String createtime) {
        this.date = createtime;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setIscollect(boolean iscollect) {
        this.isSelPic = iscollect;
    }
}
