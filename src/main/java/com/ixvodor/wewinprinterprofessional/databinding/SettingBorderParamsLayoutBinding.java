/*
 * Binds the setting_border_params_layout tree, which exposes seven child views under a
 * RelativeLayout root. These are a radio group with solid and dashed TabRadioButtons, a TextView
 * for the line width flanked by add and reduce ImageButtons, and an inner LinearLayout. inflate
 * creates the tree and hands it to bind; bind can also take a tree inflated elsewhere. bind
 * resolves the children in a fixed order and throws on the first one that is missing.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;

/**
 * Read-only holder; it does not listen to or change its views, so any behaviour for the width
 * buttons or the radio group lives in the code that uses these fields.
 */
public final class SettingBorderParamsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabRadioButton lineDashedRadio;

  /**
   * This shares the lineParamsLayout ID name with the panel field in SettingBorderBinding, but
   * here it is a LinearLayout inside this tree.
   */
  @NonNull
  public final LinearLayout lineParamsLayout;

  @NonNull
  public final TextView lineParamsLineWidth;

  @NonNull
  public final ImageButton lineParamsLineWidthAdd;

  @NonNull
  public final ImageButton lineParamsLineWidthReduce;

  @NonNull
  public final TabRadioButton lineSolidRadio;

  @NonNull
  public final RadioGroup lineTypeRadioGroup;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private SettingBorderParamsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TabRadioButton lineDashedRadio, @NonNull LinearLayout lineParamsLayout,
      @NonNull TextView lineParamsLineWidth, @NonNull ImageButton lineParamsLineWidthAdd,
      @NonNull ImageButton lineParamsLineWidthReduce, @NonNull TabRadioButton lineSolidRadio,
      @NonNull RadioGroup lineTypeRadioGroup) {
    this.rootView = rootView;
    this.lineDashedRadio = lineDashedRadio;
    this.lineParamsLayout = lineParamsLayout;
    this.lineParamsLineWidth = lineParamsLineWidth;
    this.lineParamsLineWidthAdd = lineParamsLineWidthAdd;
    this.lineParamsLineWidthReduce = lineParamsLineWidthReduce;
    this.lineSolidRadio = lineSolidRadio;
    this.lineTypeRadioGroup = lineTypeRadioGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not derived from any container.
   */
  @NonNull
  public static SettingBorderParamsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at parent.addView with a
   * NullPointerException.
   */
  @NonNull
  public static SettingBorderParamsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than parent, which
    // keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.setting_border_params_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBorderParamsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order; for example, if both lineSolidRadio and line_type_radio_group
    // are absent, the error names lineSolidRadio, because it is checked first.
    missingId: {
      id = R.id.lineDashedRadio;
      TabRadioButton lineDashedRadio = ViewBindings.findChildViewById(rootView, id);
      if (lineDashedRadio == null) {
        break missingId;
      }

      id = R.id.lineParamsLayout;
      LinearLayout lineParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsLayout == null) {
        break missingId;
      }

      // This ID and the two button IDs after it are snake_case in the layout but camelCase in the
      // fields.
      id = R.id.line_params_line_width;
      TextView lineParamsLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsLineWidth == null) {
        break missingId;
      }

      id = R.id.line_params_line_width_add;
      ImageButton lineParamsLineWidthAdd = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsLineWidthAdd == null) {
        break missingId;
      }

      id = R.id.line_params_line_width_reduce;
      ImageButton lineParamsLineWidthReduce = ViewBindings.findChildViewById(rootView, id);
      if (lineParamsLineWidthReduce == null) {
        break missingId;
      }

      id = R.id.lineSolidRadio;
      TabRadioButton lineSolidRadio = ViewBindings.findChildViewById(rootView, id);
      if (lineSolidRadio == null) {
        break missingId;
      }

      id = R.id.line_type_radio_group;
      RadioGroup lineTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineTypeRadioGroup == null) {
        break missingId;
      }

      // Returned only after all seven lookups have succeeded; a root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new SettingBorderParamsLayoutBinding((RelativeLayout) rootView, lineDashedRadio,
          lineParamsLayout, lineParamsLineWidth, lineParamsLineWidthAdd, lineParamsLineWidthReduce,
          lineSolidRadio, lineTypeRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name of the missing view rather than its
    // number, so the failing ID can be read straight from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
