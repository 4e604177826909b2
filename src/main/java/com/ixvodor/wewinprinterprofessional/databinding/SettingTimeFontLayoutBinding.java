/*
 * Binds the setting_time_font_layout resource. Its RelativeLayout root doubles as
 * settingTextFontContainer, and its one looked-up child is a TimeFontLayout. inflate hands the
 * root to bind, which casts the root and looks up the child. If the child is absent, bind throws a
 * NullPointerException carrying the child's resource name.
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

import com.base.model.tools.font.TimeFontLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingTimeFontLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind fills it from the root itself, not by lookup.
   */
  @NonNull
  public final RelativeLayout settingTextFontContainer;

  @NonNull
  public final TimeFontLayout textFontLayoutContent;

  private SettingTimeFontLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout settingTextFontContainer,
      @NonNull TimeFontLayout textFontLayoutContent) {
    this.rootView = rootView;
    this.settingTextFontContainer = settingTextFontContainer;
    this.textFontLayoutContent = textFontLayoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTimeFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTimeFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_time_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTimeFontLayoutBinding bind(@NonNull View rootView) {
    // The root is taken directly because findChildViewById only searches below rootView and would
    // never return it. This cast throws ClassCastException before any lookup if the root is not a
    // RelativeLayout.
    RelativeLayout settingTextFontContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.text_font_layout_content;
      TimeFontLayout textFontLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayoutContent == null) {
        break missingId;
      }

      // rootView and settingTextFontContainer are passed as the same object, so getRoot and this
      // field return one view.
      return new SettingTimeFontLayoutBinding((RelativeLayout) rootView, settingTextFontContainer,
          textFontLayoutContent);
    }
    // Only one lookup exists, so when this runs the message always names text_font_layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
