/*
 * Exposes the views of activity_label_image_manager as final fields and holds the viewModel
 * variable that fills its list. The constructor stores each view handed in by the concrete
 * subclass. setViewModel is left to that subclass, which stores mViewModel and schedules a rebind,
 * while getViewModel only reads the stored value. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which
 * call inflateInternal or bind with R.layout.activity_label_image_manager.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageViewModel;

/**
 * Data binding base for activity_label_image_manager: one field per view with an id.
 * Variables: viewModel.
 */
public abstract class ActivityLabelImageManagerBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAll;

  /**
   * Its layout manager and adapter are set by the subclass's executeBindings from the view model,
   * not by callers.
   */
  @NonNull
  public final RecyclerView labelImageRecycler;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout layoutList;

  @NonNull
  public final TextView textDelete;

  @NonNull
  public final TextView textEmpty;

  @Bindable
  protected LabelImageViewModel mViewModel;

  protected ActivityLabelImageManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAll,
      RecyclerView labelImageRecycler,
      RelativeLayout layoutBottom,
      LinearLayout layoutCheck,
      LinearLayout layoutEmpty,
      FrameLayout layoutList,
      TextView textDelete,
      TextView textEmpty) {
    // _localFieldCount is the number of observable slots; the subclass passes 1, for the view
    // model's list.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAll = checkAll;
    this.labelImageRecycler = labelImageRecycler;
    this.layoutBottom = layoutBottom;
    this.layoutCheck = layoutCheck;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.textDelete = textDelete;
    this.textEmpty = textEmpty;
  }

  /**
   * Implementations store the value in mViewModel and request a rebind so that the list is
   * rebuilt.
   */
  public abstract void setViewModel(@Nullable LabelImageViewModel viewModel);

  @Nullable
  public LabelImageViewModel getViewModel() {
    // Null until setViewModel is called, and null again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static ActivityLabelImageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelImageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLabelImageManagerBinding>inflateInternal(inflater, R.layout.activity_label_image_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLabelImageManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLabelImageManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller places the returned root itself.
    return ViewDataBinding.<ActivityLabelImageManagerBinding>inflateInternal(inflater, R.layout.activity_label_image_manager, null, false, component);
  }

  public static ActivityLabelImageManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelImageManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLabelImageManagerBinding)bind(component, view, R.layout.activity_label_image_manager);
  }
}
