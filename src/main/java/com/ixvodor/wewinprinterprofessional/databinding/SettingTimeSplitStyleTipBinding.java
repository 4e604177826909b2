/*
 * Holds typed references to the views of the setting_time_split_style_tip layout, whose root is a
 * RelativeLayout. inflate builds the tree and hands its root to bind. bind looks up the five
 * required children in order and either constructs the binding or throws an exception naming the
 * first ID it could not find.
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

public final class SettingTimeSplitStyleTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button splitStyleA;

  @NonNull
  public final Button splitStyleB;

  @NonNull
  public final Button splitStyleC;

  @NonNull
  public final ImageView tipConnectedArrow;

  @NonNull
  public final LinearLayout tipConnectedContent;

  private SettingTimeSplitStyleTipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button splitStyleA, @NonNull Button splitStyleB, @NonNull Button splitStyleC,
      @NonNull ImageView tipConnectedArrow, @NonNull LinearLayout tipConnectedContent) {
    this.rootView = rootView;
    this.splitStyleA = splitStyleA;
    this.splitStyleB = splitStyleB;
    this.splitStyleC = splitStyleC;
    this.tipConnectedArrow = tipConnectedArrow;
    this.tipConnectedContent = tipConnectedContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTimeSplitStyleTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. Inflation
   * itself never attaches, so the layout's own root is what reaches bind.
   */
  @NonNull
  public static SettingTimeSplitStyleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_time_split_style_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTimeSplitStyleTipBinding bind(@NonNull View rootView) {
    // As each lookup fails, id is left holding that view's ID. For example, if splitStyleA and
    // splitStyleB are found but splitStyleC is not, the exception names splitStyleC.
    int id;
    missingId: {
      id = R.id.splitStyleA;
      Button splitStyleA = ViewBindings.findChildViewById(rootView, id);
      if (splitStyleA == null) {
        break missingId;
      }

      id = R.id.splitStyleB;
      Button splitStyleB = ViewBindings.findChildViewById(rootView, id);
      if (splitStyleB == null) {
        break missingId;
      }

      id = R.id.splitStyleC;
      Button splitStyleC = ViewBindings.findChildViewById(rootView, id);
      if (splitStyleC == null) {
        break missingId;
      }

      id = R.id.tipConnectedArrow;
      ImageView tipConnectedArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipConnectedArrow == null) {
        break missingId;
      }

      id = R.id.tipConnectedContent;
      LinearLayout tipConnectedContent = ViewBindings.findChildViewById(rootView, id);
      if (tipConnectedContent == null) {
        break missingId;
      }

      // Reached only after all five views are found. The cast throws ClassCastException unless the
      // layout's root is a RelativeLayout.
      return new SettingTimeSplitStyleTipBinding((RelativeLayout) rootView, splitStyleA,
          splitStyleB, splitStyleC, tipConnectedArrow, tipConnectedContent);
    }
    // The resource name makes the exception message readable; the ID reported is the first missing
    // one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
