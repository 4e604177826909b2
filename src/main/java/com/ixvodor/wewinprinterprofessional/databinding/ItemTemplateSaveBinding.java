/*
 * Abstract binding type for the item_template_save layout. It holds the bindable model and adapter
 * fields and offers static factories that inflate or bind that layout through ViewDataBinding.
 * ItemTemplateSaveBindingImpl implements the two setters.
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
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.tab.SaveTemplatePageViewModel;

public abstract class ItemTemplateSaveBinding extends ViewDataBinding {
  /**
   * Only the setters write this field, and they also mark it dirty and request a rebind.
   */
  @Bindable
  protected SaveTemplatePageViewModel mModel;

  @Bindable
  protected JingTemplateChildAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the implementation
   * passes 7.
   */
  protected ItemTemplateSaveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setModel(@Nullable SaveTemplatePageViewModel Model);

  @Nullable
  public SaveTemplatePageViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable JingTemplateChildAdapter Adapter);

  @Nullable
  public JingTemplateChildAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ItemTemplateSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component parameter pass DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_template_save into root when attachToRoot is set, and
    // returns the binding made for that layout.
    return ViewDataBinding.<ItemTemplateSaveBinding>inflateInternal(inflater, R.layout.item_template_save, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<ItemTemplateSaveBinding>inflateInternal(inflater, R.layout.item_template_save, null, false, component);
  }

  public static ItemTemplateSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for the view against the item_template_save layout id.
    return (ItemTemplateSaveBinding)bind(component, view, R.layout.item_template_save);
  }
}
