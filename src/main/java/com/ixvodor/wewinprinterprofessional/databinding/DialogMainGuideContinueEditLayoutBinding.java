/*
 * Binds the dialog_main_guide_continue_edit_layout layout, whose RelativeLayout root holds two
 * ImageViews and three TextViews. inflate builds the tree from the resource and hands the root to
 * bind. bind searches for image_shadow, image_top, text_cancel, text_continue and text_info in
 * that order. It stops at the first one not found and throws a NullPointerException naming it. The
 * resulting object keeps the five references and the root, so callers reach the views without
 * further lookups.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogMainGuideContinueEditLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageShadow;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textContinue;

  @NonNull
  public final TextView textInfo;

  private DialogMainGuideContinueEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageShadow, @NonNull ImageView imageTop, @NonNull TextView textCancel,
      @NonNull TextView textContinue, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.imageShadow = imageShadow;
    this.imageTop = imageTop;
    this.textCancel = textCancel;
    this.textContinue = textContinue;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainGuideContinueEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainGuideContinueEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attachment is handled by the addView call
    // below so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_main_guide_continue_edit_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainGuideContinueEditLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_shadow;
      // A view found under this id that is not an ImageView fails at this assignment with
      // ClassCastException.
      ImageView imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      // These ids are resolved only inside this root, so views with the same id in other layouts
      // do not clash.
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_continue;
      TextView textContinue = ViewBindings.findChildViewById(rootView, id);
      if (textContinue == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DialogMainGuideContinueEditLayoutBinding((RelativeLayout) rootView, imageShadow,
          imageTop, textCancel, textContinue, textInfo);
    }
    // Reports the id assigned just before the break. For example, a missing text_continue yields
    // that name, because image_shadow, image_top and text_cancel were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
