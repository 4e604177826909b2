/*
 * Declares the binding for the fragment_home_record layout: seven final view fields, set once in
 * the constructor, and a bindable HomeRecordViewModel exposed through getModel. The static inflate
 * and bind factories all lead to ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_home_record. The forms without a component pass
 * DataBindingUtil.getDefaultComponent(). setModel is left abstract.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordTabScrollView;
import com.ixvodor.wewinprinterprofessional.activities.home.record.HomeRecordViewModel;

public abstract class FragmentHomeRecordBinding extends ViewDataBinding {
  @NonNull
  public final View homeRecordBarSpace;

  @NonNull
  public final ViewPager2 homeRecordContainer;

  @NonNull
  public final RelativeLayout homeRecordHistoryTab;

  @NonNull
  public final LinearLayout homeRecordTabContainer;

  @NonNull
  public final LinearLayout homeRecordTabOtherLayout;

  @NonNull
  public final HomeRecordTabScrollView homeRecordTabScrollView;

  @NonNull
  public final RelativeLayout homeRecordTemplateTab;

  /**
   * getModel returns this field. Nothing in this class assigns it, so it holds only what an
   * implementation of setModel stores.
   */
  @Bindable
  protected HomeRecordViewModel mModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding to size its observer slots. The views are
   * assigned in declaration order after that call.
   */
  protected FragmentHomeRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View homeRecordBarSpace, ViewPager2 homeRecordContainer, RelativeLayout homeRecordHistoryTab,
      LinearLayout homeRecordTabContainer, LinearLayout homeRecordTabOtherLayout,
      HomeRecordTabScrollView homeRecordTabScrollView, RelativeLayout homeRecordTemplateTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRecordBarSpace = homeRecordBarSpace;
    this.homeRecordContainer = homeRecordContainer;
    this.homeRecordHistoryTab = homeRecordHistoryTab;
    this.homeRecordTabContainer = homeRecordTabContainer;
    this.homeRecordTabOtherLayout = homeRecordTabOtherLayout;
    this.homeRecordTabScrollView = homeRecordTabScrollView;
    this.homeRecordTemplateTab = homeRecordTemplateTab;
  }

  public abstract void setModel(@Nullable HomeRecordViewModel model);

  @Nullable
  public HomeRecordViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentHomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This variant takes an explicit component. The two-argument form below supplies the default
   * component and forwards here.
   */
  @Deprecated
  @NonNull
  public static FragmentHomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeRecordBinding>inflateInternal(inflater, R.layout.fragment_home_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<FragmentHomeRecordBinding>inflateInternal(inflater, R.layout.fragment_home_record, null, false, component);
  }

  public static FragmentHomeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view is expected to be the root of a
    // fragment_home_record layout.
    return (FragmentHomeRecordBinding)bind(component, view, R.layout.fragment_home_record);
  }
}
