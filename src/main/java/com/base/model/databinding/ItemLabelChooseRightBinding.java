/*
 * Declares the typed handle for the item_label_choose_right layout: a
 * SettingLabelRightChildItemModel variable, two bound TextViews, and static factories that inflate
 * or attach the layout. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_label_choose_right. The forms without a component argument pass DataBindingUtil's
 * default component. setModel and the binding logic come from the concrete subclass.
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

public abstract class ItemLabelChooseRightBinding extends ViewDataBinding {

    /**
     * Set through the subclass's setModel; null until then.
     */
    @Nullable
    @Bindable
    protected com.base.model.tools.label.SettingLabelRightChildItemModel mModel;

    /**
     * The subclass binds itemLabelChooseRightText to the label name and itemSearchLabelRightText
     * to the label size.
     */
    @NonNull
    public final TextView itemLabelChooseRightText;
    @NonNull
    public final TextView itemSearchLabelRightText;

    /**
     * _localFieldCount is how many observable slots the subclass registers.
     */
    protected ItemLabelChooseRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemLabelChooseRightText
        , TextView itemSearchLabelRightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLabelChooseRightText = itemLabelChooseRightText;
        this.itemSearchLabelRightText = itemSearchLabelRightText;
    }

    public abstract void setModel(@Nullable com.base.model.tools.label.SettingLabelRightChildItemModel Model);
    @Nullable
    public com.base.model.tools.label.SettingLabelRightChildItemModel getModel() {
        return mModel;
    }

    @NonNull
    public static ItemLabelChooseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelChooseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; false uses root only for layout params.
        return ViewDataBinding.<ItemLabelChooseRightBinding>inflateInternal(inflater, R.layout.item_label_choose_right, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLabelChooseRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLabelChooseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<ItemLabelChooseRightBinding>inflateInternal(inflater, R.layout.item_label_choose_right, null, false, component);
    }
    public static ItemLabelChooseRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLabelChooseRightBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_label_choose_right.
        return (ItemLabelChooseRightBinding)bind(component, view, R.layout.item_label_choose_right);
    }
}
