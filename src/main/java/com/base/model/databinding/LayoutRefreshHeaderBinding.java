/*
 * Binds the layout_refresh_header layout, whose root is a LinearLayout holding a GIF image view.
 * inflate always inflates detached, attaches the root to parent itself when asked, and then passes
 * the root to bind. bind looks the image up by id and throws a NullPointerException naming the
 * missing id if it is absent.
 */
package com.base.model.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.model.R;

import pl.droidsonroids.gif.GifImageView;

public final class LayoutRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView imageHeader;

  private LayoutRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView imageHeader) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached still takes layout parameters from parent. Attaching separately keeps the
    // returned root the inflated view rather than parent. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.image_header;
      GifImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutRefreshHeaderBinding((LinearLayout) rootView, imageHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
