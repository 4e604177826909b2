/*
 * Declares the data binding base for a record history row: five typed view references and a
 * bindable HomeRecordListItemViewModel slot, with setModel left abstract for a concrete subclass.
 * Every inflate and bind overload routes to the data binding library with this row's layout
 * resource. When the caller gives no component, the default component is supplied. The overloads
 * that take an explicit component are deprecated.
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

public abstract class ItemHomeRecordHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemDeleteRecordLayout;

  @NonNull
  public final TextView itemDeleteRecordName;

  @NonNull
  public final TextView itemDeleteRecordSize;

  @NonNull
  public final RelativeLayout itemRecordIconLayout;

  @NonNull
  public final ImageView itemRecordMoreIcon;

  /**
   * Null until a model is stored. getModel returns it without any check.
   */
  @Bindable
  protected HomeRecordListItemViewModel mModel;

  /**
   * Passes the component, root and observed-field count through to ViewDataBinding, then keeps the
   * five child views as final fields.
   */
  protected ItemHomeRecordHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemDeleteRecordLayout, TextView itemDeleteRecordName,
      TextView itemDeleteRecordSize, RelativeLayout itemRecordIconLayout,
      ImageView itemRecordMoreIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDeleteRecordLayout = itemDeleteRecordLayout;
    this.itemDeleteRecordName = itemDeleteRecordName;
    this.itemDeleteRecordSize = itemDeleteRecordSize;
    this.itemRecordIconLayout = itemRecordIconLayout;
    this.itemRecordMoreIcon = itemRecordMoreIcon;
  }

  /**
   * Left to the concrete subclass. getModel reads mModel, so it reflects the model only if the
   * subclass stores it there.
   */
  public abstract void setModel(@Nullable HomeRecordListItemViewModel model);

  @Nullable
  public HomeRecordListItemViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemHomeRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not use the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to the library unchanged, so root must be present when it is true.
    return ViewDataBinding.<ItemHomeRecordHistoryBinding>inflateInternal(inflater, R.layout.item_home_record_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component, routed through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the row gets neither a parent nor parent layout params.
    return ViewDataBinding.<ItemHomeRecordHistoryBinding>inflateInternal(inflater, R.layout.item_home_record_history, null, false, component);
  }

  public static ItemHomeRecordHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeRecordHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this row's layout and casts the
    // library's result to this type.
    return (ItemHomeRecordHistoryBinding)bind(component, view, R.layout.item_home_record_history);
  }
}
