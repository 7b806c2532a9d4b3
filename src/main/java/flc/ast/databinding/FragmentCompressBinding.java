/*
 * Stores the compress page's ten views in final fields so screen code reaches them directly.
 * FragmentCompressBindingImpl looks each view up once by id and passes it here. Most field names
 * differ from their ids, so the id noted on each field matters when editing the layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.StkProgressBar;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the compress page: the two tools, storage bar and the record lists.
 */
public abstract class FragmentCompressBinding extends ViewDataBinding {
    /**
     * From the view with id container.
     */
    @NonNull
    public final StkRelativeLayout containerLayout;
    /**
     * From the view with id container5.
     */
    @NonNull
    public final StkRelativeLayout container5Layout;
    /**
     * From id ivCompressNoData.
     */
    @NonNull
    public final ImageView noDataImage;
    /**
     * From id ivCompressPicture.
     */
    @NonNull
    public final ImageView pictureImage;
    /**
     * From id ivCompressVideo.
     */
    @NonNull
    public final ImageView videoImage;
    /**
     * From id pbCompressMemory.
     */
    @NonNull
    public final StkProgressBar progressBar;
    /**
     * From id rvCompressPic.
     */
    @NonNull
    public final StkRecycleView picRecycler;
    /**
     * From id rvCompressVideo.
     */
    @NonNull
    public final StkRecycleView videoRecycler;
    /**
     * From id tvCompressMemory.
     */
    @NonNull
    public final TextView memoryText;
    /**
     * From id tvCompressRecord.
     */
    @NonNull
    public final TextView recordText;

    /**
     * Views come in alphabetical order of their ids.
     */
    public FragmentCompressBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout containerLayout
            , StkRelativeLayout container5Layout
            , ImageView noDataImage
            , ImageView pictureImage
            , ImageView videoImage
            , StkProgressBar progressBar
            , StkRecycleView picRecycler
            , StkRecycleView videoRecycler
            , TextView memoryText
            , TextView recordText
    ) {
        // Java requires this call first; only after it can each final field be assigned, exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.container5Layout = container5Layout;
        this.noDataImage = noDataImage;
        this.pictureImage = pictureImage;
        this.videoImage = videoImage;
        this.progressBar = progressBar;
        this.picRecycler = picRecycler;
        this.videoRecycler = videoRecycler;
        this.memoryText = memoryText;
        this.recordText = recordText;
    }
}
