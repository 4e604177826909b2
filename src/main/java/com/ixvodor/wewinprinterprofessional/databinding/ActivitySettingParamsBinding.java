/*
 * Gives an activity typed, non-null references to the views of the activity_setting_params layout,
 * so it can use them without calling findViewById itself. The only way to get an instance is
 * through inflate or bind. inflate builds the view tree from the layout resource and hands its
 * root to bind, which looks up each id beneath that root in a fixed order and passes the results
 * to the private constructor. If any lookup returns null, bind throws before a binding exists, so
 * no caller ever sees a partly filled binding. The class only stores references and sets no text,
 * listeners or state on the views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/**
 * Final, with a private constructor, so the static factories below are the only way to create one.
 */
public final class ActivitySettingParamsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts whatever root it is given to
   * LinearLayout, so a root of another type fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout batteryRemainingLayout;

  /**
   * Label of the blackness group. The help, increase and reduce buttons and the number edit that
   * follow share its prefix, and the same five-field pattern repeats for copy, ddfLabelLen and
   * ddfSpaceLen.
   */
  @NonNull
  public final TextView blackness;

  @NonNull
  public final ImageButton blacknessHelpButton;

  @NonNull
  public final ImageButton blacknessIncreaseButton;

  /**
   * The binding neither reads nor checks this field's text, so any parsing or bounds on the number
   * are left to the code that uses it.
   */
  @NonNull
  public final EditText blacknessNumEdit;

  @NonNull
  public final ImageButton blacknessReduceButton;

  @NonNull
  public final TextView cardThickness;

  /**
   * Typed as ImageView, not ImageButton, so only View-level click handling applies to it;
   * cutWayButton is the same.
   */
  @NonNull
  public final ImageView cardThicknessButton;

  @NonNull
  public final ImageButton cardThicknessHelpButton;

  @NonNull
  public final RelativeLayout cardThicknessLayout;

  /**
   * Despite its name this is a TextView, as are cutWaySelectedButton and labelClearanceTypeButton.
   */
  @NonNull
  public final TextView cardThicknessSelectedButton;

  @NonNull
  public final RelativeLayout cardThicknessTextLayout;

  @NonNull
  public final TextView copy;

  @NonNull
  public final ImageButton copyHelpButton;

  @NonNull
  public final ImageButton copyIncreaseButton;

  @NonNull
  public final EditText copyNumEdit;

  @NonNull
  public final ImageButton copyReduceButton;

  /**
   * cutRadioButton and tearRadioButton are each looked up directly by id. bind does not check that
   * they sit inside cutWayRadioGroup, so any grouping comes only from the layout.
   */
  @NonNull
  public final RadioButton cutRadioButton;

  @NonNull
  public final TextView cutWay;

  @NonNull
  public final ImageView cutWayButton;

  @NonNull
  public final ImageButton cutWayHelpButton;

  @NonNull
  public final RelativeLayout cutWayLayout;

  @NonNull
  public final RadioGroup cutWayRadioGroup;

  @NonNull
  public final TextView cutWaySelectedButton;

  /**
   * A RelativeLayout container, not a text view, despite its name.
   */
  @NonNull
  public final RelativeLayout cutWayShowText;

  @NonNull
  public final TextView ddfLabelLen;

  @NonNull
  public final ImageButton ddfLabelLenHelpButton;

  @NonNull
  public final ImageButton ddfLabelLenIncreaseButton;

  @NonNull
  public final EditText ddfLabelLenNumEdit;

  @NonNull
  public final ImageButton ddfLabelLenReduceButton;

  @NonNull
  public final TextView ddfSpaceLen;

  @NonNull
  public final ImageButton ddfSpaceLenHelpButton;

  @NonNull
  public final ImageButton ddfSpaceLenIncreaseButton;

  @NonNull
  public final EditText ddfSpaceLenNumEdit;

  @NonNull
  public final ImageButton ddfSpaceLenReduceButton;

  @NonNull
  public final TextView labelClearanceTypeButton;

  @NonNull
  public final RelativeLayout labelClearanceTypeLayout;

  @NonNull
  public final RelativeLayout labelRemainingLayout;

  @NonNull
  public final TextView leftBatteryText;

  @NonNull
  public final TextView leftLabelText;

  @NonNull
  public final RadioButton tearRadioButton;

  /**
   * Holds a RelativeLayout, not text.
   */
  @NonNull
  public final RelativeLayout title;

  private ActivitySettingParamsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout batteryRemainingLayout, @NonNull TextView blackness,
      @NonNull ImageButton blacknessHelpButton, @NonNull ImageButton blacknessIncreaseButton,
      @NonNull EditText blacknessNumEdit, @NonNull ImageButton blacknessReduceButton,
      @NonNull TextView cardThickness, @NonNull ImageView cardThicknessButton,
      @NonNull ImageButton cardThicknessHelpButton, @NonNull RelativeLayout cardThicknessLayout,
      @NonNull TextView cardThicknessSelectedButton, @NonNull RelativeLayout cardThicknessTextLayout,
      @NonNull TextView copy, @NonNull ImageButton copyHelpButton,
      @NonNull ImageButton copyIncreaseButton, @NonNull EditText copyNumEdit,
      @NonNull ImageButton copyReduceButton, @NonNull RadioButton cutRadioButton,
      @NonNull TextView cutWay, @NonNull ImageView cutWayButton,
      @NonNull ImageButton cutWayHelpButton, @NonNull RelativeLayout cutWayLayout,
      @NonNull RadioGroup cutWayRadioGroup, @NonNull TextView cutWaySelectedButton,
      @NonNull RelativeLayout cutWayShowText, @NonNull TextView ddfLabelLen,
      @NonNull ImageButton ddfLabelLenHelpButton, @NonNull ImageButton ddfLabelLenIncreaseButton,
      @NonNull EditText ddfLabelLenNumEdit, @NonNull ImageButton ddfLabelLenReduceButton,
      @NonNull TextView ddfSpaceLen, @NonNull ImageButton ddfSpaceLenHelpButton,
      @NonNull ImageButton ddfSpaceLenIncreaseButton, @NonNull EditText ddfSpaceLenNumEdit,
      @NonNull ImageButton ddfSpaceLenReduceButton, @NonNull TextView labelClearanceTypeButton,
      @NonNull RelativeLayout labelClearanceTypeLayout, @NonNull RelativeLayout labelRemainingLayout,
      @NonNull TextView leftBatteryText, @NonNull TextView leftLabelText,
      @NonNull RadioButton tearRadioButton, @NonNull RelativeLayout title) {
    // Plain field assignments that touch no view, so building the binding has no effect on the UI.
    this.rootView = rootView;
    this.backButton = backButton;
    this.batteryRemainingLayout = batteryRemainingLayout;
    this.blackness = blackness;
    this.blacknessHelpButton = blacknessHelpButton;
    this.blacknessIncreaseButton = blacknessIncreaseButton;
    this.blacknessNumEdit = blacknessNumEdit;
    this.blacknessReduceButton = blacknessReduceButton;
    this.cardThickness = cardThickness;
    this.cardThicknessButton = cardThicknessButton;
    this.cardThicknessHelpButton = cardThicknessHelpButton;
    this.cardThicknessLayout = cardThicknessLayout;
    this.cardThicknessSelectedButton = cardThicknessSelectedButton;
    this.cardThicknessTextLayout = cardThicknessTextLayout;
    this.copy = copy;
    this.copyHelpButton = copyHelpButton;
    this.copyIncreaseButton = copyIncreaseButton;
    this.copyNumEdit = copyNumEdit;
    this.copyReduceButton = copyReduceButton;
    this.cutRadioButton = cutRadioButton;
    this.cutWay = cutWay;
    this.cutWayButton = cutWayButton;
    this.cutWayHelpButton = cutWayHelpButton;
    this.cutWayLayout = cutWayLayout;
    this.cutWayRadioGroup = cutWayRadioGroup;
    this.cutWaySelectedButton = cutWaySelectedButton;
    this.cutWayShowText = cutWayShowText;
    this.ddfLabelLen = ddfLabelLen;
    this.ddfLabelLenHelpButton = ddfLabelLenHelpButton;
    this.ddfLabelLenIncreaseButton = ddfLabelLenIncreaseButton;
    this.ddfLabelLenNumEdit = ddfLabelLenNumEdit;
    this.ddfLabelLenReduceButton = ddfLabelLenReduceButton;
    this.ddfSpaceLen = ddfSpaceLen;
    this.ddfSpaceLenHelpButton = ddfSpaceLenHelpButton;
    this.ddfSpaceLenIncreaseButton = ddfSpaceLenIncreaseButton;
    this.ddfSpaceLenNumEdit = ddfSpaceLenNumEdit;
    this.ddfSpaceLenReduceButton = ddfSpaceLenReduceButton;
    this.labelClearanceTypeButton = labelClearanceTypeButton;
    this.labelClearanceTypeLayout = labelClearanceTypeLayout;
    this.labelRemainingLayout = labelRemainingLayout;
    this.leftBatteryText = leftBatteryText;
    this.leftLabelText = leftLabelText;
    this.tearRadioButton = tearRadioButton;
    this.title = title;
  }

  /**
   * Returns the exact LinearLayout passed to bind, typed narrower than View so callers get
   * LinearLayout methods without a cast, for example when handing it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, which fits a tree that
    // becomes an activity's whole content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only supplies layout params for the
    // root, and because attaching happens separately, bind always receives the inflated root
    // rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_setting_params, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. The lookups search beneath rootView, so the root
   * is never matched by id and is taken as the LinearLayout root instead.
   */
  @NonNull
  public static ActivitySettingParamsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing id is ever
    // reported. If both blackness and copy are absent, for example, the message names blackness,
    // because its lookup runs first.
    missingId: {
      // Each step stores the id before its lookup, so after a break the value left in id is
      // exactly the one that failed.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.batteryRemainingLayout;
      RelativeLayout batteryRemainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryRemainingLayout == null) {
        break missingId;
      }

      id = R.id.blackness;
      TextView blackness = ViewBindings.findChildViewById(rootView, id);
      if (blackness == null) {
        break missingId;
      }

      id = R.id.blacknessHelpButton;
      ImageButton blacknessHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (blacknessHelpButton == null) {
        break missingId;
      }

      id = R.id.blacknessIncreaseButton;
      ImageButton blacknessIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (blacknessIncreaseButton == null) {
        break missingId;
      }

      id = R.id.blacknessNumEdit;
      // findChildViewById is generic in its return type. If a view with this id exists but is not
      // an EditText, this assignment throws ClassCastException rather than reaching the
      // missing-view message, and the same applies to every typed lookup here.
      EditText blacknessNumEdit = ViewBindings.findChildViewById(rootView, id);
      if (blacknessNumEdit == null) {
        break missingId;
      }

      id = R.id.blacknessReduceButton;
      ImageButton blacknessReduceButton = ViewBindings.findChildViewById(rootView, id);
      if (blacknessReduceButton == null) {
        break missingId;
      }

      id = R.id.cardThickness;
      TextView cardThickness = ViewBindings.findChildViewById(rootView, id);
      if (cardThickness == null) {
        break missingId;
      }

      id = R.id.cardThicknessButton;
      ImageView cardThicknessButton = ViewBindings.findChildViewById(rootView, id);
      if (cardThicknessButton == null) {
        break missingId;
      }

      id = R.id.cardThicknessHelpButton;
      ImageButton cardThicknessHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (cardThicknessHelpButton == null) {
        break missingId;
      }

      id = R.id.cardThicknessLayout;
      RelativeLayout cardThicknessLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardThicknessLayout == null) {
        break missingId;
      }

      id = R.id.cardThicknessSelectedButton;
      TextView cardThicknessSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (cardThicknessSelectedButton == null) {
        break missingId;
      }

      id = R.id.cardThicknessTextLayout;
      RelativeLayout cardThicknessTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardThicknessTextLayout == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.copyHelpButton;
      ImageButton copyHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (copyHelpButton == null) {
        break missingId;
      }

      id = R.id.copyIncreaseButton;
      ImageButton copyIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (copyIncreaseButton == null) {
        break missingId;
      }

      id = R.id.copyNumEdit;
      EditText copyNumEdit = ViewBindings.findChildViewById(rootView, id);
      if (copyNumEdit == null) {
        break missingId;
      }

      id = R.id.copyReduceButton;
      ImageButton copyReduceButton = ViewBindings.findChildViewById(rootView, id);
      if (copyReduceButton == null) {
        break missingId;
      }

      id = R.id.cutRadioButton;
      RadioButton cutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (cutRadioButton == null) {
        break missingId;
      }

      id = R.id.cutWay;
      TextView cutWay = ViewBindings.findChildViewById(rootView, id);
      if (cutWay == null) {
        break missingId;
      }

      id = R.id.cutWayButton;
      ImageView cutWayButton = ViewBindings.findChildViewById(rootView, id);
      if (cutWayButton == null) {
        break missingId;
      }

      id = R.id.cutWayHelpButton;
      ImageButton cutWayHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (cutWayHelpButton == null) {
        break missingId;
      }

      id = R.id.cutWayLayout;
      RelativeLayout cutWayLayout = ViewBindings.findChildViewById(rootView, id);
      if (cutWayLayout == null) {
        break missingId;
      }

      id = R.id.cutWayRadioGroup;
      // Only the group itself is bound here; which radio button is checked is read through the
      // group at use time and is never stored in the binding.
      RadioGroup cutWayRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (cutWayRadioGroup == null) {
        break missingId;
      }

      id = R.id.cutWaySelectedButton;
      TextView cutWaySelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (cutWaySelectedButton == null) {
        break missingId;
      }

      id = R.id.cutWayShowText;
      RelativeLayout cutWayShowText = ViewBindings.findChildViewById(rootView, id);
      if (cutWayShowText == null) {
        break missingId;
      }

      id = R.id.ddfLabelLen;
      TextView ddfLabelLen = ViewBindings.findChildViewById(rootView, id);
      if (ddfLabelLen == null) {
        break missingId;
      }

      id = R.id.ddfLabelLenHelpButton;
      ImageButton ddfLabelLenHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (ddfLabelLenHelpButton == null) {
        break missingId;
      }

      id = R.id.ddfLabelLenIncreaseButton;
      ImageButton ddfLabelLenIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (ddfLabelLenIncreaseButton == null) {
        break missingId;
      }

      id = R.id.ddfLabelLenNumEdit;
      EditText ddfLabelLenNumEdit = ViewBindings.findChildViewById(rootView, id);
      if (ddfLabelLenNumEdit == null) {
        break missingId;
      }

      id = R.id.ddfLabelLenReduceButton;
      ImageButton ddfLabelLenReduceButton = ViewBindings.findChildViewById(rootView, id);
      if (ddfLabelLenReduceButton == null) {
        break missingId;
      }

      id = R.id.ddfSpaceLen;
      TextView ddfSpaceLen = ViewBindings.findChildViewById(rootView, id);
      if (ddfSpaceLen == null) {
        break missingId;
      }

      id = R.id.ddfSpaceLenHelpButton;
      ImageButton ddfSpaceLenHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (ddfSpaceLenHelpButton == null) {
        break missingId;
      }

      id = R.id.ddfSpaceLenIncreaseButton;
      ImageButton ddfSpaceLenIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (ddfSpaceLenIncreaseButton == null) {
        break missingId;
      }

      id = R.id.ddfSpaceLenNumEdit;
      EditText ddfSpaceLenNumEdit = ViewBindings.findChildViewById(rootView, id);
      if (ddfSpaceLenNumEdit == null) {
        break missingId;
      }

      id = R.id.ddfSpaceLenReduceButton;
      ImageButton ddfSpaceLenReduceButton = ViewBindings.findChildViewById(rootView, id);
      if (ddfSpaceLenReduceButton == null) {
        break missingId;
      }

      id = R.id.labelClearanceTypeButton;
      TextView labelClearanceTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (labelClearanceTypeButton == null) {
        break missingId;
      }

      id = R.id.labelClearanceTypeLayout;
      RelativeLayout labelClearanceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelClearanceTypeLayout == null) {
        break missingId;
      }

      id = R.id.labelRemainingLayout;
      RelativeLayout labelRemainingLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelRemainingLayout == null) {
        break missingId;
      }

      id = R.id.leftBatteryText;
      TextView leftBatteryText = ViewBindings.findChildViewById(rootView, id);
      if (leftBatteryText == null) {
        break missingId;
      }

      id = R.id.leftLabelText;
      TextView leftLabelText = ViewBindings.findChildViewById(rootView, id);
      if (leftLabelText == null) {
        break missingId;
      }

      id = R.id.tearRadioButton;
      RadioButton tearRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (tearRadioButton == null) {
        break missingId;
      }

      id = R.id.title;
      // Last lookup; getting past it means every id was found.
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every id is found. A tree whose root is not a
      // LinearLayout therefore passes all 43 lookups and then fails at this cast.
      return new ActivitySettingParamsBinding((LinearLayout) rootView, backButton,
          batteryRemainingLayout, blackness, blacknessHelpButton, blacknessIncreaseButton,
          blacknessNumEdit, blacknessReduceButton, cardThickness, cardThicknessButton,
          cardThicknessHelpButton, cardThicknessLayout, cardThicknessSelectedButton,
          cardThicknessTextLayout, copy, copyHelpButton, copyIncreaseButton, copyNumEdit,
          copyReduceButton, cutRadioButton, cutWay, cutWayButton, cutWayHelpButton, cutWayLayout,
          cutWayRadioGroup, cutWaySelectedButton, cutWayShowText, ddfLabelLen, ddfLabelLenHelpButton,
          ddfLabelLenIncreaseButton, ddfLabelLenNumEdit, ddfLabelLenReduceButton, ddfSpaceLen,
          ddfSpaceLenHelpButton, ddfSpaceLenIncreaseButton, ddfSpaceLenNumEdit,
          ddfSpaceLenReduceButton, labelClearanceTypeButton, labelClearanceTypeLayout,
          labelRemainingLayout, leftBatteryText, leftLabelText, tearRadioButton, title);
    }
    // getResourceName turns the numeric id back into a full name of the form package:id/entry, so
    // the message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout that lacks a view fails
    // at bind time instead of on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
