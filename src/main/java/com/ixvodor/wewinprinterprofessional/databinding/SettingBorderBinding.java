/*
 * Inflates or binds the setting_border layout and gathers its ten required child views into one
 * object whose public fields give typed access to them. Both inflate overloads end in bind, and
 * callers that already hold the inflated tree can call bind directly. bind looks up each child
 * under the root in a fixed order and builds the object only after every lookup has succeeded. If
 * a lookup fails, bind throws and names the first absent ID. The root view must be a
 * RelativeLayout, because bind casts it to one.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBorderParamsLayout;

/**
 * Holds references into a single view tree; all fields are final, so binding another tree needs a
 * new instance from bind.
 */
public final class SettingBorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addHorizontalLineButton;

  @NonNull
  public final Button addRectangleLineButton;

  @NonNull
  public final Button addVerticalLineButton;

  @NonNull
  public final LinearLayout borderAddLayout;

  @NonNull
  public final RelativeLayout confirm;

  /**
   * bind assigns the found view to this custom type, so a view of another class under this ID
   * fails there with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final SettingBorderParamsLayout lineParamsLayout;

  @NonNull
  public final View lineParamsLine;

  @NonNull
  public final TabRadioButton lineParamsRadio;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SettingBorderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addHorizontalLineButton, @NonNull Button addRectangleLineButton,
      @NonNull Button addVerticalLineButton, @NonNull LinearLayout borderAddLayout,
      @NonNull RelativeLayout confirm, @NonNull SettingBorderParamsLayout lineParamsLayout,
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
   * Passes no parent and no attach, so the root gets no layout parameters from any parent
   * container.
   */
  @NonNull
  public static SettingBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static SettingBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // parameters only. bind still receives the layout's own root this way, not the parent that
    // inflate would return if it attached the view itself.
    View root = inflater.inflate(R.layout.setting_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBorderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup, so when the block is left early, id still
      // holds the ID that was not found.
      id = R.id.addHorizontalLineButton;
      Button addHorizontalLineButton = ViewBindings.findChildViewById(rootView, id);
      if (addHorizontalLineButton == null) {
        break missingId;
      }

      id = R.id.addRectangleLineButton;
      Button addRectangleLineButton = ViewBindings.findChildViewById(rootView, id);
      if (addRectangleLineButton == null) {
        break missingId;
      }

      id = R.id.addVerticalLineButton;
      Button addVerticalLineButton = ViewBindings.findChildViewById(rootView, id);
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
      SettingBorderParamsLayout lineParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsLayout == null) {
        break missingId;
      }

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

      // Reached only when all ten lookups returned a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new SettingBorderBinding((RelativeLayout) rootView, addHorizontalLineButton,
          addRectangleLineButton, addVerticalLineButton, borderAddLayout, confirm, lineParamsLayout,
          lineParamsLine, lineParamsRadio, paramsRadioGroup, titleBar);
    }
    // Turns the numeric ID into its full resource name, for example the app package followed by
    // :id/titleBar, so the message points at a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
