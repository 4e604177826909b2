/*
 * Gives typed access to the views of the dialog_tips_common layout: a root LinearLayout, cancel
 * and confirm buttons, a content text and a title text. Both inflate overloads end in bind, and
 * bind can also be called on a view that is already inflated. bind finds each child by id and
 * builds the instance only when all of them are present, so every field of an existing instance
 * refers to a real view.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

public final class DialogTipsCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogTipsCancel;

  @NonNull
  public final Button dialogTipsConfirm;

  @NonNull
  public final TextView dialogTipsContent;

  @NonNull
  public final LinearLayout dialogTipsLayout;

  @NonNull
  public final TextView tvTitle;

  private DialogTipsCommonBinding(@NonNull LinearLayout rootView, @NonNull Button dialogTipsCancel,
      @NonNull Button dialogTipsConfirm, @NonNull TextView dialogTipsContent,
      @NonNull LinearLayout dialogTipsLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogTipsCancel = dialogTipsCancel;
    this.dialogTipsConfirm = dialogTipsConfirm;
    this.dialogTipsContent = dialogTipsContent;
    this.dialogTipsLayout = dialogTipsLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached to anything and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the parent is
    // still used for layout params while attaching depends only on the flag. When attachToParent
    // is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_tips_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsCommonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dialogTipsCancel;
      Button dialogTipsCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipsCancel == null) {
        break missingId;
      }

      id = R.id.dialogTipsConfirm;
      Button dialogTipsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipsConfirm == null) {
        break missingId;
      }

      id = R.id.dialogTipsContent;
      TextView dialogTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipsContent == null) {
        break missingId;
      }

      // The root itself serves as dialogTipsLayout, so the layout's root element must be a
      // LinearLayout, or this cast throws ClassCastException.
      LinearLayout dialogTipsLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTipsCommonBinding((LinearLayout) rootView, dialogTipsCancel,
          dialogTipsConfirm, dialogTipsContent, dialogTipsLayout, tvTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // only the confirm button is absent, id is R.id.dialogTipsConfirm and that resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
