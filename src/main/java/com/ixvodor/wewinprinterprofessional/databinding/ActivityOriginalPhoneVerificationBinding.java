/*
 * Holds typed references to the seven child views of the activity_original_phone_verification
 * layout under a ConstraintLayout root: a back button, five TextViews and a
 * MyVerificationCodeInputView. Callers get an instance from either inflate overload, or from bind
 * on an already inflated root. bind fetches the children in field order and throws a
 * NullPointerException with the resource name of the first one it cannot find, so a returned
 * binding has every field set.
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

public final class ActivityOriginalPhoneVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton originPhoneBackBtn;

  @NonNull
  public final TextView originalPhoneToastView;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView9;

  /**
   * Declared as the custom view class. The generic lookup in bind casts to it, so a different view
   * class under this id fails with a ClassCastException.
   */
  @NonNull
  public final MyVerificationCodeInputView verificationCodeInputView;

  /**
   * Only bind calls this. Five of the parameters are TextViews, so their order at the call site
   * must be kept by hand.
   */
  private ActivityOriginalPhoneVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton originPhoneBackBtn, @NonNull TextView originalPhoneToastView,
      @NonNull TextView resendTextView, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView9,
      @NonNull MyVerificationCodeInputView verificationCodeInputView) {
    this.rootView = rootView;
    this.originPhoneBackBtn = originPhoneBackBtn;
    this.originalPhoneToastView = originalPhoneToastView;
    this.resendTextView = resendTextView;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView9 = textView9;
    this.verificationCodeInputView = verificationCodeInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, which leaves adding the root
    // to a container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalPhoneVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is this layout's root. parent is used only to
    // produce fitting layout params.
    View root = inflater.inflate(R.layout.activity_original_phone_verification, parent, false);
    if (attachToParent) {
      // Added by hand after inflation so bind still receives the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalPhoneVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a jump target: any null lookup breaks out with id still holding that
    // view's id. The order of the seven lookups decides which missing view gets reported.
    missingId: {
      id = R.id.originPhoneBackBtn;
      ImageButton originPhoneBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (originPhoneBackBtn == null) {
        break missingId;
      }

      id = R.id.originalPhoneToastView;
      TextView originalPhoneToastView = ViewBindings.findChildViewById(rootView, id);
      if (originalPhoneToastView == null) {
        break missingId;
      }

      id = R.id.resendTextView;
      TextView resendTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendTextView == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.verificationCodeInputView;
      MyVerificationCodeInputView verificationCodeInputView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInputView == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast needs a ConstraintLayout root,
      // matching getRoot's declared type.
      return new ActivityOriginalPhoneVerificationBinding((ConstraintLayout) rootView,
          originPhoneBackBtn, originalPhoneToastView, resendTextView, textView11, textView12,
          textView9, verificationCodeInputView);
    }
    // getResourceName converts the int id into readable package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
