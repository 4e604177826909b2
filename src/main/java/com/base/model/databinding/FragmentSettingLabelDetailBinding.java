/*
 * Exposes the views of the fragment_setting_label_detail layout as final fields and holds the
 * bindable SettingLabelDetailViewModel, which a concrete subclass applies to those views. Every
 * static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind, keyed by
 * this layout id. The overloads without a component pass DataBindingUtil's default component.
 * Callers hand over the model through the abstract setViewModel and read it back with
 * getViewModel.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.label.CustomDimensionView;
import com.base.model.tools.label.SettingLabelDetailViewModel;

public abstract class FragmentSettingLabelDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button ddfLabelLenIncreaseButton;

  @NonNull
  public final Button ddfLabelLenReduceButton;

  @NonNull
  public final TextView ddfSetButton;

  @NonNull
  public final TextView labelDetailLengthTitle;

  @NonNull
  public final CustomDimensionView labelDetailPreview;

  @NonNull
  public final View labelDetailTipsMark;

  @NonNull
  public final TextView labelDetailTipsText;

  /**
   * Stays null until setViewModel stores a model; the subclass reads it on each binding pass, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected SettingLabelDetailViewModel mViewModel;

  protected FragmentSettingLabelDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button ddfLabelLenIncreaseButton, Button ddfLabelLenReduceButton,
      TextView ddfSetButton, TextView labelDetailLengthTitle, CustomDimensionView labelDetailPreview,
      View labelDetailTipsMark, TextView labelDetailTipsText) {
    // _localFieldCount is the number of observable slots the base class reserves for change
    // tracking; the subclass passes 11 and uses slots 0 to 10.
    super(_bindingComponent, _root, _localFieldCount);
    this.ddfLabelLenIncreaseButton = ddfLabelLenIncreaseButton;
    this.ddfLabelLenReduceButton = ddfLabelLenReduceButton;
    this.ddfSetButton = ddfSetButton;
    this.labelDetailLengthTitle = labelDetailLengthTitle;
    this.labelDetailPreview = labelDetailPreview;
    this.labelDetailTipsMark = labelDetailTipsMark;
    this.labelDetailTipsText = labelDetailTipsText;
  }

  /**
   * The implementing subclass stores the model, sets its dirty bit, notifies property observers
   * and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SettingLabelDetailViewModel viewModel);

  @Nullable
  public SettingLabelDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the actual work; the non-deprecated ones delegate to them with
    // the default component.
    return ViewDataBinding.<FragmentSettingLabelDetailBinding>inflateInternal(inflater, R.layout.fragment_setting_label_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingLabelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingLabelDetailBinding>inflateInternal(inflater, R.layout.fragment_setting_label_detail, null, false, component);
  }

  @NonNull
  public static FragmentSettingLabelDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingLabelDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_setting_label_detail, since
    // the base bind is keyed by that layout id.
    return (FragmentSettingLabelDetailBinding)bind(component, view, R.layout.fragment_setting_label_detail);
  }
}
