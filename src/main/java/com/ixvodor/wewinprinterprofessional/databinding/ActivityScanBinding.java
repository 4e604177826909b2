/*
 * Wraps the inflated activity_scan layout and gives callers typed fields for its views. These
 * include a SurfaceView for the camera preview area, an ErcodeScanView overlay, a light checkbox,
 * an albums image and a close button. inflate builds the view tree and passes it to bind. bind
 * finds each of the eight views by id in order and builds the binding only if all are present.
 * Otherwise it throws with the resource name of the first one missing.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.scancode.ErcodeScanView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ImageView scanAlbums;

  @NonNull
  public final TextView scanIntroText;

  /**
   * A CheckBox, so its checked state is what callers toggle and read.
   */
  @NonNull
  public final CheckBox scanLight;

  /**
   * A custom view type, so the layout must declare this exact class at viewfinder_view for bind's
   * assignment to succeed.
   */
  @NonNull
  public final ErcodeScanView viewfinderView;

  /**
   * Private, so only bind creates instances, after confirming all eight views are non-null.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull Button closeButton, @NonNull RelativeLayout menuLayout,
      @NonNull SurfaceView previewView, @NonNull ImageView scanAlbums,
      @NonNull TextView scanIntroText, @NonNull CheckBox scanLight,
      @NonNull ErcodeScanView viewfinderView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.closeButton = closeButton;
    this.menuLayout = menuLayout;
    this.previewView = previewView;
    this.scanAlbums = scanAlbums;
    this.scanIntroText = scanIntroText;
    this.scanLight = scanLight;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater size the root from the parent's
    // params; addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out of this block leaves the first absent view's
    // id in it. For example, if preview_view is missing, the lookups for closeButton and
    // menuLayout have already succeeded and id is R.id.preview_view.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // The snake-case ids preview_view, scan_albums, scan_intro_text, scan_light and
      // viewfinder_view map to camel-case fields.
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scan_albums;
      ImageView scanAlbums = ViewBindings.findChildViewById(rootView, id);
      if (scanAlbums == null) {
        break missingId;
      }

      id = R.id.scan_intro_text;
      TextView scanIntroText = ViewBindings.findChildViewById(rootView, id);
      if (scanIntroText == null) {
        break missingId;
      }

      id = R.id.scan_light;
      CheckBox scanLight = ViewBindings.findChildViewById(rootView, id);
      if (scanLight == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ErcodeScanView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityScanBinding((RelativeLayout) rootView, buttonLayout, closeButton,
          menuLayout, previewView, scanAlbums, scanIntroText, scanLight, viewfinderView);
    }
    // Builds the error text from the package:id/entry resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
