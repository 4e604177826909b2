/*
 * Defines the binding for one search-label row: the two text views of the item_search_label layout
 * and a bindable SettingLabelSearchItem, which a concrete subclass turns into view updates.
 * Callers get an instance through the static inflate or bind methods. The overloads without a
 * component argument pass DataBindingUtil's default component. Every path ends in
 * ViewDataBinding's shared inflateInternal or bind helper for the same layout id. The model is
 * written only through the abstract setModel and read back through getModel.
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
import com.base.model.tools.label.SettingLabelSearchItem;

public abstract class ItemSearchLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemSearchLabelLeftText;

  @NonNull
  public final TextView itemSearchLabelRightText;

  @Bindable
  protected SettingLabelSearchItem mModel;

  protected ItemSearchLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemSearchLabelLeftText, TextView itemSearchLabelRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSearchLabelLeftText = itemSearchLabelLeftText;
    this.itemSearchLabelRightText = itemSearchLabelRightText;
  }

  public abstract void setModel(@Nullable SettingLabelSearchItem model);

  @Nullable
  public SettingLabelSearchItem getModel() {
    return mModel;
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. When it is false, parent only supplies
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.item_search_label, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container until it is
    // added to one.
    return inflateInternal(inflater, R.layout.item_search_label, null, false, component);
  }

  @NonNull
  public static ItemSearchLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's root was inflated from item_search_label.
    return (ItemSearchLabelBinding)bind(component, view, R.layout.item_search_label);
  }
}
