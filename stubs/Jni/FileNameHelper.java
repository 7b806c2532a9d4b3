// Stand-in for the FFmpeg wrapper's file name helper.
package Jni;

public class FileNameHelper {

    /**
     * The name with the suffix appended, e.g. ("trip", ".mp4") gives "trip.mp4".
     */
    public static String nameWithSuffix(String name, String suffix) {
        return name + suffix;
    }
}
