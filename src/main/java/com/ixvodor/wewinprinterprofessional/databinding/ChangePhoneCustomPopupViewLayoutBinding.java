/*
 * Binds the change_phone_custom_popup_view_layout, a ConstraintLayout root with one button and two
 * text views. The inflate overloads create the tree and call bind. bind finds each child by id and
 * constructs the binding only when all three exist, otherwise throwing with the absent view's
 * resource name. The final fields are then non-null for as long as the binding is held.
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

public final class ChangePhoneCustomPopupViewLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreePrivacyBtn;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private ChangePhoneCustomPopupViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button agreePrivacyBtn, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.agreePrivacyBtn = agreePrivacyBtn;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneCustomPopupViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached with only its own XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneCustomPopupViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; a given parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.change_phone_custom_popup_view_layout, parent, false);
    if (attachToParent) {
      // Reached only when attaching was requested, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneCustomPopupViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Checked before textView6 and textView7, so it is reported first when more than one is
      // absent.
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

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ChangePhoneCustomPopupViewLayoutBinding((ConstraintLayout) rootView,
          agreePrivacyBtn, textView6, textView7);
    }
    // id holds the failed lookup, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
