/*
 * Exposes an ImageView, a ProgressBar and a CheckBox from an item layout rooted in a
 * RelativeLayout. Instances come only from bind, reached directly or through either inflate
 * overload, and exist only when all three children were found.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class GraphicShowManageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView graphicImage;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CheckBox selectCheckBox;

  /**
   * Private so that every instance passes through bind's checks; the fields are final and set once
   * here.
   */
  private GraphicShowManageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView graphicImage, @NonNull ProgressBar loadingProgressBar,
      @NonNull CheckBox selectCheckBox) {
    this.rootView = rootView;
    this.graphicImage = graphicImage;
    this.loadingProgressBar = loadingProgressBar;
    this.selectCheckBox = selectCheckBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicShowManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicShowManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here only stops the inflater from attaching, while parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.graphic_show_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicShowManageItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path with id holding the id that
    // failed: three lookups, three possible exits.
    missingId: {
      id = R.id.graphicImage;
      ImageView graphicImage = ViewBindings.findChildViewById(rootView, id);
      if (graphicImage == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.selectCheckBox;
      CheckBox selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root cast requires a
      // RelativeLayout.
      return new GraphicShowManageItemBinding((RelativeLayout) rootView, graphicImage,
          loadingProgressBar, selectCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
