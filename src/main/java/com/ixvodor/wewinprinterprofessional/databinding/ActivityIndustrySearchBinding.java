/*
 * Binds the activity_industry_search layout to typed references for its root layout, a status-bar
 * Space, a toolbar, a search input, a cancel text, a content area and a RecyclerView. It also
 * holds two data-binding variables: a TemplateRecordSearchAdapter and an IndustrySearchViewModel.
 * The setters are abstract and left to a concrete subclass, while the getters return whatever
 * mAdapter and mModel hold, or null before they are set. The static inflate and bind methods
 * create or attach an instance for this layout.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustrySearchViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter;

public abstract class ActivityIndustrySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView industrySearchCancel;

  @NonNull
  public final RelativeLayout industrySearchContent;

  @NonNull
  public final EditText industrySearchInput;

  @NonNull
  public final RecyclerView industrySearchRecycler;

  @NonNull
  public final LinearLayout industrySearchRoot;

  @NonNull
  public final Space industrySearchStatusBar;

  @NonNull
  public final RelativeLayout industrySearchToolbar;

  /**
   * Holds the value backing getAdapter, or null before it is set. Its type is
   * TemplateRecordSearchAdapter, so only that adapter class can be bound here.
   */
  @Bindable
  protected TemplateRecordSearchAdapter mAdapter;

  /**
   * Holds the value backing getModel, or null before it is set.
   */
  @Bindable
  protected IndustrySearchViewModel mModel;

  /**
   * Seven views are passed in field order and stored once in final fields; _localFieldCount goes
   * to the superclass unchanged.
   */
  protected ActivityIndustrySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView industrySearchCancel, RelativeLayout industrySearchContent,
      EditText industrySearchInput, RecyclerView industrySearchRecycler,
      LinearLayout industrySearchRoot, Space industrySearchStatusBar,
      RelativeLayout industrySearchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.industrySearchCancel = industrySearchCancel;
    this.industrySearchContent = industrySearchContent;
    this.industrySearchInput = industrySearchInput;
    this.industrySearchRecycler = industrySearchRecycler;
    this.industrySearchRoot = industrySearchRoot;
    this.industrySearchStatusBar = industrySearchStatusBar;
    this.industrySearchToolbar = industrySearchToolbar;
  }

  /**
   * Abstract: the subclass decides how the value is stored and whether a rebind follows.
   * getAdapter reads mAdapter directly.
   */
  public abstract void setAdapter(@Nullable TemplateRecordSearchAdapter adapter);

  @Nullable
  public TemplateRecordSearchAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setModel(@Nullable IndustrySearchViewModel model);

  @Nullable
  public IndustrySearchViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityIndustrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so this overload works without a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndustrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree stays detached while root still supplies layout
    // parameters.
    return ViewDataBinding.<ActivityIndustrySearchBinding>inflateInternal(inflater, R.layout.activity_industry_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIndustrySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndustrySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root receives no parent layout parameters.
    return ViewDataBinding.<ActivityIndustrySearchBinding>inflateInternal(inflater, R.layout.activity_industry_search, null, false, component);
  }

  public static ActivityIndustrySearchBinding bind(@NonNull View view) {
    // Reuses the default component to bind a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIndustrySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_industry_search layout; any other layout
    // yields a different binding type and the cast fails.
    return (ActivityIndustrySearchBinding)bind(component, view, R.layout.activity_industry_search);
  }
}
