/*
 * Wraps the layout_first_connection_connected view tree in a holder of typed, non-null view
 * references: three TextViews, a printer ImageView, a FirstConnectionBatteryView, three
 * RelativeLayouts and the root. inflate creates the tree and passes it to bind. bind resolves
 * every child by id, throws on the first missing one, and only then builds the holder through the
 * private constructor. The root LinearLayout is exposed twice, through getRoot and as
 * firstConnectionConnectedInfo.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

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

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.FirstConnectionBatteryView;

public final class LayoutFirstConnectionConnectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstConnectedDeviceName;

  @NonNull
  public final TextView firstConnectedTitle;

  @NonNull
  public final RelativeLayout firstConnectedUpdate;

  @NonNull
  public final FirstConnectionBatteryView firstConnectionBatteryView;

  /**
   * This is the same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout firstConnectionConnectedInfo;

  @NonNull
  public final TextView firstConnectionConnectedText;

  @NonNull
  public final RelativeLayout firstConnectionDisconnect;

  @NonNull
  public final ImageView firstConnectionPrinterImage;

  @NonNull
  public final RelativeLayout firstConnectionSettings;

  /**
   * Only bind calls this constructor. It stores the views as given, so each field refers to a view
   * inside the one tree that bind searched.
   */
  private LayoutFirstConnectionConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstConnectedDeviceName, @NonNull TextView firstConnectedTitle,
      @NonNull RelativeLayout firstConnectedUpdate,
      @NonNull FirstConnectionBatteryView firstConnectionBatteryView,
      @NonNull LinearLayout firstConnectionConnectedInfo,
      @NonNull TextView firstConnectionConnectedText,
      @NonNull RelativeLayout firstConnectionDisconnect,
      @NonNull ImageView firstConnectionPrinterImage,
      @NonNull RelativeLayout firstConnectionSettings) {
    this.rootView = rootView;
    this.firstConnectedDeviceName = firstConnectedDeviceName;
    this.firstConnectedTitle = firstConnectedTitle;
    this.firstConnectedUpdate = firstConnectedUpdate;
    this.firstConnectionBatteryView = firstConnectionBatteryView;
    this.firstConnectionConnectedInfo = firstConnectionConnectedInfo;
    this.firstConnectionConnectedText = firstConnectionConnectedText;
    this.firstConnectionDisconnect = firstConnectionDisconnect;
    this.firstConnectionPrinterImage = firstConnectionPrinterImage;
    this.firstConnectionSettings = firstConnectionSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstConnectionConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstConnectionConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, and addView attaches it afterwards. A null parent
    // with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_first_connection_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstConnectionConnectedBinding bind(@NonNull View rootView) {
    // Each required view is searched among the root's descendants by id. The first missing one
    // stops bind with a NullPointerException naming its resource, and the views after it are never
    // looked up.
    TextView firstConnectedDeviceName = ViewBindings.findChildViewById(rootView, R.id.firstConnectedDeviceName);
    if (firstConnectedDeviceName == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectedDeviceName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    TextView firstConnectedTitle = ViewBindings.findChildViewById(rootView, R.id.firstConnectedTitle);
    if (firstConnectedTitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectedTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    RelativeLayout firstConnectedUpdate = ViewBindings.findChildViewById(rootView, R.id.firstConnectedUpdate);
    if (firstConnectedUpdate == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectedUpdate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    FirstConnectionBatteryView firstConnectionBatteryView = ViewBindings.findChildViewById(rootView, R.id.firstConnectionBatteryView);
    if (firstConnectionBatteryView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionBatteryView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is done here: this field is the root itself, cast rather than searched. This cast
    // and the one in the return both need a LinearLayout root.
    LinearLayout firstConnectionConnectedInfo = (LinearLayout) rootView;

    TextView firstConnectionConnectedText = ViewBindings.findChildViewById(rootView, R.id.firstConnectionConnectedText);
    if (firstConnectionConnectedText == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionConnectedText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    RelativeLayout firstConnectionDisconnect = ViewBindings.findChildViewById(rootView, R.id.firstConnectionDisconnect);
    if (firstConnectionDisconnect == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionDisconnect);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    ImageView firstConnectionPrinterImage = ViewBindings.findChildViewById(rootView, R.id.firstConnectionPrinterImage);
    if (firstConnectionPrinterImage == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionPrinterImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    RelativeLayout firstConnectionSettings = ViewBindings.findChildViewById(rootView, R.id.firstConnectionSettings);
    if (firstConnectionSettings == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.firstConnectionSettings);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The arguments must follow the constructor's parameter order. Three are TextViews and three
    // are RelativeLayouts, so swapping two views of the same type would still compile but would
    // put them in the wrong fields.
    return new LayoutFirstConnectionConnectedBinding((LinearLayout) rootView,
        firstConnectedDeviceName, firstConnectedTitle, firstConnectedUpdate,
        firstConnectionBatteryView, firstConnectionConnectedInfo, firstConnectionConnectedText,
        firstConnectionDisconnect, firstConnectionPrinterImage, firstConnectionSettings);
  }
}
