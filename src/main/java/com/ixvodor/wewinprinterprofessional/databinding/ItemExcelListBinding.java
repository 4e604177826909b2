/*
 * Declares the binding type for the item_excel_list row layout. It gives four views of the row as
 * final fields, keeps the bound ExcelListItemModel, and offers static factories that inflate that
 * layout or bind a view already inflated from it.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel;

public abstract class ItemExcelListBinding extends ViewDataBinding {
    @Bindable
    protected com.ixvodor.wewinprinterprofessional.activities.excel.list.ExcelListItemModel mModel;

    /**
     * The four row views are set once in the constructor and marked non-null.
     */
    @NonNull
    public final android.widget.ImageView checkbox;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.FrameLayout imageRight;
    @NonNull
    public final android.widget.ProgressBar progressBar;

    /**
     * The concrete binding passes the views found in the inflated tree in this order, so swapping
     * two arguments would put a view in the wrong field.
     */
    protected ItemExcelListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView checkbox
        , android.widget.ImageView image
        , android.widget.FrameLayout imageRight
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.image = image;
        this.imageRight = imageRight;
        this.progressBar = progressBar;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable ExcelListItemModel Model);

    @Nullable
    public ExcelListItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemExcelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the new view is added
        // to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExcelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as above, but with a caller-chosen component.
        return ViewDataBinding.<ItemExcelListBinding>inflateInternal(inflater, R.layout.item_excel_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemExcelListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached to any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExcelListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemExcelListBinding>inflateInternal(inflater, R.layout.item_excel_list, null, false, component);
    }
    @NonNull
    public static ItemExcelListBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_excel_list, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExcelListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding found for this layout to be an ItemExcelListBinding.
        return (ItemExcelListBinding)bind(component, view, R.layout.item_excel_list);
    }
}
