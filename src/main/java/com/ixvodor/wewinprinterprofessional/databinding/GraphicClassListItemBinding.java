/*
 * Wraps a one-button list item layout rooted in a RelativeLayout, exposing the Button found by id
 * so callers need no lookup of their own.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class GraphicClassListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button graphicClassListItemB;

  private GraphicClassListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button graphicClassListItemB) {
    this.rootView = rootView;
    this.graphicClassListItemB = graphicClassListItemB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicClassListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicClassListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.graphic_class_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicClassListItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, this break can only be taken for graphicClassListItemB, so
    // that is the id the exception names.
    missingId: {
      id = R.id.graphicClassListItemB;
      Button graphicClassListItemB = ViewBindings.findChildViewById(rootView, id);
      if (graphicClassListItemB == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new GraphicClassListItemBinding((RelativeLayout) rootView, graphicClassListItemB);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
