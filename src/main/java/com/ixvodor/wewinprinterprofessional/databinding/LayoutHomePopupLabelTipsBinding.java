/*
 * Abstract data-binding holder for the new-label tips popup layout, exposing nine view fields and
 * a bindable model that a generated subclass applies to the views. The inflate and bind overloads
 * that take no component pass DataBindingUtil's default component to the deprecated overloads that
 * do. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's
 * resource. setModel is abstract, so the subclass decides how a new model schedules a rebind.
 * getModel returns whatever model was last stored, which is null until one is set.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.dialog.HomeNewLabelTipsDialogViewModel;

public abstract class LayoutHomePopupLabelTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeNewLabelTIpsClose;

  @NonNull
  public final RelativeLayout homeNewLabelTIpsContent;

  @NonNull
  public final TextView homeNewLabelTIpsTitle;

  @NonNull
  public final ImageView homeNewLabelTipsAddLabelIconEnd;

  @NonNull
  public final ImageView homeNewLabelTipsAddLabelIconStart;

  @NonNull
  public final ImageView homeNewLabelTipsChooseLabelIconEnd;

  @NonNull
  public final ImageView homeNewLabelTipsChooseLabelIconStart;

  @NonNull
  public final RelativeLayout homeNewLabelTipsChooseLabelLayout;

  @NonNull
  public final RelativeLayout homeNewLabelTipsCreateLabelLayout;

  @Bindable
  protected HomeNewLabelTipsDialogViewModel mModel;

  /**
   * The subclass passes the views in this fixed parameter order, after pulling them out of its
   * mapped bindings array. _localFieldCount is the number of observable fields the base class
   * should track.
   */
  protected LayoutHomePopupLabelTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeNewLabelTIpsClose, RelativeLayout homeNewLabelTIpsContent,
      TextView homeNewLabelTIpsTitle, ImageView homeNewLabelTipsAddLabelIconEnd,
      ImageView homeNewLabelTipsAddLabelIconStart, ImageView homeNewLabelTipsChooseLabelIconEnd,
      ImageView homeNewLabelTipsChooseLabelIconStart,
      RelativeLayout homeNewLabelTipsChooseLabelLayout,
      RelativeLayout homeNewLabelTipsCreateLabelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeNewLabelTIpsClose = homeNewLabelTIpsClose;
    this.homeNewLabelTIpsContent = homeNewLabelTIpsContent;
    this.homeNewLabelTIpsTitle = homeNewLabelTIpsTitle;
    this.homeNewLabelTipsAddLabelIconEnd = homeNewLabelTipsAddLabelIconEnd;
    this.homeNewLabelTipsAddLabelIconStart = homeNewLabelTipsAddLabelIconStart;
    this.homeNewLabelTipsChooseLabelIconEnd = homeNewLabelTipsChooseLabelIconEnd;
    this.homeNewLabelTipsChooseLabelIconStart = homeNewLabelTipsChooseLabelIconStart;
    this.homeNewLabelTipsChooseLabelLayout = homeNewLabelTipsChooseLabelLayout;
    this.homeNewLabelTipsCreateLabelLayout = homeNewLabelTipsCreateLabelLayout;
  }

  /**
   * Implementations store the model and request a rebind so the views pick up the model's values.
   */
  public abstract void setModel(@Nullable HomeNewLabelTipsDialogViewModel model);

  @Nullable
  public HomeNewLabelTipsDialogViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutHomePopupLabelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomePopupLabelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root whose layout params are not resolved
    // against any container.
    return ViewDataBinding.<LayoutHomePopupLabelTipsBinding>inflateInternal(inflater, R.layout.layout_home_popup_label_tips, null, false, component);
  }

  @NonNull
  public static LayoutHomePopupLabelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomePopupLabelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, which must then be non-null.
    return ViewDataBinding.<LayoutHomePopupLabelTipsBinding>inflateInternal(inflater, R.layout.layout_home_popup_label_tips, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomePopupLabelTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomePopupLabelTipsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view really is the root of layout_home_popup_label_tips; any other
    // layout yields a different binding type.
    return (LayoutHomePopupLabelTipsBinding)bind(component, view, R.layout.layout_home_popup_label_tips);
  }
}
