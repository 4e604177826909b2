/*
 * Typed access to the six views of layout_setting_label through data binding, with no bindable
 * variables declared. The inflate and bind factories pass R.layout.layout_setting_label to
 * ViewDataBinding, which returns a binding whose protected constructor has filled these final
 * fields. The fields never change afterwards, and the factory's return value is the only way to
 * reach them.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class LayoutSettingLabelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final RelativeLayout layoutSettingLabelHead;

  @NonNull
  public final FrameLayout settingLabelContent;

  @NonNull
  public final RelativeLayout settingLabelSearchRl;

  @NonNull
  public final RelativeLayout settingModelConfirm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive in alphabetical order of field name, so adding a view to the layout changes this
   * signature and the subclass call together.
   */
  protected LayoutSettingLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClose, ImageView imageSearch, RelativeLayout layoutSettingLabelHead,
      FrameLayout settingLabelContent, RelativeLayout settingLabelSearchRl,
      RelativeLayout settingModelConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.imageSearch = imageSearch;
    this.layoutSettingLabelHead = layoutSettingLabelHead;
    this.settingLabelContent = settingLabelContent;
    this.settingLabelSearchRl = settingLabelSearchRl;
    this.settingModelConfirm = settingModelConfirm;
  }

  @NonNull
  public static LayoutSettingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. A null root with attachToRoot false returns a detached
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root; attachToRoot true
    // adds the view to root.
    return ViewDataBinding.<LayoutSettingLabelBinding>inflateInternal(inflater, R.layout.layout_setting_label, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSettingLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the root neither is attached nor gets parent LayoutParams.
    return ViewDataBinding.<LayoutSettingLabelBinding>inflateInternal(inflater, R.layout.layout_setting_label, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static LayoutSettingLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for layout_setting_label, and the result is cast to this
    // type.
    return (LayoutSettingLabelBinding)bind(component, view, R.layout.layout_setting_label);
  }
}
