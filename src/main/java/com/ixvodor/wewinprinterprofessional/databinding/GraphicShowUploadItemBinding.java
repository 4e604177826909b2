/*
 * Binds an upload item layout rooted in a ConstraintLayout, exposing two Buttons, three TextViews
 * and uploadGraphicLayout, the last being the root itself. Either inflate overload produces the
 * hierarchy and hands it to bind, which checks the five children in order and fails on the first
 * one that is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class GraphicShowUploadItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final Button graphicTakePhotoButton;

  @NonNull
  public final Button graphicUploadButton;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * Refers to the same ConstraintLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout uploadGraphicLayout;

  private GraphicShowUploadItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView album,
      @NonNull Button graphicTakePhotoButton, @NonNull Button graphicUploadButton,
      @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull ConstraintLayout uploadGraphicLayout) {
    this.rootView = rootView;
    this.album = album;
    this.graphicTakePhotoButton = graphicTakePhotoButton;
    this.graphicUploadButton = graphicUploadButton;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.uploadGraphicLayout = uploadGraphicLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicShowUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicShowUploadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but nothing is attached to it here; with attachToParent true
    // it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.graphic_show_upload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicShowUploadItemBinding bind(@NonNull View rootView) {
    int id;
    // Five children are checked, album first and textView16 last, and the id left in id on a break
    // is the one reported.
    missingId: {
      id = R.id.album;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.graphicTakePhotoButton;
      Button graphicTakePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (graphicTakePhotoButton == null) {
        break missingId;
      }

      id = R.id.graphicUploadButton;
      Button graphicUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (graphicUploadButton == null) {
        break missingId;
      }

      // For example, if album and both buttons are found but textView15 is not, the break here
      // leaves id at textView15 and the message names it.
      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, so it never triggers the missing-id path; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout uploadGraphicLayout = (ConstraintLayout) rootView;

      return new GraphicShowUploadItemBinding((ConstraintLayout) rootView, album,
          graphicTakePhotoButton, graphicUploadButton, textView15, textView16, uploadGraphicLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
