/*
 * Abstract data-binding class for the template screen: a title bar, search and filter icons, a
 * saved tab and a cloud tab each with text and an indicator line, a filter panel, a label settings
 * panel and a non-scrolling pager. Besides the view fields it carries two bindable variables, an
 * adapter and a view model. Their setters are abstract so the generated implementation can mark
 * the binding dirty and schedule a rebind, while the getters just return whatever was last set.
 * The plain factory overloads pass the default binding component to the deprecated ones, which
 * inflate or bind against activity_jing_template.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.view.NoScrollViewPager;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateAdapter;
import com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLayout;
import com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;

public abstract class ActivityJingTemplateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fralaySimpleTitleBarCenter;

  @NonNull
  public final FrameLayout fralaySimpleTitleBarLeft;

  @NonNull
  public final FrameLayout fralaySimpleTitleBarRight;

  @NonNull
  public final RelativeLayout jingTemplateHeader;

  @NonNull
  public final RelativeLayout rellaySimpleTitleBarBackground;

  @NonNull
  public final RelativeLayout templateCloudTab;

  @NonNull
  public final RelativeLayout templateCloudTabLine;

  @NonNull
  public final TextView templateCloudTabText;

  @NonNull
  public final ImageView templateFilterIcon;

  @NonNull
  public final FilterTemplateLayout templateFilterLayout;

  @NonNull
  public final SettingLabelLayout templateLabelLayout;

  @NonNull
  public final RelativeLayout templateSaveTab;

  @NonNull
  public final RelativeLayout templateSaveTabLine;

  @NonNull
  public final TextView templateSaveTabText;

  @NonNull
  public final ImageView templateSearchIcon;

  @NonNull
  public final RelativeLayout templateSplitLine;

  @NonNull
  public final LinearLayout templateTabLayout;

  @NonNull
  public final NoScrollViewPager templateTabViewPager;

  @NonNull
  public final ImageView tvSimpleTitleBarLeftText;

  @NonNull
  public final TextView tvSimpleTitleBarRightText;

  @NonNull
  public final TextView tvSimpleTitleBarTitle;

  @NonNull
  public final View vSimpleTitleBarShadow;

  /**
   * Adapter handed to the pager during binding together with the view model's page list; null
   * until setAdapter is called.
   */
  @Bindable
  protected JingTemplateAdapter mAdapter;

  /**
   * Source of the click commands, the filter-panel visibility flag and the pager list read by the
   * implementation's executeBindings; null until setViewModel is called.
   */
  @Bindable
  protected TemplateViewModel mViewModel;

  /**
   * Parameters follow the field order; the implementation passes views pulled from its mapped
   * bindings array in exactly this order, so reordering them here without changing that call would
   * put views in the wrong fields or fail the casts.
   */
  protected ActivityJingTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fralaySimpleTitleBarCenter, FrameLayout fralaySimpleTitleBarLeft,
      FrameLayout fralaySimpleTitleBarRight, RelativeLayout jingTemplateHeader,
      RelativeLayout rellaySimpleTitleBarBackground, RelativeLayout templateCloudTab,
      RelativeLayout templateCloudTabLine, TextView templateCloudTabText,
      ImageView templateFilterIcon, FilterTemplateLayout templateFilterLayout,
      SettingLabelLayout templateLabelLayout, RelativeLayout templateSaveTab,
      RelativeLayout templateSaveTabLine, TextView templateSaveTabText,
      ImageView templateSearchIcon, RelativeLayout templateSplitLine,
      LinearLayout templateTabLayout, NoScrollViewPager templateTabViewPager,
      ImageView tvSimpleTitleBarLeftText, TextView tvSimpleTitleBarRightText,
      TextView tvSimpleTitleBarTitle, View vSimpleTitleBarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fralaySimpleTitleBarCenter = fralaySimpleTitleBarCenter;
    this.fralaySimpleTitleBarLeft = fralaySimpleTitleBarLeft;
    this.fralaySimpleTitleBarRight = fralaySimpleTitleBarRight;
    this.jingTemplateHeader = jingTemplateHeader;
    this.rellaySimpleTitleBarBackground = rellaySimpleTitleBarBackground;
    this.templateCloudTab = templateCloudTab;
    this.templateCloudTabLine = templateCloudTabLine;
    this.templateCloudTabText = templateCloudTabText;
    this.templateFilterIcon = templateFilterIcon;
    this.templateFilterLayout = templateFilterLayout;
    this.templateLabelLayout = templateLabelLayout;
    this.templateSaveTab = templateSaveTab;
    this.templateSaveTabLine = templateSaveTabLine;
    this.templateSaveTabText = templateSaveTabText;
    this.templateSearchIcon = templateSearchIcon;
    this.templateSplitLine = templateSplitLine;
    this.templateTabLayout = templateTabLayout;
    this.templateTabViewPager = templateTabViewPager;
    this.tvSimpleTitleBarLeftText = tvSimpleTitleBarLeftText;
    this.tvSimpleTitleBarRightText = tvSimpleTitleBarRightText;
    this.tvSimpleTitleBarTitle = tvSimpleTitleBarTitle;
    this.vSimpleTitleBarShadow = vSimpleTitleBarShadow;
  }

  /**
   * The implementation stores the adapter, sets dirty bit 0x4, notifies property id 1 and requests
   * a rebind, so only the pager setup is redone.
   */
  public abstract void setAdapter(@Nullable JingTemplateAdapter adapter);

  /**
   * Returns the last adapter set, or null if none was.
   */
  @Nullable
  public JingTemplateAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * The implementation stores the model, sets dirty bit 0x8, notifies property id 12 and requests
   * a rebind; that bit is in every update mask, so all bindings are redone.
   */
  public abstract void setViewModel(@Nullable TemplateViewModel viewModel);

  @Nullable
  public TemplateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityJingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete binding for activity_jing_template; the explicit type
    // argument fixes its return type to this class.
    return ViewDataBinding.<ActivityJingTemplateBinding>inflateInternal(inflater, R.layout.activity_jing_template, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJingTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJingTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, like the four-argument form called with null and
    // false.
    return ViewDataBinding.<ActivityJingTemplateBinding>inflateInternal(inflater, R.layout.activity_jing_template, null, false, component);
  }

  public static ActivityJingTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJingTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the returned ViewDataBinding is cast to this
    // type.
    return (ActivityJingTemplateBinding)bind(component, view, R.layout.activity_jing_template);
  }
}
