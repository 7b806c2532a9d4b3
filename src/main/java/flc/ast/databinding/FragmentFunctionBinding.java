/*
 * Keeps the tool grid's eleven views in final fields: two containers and nine image views.
 * FragmentFunctionBindingImpl locates them once in a twelve-slot array, slot 0 being the root, and
 * passes them in this constructor's order, so slot numbers and parameter positions differ.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

/**
 * Views of the tool grid, named after their ids.
 */
public abstract class FragmentFunctionBinding extends ViewDataBinding {
    /**
     * Slot 1 of FragmentFunctionBindingImpl's bindings array.
     */
    @NonNull
    public final StkRelativeLayout container;
    /**
     * Slot 11.
     */
    @NonNull
    public final StkRelativeLayout container5;
    /**
     * Slot 4.
     */
    @NonNull
    public final ImageView ivFunctionPicAdjust;
    /**
     * Slot 3.
     */
    @NonNull
    public final ImageView ivFunctionPicCut;
    /**
     * Slot 5.
     */
    @NonNull
    public final ImageView ivFunctionPicFilter;
    /**
     * Slot 6.
     */
    @NonNull
    public final ImageView ivFunctionPicGraffiti;
    /**
     * Slot 2.
     */
    @NonNull
    public final ImageView ivFunctionRecord;
    /**
     * Slot 8.
     */
    @NonNull
    public final ImageView ivFunctionVideoCut;
    /**
     * Slot 10.
     */
    @NonNull
    public final ImageView ivFunctionVideoSpeed;
    /**
     * Slot 7.
     */
    @NonNull
    public final ImageView ivFunctionVideoSplit;
    /**
     * Slot 9.
     */
    @NonNull
    public final ImageView ivFunctionVideoText;

    /**
     * Views come in alphabetical order of their ids.
     */
    public FragmentFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StkRelativeLayout container
            , StkRelativeLayout container5
            , ImageView ivFunctionPicAdjust
            , ImageView ivFunctionPicCut
            , ImageView ivFunctionPicFilter
            , ImageView ivFunctionPicGraffiti
            , ImageView ivFunctionRecord
            , ImageView ivFunctionVideoCut
            , ImageView ivFunctionVideoSpeed
            , ImageView ivFunctionVideoSplit
            , ImageView ivFunctionVideoText
    ) {
        // Runs first so the base binding is set up before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.container5 = container5;
        this.ivFunctionPicAdjust = ivFunctionPicAdjust;
        this.ivFunctionPicCut = ivFunctionPicCut;
        this.ivFunctionPicFilter = ivFunctionPicFilter;
        this.ivFunctionPicGraffiti = ivFunctionPicGraffiti;
        this.ivFunctionRecord = ivFunctionRecord;
        this.ivFunctionVideoCut = ivFunctionVideoCut;
        this.ivFunctionVideoSpeed = ivFunctionVideoSpeed;
        this.ivFunctionVideoSplit = ivFunctionVideoSplit;
        this.ivFunctionVideoText = ivFunctionVideoText;
    }
}
