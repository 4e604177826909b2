/*
 * Binds the update-version dialog layout: a FrameLayout root with twelve required children, namely
 * five ImageViews, a LinearLayout background, four TextViews and two plain Views. Both inflate
 * overloads end in bind, which resolves the children one by one in the order the fields are
 * declared. It then hands them to the private constructor, so every public field of a built
 * instance is set and final. getRoot returns the FrameLayout root.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

public final class DialogUpdateVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageCloseDialog;

  @NonNull
  public final ImageView imageRightClose;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final LinearLayout layoutBg;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * textSpace is typed as a plain View rather than a TextView, so only View methods are reachable
   * on it.
   */
  @NonNull
  public final View textSpace;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewLine;

  /**
   * The arguments follow the same order as the field declarations and the lookups in bind; because
   * several share a type, swapping two ImageView or TextView arguments would still compile but
   * wire the wrong views.
   */
  private DialogUpdateVersionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageCenter, @NonNull ImageView imageClose,
      @NonNull ImageView imageCloseDialog, @NonNull ImageView imageRightClose,
      @NonNull ImageView imageTop, @NonNull LinearLayout layoutBg, @NonNull TextView textContent,
      @NonNull TextView textLeft, @NonNull TextView textRight, @NonNull View textSpace,
      @NonNull TextView textTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imageCenter = imageCenter;
    this.imageClose = imageClose;
    this.imageCloseDialog = imageCloseDialog;
    this.imageRightClose = imageRightClose;
    this.imageTop = imageTop;
    this.layoutBg = layoutBg;
    this.textContent = textContent;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.textSpace = textSpace;
    this.textTitle = textTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; the explicit
    // addView below does the attach, which means parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_update_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id naming the view that
    // failed. For example, if image_center and image_close are found but image_close_dialog is
    // not, the block exits there, the remaining nine views are never searched, and the exception
    // names image_close_dialog.
    missingId: {
      id = R.id.image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_close_dialog;
      ImageView imageCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseDialog == null) {
        break missingId;
      }

      id = R.id.image_right_close;
      ImageView imageRightClose = ViewBindings.findChildViewById(rootView, id);
      if (imageRightClose == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.text_space;
      View textSpace = ViewBindings.findChildViewById(rootView, id);
      if (textSpace == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout, even when
      // all twelve children were found.
      return new DialogUpdateVersionLayoutBinding((FrameLayout) rootView, imageCenter, imageClose,
          imageCloseDialog, imageRightClose, imageTop, layoutBg, textContent, textLeft, textRight,
          textSpace, textTitle, viewLine);
    }
    // getResourceName expands the stored numeric ID into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
