/*
 * Binds the dialog_user_survey_prompt layout to typed fields: a RelativeLayout root, a close
 * ImageView and a join TextView, each found by ID. Each inflate overload ends in bind. bind
 * returns a binding only when both children are found and otherwise throws with the missing ID's
 * resource name.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogUserSurveyPromptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView userSurveyClose;

  @NonNull
  public final TextView userSurveyJoin;

  private DialogUserSurveyPromptBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView userSurveyClose, @NonNull TextView userSurveyJoin) {
    this.rootView = rootView;
    this.userSurveyClose = userSurveyClose;
    this.userSurveyJoin = userSurveyJoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserSurveyPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached; the caller adds getRoot() where it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserSurveyPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below. For that reason,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_survey_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserSurveyPromptBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported after the block.
    int id;
    missingId: {
      // The checks run in field order, so if both IDs are absent, the close button's ID is the one
      // reported.
      id = R.id.userSurveyClose;
      ImageView userSurveyClose = ViewBindings.findChildViewById(rootView, id);
      if (userSurveyClose == null) {
        break missingId;
      }

      id = R.id.userSurveyJoin;
      TextView userSurveyJoin = ViewBindings.findChildViewById(rootView, id);
      if (userSurveyJoin == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new DialogUserSurveyPromptBinding((RelativeLayout) rootView, userSurveyClose,
          userSurveyJoin);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
