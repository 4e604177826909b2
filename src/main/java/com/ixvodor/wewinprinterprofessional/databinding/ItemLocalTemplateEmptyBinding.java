/*
 * Declares the binding for the item_local_template_empty layout: a model slot that subclasses fill
 * through setModel, plus static factories that inflate or bind that layout. Each convenience
 * overload supplies DataBindingUtil's default component to a deprecated overload, which calls
 * ViewDataBinding's inflateInternal or bind with the layout id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexItemModel;

public abstract class ItemLocalTemplateEmptyBinding extends ViewDataBinding {
  /**
   * Holds what the last setModel call stored; getModel returns it and gives null before any call.
   */
  @Bindable
  protected HomeIndexItemModel mModel;

  protected ItemLocalTemplateEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable HomeIndexItemModel model);

  @Nullable
  public HomeIndexItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLocalTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used whenever the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater uses root for layout params and, when attachToRoot is true, as the parent of
    // the new view.
    return ViewDataBinding.<ItemLocalTemplateEmptyBinding>inflateInternal(inflater, R.layout.item_local_template_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocalTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocalTemplateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view detached, for the caller to add.
    return ViewDataBinding.<ItemLocalTemplateEmptyBinding>inflateInternal(inflater, R.layout.item_local_template_empty, null, false, component);
  }

  public static ItemLocalTemplateEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalTemplateEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding class that belongs to
    // item_local_template_empty.
    return (ItemLocalTemplateEmptyBinding)bind(component, view, R.layout.item_local_template_empty);
  }
}
