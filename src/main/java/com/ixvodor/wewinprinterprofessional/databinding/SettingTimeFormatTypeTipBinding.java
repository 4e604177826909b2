/*
 * Holds typed references to the seven required views of the setting_time_format_type_tip layout:
 * five Buttons, an ImageView and a LinearLayout under a RelativeLayout root. inflate hands the
 * root to bind. bind finds each view by id in declaration order and only then constructs the
 * instance. The first id not found is reported in a NullPointerException.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingTimeFormatTypeTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five Buttons A to E are separate fields, not a collection. Adding another needs a field, a
   * constructor parameter and a lookup, kept in the same order.
   */
  @NonNull
  public final Button formatTypeA;

  @NonNull
  public final Button formatTypeB;

  @NonNull
  public final Button formatTypeC;

  @NonNull
  public final Button formatTypeD;

  @NonNull
  public final Button formatTypeE;

  @NonNull
  public final ImageView tipConnectedArrow;

  @NonNull
  public final LinearLayout tipConnectedContent;

  /**
   * Private: only bind calls it, after every lookup is non-null.
   */
  private SettingTimeFormatTypeTipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button formatTypeA, @NonNull Button formatTypeB, @NonNull Button formatTypeC,
      @NonNull Button formatTypeD, @NonNull Button formatTypeE,
      @NonNull ImageView tipConnectedArrow, @NonNull LinearLayout tipConnectedContent) {
    this.rootView = rootView;
    this.formatTypeA = formatTypeA;
    this.formatTypeB = formatTypeB;
    this.formatTypeC = formatTypeC;
    this.formatTypeD = formatTypeD;
    this.formatTypeE = formatTypeE;
    this.tipConnectedArrow = tipConnectedArrow;
    this.tipConnectedContent = tipConnectedContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTimeFormatTypeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTimeFormatTypeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; attachment happens on the next lines, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.setting_time_format_type_tip, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTimeFormatTypeTipBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.formatTypeA;
      Button formatTypeA = ViewBindings.findChildViewById(rootView, id);
      if (formatTypeA == null) {
        break missingId;
      }

      id = R.id.formatTypeB;
      Button formatTypeB = ViewBindings.findChildViewById(rootView, id);
      if (formatTypeB == null) {
        break missingId;
      }

      id = R.id.formatTypeC;
      Button formatTypeC = ViewBindings.findChildViewById(rootView, id);
      if (formatTypeC == null) {
        break missingId;
      }

      id = R.id.formatTypeD;
      Button formatTypeD = ViewBindings.findChildViewById(rootView, id);
      if (formatTypeD == null) {
        break missingId;
      }

      id = R.id.formatTypeE;
      Button formatTypeE = ViewBindings.findChildViewById(rootView, id);
      if (formatTypeE == null) {
        break missingId;
      }

      id = R.id.tipConnectedArrow;
      // If the layout puts a non-ImageView under this id, the generic result's cast throws
      // ClassCastException at this assignment.
      ImageView tipConnectedArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipConnectedArrow == null) {
        break missingId;
      }

      id = R.id.tipConnectedContent;
      LinearLayout tipConnectedContent = ViewBindings.findChildViewById(rootView, id);
      if (tipConnectedContent == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast to RelativeLayout can still
      // throw ClassCastException.
      return new SettingTimeFormatTypeTipBinding((RelativeLayout) rootView, formatTypeA,
          formatTypeB, formatTypeC, formatTypeD, formatTypeE, tipConnectedArrow, tipConnectedContent);
    }
    // For example, if only tipConnectedArrow is missing, all five buttons are found first. The
    // break leaves id at R.id.tipConnectedArrow, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
