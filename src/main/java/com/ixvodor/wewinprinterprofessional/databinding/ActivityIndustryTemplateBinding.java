/*
 * Declares view references and bindable variables for the industry template screen. The protected
 * constructor sets the final view fields once. The four bindable variables are the model, a list
 * adapter and two filter adapters, and their setters are abstract. Every static factory ends in
 * inflateInternal or bind against R.layout.activity_industry_template. The overloads that take no
 * component use DataBindingUtil's default component.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class ActivityIndustryTemplateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconIndustry;
    @NonNull
    public final android.widget.ImageView iconSize;
    @NonNull
    public final android.widget.RelativeLayout industryFilterLayout;
    @NonNull
    public final android.widget.RelativeLayout industryFilterPanelLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView industryFilterRecycler;
    @NonNull
    public final android.widget.EditText industrySizeFilterHeight;
    @NonNull
    public final android.widget.EditText industrySizeFilterWidth;
    @NonNull
    public final android.widget.ImageView industryTemplateBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView industryTemplateRecycler;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout industryTemplateRefreshLayout;
    @NonNull
    public final android.widget.LinearLayout industryTemplateRoot;
    @NonNull
    public final android.widget.ImageView industryTemplateSearchIcon;
    @NonNull
    public final android.widget.TextView industryTemplateSearchInput;
    @NonNull
    public final android.widget.Space industryTemplateStatusBar;
    @NonNull
    public final android.widget.RelativeLayout industryTemplateToolbar;
    @NonNull
    public final android.widget.RelativeLayout sizeFilterLayout;
    @NonNull
    public final android.widget.TextView sizeFilterPanelConfirm;
    @NonNull
    public final android.widget.RelativeLayout sizeFilterPanelLayout;
    @NonNull
    public final android.widget.TextView sizeFilterPanelTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sizeFilterRecycler;
    @NonNull
    public final android.widget.LinearLayout sizeFilterSpecialLayout;
  /**
   * These fields are protected so that a subclass setter can store the value and the getters below
   * can return it. They stay null until the matching setter is called.
   */
  @Bindable
  protected com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateViewModel mModel;
  @Bindable
  protected com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateListAdapter mAdapter;
  @Bindable
  protected com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter mFilterAdapter;
  @Bindable
  protected com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter mIndustryFilterAdapter;

  /**
   * _localFieldCount goes straight to ViewDataBinding and fixes how many observable slots a
   * subclass may register. The view arguments must arrive in this parameter order, because each
   * one is assigned to the field of the same name.
   */
  protected ActivityIndustryTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView iconIndustry,
      android.widget.ImageView iconSize, android.widget.RelativeLayout industryFilterLayout,
      android.widget.RelativeLayout industryFilterPanelLayout,
      androidx.recyclerview.widget.RecyclerView industryFilterRecycler,
      android.widget.EditText industrySizeFilterHeight,
      android.widget.EditText industrySizeFilterWidth, android.widget.ImageView industryTemplateBack,
      androidx.recyclerview.widget.RecyclerView industryTemplateRecycler,
      com.scwang.smart.refresh.layout.SmartRefreshLayout industryTemplateRefreshLayout,
      android.widget.LinearLayout industryTemplateRoot,
      android.widget.ImageView industryTemplateSearchIcon,
      android.widget.TextView industryTemplateSearchInput, android.widget.Space industryTemplateStatusBar,
      android.widget.RelativeLayout industryTemplateToolbar,
      android.widget.RelativeLayout sizeFilterLayout, android.widget.TextView sizeFilterPanelConfirm,
      android.widget.RelativeLayout sizeFilterPanelLayout, android.widget.TextView sizeFilterPanelTitle,
      androidx.recyclerview.widget.RecyclerView sizeFilterRecycler,
      android.widget.LinearLayout sizeFilterSpecialLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconIndustry = iconIndustry;
    this.iconSize = iconSize;
    this.industryFilterLayout = industryFilterLayout;
    this.industryFilterPanelLayout = industryFilterPanelLayout;
    this.industryFilterRecycler = industryFilterRecycler;
    this.industrySizeFilterHeight = industrySizeFilterHeight;
    this.industrySizeFilterWidth = industrySizeFilterWidth;
    this.industryTemplateBack = industryTemplateBack;
    this.industryTemplateRecycler = industryTemplateRecycler;
    this.industryTemplateRefreshLayout = industryTemplateRefreshLayout;
    this.industryTemplateRoot = industryTemplateRoot;
    this.industryTemplateSearchIcon = industryTemplateSearchIcon;
    this.industryTemplateSearchInput = industryTemplateSearchInput;
    this.industryTemplateStatusBar = industryTemplateStatusBar;
    this.industryTemplateToolbar = industryTemplateToolbar;
    this.sizeFilterLayout = sizeFilterLayout;
    this.sizeFilterPanelConfirm = sizeFilterPanelConfirm;
    this.sizeFilterPanelLayout = sizeFilterPanelLayout;
    this.sizeFilterPanelTitle = sizeFilterPanelTitle;
    this.sizeFilterRecycler = sizeFilterRecycler;
    this.sizeFilterSpecialLayout = sizeFilterSpecialLayout;
  }

  /**
   * Each setter is abstract, so storing the value and scheduling a rebind is left to the subclass.
   */
  public abstract void setModel(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateViewModel Model);

  public abstract void setAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateListAdapter Adapter);

  public abstract void setFilterAdapter(@Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter FilterAdapter);

  public abstract void setIndustryFilterAdapter(
      @Nullable com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter IndustryFilterAdapter);

  /**
   * Each getter returns the value last stored by the subclass setter, or null if none has been
   * set.
   */
  @Nullable
  public com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateViewModel getModel() {
    return mModel;
  }

  @Nullable
  public com.ixvodor.wewinprinterprofessional.activities.home.industry.IndustryTemplateListAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter getFilterAdapter() {
    return mFilterAdapter;
  }

  @Nullable
  public com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter getIndustryFilterAdapter() {
    return mIndustryFilterAdapter;
  }

  @NonNull
  public static ActivityIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root may be null, and attachToRoot decides whether the
    // inflated view is added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIndustryTemplateBinding>inflateInternal(inflater, R.layout.activity_industry_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndustryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated view is not attached to any parent.
    return ViewDataBinding.<ActivityIndustryTemplateBinding>inflateInternal(inflater, R.layout.activity_industry_template, null, false, component);
  }

  @NonNull
  public static ActivityIndustryTemplateBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIndustryTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is called with this layout's id, and its result is cast to this binding type.
    return (ActivityIndustryTemplateBinding)bind(component, view, R.layout.activity_industry_template);
  }
}
