/*
 * Gives callers typed, ready-made references to the views of the setting_form_params_new layout so
 * they need no lookups of their own. Either inflate overload builds the tree from that layout and
 * hands its root to bind. bind finds each required child by id in a fixed order and passes them to
 * the private constructor, which stores them in final fields set once. If any child is absent,
 * bind throws a NullPointerException naming the first id it could not find. A layout edit that
 * drops or renames one of these ids therefore fails at bind time rather than on first use.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingFormParamsNewBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as RelativeLayout because bind casts the view it receives to
   * that type; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox averageColumnsWidthRadio;

  @NonNull
  public final CheckBox averageRowsHeightRadio;

  @NonNull
  public final LinearLayout formAllParamsLayout;

  @NonNull
  public final ImageButton formParamsColumnsAdd;

  @NonNull
  public final ImageButton formParamsColumnsReduce;

  @NonNull
  public final ImageButton formParamsMerge;

  @NonNull
  public final ImageButton formParamsRowsAdd;

  @NonNull
  public final ImageButton formParamsRowsReduce;

  @NonNull
  public final ImageButton formParamsSplit;

  @NonNull
  public final LinearLayout multipleChoiceLayout;

  @NonNull
  public final TabRadioButton multipleChoiceRadio;

  @NonNull
  public final LinearLayout singleChoiceLayout;

  @NonNull
  public final TabRadioButton singleChoiceRadio;

  /**
   * Only bind calls this, and only after every child lookup has succeeded, so none of these
   * arguments arrives as null.
   */
  private SettingFormParamsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox averageColumnsWidthRadio, @NonNull CheckBox averageRowsHeightRadio,
      @NonNull LinearLayout formAllParamsLayout, @NonNull ImageButton formParamsColumnsAdd,
      @NonNull ImageButton formParamsColumnsReduce, @NonNull ImageButton formParamsMerge,
      @NonNull ImageButton formParamsRowsAdd, @NonNull ImageButton formParamsRowsReduce,
      @NonNull ImageButton formParamsSplit, @NonNull LinearLayout multipleChoiceLayout,
      @NonNull TabRadioButton multipleChoiceRadio, @NonNull LinearLayout singleChoiceLayout,
      @NonNull TabRadioButton singleChoiceRadio) {
    this.rootView = rootView;
    this.averageColumnsWidthRadio = averageColumnsWidthRadio;
    this.averageRowsHeightRadio = averageRowsHeightRadio;
    this.formAllParamsLayout = formAllParamsLayout;
    this.formParamsColumnsAdd = formParamsColumnsAdd;
    this.formParamsColumnsReduce = formParamsColumnsReduce;
    this.formParamsMerge = formParamsMerge;
    this.formParamsRowsAdd = formParamsRowsAdd;
    this.formParamsRowsReduce = formParamsRowsReduce;
    this.formParamsSplit = formParamsSplit;
    this.multipleChoiceLayout = multipleChoiceLayout;
    this.multipleChoiceRadio = multipleChoiceRadio;
    this.singleChoiceLayout = singleChoiceLayout;
    this.singleChoiceRadio = singleChoiceRadio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFormParamsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFormParamsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets a non-null parent supply layout params while the returned
    // view stays the layout's own root, which bind needs. Attaching happens by hand just below.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.setting_form_params_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFormParamsNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, id names exactly the view that
      // was missing; lookups run in the same order as the fields.
      id = R.id.averageColumnsWidthRadio;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id fails here with a ClassCastException, not with the missing-view error.
      CheckBox averageColumnsWidthRadio = ViewBindings.findChildViewById(rootView, id);
      if (averageColumnsWidthRadio == null) {
        break missingId;
      }

      id = R.id.averageRowsHeightRadio;
      CheckBox averageRowsHeightRadio = ViewBindings.findChildViewById(rootView, id);
      if (averageRowsHeightRadio == null) {
        break missingId;
      }

      id = R.id.formAllParamsLayout;
      LinearLayout formAllParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (formAllParamsLayout == null) {
        break missingId;
      }

      // Underscored ids map to camel-case fields, so form_params_columns_add becomes
      // formParamsColumnsAdd; renaming the id in the layout renames the field.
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

      id = R.id.form_params_merge;
      ImageButton formParamsMerge = ViewBindings.findChildViewById(rootView, id);
      if (formParamsMerge == null) {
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
      ImageButton formParamsSplit = ViewBindings.findChildViewById(rootView, id);
      if (formParamsSplit == null) {
        break missingId;
      }

      id = R.id.multipleChoiceLayout;
      LinearLayout multipleChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceLayout == null) {
        break missingId;
      }

      id = R.id.multipleChoiceRadio;
      TabRadioButton multipleChoiceRadio = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceRadio == null) {
        break missingId;
      }

      id = R.id.singleChoiceLayout;
      LinearLayout singleChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceLayout == null) {
        break missingId;
      }

      id = R.id.singleChoiceRadio;
      TabRadioButton singleChoiceRadio = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceRadio == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast also requires the view
      // passed to bind to be a RelativeLayout.
      return new SettingFormParamsNewBinding((RelativeLayout) rootView, averageColumnsWidthRadio,
          averageRowsHeightRadio, formAllParamsLayout, formParamsColumnsAdd,
          formParamsColumnsReduce, formParamsMerge, formParamsRowsAdd, formParamsRowsReduce,
          formParamsSplit, multipleChoiceLayout, multipleChoiceRadio, singleChoiceLayout,
          singleChoiceRadio);
    }
    // Every break lands here with id still holding the failed lookup. For example, if
    // averageRowsHeightRadio is absent, the block stops at its second step, and getResourceName
    // turns that id into a package:id/averageRowsHeightRadio name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
