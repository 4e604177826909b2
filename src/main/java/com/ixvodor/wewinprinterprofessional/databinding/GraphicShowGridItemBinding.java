/*
 * Holds the views of a grid cell rooted in a RelativeLayout: an ImageView, an ImageButton and a
 * ProgressBar found by id, plus graphicLayout, which is the root itself. Inflation goes through
 * bind, which checks the three children in order and throws, naming the first one that is absent.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class GraphicShowGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView graphicImage;

  /**
   * Same object that getRoot() returns; it is taken from the root view rather than looked up as a
   * child.
   */
  @NonNull
  public final RelativeLayout graphicLayout;

  @NonNull
  public final ImageButton graphicManageButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private GraphicShowGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView graphicImage, @NonNull RelativeLayout graphicLayout,
      @NonNull ImageButton graphicManageButton, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.graphicImage = graphicImage;
    this.graphicLayout = graphicLayout;
    this.graphicManageButton = graphicManageButton;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicShowGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicShowGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.graphic_show_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicShowGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graphicImage;
      ImageView graphicImage = ViewBindings.findChildViewById(rootView, id);
      if (graphicImage == null) {
        break missingId;
      }

      // graphicLayout is taken from the root itself rather than searched for, so it has no null
      // check and never causes the missing-id error; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout graphicLayout = (RelativeLayout) rootView;

      id = R.id.graphicManageButton;
      ImageButton graphicManageButton = ViewBindings.findChildViewById(rootView, id);
      if (graphicManageButton == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new GraphicShowGridItemBinding((RelativeLayout) rootView, graphicImage, graphicLayout,
          graphicManageButton, loadingProgressBar);
    }
    // If graphicImage is present but graphicManageButton is not, id was last set to the button's
    // id, so the message names graphicManageButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
