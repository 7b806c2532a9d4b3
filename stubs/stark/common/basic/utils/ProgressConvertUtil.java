// Stand-in for the maker's SDK slider helper (stark.common.basic.utils.ProgressConvertUtil).
package stark.common.basic.utils;

public class ProgressConvertUtil {

    /**
     * Maps a progress of 0..maxProgress linearly onto min..max, e.g. 45 of 90 onto 0.1..1 gives
     * 0.55.
     */
    public static float progress2value(int progress, float min, float max, int maxProgress) {
        return min + (max - min) * progress / maxProgress;
    }
}
