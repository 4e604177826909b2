/*
 * Holds typed references to the icon, icon container, name and size views of the
 * item_industry_template layout, plus a slot for an IndustryTemplateItemModel. Its static
 * factories either inflate that layout or wrap a view that is already inflated. The subclass
 * implements setModel, which stores the model in mModel, and getModel only returns the stored
 * value.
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
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateItemModel;

public abstract class ItemIndustryTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIndustryTemplateIcon;

  @NonNull
  public final FrameLayout itemIndustryTemplateIconLayout;

  @NonNull
  public final TextView itemIndustryTemplateName;

  @NonNull
  public final TextView itemIndustryTemplateSize;

  /**
   * Stays null until a model is set; subclasses write it in setModel.
   */
  @Bindable
  protected IndustryTemplateItemModel mModel;

  protected ItemIndustryTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIndustryTemplateIcon, FrameLayout itemIndustryTemplateIconLayout,
      TextView itemIndustryTemplateName, TextView itemIndustryTemplateSize) {
    // The local field count is forwarded so the base can size its array of field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIndustryTemplateIcon = itemIndustryTemplateIcon;
    this.itemIndustryTemplateIconLayout = itemIndustryTemplateIconLayout;
    this.itemIndustryTemplateName = itemIndustryTemplateName;
    this.itemIndustryTemplateSize = itemIndustryTemplateSize;
  }

  public abstract void setModel(@Nullable IndustryTemplateItemModel model);

  @Nullable
  public IndustryTemplateItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIndustryTemplateBinding>inflateInternal(inflater, R.layout.item_industry_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's layout_ attributes from a container are not applied, and
    // nothing is attached.
    return ViewDataBinding.<ItemIndustryTemplateBinding>inflateInternal(inflater, R.layout.item_industry_template, null, false, component);
  }

  public static ItemIndustryTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIndustryTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from item_industry_template and casts it
    // to this type.
    return (ItemIndustryTemplateBinding)bind(component, view, R.layout.item_industry_template);
  }
}
