/*
 * Binds the include_home_user_survey layout, whose root is a RelativeLayout, to typed fields for
 * that root and its close ImageView. Both inflate methods inflate without attaching, add the view
 * to the parent themselves when asked, and then call bind. bind looks up the close view by id and
 * throws if it is absent, so a returned binding always holds non-null views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class IncludeHomeUserSurveyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeSurveyClose;

  /**
   * Refers to the same object as rootView, since bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout homeSurveyRoot;

  private IncludeHomeUserSurveyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeSurveyClose, @NonNull RelativeLayout homeSurveyRoot) {
    this.rootView = rootView;
    this.homeSurveyClose = homeSurveyClose;
    this.homeSurveyRoot = homeSurveyRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeUserSurveyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeUserSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the view afterward, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_home_user_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeUserSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeSurveyClose;
      ImageView homeSurveyClose = ViewBindings.findChildViewById(rootView, id);
      // Leaves the labelled block for the error path, with id still holding the id that was not
      // found.
      if (homeSurveyClose == null) {
        break missingId;
      }

      RelativeLayout homeSurveyRoot = (RelativeLayout) rootView;

      return new IncludeHomeUserSurveyBinding((RelativeLayout) rootView, homeSurveyClose,
          homeSurveyRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, and names the missing view by its resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
