/*
 * Declares the typed view holder for the item_excel_column_search layout. It holds the seven named
 * views and the ExcelColumnSearchItemViewModel bound to them. Its static factories either inflate
 * that layout or wrap a view already inflated from it. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with this layout's resource id, so the data binding library picks the
 * concrete class that fills the fields and reacts to model changes. Callers then pass a model in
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
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnSearchItemViewModel;
import com.ixvodor.wewinprinterprofessional.view.flowlayoutlibrary.FlowLayout;

public abstract class ItemExcelColumnSearchBinding extends ViewDataBinding {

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
    public final TextView textIndex;

    /**
     * The model currently bound. It is null until setModel is called, and getModel returns it as
     * is. The Bindable mark lets a change to it be signalled to observers.
     */
    @Bindable
    protected ExcelColumnSearchItemViewModel mModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register
     * listeners for. The view arguments are stored unchanged in the public fields.
     */
    protected ItemExcelColumnSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox itemExcelColumnCheck, FrameLayout itemExcelColumnFormatLayout,
        TextView itemExcelColumnName, FlowLayout itemExcelColumnView, RelativeLayout layoutColumn,
        RelativeLayout layoutText, TextView textIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemExcelColumnCheck = itemExcelColumnCheck;
        this.itemExcelColumnFormatLayout = itemExcelColumnFormatLayout;
        this.itemExcelColumnName = itemExcelColumnName;
        this.itemExcelColumnView = itemExcelColumnView;
        this.layoutColumn = layoutColumn;
        this.layoutText = layoutText;
        this.textIndex = textIndex;
    }

    /**
     * Left abstract so the concrete class can mark the model dirty and schedule a rebind when it
     * changes.
     */
    public abstract void setModel(@Nullable ExcelColumnSearchItemViewModel model);

    @Nullable
    public ExcelColumnSearchItemViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers that never configured one need not pass
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot has the usual LayoutInflater meaning; with a null root the inflated view
        // comes back detached.
        return ViewDataBinding.<ItemExcelColumnSearchBinding>inflateInternal(inflater, R.layout.item_excel_column_search, root, attachToRoot, component);
    }

    @NonNull
    public static ItemExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemExcelColumnSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ItemExcelColumnSearchBinding>inflateInternal(inflater, R.layout.item_excel_column_search, null, false, component);
    }

    public static ItemExcelColumnSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExcelColumnSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast holds because the lookup uses this
        // layout's resource id.
        return (ItemExcelColumnSearchBinding)bind(component, view, R.layout.item_excel_column_search);
    }
}
