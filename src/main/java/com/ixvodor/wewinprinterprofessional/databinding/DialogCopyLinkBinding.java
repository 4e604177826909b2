/*
 * Holds direct references to the copy-link dialog's views under a RelativeLayout root. inflate
 * builds the layout and hands its root to bind, which looks up six children by id in a fixed
 * order. bind stops at the first child that is missing and throws a NullPointerException naming
 * it. copyLinkRoot is not looked up: it is the root itself, so copyLinkRoot and getRoot() return
 * the same view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogCopyLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView copyLinkClose;

  @NonNull
  public final TextView copyLinkConfirm;

  @NonNull
  public final TextView copyLinkDes;

  @NonNull
  public final ImageView copyLinkLauncher;

  @NonNull
  public final FrameLayout copyLinkLayout;

  @NonNull
  public final RelativeLayout copyLinkRoot;

  @NonNull
  public final TextView copyLinkTitle;

  private DialogCopyLinkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView copyLinkClose, @NonNull TextView copyLinkConfirm,
      @NonNull TextView copyLinkDes, @NonNull ImageView copyLinkLauncher,
      @NonNull FrameLayout copyLinkLayout, @NonNull RelativeLayout copyLinkRoot,
      @NonNull TextView copyLinkTitle) {
    this.rootView = rootView;
    this.copyLinkClose = copyLinkClose;
    this.copyLinkConfirm = copyLinkConfirm;
    this.copyLinkDes = copyLinkDes;
    this.copyLinkLauncher = copyLinkLauncher;
    this.copyLinkLayout = copyLinkLayout;
    this.copyLinkRoot = copyLinkRoot;
    this.copyLinkTitle = copyLinkTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached layout with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is this layout's root.
    // addView then attaches it, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_copy_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyLinkBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that could not be found.
    int id;
    // id is set just before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.copyLinkClose;
      ImageView copyLinkClose = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkClose == null) {
        break missingId;
      }

      id = R.id.copyLinkConfirm;
      TextView copyLinkConfirm = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkConfirm == null) {
        break missingId;
      }

      id = R.id.copyLinkDes;
      TextView copyLinkDes = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkDes == null) {
        break missingId;
      }

      id = R.id.copyLinkLauncher;
      ImageView copyLinkLauncher = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLauncher == null) {
        break missingId;
      }

      id = R.id.copyLinkLayout;
      FrameLayout copyLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkLayout == null) {
        break missingId;
      }

      // The root doubles as copyLinkRoot. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout copyLinkRoot = (RelativeLayout) rootView;

      id = R.id.copyLinkTitle;
      TextView copyLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkTitle == null) {
        break missingId;
      }

      return new DialogCopyLinkBinding((RelativeLayout) rootView, copyLinkClose, copyLinkConfirm,
          copyLinkDes, copyLinkLauncher, copyLinkLayout, copyLinkRoot, copyLinkTitle);
    }
    // getResourceName gives the name in package:type/entry form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
