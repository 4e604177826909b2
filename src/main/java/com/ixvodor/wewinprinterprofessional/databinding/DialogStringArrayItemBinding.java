/*
 * Gives typed access to the dialog_string_array_item layout: a RelativeLayout row holding a
 * RadioButton and a title TextView. Both inflate overloads delegate to bind, which finds the two
 * children by ID and returns a holder only when both are present. Otherwise it throws a
 * NullPointerException that carries the resource name of the absent view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogStringArrayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton selectRadio;

  @NonNull
  public final TextView stringTitle;

  private DialogStringArrayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton selectRadio, @NonNull TextView stringTitle) {
    this.rootView = rootView;
    this.selectRadio = selectRadio;
    this.stringTitle = stringTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStringArrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStringArrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding to parent is a separate step, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_string_array_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStringArrayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // selectRadio is checked before stringTitle, so if both are absent only selectRadio is
    // reported.
    missingId: {
      RadioButton selectRadio = ViewBindings.findChildViewById(rootView, R.id.selectRadio);
      if (selectRadio == null) {
        id = R.id.selectRadio;
        break missingId;
      }
      TextView stringTitle = ViewBindings.findChildViewById(rootView, R.id.stringTitle);
      if (stringTitle == null) {
        id = R.id.stringTitle;
        break missingId;
      }
      // The cast requires a RelativeLayout root; a different root type fails here with
      // ClassCastException after both children were found.
      return new DialogStringArrayItemBinding((RelativeLayout) rootView, selectRadio, stringTitle);
    }
    // The failure path is shared by both lookups, and id holds whichever ID failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
