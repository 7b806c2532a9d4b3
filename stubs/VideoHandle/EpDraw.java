// Stand-in for the FFmpeg wrapper's (EpMedia) picture to draw over a video.
package VideoHandle;

public class EpDraw {

    private String picPath;
    private int picX;
    private int picY;
    private float picWidth;
    private float picHeight;
    private float rotate;

    /**
     * The picture is scaled to picWidth x picHeight (0 keeps its own size) and drawn with its top
     * left corner at picX, picY in video pixels. Animated pictures are not handled.
     */
    public EpDraw(String picPath, int picX, int picY, float picWidth, float picHeight, boolean isAnimation) {
        this.picPath = picPath;
        this.picX = picX;
        this.picY = picY;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
    }

    /** Rotation in degrees, clockwise. */
    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getPicX() {
        return picX;
    }

    public int getPicY() {
        return picY;
    }

    public float getPicWidth() {
        return picWidth;
    }

    public float getPicHeight() {
        return picHeight;
    }

    public float getRotate() {
        return rotate;
    }
}
