/*
 * Wraps the setting_multiple_text_font_layout view tree in typed fields. Both inflate overloads
 * create the tree and hand it to bind. Bind requires the MultipleTextFontLayout child and
 * otherwise throws a NullPointerException naming its resource. The root doubles as the container
 * field, so both fields refer to one RelativeLayout.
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

import com.base.model.tools.font.MultipleTextFontLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingMultipleTextFontLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout settingMultipleTextFontContainer;

  @NonNull
  public final MultipleTextFontLayout textMultipleFontLayoutContent;

  private SettingMultipleTextFontLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout settingMultipleTextFontContainer,
      @NonNull MultipleTextFontLayout textMultipleFontLayoutContent) {
    this.rootView = rootView;
    // This is the same object as rootView, because bind passes the cast root for both arguments.
    this.settingMultipleTextFontContainer = settingMultipleTextFontContainer;
    this.textMultipleFontLayoutContent = textMultipleFontLayoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMultipleTextFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingMultipleTextFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the flag below so the same code serves both cases.
    View root = inflater.inflate(R.layout.setting_multiple_text_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMultipleTextFontLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException before any child lookup happens.
      RelativeLayout settingMultipleTextFontContainer = (RelativeLayout) rootView;

      id = R.id.text_multiple_font_layout_content;
      MultipleTextFontLayout textMultipleFontLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (textMultipleFontLayoutContent == null) {
        break missingId;
      }

      return new SettingMultipleTextFontLayoutBinding((RelativeLayout) rootView,
          settingMultipleTextFontContainer, textMultipleFontLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
