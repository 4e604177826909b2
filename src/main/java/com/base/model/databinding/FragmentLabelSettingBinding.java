/*
 * Declares the binding type for the fragment_label_setting layout. It holds the left RecyclerView
 * and the right NoScrollViewPager, keeps the model and two adapters that subclasses store through
 * the abstract setters, and creates instances by inflating or binding that layout. Every inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_label_setting.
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
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.R;
import com.base.model.tools.label.SettingLabelLeftAdapter;
import com.base.model.tools.label.SettingLabelRightAdapter;
import com.base.model.tools.label.SettingLabelViewModel;
import com.base.model.view.NoScrollViewPager;

public abstract class FragmentLabelSettingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView layoutLeft;

  @NonNull
  public final NoScrollViewPager layoutRight;

  /**
   * The subclass setters write this field, and the getters below read it without locking.
   */
  @Bindable
  protected SettingLabelViewModel mModel;

  @Bindable
  protected SettingLabelLeftAdapter mLeftAdapter;

  @Bindable
  protected SettingLabelRightAdapter mRightAdapter;

  /**
   * _localFieldCount sets how many observables a subclass can watch at once.
   */
  protected FragmentLabelSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView layoutLeft, NoScrollViewPager layoutRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }

  public abstract void setModel(@Nullable SettingLabelViewModel model);

  @Nullable
  public SettingLabelViewModel getModel() {
    return mModel;
  }

  public abstract void setLeftAdapter(@Nullable SettingLabelLeftAdapter leftAdapter);

  @Nullable
  public SettingLabelLeftAdapter getLeftAdapter() {
    return mLeftAdapter;
  }

  public abstract void setRightAdapter(@Nullable SettingLabelRightAdapter rightAdapter);

  @Nullable
  public SettingLabelRightAdapter getRightAdapter() {
    return mRightAdapter;
  }

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static FragmentLabelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLabelSettingBinding>inflateInternal(inflater, R.layout.fragment_label_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container's layout params are applied to the root view.
   */
  @NonNull
  public static FragmentLabelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLabelSettingBinding>inflateInternal(inflater, R.layout.fragment_label_setting, null, false, component);
  }

  /**
   * Binds a view of this layout that has already been inflated, instead of inflating a new one.
   */
  @NonNull
  public static FragmentLabelSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLabelSettingBinding)bind(component, view, R.layout.fragment_label_setting);
  }
}
