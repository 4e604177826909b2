/*
 * Wraps the high-frequency template row layout, keeping its RelativeLayout root and two child
 * views in final fields. inflate loads the layout, attaches it only if asked, and passes the root
 * to bind. bind looks up downloadLayout and then templateName, and throws an error naming the
 * first one it cannot find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class TemplateHighFreqListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here downloadLayout is a RelativeLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final TextView templateName;

  private TemplateHighFreqListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout downloadLayout, @NonNull TextView templateName) {
    this.rootView = rootView;
    this.downloadLayout = downloadLayout;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateHighFreqListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateHighFreqListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is left to the flag check below, so bind
    // always receives the row root.
    View root = inflater.inflate(R.layout.template_high_freq_list_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateHighFreqListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If downloadLayout is missing, the search stops there and
    // templateName is never looked up, so the error names downloadLayout.
    missingId: {
      id = R.id.downloadLayout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.templateName;
      TextView templateName = ViewBindings.findChildViewById(rootView, id);
      if (templateName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, matching the type that getRoot
      // returns.
      return new TemplateHighFreqListItemBinding((RelativeLayout) rootView, downloadLayout,
          templateName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
