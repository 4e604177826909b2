/*
 * Holds typed references to the views of the setting_align layout, so callers can reach each
 * button, radio control and container without their own lookups. Instances are made only through
 * bind, either directly on an existing view tree or through the inflate overloads, which inflate
 * R.layout.setting_align first and then call bind. bind looks up 27 child views in a fixed order
 * and stops at the first one that is missing. It then throws with that view's resource name, so a
 * binding object only exists when every view was found.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingAlignBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; typed LinearLayout because bind casts whatever
   * root view it was given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once by the private constructor, which bind reaches
   * only after all lookups returned non-null, so callers may use the fields without null checks.
   */
  @NonNull
  public final ImageButton AdjustDownButton;

  @NonNull
  public final ImageButton AdjustLeftButton;

  @NonNull
  public final ImageButton AdjustRightButton;

  @NonNull
  public final ImageButton AdjustUpButton;

  /**
   * Declared as GridLayout. If the layout puts a view of another class under adjustmentLayout,
   * bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final GridLayout adjustmentLayout;

  @NonNull
  public final ImageButton alignGlobalBottomButton;

  @NonNull
  public final ImageButton alignGlobalHorizCenterButton;

  @NonNull
  public final ImageButton alignGlobalLeftButton;

  @NonNull
  public final ImageButton alignGlobalRightButton;

  @NonNull
  public final ImageButton alignGlobalTopButton;

  @NonNull
  public final ImageButton alignGlobalVertCenterButton;

  @NonNull
  public final ImageButton alignObjectBottomButton;

  @NonNull
  public final ImageButton alignObjectHorizCenterButton;

  @NonNull
  public final ImageButton alignObjectHorizEqualButton;

  @NonNull
  public final ImageButton alignObjectLeftButton;

  @NonNull
  public final ImageButton alignObjectRightButton;

  @NonNull
  public final ImageButton alignObjectTopButton;

  @NonNull
  public final ImageButton alignObjectVertCenterButton;

  @NonNull
  public final ImageButton alignObjectVertEqualButton;

  /**
   * Looked up by the snake_case id align_params_radio_group, not by a name matching the field, so
   * search the layout under that id when editing it.
   */
  @NonNull
  public final RadioGroup alignParamsRadioGroup;

  @NonNull
  public final LinearLayout alignmentGlobalLayout;

  @NonNull
  public final LinearLayout alignmentObjectLayout;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final RadioButton globalAlignmentRadio;

  /**
   * Typed only as View, so bind accepts a view of any class under the id line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioButton minuteAdjustmentRadio;

  @NonNull
  public final RadioButton objectAlignmentRadio;

  /**
   * Private, so bind is the only way to create an instance; the parameter order must match the
   * argument order of the single call at the end of bind, because most parameters share the type
   * ImageButton and a swap would still compile.
   */
  private SettingAlignBinding(@NonNull LinearLayout rootView, @NonNull ImageButton AdjustDownButton,
      @NonNull ImageButton AdjustLeftButton, @NonNull ImageButton AdjustRightButton,
      @NonNull ImageButton AdjustUpButton, @NonNull GridLayout adjustmentLayout,
      @NonNull ImageButton alignGlobalBottomButton, @NonNull ImageButton alignGlobalHorizCenterButton,
      @NonNull ImageButton alignGlobalLeftButton, @NonNull ImageButton alignGlobalRightButton,
      @NonNull ImageButton alignGlobalTopButton, @NonNull ImageButton alignGlobalVertCenterButton,
      @NonNull ImageButton alignObjectBottomButton, @NonNull ImageButton alignObjectHorizCenterButton,
      @NonNull ImageButton alignObjectHorizEqualButton, @NonNull ImageButton alignObjectLeftButton,
      @NonNull ImageButton alignObjectRightButton, @NonNull ImageButton alignObjectTopButton,
      @NonNull ImageButton alignObjectVertCenterButton, @NonNull ImageButton alignObjectVertEqualButton,
      @NonNull RadioGroup alignParamsRadioGroup, @NonNull LinearLayout alignmentGlobalLayout,
      @NonNull LinearLayout alignmentObjectLayout, @NonNull RelativeLayout confirm,
      @NonNull RadioButton globalAlignmentRadio, @NonNull View line,
      @NonNull RadioButton minuteAdjustmentRadio, @NonNull RadioButton objectAlignmentRadio) {
    this.rootView = rootView;
    this.AdjustDownButton = AdjustDownButton;
    this.AdjustLeftButton = AdjustLeftButton;
    this.AdjustRightButton = AdjustRightButton;
    this.AdjustUpButton = AdjustUpButton;
    this.adjustmentLayout = adjustmentLayout;
    this.alignGlobalBottomButton = alignGlobalBottomButton;
    this.alignGlobalHorizCenterButton = alignGlobalHorizCenterButton;
    this.alignGlobalLeftButton = alignGlobalLeftButton;
    this.alignGlobalRightButton = alignGlobalRightButton;
    this.alignGlobalTopButton = alignGlobalTopButton;
    this.alignGlobalVertCenterButton = alignGlobalVertCenterButton;
    this.alignObjectBottomButton = alignObjectBottomButton;
    this.alignObjectHorizCenterButton = alignObjectHorizCenterButton;
    this.alignObjectHorizEqualButton = alignObjectHorizEqualButton;
    this.alignObjectLeftButton = alignObjectLeftButton;
    this.alignObjectRightButton = alignObjectRightButton;
    this.alignObjectTopButton = alignObjectTopButton;
    this.alignObjectVertCenterButton = alignObjectVertCenterButton;
    this.alignObjectVertEqualButton = alignObjectVertEqualButton;
    this.alignParamsRadioGroup = alignParamsRadioGroup;
    this.alignmentGlobalLayout = alignmentGlobalLayout;
    this.alignmentObjectLayout = alignmentObjectLayout;
    this.confirm = confirm;
    this.globalAlignmentRadio = globalAlignmentRadio;
    this.line = line;
    this.minuteAdjustmentRadio = minuteAdjustmentRadio;
    this.objectAlignmentRadio = objectAlignmentRadio;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored; the return type narrows ViewBinding's
   * View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the inflated root gets no layout params from a
   * parent and the caller must add it to a window or container itself.
   */
  @NonNull
  public static SettingAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attaching is always false here: with true, LayoutInflater would return the parent instead of
    // the layout's root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.setting_align, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAlignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any null check jumps past the return to the error code below, with id still
    // holding the lookup that failed; later lookups never run, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.AdjustDownButton;
      // The result type is inferred from the local variable, so a view of a different class under
      // this id throws a ClassCastException here instead of reaching the null check.
      ImageButton AdjustDownButton = ViewBindings.findChildViewById(rootView, id);
      if (AdjustDownButton == null) {
        break missingId;
      }

      id = R.id.AdjustLeftButton;
      ImageButton AdjustLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (AdjustLeftButton == null) {
        break missingId;
      }

      id = R.id.AdjustRightButton;
      ImageButton AdjustRightButton = ViewBindings.findChildViewById(rootView, id);
      if (AdjustRightButton == null) {
        break missingId;
      }

      id = R.id.AdjustUpButton;
      ImageButton AdjustUpButton = ViewBindings.findChildViewById(rootView, id);
      if (AdjustUpButton == null) {
        break missingId;
      }

      id = R.id.adjustmentLayout;
      GridLayout adjustmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentLayout == null) {
        break missingId;
      }

      id = R.id.alignGlobalBottomButton;
      ImageButton alignGlobalBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (alignGlobalBottomButton == null) {
        break missingId;
      }

      id = R.id.alignGlobalHorizCenterButton;
      ImageButton alignGlobalHorizCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignGlobalHorizCenterButton == null) {
        break missingId;
      }

      id = R.id.alignGlobalLeftButton;
      ImageButton alignGlobalLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (alignGlobalLeftButton == null) {
        break missingId;
      }

      id = R.id.alignGlobalRightButton;
      ImageButton alignGlobalRightButton = ViewBindings.findChildViewById(rootView, id);
      if (alignGlobalRightButton == null) {
        break missingId;
      }

      id = R.id.alignGlobalTopButton;
      ImageButton alignGlobalTopButton = ViewBindings.findChildViewById(rootView, id);
      if (alignGlobalTopButton == null) {
        break missingId;
      }

      id = R.id.alignGlobalVertCenterButton;
      ImageButton alignGlobalVertCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignGlobalVertCenterButton == null) {
        break missingId;
      }

      id = R.id.alignObjectBottomButton;
      ImageButton alignObjectBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectBottomButton == null) {
        break missingId;
      }

      id = R.id.alignObjectHorizCenterButton;
      ImageButton alignObjectHorizCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectHorizCenterButton == null) {
        break missingId;
      }

      id = R.id.alignObjectHorizEqualButton;
      ImageButton alignObjectHorizEqualButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectHorizEqualButton == null) {
        break missingId;
      }

      id = R.id.alignObjectLeftButton;
      ImageButton alignObjectLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectLeftButton == null) {
        break missingId;
      }

      id = R.id.alignObjectRightButton;
      ImageButton alignObjectRightButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectRightButton == null) {
        break missingId;
      }

      id = R.id.alignObjectTopButton;
      ImageButton alignObjectTopButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectTopButton == null) {
        break missingId;
      }

      id = R.id.alignObjectVertCenterButton;
      ImageButton alignObjectVertCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectVertCenterButton == null) {
        break missingId;
      }

      id = R.id.alignObjectVertEqualButton;
      ImageButton alignObjectVertEqualButton = ViewBindings.findChildViewById(rootView, id);
      if (alignObjectVertEqualButton == null) {
        break missingId;
      }

      id = R.id.align_params_radio_group;
      RadioGroup alignParamsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (alignParamsRadioGroup == null) {
        break missingId;
      }

      id = R.id.alignmentGlobalLayout;
      LinearLayout alignmentGlobalLayout = ViewBindings.findChildViewById(rootView, id);
      if (alignmentGlobalLayout == null) {
        break missingId;
      }

      id = R.id.alignmentObjectLayout;
      LinearLayout alignmentObjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (alignmentObjectLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.globalAlignmentRadio;
      RadioButton globalAlignmentRadio = ViewBindings.findChildViewById(rootView, id);
      if (globalAlignmentRadio == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.minuteAdjustmentRadio;
      RadioButton minuteAdjustmentRadio = ViewBindings.findChildViewById(rootView, id);
      if (minuteAdjustmentRadio == null) {
        break missingId;
      }

      id = R.id.objectAlignmentRadio;
      RadioButton objectAlignmentRadio = ViewBindings.findChildViewById(rootView, id);
      if (objectAlignmentRadio == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast makes a root that is not a
      // LinearLayout fail with a ClassCastException.
      return new SettingAlignBinding((LinearLayout) rootView, AdjustDownButton, AdjustLeftButton,
          AdjustRightButton, AdjustUpButton, adjustmentLayout, alignGlobalBottomButton,
          alignGlobalHorizCenterButton, alignGlobalLeftButton, alignGlobalRightButton,
          alignGlobalTopButton, alignGlobalVertCenterButton, alignObjectBottomButton,
          alignObjectHorizCenterButton, alignObjectHorizEqualButton, alignObjectLeftButton,
          alignObjectRightButton, alignObjectTopButton, alignObjectVertCenterButton,
          alignObjectVertEqualButton, alignParamsRadioGroup, alignmentGlobalLayout,
          alignmentObjectLayout, confirm, globalAlignmentRadio, line, minuteAdjustmentRadio,
          objectAlignmentRadio);
    }
    // Example: with the first lookup found and the second missing, id is R.id.AdjustLeftButton,
    // and getResourceName turns it into a name of the form package:id/AdjustLeftButton for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resolved name, so a layout that has lost a view
    // fails at bind time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
