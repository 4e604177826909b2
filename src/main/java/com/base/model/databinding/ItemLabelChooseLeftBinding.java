/*
 * Declares the typed handle for the item_label_choose_left layout: a SettingLabelLeftItemModel
 * variable, the bound TextView itemLabelChooseLeftText, and static factories that inflate the
 * layout or attach to an inflated view. Every factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.item_label_choose_left, and the forms without a component argument supply
 * DataBindingUtil's default component. The concrete subclass supplies setModel and the binding
 * work.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

public abstract class ItemLabelChooseLeftBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel; getModel returns it as stored, null until a model is
     * set.
     */
    @Nullable
    @Bindable
    protected com.base.model.tools.label.SettingLabelLeftItemModel mModel;

    @NonNull
    public final TextView itemLabelChooseLeftText;

    /**
     * _localFieldCount is the number of observable slots the subclass watches.
     */
    protected ItemLabelChooseLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemLabelChooseLeftText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLabelChooseLeftText = itemLabelChooseLeftText;
    }

    public abstract void setModel(@Nullable com.base.model.tools.label.SettingLabelLeftItemModel Model);
    @Nullable
    public com.base.model.tools.label.SettingLabelLeftItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemLabelChooseLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout params; true adds the inflated
        // view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelChooseLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLabelChooseLeftBinding>inflateInternal(inflater, R.layout.item_label_choose_left, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLabelChooseLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelChooseLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the view is inflated unattached and without parent layout params.
        return ViewDataBinding.<ItemLabelChooseLeftBinding>inflateInternal(inflater, R.layout.item_label_choose_left, null, false, component);
    }
    public static ItemLabelChooseLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLabelChooseLeftBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_label_choose_left.
        return (ItemLabelChooseLeftBinding)bind(component, view, R.layout.item_label_choose_left);
    }
}
