/*
 * Binds the dialog_setting_graphics_choose_layout layout to typed fields: the root LinearLayout
 * and three TextViews looked up by ID. Callers can inflate through either inflate overload, both
 * of which end in bind, or they can call bind on a view they already inflated. Every path returns
 * a binding only when all three children are found and throws otherwise, so holders can read the
 * fields without null checks.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogSettingGraphicsChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCamera;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textImage;

  private DialogSettingGraphicsChooseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCamera, @NonNull TextView textCancel, @NonNull TextView textImage) {
    this.rootView = rootView;
    this.textCamera = textCamera;
    this.textCancel = textCancel;
    this.textImage = textImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingGraphicsChooseLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingGraphicsChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it, and attach is always
    // false here. Attaching is done by hand on the next lines, so attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.dialog_setting_graphics_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingGraphicsChooseLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported after the block.
    int id;
    missingId: {
      // The lookups run in field order, so if several IDs are absent, text_camera is checked and
      // reported first.
      id = R.id.text_camera;
      TextView textCamera = ViewBindings.findChildViewById(rootView, id);
      if (textCamera == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_image;
      TextView textImage = ViewBindings.findChildViewById(rootView, id);
      if (textImage == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed, and the cast requires the
      // inflated root to be a LinearLayout.
      return new DialogSettingGraphicsChooseLayoutBinding((LinearLayout) rootView, textCamera,
          textCancel, textImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
