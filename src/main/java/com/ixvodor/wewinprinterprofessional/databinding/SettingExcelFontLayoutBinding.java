/*
 * Binds the setting_excel_font_layout layout, exposing its root RelativeLayout twice, as the
 * private root and as settingTextFontContainer, plus an ExcelFontLayout child. inflate builds the
 * tree and hands it to bind, which needs one ID lookup and throws naming that ID if it is absent.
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

import com.base.model.tools.font.ExcelFontLayout;
import com.ixvodor.wewinprinterprofessional.R;

/**
 * 表格
 */
public final class SettingExcelFontLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout settingTextFontContainer;

  @NonNull
  public final ExcelFontLayout textFontLayoutContent;

  private SettingExcelFontLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout settingTextFontContainer,
      @NonNull ExcelFontLayout textFontLayoutContent) {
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
  public static SettingExcelFontLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingExcelFontLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.setting_excel_font_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingExcelFontLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 在根组件里
      RelativeLayout settingTextFontContainer = (RelativeLayout) rootView;

      id = R.id.text_font_layout_content;
      ExcelFontLayout textFontLayoutContent = ViewBindings.findChildViewById(rootView, id);
      // A missing content view is the only way this block breaks, so id always holds
      // R.id.text_font_layout_content when the exception is built.
      if (textFontLayoutContent == null) {
        break missingId;
      }

      return new SettingExcelFontLayoutBinding((RelativeLayout) rootView, settingTextFontContainer,
          textFontLayoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
