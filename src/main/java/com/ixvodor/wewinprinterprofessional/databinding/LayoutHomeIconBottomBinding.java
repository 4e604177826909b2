/*
 * Declares the data-binding type for the home bottom bar, with three tabs named index, record and
 * setting, each a RelativeLayout container with its own icon ImageView and label TextView. Being
 * abstract, it is only instantiated through subclasses calling the protected constructor, which
 * forwards the component, root and local field count to ViewDataBinding. Every static factory ends
 * in ViewDataBinding, either inflateInternal for a fresh tree of R.layout.layout_home_icon_bottom
 * or bind for an existing view. DataBindingUtil.getDefaultComponent() is used when no component is
 * passed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

@SuppressWarnings("unchecked")
public abstract class LayoutHomeIconBottomBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeIconBottomIndex;

  @NonNull
  public final ImageView homeIconBottomIndexIcon;

  @NonNull
  public final TextView homeIconBottomIndexText;

  @NonNull
  public final RelativeLayout homeIconBottomRecord;

  @NonNull
  public final ImageView homeIconBottomRecordIcon;

  @NonNull
  public final TextView homeIconBottomRecordText;

  @NonNull
  public final RelativeLayout homeIconBottomSetting;

  @NonNull
  public final ImageView homeIconBottomSettingIcon;

  @NonNull
  public final TextView homeIconBottomSettingText;

  /**
   * The nine views arrive in tab order, container then icon then text for each tab, and are stored
   * under matching field names.
   */
  protected LayoutHomeIconBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout homeIconBottomIndex, ImageView homeIconBottomIndexIcon,
      TextView homeIconBottomIndexText, RelativeLayout homeIconBottomRecord,
      ImageView homeIconBottomRecordIcon, TextView homeIconBottomRecordText,
      RelativeLayout homeIconBottomSetting, ImageView homeIconBottomSettingIcon,
      TextView homeIconBottomSettingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIconBottomIndex = homeIconBottomIndex;
    this.homeIconBottomIndexIcon = homeIconBottomIndexIcon;
    this.homeIconBottomIndexText = homeIconBottomIndexText;
    this.homeIconBottomRecord = homeIconBottomRecord;
    this.homeIconBottomRecordIcon = homeIconBottomRecordIcon;
    this.homeIconBottomRecordText = homeIconBottomRecordText;
    this.homeIconBottomSetting = homeIconBottomSetting;
    this.homeIconBottomSettingIcon = homeIconBottomSettingIcon;
    this.homeIconBottomSettingText = homeIconBottomSettingText;
  }

  @NonNull
  public static LayoutHomeIconBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not use the deprecated overload that takes
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIconBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeIconBottomBinding>inflateInternal(inflater, R.layout.layout_home_icon_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeIconBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeIconBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attach false give a detached view with no parent layout params.
    return ViewDataBinding.<LayoutHomeIconBottomBinding>inflateInternal(inflater, R.layout.layout_home_icon_bottom, null, false, component);
  }

  public static LayoutHomeIconBottomBinding bind(@NonNull View view) {
    // Binds a view that already exists rather than inflating, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeIconBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind returns the base binding type, so this cast narrows it for
    // R.layout.layout_home_icon_bottom.
    return (LayoutHomeIconBottomBinding)bind(component, view, R.layout.layout_home_icon_bottom);
  }
}
