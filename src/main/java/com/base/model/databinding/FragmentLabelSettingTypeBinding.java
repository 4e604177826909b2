/*
 * Declares the typed binding for the fragment_label_setting_type layout: it exposes six views of
 * that layout as final fields and holds the SettingLabelTypeViewModel variable that drives them.
 * Callers get an instance through the static inflate or bind methods. These go through
 * ViewDataBinding, so the concrete subclass for this layout is built; that subclass implements
 * setModel and passes the views into the protected constructor.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.label.SettingLabelTypeViewModel;
import com.base.model.view.NoScrollViewPager;

public abstract class FragmentLabelSettingTypeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fLabelSettingLine;

  @NonNull
  public final RelativeLayout fLabelSettingNetworkTips;

  @NonNull
  public final ImageView fLabelSettingNetworkTipsClose;

  @NonNull
  public final ImageView fLabelSettingNetworkTipsIcon;

  @NonNull
  public final LinearLayout fLabelSettingTypeTab;

  @NonNull
  public final NoScrollViewPager fLabelSettingViewPager2;

  /**
   * The model last stored by the subclass's setModel; getModel returns it, and it is null until a
   * model is set.
   */
  @Bindable
  protected SettingLabelTypeViewModel mModel;

  /**
   * The views arrive already located in the inflated layout; _localFieldCount tells the base class
   * how many observable fields the subclass may register listeners for.
   */
  protected FragmentLabelSettingTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout fLabelSettingLine, RelativeLayout fLabelSettingNetworkTips,
      ImageView fLabelSettingNetworkTipsClose, ImageView fLabelSettingNetworkTipsIcon,
      LinearLayout fLabelSettingTypeTab, NoScrollViewPager fLabelSettingViewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fLabelSettingLine = fLabelSettingLine;
    this.fLabelSettingNetworkTips = fLabelSettingNetworkTips;
    this.fLabelSettingNetworkTipsClose = fLabelSettingNetworkTipsClose;
    this.fLabelSettingNetworkTipsIcon = fLabelSettingNetworkTipsIcon;
    this.fLabelSettingTypeTab = fLabelSettingTypeTab;
    this.fLabelSettingViewPager2 = fLabelSettingViewPager2;
  }

  /**
   * The subclass's setter also marks the model dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable SettingLabelTypeViewModel Model);

  @Nullable
  public SettingLabelTypeViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot false, root only supplies
   * layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentLabelSettingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelSettingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLabelSettingTypeBinding>inflateInternal(inflater, R.layout.fragment_label_setting_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentLabelSettingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelSettingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLabelSettingTypeBinding>inflateInternal(inflater, R.layout.fragment_label_setting_type, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_label_setting_type; the cast in the
   * two-argument form relies on the view coming from that layout.
   */
  public static FragmentLabelSettingTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLabelSettingTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLabelSettingTypeBinding)bind(component, view, R.layout.fragment_label_setting_type);
  }
}
