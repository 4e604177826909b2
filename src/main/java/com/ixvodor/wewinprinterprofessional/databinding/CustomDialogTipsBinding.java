/*
 * Wraps the custom_dialog_tips layout, a LinearLayout root holding a title, content text, a
 * divider view and cancel and confirm buttons, so callers reach those views through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind. bind looks up each required
 * child by id and throws with the resource name of the first one missing; otherwise it builds a
 * holder whose fields are final.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class CustomDialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set in bind to the same object as rootView, so changes made through this field or through
   * getRoot affect one layout.
   */
  @NonNull
  public final LinearLayout dialogTipsLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CustomDialogTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogTipsLayout, @NonNull View lineView, @NonNull Button tvCancel,
      @NonNull Button tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogTipsLayout = dialogTipsLayout;
    this.lineView = lineView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as dialogTipsLayout, so a root that is not a LinearLayout throws
      // ClassCastException here, before any lookup runs.
      LinearLayout dialogTipsLayout = (LinearLayout) rootView;

      id = R.id.lineView;
      // findChildViewById searches the descendants of rootView and gives null when no view carries
      // the id.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomDialogTipsBinding((LinearLayout) rootView, dialogTipsLayout, lineView,
          tvCancel, tvConfirm, tvContent, tvTitle);
    }
    // This line is reached only through a break, so id holds the first lookup that failed; for
    // example, if lineView is found but tv_cancel is not, the message names tv_cancel and the
    // later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
