/*
 * Binds the dialog_verify_code layout to typed fields: a FrameLayout root with two ImageViews, two
 * TextViews and one EditText, all found by ID. inflate inflates the layout and calls bind, which
 * looks up the five children in declaration order. bind either builds the binding with all of them
 * or throws for the first ID that is absent, so callers holding a binding can read every field
 * without null checks.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogVerifyClose;

  @NonNull
  public final ImageView dialogVerifyCode;

  @NonNull
  public final TextView dialogVerifyConfirm;

  @NonNull
  public final EditText dialogVerifyInput;

  @NonNull
  public final TextView dialogVerifyRefresh;

  private DialogVerifyCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogVerifyClose, @NonNull ImageView dialogVerifyCode,
      @NonNull TextView dialogVerifyConfirm, @NonNull EditText dialogVerifyInput,
      @NonNull TextView dialogVerifyRefresh) {
    this.rootView = rootView;
    this.dialogVerifyClose = dialogVerifyClose;
    this.dialogVerifyCode = dialogVerifyCode;
    this.dialogVerifyConfirm = dialogVerifyConfirm;
    this.dialogVerifyInput = dialogVerifyInput;
    this.dialogVerifyRefresh = dialogVerifyRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a null parent combined with
    // attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.dialog_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported after the block.
    int id;
    missingId: {
      id = R.id.dialogVerifyClose;
      ImageView dialogVerifyClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyClose == null) {
        break missingId;
      }

      id = R.id.dialogVerifyCode;
      ImageView dialogVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyCode == null) {
        break missingId;
      }

      id = R.id.dialogVerifyConfirm;
      TextView dialogVerifyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyConfirm == null) {
        break missingId;
      }

      // If the view with this ID is not an EditText, the assignment fails with a
      // ClassCastException instead of the missing-view error.
      id = R.id.dialogVerifyInput;
      EditText dialogVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyInput == null) {
        break missingId;
      }

      id = R.id.dialogVerifyRefresh;
      TextView dialogVerifyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (dialogVerifyRefresh == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded, and the cast requires the root to be
      // a FrameLayout.
      return new DialogVerifyCodeBinding((FrameLayout) rootView, dialogVerifyClose, dialogVerifyCode,
          dialogVerifyConfirm, dialogVerifyInput, dialogVerifyRefresh);
    }
    // id still holds the ID of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
