/*
 * Declares the data-binding holder for layout_template_list_dialog. It holds eleven final view
 * fields, among them an EditText, a Space, an ImageView, two TextViews and several layouts, plus a
 * bindable TemplateListDialogViewModel in mViewModel. Subclasses implement setViewModel and the
 * rebinding logic; this class only stores the views passed to its constructor and offers static
 * factories. Each factory without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload hands the layout
 * ID to ViewDataBinding so the matching binding class is built and returned.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListDialogViewModel;

public abstract class LayoutTemplateListDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout industryTemplateSearchDelete;

  @NonNull
  public final TextView templateDialogCancelButton;

  @NonNull
  public final LinearLayout templateDialogContent;

  @NonNull
  public final FrameLayout templateDialogContentContainer;

  @NonNull
  public final Space templateDialogLeft;

  @NonNull
  public final ImageView templateDialogRight;

  @NonNull
  public final RelativeLayout templateDialogSearchBar;

  @NonNull
  public final EditText templateDialogSearchInput;

  @NonNull
  public final View templateDialogStatusBarSpacer;

  @NonNull
  public final TextView templateDialogTitle;

  @NonNull
  public final RelativeLayout templateDialogTitleBar;

  @Bindable
  protected TemplateListDialogViewModel mViewModel;

  /**
   * Stores views the subclass has already located. _localFieldCount, the number of observables the
   * subclass watches, goes to ViewDataBinding.
   */
  protected LayoutTemplateListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout industryTemplateSearchDelete,
      TextView templateDialogCancelButton, LinearLayout templateDialogContent,
      FrameLayout templateDialogContentContainer, Space templateDialogLeft,
      ImageView templateDialogRight, RelativeLayout templateDialogSearchBar,
      EditText templateDialogSearchInput, View templateDialogStatusBarSpacer,
      TextView templateDialogTitle, RelativeLayout templateDialogTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.industryTemplateSearchDelete = industryTemplateSearchDelete;
    this.templateDialogCancelButton = templateDialogCancelButton;
    this.templateDialogContent = templateDialogContent;
    this.templateDialogContentContainer = templateDialogContentContainer;
    this.templateDialogLeft = templateDialogLeft;
    this.templateDialogRight = templateDialogRight;
    this.templateDialogSearchBar = templateDialogSearchBar;
    this.templateDialogSearchInput = templateDialogSearchInput;
    this.templateDialogStatusBarSpacer = templateDialogStatusBarSpacer;
    this.templateDialogTitle = templateDialogTitle;
    this.templateDialogTitleBar = templateDialogTitleBar;
  }

  /**
   * Abstract: storing the value and scheduling the rebind belong to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable TemplateListDialogViewModel viewModel);

  @Nullable
  public TemplateListDialogViewModel getViewModel() {
    // Returns the stored reference, or null before any setViewModel call; reading it triggers no
    // rebind.
    return mViewModel;
  }

  @NonNull
  public static LayoutTemplateListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so one set earlier through
    // DataBindingUtil.setDefaultComponent applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTemplateListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; with attachToRoot true, the
    // new view is added to root.
    return ViewDataBinding.<LayoutTemplateListDialogBinding>inflateInternal(inflater, R.layout.layout_template_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTemplateListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTemplateListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching: the view is returned outside any container.
    return ViewDataBinding.<LayoutTemplateListDialogBinding>inflateInternal(inflater, R.layout.layout_template_list_dialog, null, false, component);
  }

  @NonNull
  public static LayoutTemplateListDialogBinding bind(@NonNull View view) {
    // Forwards the default component in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTemplateListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout ID lets ViewDataBinding.bind build the matching binding class for view;
    // the result is cast back to this abstract type.
    return (LayoutTemplateListDialogBinding)bind(component, view, R.layout.layout_template_list_dialog);
  }
}
