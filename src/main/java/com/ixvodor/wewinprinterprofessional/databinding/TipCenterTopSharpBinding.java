/*
 * Inflates the tip_center_top_sharp layout and holds its LinearLayout root along with the
 * contentText view inside it. Both inflate overloads route the inflated root through bind. bind is
 * the only place the private constructor is called, so every holder has a non-null contentText.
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

public final class TipCenterTopSharpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  private TipCenterTopSharpBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipCenterTopSharpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and skips attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipCenterTopSharpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation, so bind gets the row root and not the parent.
    View root = inflater.inflate(R.layout.tip_center_top_sharp, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipCenterTopSharpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A single lookup: if contentText is not found under the root, control jumps to the exception
    // naming it.
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Assumes a LinearLayout root, matching getRoot's return type. Any other root throws
      // ClassCastException.
      return new TipCenterTopSharpBinding((LinearLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
