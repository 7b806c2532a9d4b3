// Stand-in for the maker's video editing SDK: holds the editor the app uses.
package com.stark.ve;

import com.stark.ve.core.VideoEditor;
import com.stark.ve.core.epeditor.EpVideoEditor;

public class VideoEditorManager {

    public static VideoEditor editor = new EpVideoEditor();
}
