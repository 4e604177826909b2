/*
 * Abstract data-binding holder for the recent-label choice dialog layout, exposing its change
 * icon, change text, close icon and content container plus a bindable model. The overloads without
 * a component use DataBindingUtil's default component and delegate to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * layout_home_recent_label_choice. A generated subclass implements setModel and applies the model
 * to the views. getModel returns the last stored model, or null.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeRecentLabelChoiceDialogViewModel;

public abstract class LayoutHomeRecentLabelChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeRecentLabelChangeIcon;

  @NonNull
  public final TextView homeRecentLabelChangeText;

  @NonNull
  public final ImageView homeRecentLabelClose;

  @NonNull
  public final LinearLayout homeRecentLabelContent;

  @Bindable
  protected HomeRecentLabelChoiceDialogViewModel mModel;

  /**
   * The subclass supplies the four views in this exact order from its mapped bindings.
   */
  protected LayoutHomeRecentLabelChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView homeRecentLabelChangeIcon, TextView homeRecentLabelChangeText,
      ImageView homeRecentLabelClose, LinearLayout homeRecentLabelContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeRecentLabelChangeIcon = homeRecentLabelChangeIcon;
    this.homeRecentLabelChangeText = homeRecentLabelChangeText;
    this.homeRecentLabelClose = homeRecentLabelClose;
    this.homeRecentLabelContent = homeRecentLabelContent;
  }

  /**
   * Implementations store the model and schedule a rebind so the views reflect it.
   */
  public abstract void setModel(@Nullable HomeRecentLabelChoiceDialogViewModel model);

  @Nullable
  public HomeRecentLabelChoiceDialogViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutHomeRecentLabelChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeRecentLabelChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned detached and its layout params are not resolved against
    // a container.
    return ViewDataBinding.<LayoutHomeRecentLabelChoiceBinding>inflateInternal(inflater, R.layout.layout_home_recent_label_choice, null, false, component);
  }

  @NonNull
  public static LayoutHomeRecentLabelChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeRecentLabelChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root, so root must not be null in
    // that case.
    return ViewDataBinding.<LayoutHomeRecentLabelChoiceBinding>inflateInternal(inflater, R.layout.layout_home_recent_label_choice, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeRecentLabelChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeRecentLabelChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of layout_home_recent_label_choice.
    return (LayoutHomeRecentLabelChoiceBinding)bind(component, view, R.layout.layout_home_recent_label_choice);
  }
}
