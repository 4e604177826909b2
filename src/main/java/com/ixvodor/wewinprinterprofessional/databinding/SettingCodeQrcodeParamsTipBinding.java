/*
 * Wraps the small QR-code parameters tip view, whose root is a RelativeLayout, exposing two
 * buttons, an arrow image and a content container. The inflate overloads create the tree from
 * R.layout.setting_code_qrcode_params_tip and pass it to bind, which checks the four children in
 * field order before building the object.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class SettingCodeQrcodeParamsTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button codeTypeA;

  @NonNull
  public final Button codeTypeB;

  @NonNull
  public final ImageView tipConnectedArrow;

  @NonNull
  public final LinearLayout tipConnectedContent;

  /**
   * Reachable only from bind, so an instance always has all four children present.
   */
  private SettingCodeQrcodeParamsTipBinding(@NonNull RelativeLayout rootView,
      @NonNull Button codeTypeA, @NonNull Button codeTypeB, @NonNull ImageView tipConnectedArrow,
      @NonNull LinearLayout tipConnectedContent) {
    this.rootView = rootView;
    this.codeTypeA = codeTypeA;
    this.codeTypeB = codeTypeB;
    this.tipConnectedArrow = tipConnectedArrow;
    this.tipConnectedContent = tipConnectedContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCodeQrcodeParamsTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCodeQrcodeParamsTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the new root, which bind needs. Attaching is
    // done by hand below, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_code_qrcode_params_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCodeQrcodeParamsTipBinding bind(@NonNull View rootView) {
    int id;
    // The first of the four IDs that cannot be found is left in id and ends up in the exception
    // message. For example, if both buttons exist but tipConnectedArrow does not, the message
    // names tipConnectedArrow and tipConnectedContent is never looked up.
    missingId: {
      id = R.id.codeTypeA;
      Button codeTypeA = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeA == null) {
        break missingId;
      }

      id = R.id.codeTypeB;
      Button codeTypeB = ViewBindings.findChildViewById(rootView, id);
      if (codeTypeB == null) {
        break missingId;
      }

      id = R.id.tipConnectedArrow;
      ImageView tipConnectedArrow = ViewBindings.findChildViewById(rootView, id);
      if (tipConnectedArrow == null) {
        break missingId;
      }

      id = R.id.tipConnectedContent;
      LinearLayout tipConnectedContent = ViewBindings.findChildViewById(rootView, id);
      if (tipConnectedContent == null) {
        break missingId;
      }

      // Binding a root that is not a RelativeLayout fails with ClassCastException at this cast.
      return new SettingCodeQrcodeParamsTipBinding((RelativeLayout) rootView, codeTypeA, codeTypeB,
          tipConnectedArrow, tipConnectedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
