/*
 * Wraps the setting_qrcode_params layout, whose root must be a RelativeLayout, and holds direct
 * references to thirteen child views: an image button, two check boxes, a button, an outer
 * LinearLayout and four LinearLayout and TabRadioButton pairs. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing view to bind. Both routes end in
 * bind, which resolves every child by id and only then calls the private constructor. A binding
 * therefore exists only when all thirteen views were found, and getRoot returns the same
 * RelativeLayout those children were found under.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * one inflated tree; inflating again yields a new binding with new views.
 */
public final class SettingQrcodeParamsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addPictureButton;

  @NonNull
  public final CheckBox codeFreeZoomRadio;

  @NonNull
  public final CheckBox codeSetWhiteRadio;

  @NonNull
  public final Button codeTypeButton;

  @NonNull
  public final LinearLayout qrCodeAllParamsLayout;

  /**
   * The four toleranceLayout fields and the four toleranceRadio fields are looked up
   * independently, and bind does not check that radio N sits inside layout N.
   */
  @NonNull
  public final LinearLayout toleranceLayout1;

  @NonNull
  public final LinearLayout toleranceLayout2;

  @NonNull
  public final LinearLayout toleranceLayout3;

  @NonNull
  public final LinearLayout toleranceLayout4;

  @NonNull
  public final TabRadioButton toleranceRadio1;

  @NonNull
  public final TabRadioButton toleranceRadio2;

  @NonNull
  public final TabRadioButton toleranceRadio3;

  @NonNull
  public final TabRadioButton toleranceRadio4;

  /**
   * The constructor is private, so an instance can only come from bind, which passes a non-null
   * value for every argument.
   */
  private SettingQrcodeParamsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addPictureButton, @NonNull CheckBox codeFreeZoomRadio,
      @NonNull CheckBox codeSetWhiteRadio, @NonNull Button codeTypeButton,
      @NonNull LinearLayout qrCodeAllParamsLayout, @NonNull LinearLayout toleranceLayout1,
      @NonNull LinearLayout toleranceLayout2, @NonNull LinearLayout toleranceLayout3,
      @NonNull LinearLayout toleranceLayout4, @NonNull TabRadioButton toleranceRadio1,
      @NonNull TabRadioButton toleranceRadio2, @NonNull TabRadioButton toleranceRadio3,
      @NonNull TabRadioButton toleranceRadio4) {
    this.rootView = rootView;
    this.addPictureButton = addPictureButton;
    this.codeFreeZoomRadio = codeFreeZoomRadio;
    this.codeSetWhiteRadio = codeSetWhiteRadio;
    this.codeTypeButton = codeTypeButton;
    this.qrCodeAllParamsLayout = qrCodeAllParamsLayout;
    this.toleranceLayout1 = toleranceLayout1;
    this.toleranceLayout2 = toleranceLayout2;
    this.toleranceLayout3 = toleranceLayout3;
    this.toleranceLayout4 = toleranceLayout4;
    this.toleranceRadio1 = toleranceRadio1;
    this.toleranceRadio2 = toleranceRadio2;
    this.toleranceRadio3 = toleranceRadio3;
    this.toleranceRadio4 = toleranceRadio4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself, and the root gets no layout params from a parent.
   */
  @NonNull
  public static SettingQrcodeParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingQrcodeParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params generated from it; the inflater
    // never attaches, so bind always sees the bare inflated root and attachment happens separately
    // below.
    View root = inflater.inflate(R.layout.setting_qrcode_params, parent, false);
    // attachToParent may be true only when parent is non-null, because addView is called on parent
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingQrcodeParamsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call; id is
    // assigned before each lookup, so after a break it still holds the id that returned null. For
    // example, if codeTypeButton is absent, id equals R.id.codeTypeButton at the break, the
    // message names that resource, and the later views are never looked up.
    missingId: {
      id = R.id.addPictureButton;
      ImageButton addPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (addPictureButton == null) {
        break missingId;
      }

      id = R.id.codeFreeZoomRadio;
      CheckBox codeFreeZoomRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeFreeZoomRadio == null) {
        break missingId;
      }

      id = R.id.codeSetWhiteRadio;
      CheckBox codeSetWhiteRadio = ViewBindings.findChildViewById(rootView, id);
      if (codeSetWhiteRadio == null) {
        break missingId;
      }

      id = R.id.codeTypeButton;
      Button codeTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeButton == null) {
        break missingId;
      }

      id = R.id.qrCodeAllParamsLayout;
      LinearLayout qrCodeAllParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeAllParamsLayout == null) {
        break missingId;
      }

      id = R.id.toleranceLayout1;
      LinearLayout toleranceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceLayout1 == null) {
        break missingId;
      }

      id = R.id.toleranceLayout2;
      LinearLayout toleranceLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceLayout2 == null) {
        break missingId;
      }

      id = R.id.toleranceLayout3;
      LinearLayout toleranceLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceLayout3 == null) {
        break missingId;
      }

      id = R.id.toleranceLayout4;
      LinearLayout toleranceLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceLayout4 == null) {
        break missingId;
      }

      id = R.id.toleranceRadio1;
      TabRadioButton toleranceRadio1 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceRadio1 == null) {
        break missingId;
      }

      id = R.id.toleranceRadio2;
      TabRadioButton toleranceRadio2 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceRadio2 == null) {
        break missingId;
      }

      id = R.id.toleranceRadio3;
      TabRadioButton toleranceRadio3 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceRadio3 == null) {
        break missingId;
      }

      id = R.id.toleranceRadio4;
      TabRadioButton toleranceRadio4 = ViewBindings.findChildViewById(rootView, id);
      if (toleranceRadio4 == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout; any other root type
      // fails with ClassCastException, and only after every lookup has succeeded.
      return new SettingQrcodeParamsBinding((RelativeLayout) rootView, addPictureButton,
          codeFreeZoomRadio, codeSetWhiteRadio, codeTypeButton, qrCodeAllParamsLayout,
          toleranceLayout1, toleranceLayout2, toleranceLayout3, toleranceLayout4, toleranceRadio1,
          toleranceRadio2, toleranceRadio3, toleranceRadio4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
