/*
 * Binds main_beginner_guide_left_top_layout, a RelativeLayout root with six required children: two
 * TextViews, two Buttons and two LinearLayouts, with no ImageView. inflate always inflates the
 * layout detached and then calls bind. bind searches for the ids one after another and throws
 * NullPointerException with the resource name of the first one that is absent. Any returned
 * binding holds all six views.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class MainBeginnerGuideLeftTopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideContent;

  @NonNull
  public final Button guideGoNext;

  @NonNull
  public final LinearLayout guideLeftArea;

  @NonNull
  public final LinearLayout guideRightArea;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final Button guideYellowButton;

  private MainBeginnerGuideLeftTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideContent, @NonNull Button guideGoNext,
      @NonNull LinearLayout guideLeftArea, @NonNull LinearLayout guideRightArea,
      @NonNull TextView guideTitle, @NonNull Button guideYellowButton) {
    this.rootView = rootView;
    this.guideContent = guideContent;
    this.guideGoNext = guideGoNext;
    this.guideLeftArea = guideLeftArea;
    this.guideRightArea = guideRightArea;
    this.guideTitle = guideTitle;
    this.guideYellowButton = guideYellowButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBeginnerGuideLeftTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // In this single-argument form the root is inflated without a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBeginnerGuideLeftTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Only a true attachToParent adds it, and
    // that path calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.main_beginner_guide_left_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBeginnerGuideLeftTopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order guideContent, guideGoNext, guideLeftArea, guideRightArea,
      // guideTitle, guideYellowButton. The first absent view is the id that ends up in the
      // message.
      id = R.id.guideContent;
      TextView guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guideGoNext;
      Button guideGoNext = ViewBindings.findChildViewById(rootView, id);
      if (guideGoNext == null) {
        break missingId;
      }

      id = R.id.guideLeftArea;
      LinearLayout guideLeftArea = ViewBindings.findChildViewById(rootView, id);
      if (guideLeftArea == null) {
        break missingId;
      }

      id = R.id.guideRightArea;
      LinearLayout guideRightArea = ViewBindings.findChildViewById(rootView, id);
      if (guideRightArea == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guideYellowButton;
      Button guideYellowButton = ViewBindings.findChildViewById(rootView, id);
      if (guideYellowButton == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout for this cast to succeed.
      return new MainBeginnerGuideLeftTopLayoutBinding((RelativeLayout) rootView, guideContent,
          guideGoNext, guideLeftArea, guideRightArea, guideTitle, guideYellowButton);
    }
    // After a break, id holds the id of the lookup that failed. With only guideYellowButton
    // missing, id equals R.id.guideYellowButton and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
