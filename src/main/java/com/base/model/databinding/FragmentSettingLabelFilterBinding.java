/*
 * Gives typed access to the views of the fragment_setting_label_filter layout: ten public view
 * fields, a bindable SettingLabelFilterViewModel slot, and static factories that either inflate
 * the layout or wrap a view already inflated from it. Every factory ends in ViewDataBinding's
 * inflateInternal or bind, which return the concrete subclass for this layout id. Subclasses
 * implement setViewModel and push the model's values into the views.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.label.SettingLabelFilterViewModel;
import com.base.model.view.MaxHeightScrollView;

public abstract class FragmentSettingLabelFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterLabelOperateConfirm;

  @NonNull
  public final LinearLayout filterLabelOperateLayout;

  @NonNull
  public final TextView filterLabelOperateReset;

  @NonNull
  public final TextView filterLabelTypeDdf;

  @NonNull
  public final TextView filterLabelTypeGap;

  @NonNull
  public final TextView filterLabelTypeTitle;

  @NonNull
  public final MaxHeightScrollView filterMachineTypeScroll;

  @NonNull
  public final TextView filterMachineTypeTitle;

  @NonNull
  public final ImageView labelDetailTipsIcon;

  @NonNull
  public final TextView labelDetailTipsText;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; it stays null until
   * a model is set.
   */
  @Bindable
  protected SettingLabelFilterViewModel mViewModel;

  /**
   * Receives views already found in the inflated tree. _localFieldCount is the number of
   * observable sources the subclass may watch, and it is handed straight to ViewDataBinding.
   */
  protected FragmentSettingLabelFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView filterLabelOperateConfirm,
      LinearLayout filterLabelOperateLayout, TextView filterLabelOperateReset,
      TextView filterLabelTypeDdf, TextView filterLabelTypeGap, TextView filterLabelTypeTitle,
      MaxHeightScrollView filterMachineTypeScroll, TextView filterMachineTypeTitle,
      ImageView labelDetailTipsIcon, TextView labelDetailTipsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLabelOperateConfirm = filterLabelOperateConfirm;
    this.filterLabelOperateLayout = filterLabelOperateLayout;
    this.filterLabelOperateReset = filterLabelOperateReset;
    this.filterLabelTypeDdf = filterLabelTypeDdf;
    this.filterLabelTypeGap = filterLabelTypeGap;
    this.filterLabelTypeTitle = filterLabelTypeTitle;
    this.filterMachineTypeScroll = filterMachineTypeScroll;
    this.filterMachineTypeTitle = filterMachineTypeTitle;
    this.labelDetailTipsIcon = labelDetailTipsIcon;
    this.labelDetailTipsText = labelDetailTipsText;
  }

  /**
   * A null model is accepted; on the next bind the values read from the model then fall back to
   * null or zero.
   */
  public abstract void setViewModel(@Nullable SettingLabelFilterViewModel viewModel);

  @Nullable
  public SettingLabelFilterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToParent is true, the root is added to parent.
   */
  @NonNull
  public static FragmentSettingLabelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is fixed here, so the returned binding always belongs to
   * fragment_setting_label_filter.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingLabelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingLabelFilterBinding>inflateInternal(inflater, R.layout.fragment_setting_label_filter, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root.
   */
  @NonNull
  public static FragmentSettingLabelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingLabelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingLabelFilterBinding>inflateInternal(inflater, R.layout.fragment_setting_label_filter, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one.
   */
  public static FragmentSettingLabelFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind returns a plain ViewDataBinding.
   */
  @Deprecated
  public static FragmentSettingLabelFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingLabelFilterBinding)bind(component, view, R.layout.fragment_setting_label_filter);
  }
}
