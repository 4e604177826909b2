/*
 * Wraps the first-connection error layout, a LinearLayout holding an action button, a description
 * text and an icon, so callers reach those views through final fields instead of repeated lookups.
 * Both inflate overloads build the tree from R.layout.layout_first_connection_error and pass it to
 * bind. bind resolves every child before the private constructor runs, so a returned instance
 * never has a null field.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutFirstConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstConnectionErrorAction;

  @NonNull
  public final TextView firstConnectionErrorDescription;

  @NonNull
  public final ImageView firstConnectionErrorIcon;

  /**
   * Filled by bind with the root view itself, not a child, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout firstConnectionErrorInfo;

  private LayoutFirstConnectionErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button firstConnectionErrorAction,
      @NonNull TextView firstConnectionErrorDescription, @NonNull ImageView firstConnectionErrorIcon,
      @NonNull LinearLayout firstConnectionErrorInfo) {
    this.rootView = rootView;
    this.firstConnectionErrorAction = firstConnectionErrorAction;
    this.firstConnectionErrorDescription = firstConnectionErrorDescription;
    this.firstConnectionErrorIcon = firstConnectionErrorIcon;
    this.firstConnectionErrorInfo = firstConnectionErrorInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, while attachment is
    // left to the check below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_first_connection_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstConnectionErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out with id still set to the view just tried. If the description
    // is absent, id is R.id.firstConnectionErrorDescription, the icon is never looked up, and the
    // message names the description.
    missingId: {
      id = R.id.firstConnectionErrorAction;
      Button firstConnectionErrorAction = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionErrorAction == null) {
        break missingId;
      }

      id = R.id.firstConnectionErrorDescription;
      TextView firstConnectionErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionErrorDescription == null) {
        break missingId;
      }

      id = R.id.firstConnectionErrorIcon;
      ImageView firstConnectionErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstConnectionErrorIcon == null) {
        break missingId;
      }

      LinearLayout firstConnectionErrorInfo = (LinearLayout) rootView;

      return new LayoutFirstConnectionErrorBinding((LinearLayout) rootView,
          firstConnectionErrorAction, firstConnectionErrorDescription, firstConnectionErrorIcon,
          firstConnectionErrorInfo);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
