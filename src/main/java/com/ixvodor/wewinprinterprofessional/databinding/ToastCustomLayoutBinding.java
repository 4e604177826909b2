/*
 * Binds the toast_custom_layout tree and exposes its root LinearLayout twice: once through getRoot
 * and once as customToastLayoutId, together with the message text view. inflate creates the tree
 * and passes it to bind. bind takes the container straight from the root and looks up only the
 * message child.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ToastCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customToastLayoutId;

  /**
   * 提示内容
   */
  @NonNull
  public final TextView toastMessage;

  private ToastCustomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToastLayoutId, @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.customToastLayoutId = customToastLayoutId;
    this.toastMessage = toastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.toast_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the custom toast layout
      LinearLayout customToastLayoutId = (LinearLayout) rootView;

      // toastMessage is the only child that is looked up, so a failure here is the only way to
      // reach the error path below.
      id = R.id.toastMessage;
      TextView toastMessage = ViewBindings.findChildViewById(rootView, id);
      if (toastMessage == null) {
        break missingId;
      }

      return new ToastCustomLayoutBinding((LinearLayout) rootView, customToastLayoutId, toastMessage);
    }
    // Only toastMessage's ID can reach this point; its resource name makes the exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
