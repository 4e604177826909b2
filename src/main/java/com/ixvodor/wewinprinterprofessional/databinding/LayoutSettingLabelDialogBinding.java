/*
 * Declares the data-binding holder for layout_setting_label_dialog: ten final view fields plus a
 * bindable SettingLabelDialogViewModel held in mModel. The class is abstract, so setModel and the
 * rebinding logic are left to a subclass. The static inflate and bind factories go through
 * ViewDataBinding, which builds the concrete binding for this layout ID. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to a deprecated overload that
 * takes one.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.dialog.SettingLabelDialogViewModel;

public abstract class LayoutSettingLabelDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconLabelOperateLeft;

  @NonNull
  public final RelativeLayout layoutLabelOperateLeft;

  @NonNull
  public final RelativeLayout layoutSettingLabelHead;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final FrameLayout settingLabelContent;

  @NonNull
  public final ConstraintLayout settingLabelDialogContent;

  @NonNull
  public final View settingLabelDialogMask;

  @NonNull
  public final RelativeLayout settingModelConfirm;

  @NonNull
  public final ImageView settingModelConfirmIcon;

  @NonNull
  public final TextView setttingLabelTitle;

  @Bindable
  protected SettingLabelDialogViewModel mModel;

  /**
   * Receives views the subclass has already located. _localFieldCount, the number of observables
   * the subclass watches, goes straight to ViewDataBinding.
   */
  protected LayoutSettingLabelDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconLabelOperateLeft, RelativeLayout layoutLabelOperateLeft,
      RelativeLayout layoutSettingLabelHead, LinearLayout searchContainer,
      FrameLayout settingLabelContent, ConstraintLayout settingLabelDialogContent,
      View settingLabelDialogMask, RelativeLayout settingModelConfirm,
      ImageView settingModelConfirmIcon, TextView setttingLabelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLabelOperateLeft = iconLabelOperateLeft;
    this.layoutLabelOperateLeft = layoutLabelOperateLeft;
    this.layoutSettingLabelHead = layoutSettingLabelHead;
    this.searchContainer = searchContainer;
    this.settingLabelContent = settingLabelContent;
    this.settingLabelDialogContent = settingLabelDialogContent;
    this.settingLabelDialogMask = settingLabelDialogMask;
    this.settingModelConfirm = settingModelConfirm;
    this.settingModelConfirmIcon = settingModelConfirmIcon;
    this.setttingLabelTitle = setttingLabelTitle;
  }

  public abstract void setModel(@Nullable SettingLabelDialogViewModel model);

  /**
   * Returns the last value given to setModel, or null before the first call; reading it triggers
   * no rebind.
   */
  @Nullable
  public SettingLabelDialogViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutSettingLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so one set earlier through
    // DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout ID and returns the binding built for it; with
    // attachToRoot true, the new view is added to root.
    return ViewDataBinding.<LayoutSettingLabelDialogBinding>inflateInternal(inflater, R.layout.layout_setting_label_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root view is returned outside any
    // container.
    return ViewDataBinding.<LayoutSettingLabelDialogBinding>inflateInternal(inflater, R.layout.layout_setting_label_dialog, null, false, component);
  }

  @NonNull
  public static LayoutSettingLabelDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingLabelDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which binding class to build for view; the result
    // is cast back to this abstract type.
    return (LayoutSettingLabelDialogBinding)bind(component, view, R.layout.layout_setting_label_dialog);
  }
}
