/*
 * Declares the binding type for the item_child_template layout, which has no variables, and the
 * static factories that create it. Each overload without a component passes DataBindingUtil's
 * default component to its counterpart. The inflate overloads build a new view tree, while bind
 * wraps a view tree that already exists.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;

public abstract class ItemChildTemplateBinding extends ViewDataBinding {
  protected ItemChildTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  public static ItemChildTemplateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildTemplateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemChildTemplateBinding>inflateInternal(inflater, R.layout.item_child_template, root, attachToRoot, component);
  }

  public static ItemChildTemplateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildTemplateBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemChildTemplateBinding>inflateInternal(inflater, R.layout.item_child_template, null, false, component);
  }

  /**
   * The view must have been inflated from item_child_template, since the lookup is keyed by that
   * layout id and the result is cast to this type.
   */
  public static ItemChildTemplateBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildTemplateBinding bind(View view, Object component) {
    return (ItemChildTemplateBinding)bind(component, view, R.layout.item_child_template);
  }
}
