/*
 * Binds the five child views of the activity_modify_nickname layout to final fields and exposes
 * the root, cast to ConstraintLayout, through getRoot. The inflate overloads inflate that layout
 * and then call bind. bind looks up each view by id under the root and builds the instance only
 * when all five are found. The first missing id stops the lookups and raises NullPointerException
 * naming that id.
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

public final class ActivityModifyNicknameBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout, so binding
   * a view of another class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton modifyBackBtn;

  @NonNull
  public final Button modifyDeleteInputNameNumber;

  @NonNull
  public final EditText modifyNicknameEditText;

  @NonNull
  public final Button modifySaveBtn;

  @NonNull
  public final TextView textView9;

  private ActivityModifyNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton modifyBackBtn, @NonNull Button modifyDeleteInputNameNumber,
      @NonNull EditText modifyNicknameEditText, @NonNull Button modifySaveBtn,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.modifyBackBtn = modifyBackBtn;
    this.modifyDeleteInputNameNumber = modifyDeleteInputNameNumber;
    this.modifyNicknameEditText = modifyNicknameEditText;
    this.modifySaveBtn = modifySaveBtn;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the returned root has no parent and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the root itself when asked. A non-null parent
    // still supplies layout params, and attachToParent true with a null parent makes
    // parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNicknameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw below with id still naming the failed lookup.
    // If modifySaveBtn is absent, for example, the error reports the resource name of
    // R.id.modifySaveBtn and the textView9 lookup never runs.
    missingId: {
      id = R.id.modifyBackBtn;
      ImageButton modifyBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBackBtn == null) {
        break missingId;
      }

      id = R.id.modifyDeleteInputNameNumber;
      Button modifyDeleteInputNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (modifyDeleteInputNameNumber == null) {
        break missingId;
      }

      id = R.id.modifyNicknameEditText;
      EditText modifyNicknameEditText = ViewBindings.findChildViewById(rootView, id);
      if (modifyNicknameEditText == null) {
        break missingId;
      }

      id = R.id.modifySaveBtn;
      Button modifySaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifySaveBtn == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new ActivityModifyNicknameBinding((ConstraintLayout) rootView, modifyBackBtn,
          modifyDeleteInputNameNumber, modifyNicknameEditText, modifySaveBtn, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
