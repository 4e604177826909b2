/*
 * Gives typed access to the user agreement screen, a LinearLayout root with ten child views found
 * by id. inflate creates the layout and passes it to bind; bind looks up every required child and
 * builds the instance, or throws naming the first id it could not find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ConstraintLayout noNetworkTips;

  @NonNull
  public final Button refreshNetworkBtn;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView webViewTitle;

  /**
   * Private, so bind is the only way to build an instance, and it runs only after every view was
   * found.
   */
  private ActivityUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView imageView4,
      @NonNull ProgressBar loadingProgressBar, @NonNull ConstraintLayout noNetworkTips,
      @NonNull Button refreshNetworkBtn, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull RelativeLayout title, @NonNull WebView webView,
      @NonNull TextView webViewTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageView4 = imageView4;
    this.loadingProgressBar = loadingProgressBar;
    this.noNetworkTips = noNetworkTips;
    this.refreshNetworkBtn = refreshNetworkBtn;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.title = title;
    this.webView = webView;
    this.webViewTitle = webViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand afterwards. When attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_user_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAgreementBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.noNetworkTips;
      ConstraintLayout noNetworkTips = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTips == null) {
        break missingId;
      }

      id = R.id.refreshNetworkBtn;
      Button refreshNetworkBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshNetworkBtn == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewTitle;
      TextView webViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (webViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityUserAgreementBinding((LinearLayout) rootView, backButton, imageView4,
          loadingProgressBar, noNetworkTips, refreshNetworkBtn, textView13, textView14, title,
          webView, webViewTitle);
    }
    // id still holds the last id that was set, which is the missing one because each lookup sets
    // id before its null check; getResourceName turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
