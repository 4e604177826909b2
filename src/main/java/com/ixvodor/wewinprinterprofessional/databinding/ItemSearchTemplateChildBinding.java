/*
 * Declares the abstract data-binding type for the item_search_template_child layout, holding the
 * textRight view and a SearchTemplateChildViewModel. The inflate and bind overloads all lead to
 * ViewDataBinding helpers for that layout; the ones without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.search.SearchTemplateChildViewModel;

public abstract class ItemSearchTemplateChildBinding extends ViewDataBinding {

  @NonNull
  public final TextView textRight;

  @Bindable
  protected SearchTemplateChildViewModel mModel;

  protected ItemSearchTemplateChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textRight = textRight;
  }

  /**
   * Implemented by the concrete binding class, which stores mModel and schedules a rebind.
   */
  public abstract void setModel(@Nullable SearchTemplateChildViewModel model);

  @Nullable
  public SearchTemplateChildViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ItemSearchTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchTemplateChildBinding>inflateInternal(inflater, R.layout.item_search_template_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchTemplateChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchTemplateChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ItemSearchTemplateChildBinding>inflateInternal(inflater, R.layout.item_search_template_child, null, false, component);
  }

  @NonNull
  public static ItemSearchTemplateChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout; the cast relies on that view having been
   * produced from item_search_template_child.
   */
  @NonNull
  @Deprecated
  public static ItemSearchTemplateChildBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchTemplateChildBinding)bind(component, view, R.layout.item_search_template_child);
  }
}
