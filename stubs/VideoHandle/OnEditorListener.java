// Stand-in for the FFmpeg wrapper's (EpMedia) editor listener. EpEditor calls it on the main
// thread.
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /** Progress from 0 to 1. */
    void onProgress(float progress);
}
