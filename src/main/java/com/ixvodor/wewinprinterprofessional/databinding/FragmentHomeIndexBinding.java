/*
 * Declares the data-binding contract for the fragment_home_index layout. It exposes public fields
 * for the layout's ID-bound views, including nested binding objects for included layouts, and two
 * bindable variables: a HomeIndexViewModel and a HomeIndexAdapter. Both setters are abstract, so
 * the concrete binding decides how values reach the views, while the getters here only return the
 * stored fields. Every inflate and bind overload resolves to ViewDataBinding with the
 * fragment_home_index resource ID; the variants without a component pass DataBindingUtil's default
 * component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexAdapter;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexViewModel;
import com.ixvodor.wewinprinterprofessional.view.OffLineLayout;
import com.ixvodor.wewinprinterprofessional.view.UnLoginStateLayout;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public abstract class FragmentHomeIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView connectPrinterButton;

  @NonNull
  public final TextView connectPrinterText;

  @NonNull
  public final ImageView homeFirmwareUpdateDot;

  @NonNull
  public final ConstraintLayout homeIndexContentContainer;

  @NonNull
  public final AppBarLayout homeIndexCreateAppBar;

  @NonNull
  public final LinearLayout homeIndexCreateAppBarContent;

  /**
   * This is a binding for an included layout, not a View, so its views are reached through its own
   * fields and its root.
   */
  @NonNull
  public final LayoutHomeIndexCreateHeaderBinding homeIndexCreateHeader;

  @NonNull
  public final FrameLayout homeIndexCreateHeaderContainer;

  @NonNull
  public final LinearLayout homeIndexExternalHeaderLayout;

  @NonNull
  public final UnLoginStateLayout homeIndexLoginState;

  @NonNull
  public final OffLineLayout homeIndexOffLine;

  /**
   * This is also a nested binding rather than a View, and it is distinct from the FrameLayout
   * field homeIndexQuickActionsSlot.
   */
  @NonNull
  public final ItemHomeIndexQuickActionsBinding homeIndexQuickActions;

  @NonNull
  public final FrameLayout homeIndexQuickActionsSlot;

  @NonNull
  public final FrameLayout homeIndexRecentGlassContainer;

  /**
   * This nested binding covers the recent-items header include; the blur target, blur view and
   * container below are separate fields of this layout.
   */
  @NonNull
  public final ItemLocalTemplateHeaderBinding homeIndexRecentHeader;

  @NonNull
  public final BlurTarget homeIndexRecentHeaderBlurTarget;

  @NonNull
  public final BlurView homeIndexRecentHeaderBlurView;

  @NonNull
  public final FrameLayout homeIndexRecentHeaderContainer;

  @NonNull
  public final RecyclerView homeIndexRecycler;

  @NonNull
  public final LinearLayout homeIndexRecyclerParent;

  @NonNull
  public final SmartRefreshLayout homeIndexRefreshLayout;

  /**
   * This is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View homeIndexStatusBarSpacer;

  @NonNull
  public final RelativeLayout homeIndexTopBar;

  @NonNull
  public final ImageView homeIndexTopBarText;

  /**
   * This is a nested binding as well. Like the other three, it is assigned once in the constructor
   * and never replaced.
   */
  @NonNull
  public final IncludeHomeUserSurveyBinding homeIndexUserSurvey;

  /**
   * Holds the last value passed to setViewModel and stays null until one is set.
   */
  @Bindable
  protected HomeIndexViewModel mViewModel;

  /**
   * Holds the last value passed to setAdapter and stays null until one is set.
   */
  @Bindable
  protected HomeIndexAdapter mAdapter;

  /**
   * Receives every view and nested binding already resolved by the concrete binding.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected FragmentHomeIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView connectPrinterButton, TextView connectPrinterText, ImageView homeFirmwareUpdateDot,
      ConstraintLayout homeIndexContentContainer, AppBarLayout homeIndexCreateAppBar,
      LinearLayout homeIndexCreateAppBarContent,
      LayoutHomeIndexCreateHeaderBinding homeIndexCreateHeader,
      FrameLayout homeIndexCreateHeaderContainer, LinearLayout homeIndexExternalHeaderLayout,
      UnLoginStateLayout homeIndexLoginState, OffLineLayout homeIndexOffLine,
      ItemHomeIndexQuickActionsBinding homeIndexQuickActions,
      FrameLayout homeIndexQuickActionsSlot, FrameLayout homeIndexRecentGlassContainer,
      ItemLocalTemplateHeaderBinding homeIndexRecentHeader,
      BlurTarget homeIndexRecentHeaderBlurTarget, BlurView homeIndexRecentHeaderBlurView,
      FrameLayout homeIndexRecentHeaderContainer, RecyclerView homeIndexRecycler,
      LinearLayout homeIndexRecyclerParent, SmartRefreshLayout homeIndexRefreshLayout,
      View homeIndexStatusBarSpacer, RelativeLayout homeIndexTopBar, ImageView homeIndexTopBarText,
      IncludeHomeUserSurveyBinding homeIndexUserSurvey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectPrinterButton = connectPrinterButton;
    this.connectPrinterText = connectPrinterText;
    this.homeFirmwareUpdateDot = homeFirmwareUpdateDot;
    this.homeIndexContentContainer = homeIndexContentContainer;
    this.homeIndexCreateAppBar = homeIndexCreateAppBar;
    this.homeIndexCreateAppBarContent = homeIndexCreateAppBarContent;
    this.homeIndexCreateHeader = homeIndexCreateHeader;
    this.homeIndexCreateHeaderContainer = homeIndexCreateHeaderContainer;
    this.homeIndexExternalHeaderLayout = homeIndexExternalHeaderLayout;
    this.homeIndexLoginState = homeIndexLoginState;
    this.homeIndexOffLine = homeIndexOffLine;
    this.homeIndexQuickActions = homeIndexQuickActions;
    this.homeIndexQuickActionsSlot = homeIndexQuickActionsSlot;
    this.homeIndexRecentGlassContainer = homeIndexRecentGlassContainer;
    this.homeIndexRecentHeader = homeIndexRecentHeader;
    this.homeIndexRecentHeaderBlurTarget = homeIndexRecentHeaderBlurTarget;
    this.homeIndexRecentHeaderBlurView = homeIndexRecentHeaderBlurView;
    this.homeIndexRecentHeaderContainer = homeIndexRecentHeaderContainer;
    this.homeIndexRecycler = homeIndexRecycler;
    this.homeIndexRecyclerParent = homeIndexRecyclerParent;
    this.homeIndexRefreshLayout = homeIndexRefreshLayout;
    this.homeIndexStatusBarSpacer = homeIndexStatusBarSpacer;
    this.homeIndexTopBar = homeIndexTopBar;
    this.homeIndexTopBarText = homeIndexTopBarText;
    this.homeIndexUserSurvey = homeIndexUserSurvey;
  }

  /**
   * This is abstract: storing into mViewModel and refreshing views are left to the concrete
   * binding. getViewModel returns only what mViewModel holds at the time of the call.
   */
  public abstract void setViewModel(@Nullable HomeIndexViewModel viewModel);

  @Nullable
  public HomeIndexViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This is abstract like setViewModel. getAdapter reflects only what the concrete setter has
   * stored in mAdapter.
   */
  public abstract void setAdapter(@Nullable HomeIndexAdapter adapter);

  @Nullable
  public HomeIndexAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true, the inflated layout is
    // added to root; with false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This deprecated overload lets the caller pass its own binding component instead of the
    // default one.
    return ViewDataBinding.<FragmentHomeIndexBinding>inflateInternal(inflater, R.layout.fragment_home_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root must be placed by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the root view is neither attached nor given parent
    // layout params.
    return ViewDataBinding.<FragmentHomeIndexBinding>inflateInternal(inflater, R.layout.fragment_home_index, null, false, component);
  }

  public static FragmentHomeIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_home_index, because that layout
    // ID selects the concrete binding class.
    return (FragmentHomeIndexBinding)bind(component, view, R.layout.fragment_home_index);
  }
}
