/*
 * Connects the feedback form's image tile to a FillReportProblmeItemModel. It exposes the tile's
 * delete and loaded-image ImageViews and the bound item model. Static factories either inflate the
 * item_fill_image layout or attach to an existing view from it, using DataBindingUtil's default
 * component unless one is given. The model is assigned through the abstract setFillItemModel so
 * the concrete subclass can flag a rebind.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FillReportProblmeItemModel;

@SuppressWarnings("deprecation")
public abstract class ItemFillImageBinding extends ViewDataBinding {

    /**
     * Receives the view that the subclass maps at index 2; in the subclass it is wired to the
     * model's onDelete command.
     */
    @NonNull
    public final ImageView imageDelete;
    /**
     * Receives the view mapped at index 1; it shows the image path and takes the model's
     * onLongClick command.
     */
    @NonNull
    public final ImageView imageLoad;

    /**
     * Last model passed to setFillItemModel and returned by getFillItemModel; null until one is
     * set.
     */
    @Bindable
    protected FillReportProblmeItemModel mFillItemModel;

    protected ItemFillImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageDelete, ImageView imageLoad) {
        // The local field count is handed to ViewDataBinding to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageDelete = imageDelete;
        this.imageLoad = imageLoad;
    }

    /**
     * Implementations store the model and request a rebind, so callers should not assign
     * mFillItemModel directly.
     */
    public abstract void setFillItemModel(@Nullable FillReportProblmeItemModel fillItemModel);

    @Nullable
    public FillReportProblmeItemModel getFillItemModel() {
        return mFillItemModel;
    }

    @NonNull
    public static ItemFillImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFillImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFillImageBinding>inflateInternal(inflater, R.layout.item_fill_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFillImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFillImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root carries no container layout parameters.
        return ViewDataBinding.<ItemFillImageBinding>inflateInternal(inflater, R.layout.item_fill_image, null, false, component);
    }

    public static ItemFillImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFillImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for a view already inflated
        // from item_fill_image.
        return (ItemFillImageBinding)bind(component, view, R.layout.item_fill_image);
    }
}
