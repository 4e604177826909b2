/*
 * Declares the binding type for the template dialog list content layout. It holds public final
 * handles to the layout's seven views, the bindable TemplateListContentViewModel, and static
 * factories that inflate fragment_template_dialog_list_content or bind a view already inflated
 * from it. setModel is abstract and is left to the subclass, which tracks changes.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.view.NoScrollViewPager;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateListContentViewModel;

public abstract class FragmentTemplateDialogListContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout templateDialogListTabContainer;

  @NonNull
  public final HorizontalScrollView templateDialogListTabScrollView;

  @NonNull
  public final NoScrollViewPager templateDialogListViewPager;

  @NonNull
  public final ImageView templateLabelCancel;

  @NonNull
  public final TextView templateLabelChange;

  @NonNull
  public final RelativeLayout templateLabelChangeLayout;

  @NonNull
  public final TextView tipsLabelChangeText;

  /**
   * Read back by getModel; it is null until setModel has been called.
   */
  @Bindable
  protected TemplateListContentViewModel mModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
   * watch; the view arguments arrive already cast and are stored as given.
   */
  protected FragmentTemplateDialogListContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout templateDialogListTabContainer,
      HorizontalScrollView templateDialogListTabScrollView,
      NoScrollViewPager templateDialogListViewPager, ImageView templateLabelCancel,
      TextView templateLabelChange, RelativeLayout templateLabelChangeLayout,
      TextView tipsLabelChangeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateDialogListTabContainer = templateDialogListTabContainer;
    this.templateDialogListTabScrollView = templateDialogListTabScrollView;
    this.templateDialogListViewPager = templateDialogListViewPager;
    this.templateLabelCancel = templateLabelCancel;
    this.templateLabelChange = templateLabelChange;
    this.templateLabelChangeLayout = templateLabelChangeLayout;
    this.tipsLabelChangeText = tipsLabelChangeText;
  }

  public abstract void setModel(@Nullable TemplateListContentViewModel model);

  @Nullable
  public TemplateListContentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentTemplateDialogListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot behaves as in LayoutInflater,
    // adding the new root to root when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateDialogListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateDialogListContentBinding>inflateInternal(inflater, R.layout.fragment_template_dialog_list_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateDialogListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateDialogListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTemplateDialogListContentBinding>inflateInternal(inflater, R.layout.fragment_template_dialog_list_content, null, false, component);
  }

  public static FragmentTemplateDialogListContentBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated from
    // fragment_template_dialog_list_content, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateDialogListContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is resolved against this layout's id, and the result is cast to this binding type.
    return (FragmentTemplateDialogListContentBinding)bind(component, view, R.layout.fragment_template_dialog_list_content);
  }
}
