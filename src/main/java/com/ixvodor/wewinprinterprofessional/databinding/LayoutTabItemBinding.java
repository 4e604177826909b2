/*
 * Binds the tab item layout to typed view references. The inflate overloads build the view tree
 * from layout_tab_item, and bind then looks up each required child by ID and stores them all in
 * one immutable holder whose root is a RelativeLayout. inflate never attaches through the inflater
 * itself and only adds the root to the parent when asked. If a child is missing, bind stops with a
 * NullPointerException that names the absent resource.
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

public final class LayoutTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final RelativeLayout layoutBase;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutTabContent;

  @NonNull
  public final TextView textTabName;

  private LayoutTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBottom,
      @NonNull RelativeLayout layoutBase, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutTabContent, @NonNull TextView textTabName) {
    this.rootView = rootView;
    this.imageBottom = imageBottom;
    this.layoutBase = layoutBase;
    this.layoutContent = layoutContent;
    this.layoutTabContent = layoutTabContent;
    this.textTabName = textTabName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachment off gives a detached root, and that root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, so
    // bind receives the right view; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_tab_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's ID, which
    // skips the constructor and reaches the error path.
    missingId: {
      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      // layoutBase is the root itself, not a looked-up child, so it needs no null check; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layoutBase = (RelativeLayout) rootView;

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_tab_content;
      RelativeLayout layoutTabContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTabContent == null) {
        break missingId;
      }

      id = R.id.text_tab_name;
      TextView textTabName = ViewBindings.findChildViewById(rootView, id);
      if (textTabName == null) {
        break missingId;
      }

      return new LayoutTabItemBinding((RelativeLayout) rootView, imageBottom, layoutBase,
          layoutContent, layoutTabContent, textTabName);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
