/*
 * Exposes the views of the item_search_device layout that carry ids: three LinearLayout groups for
 * connect, error and printer status, and seven TextViews for the connect status, device name,
 * error texts and battery. It also keeps a SearchDeviceItemModel in the bindable field mItemModel.
 * setItemModel is abstract, so the concrete binding stores the model and triggers a rebind, while
 * getItemModel only returns it. The static inflate and bind overloads all resolve to
 * ViewDataBinding with R.layout.item_search_device, and the overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceItemModel;

public abstract class ItemSearchDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearlayoutConnect;

  @NonNull
  public final LinearLayout linearlayoutError;

  @NonNull
  public final LinearLayout linearlayoutPrinterStatus;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorDes;

  @NonNull
  public final TextView tvErrorDo;

  @NonNull
  public final TextView tvErrorDoDes;

  @NonNull
  public final TextView tvPrinterBattery;

  /**
   * Holds the model last passed to setItemModel; it stays null until a model is set, and
   * getItemModel returns it as it is.
   */
  @Bindable
  protected SearchDeviceItemModel mItemModel;

  /**
   * All ten views are located by the concrete binding and passed in already cast; the field count
   * tells ViewDataBinding how many observable slots to keep.
   */
  protected ItemSearchDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearlayoutConnect, LinearLayout linearlayoutError,
      LinearLayout linearlayoutPrinterStatus, TextView tvConnectStatus, TextView tvDeviceName,
      TextView tvError, TextView tvErrorDes, TextView tvErrorDo, TextView tvErrorDoDes,
      TextView tvPrinterBattery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearlayoutConnect = linearlayoutConnect;
    this.linearlayoutError = linearlayoutError;
    this.linearlayoutPrinterStatus = linearlayoutPrinterStatus;
    this.tvConnectStatus = tvConnectStatus;
    this.tvDeviceName = tvDeviceName;
    this.tvError = tvError;
    this.tvErrorDes = tvErrorDes;
    this.tvErrorDo = tvErrorDo;
    this.tvErrorDoDes = tvErrorDoDes;
    this.tvPrinterBattery = tvPrinterBattery;
  }

  /**
   * Callers change the row's content through this setter rather than by writing to the view
   * fields, so that the binding can track what needs rebinding.
   */
  public abstract void setItemModel(@Nullable SearchDeviceItemModel itemModel);

  @Nullable
  public SearchDeviceItemModel getItemModel() {
    return mItemModel;
  }

  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot decide whether the device row is added to the parent
    // during inflation.
    return ViewDataBinding.<ItemSearchDeviceBinding>inflateInternal(inflater, R.layout.item_search_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back detached and must be added by
    // the caller.
    return ViewDataBinding.<ItemSearchDeviceBinding>inflateInternal(inflater, R.layout.item_search_device, null, false, component);
  }

  public static ItemSearchDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding by the item_search_device layout id, so the cast only holds for
    // views inflated from that layout.
    return (ItemSearchDeviceBinding)bind(component, view, R.layout.item_search_device);
  }
}
