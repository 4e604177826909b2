/*
 * Binds the setting_border_new layout the same way the plain border binding does, but the three
 * add buttons here are ImageButtons and the parameters panel is the SettingBorderParamsLayoutNew
 * view. A tree comes either from one of the inflate overloads, which both end in bind, or from a
 * caller passing an existing root straight to bind. bind finds ten children under a RelativeLayout
 * root in a fixed order and returns an object holding them all. If any child is missing, it throws
 * and reports that child's resource name.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBorderParamsLayoutNew;

/**
 * Each public field refers to a view inside the tree returned by getRoot and stays valid for as
 * long as the caller keeps that tree.
 */
public final class SettingBorderNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Swapping the layout's view here for a plain Button would make bind fail at this assignment
   * with a ClassCastException.
   */
  @NonNull
  public final ImageButton addHorizontalLineButton;

  @NonNull
  public final ImageButton addRectangleLineButton;

  @NonNull
  public final ImageButton addVerticalLineButton;

  @NonNull
  public final LinearLayout borderAddLayout;

  @NonNull
  public final RelativeLayout confirm;

  /**
   * Expected to be the panel view whose own children are bound by
   * SettingBorderParamsLayoutNewBinding, if that panel is inflated from that layout.
   */
  @NonNull
  public final SettingBorderParamsLayoutNew lineParamsLayout;

  @NonNull
  public final View lineParamsLine;

  @NonNull
  public final TabRadioButton lineParamsRadio;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private; bind is the only caller, and it has already checked every argument for null.
   */
  private SettingBorderNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addHorizontalLineButton, @NonNull ImageButton addRectangleLineButton,
      @NonNull ImageButton addVerticalLineButton, @NonNull LinearLayout borderAddLayout,
      @NonNull RelativeLayout confirm, @NonNull SettingBorderParamsLayoutNew lineParamsLayout,
      @NonNull View lineParamsLine, @NonNull TabRadioButton lineParamsRadio,
      @NonNull RadioGroup paramsRadioGroup, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.addHorizontalLineButton = addHorizontalLineButton;
    this.addRectangleLineButton = addRectangleLineButton;
    this.addVerticalLineButton = addVerticalLineButton;
    this.borderAddLayout = borderAddLayout;
    this.confirm = confirm;
    this.lineParamsLayout = lineParamsLayout;
    this.lineParamsLine = lineParamsLine;
    this.lineParamsRadio = lineParamsRadio;
    this.paramsRadioGroup = paramsRadioGroup;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static SettingBorderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SettingBorderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs to cast to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.setting_border_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBorderNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump to a single error path instead of repeating
    // the throw ten times.
    missingId: {
      id = R.id.addHorizontalLineButton;
      ImageButton addHorizontalLineButton = ViewBindings.findChildViewById(rootView, id);
      if (addHorizontalLineButton == null) {
        break missingId;
      }

      id = R.id.addRectangleLineButton;
      ImageButton addRectangleLineButton = ViewBindings.findChildViewById(rootView, id);
      if (addRectangleLineButton == null) {
        break missingId;
      }

      id = R.id.addVerticalLineButton;
      ImageButton addVerticalLineButton = ViewBindings.findChildViewById(rootView, id);
      if (addVerticalLineButton == null) {
        break missingId;
      }

      id = R.id.borderAddLayout;
      LinearLayout borderAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderAddLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.lineParamsLayout;
      SettingBorderParamsLayoutNew lineParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsLayout == null) {
        break missingId;
      }

      // The layout uses the snake_case ID line_params_line, while the field has the camelCase name
      // lineParamsLine; a search for the field name alone will not find the ID.
      id = R.id.line_params_line;
      View lineParamsLine = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsLine == null) {
        break missingId;
      }

      id = R.id.lineParamsRadio;
      TabRadioButton lineParamsRadio = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsRadio == null) {
        break missingId;
      }

      id = R.id.params_radio_group;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter order. Both add buttons are
      // ImageButtons, so swapping two of them would still compile but would wire the wrong views.
      return new SettingBorderNewBinding((RelativeLayout) rootView, addHorizontalLineButton,
          addRectangleLineButton, addVerticalLineButton, borderAddLayout, confirm, lineParamsLayout,
          lineParamsLine, lineParamsRadio, paramsRadioGroup, titleBar);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
