/*
 * Binding for the item_template_label_type layout, with one bindable variable, a
 * FilterTemplateLabelChildViewModel, and no view fields. The model setter is abstract and left to
 * a subclass, and getModel returns whatever that setter stored. Each inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or bind with R.layout.item_template_label_type; the
 * ones without a component supply DataBindingUtil.getDefaultComponent().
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
import com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLabelChildViewModel;

public abstract class ItemTemplateLabelTypeBinding extends ViewDataBinding {
  @Bindable
  protected FilterTemplateLabelChildViewModel mModel;

  /**
   * The subclass passes its count of observable slots; no views are handed up because none are
   * exposed.
   */
  protected ItemTemplateLabelTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable FilterTemplateLabelChildViewModel model);

  @Nullable
  public FilterTemplateLabelChildViewModel getModel() {
    // Null until setModel runs.
    return mModel;
  }

  @NonNull
  public static ItemTemplateLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateLabelTypeBinding>inflateInternal(inflater, R.layout.item_template_label_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateLabelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateLabelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateLabelTypeBinding>inflateInternal(inflater, R.layout.item_template_label_type, null, false, component);
  }

  public static ItemTemplateLabelTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateLabelTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_template_label_type layout, and a view that
    // already has a binding returns that binding.
    return (ItemTemplateLabelTypeBinding)bind(component, view, R.layout.item_template_label_type);
  }
}
