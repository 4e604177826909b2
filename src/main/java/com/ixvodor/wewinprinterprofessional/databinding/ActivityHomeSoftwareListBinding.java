/*
 * Exposes the software list screen's title bar, its back and manage buttons, a back image button
 * and the list view as non-null fields. Instances come either from inflate, which creates
 * R.layout.activity_home_software_list and passes its root to bind, or from bind alone on an
 * existing tree. bind requires all five children and throws NullPointerException naming the first
 * absent one.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityHomeSoftwareListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button manageSoftware;

  @NonNull
  public final ImageButton preBack;

  @NonNull
  public final ListView softList;

  @NonNull
  public final Button softListBack;

  @NonNull
  public final RelativeLayout titleBar;

  private ActivityHomeSoftwareListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button manageSoftware, @NonNull ImageButton preBack, @NonNull ListView softList,
      @NonNull Button softListBack, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.manageSoftware = manageSoftware;
    this.preBack = preBack;
    this.softList = softList;
    this.softListBack = softListBack;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSoftwareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSoftwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the list root; attaching happens next,
    // and only when requested.
    View root = inflater.inflate(R.layout.activity_home_software_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSoftwareListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    missingId: {
      id = R.id.manageSoftware;
      // Lookups run in the order manageSoftware, preBack, softList, softListBack, titleBar. A
      // layout missing both preBack and titleBar reports only preBack.
      Button manageSoftware = ViewBindings.findChildViewById(rootView, id);
      if (manageSoftware == null) {
        break missingId;
      }

      id = R.id.preBack;
      ImageButton preBack = ViewBindings.findChildViewById(rootView, id);
      if (preBack == null) {
        break missingId;
      }

      id = R.id.softList;
      ListView softList = ViewBindings.findChildViewById(rootView, id);
      if (softList == null) {
        break missingId;
      }

      id = R.id.softListBack;
      Button softListBack = ViewBindings.findChildViewById(rootView, id);
      if (softListBack == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The layout must declare titleBar as a RelativeLayout; another view type with this id fails
      // the assignment with ClassCastException.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityHomeSoftwareListBinding((RelativeLayout) rootView, manageSoftware, preBack,
          softList, softListBack, titleBar);
    }
    // Reached only through break missingId, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
