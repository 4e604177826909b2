/*
 * Binds the search_list_item resource, a LinearLayout root with one required TextView,
 * devicesName. bind finds it by id and throws if it is absent; otherwise it wraps both views in
 * the binding.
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

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devicesName;

  private SearchListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView devicesName) {
    this.rootView = rootView;
    this.devicesName = devicesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is attached next if attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    TextView devicesName = ViewBindings.findChildViewById(rootView, R.id.devicesName);
    // With one child there is no chain to break out of, so the id constant is used directly in the
    // message.
    if (devicesName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.devicesName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a missing devicesName is reported before a wrong root
    // type.
    return new SearchListItemBinding((LinearLayout) rootView, devicesName);
  }
}
