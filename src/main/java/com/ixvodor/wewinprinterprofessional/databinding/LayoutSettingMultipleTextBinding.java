/*
 * Holds direct references to the nine views of layout_setting_multiple_text under its LinearLayout
 * root. These are a confirm RelativeLayout, two TabRadioButton tabs, a global alignment
 * RadioButton, a NestedRadioGroup, a bar RelativeLayout, and three custom panels for alignment,
 * multiple-text font and text parameters. inflate always goes through bind, which resolves each ID
 * in turn and either builds the holder or throws with the name of the first absent view. Every
 * field is final and set once by the private constructor.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignParamsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingMultipleTextFontLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;
import com.ixvodor.wewinprinterprofessional.view.NestedRadioGroup;

public final class LayoutSettingMultipleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final TabRadioButton font;

  @NonNull
  public final RadioButton globalAlignmentRadio;

  @NonNull
  public final SettingAlignParamsLayout layoutTextAlign;

  @NonNull
  public final SettingMultipleTextFontLayout layoutTextFont;

  @NonNull
  public final SettingTextParamsLayout layoutTextParam;

  @NonNull
  public final TabRadioButton style;

  @NonNull
  public final RelativeLayout textParamsBarLayout;

  @NonNull
  public final NestedRadioGroup textParamsRadioGroup;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private LayoutSettingMultipleTextBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout confirm, @NonNull TabRadioButton font,
      @NonNull RadioButton globalAlignmentRadio, @NonNull SettingAlignParamsLayout layoutTextAlign,
      @NonNull SettingMultipleTextFontLayout layoutTextFont,
      @NonNull SettingTextParamsLayout layoutTextParam, @NonNull TabRadioButton style,
      @NonNull RelativeLayout textParamsBarLayout, @NonNull NestedRadioGroup textParamsRadioGroup) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.font = font;
    this.globalAlignmentRadio = globalAlignmentRadio;
    this.layoutTextAlign = layoutTextAlign;
    this.layoutTextFont = layoutTextFont;
    this.layoutTextParam = layoutTextParam;
    this.style = style;
    this.textParamsBarLayout = textParamsBarLayout;
    this.textParamsRadioGroup = textParamsRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingMultipleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, and it gets default layout params
    // when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingMultipleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build layout params. Attach stays false so inflate returns this
    // layout's root, which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.layout_setting_multiple_text, parent, false);
    // Attachment is done by hand, so passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingMultipleTextBinding bind(@NonNull View rootView) {
    // Leaving the missingId block reports the ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.font;
      // findChildViewById is generic, so a view with this ID but of some other class throws
      // ClassCastException at this assignment.
      TabRadioButton font = ViewBindings.findChildViewById(rootView, id);
      if (font == null) {
        break missingId;
      }

      id = R.id.globalAlignmentRadio;
      RadioButton globalAlignmentRadio = ViewBindings.findChildViewById(rootView, id);
      if (globalAlignmentRadio == null) {
        break missingId;
      }

      id = R.id.layout_text_align;
      // The same holds for the three custom panels: the layout must declare these classes, or
      // subclasses of them, for these IDs.
      SettingAlignParamsLayout layoutTextAlign = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAlign == null) {
        break missingId;
      }

      id = R.id.layout_text_font;
      SettingMultipleTextFontLayout layoutTextFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFont == null) {
        break missingId;
      }

      id = R.id.layout_text_param;
      SettingTextParamsLayout layoutTextParam = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextParam == null) {
        break missingId;
      }

      id = R.id.style;
      TabRadioButton style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.text_params_bar_layout;
      RelativeLayout textParamsBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsBarLayout == null) {
        break missingId;
      }

      id = R.id.text_params_radio_group;
      // The lookup order sets which ID is reported. With both style and text_params_radio_group
      // absent, the message names style, because it is checked first.
      NestedRadioGroup textParamsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (textParamsRadioGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new LayoutSettingMultipleTextBinding((LinearLayout) rootView, confirm, font,
          globalAlignmentRadio, layoutTextAlign, layoutTextFont, layoutTextParam, style,
          textParamsBarLayout, textParamsRadioGroup);
    }
    // getResourceName gives the package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
