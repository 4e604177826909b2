/*
 * Binds the setting_text_font_layout layout, whose RelativeLayout root holds one required
 * TextFontLayout child. The inflate methods build the view tree and pass it to bind, which finds
 * that child and builds the instance, or throws a NullPointerException naming the child's resource
 * when it is absent.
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

import com.base.model.tools.font.TextFontLayout;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingTextFontLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as the private root, since bind passes the cast root for both;
   * getRoot and this field are interchangeable.
   */
  @NonNull
  public final RelativeLayout settingTextFontContainer;

  @NonNull
  public final TextFontLayout textFontLayoutContent;

  private SettingTextFontLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout settingTextFontContainer,
      @NonNull TextFontLayout textFontLayoutContent) {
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
  public static SettingTextFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTextFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.setting_text_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTextFontLayoutBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container.
    int id;
    missingId: {
      RelativeLayout settingTextFontContainer = (RelativeLayout) rootView;

      id = R.id.text_font_layout_content;
      // The only lookup that can fail; findChildViewById searches below the root, and when nothing
      // has this id the block exits with id already holding R.id.text_font_layout_content for the
      // message.
      TextFontLayout textFontLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayoutContent == null) {
        break missingId;
      }

      return new SettingTextFontLayoutBinding((RelativeLayout) rootView, settingTextFontContainer,
          textFontLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
