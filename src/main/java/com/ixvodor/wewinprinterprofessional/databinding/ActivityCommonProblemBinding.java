/*
 * View binding for activity_common_problem, whose LinearLayout root contains a back button, a
 * progress bar, a title bar and a WebView. Both inflate overloads end in bind, which looks up each
 * required child by id and builds the immutable holder. If a child is absent, bind throws
 * NullPointerException naming the resource id it could not find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityCommonProblemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrowed LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final WebView webView;

  private ActivityCommonProblemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ProgressBar loadingProgressBar,
      @NonNull RelativeLayout title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingProgressBar = loadingProgressBar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment gives a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params; the explicit
    // addView below does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the children after the tree is built, so a layout missing one of them fails here
    // and not at inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityCommonProblemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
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

      // The cast assumes the layout's root element is a LinearLayout.
      return new ActivityCommonProblemBinding((LinearLayout) rootView, backButton,
          loadingProgressBar, title, webView);
    }
    // For example, if backButton and loadingProgressBar were found but title was not, id is
    // R.id.title and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
