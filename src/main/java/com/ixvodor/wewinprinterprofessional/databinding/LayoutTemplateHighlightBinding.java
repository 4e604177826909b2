package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * A view Binding object class for the layout file {@code layout_template_highlight.xml}.
 */
public final class LayoutTemplateHighlightBinding implements ViewBinding {
  /**
   * The root view of the generated binding.
   * <p>
   * In practice, you should not need to use this reference directly - instead use the
   * {@link #getRoot()} method to comply with the {@link ViewBinding} interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view reference with the ID {@code text_one_next} from the layout.
   * <p>
   * In practice, you probably do not need to use this reference directly.
   */
  @NonNull
  public final TextView textOneNext;

  private LayoutTemplateHighlightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOneNext) {
    this.rootView = rootView;
    this.textOneNext = textOneNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemplateHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemplateHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own LinearLayout. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_template_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemplateHighlightBinding bind(@NonNull View rootView) {
    int id;
    // A view that cannot be found leaves this block with its id still in id, and the code after
    // the block reports it.
    missingId: {
      id = R.id.text_one_next;
      TextView textOneNext = ViewBindings.findChildViewById(rootView, id);
      if (textOneNext == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new LayoutTemplateHighlightBinding((LinearLayout) rootView, textOneNext);
    }
    // Reports the resource name of the missing id so the failing layout can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
