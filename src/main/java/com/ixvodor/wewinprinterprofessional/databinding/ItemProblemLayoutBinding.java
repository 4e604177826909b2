/*
 * Ties the item_problem_layout layout to a ProblemItemModel that is kept in the bindable field
 * mItemModel. The setter is abstract, so the concrete binding decides how a new model is stored
 * and rebound, while the getter only returns the stored model. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with R.layout.item_problem_layout,
 * and the overloads without a component pass DataBindingUtil's default component.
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
import com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemItemModel;

public abstract class ItemProblemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView viewEnter;

  @Bindable
  protected ProblemItemModel mItemModel;

  /**
   * The subclass locates the ImageView in the mapped view array and hands it in here, and the
   * local field count goes to ViewDataBinding as the number of observable slots it tracks.
   */
  protected ItemProblemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView viewEnter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewEnter = viewEnter;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so callers never refresh
   * views themselves.
   */
  public abstract void setItemModel(@Nullable ProblemItemModel itemModel);

  @Nullable
  public ProblemItemModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static ItemProblemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProblemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root, attachToRoot and component arguments are passed through unchanged, so attaching is
    // left to the inflater.
    return ViewDataBinding.<ItemProblemLayoutBinding>inflateInternal(inflater, R.layout.item_problem_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProblemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProblemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ItemProblemLayoutBinding>inflateInternal(inflater, R.layout.item_problem_layout, null, false, component);
  }

  public static ItemProblemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProblemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_problem_layout, because bind looks
    // the binding up by that layout id.
    return (ItemProblemLayoutBinding)bind(component, view, R.layout.item_problem_layout);
  }
}
