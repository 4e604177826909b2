/*
 * Binds one row of the software list: an icon, name and description texts, a connect button, a
 * middle container, a divider view and the row root. The root is exposed twice, as getRoot and as
 * vw1, because the row container is the root element. The six other views are looked up by id in
 * bind and must all be present, otherwise bind throws with the name of the first missing id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityHomeSoftwareRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button connIntro;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final TextView name;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View settingLine;

  @NonNull
  public final RelativeLayout vw1;

  private ActivityHomeSoftwareRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button connIntro, @NonNull TextView desc, @NonNull ImageView img,
      @NonNull LinearLayout middleLayout, @NonNull TextView name, @NonNull View settingLine,
      @NonNull RelativeLayout vw1) {
    this.rootView = rootView;
    this.connIntro = connIntro;
    this.desc = desc;
    this.img = img;
    this.middleLayout = middleLayout;
    this.name = name;
    this.settingLine = settingLine;
    this.vw1 = vw1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSoftwareRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSoftwareRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself, which bind needs as its root; adding
    // the row to parent, if requested, happens afterward.
    View root = inflater.inflate(R.layout.activity_home_software_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSoftwareRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported
    int id;
    missingId: {
      // Each failed lookup breaks out before later ids are tried. For example, a missing desc
      // leaves id at R.id.desc, and img is never searched.
      id = R.id.connIntro;
      Button connIntro = ViewBindings.findChildViewById(rootView, id);
      if (connIntro == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.settingLine;
      View settingLine = ViewBindings.findChildViewById(rootView, id);
      if (settingLine == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below the root. vw1 is the root
      // cast to RelativeLayout, so a different root type throws ClassCastException here.
      RelativeLayout vw1 = (RelativeLayout) rootView;

      return new ActivityHomeSoftwareRowBinding((RelativeLayout) rootView, connIntro, desc, img,
          middleLayout, name, settingLine, vw1);
    }
    // The message uses the full resource name, for example one ending in id/settingLine when the
    // divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
