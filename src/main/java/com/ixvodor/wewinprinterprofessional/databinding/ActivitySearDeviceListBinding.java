/*
 * Abstract data-binding wrapper for the activity_sear_device_list layout. It holds typed fields
 * for the list, progress bar, connect button and failure views, plus two bindable variables: an
 * adapter and a view model. The concrete subclass implements setAdapter and setViewModel. Those
 * setters store the values in mAdapter and mViewModel and schedule a rebind that applies them to
 * the views. Every inflate and bind overload funnels into ViewDataBinding with this layout's id,
 * using the default binding component unless a component is given.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.adapter.SearchDeviceAdapter;
import com.ixvodor.wewinprinterprofessional.activities.device.model.SearchDeviceViewModel;

public abstract class ActivitySearDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView layoutList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout searchConnectButton;

  @NonNull
  public final ImageView searchDevicesFailImage;

  @NonNull
  public final RelativeLayout searchDevicesFailLayout;

  @NonNull
  public final TextView tvFailText1;

  /**
   * Set only through the subclass's setAdapter; protected so the subclass can read it when
   * binding.
   */
  @Bindable
  protected SearchDeviceAdapter mAdapter;

  /**
   * Set only through the subclass's setViewModel; its list and item binding drive the RecyclerView
   * contents.
   */
  @Bindable
  protected SearchDeviceViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register
   * for change tracking.
   */
  protected ActivitySearDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView layoutList, ProgressBar loadingProgressBar, LinearLayout searchConnectButton,
      ImageView searchDevicesFailImage, RelativeLayout searchDevicesFailLayout,
      TextView tvFailText1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutList = layoutList;
    this.loadingProgressBar = loadingProgressBar;
    this.searchConnectButton = searchConnectButton;
    this.searchDevicesFailImage = searchDevicesFailImage;
    this.searchDevicesFailLayout = searchDevicesFailLayout;
    this.tvFailText1 = tvFailText1;
  }

  public abstract void setAdapter(@Nullable SearchDeviceAdapter adapter);

  public abstract void setViewModel(@Nullable SearchDeviceViewModel viewModel);

  @Nullable
  public SearchDeviceViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null if it was never set.
    return mViewModel;
  }

  @Nullable
  public SearchDeviceAdapter getAdapter() {
    // Returns whatever setAdapter last stored, or null if it was never set.
    return mAdapter;
  }

  @NonNull
  public static ActivitySearDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class ViewDataBinding produces
    // for it, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySearDeviceListBinding>inflateInternal(inflater, R.layout.activity_sear_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no container layout params.
    return ViewDataBinding.<ActivitySearDeviceListBinding>inflateInternal(inflater, R.layout.activity_sear_device_list, null, false, component);
  }

  @NonNull
  public static ActivitySearDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view of this layout; the cast assumes the binding produced for
    // this layout id is a subclass of this class.
    return (ActivitySearDeviceListBinding)bind(component, view, R.layout.activity_sear_device_list);
  }
}
