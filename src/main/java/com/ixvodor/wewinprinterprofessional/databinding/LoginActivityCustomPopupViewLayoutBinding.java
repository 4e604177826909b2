/*
 * Wraps a popup built from login_activity_custom_popup_view_layout, whose ConstraintLayout root
 * holds one Button and two TextViews. Both inflate overloads end in bind, which looks up each
 * required child by id and throws if any is absent, so a returned object always holds all three
 * views.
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

public final class LoginActivityCustomPopupViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreePrivacyBtn;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView userAgreement;

  private LoginActivityCustomPopupViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agreePrivacyBtn, @NonNull TextView textView6,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.agreePrivacyBtn = agreePrivacyBtn;
    this.textView6 = textView6;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityCustomPopupViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityCustomPopupViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand lets the parent shape the layout
    // params while attachment stays optional. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.login_activity_custom_popup_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityCustomPopupViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in field order. If both agreePrivacyBtn and userAgreement are absent,
      // the message names agreePrivacyBtn.
      id = R.id.agreePrivacyBtn;
      Button agreePrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreePrivacyBtn == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout.
      return new LoginActivityCustomPopupViewLayoutBinding((ConstraintLayout) rootView,
          agreePrivacyBtn, textView6, userAgreement);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
