/*
 * Gives typed access to the five views of the new-phone input screen, found once by id so callers
 * never repeat lookups. inflate builds the view tree from the layout and hands its root to bind.
 * bind looks each required child up in a fixed order and either returns the binding or throws,
 * naming the first id it could not find. getRoot returns that same root.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityInputNewPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton inputNewBackBtn;

  @NonNull
  public final Button inputNewPhoneDelNumber;

  @NonNull
  public final EditText inputNewPhoneEditText;

  @NonNull
  public final Button inputNewPhoneNextBtn;

  @NonNull
  public final TextView textView9;

  private ActivityInputNewPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton inputNewBackBtn, @NonNull Button inputNewPhoneDelNumber,
      @NonNull EditText inputNewPhoneEditText, @NonNull Button inputNewPhoneNextBtn,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.inputNewBackBtn = inputNewBackBtn;
    this.inputNewPhoneDelNumber = inputNewPhoneDelNumber;
    this.inputNewPhoneEditText = inputNewPhoneEditText;
    this.inputNewPhoneNextBtn = inputNewPhoneNextBtn;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the call returns the layout's own root rather
    // than the parent; attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_input_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputNewPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so when any lookup breaks out of this labelled block the code
    // after it reports exactly that view; the success path returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.inputNewBackBtn;
      ImageButton inputNewBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputNewBackBtn == null) {
        break missingId;
      }

      id = R.id.inputNewPhoneDelNumber;
      Button inputNewPhoneDelNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPhoneDelNumber == null) {
        break missingId;
      }

      id = R.id.inputNewPhoneEditText;
      EditText inputNewPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPhoneEditText == null) {
        break missingId;
      }

      id = R.id.inputNewPhoneNextBtn;
      Button inputNewPhoneNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPhoneNextBtn == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view tree whose root is another type
      // fails with a ClassCastException.
      return new ActivityInputNewPhoneBinding((ConstraintLayout) rootView, inputNewBackBtn,
          inputNewPhoneDelNumber, inputNewPhoneEditText, inputNewPhoneNextBtn, textView9);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
