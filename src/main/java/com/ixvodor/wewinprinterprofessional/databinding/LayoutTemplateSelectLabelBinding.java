/*
 * Declares the binding for a layout with a left and a right RecyclerView and two bindable
 * variables: an adapter and a TemplateLabelSelectViewModel. Their setters are abstract and left to
 * a subclass. Every static inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.layout_template_select_label, using DataBindingUtil's default component when none is
 * given.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.select.SelectRecyclerViewAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectViewModel;

public abstract class LayoutTemplateSelectLabelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView layoutLeft;

  @NonNull
  public final RecyclerView layoutRight;

  @Bindable
  protected SelectRecyclerViewAdapter mLeftAdapter;

  @Bindable
  protected TemplateLabelSelectViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the implementing class will register; the
   * two lists are kept as public final views.
   */
  protected LayoutTemplateSelectLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView layoutLeft, RecyclerView layoutRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }

  public abstract void setLeftAdapter(@Nullable SelectRecyclerViewAdapter leftAdapter);

  /**
   * Returns the last stored adapter, null until it is set.
   */
  @Nullable
  public SelectRecyclerViewAdapter getLeftAdapter() {
    return mLeftAdapter;
  }

  public abstract void setModel(@Nullable TemplateLabelSelectViewModel model);

  @Nullable
  public TemplateLabelSelectViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutTemplateSelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass the default component on to the deprecated ones, which do
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTemplateSelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTemplateSelectLabelBinding>inflateInternal(inflater, R.layout.layout_template_select_label, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTemplateSelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTemplateSelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutTemplateSelectLabelBinding>inflateInternal(inflater, R.layout.layout_template_select_label, null, false, component);
  }

  public static LayoutTemplateSelectLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTemplateSelectLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (LayoutTemplateSelectLabelBinding)bind(component, view, R.layout.layout_template_select_label);
  }
}
