/*
 * Gives typed access to the dialog_string_array layout: a LinearLayout root with a title bar, a
 * content panel, a ListView body, an explanatory text and a cancel button. Both inflate overloads
 * end in bind, which resolves all six children by ID before it constructs the holder. No field can
 * be null on a returned instance, and an incomplete layout raises one NullPointerException naming
 * the first absent view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The root is kept private and reached only through getRoot; the six child fields are public and
 * final, so a binding cannot be pointed at other views once built.
 */
public final class DialogStringArrayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView alertBodyList;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final TextView explain;

  @NonNull
  public final LinearLayout titleBar;

  private DialogStringArrayBinding(@NonNull LinearLayout rootView,
      @NonNull ListView alertBodyList, @NonNull TextView alertTitle, @NonNull Button cancelBtn,
      @NonNull LinearLayout contentPanel, @NonNull TextView explain,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.alertBodyList = alertBodyList;
    this.alertTitle = alertTitle;
    this.cancelBtn = cancelBtn;
    this.contentPanel = contentPanel;
    this.explain = explain;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStringArrayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container, so its layout_*
    // attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStringArrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens separately below, so bind gets the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_string_array, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStringArrayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and the first failure wins. For example, if both alertTitle
    // and title_bar are absent, the message names alertTitle because it is checked earlier.
    missingId: {
      ListView alertBodyList = ViewBindings.findChildViewById(rootView, R.id.alertBodyList);
      if (alertBodyList == null) {
        id = R.id.alertBodyList;
        break missingId;
      }
      TextView alertTitle = ViewBindings.findChildViewById(rootView, R.id.alertTitle);
      if (alertTitle == null) {
        id = R.id.alertTitle;
        break missingId;
      }
      Button cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn == null) {
        id = R.id.cancel_btn;
        break missingId;
      }
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, R.id.contentPanel);
      if (contentPanel == null) {
        id = R.id.contentPanel;
        break missingId;
      }
      TextView explain = ViewBindings.findChildViewById(rootView, R.id.explain);
      if (explain == null) {
        id = R.id.explain;
        break missingId;
      }
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        id = R.id.title_bar;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed; the children are passed
      // positionally in the constructor's parameter order.
      return new DialogStringArrayBinding((LinearLayout) rootView, alertBodyList, alertTitle,
          cancelBtn, contentPanel, explain, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
