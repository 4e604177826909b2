/*
 * Binds the setting_border_params_layout_new tree and exposes nine child views under a
 * RelativeLayout root. The width controls are a SeekBar with add and reduce ImageButtons, and a
 * title TextView sits alongside them. Solid and dashed styles each have their own LinearLayout
 * wrapping a TabRadioButton. Both inflate overloads end in bind, which resolves the children in a
 * fixed order and throws on the first one it cannot find. Unlike the older params binding, no
 * RadioGroup field and no width TextView are bound here.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;

/**
 * Holds final references into one inflated tree; it keeps no other state and attaches no
 * listeners.
 */
public final class SettingBorderParamsLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Wrapper around lineDashedRadio; both the wrapper and the button are bound, so code can react
   * to either one.
   */
  @NonNull
  public final LinearLayout lineDashedLayout;

  @NonNull
  public final TabRadioButton lineDashedRadio;

  @NonNull
  public final LinearLayout lineParamsLayout;

  @NonNull
  public final ImageButton lineParamsLineWidthAdd;

  @NonNull
  public final ImageButton lineParamsLineWidthReduce;

  @NonNull
  public final LinearLayout lineSolidLayout;

  @NonNull
  public final TabRadioButton lineSolidRadio;

  @NonNull
  public final TextView lineTitleText;

  /**
   * Only the reference is held here; the bar's range and progress come from the layout or from
   * whatever code sets them.
   */
  @NonNull
  public final SeekBar lineWidthSeekBar;

  /**
   * Private constructor; bind supplies nine non-null views in this parameter order.
   */
  private SettingBorderParamsLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lineDashedLayout, @NonNull TabRadioButton lineDashedRadio,
      @NonNull LinearLayout lineParamsLayout, @NonNull ImageButton lineParamsLineWidthAdd,
      @NonNull ImageButton lineParamsLineWidthReduce, @NonNull LinearLayout lineSolidLayout,
      @NonNull TabRadioButton lineSolidRadio, @NonNull TextView lineTitleText,
      @NonNull SeekBar lineWidthSeekBar) {
    this.rootView = rootView;
    this.lineDashedLayout = lineDashedLayout;
    this.lineDashedRadio = lineDashedRadio;
    this.lineParamsLayout = lineParamsLayout;
    this.lineParamsLineWidthAdd = lineParamsLineWidthAdd;
    this.lineParamsLineWidthReduce = lineParamsLineWidthReduce;
    this.lineSolidLayout = lineSolidLayout;
    this.lineSolidRadio = lineSolidRadio;
    this.lineTitleText = lineTitleText;
    this.lineWidthSeekBar = lineWidthSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with a null parent and no attach.
   */
  @NonNull
  public static SettingBorderParamsLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent requires a non-null parent, because the parent's addView is called on it.
   */
  @NonNull
  public static SettingBorderParamsLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's root, and the parent, when given, only
    // supplies layout parameters for it.
    View root = inflater.inflate(R.layout.setting_border_params_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBorderParamsLayoutNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Order of checks: lineDashedLayout, lineDashedRadio, lineParamsLayout, add, reduce,
    // lineSolidLayout, lineSolidRadio, lineTitleText, lineWidthSeekBar; the error always names the
    // earliest one missing.
    missingId: {
      id = R.id.lineDashedLayout;
      LinearLayout lineDashedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineDashedLayout == null) {
        break missingId;
      }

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

      // The two button IDs are snake_case in the layout; every other ID in this binding matches
      // its field name exactly.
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

      id = R.id.lineSolidLayout;
      LinearLayout lineSolidLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineSolidLayout == null) {
        break missingId;
      }

      id = R.id.lineSolidRadio;
      TabRadioButton lineSolidRadio = ViewBindings.findChildViewById(rootView, id);
      if (lineSolidRadio == null) {
        break missingId;
      }

      id = R.id.lineTitleText;
      TextView lineTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleText == null) {
        break missingId;
      }

      // A view under this ID that is not a SeekBar fails at this assignment with a
      // ClassCastException, before the null check runs.
      id = R.id.lineWidthSeekBar;
      SeekBar lineWidthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lineWidthSeekBar == null) {
        break missingId;
      }

      // Reached only when all nine views were found; this cast also requires the root to be a
      // RelativeLayout.
      return new SettingBorderParamsLayoutNewBinding((RelativeLayout) rootView, lineDashedLayout,
          lineDashedRadio, lineParamsLayout, lineParamsLineWidthAdd, lineParamsLineWidthReduce,
          lineSolidLayout, lineSolidRadio, lineTitleText, lineWidthSeekBar);
    }
    // Resolves the ID that was last stored in id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
