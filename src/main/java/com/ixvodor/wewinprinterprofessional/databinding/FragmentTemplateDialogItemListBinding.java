/*
 * Declares the base binding for the template dialog item-list layout. It holds the five views that
 * have ids, the model and adapter last handed to the setters, and static helpers that inflate or
 * bind that layout. setModel and setAdapter are left to a subclass, while the getters here only
 * return the stored fields.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateDialogItemListViewModel;
import com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout;

public abstract class FragmentTemplateDialogItemListBinding extends ViewDataBinding {
  @NonNull
  public final TextView templateDialogEmptyDesc;

  @NonNull
  public final RelativeLayout templateDialogEmptyLayout;

  @NonNull
  public final TextView templateDialogEmptyTitle;

  @NonNull
  public final UnLoginStateLayout templateDialogLoginStateLayout;

  @NonNull
  public final RecyclerView templateDialogRecyclerView;

  /**
   * Stays null until a subclass's setModel stores a value; getModel returns it as is.
   */
  @Bindable
  protected TemplateDialogItemListViewModel mModel;

  @Bindable
  protected TemplateDialogItemListAdapter mAdapter;

  /**
   * _localFieldCount is the number of observable slots the base reserves; the view arguments are
   * assigned once and the fields are final.
   */
  protected FragmentTemplateDialogItemListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView templateDialogEmptyDesc,
      RelativeLayout templateDialogEmptyLayout, TextView templateDialogEmptyTitle,
      UnLoginStateLayout templateDialogLoginStateLayout, RecyclerView templateDialogRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateDialogEmptyDesc = templateDialogEmptyDesc;
    this.templateDialogEmptyLayout = templateDialogEmptyLayout;
    this.templateDialogEmptyTitle = templateDialogEmptyTitle;
    this.templateDialogLoginStateLayout = templateDialogLoginStateLayout;
    this.templateDialogRecyclerView = templateDialogRecyclerView;
  }

  public abstract void setModel(@Nullable TemplateDialogItemListViewModel model);

  @Nullable
  public TemplateDialogItemListViewModel getModel() {
    return mModel;
  }

  public abstract void setAdapter(@Nullable TemplateDialogItemListAdapter adapter);

  @Nullable
  public TemplateDialogItemListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot true the inflated root is added to root, but the binding is still what comes
   * back; the default component is used.
   */
  @NonNull
  public static FragmentTemplateDialogItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_template_dialog_item_list and casts the result to this type.
   */
  @NonNull
  @Deprecated
  public static FragmentTemplateDialogItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateDialogItemListBinding>inflateInternal(inflater, R.layout.fragment_template_dialog_item_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static FragmentTemplateDialogItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateDialogItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateDialogItemListBinding>inflateInternal(inflater, R.layout.fragment_template_dialog_item_list, null, false, component);
  }

  /**
   * view should be the root of fragment_template_dialog_item_list; the layout id lets the library
   * pick the binding class for that layout.
   */
  public static FragmentTemplateDialogItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateDialogItemListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTemplateDialogItemListBinding)bind(component, view, R.layout.fragment_template_dialog_item_list);
  }
}
