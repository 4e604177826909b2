/*
 * Gives the home index screen typed access to its ad banner, five button containers and a greeting
 * text, all of them required. inflate builds R.layout.activity_home_index and hands the root to
 * bind. bind looks up each child by id in a fixed order and either returns a fully populated
 * instance or throws, naming the first missing id, so no field is null after construction.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.youth.banner.Banner;

public final class ActivityHomeIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this id with the imported Banner type; a different view class fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Banner adLayout;

  @NonNull
  public final LinearLayout homeFileManagerButton;

  @NonNull
  public final LinearLayout homePrintButton;

  @NonNull
  public final LinearLayout homeSettingsButton;

  @NonNull
  public final LinearLayout homeShareButton;

  @NonNull
  public final LinearLayout homeUpdateButton;

  @NonNull
  public final TextView timeGreetingTip;

  private ActivityHomeIndexBinding(@NonNull LinearLayout rootView, @NonNull Banner adLayout,
      @NonNull LinearLayout homeFileManagerButton, @NonNull LinearLayout homePrintButton,
      @NonNull LinearLayout homeSettingsButton, @NonNull LinearLayout homeShareButton,
      @NonNull LinearLayout homeUpdateButton, @NonNull TextView timeGreetingTip) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.homeFileManagerButton = homeFileManagerButton;
    this.homePrintButton = homePrintButton;
    this.homeSettingsButton = homeSettingsButton;
    this.homeShareButton = homeShareButton;
    this.homeUpdateButton = homeUpdateButton;
    this.timeGreetingTip = timeGreetingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not applied until the view is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root. When attachToParent is true
    // the root is added afterward, with layout params already taken from parent.
    View root = inflater.inflate(R.layout.activity_home_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeIndexBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    missingId: {
      id = R.id.adLayout;
      // Lookups stop at the first miss. If adLayout is absent, homeFileManagerButton and the rest
      // are never searched, and id still holds R.id.adLayout.
      Banner adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.homeFileManagerButton;
      LinearLayout homeFileManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (homeFileManagerButton == null) {
        break missingId;
      }

      id = R.id.homePrintButton;
      LinearLayout homePrintButton = ViewBindings.findChildViewById(rootView, id);
      if (homePrintButton == null) {
        break missingId;
      }

      id = R.id.homeSettingsButton;
      LinearLayout homeSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingsButton == null) {
        break missingId;
      }

      id = R.id.homeShareButton;
      LinearLayout homeShareButton = ViewBindings.findChildViewById(rootView, id);
      if (homeShareButton == null) {
        break missingId;
      }

      id = R.id.homeUpdateButton;
      LinearLayout homeUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (homeUpdateButton == null) {
        break missingId;
      }

      id = R.id.timeGreetingTip;
      TextView timeGreetingTip = ViewBindings.findChildViewById(rootView, id);
      if (timeGreetingTip == null) {
        break missingId;
      }

      // All seven lookups succeeded at this point; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivityHomeIndexBinding((LinearLayout) rootView, adLayout, homeFileManagerButton,
          homePrintButton, homeSettingsButton, homeShareButton, homeUpdateButton, timeGreetingTip);
    }
    // getResourceName gives the full package:type/entry form, so a missing greeting text reports a
    // name ending in id/timeGreetingTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
