/*
 * Binds the dialog_home_label_choose layout, whose RelativeLayout root holds one
 * SettingLabelLayout found by the id home_label_select_layout. inflate creates the tree from the
 * layout resource and hands its root to bind. bind stores the found view and the root in one
 * object. If the id is absent, bind throws a NullPointerException that names the resource.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;

public final class DialogHomeLabelChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingLabelLayout homeLabelSelectLayout;

  private DialogHomeLabelChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingLabelLayout homeLabelSelectLayout) {
    this.rootView = rootView;
    this.homeLabelSelectLayout = homeLabelSelectLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeLabelChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeLabelChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView, so the returned
    // root is the RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_home_label_choose, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeLabelChooseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.home_label_select_layout;
      // findChildViewById is generic over its return type, so a view of another class under this
      // id throws ClassCastException at this assignment rather than returning null.
      SettingLabelLayout homeLabelSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLabelSelectLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout.
      return new DialogHomeLabelChooseBinding((RelativeLayout) rootView, homeLabelSelectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
