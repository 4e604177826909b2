/*
 * Declares the typed binding for item_label_choose_right_item, a panel driven by two variables: a
 * SettingLabelRightItemModel and a SettingLabelRightChildAdapter. Only ivSearchLabelEmpty is
 * exposed as a field; the other views stay private to ItemLabelChooseRightItemBindingImpl. Callers
 * get an instance from inflate or bind and then call both setters, and each implementation marks
 * its own dirty bit and schedules a rebind.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.label.SettingLabelRightChildAdapter;
import com.base.model.tools.label.SettingLabelRightItemModel;

public abstract class ItemLabelChooseRightItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSearchLabelEmpty;

    @Bindable
    protected SettingLabelRightItemModel mModel;

    /**
     * The adapter is handed to the list binding together with the model's items; it is null until
     * setRightAdapter runs.
     */
    @Bindable
    protected SettingLabelRightChildAdapter mRightAdapter;

    protected ItemLabelChooseRightItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivSearchLabelEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSearchLabelEmpty = ivSearchLabelEmpty;
    }

    public abstract void setModel(@Nullable SettingLabelRightItemModel model);

    @Nullable
    public SettingLabelRightItemModel getModel() {
        return mModel;
    }

    /**
     * Setting only the adapter still makes the next rebind re-read the model's items, because the
     * list binding takes the items and the adapter together.
     */
    public abstract void setRightAdapter(@Nullable SettingLabelRightChildAdapter rightAdapter);

    @Nullable
    public SettingLabelRightChildAdapter getRightAdapter() {
        return mRightAdapter;
    }

    @NonNull
    public static ItemLabelChooseRightItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelChooseRightItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_label_choose_right_item through the given component; the overloads without
        // a component pass DataBindingUtil.getDefaultComponent().
        return ViewDataBinding.<ItemLabelChooseRightItemBinding>inflateInternal(inflater, R.layout.item_label_choose_right_item, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLabelChooseRightItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelChooseRightItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the caller must add the returned root view.
        return ViewDataBinding.<ItemLabelChooseRightItemBinding>inflateInternal(inflater, R.layout.item_label_choose_right_item, null, false, component);
    }

    @NonNull
    public static ItemLabelChooseRightItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLabelChooseRightItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a root view already inflated from item_label_choose_right_item and narrows the
        // result to this type.
        return (ItemLabelChooseRightItemBinding)bind(component, view, R.layout.item_label_choose_right_item);
    }
}
