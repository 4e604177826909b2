/*
 * Binds the view_stepper layout, a RelativeLayout root holding two ImageView controls and a
 * TextView, and exposes them as final public fields. The inflate overloads create the tree and
 * delegate to bind. Bind looks up each child in a fixed order and builds the binding only when all
 * three are present; otherwise it throws a NullPointerException naming the first absent child, so
 * callers never receive a partially filled binding.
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

/**
 * A view binding class for the layout layout/view_stepper.xml
 */
@SuppressWarnings("all")
public final class ViewStepperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStepperMinus;

  @NonNull
  public final ImageView ivStepperPlus;

  @NonNull
  public final TextView tvStepperContent;

  private ViewStepperBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStepperMinus,
      @NonNull ImageView ivStepperPlus, @NonNull TextView tvStepperContent) {
    this.rootView = rootView;
    this.ivStepperMinus = ivStepperMinus;
    this.ivStepperPlus = ivStepperPlus;
    this.tvStepperContent = tvStepperContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards gives the root the
    // parent's layout params while keeping attachment optional.
    View root = inflater.inflate(R.layout.view_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepperBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies exactly the view that was
    // not found; if the minus control is missing, the plus and content ids are never checked.
    int id;
    missingId: {
      id = R.id.ivStepperMinus;
      ImageView ivStepperMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivStepperMinus == null) {
        break missingId;
      }

      id = R.id.ivStepperPlus;
      ImageView ivStepperPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivStepperPlus == null) {
        break missingId;
      }

      id = R.id.tvStepperContent;
      TextView tvStepperContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStepperContent == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is some other ViewGroup
      // passes the checks and then fails with a ClassCastException.
      return new ViewStepperBinding((RelativeLayout) rootView, ivStepperMinus, ivStepperPlus,
          tvStepperContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
