/*
 * Binds the dialog_modify_nickname_layout layout, whose LinearLayout root holds one EditText and
 * three TextViews. inflate creates the tree and passes its root to bind. bind looks up edit_name,
 * text_cancel, text_length and text_ok in that order. The first id not found ends the search and
 * is reported by resource name in a NullPointerException. When all four are present, they are
 * stored with the root in one object, and callers read and wire them through the public fields.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogModifyNicknameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textLength;

  @NonNull
  public final TextView textOk;

  private DialogModifyNicknameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editName, @NonNull TextView textCancel, @NonNull TextView textLength,
      @NonNull TextView textOk) {
    this.rootView = rootView;
    this.editName = editName;
    this.textCancel = textCancel;
    this.textLength = textLength;
    this.textOk = textOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyNicknameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that LayoutInflater returns the LinearLayout root, not the parent;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_modify_nickname_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyNicknameLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edit_name;
      // This lookup is typed as EditText, so a plain TextView or any other class under edit_name
      // throws ClassCastException here.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_length;
      TextView textLength = ViewBindings.findChildViewById(rootView, id);
      if (textLength == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      // Needs the layout's root element to be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogModifyNicknameLayoutBinding((LinearLayout) rootView, editName, textCancel,
          textLength, textOk);
    }
    // Names only the first absent id. For example, if text_length and text_ok were both missing,
    // the message names text_length.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
