/*
 * Holds typed references into the real time dialog layout: a RelativeLayout root with two text
 * views, dialogRealTimeConfirm and dialogRealTimeText. inflate loads the layout and passes its
 * root to bind, which finds both children or throws, naming the first one it could not find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogRealTimeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the view it is given to this type, so that view must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogRealTimeConfirm;

  @NonNull
  public final TextView dialogRealTimeText;

  private DialogRealTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogRealTimeConfirm, @NonNull TextView dialogRealTimeText) {
    this.rootView = rootView;
    this.dialogRealTimeConfirm = dialogRealTimeConfirm;
    this.dialogRealTimeText = dialogRealTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. If attachToParent is
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_real_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealTimeBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.dialogRealTimeConfirm;
      TextView dialogRealTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogRealTimeConfirm == null) {
        break missingId;
      }

      // Checked only after dialogRealTimeConfirm was found; if that one was missing, this line
      // never runs.
      id = R.id.dialogRealTimeText;
      TextView dialogRealTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRealTimeText == null) {
        break missingId;
      }

      return new DialogRealTimeBinding((RelativeLayout) rootView, dialogRealTimeConfirm,
          dialogRealTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
