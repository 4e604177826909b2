/*
 * View binding for layout_date_wheel. inflate builds the view tree, and bind looks up four
 * required children by id, then wraps them with the root LinearLayout in a holder whose fields are
 * final. There is no dirty state and no rebind step. If any child is absent, bind throws rather
 * than returning a partial binding.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutDateWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final ListView viewWheel;

  /**
   * Private, so instances come only from bind.
   */
  private LayoutDateWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogName, @NonNull TextView textOk, @NonNull ListView viewWheel) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogName = dialogName;
    this.textOk = textOk;
    this.viewWheel = viewWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so that parent LayoutParams are applied, and then
    // adds the view itself. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_date_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateWheelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the shared error path, with id still holding the id that
    // was not found. Lookups run in a fixed order, so the first absent view is the one reported.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_name;
      TextView dialogName = ViewBindings.findChildViewById(rootView, R.id.dialog_name);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, R.id.text_ok);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.view_wheel;
      ListView viewWheel = ViewBindings.findChildViewById(rootView, R.id.view_wheel);
      if (viewWheel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutDateWheelBinding((LinearLayout) rootView, dialogCancel, dialogName, textOk,
          viewWheel);
    }
    // Converts the numeric id into its resource name for the message. For example, a missing
    // text_ok reports the full name of R.id.text_ok rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
