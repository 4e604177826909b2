/*
 * Binds the unit change dialog, a LinearLayout root holding three text views: textCancel, textIn
 * and textMm. The inflate overloads load the layout and forward the root to bind. bind finds the
 * children in the order cancel, in, mm and builds the binding only when all three exist; otherwise
 * it throws with the resource name of the first one missing.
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

public final class DialogPersionalUnitChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textIn;

  @NonNull
  public final TextView textMm;

  private DialogPersionalUnitChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textIn, @NonNull TextView textMm) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textIn = textIn;
    this.textMm = textMm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersionalUnitChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersionalUnitChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_persional_unit_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersionalUnitChangeBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      // The lookup order decides the error: if both text_cancel and text_mm are absent, the
      // message names text_cancel, because the block exits at the first miss.
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_in;
      TextView textIn = ViewBindings.findChildViewById(rootView, id);
      if (textIn == null) {
        break missingId;
      }

      id = R.id.text_mm;
      TextView textMm = ViewBindings.findChildViewById(rootView, id);
      if (textMm == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogPersionalUnitChangeBinding((LinearLayout) rootView, textCancel, textIn,
          textMm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
