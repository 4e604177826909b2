/*
 * Exposes the dialog_about_make_id_new_version layout through typed fields: a RelativeLayout root
 * with a close image, an icon image, a version text, a content text and an update button. Callers
 * either inflate the layout, optionally adding it to a parent, or pass an existing root to bind.
 * Both routes run the same five id lookups and fail with a NullPointerException naming the first
 * id that is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogAboutMakeIdNewVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * imageClose and newVersionIcon share the ImageView type, so they differ only in the id each was
   * found under, image_close or new_version_icon.
   */
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView newVersionDialogContent;

  @NonNull
  public final Button newVersionDialogUpdateBtn;

  @NonNull
  public final ImageView newVersionIcon;

  @NonNull
  public final TextView textVersion;

  private DialogAboutMakeIdNewVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageClose, @NonNull TextView newVersionDialogContent,
      @NonNull Button newVersionDialogUpdateBtn, @NonNull ImageView newVersionIcon,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.imageClose = imageClose;
    this.newVersionDialogContent = newVersionDialogContent;
    this.newVersionDialogUpdateBtn = newVersionDialogUpdateBtn;
    this.newVersionIcon = newVersionIcon;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutMakeIdNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), so the result is never attached and has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutMakeIdNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so bind always gets the inflated root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_about_make_id_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutMakeIdNewVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Five lookups run in the order image_close, newVersionDialogContent,
    // newVersionDialogUpdateBtn, new_version_icon, text_version. For example, with the first three
    // found and new_version_icon absent, the exception names new_version_icon and text_version is
    // never searched.
    missingId: {
      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.newVersionDialogContent;
      TextView newVersionDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (newVersionDialogContent == null) {
        break missingId;
      }

      id = R.id.newVersionDialogUpdateBtn;
      Button newVersionDialogUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (newVersionDialogUpdateBtn == null) {
        break missingId;
      }

      id = R.id.new_version_icon;
      ImageView newVersionIcon = ViewBindings.findChildViewById(rootView, id);
      if (newVersionIcon == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new DialogAboutMakeIdNewVersionBinding((RelativeLayout) rootView, imageClose,
          newVersionDialogContent, newVersionDialogUpdateBtn, newVersionIcon, textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
