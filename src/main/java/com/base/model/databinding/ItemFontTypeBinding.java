/*
 * Declares the binding type for item_font_type. It carries only the FontTypeItemViewModel and no
 * view references. setModel is left to a subclass, and the static inflate and bind methods create
 * or attach an instance through ViewDataBinding with the item_font_type layout.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.font.viewmodel.FontTypeItemViewModel;

public abstract class ItemFontTypeBinding extends ViewDataBinding {

  @Bindable
  protected FontTypeItemViewModel mModel;

  /**
   * Holds no views of its own. The subclass passes its observable slot count straight to
   * ViewDataBinding.
   */
  protected ItemFontTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass is expected to store the model in mModel and schedule a rebind.
   */
  public abstract void setModel(@Nullable FontTypeItemViewModel model);

  @Nullable
  public FontTypeItemViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. The overload it calls inflates item_font_type under the
   * given parent.
   */
  @NonNull
  public static ItemFontTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFontTypeBinding>inflateInternal(inflater, R.layout.item_font_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFontTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemFontTypeBinding>inflateInternal(inflater, R.layout.item_font_type, null, false, component);
  }

  /**
   * Attaches to an already inflated view. The cast in the overload assumes the view came from
   * item_font_type.
   */
  public static ItemFontTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFontTypeBinding)bind(component, view, R.layout.item_font_type);
  }
}
