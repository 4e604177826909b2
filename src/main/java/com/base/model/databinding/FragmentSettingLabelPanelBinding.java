/*
 * Declares the data-binding class for the fragment_setting_label_panel layout. It holds the
 * bindable SettingLabelPanelViewModel and offers static inflate and bind factories that hand the
 * layout id to the data-binding library, which builds the concrete subclass. That subclass
 * supplies setViewModel.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.label.SettingLabelPanelViewModel;

public abstract class FragmentSettingLabelPanelBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected SettingLabelPanelViewModel mViewModel;

  protected FragmentSettingLabelPanelBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SettingLabelPanelViewModel viewModel);

  @Nullable
  public SettingLabelPanelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingLabelPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingLabelPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding the library creates
    // for it; attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentSettingLabelPanelBinding>inflateInternal(inflater, R.layout.fragment_setting_label_panel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingLabelPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingLabelPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentSettingLabelPanelBinding>inflateInternal(inflater, R.layout.fragment_setting_label_panel, null, false, component);
  }

  @NonNull
  public static FragmentSettingLabelPanelBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingLabelPanelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library looks the binding up by layout id; the cast holds only when view comes from
    // fragment_setting_label_panel.
    return (FragmentSettingLabelPanelBinding)bind(component, view, R.layout.fragment_setting_label_panel);
  }
}
