/*
 * Binds the activity_operate_video layout. Its LinearLayout root holds a back button, a progress
 * bar, a RelativeLayout title and a WebView. The inflate overloads inflate the layout and route
 * its root through bind. bind fetches the four views by id in that order and throws a
 * NullPointerException naming the first one that is missing.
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

public final class ActivityOperateVideoBinding implements ViewBinding {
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

  private ActivityOperateVideoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOperateVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller is responsible for placing getRoot into a view
    // hierarchy, typically with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperateVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. Attaching,
    // when asked, is done on the following lines.
    View root = inflater.inflate(R.layout.activity_operate_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperateVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. A break therefore leaves id naming the missing
    // view for the message below.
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

      // Casting requires a LinearLayout root. The four found views are passed in lookup order.
      return new ActivityOperateVideoBinding((LinearLayout) rootView, backButton,
          loadingProgressBar, title, webView);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
