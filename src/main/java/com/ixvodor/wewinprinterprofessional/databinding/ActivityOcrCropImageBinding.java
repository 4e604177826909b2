/*
 * Binds the activity_ocr_crop_image layout: two buttons and a crop view, held as public final
 * fields under a ConstraintLayout root. The inflate overloads inflate that layout and pass its
 * root to bind. bind finds cropClose, cropImageView and cropOk in that order and throws a
 * NullPointerException naming the first one it does not find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityOcrCropImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cropClose;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Button cropOk;

  private ActivityOcrCropImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cropClose, @NonNull CropImageView cropImageView, @NonNull Button cropOk) {
    this.rootView = rootView;
    this.cropClose = cropClose;
    this.cropImageView = cropImageView;
    this.cropOk = cropOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs. Any
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_ocr_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrCropImageBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, the break skips the constructor and falls through to the exception
    // below. At that point id is set to that lookup's resource id.
    missingId: {
      id = R.id.cropClose;
      Button cropClose = ViewBindings.findChildViewById(rootView, id);
      if (cropClose == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropOk;
      Button cropOk = ViewBindings.findChildViewById(rootView, id);
      if (cropOk == null) {
        break missingId;
      }

      // The cast succeeds only when the layout root is a ConstraintLayout.
      return new ActivityOcrCropImageBinding((ConstraintLayout) rootView, cropClose, cropImageView,
          cropOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
