/*
 * Holds typed references to the views of the dialog_exit_multi_layout layout: a RelativeLayout
 * root, plus a LinearLayout, an ImageView and a TextView found by ID. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child in turn and either returns a
 * binding or throws, naming the first ID it could not find.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

@SuppressWarnings("ALL")
public final class DialogExitMultiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final ImageView textClose;

  @NonNull
  public final TextView textConform;

  private DialogExitMultiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutRight, @NonNull ImageView textClose,
      @NonNull TextView textConform) {
    this.rootView = rootView;
    this.layoutRight = layoutRight;
    this.textClose = textClose;
    this.textConform = textConform;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitMultiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitMultiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than the parent, while a non-null parent
    // still supplies layout params; attaching by hand below keeps bind working on that root.
    View root = inflater.inflate(R.layout.dialog_exit_multi_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitMultiLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found; if
    // text_close is absent, id equals R.id.text_close on exit.
    missingId: {
      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.text_close;
      ImageView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.text_conform;
      TextView textConform = ViewBindings.findChildViewById(rootView, id);
      if (textConform == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogExitMultiLayoutBinding((RelativeLayout) rootView, layoutRight, textClose,
          textConform);
    }
    // This is reached only after a failed lookup; getResourceName turns the numeric ID into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
