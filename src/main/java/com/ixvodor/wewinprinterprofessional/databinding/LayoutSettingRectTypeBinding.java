/*
 * Wraps layout_setting_rect_type, whose RelativeLayout root holds one required ListView, and
 * exposes the list as layoutList and the root through getRoot; inflate always ends in bind.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class LayoutSettingRectTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView layoutList;

  private LayoutSettingRectTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView layoutList) {
    this.rootView = rootView;
    this.layoutList = layoutList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingRectTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingRectTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attach stays false so inflate returns this layout's
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_setting_rect_type, parent, false);
    // So passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingRectTypeBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.layout_list;
      // This is the only required child; if it is absent, the thrown message names layout_list.
      ListView layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new LayoutSettingRectTypeBinding((RelativeLayout) rootView, layoutList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
