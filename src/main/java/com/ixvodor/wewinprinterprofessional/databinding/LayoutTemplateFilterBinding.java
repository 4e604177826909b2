/*
 * Declares the data-binding holder for layout_template_filter. It exposes the filter icon view and
 * two bindable variables, an adapter and a FilterTemplateViewModel, whose setters are left
 * abstract for a concrete subclass. The getters only return the stored fields, which are null
 * until set. The static inflate and bind overloads all go through ViewDataBinding, using the
 * default binding component unless the caller passes one.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateViewModel;

public abstract class LayoutTemplateFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icTemplateFilter;

  /**
   * Bindable marks the field as a variable that layout expressions can observe; it is read back
   * through getAdapter.
   */
  @Bindable
  protected JingTemplateChildAdapter mAdapter;

  @Bindable
  protected FilterTemplateViewModel mModel;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size the set of observable
   * fields it tracks.
   */
  protected LayoutTemplateFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icTemplateFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icTemplateFilter = icTemplateFilter;
  }

  /**
   * Abstract: the concrete binding decides how the adapter is stored and applied to the views.
   */
  public abstract void setAdapter(@Nullable JingTemplateChildAdapter adapter);

  @Nullable
  public JingTemplateChildAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable FilterTemplateViewModel model);

  @Nullable
  public FilterTemplateViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutTemplateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTemplateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout, attaches it to root only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<LayoutTemplateFilterBinding>inflateInternal(inflater, R.layout.layout_template_filter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTemplateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTemplateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the inflated view detached from any container.
    return ViewDataBinding.<LayoutTemplateFilterBinding>inflateInternal(inflater, R.layout.layout_template_filter, null, false, component);
  }

  public static LayoutTemplateFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTemplateFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view by this layout's ID and casts the general binding result to
    // this type.
    return (LayoutTemplateFilterBinding)bind(component, view, R.layout.layout_template_filter);
  }
}
