/*
 * Binds the dialog_first_connection layout to typed fields through the same inflate-then-bind
 * path. bind looks up four child views by id in a fixed order: close, panel, state container and
 * title. It stops at the first one missing and reports it by resource name in a
 * NullPointerException. The firstConnectionRoot field is not looked up; it is the root view
 * itself, so it and getRoot() return the same FrameLayout object. The binding keeps these
 * references for its lifetime and never re-queries the tree.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogFirstConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout firstConnectionClose;

  @NonNull
  public final LinearLayout firstConnectionPanel;

  /**
   * Holds the same object as rootView, because the root element carries this id.
   */
  @NonNull
  public final FrameLayout firstConnectionRoot;

  @NonNull
  public final FrameLayout firstConnectionStateContainer;

  @NonNull
  public final TextView firstConnectionTitle;

  private DialogFirstConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout firstConnectionClose,
      @NonNull LinearLayout firstConnectionPanel, @NonNull FrameLayout firstConnectionRoot,
      @NonNull FrameLayout firstConnectionStateContainer,
      @NonNull TextView firstConnectionTitle) {
    this.rootView = rootView;
    this.firstConnectionClose = firstConnectionClose;
    this.firstConnectionPanel = firstConnectionPanel;
    this.firstConnectionRoot = firstConnectionRoot;
    this.firstConnectionStateContainer = firstConnectionStateContainer;
    this.firstConnectionTitle = firstConnectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the FrameLayout root's own layout params stay unresolved until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below so that the returned view is the inflated
    // FrameLayout, not the parent.
    View root = inflater.inflate(R.layout.dialog_first_connection, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstConnectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.firstConnectionClose;
      RelativeLayout firstConnectionClose = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionClose == null) {
        break missingId;
      }

      id = R.id.firstConnectionPanel;
      LinearLayout firstConnectionPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionPanel == null) {
        break missingId;
      }

      // No lookup is needed here, because the id belongs to the root itself. This is why this view
      // can never be reported as missing, and why the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout firstConnectionRoot = (FrameLayout) rootView;

      id = R.id.firstConnectionStateContainer;
      FrameLayout firstConnectionStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionStateContainer == null) {
        break missingId;
      }

      id = R.id.firstConnectionTitle;
      TextView firstConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionTitle == null) {
        break missingId;
      }

      return new DialogFirstConnectionBinding((FrameLayout) rootView, firstConnectionClose,
          firstConnectionPanel, firstConnectionRoot, firstConnectionStateContainer,
          firstConnectionTitle);
    }
    // Reports whichever id was assigned last. For example, if the panel is absent, the close view
    // has already been found and id holds R.id.firstConnectionPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
