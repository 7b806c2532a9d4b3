// Stand-in for the FFmpeg wrapper's (EpMedia) video to edit: a source file and the pictures to
// draw over it.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {

    private String videoPath;
    private List<EpDraw> draws = new ArrayList<>();

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public List<EpDraw> getDraws() {
        return draws;
    }
}
