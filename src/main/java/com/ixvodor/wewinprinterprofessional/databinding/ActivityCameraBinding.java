/*
 * Gives typed access to the six required child views of the activity_camera layout, whose root is
 * a RelativeLayout. Either inflate the layout or hand an existing root to bind, which looks up
 * each child by id and throws if any is missing.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton imgBtn;

  @NonNull
  public final CheckBox scanLight;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull Button backButton,
      @NonNull ImageButton btnTakePhoto, @NonNull SurfaceView cameraPreview,
      @NonNull ImageView imageView, @NonNull ImageButton imgBtn, @NonNull CheckBox scanLight) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnTakePhoto = btnTakePhoto;
    this.cameraPreview = cameraPreview;
    this.imageView = imageView;
    this.imgBtn = imgBtn;
    this.scanLight = scanLight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent by hand, so bind receives the
    // layout's own root and not the parent; the parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path, with id still holding the
    // id that failed.
    missingId: {
      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      SurfaceView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBtn;
      ImageButton imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.scan_light;
      CheckBox scanLight = ViewBindings.findChildViewById(rootView, id);
      if (scanLight == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityCameraBinding((RelativeLayout) rootView, backButton, btnTakePhoto,
          cameraPreview, imageView, imgBtn, scanLight);
    }
    // The message names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
