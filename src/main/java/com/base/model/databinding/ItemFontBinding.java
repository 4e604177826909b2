/*
 * Declares the binding type for the item_font layout, with two bindable variables: a
 * FontItemViewModel and a FontAdapter. The setters are abstract, while the getters return the
 * fields as last stored, or null if never set. Static inflate and bind factories create the
 * binding, and those without a component argument use DataBindingUtil's default component.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.font.FontAdapter;
import com.base.model.tools.font.viewmodel.FontItemViewModel;

public abstract class ItemFontBinding extends ViewDataBinding {
  @Bindable
  protected FontItemViewModel mModel;

  @Bindable
  protected FontAdapter mAdapter;

  protected ItemFontBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value in mModel, because getModel returns that field.
   */
  public abstract void setModel(@Nullable FontItemViewModel model);

  @Nullable
  public FontItemViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable FontAdapter adapter);

  @Nullable
  public FontAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  public static ItemFontBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, root, attachToRoot, component);
  }

  public static ItemFontBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemFontBinding>inflateInternal(inflater, R.layout.item_font, null, false, component);
  }

  /**
   * The view must come from item_font, since the lookup uses that layout id and the result is cast
   * to this type.
   */
  public static ItemFontBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontBinding bind(View view, Object component) {
    return (ItemFontBinding)bind(component, view, R.layout.item_font);
  }
}
