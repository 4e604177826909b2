/*
 * Defines the data-binding class for the activity_template_search layout: five typed view
 * references plus two bindable variables, a SettingLabelSearchAdapter and a
 * TemplateSearchViewModel. The class is abstract. Its inflate and bind methods hand the work to
 * ViewDataBinding and DataBindingUtil, whose returned object is therefore a concrete subclass that
 * supplies both setters.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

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

import com.base.model.tools.label.SettingLabelSearchAdapter;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchViewModel;

public abstract class ActivityTemplateSearchBinding extends ViewDataBinding {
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

  @Bindable
  protected SettingLabelSearchAdapter mAdapter;

  @Bindable
  protected TemplateSearchViewModel mModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The view arguments are stored as
   * public final fields with no null checks here.
   */
  protected ActivityTemplateSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ivSearchLabelDelete, ImageView ivSearchLabelEmpty,
      RelativeLayout ivSearchLabelIcon, EditText textInput, TextView tvSearchLabelCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearchLabelDelete = ivSearchLabelDelete;
    this.ivSearchLabelEmpty = ivSearchLabelEmpty;
    this.ivSearchLabelIcon = ivSearchLabelIcon;
    this.textInput = textInput;
    this.tvSearchLabelCancel = tvSearchLabelCancel;
  }

  public abstract void setAdapter(@Nullable SettingLabelSearchAdapter adapter);

  @Nullable
  public SettingLabelSearchAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable TemplateSearchViewModel model);

  @Nullable
  public TemplateSearchViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil. The deprecated overloads take the
    // component explicitly instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateSearchBinding>inflateInternal(inflater, R.layout.activity_template_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, the same as the four-argument form called
    // with null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemplateSearchBinding>inflateInternal(inflater, R.layout.activity_template_search, null, false, component);
  }

  @NonNull
  public static ActivityTemplateSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTemplateSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns a ViewDataBinding looked up by the layout ID, and the cast
    // narrows it to this type.
    return (ActivityTemplateSearchBinding)bind(component, view, R.layout.activity_template_search);
  }
}
