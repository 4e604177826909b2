/*
 * Binds the setting_form_font_layout layout: the root RelativeLayout, also exposed as
 * settingTextFontContainer, and a FormFontLayout child found by ID. The inflate overloads create
 * the tree and call bind, which performs the single lookup and throws naming
 * text_font_layout_content when it is not there.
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

import com.base.model.tools.font.FormFontLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingFormFontLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout settingTextFontContainer;

  @NonNull
  public final FormFontLayout textFontLayoutContent;

  private SettingFormFontLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout settingTextFontContainer,
      @NonNull FormFontLayout textFontLayoutContent) {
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
  public static SettingFormFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFormFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_form_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFormFontLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 根组件在这
      RelativeLayout settingTextFontContainer = (RelativeLayout) rootView;

      id = R.id.text_font_layout_content;
      // Searched among the root's children; only this lookup can fail, so it is the ID any
      // exception below reports.
      FormFontLayout textFontLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayoutContent == null) {
        break missingId;
      }

      // Both the root and the container argument come from the one cast of rootView.
      return new SettingFormFontLayoutBinding((RelativeLayout) rootView, settingTextFontContainer,
          textFontLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
