/*
 * Gives typed handles to the views of the setting_text_style_layout resource. inflate turns the
 * layout into a view tree and passes its root to bind. bind looks up each required child by id and
 * builds an instance holding all twenty in final fields only when every lookup succeeds. Callers
 * read the public fields directly and use getRoot to place the tree on screen. A missing id stops
 * binding with a NullPointerException, so a built instance never holds a null view.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;

/**
 * Immutable: every field is set once by the private constructor, which only bind reaches, so each
 * reference points into the same tree rooted at rootView.
 */
public final class SettingTextStyleLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed RelativeLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fontAlignLeftLayout;

  @NonNull
  public final TabRadioButton fontAlignLeftRadio;

  @NonNull
  public final LinearLayout fontAlignMiddleLayout;

  @NonNull
  public final TabRadioButton fontAlignMiddleRadio;

  @NonNull
  public final LinearLayout fontAlignRightLayout;

  @NonNull
  public final TabRadioButton fontAlignRightRadio;

  @NonNull
  public final LinearLayout fontStyleBoldLayout;

  /**
   * Typed CheckBox, as are the italic and underline fields, while the alignment and direction
   * fields are TabRadioButton; code reading these fields must use the matching widget type.
   */
  @NonNull
  public final CheckBox fontStyleBoldRadio;

  @NonNull
  public final LinearLayout fontStyleItalicLayout;

  @NonNull
  public final CheckBox fontStyleItalicRadio;

  @NonNull
  public final LinearLayout fontStyleUnderlineLayout;

  @NonNull
  public final CheckBox fontStyleUnderlineRadio;

  @NonNull
  public final LinearLayout textDirectHorizontalLayout;

  @NonNull
  public final TabRadioButton textDirectHorizontalRadio;

  @NonNull
  public final LinearLayout textDirectVerticalLayout;

  @NonNull
  public final TabRadioButton textDirectVerticalRadio;

  @NonNull
  public final TextView textParamsFontSize;

  @NonNull
  public final ImageButton textParamsFontSizeAdd;

  @NonNull
  public final ImageButton textParamsFontSizeReduce;

  @NonNull
  public final LinearLayout textParamsLayoutContent;

  private SettingTextStyleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fontAlignLeftLayout, @NonNull TabRadioButton fontAlignLeftRadio,
      @NonNull LinearLayout fontAlignMiddleLayout, @NonNull TabRadioButton fontAlignMiddleRadio,
      @NonNull LinearLayout fontAlignRightLayout, @NonNull TabRadioButton fontAlignRightRadio,
      @NonNull LinearLayout fontStyleBoldLayout, @NonNull CheckBox fontStyleBoldRadio,
      @NonNull LinearLayout fontStyleItalicLayout, @NonNull CheckBox fontStyleItalicRadio,
      @NonNull LinearLayout fontStyleUnderlineLayout, @NonNull CheckBox fontStyleUnderlineRadio,
      @NonNull LinearLayout textDirectHorizontalLayout,
      @NonNull TabRadioButton textDirectHorizontalRadio,
      @NonNull LinearLayout textDirectVerticalLayout,
      @NonNull TabRadioButton textDirectVerticalRadio, @NonNull TextView textParamsFontSize,
      @NonNull ImageButton textParamsFontSizeAdd,
      @NonNull ImageButton textParamsFontSizeReduce,
      @NonNull LinearLayout textParamsLayoutContent) {
    this.rootView = rootView;
    this.fontAlignLeftLayout = fontAlignLeftLayout;
    this.fontAlignLeftRadio = fontAlignLeftRadio;
    this.fontAlignMiddleLayout = fontAlignMiddleLayout;
    this.fontAlignMiddleRadio = fontAlignMiddleRadio;
    this.fontAlignRightLayout = fontAlignRightLayout;
    this.fontAlignRightRadio = fontAlignRightRadio;
    this.fontStyleBoldLayout = fontStyleBoldLayout;
    this.fontStyleBoldRadio = fontStyleBoldRadio;
    this.fontStyleItalicLayout = fontStyleItalicLayout;
    this.fontStyleItalicRadio = fontStyleItalicRadio;
    this.fontStyleUnderlineLayout = fontStyleUnderlineLayout;
    this.fontStyleUnderlineRadio = fontStyleUnderlineRadio;
    this.textDirectHorizontalLayout = textDirectHorizontalLayout;
    this.textDirectHorizontalRadio = textDirectHorizontalRadio;
    this.textDirectVerticalLayout = textDirectVerticalLayout;
    this.textDirectVerticalRadio = textDirectVerticalRadio;
    this.textParamsFontSize = textParamsFontSize;
    this.textParamsFontSizeAdd = textParamsFontSizeAdd;
    this.textParamsFontSizeReduce = textParamsFontSizeReduce;
    this.textParamsLayoutContent = textParamsLayoutContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingTextStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingTextStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type without adding it. With true, inflate would return the parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.setting_text_style_layout, parent, false);
    // attachToParent true requires a non-null parent; with null, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTextStyleLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below the block can name
    // exactly the view that was not found.
    int id;
    // Each null check breaks out of this labeled block and skips the constructor call. Control
    // only falls past the block by a break, because the block ends in a return.
    missingId: {
      id = R.id.fontAlignLeftLayout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. Its generic result is cast on assignment, so a view of another class under this id
      // throws ClassCastException here rather than reaching the null check.
      LinearLayout fontAlignLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignLeftLayout == null) {
        break missingId;
      }

      id = R.id.fontAlignLeftRadio;
      TabRadioButton fontAlignLeftRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignLeftRadio == null) {
        break missingId;
      }

      id = R.id.fontAlignMiddleLayout;
      LinearLayout fontAlignMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignMiddleLayout == null) {
        break missingId;
      }

      id = R.id.fontAlignMiddleRadio;
      TabRadioButton fontAlignMiddleRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignMiddleRadio == null) {
        break missingId;
      }

      id = R.id.fontAlignRightLayout;
      LinearLayout fontAlignRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignRightLayout == null) {
        break missingId;
      }

      id = R.id.fontAlignRightRadio;
      TabRadioButton fontAlignRightRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignRightRadio == null) {
        break missingId;
      }

      id = R.id.fontStyleBoldLayout;
      LinearLayout fontStyleBoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleBoldLayout == null) {
        break missingId;
      }

      id = R.id.fontStyleBoldRadio;
      CheckBox fontStyleBoldRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleBoldRadio == null) {
        break missingId;
      }

      id = R.id.fontStyleItalicLayout;
      LinearLayout fontStyleItalicLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleItalicLayout == null) {
        break missingId;
      }

      id = R.id.fontStyleItalicRadio;
      CheckBox fontStyleItalicRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleItalicRadio == null) {
        break missingId;
      }

      id = R.id.fontStyleUnderlineLayout;
      LinearLayout fontStyleUnderlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleUnderlineLayout == null) {
        break missingId;
      }

      id = R.id.fontStyleUnderlineRadio;
      CheckBox fontStyleUnderlineRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleUnderlineRadio == null) {
        break missingId;
      }

      id = R.id.textDirectHorizontalLayout;
      LinearLayout textDirectHorizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (textDirectHorizontalLayout == null) {
        break missingId;
      }

      id = R.id.textDirectHorizontalRadio;
      TabRadioButton textDirectHorizontalRadio = ViewBindings.findChildViewById(rootView, id);
      if (textDirectHorizontalRadio == null) {
        break missingId;
      }

      id = R.id.textDirectVerticalLayout;
      LinearLayout textDirectVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (textDirectVerticalLayout == null) {
        break missingId;
      }

      id = R.id.textDirectVerticalRadio;
      TabRadioButton textDirectVerticalRadio = ViewBindings.findChildViewById(rootView, id);
      if (textDirectVerticalRadio == null) {
        break missingId;
      }

      // From here the resource ids are snake case (text_params_font_size) while the fields stay
      // camel case, so searching the layout for the field name finds nothing.
      id = R.id.text_params_font_size;
      TextView textParamsFontSize = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontSize == null) {
        break missingId;
      }

      id = R.id.text_params_font_size_add;
      ImageButton textParamsFontSizeAdd = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontSizeAdd == null) {
        break missingId;
      }

      id = R.id.text_params_font_size_reduce;
      ImageButton textParamsFontSizeReduce = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontSizeReduce == null) {
        break missingId;
      }

      id = R.id.textParamsLayout_content;
      LinearLayout textParamsLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayoutContent == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. Arguments follow the constructor's
      // parameter order, and adding or removing a view must keep the field, parameter and lookup
      // in step.
      return new SettingTextStyleLayoutBinding((RelativeLayout) rootView, fontAlignLeftLayout,
          fontAlignLeftRadio, fontAlignMiddleLayout, fontAlignMiddleRadio, fontAlignRightLayout,
          fontAlignRightRadio, fontStyleBoldLayout, fontStyleBoldRadio, fontStyleItalicLayout,
          fontStyleItalicRadio, fontStyleUnderlineLayout, fontStyleUnderlineRadio,
          textDirectHorizontalLayout, textDirectHorizontalRadio, textDirectVerticalLayout,
          textDirectVerticalRadio, textParamsFontSize, textParamsFontSizeAdd,
          textParamsFontSizeReduce, textParamsLayoutContent);
    }
    // Lookups stop at the first miss. If fontStyleItalicRadio and textParamsLayoutContent were
    // both absent, id still holds R.id.fontStyleItalicRadio, and the message reads "Missing
    // required view with ID: <package>:id/fontStyleItalicRadio", using getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
