/*
 * Declares the typed view holder for the item_excel_column_view layout. It holds eight named
 * views, among them an error TextView, and the ItemExcelColumnViewModel bound to them. Its static
 * factories either inflate that layout or wrap a view already inflated from it, always through
 * ViewDataBinding's inflateInternal or bind with the layout's resource id. The data binding
 * library therefore picks the concrete class that fills the fields, and callers hand in a model
 * through setModel.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ItemExcelColumnViewModel;
import com.ixvodor.wewinprinterprofessional.view.flowlayoutlibrary.FlowLayout;

public abstract class ItemExcelColumnViewBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox itemExcelColumnCheck;

    @NonNull
    public final FrameLayout itemExcelColumnFormatLayout;

    @NonNull
    public final TextView itemExcelColumnName;

    @NonNull
    public final FlowLayout itemExcelColumnView;

    @NonNull
    public final RelativeLayout layoutColumn;

    @NonNull
    public final RelativeLayout layoutText;

    @NonNull
    public final TextView textError;

    @NonNull
    public final TextView textIndex;

    /**
     * The model currently bound, null until setModel is called. It is marked Bindable so a change
     * to it can be signalled to observers.
     */
    @Bindable
    protected ItemExcelColumnViewModel mModel;

    /**
     * The views are stored as passed. _localFieldCount is how many observable fields the subclass
     * will listen to.
     */
    protected ItemExcelColumnViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox itemExcelColumnCheck, FrameLayout itemExcelColumnFormatLayout,
        TextView itemExcelColumnName, FlowLayout itemExcelColumnView, RelativeLayout layoutColumn,
        RelativeLayout layoutText, TextView textError, TextView textIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemExcelColumnCheck = itemExcelColumnCheck;
        this.itemExcelColumnFormatLayout = itemExcelColumnFormatLayout;
        this.itemExcelColumnName = itemExcelColumnName;
        this.itemExcelColumnView = itemExcelColumnView;
        this.layoutColumn = layoutColumn;
        this.layoutText = layoutText;
        this.textError = textError;
        this.textIndex = textIndex;
    }

    /**
     * Left abstract so the concrete class can record the new model and request a rebind of the
     * views.
     */
    public abstract void setModel(@Nullable ItemExcelColumnViewModel model);

    @Nullable
    public ItemExcelColumnViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemExcelColumnViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemExcelColumnViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
        return ViewDataBinding.<ItemExcelColumnViewBinding>inflateInternal(inflater, R.layout.item_excel_column_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemExcelColumnViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemExcelColumnViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached with no parent; the caller adds the returned root view.
        return ViewDataBinding.<ItemExcelColumnViewBinding>inflateInternal(inflater, R.layout.item_excel_column_view, null, false, component);
    }

    public static ItemExcelColumnViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExcelColumnViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from this layout. The lookup by layout id makes the
        // cast hold.
        return (ItemExcelColumnViewBinding)bind(component, view, R.layout.item_excel_column_view);
    }
}
