/*
 * Declares the public view fields and the bindable model slot for a record row in template search
 * results, together with the static entry points that create a binding for the
 * item_template_record_search layout. A concrete subclass fills the fields through the protected
 * constructor and implements setModel, and getModel returns whatever setModel stored. Each inflate
 * and bind overload without a component argument passes DataBindingUtil's default component on to
 * the deprecated overload that takes one.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchItemViewModel;

public abstract class ItemTemplateRecordSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDeleteRecordName;

  @NonNull
  public final TextView itemDeleteRecordSize;

  @NonNull
  public final RelativeLayout itemRecordIconLayout;

  @NonNull
  public final ImageView itemRecordMoreIcon;

  @Bindable
  protected TemplateRecordSearchItemViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers.
   */
  protected ItemTemplateRecordSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemDeleteRecordName, TextView itemDeleteRecordSize,
      RelativeLayout itemRecordIconLayout, ImageView itemRecordMoreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDeleteRecordName = itemDeleteRecordName;
    this.itemDeleteRecordSize = itemDeleteRecordSize;
    this.itemRecordIconLayout = itemRecordIconLayout;
    this.itemRecordMoreIcon = itemRecordMoreIcon;
  }

  public abstract void setModel(@Nullable TemplateRecordSearchItemViewModel model);

  @Nullable
  public TemplateRecordSearchItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the root comes back unattached.
    return ViewDataBinding.<ItemTemplateRecordSearchBinding>inflateInternal(inflater, R.layout.item_template_record_search, null, false, component);
  }

  @NonNull
  public static ItemTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateRecordSearchBinding>inflateInternal(inflater, R.layout.item_template_record_search, parent, attachToParent, component);
  }

  public static ItemTemplateRecordSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateRecordSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id through the library's mapper and casts the result to
    // this type.
    return (ItemTemplateRecordSearchBinding)bind(component, view, R.layout.item_template_record_search);
  }
}
