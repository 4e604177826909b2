/*
 * Holds typed references to the views of the fragment_template_dialog_search_content layout and to
 * a TemplateSearchContentViewModel, for use with data binding. Every static inflate and bind
 * method ends in ViewDataBinding, which builds the concrete subclass for this layout id and
 * returns it cast to this type. That subclass implements setModel and decides how the model drives
 * the views. The three view fields are fixed at construction, while mModel changes only through
 * setModel.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.view.NoScrollViewPager;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.dialog.TemplateSearchContentViewModel;

public abstract class FragmentTemplateDialogSearchContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout templateDialogSearchTabContainer;

  @NonNull
  public final LinearLayout templateDialogSearchTabLayout;

  @NonNull
  public final NoScrollViewPager templateDialogSearchViewPager;

  /**
   * Marked bindable so a change of this value can be reported by its property id; it stays null
   * until setModel runs.
   */
  @Bindable
  protected TemplateSearchContentViewModel mModel;

  protected FragmentTemplateDialogSearchContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout templateDialogSearchTabContainer,
      LinearLayout templateDialogSearchTabLayout, NoScrollViewPager templateDialogSearchViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateDialogSearchTabContainer = templateDialogSearchTabContainer;
    this.templateDialogSearchTabLayout = templateDialogSearchTabLayout;
    this.templateDialogSearchViewPager = templateDialogSearchViewPager;
  }

  /**
   * The subclass for this layout stores the model, marks it dirty and requests a rebind, so views
   * update on the next binding pass rather than inside this call.
   */
  public abstract void setModel(@Nullable TemplateSearchContentViewModel model);

  @Nullable
  public TemplateSearchContentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentTemplateDialogSearchContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateDialogSearchContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // ViewDataBinding picks the binding class registered for this layout id, so the layout must be
    // a data-binding layout for the cast type to match.
    return ViewDataBinding.<FragmentTemplateDialogSearchContentBinding>inflateInternal(inflater, R.layout.fragment_template_dialog_search_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateDialogSearchContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateDialogSearchContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<FragmentTemplateDialogSearchContentBinding>inflateInternal(inflater, R.layout.fragment_template_dialog_search_content, null, false, component);
  }

  public static FragmentTemplateDialogSearchContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateDialogSearchContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from this same layout
    // resource.
    return (FragmentTemplateDialogSearchContentBinding)bind(component, view, R.layout.fragment_template_dialog_search_content);
  }
}
