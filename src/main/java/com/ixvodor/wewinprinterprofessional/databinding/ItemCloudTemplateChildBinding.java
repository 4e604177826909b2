/*
 * Declares the typed binding for a cloud-template list item, exposing the name and size text views
 * and a bindable CloudTemplateChildViewModel whose setModel a subclass implements. Every inflate
 * and bind helper ends in a variant that takes a component, defaulting to DataBindingUtil's
 * default component. Those variants let the data binding library create the concrete binding for
 * the item_cloud_template_child layout.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateChildViewModel;

public abstract class ItemCloudTemplateChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCloudTemplateName;

  @NonNull
  public final TextView tvCloudTemplateSize;

  /**
   * Set by setModel and returned unchanged by getModel; it is null until a model is given.
   */
  @Bindable
  protected CloudTemplateChildViewModel mModel;

  protected ItemCloudTemplateChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCloudTemplateName, TextView tvCloudTemplateSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCloudTemplateName = tvCloudTemplateName;
    this.tvCloudTemplateSize = tvCloudTemplateSize;
  }

  public abstract void setModel(@Nullable CloudTemplateChildViewModel model);

  @Nullable
  public CloudTemplateChildViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemCloudTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<ItemCloudTemplateChildBinding>inflateInternal(inflater, R.layout.item_cloud_template_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCloudTemplateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item is inflated detached and without parent layout params.
    return ViewDataBinding.<ItemCloudTemplateChildBinding>inflateInternal(inflater, R.layout.item_cloud_template_child, null, false, component);
  }

  @NonNull
  public static ItemCloudTemplateChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCloudTemplateChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from item_cloud_template_child.
    return (ItemCloudTemplateChildBinding)bind(component, view, R.layout.item_cloud_template_child);
  }
}
