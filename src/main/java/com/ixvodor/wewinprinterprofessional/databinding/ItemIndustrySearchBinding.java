/*
 * Declares typed view handles and a model slot for the item_industry_search layout. Its static
 * entry points either inflate that layout or attach to an existing view, and each returns the
 * concrete binding picked by the data binding runtime. The four view fields are filled once in the
 * constructor. The model is stored in mModel by the subclass's setModel and read back with
 * getModel.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchItemModel;

public abstract class ItemIndustrySearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIndustrySearchIcon;

  @NonNull
  public final FrameLayout itemIndustrySearchIconLayout;

  @NonNull
  public final TextView itemIndustrySearchName;

  @NonNull
  public final TextView itemIndustrySearchSize;

  /**
   * Null until setModel is called; getModel returns whatever was last set, including null.
   */
  @Bindable
  protected IndustrySearchItemModel mModel;

  protected ItemIndustrySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIndustrySearchIcon, FrameLayout itemIndustrySearchIconLayout,
      TextView itemIndustrySearchName, TextView itemIndustrySearchSize) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIndustrySearchIcon = itemIndustrySearchIcon;
    this.itemIndustrySearchIconLayout = itemIndustrySearchIconLayout;
    this.itemIndustrySearchName = itemIndustrySearchName;
    this.itemIndustrySearchSize = itemIndustrySearchSize;
  }

  public abstract void setModel(@Nullable IndustrySearchItemModel model);

  @Nullable
  public IndustrySearchItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemIndustrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIndustrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return ViewDataBinding.<ItemIndustrySearchBinding>inflateInternal(inflater, R.layout.item_industry_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIndustrySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIndustrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIndustrySearchBinding>inflateInternal(inflater, R.layout.item_industry_search, null, false, component);
  }

  public static ItemIndustrySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIndustrySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated item_industry_search layout; the lookup
    // result is cast to this type.
    return (ItemIndustrySearchBinding)bind(component, view, R.layout.item_industry_search);
  }
}
