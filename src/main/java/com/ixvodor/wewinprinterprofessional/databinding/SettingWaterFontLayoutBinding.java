/*
 * Holds typed references into the setting_water_font_layout view tree: the RelativeLayout root,
 * also exposed as the container field, and a required WaterFontLayout child. The inflate overloads
 * create the tree and pass it to bind. Bind looks up the child by id and throws a
 * NullPointerException carrying the resource name when it is absent, so a returned binding always
 * has both fields set.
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

import com.base.model.tools.font.WaterFontLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingWaterFontLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout settingTextFontContainer;

  @NonNull
  public final WaterFontLayout textFontLayoutContent;

  private SettingWaterFontLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout settingTextFontContainer,
      @NonNull WaterFontLayout textFontLayoutContent) {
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
  public static SettingWaterFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWaterFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_water_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWaterFontLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout settingTextFontContainer = (RelativeLayout) rootView;

      id = R.id.text_font_layout_content;
      // The search covers the root's children, not the root itself, so an id placed on the root
      // would not satisfy it.
      WaterFontLayout textFontLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayoutContent == null) {
        break missingId;
      }

      return new SettingWaterFontLayoutBinding((RelativeLayout) rootView, settingTextFontContainer,
          textFontLayoutContent);
    }
    // id still holds the value set before the failed lookup, so the message names the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
