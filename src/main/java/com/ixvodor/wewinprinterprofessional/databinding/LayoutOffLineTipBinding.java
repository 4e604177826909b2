/*
 * Gives typed access to the offline tip layout: an info text and a login text under a
 * ConstraintLayout root. inflate creates the view tree, and bind resolves both children by id,
 * throwing as soon as either one is not found.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutOffLineTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView offLineInfo;

  @NonNull
  public final TextView offLineLogin;

  private LayoutOffLineTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView offLineInfo,
      @NonNull TextView offLineLogin) {
    this.rootView = rootView;
    this.offLineInfo = offLineInfo;
    this.offLineLogin = offLineLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOffLineTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. It must be non-null when attachToParent
   * is true, because addView is then called on it.
   */
  @NonNull
  public static LayoutOffLineTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_off_line_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOffLineTipBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the exception can name the first view that was not found.
    int id;
    missingId: {
      id = R.id.offLineInfo;
      TextView offLineInfo = ViewBindings.findChildViewById(rootView, id);
      if (offLineInfo == null) {
        break missingId;
      }

      id = R.id.offLineLogin;
      TextView offLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (offLineLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutOffLineTipBinding((ConstraintLayout) rootView, offLineInfo, offLineLogin);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
