/*
 * Declares the binding type for item_font_manager_layout. It holds the layout's image, check box
 * and name label, plus the LabelFontItemModel they show. Its static inflate and bind methods build
 * or attach an instance through ViewDataBinding, and setItemModel is left for a concrete subclass
 * to implement.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.font.viewmodel.LabelFontItemModel;

public abstract class ItemFontManagerLayoutBinding extends ViewDataBinding {

  /**
   * These three views are fixed at construction from the subclass's bindings array and never
   * reassigned.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final TextView textName;

  /**
   * Set through the subclass's setItemModel, which also marks it dirty. getItemModel returns it as
   * is.
   */
  @Bindable
  protected LabelFontItemModel mItemModel;

  protected ItemFontManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CheckBox selectCheckBox, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.selectCheckBox = selectCheckBox;
    this.textName = textName;
  }

  public abstract void setItemModel(@Nullable LabelFontItemModel itemModel);

  @Nullable
  public LabelFontItemModel getItemModel() {
    return mItemModel;
  }

  /**
   * Uses the default binding component from DataBindingUtil. The deprecated overload does the
   * inflation.
   */
  @NonNull
  public static ItemFontManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_font_manager_layout under the given parent and returns the
    // binding created for it.
    return ViewDataBinding.<ItemFontManagerLayoutBinding>inflateInternal(inflater, R.layout.item_font_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFontManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFontManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ItemFontManagerLayoutBinding>inflateInternal(inflater, R.layout.item_font_manager_layout, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already inflated, using the default component.
   */
  public static ItemFontManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_font_manager_layout.
    return (ItemFontManagerLayoutBinding)bind(component, view, R.layout.item_font_manager_layout);
  }
}
