// Stand-in for the maker's video editing SDK: the listener of one edit. Its calls arrive on the
// main thread.
package com.stark.ve.core;

public interface EditorListener {

    /** The edited video was written to outputPath. */
    void onSuccess(String outputPath);

    void onFailed(String message);

    /** Progress in percent, 0 to 100. */
    void onProgress(int progress);
}
