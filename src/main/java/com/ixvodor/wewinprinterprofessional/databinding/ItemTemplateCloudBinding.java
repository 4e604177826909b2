/*
 * Declares the binding for the item_template_cloud layout: three view fields (the empty-search
 * image and the left and right RecyclerViews) plus two bindable variables, a
 * CloudTemplatePageViewModel and a SettingLabelLeftAdapter. The setters are abstract, so storing a
 * variable and scheduling the rebind happen in the subclass, while the getters just return the
 * stored fields. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.item_template_cloud, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.tools.label.SettingLabelLeftAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.tab.CloudTemplatePageViewModel;

public abstract class ItemTemplateCloudBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearchLabelEmpty;

  @NonNull
  public final RecyclerView layoutLeft;

  @NonNull
  public final RecyclerView layoutRight;

  @Bindable
  protected SettingLabelLeftAdapter mLeftAdapter;

  @Bindable
  protected CloudTemplatePageViewModel mModel;

  /**
   * The views arrive already located by the subclass, which takes them from its mapped bindings
   * array before calling this constructor.
   */
  protected ItemTemplateCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSearchLabelEmpty, RecyclerView layoutLeft, RecyclerView layoutRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchLabelEmpty = ivSearchLabelEmpty;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }

  public abstract void setModel(@Nullable CloudTemplatePageViewModel model);

  @Nullable
  public CloudTemplatePageViewModel getModel() {
    // Null until setModel runs, and null again after setModel(null).
    return mModel;
  }

  public abstract void setLeftAdapter(@Nullable SettingLabelLeftAdapter leftAdapter);

  @Nullable
  public SettingLabelLeftAdapter getLeftAdapter() {
    return mLeftAdapter;
  }

  /**
   * When attachToRoot is true the inflated root is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemTemplateCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateCloudBinding>inflateInternal(inflater, R.layout.item_template_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTemplateCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTemplateCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTemplateCloudBinding>inflateInternal(inflater, R.layout.item_template_cloud, null, false, component);
  }

  /**
   * Expects the root view of an inflated item_template_cloud layout; a view that already has a
   * binding returns that existing binding.
   */
  public static ItemTemplateCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateCloudBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTemplateCloudBinding)bind(component, view, R.layout.item_template_cloud);
  }
}
