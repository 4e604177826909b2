/*
 * Declares the id-bearing views of the item_home_record_template layout and the
 * HomeRecordListItemViewModel they display, and offers static inflate and bind factories. The
 * non-deprecated factories pass DataBindingUtil's default component to the Object-typed overloads.
 * Those overloads call ViewDataBinding's inflateInternal or bind with this layout id and return
 * the result as this type. A concrete subclass supplies setModel and the view wiring.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordListItemViewModel;

public abstract class ItemHomeRecordTemplateBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor; the subclass decides which mapped
   * view goes into each.
   */
  @NonNull
  public final LinearLayout itemDeleteRecordName;

  @NonNull
  public final TextView itemDeleteRecordSize;

  @NonNull
  public final RelativeLayout itemRecordIconLayout;

  @NonNull
  public final ImageView itemRecordMoreIcon;

  /**
   * Backing field for getModel; the subclass's setModel writes it together with its dirty flags
   * and change notice.
   */
  @Bindable
  protected HomeRecordListItemViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the views
   * arrive already cast from its mapped bindings array.
   */
  protected ItemHomeRecordTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemDeleteRecordName, TextView itemDeleteRecordSize,
      RelativeLayout itemRecordIconLayout, ImageView itemRecordMoreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDeleteRecordName = itemDeleteRecordName;
    this.itemDeleteRecordSize = itemDeleteRecordSize;
    this.itemRecordIconLayout = itemRecordIconLayout;
    this.itemRecordMoreIcon = itemRecordMoreIcon;
  }

  public abstract void setModel(@Nullable HomeRecordListItemViewModel model);

  @Nullable
  public HomeRecordListItemViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true, the inflated row is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static ItemHomeRecordTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHomeRecordTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_home_record_template and returns the binding created
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<ItemHomeRecordTemplateBinding>inflateInternal(inflater, R.layout.item_home_record_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeRecordTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemHomeRecordTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeRecordTemplateBinding>inflateInternal(inflater, R.layout.item_home_record_template, null, false, component);
  }

  @NonNull
  public static ItemHomeRecordTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemHomeRecordTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_home_record_template.
    return (ItemHomeRecordTemplateBinding)bind(component, view, R.layout.item_home_record_template);
  }
}
