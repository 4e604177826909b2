/*
 * Declares a binding for the item_industry_filter_option layout that exposes no view fields, only
 * an IndustryTemplateFilterItemModel set through the subclass's setModel. The plain inflate and
 * bind overloads supply DataBindingUtil's default component and delegate to the deprecated
 * Object-typed ones, which call ViewDataBinding with this layout id and return the result as this
 * type.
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
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateFilterItemModel;

public abstract class ItemIndustryFilterOptionBinding extends ViewDataBinding {
  /**
   * Backing field for getModel; it stays null until setModel is called.
   */
  @Bindable
  protected IndustryTemplateFilterItemModel mModel;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass registers.
   */
  protected ItemIndustryFilterOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable IndustryTemplateFilterItemModel model);

  @Nullable
  public IndustryTemplateFilterItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemIndustryFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemIndustryFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_industry_filter_option and returns the binding made
    // for it.
    return ViewDataBinding.<ItemIndustryFilterOptionBinding>inflateInternal(inflater, R.layout.item_industry_filter_option, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIndustryFilterOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemIndustryFilterOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIndustryFilterOptionBinding>inflateInternal(inflater, R.layout.item_industry_filter_option, null, false, component);
  }

  @NonNull
  public static ItemIndustryFilterOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemIndustryFilterOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_industry_filter_option.
    return (ItemIndustryFilterOptionBinding)bind(component, view, R.layout.item_industry_filter_option);
  }
}
