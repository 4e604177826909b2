/*
 * Declares the typed binding for the item_label_choose_right_connect layout. It holds the two
 * views found by id and the SettingLabelRightChildItemModel variable, and offers static factories
 * that either inflate the layout or attach to a view that is already inflated. Callers get an
 * instance from inflate or bind and then call setModel. The setModel in
 * ItemLabelChooseRightConnectBindingImpl records the change and schedules the rebind that pushes
 * model values into the views.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.label.SettingLabelRightChildItemModel;

public abstract class ItemLabelChooseRightConnectBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemLabelChooseRightConnectStateText;

    @NonNull
    public final ImageView ivSearchLabelEmpty;

    /**
     * Holds the last model passed to setModel, which executeBindings reads on each rebind; it is
     * null until a model is set.
     */
    @Bindable
    protected SettingLabelRightChildItemModel mModel;

    protected ItemLabelChooseRightConnectBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView itemLabelChooseRightConnectStateText,
            ImageView ivSearchLabelEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLabelChooseRightConnectStateText = itemLabelChooseRightConnectStateText;
        this.ivSearchLabelEmpty = ivSearchLabelEmpty;
    }

    /**
     * The subclass implements this and also marks the binding dirty, so assigning mModel directly
     * would skip the rebind.
     */
    public abstract void setModel(@Nullable SettingLabelRightChildItemModel model);

    @Nullable
    public SettingLabelRightChildItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemLabelChooseRightConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; attachToRoot follows the LayoutInflater rules for
        // the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelChooseRightConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLabelChooseRightConnectBinding>inflateInternal(inflater, R.layout.item_label_choose_right_connect, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLabelChooseRightConnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelChooseRightConnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ItemLabelChooseRightConnectBinding>inflateInternal(inflater, R.layout.item_label_choose_right_connect, null, false, component);
    }

    @NonNull
    public static ItemLabelChooseRightConnectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelChooseRightConnectBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a root view already inflated from item_label_choose_right_connect, using the
        // explicit component, and narrows the result to this type.
        return (ItemLabelChooseRightConnectBinding)bind(component, view, R.layout.item_label_choose_right_connect);
    }
}
