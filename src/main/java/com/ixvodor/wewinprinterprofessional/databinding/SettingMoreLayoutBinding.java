/*
 * Declares the view-holder type for setting_more_layout: a title text, a close image, four
 * relative-layout rows each paired with an icon, a divider view, two linear-layout rows each with
 * an icon and a text, and further linear layouts. All twenty views are public final fields set
 * once by the protected constructor, which a concrete subclass calls with its mapped views.
 * Callers obtain instances through the static inflate and bind factories, each of which ends at
 * ViewDataBinding with the setting_more_layout resource id. No bound variables are declared here.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SettingMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout settingMoreAlign;

  @NonNull
  public final ImageView settingMoreAlignIcon;

  @NonNull
  public final LinearLayout settingMoreClearLayout;

  @NonNull
  public final ImageView settingMoreClose;

  @NonNull
  public final RelativeLayout settingMoreCopy;

  @NonNull
  public final ImageView settingMoreCopyIcon;

  @NonNull
  public final RelativeLayout settingMoreDelete;

  @NonNull
  public final ImageView settingMoreDeleteIcon;

  /**
   * Typed as a plain View, so callers get only the View API for it; the subclass casts slot 12 to
   * View to match.
   */
  @NonNull
  public final View settingMoreLine;

  @NonNull
  public final LinearLayout settingMoreLl;

  @NonNull
  public final LinearLayout settingMoreLockLayout;

  @NonNull
  public final ImageView settingMoreMirrorIcon;

  @NonNull
  public final LinearLayout settingMoreMirrorLayout;

  @NonNull
  public final TextView settingMoreMirrorText;

  @NonNull
  public final ImageView settingMoreMultiIcon;

  @NonNull
  public final LinearLayout settingMoreMultiLayout;

  @NonNull
  public final TextView settingMoreMultiText;

  @NonNull
  public final RelativeLayout settingMoreRotation;

  @NonNull
  public final ImageView settingMoreRotationIcon;

  @NonNull
  public final TextView settingMoreTitle;

  /**
   * The parameters follow field order, not layout order. The subclass reorders its array to match,
   * for example passing slot 6 first.
   */
  protected SettingMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout settingMoreAlign, ImageView settingMoreAlignIcon,
      LinearLayout settingMoreClearLayout, ImageView settingMoreClose,
      RelativeLayout settingMoreCopy, ImageView settingMoreCopyIcon,
      RelativeLayout settingMoreDelete, ImageView settingMoreDeleteIcon, View settingMoreLine,
      LinearLayout settingMoreLl, LinearLayout settingMoreLockLayout,
      ImageView settingMoreMirrorIcon, LinearLayout settingMoreMirrorLayout,
      TextView settingMoreMirrorText, ImageView settingMoreMultiIcon,
      LinearLayout settingMoreMultiLayout, TextView settingMoreMultiText,
      RelativeLayout settingMoreRotation, ImageView settingMoreRotationIcon,
      TextView settingMoreTitle) {
    // The observable count is forwarded unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingMoreAlign = settingMoreAlign;
    this.settingMoreAlignIcon = settingMoreAlignIcon;
    this.settingMoreClearLayout = settingMoreClearLayout;
    this.settingMoreClose = settingMoreClose;
    this.settingMoreCopy = settingMoreCopy;
    this.settingMoreCopyIcon = settingMoreCopyIcon;
    this.settingMoreDelete = settingMoreDelete;
    this.settingMoreDeleteIcon = settingMoreDeleteIcon;
    this.settingMoreLine = settingMoreLine;
    this.settingMoreLl = settingMoreLl;
    this.settingMoreLockLayout = settingMoreLockLayout;
    this.settingMoreMirrorIcon = settingMoreMirrorIcon;
    this.settingMoreMirrorLayout = settingMoreMirrorLayout;
    this.settingMoreMirrorText = settingMoreMirrorText;
    this.settingMoreMultiIcon = settingMoreMultiIcon;
    this.settingMoreMultiLayout = settingMoreMultiLayout;
    this.settingMoreMultiText = settingMoreMultiText;
    this.settingMoreRotation = settingMoreRotation;
    this.settingMoreRotationIcon = settingMoreRotationIcon;
    this.settingMoreTitle = settingMoreTitle;
  }

  @NonNull
  public static SettingMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent, so the root's layout parameters from XML
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent at once. False only uses parent to build the
    // root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates setting_more_layout and returns the binding created for it as this
    // type.
    return ViewDataBinding.<SettingMoreLayoutBinding>inflateInternal(inflater, com.ixvodor.wewinprinterprofessional.R.layout.setting_more_layout, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SettingMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attachment.
    return ViewDataBinding.<SettingMoreLayoutBinding>inflateInternal(inflater, com.ixvodor.wewinprinterprofessional.R.layout.setting_more_layout, null, false, component);
  }

  public static SettingMoreLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind producing the binding for setting_more_layout, the id
    // passed here.
    return (SettingMoreLayoutBinding)bind(component, view, com.ixvodor.wewinprinterprofessional.R.layout.setting_more_layout);
  }
}
