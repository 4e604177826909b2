/*
 * Declares the view-holder type for setting_media_style_layout, with one public final field per
 * id-bearing view: seek bars, check boxes, filter frames with their images, and the rows and
 * groups around them. A concrete subclass calls the protected constructor with the views it has
 * mapped. Callers obtain instances through the static inflate and bind factories, which pass this
 * layout's resource id to ViewDataBinding. The class declares no bound variables, so it only
 * exposes views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.base.model.view.ShowTipsSeekBar;

public abstract class SettingMediaStyleLayoutBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor, from the view the subclass mapped for it.
   */
  @NonNull
  public final ShowTipsSeekBar contrastSeekBar;

  @NonNull
  public final RelativeLayout fillRow;

  @NonNull
  public final CheckBox fillSwitch;

  @NonNull
  public final LinearLayout fillWarning;

  @NonNull
  public final ImageView filterBwImage;

  @NonNull
  public final FrameLayout filterBwRadio;

  @NonNull
  public final ImageView filterGrayImage;

  @NonNull
  public final FrameLayout filterGrayRadio;

  @NonNull
  public final LinearLayout filterRadioGroup;

  @NonNull
  public final CheckBox imageAspectRatioSwitch;

  @NonNull
  public final LinearLayout imageStyleGroup;

  @NonNull
  public final CheckBox stickerAspectRatioSwitch;

  @NonNull
  public final LinearLayout stickerStyleGroup;

  @NonNull
  public final ImageView strokeWidthAdd;

  @NonNull
  public final ImageView strokeWidthReduce;

  @NonNull
  public final LinearLayout strokeWidthRow;

  @NonNull
  public final ShowTipsSeekBar strokeWidthSeekBar;

  /**
   * The parameters are in field order, not layout order; the subclass picks each one out of its
   * array to match.
   */
  protected SettingMediaStyleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShowTipsSeekBar contrastSeekBar, RelativeLayout fillRow,
      CheckBox fillSwitch, LinearLayout fillWarning, ImageView filterBwImage,
      FrameLayout filterBwRadio, ImageView filterGrayImage, FrameLayout filterGrayRadio,
      LinearLayout filterRadioGroup, CheckBox imageAspectRatioSwitch, LinearLayout imageStyleGroup,
      CheckBox stickerAspectRatioSwitch, LinearLayout stickerStyleGroup, ImageView strokeWidthAdd,
      ImageView strokeWidthReduce, LinearLayout strokeWidthRow,
      ShowTipsSeekBar strokeWidthSeekBar) {
    // _localFieldCount sets how many observables the base class can track. The subclass passes 0
    // because nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastSeekBar = contrastSeekBar;
    this.fillRow = fillRow;
    this.fillSwitch = fillSwitch;
    this.fillWarning = fillWarning;
    this.filterBwImage = filterBwImage;
    this.filterBwRadio = filterBwRadio;
    this.filterGrayImage = filterGrayImage;
    this.filterGrayRadio = filterGrayRadio;
    this.filterRadioGroup = filterRadioGroup;
    this.imageAspectRatioSwitch = imageAspectRatioSwitch;
    this.imageStyleGroup = imageStyleGroup;
    this.stickerAspectRatioSwitch = stickerAspectRatioSwitch;
    this.stickerStyleGroup = stickerStyleGroup;
    this.strokeWidthAdd = strokeWidthAdd;
    this.strokeWidthReduce = strokeWidthReduce;
    this.strokeWidthRow = strokeWidthRow;
    this.strokeWidthSeekBar = strokeWidthSeekBar;
  }

  @NonNull
  public static SettingMediaStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component. With no parent given, the root's layout parameters from
    // XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingMediaStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent at once. False only uses parent to build the
    // root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingMediaStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding created for it as
    // this type.
    return ViewDataBinding.<SettingMediaStyleLayoutBinding>inflateInternal(inflater, com.ixvodor.wewinprinterprofessional.R.layout.setting_media_style_layout, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static SettingMediaStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attachment.
    return ViewDataBinding.<SettingMediaStyleLayoutBinding>inflateInternal(inflater, com.ixvodor.wewinprinterprofessional.R.layout.setting_media_style_layout, null, false, component);
  }

  public static SettingMediaStyleLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingMediaStyleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind creating the binding for the layout id passed here, which
    // is setting_media_style_layout.
    return (SettingMediaStyleLayoutBinding)bind(component, view, com.ixvodor.wewinprinterprofessional.R.layout.setting_media_style_layout);
  }
}
