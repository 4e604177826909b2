/*
 * Holds typed references to the six child views of the activity_new_phone_verification layout, so
 * an activity can use them without its own lookups. Instances come only from bind, which both
 * inflate overloads call after inflating the layout. bind checks the required views in a fixed
 * order and throws if any one is absent. getRoot returns the ConstraintLayout the layout was
 * inflated into, and that is the view the caller places on screen.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.MyVerificationCodeInputView;

public final class ActivityNewPhoneVerificationBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton newPhoneBackBtn;

  @NonNull
  public final TextView newPhoneResendTextView;

  @NonNull
  public final TextView newPhoneToastView;

  @NonNull
  public final MyVerificationCodeInputView newPhoneVerificationCodeInputView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so an instance can only come from bind, which has already made sure every argument is
   * non-null.
   */
  private ActivityNewPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton newPhoneBackBtn, @NonNull TextView newPhoneResendTextView,
      @NonNull TextView newPhoneToastView,
      @NonNull MyVerificationCodeInputView newPhoneVerificationCodeInputView,
      @NonNull TextView textView11, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.newPhoneBackBtn = newPhoneBackBtn;
    this.newPhoneResendTextView = newPhoneResendTextView;
    this.newPhoneToastView = newPhoneToastView;
    this.newPhoneVerificationCodeInputView = newPhoneVerificationCodeInputView;
    this.textView11 = textView11;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent. bind needs that root. Passing parent still lets the inflater build layout params
    // that suit it.
    View root = inflater.inflate(R.layout.activity_new_phone_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPhoneVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. When a break leaves this block, id still holds the view
    // that was not found. Only the first missing view in this order is ever reported.
    missingId: {
      id = R.id.newPhoneBackBtn;
      ImageButton newPhoneBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneBackBtn == null) {
        break missingId;
      }

      id = R.id.newPhoneResendTextView;
      TextView newPhoneResendTextView = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneResendTextView == null) {
        break missingId;
      }

      id = R.id.newPhoneToastView;
      TextView newPhoneToastView = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneToastView == null) {
        break missingId;
      }

      id = R.id.newPhoneVerificationCodeInputView;
      MyVerificationCodeInputView newPhoneVerificationCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneVerificationCodeInputView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Four of them are TextViews, so a swap would
      // compile without error.
      return new ActivityNewPhoneVerificationBinding((ConstraintLayout) rootView, newPhoneBackBtn,
          newPhoneResendTextView, newPhoneToastView, newPhoneVerificationCodeInputView, textView11,
          textView9);
    }
    // getResourceName turns the int id into its package:type/name text, for example one ending in
    // id/textView9, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
