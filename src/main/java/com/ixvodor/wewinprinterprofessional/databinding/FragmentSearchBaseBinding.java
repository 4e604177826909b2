/*
 * Holds the views of the fragment_search_base layout. The layout has a device list in its own
 * container and a failure area with an image and a text line. inflate creates the view tree and
 * always passes it to bind. bind checks the five child views in a fixed order and builds the
 * holder only when every one is present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id that could not be found.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class FragmentSearchBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView searchDevicesFailImage;

  @NonNull
  public final RelativeLayout searchDevicesFailLayout;

  @NonNull
  public final ListView searchDevicesList;

  @NonNull
  public final RelativeLayout searchDevicesListLayout;

  @NonNull
  public final TextView tvFailText1;

  private FragmentSearchBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView searchDevicesFailImage,
      @NonNull RelativeLayout searchDevicesFailLayout, @NonNull ListView searchDevicesList,
      @NonNull RelativeLayout searchDevicesListLayout, @NonNull TextView tvFailText1) {
    this.rootView = rootView;
    this.searchDevicesFailImage = searchDevicesFailImage;
    this.searchDevicesFailLayout = searchDevicesFailLayout;
    this.searchDevicesList = searchDevicesList;
    this.searchDevicesListLayout = searchDevicesListLayout;
    this.tvFailText1 = tvFailText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. Adding getRoot() to a container is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout root that bind expects.
    // When attachToParent is true, the root is added afterwards.
    View root = inflater.inflate(R.layout.fragment_search_base, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block is left early it still holds the id
    // that failed.
    missingId: {
      id = R.id.searchDevicesFailImage;
      ImageView searchDevicesFailImage = ViewBindings.findChildViewById(rootView, id);
      if (searchDevicesFailImage == null) {
        break missingId;
      }

      id = R.id.searchDevicesFailLayout;
      RelativeLayout searchDevicesFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDevicesFailLayout == null) {
        break missingId;
      }

      id = R.id.searchDevicesList;
      ListView searchDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (searchDevicesList == null) {
        break missingId;
      }

      id = R.id.searchDevicesListLayout;
      RelativeLayout searchDevicesListLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchDevicesListLayout == null) {
        break missingId;
      }

      id = R.id.tv_fail_text1;
      TextView tvFailText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFailText1 == null) {
        break missingId;
      }

      // Reached only when all five views were found. A root that is not a RelativeLayout fails
      // this cast.
      return new FragmentSearchBaseBinding((RelativeLayout) rootView, searchDevicesFailImage,
          searchDevicesFailLayout, searchDevicesList, searchDevicesListLayout, tvFailText1);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
