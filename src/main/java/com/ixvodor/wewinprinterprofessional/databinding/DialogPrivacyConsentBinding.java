/*
 * Gives typed access to the privacy consent dialog: a FrameLayout root whose subtree holds a
 * LinearLayout panel and seven text views. inflate always hands the root to bind, so both entry
 * paths share the same lookups and the same failure rule. bind checks the eight children one by
 * one in alphabetical field order and constructs the binding only after all eight are found. The
 * first missing id stops the search and is reported by resource name in a NullPointerException.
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

public final class DialogPrivacyConsentBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as a FrameLayout so callers need
   * no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView privacyConsentAgree;

  @NonNull
  public final TextView privacyConsentBody;

  @NonNull
  public final TextView privacyConsentBrowse;

  @NonNull
  public final TextView privacyConsentExit;

  /**
   * The only child that is not a TextView. bind assigns its lookup to a LinearLayout, so a view of
   * another type under this id fails that assignment with a ClassCastException.
   */
  @NonNull
  public final LinearLayout privacyConsentPanel;

  @NonNull
  public final TextView privacyConsentPrivacyPolicy;

  @NonNull
  public final TextView privacyConsentTitle;

  @NonNull
  public final TextView privacyConsentUserAgreement;

  private DialogPrivacyConsentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView privacyConsentAgree, @NonNull TextView privacyConsentBody,
      @NonNull TextView privacyConsentBrowse, @NonNull TextView privacyConsentExit,
      @NonNull LinearLayout privacyConsentPanel, @NonNull TextView privacyConsentPrivacyPolicy,
      @NonNull TextView privacyConsentTitle, @NonNull TextView privacyConsentUserAgreement) {
    this.rootView = rootView;
    this.privacyConsentAgree = privacyConsentAgree;
    this.privacyConsentBody = privacyConsentBody;
    this.privacyConsentBrowse = privacyConsentBrowse;
    this.privacyConsentExit = privacyConsentExit;
    this.privacyConsentPanel = privacyConsentPanel;
    this.privacyConsentPrivacyPolicy = privacyConsentPrivacyPolicy;
    this.privacyConsentTitle = privacyConsentTitle;
    this.privacyConsentUserAgreement = privacyConsentUserAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and attachToParent false, so the returned root is
    // detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is left to addView below, so bind always
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_privacy_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConsentBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    // Example: if privacyConsentExit is absent, the three earlier lookups succeed and id is set to
    // R.id.privacyConsentExit. The break then skips the remaining lookups, and the exception names
    // that resource.
    missingId: {
      id = R.id.privacyConsentAgree;
      TextView privacyConsentAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentAgree == null) {
        break missingId;
      }

      id = R.id.privacyConsentBody;
      TextView privacyConsentBody = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentBody == null) {
        break missingId;
      }

      id = R.id.privacyConsentBrowse;
      TextView privacyConsentBrowse = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentBrowse == null) {
        break missingId;
      }

      id = R.id.privacyConsentExit;
      TextView privacyConsentExit = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentExit == null) {
        break missingId;
      }

      id = R.id.privacyConsentPanel;
      LinearLayout privacyConsentPanel = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentPanel == null) {
        break missingId;
      }

      id = R.id.privacyConsentPrivacyPolicy;
      TextView privacyConsentPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacyConsentTitle;
      TextView privacyConsentTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentTitle == null) {
        break missingId;
      }

      id = R.id.privacyConsentUserAgreement;
      TextView privacyConsentUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentUserAgreement == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root must be a FrameLayout or this
      // cast throws.
      return new DialogPrivacyConsentBinding((FrameLayout) rootView, privacyConsentAgree,
          privacyConsentBody, privacyConsentBrowse, privacyConsentExit, privacyConsentPanel,
          privacyConsentPrivacyPolicy, privacyConsentTitle, privacyConsentUserAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
