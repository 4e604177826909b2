/*
 * Gives typed access to the views of the layout_border_setting layout through Android data
 * binding. Each static inflate and bind factory ends in ViewDataBinding's inflateInternal or bind
 * with R.layout.layout_border_setting. The binding subclass those calls produce then fills the
 * public final view fields through the protected constructor. Callers keep the returned instance.
 * Its fields point at views inside that inflated tree and never change after construction. No
 * bindable variable is declared, so there is nothing to set; the class only exposes views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.view.ShowTipsSeekBar;
import com.ixvodor.wewinprinterprofessional.R;

public abstract class LayoutBorderSettingBinding extends ViewDataBinding {
  /**
   * The add and reduce buttons sit beside lineParamsLineWidthSeekBar. The subclass fills them from
   * binding slots 11 and 9, and the seek bar from slot 10.
   */
  @NonNull
  public final ImageButton lineParamsLineWidthAdd;

  @NonNull
  public final ImageButton lineParamsLineWidthReduce;

  @NonNull
  public final ShowTipsSeekBar lineParamsLineWidthSeekBar;

  /**
   * The shape grid comes from slot 3. The rect* fields below come from slots 1, 2 and 4 to 8, and
   * from slots 12 to 14.
   */
  @NonNull
  public final GridView listShape;

  @NonNull
  public final FrameLayout rectLayout;

  @NonNull
  public final TextView rectLayoutTitle;

  @NonNull
  public final LinearLayout rectParams;

  @NonNull
  public final RelativeLayout rectParamsConfirm;

  @NonNull
  public final FrameLayout rectParamsContent;

  @NonNull
  public final ImageView rectParamsIcon;

  @NonNull
  public final ImageView rectParamsImage;

  @NonNull
  public final LinearLayout rectParamsLayout;

  @NonNull
  public final TextView rectParamsStyle;

  @NonNull
  public final RelativeLayout rectParamsTitle;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the concrete binding
   * passes 0. The views arrive in alphabetical order of field name, not in layout order. Adding a
   * view to the layout therefore changes this parameter list and the subclass's super call
   * together.
   */
  protected LayoutBorderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton lineParamsLineWidthAdd, ImageButton lineParamsLineWidthReduce,
      ShowTipsSeekBar lineParamsLineWidthSeekBar, GridView listShape, FrameLayout rectLayout,
      TextView rectLayoutTitle, LinearLayout rectParams, RelativeLayout rectParamsConfirm,
      FrameLayout rectParamsContent, ImageView rectParamsIcon, ImageView rectParamsImage,
      LinearLayout rectParamsLayout, TextView rectParamsStyle, RelativeLayout rectParamsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineParamsLineWidthAdd = lineParamsLineWidthAdd;
    this.lineParamsLineWidthReduce = lineParamsLineWidthReduce;
    this.lineParamsLineWidthSeekBar = lineParamsLineWidthSeekBar;
    this.listShape = listShape;
    this.rectLayout = rectLayout;
    this.rectLayoutTitle = rectLayoutTitle;
    this.rectParams = rectParams;
    this.rectParamsConfirm = rectParamsConfirm;
    this.rectParamsContent = rectParamsContent;
    this.rectParamsIcon = rectParamsIcon;
    this.rectParamsImage = rectParamsImage;
    this.rectParamsLayout = rectParamsLayout;
    this.rectParamsStyle = rectParamsStyle;
    this.rectParamsTitle = rectParamsTitle;
  }

  /**
   * Uses the default binding component set through DataBindingUtil. A null root with attachToRoot
   * false yields a detached view tree.
   */
  @NonNull
  public static LayoutBorderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBorderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root. With attachToRoot
    // true, the view is added to root.
    return ViewDataBinding.<LayoutBorderSettingBinding>inflateInternal(inflater, R.layout.layout_border_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBorderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the inflated root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBorderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the root receives no LayoutParams from a parent.
    return ViewDataBinding.<LayoutBorderSettingBinding>inflateInternal(inflater, R.layout.layout_border_setting, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static LayoutBorderSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBorderSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for layout_border_setting, and the result is cast to this
    // type.
    return (LayoutBorderSettingBinding)bind(component, view, R.layout.layout_border_setting);
  }
}
