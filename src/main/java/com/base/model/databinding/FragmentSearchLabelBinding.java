/*
 * Declares the typed binding for the fragment_search_label layout: it exposes five views of that
 * layout (two RelativeLayouts, an ImageView, an EditText and a TextView) as final fields and holds
 * two binding variables, a SettingLabelSearchAdapter and a SettingLabelSearchViewModel. The static
 * inflate and bind methods create or attach the concrete binding through ViewDataBinding, and that
 * subclass supplies both setters.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.R;
import com.base.model.tools.label.SettingLabelSearchAdapter;
import com.base.model.tools.label.SettingLabelSearchViewModel;

public abstract class FragmentSearchLabelBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ivSearchLabelDelete;

  @NonNull
  public final ImageView ivSearchLabelEmpty;

  @NonNull
  public final RelativeLayout ivSearchLabelIcon;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView tvSearchLabelCancel;

  /**
   * getAdapter returns this field as stored; it is null until a value is assigned.
   */
  @Bindable
  protected SettingLabelSearchAdapter mAdapter;

  /**
   * getModel returns this field as stored; it is null until a value is assigned.
   */
  @Bindable
  protected SettingLabelSearchViewModel mModel;

  /**
   * The views arrive already located in the inflated layout; _localFieldCount is passed unchanged
   * to the base class.
   */
  protected FragmentSearchLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ivSearchLabelDelete, ImageView ivSearchLabelEmpty,
      RelativeLayout ivSearchLabelIcon, EditText textInput, TextView tvSearchLabelCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchLabelDelete = ivSearchLabelDelete;
    this.ivSearchLabelEmpty = ivSearchLabelEmpty;
    this.ivSearchLabelIcon = ivSearchLabelIcon;
    this.textInput = textInput;
    this.tvSearchLabelCancel = tvSearchLabelCancel;
  }

  /**
   * Abstract, so the concrete binding for this layout decides how a new adapter is stored and
   * applied.
   */
  public abstract void setAdapter(@Nullable SettingLabelSearchAdapter Adapter);

  @Nullable
  public SettingLabelSearchAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable SettingLabelSearchViewModel Model);

  @Nullable
  public SettingLabelSearchViewModel getModel() {
    return mModel;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot false, root only supplies
   * layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static FragmentSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchLabelBinding>inflateInternal(inflater, R.layout.fragment_search_label, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchLabelBinding>inflateInternal(inflater, R.layout.fragment_search_label, null, false, component);
  }

  /**
   * The view must come from fragment_search_label for the cast in the two-argument form to
   * succeed.
   */
  public static FragmentSearchLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchLabelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchLabelBinding)bind(component, view, R.layout.fragment_search_label);
  }
}
