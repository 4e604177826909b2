/*
 * Binds the dialog_alert layout, which has ten children under a LinearLayout root: title and
 * content panels, title, intro and body texts, abort, cancel and confirm buttons, and two divider
 * views. inflate loads the layout and optionally attaches it, then bind checks all ten ids one
 * after another. The holder is built only when every lookup succeeds; otherwise a
 * NullPointerException names the first id not found.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button abortBtn;

  /**
   * Typed only as View, so any view class under abort_divid_line satisfies the lookup; the same
   * holds for confirmDividLine.
   */
  @NonNull
  public final View abortDividLine;

  @NonNull
  public final TextView alertBody;

  @NonNull
  public final TextView alertIntro;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final View confirmDividLine;

  /**
   * contentPanel and titlePanel are separate children found under their own ids, and neither one
   * is the root itself.
   */
  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final LinearLayout titlePanel;

  /**
   * Private, so instances come only from bind, and only after every argument was found non-null.
   */
  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull Button abortBtn,
      @NonNull View abortDividLine, @NonNull TextView alertBody, @NonNull TextView alertIntro,
      @NonNull TextView alertTitle, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull View confirmDividLine, @NonNull LinearLayout contentPanel,
      @NonNull LinearLayout titlePanel) {
    this.rootView = rootView;
    this.abortBtn = abortBtn;
    this.abortDividLine = abortDividLine;
    this.alertBody = alertBody;
    this.alertIntro = alertIntro;
    this.alertTitle = alertTitle;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.confirmDividLine = confirmDividLine;
    this.contentPanel = contentPanel;
    this.titlePanel = titlePanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached; attaching it manually needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Ids are checked in declaration order from abort_btn to titlePanel. If the first six are
    // present and confirm_btn is missing, id holds R.id.confirm_btn when the break leaves the
    // block, and the last three ids are never searched.
    missingId: {
      id = R.id.abort_btn;
      Button abortBtn = ViewBindings.findChildViewById(rootView, id);
      if (abortBtn == null) {
        break missingId;
      }

      id = R.id.abort_divid_line;
      View abortDividLine = ViewBindings.findChildViewById(rootView, id);
      if (abortDividLine == null) {
        break missingId;
      }

      id = R.id.alertBody;
      TextView alertBody = ViewBindings.findChildViewById(rootView, id);
      if (alertBody == null) {
        break missingId;
      }

      id = R.id.alertIntro;
      TextView alertIntro = ViewBindings.findChildViewById(rootView, id);
      if (alertIntro == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_divid_line;
      View confirmDividLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmDividLine == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.titlePanel;
      LinearLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a root that is not a LinearLayout
      // surfaces as ClassCastException rather than as a missing-id error.
      return new DialogAlertBinding((LinearLayout) rootView, abortBtn, abortDividLine, alertBody,
          alertIntro, alertTitle, cancelBtn, confirmBtn, confirmDividLine, contentPanel,
          titlePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
