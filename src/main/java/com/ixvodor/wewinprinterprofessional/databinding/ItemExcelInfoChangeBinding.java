/*
 * Declares the binding type for the item_excel_info_change row layout: it keeps the bound
 * ItemExcelInfoChangeViewModel and offers static factories that inflate that layout or bind a view
 * already inflated from it.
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
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel;

public abstract class ItemExcelInfoChangeBinding extends ViewDataBinding {
    @Bindable
    protected com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelInfoChangeViewModel mModel;

    /**
     * _localFieldCount is the number of observable slots the concrete binding watches.
     */
    protected ItemExcelInfoChangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable ItemExcelInfoChangeViewModel Model);

    @Nullable
    public ItemExcelInfoChangeViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemExcelInfoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot decides whether the new view is added
        // to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExcelInfoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as above, but with a caller-chosen component.
        return ViewDataBinding.<ItemExcelInfoChangeBinding>inflateInternal(inflater, R.layout.item_excel_info_change, root, attachToRoot, component);
    }
    @NonNull
    public static ItemExcelInfoChangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached to any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExcelInfoChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemExcelInfoChangeBinding>inflateInternal(inflater, R.layout.item_excel_info_change, null, false, component);
    }
    @NonNull
    public static ItemExcelInfoChangeBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_excel_info_change, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExcelInfoChangeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemExcelInfoChangeBinding)bind(component, view, R.layout.item_excel_info_change);
    }
}
