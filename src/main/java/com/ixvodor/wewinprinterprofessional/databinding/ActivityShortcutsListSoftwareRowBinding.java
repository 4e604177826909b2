/*
 * Binds one row layout: inflate builds activity_shortcuts_list_software_row and passes its root to
 * bind. bind looks up six child views by id and wraps them, together with the root, in an instance
 * whose fields are all non-null. A missing id throws NullPointerException naming that id, and a
 * root that is not a RelativeLayout fails the cast in bind.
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

/**
 * 快捷指令软件“Item”布局
 */
public final class ActivityShortcutsListSoftwareRowBinding implements ViewBinding {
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
   * Typed as plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View settingLine;

  /**
   * The same object as rootView, taken by cast rather than by lookup, so both fields always refer
   * to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout vw1;

  private ActivityShortcutsListSoftwareRowBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityShortcutsListSoftwareRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutsListSoftwareRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens separately so that bind gets the row
    // root, and attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_shortcuts_list_software_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutsListSoftwareRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order connIntro, desc, img, middleLayout, name, settingLine, and the
    // first null ends the search and is the one reported.
    missingId: {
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

      // vw1 has no lookup because it is the root itself. A root of another type throws
      // ClassCastException here, after all six lookups have passed.
      RelativeLayout vw1 = (RelativeLayout) rootView;

      return new ActivityShortcutsListSoftwareRowBinding((RelativeLayout) rootView, connIntro, desc,
          img, middleLayout, name, settingLine, vw1);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
