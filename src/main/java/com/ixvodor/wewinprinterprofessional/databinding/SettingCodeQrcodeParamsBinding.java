/*
 * Wraps one inflated QR-code parameters panel whose root is a RelativeLayout, and gives typed,
 * non-null access to twenty of its child views. Both inflate overloads build the view tree from
 * R.layout.setting_code_qrcode_params and then hand the root to bind. bind looks up every required
 * child by ID in a fixed order and builds the object through the private constructor only when all
 * of them exist. The object keeps no other state, so a caller holds one instance per inflated view
 * tree.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingCodeQrcodeParamsBinding implements ViewBinding {
  /**
   * Private, and returned only through getRoot, which is typed as RelativeLayout so callers get
   * the concrete layout class without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the descendant whose ID matches the field name. None can be null on a
   * constructed instance, because bind throws instead of building an object with a gap.
   */
  @NonNull
  public final TextView addLogoButton;

  @NonNull
  public final RelativeLayout addLogoLayout;

  @NonNull
  public final RelativeLayout antiWhiteLayout;

  @NonNull
  public final CheckBox codeFreeZoomRadio;

  @NonNull
  public final TextView codeSetValueButton;

  @NonNull
  public final RelativeLayout codeSetValueEditLayout;

  @NonNull
  public final RelativeLayout codeSetValueLayout;

  @NonNull
  public final CheckBox codeSetWhiteRadio;

  @NonNull
  public final TextView codeTypeButton;

  @NonNull
  public final RelativeLayout codeTypeLayout;

  @NonNull
  public final SeekBar codeZoomSeekBar;

  @NonNull
  public final TextView faultToleranceButton;

  @NonNull
  public final RelativeLayout faultToleranceLayout;

  @NonNull
  public final RelativeLayout finishButton;

  @NonNull
  public final RelativeLayout freeZoomLayout;

  @NonNull
  public final LinearLayout qrCodeAllParamsLayout;

  @NonNull
  public final ImageView seekBarMaxView;

  @NonNull
  public final ImageView seekBarMinView;

  @NonNull
  public final TextView seekBarTips;

  @NonNull
  public final EditText textEdit;

  /**
   * Private, so bind is the only way to get an instance, and every instance has passed all twenty
   * lookups. The arguments must keep the same order as the fields they fill, because several
   * neighbouring parameters share a type and the compiler would not catch a swap.
   */
  private SettingCodeQrcodeParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addLogoButton, @NonNull RelativeLayout addLogoLayout,
      @NonNull RelativeLayout antiWhiteLayout, @NonNull CheckBox codeFreeZoomRadio,
      @NonNull TextView codeSetValueButton, @NonNull RelativeLayout codeSetValueEditLayout,
      @NonNull RelativeLayout codeSetValueLayout, @NonNull CheckBox codeSetWhiteRadio,
      @NonNull TextView codeTypeButton, @NonNull RelativeLayout codeTypeLayout,
      @NonNull SeekBar codeZoomSeekBar, @NonNull TextView faultToleranceButton,
      @NonNull RelativeLayout faultToleranceLayout, @NonNull RelativeLayout finishButton,
      @NonNull RelativeLayout freeZoomLayout, @NonNull LinearLayout qrCodeAllParamsLayout,
      @NonNull ImageView seekBarMaxView, @NonNull ImageView seekBarMinView,
      @NonNull TextView seekBarTips, @NonNull EditText textEdit) {
    this.rootView = rootView;
    this.addLogoButton = addLogoButton;
    this.addLogoLayout = addLogoLayout;
    this.antiWhiteLayout = antiWhiteLayout;
    this.codeFreeZoomRadio = codeFreeZoomRadio;
    this.codeSetValueButton = codeSetValueButton;
    this.codeSetValueEditLayout = codeSetValueEditLayout;
    this.codeSetValueLayout = codeSetValueLayout;
    this.codeSetWhiteRadio = codeSetWhiteRadio;
    this.codeTypeButton = codeTypeButton;
    this.codeTypeLayout = codeTypeLayout;
    this.codeZoomSeekBar = codeZoomSeekBar;
    this.faultToleranceButton = faultToleranceButton;
    this.faultToleranceLayout = faultToleranceLayout;
    this.finishButton = finishButton;
    this.freeZoomLayout = freeZoomLayout;
    this.qrCodeAllParamsLayout = qrCodeAllParamsLayout;
    this.seekBarMaxView = seekBarMaxView;
    this.seekBarMinView = seekBarMinView;
    this.seekBarTips = seekBarTips;
    this.textEdit = textEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCodeQrcodeParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached. The caller must place getRoot() into a hierarchy itself, for example as an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCodeQrcodeParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attach is always false here. With attach set to true the inflater would return the parent
    // rather than the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.setting_code_qrcode_params, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a required child is missing the exception is
    // thrown while the new view stays in the parent.
    return bind(root);
  }

  @NonNull
  public static SettingCodeQrcodeParamsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error can name the child
    // that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null. The only way past the block without an
    // exception is the return at its end. Lookups run in this order, and only the first missing
    // child is reported, because later ones are never tried. For example, if addLogoButton is
    // found but addLogoLayout is not, id holds R.id.addLogoLayout when the break happens, and the
    // message names that entry.
    missingId: {
      id = R.id.addLogoButton;
      TextView addLogoButton = ViewBindings.findChildViewById(rootView, id);
      if (addLogoButton == null) {
        break missingId;
      }

      id = R.id.addLogoLayout;
      RelativeLayout addLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLogoLayout == null) {
        break missingId;
      }

      id = R.id.antiWhiteLayout;
      RelativeLayout antiWhiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (antiWhiteLayout == null) {
        break missingId;
      }

      id = R.id.codeFreeZoomRadio;
      CheckBox codeFreeZoomRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeFreeZoomRadio == null) {
        break missingId;
      }

      id = R.id.codeSetValueButton;
      TextView codeSetValueButton = ViewBindings.findChildViewById(rootView, id);
      if (codeSetValueButton == null) {
        break missingId;
      }

      id = R.id.codeSetValueEditLayout;
      RelativeLayout codeSetValueEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeSetValueEditLayout == null) {
        break missingId;
      }

      id = R.id.codeSetValueLayout;
      RelativeLayout codeSetValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeSetValueLayout == null) {
        break missingId;
      }

      id = R.id.codeSetWhiteRadio;
      CheckBox codeSetWhiteRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeSetWhiteRadio == null) {
        break missingId;
      }

      id = R.id.codeTypeButton;
      TextView codeTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeButton == null) {
        break missingId;
      }

      id = R.id.codeTypeLayout;
      RelativeLayout codeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeLayout == null) {
        break missingId;
      }

      id = R.id.codeZoomSeekBar;
      // findChildViewById is generic, so the view is cast to the declared type on assignment. A
      // view with this ID but of another class throws ClassCastException here rather than breaking
      // out to the missing-ID error.
      SeekBar codeZoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (codeZoomSeekBar == null) {
        break missingId;
      }

      id = R.id.faultToleranceButton;
      TextView faultToleranceButton = ViewBindings.findChildViewById(rootView, id);
      if (faultToleranceButton == null) {
        break missingId;
      }

      id = R.id.faultToleranceLayout;
      RelativeLayout faultToleranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faultToleranceLayout == null) {
        break missingId;
      }

      id = R.id.finishButton;
      RelativeLayout finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.freeZoomLayout;
      RelativeLayout freeZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeZoomLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeAllParamsLayout;
      LinearLayout qrCodeAllParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeAllParamsLayout == null) {
        break missingId;
      }

      id = R.id.seekBarMaxView;
      ImageView seekBarMaxView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMaxView == null) {
        break missingId;
      }

      id = R.id.seekBarMinView;
      ImageView seekBarMinView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarMinView == null) {
        break missingId;
      }

      id = R.id.seekBarTips;
      TextView seekBarTips = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTips == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout. Binding any other root throws
      // ClassCastException, and only after all twenty children have been found.
      return new SettingCodeQrcodeParamsBinding((RelativeLayout) rootView, addLogoButton,
          addLogoLayout, antiWhiteLayout, codeFreeZoomRadio, codeSetValueButton,
          codeSetValueEditLayout, codeSetValueLayout, codeSetWhiteRadio, codeTypeButton,
          codeTypeLayout, codeZoomSeekBar, faultToleranceButton, faultToleranceLayout, finishButton,
          freeZoomLayout, qrCodeAllParamsLayout, seekBarMaxView, seekBarMinView, seekBarTips,
          textEdit);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // shows which entry is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
