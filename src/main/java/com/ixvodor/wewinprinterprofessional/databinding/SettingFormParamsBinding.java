/*
 * Binds the setting_form_params layout and exposes its sixteen child views, including CheckBoxes,
 * RadioButtons, ImageButtons, Buttons and TextViews, as final fields typed after the views found.
 * Either inflate overload inflates the layout and passes the root to bind, and bind may also be
 * given a root from elsewhere; in both cases it checks the ids one at a time, in the order the
 * fields are declared, and constructs the binding only after all of them are found. The first
 * absent id stops the search and becomes the exception message, so later ids are never checked.
 * The root must be a RelativeLayout, which the final cast enforces.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingFormParamsBinding implements ViewBinding {
  /**
   * Kept private and returned unchanged by getRoot; all sixteen public fields are descendants of
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout averageColumnsWidthLayout;

  /**
   * Held as a CheckBox, so the view under averageColumnsWidthRadio must be a CheckBox or a
   * subclass of it; the same holds for averageRowsHeightRadio.
   */
  @NonNull
  public final CheckBox averageColumnsWidthRadio;

  @NonNull
  public final RelativeLayout averageRowsHeightLayout;

  @NonNull
  public final CheckBox averageRowsHeightRadio;

  @NonNull
  public final RadioButton choiceRadio1;

  @NonNull
  public final RadioButton choiceRadio2;

  @NonNull
  public final LinearLayout formAllParamsLayout;

  @NonNull
  public final RadioGroup formItemChoiceRadioGroup;

  /**
   * formParamsColumns and formParamsRows are typed as TextView, so any TextView subclass under
   * those ids also binds.
   */
  @NonNull
  public final TextView formParamsColumns;

  @NonNull
  public final ImageButton formParamsColumnsAdd;

  @NonNull
  public final ImageButton formParamsColumnsReduce;

  @NonNull
  public final Button formParamsMerge;

  @NonNull
  public final TextView formParamsRows;

  @NonNull
  public final ImageButton formParamsRowsAdd;

  @NonNull
  public final ImageButton formParamsRowsReduce;

  @NonNull
  public final Button formParamsSplit;

  /**
   * Private so that bind is the only caller; it stores the references in the same order that bind
   * looked them up and does not check them again.
   */
  private SettingFormParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout averageColumnsWidthLayout,
      @NonNull CheckBox averageColumnsWidthRadio, @NonNull RelativeLayout averageRowsHeightLayout,
      @NonNull CheckBox averageRowsHeightRadio, @NonNull RadioButton choiceRadio1,
      @NonNull RadioButton choiceRadio2, @NonNull LinearLayout formAllParamsLayout,
      @NonNull RadioGroup formItemChoiceRadioGroup, @NonNull TextView formParamsColumns,
      @NonNull ImageButton formParamsColumnsAdd, @NonNull ImageButton formParamsColumnsReduce,
      @NonNull Button formParamsMerge, @NonNull TextView formParamsRows,
      @NonNull ImageButton formParamsRowsAdd, @NonNull ImageButton formParamsRowsReduce,
      @NonNull Button formParamsSplit) {
    this.rootView = rootView;
    this.averageColumnsWidthLayout = averageColumnsWidthLayout;
    this.averageColumnsWidthRadio = averageColumnsWidthRadio;
    this.averageRowsHeightLayout = averageRowsHeightLayout;
    this.averageRowsHeightRadio = averageRowsHeightRadio;
    this.choiceRadio1 = choiceRadio1;
    this.choiceRadio2 = choiceRadio2;
    this.formAllParamsLayout = formAllParamsLayout;
    this.formItemChoiceRadioGroup = formItemChoiceRadioGroup;
    this.formParamsColumns = formParamsColumns;
    this.formParamsColumnsAdd = formParamsColumnsAdd;
    this.formParamsColumnsReduce = formParamsColumnsReduce;
    this.formParamsMerge = formParamsMerge;
    this.formParamsRows = formParamsRows;
    this.formParamsRowsAdd = formParamsRowsAdd;
    this.formParamsRowsReduce = formParamsRowsReduce;
    this.formParamsSplit = formParamsSplit;
  }

  /**
   * Hands back the RelativeLayout that bind received, which lets callers add it to a container
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout_width and layout_height on the root are not applied until the caller
   * supplies LayoutParams.
   */
  @NonNull
  public static SettingFormParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFormParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams for that parent while still
    // returning the inflated root itself, which bind requires.
    View root = inflater.inflate(R.layout.setting_form_params, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every listed id; the lookup searches below rootView
   * rather than only its direct children.
   */
  @NonNull
  public static SettingFormParamsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.averageColumnsWidthLayout;
      RelativeLayout averageColumnsWidthLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageColumnsWidthLayout == null) {
        break missingId;
      }

      // Each step assigns id before looking it up, so on failure id names the view that was not
      // found.
      id = R.id.averageColumnsWidthRadio;
      CheckBox averageColumnsWidthRadio = ViewBindings.findChildViewById(rootView, id);
      if (averageColumnsWidthRadio == null) {
        break missingId;
      }

      id = R.id.averageRowsHeightLayout;
      RelativeLayout averageRowsHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageRowsHeightLayout == null) {
        break missingId;
      }

      id = R.id.averageRowsHeightRadio;
      CheckBox averageRowsHeightRadio = ViewBindings.findChildViewById(rootView, id);
      if (averageRowsHeightRadio == null) {
        break missingId;
      }

      id = R.id.choiceRadio1;
      RadioButton choiceRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (choiceRadio1 == null) {
        break missingId;
      }

      id = R.id.choiceRadio2;
      RadioButton choiceRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (choiceRadio2 == null) {
        break missingId;
      }

      id = R.id.formAllParamsLayout;
      LinearLayout formAllParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (formAllParamsLayout == null) {
        break missingId;
      }

      // The id uses underscores while the field uses camel case: form_item_choice_radio_group maps
      // to formItemChoiceRadioGroup, and the form_params_ ids map the same way.
      id = R.id.form_item_choice_radio_group;
      RadioGroup formItemChoiceRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (formItemChoiceRadioGroup == null) {
        break missingId;
      }

      id = R.id.form_params_columns;
      TextView formParamsColumns = ViewBindings.findChildViewById(rootView, id);
      if (formParamsColumns == null) {
        break missingId;
      }

      id = R.id.form_params_columns_add;
      ImageButton formParamsColumnsAdd = ViewBindings.findChildViewById(rootView, id);
      if (formParamsColumnsAdd == null) {
        break missingId;
      }

      id = R.id.form_params_columns_reduce;
      ImageButton formParamsColumnsReduce = ViewBindings.findChildViewById(rootView, id);
      if (formParamsColumnsReduce == null) {
        break missingId;
      }

      // formParamsMerge and formParamsSplit are held as Button, unlike the ImageButton add and
      // reduce controls, so their ids must carry Button views.
      id = R.id.form_params_merge;
      Button formParamsMerge = ViewBindings.findChildViewById(rootView, id);
      if (formParamsMerge == null) {
        break missingId;
      }

      id = R.id.form_params_rows;
      TextView formParamsRows = ViewBindings.findChildViewById(rootView, id);
      if (formParamsRows == null) {
        break missingId;
      }

      id = R.id.form_params_rows_add;
      ImageButton formParamsRowsAdd = ViewBindings.findChildViewById(rootView, id);
      if (formParamsRowsAdd == null) {
        break missingId;
      }

      id = R.id.form_params_rows_reduce;
      ImageButton formParamsRowsReduce = ViewBindings.findChildViewById(rootView, id);
      if (formParamsRowsReduce == null) {
        break missingId;
      }

      id = R.id.form_params_split;
      Button formParamsSplit = ViewBindings.findChildViewById(rootView, id);
      if (formParamsSplit == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups have succeeded; the RelativeLayout cast here is the
      // last check and throws ClassCastException for any other root type.
      return new SettingFormParamsBinding((RelativeLayout) rootView, averageColumnsWidthLayout,
          averageColumnsWidthRadio, averageRowsHeightLayout, averageRowsHeightRadio, choiceRadio1,
          choiceRadio2, formAllParamsLayout, formItemChoiceRadioGroup, formParamsColumns,
          formParamsColumnsAdd, formParamsColumnsReduce, formParamsMerge, formParamsRows,
          formParamsRowsAdd, formParamsRowsReduce, formParamsSplit);
    }
    // Turns the failed id into its resource name; for example, a missing form_params_split yields
    // a message ending in :id/form_params_split.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that names the missing view, so the failure points to the
    // layout rather than to a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
