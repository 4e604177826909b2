/*
 * Binds the privacy revoke dialog: a FrameLayout root with a LinearLayout panel and four text
 * views, namely title, message, confirm and later. Both inflate overloads finish in bind. bind
 * resolves the five children in the order confirm, later, message, panel, title, and either
 * returns a binding holding all of them or throws, naming the first absent id.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class DialogPrivacyRevokeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields are the children bind found beneath this view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView privacyRevokeConfirm;

  @NonNull
  public final TextView privacyRevokeLater;

  @NonNull
  public final TextView privacyRevokeMessage;

  @NonNull
  public final LinearLayout privacyRevokePanel;

  @NonNull
  public final TextView privacyRevokeTitle;

  private DialogPrivacyRevokeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView privacyRevokeConfirm, @NonNull TextView privacyRevokeLater,
      @NonNull TextView privacyRevokeMessage, @NonNull LinearLayout privacyRevokePanel,
      @NonNull TextView privacyRevokeTitle) {
    this.rootView = rootView;
    this.privacyRevokeConfirm = privacyRevokeConfirm;
    this.privacyRevokeLater = privacyRevokeLater;
    this.privacyRevokeMessage = privacyRevokeMessage;
    this.privacyRevokePanel = privacyRevokePanel;
    this.privacyRevokeTitle = privacyRevokeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies the root's layout params; a null parent is allowed as long as
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_privacy_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyRevokeBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      // A layout missing both privacyRevokeConfirm and privacyRevokeTitle reports only
      // privacyRevokeConfirm, since that one is checked first.
      id = R.id.privacyRevokeConfirm;
      TextView privacyRevokeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (privacyRevokeConfirm == null) {
        break missingId;
      }

      id = R.id.privacyRevokeLater;
      TextView privacyRevokeLater = ViewBindings.findChildViewById(rootView, id);
      if (privacyRevokeLater == null) {
        break missingId;
      }

      id = R.id.privacyRevokeMessage;
      TextView privacyRevokeMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyRevokeMessage == null) {
        break missingId;
      }

      id = R.id.privacyRevokePanel;
      // Typed as LinearLayout to match its field; a view of another class under this id ends bind
      // with a ClassCastException instead of the missing-view error.
      LinearLayout privacyRevokePanel = ViewBindings.findChildViewById(rootView, id);
      if (privacyRevokePanel == null) {
        break missingId;
      }

      id = R.id.privacyRevokeTitle;
      TextView privacyRevokeTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyRevokeTitle == null) {
        break missingId;
      }

      return new DialogPrivacyRevokeBinding((FrameLayout) rootView, privacyRevokeConfirm,
          privacyRevokeLater, privacyRevokeMessage, privacyRevokePanel, privacyRevokeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
