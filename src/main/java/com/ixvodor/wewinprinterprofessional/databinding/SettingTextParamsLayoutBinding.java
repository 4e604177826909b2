/*
 * Binds the views of the setting_text_params_layout layout to thirty-three public final fields, so
 * callers reach them by name instead of by id. Inflating through either inflate method, or handing
 * an inflated root to bind, leads to the same checks. bind looks up every required child in
 * alphabetical field order and builds the instance only if none is missing. The first absent view
 * stops the checks and becomes a NullPointerException naming its resource, so later views are
 * never examined. The fields are layouts, radio groups with their TabRadioButtons, CheckBoxes, two
 * PickerViews, and the text, image and button views whose ids start with text_params.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.picker_scroll_view.PickerView;
import com.ixvodor.wewinprinterprofessional.R;

public final class SettingTextParamsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout only after all lookups,
   * so a root of another type passes every check and then fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first, so when several views are absent and this is one of them, the exception names
   * this one.
   */
  @NonNull
  public final RelativeLayout fontAlignLayout;

  /**
   * The three fontAlign buttons and their RadioGroup are bound as separate fields; bind only
   * checks that each id exists under the root, not that the buttons sit inside
   * fontAlignRadioGroup.
   */
  @NonNull
  public final TabRadioButton fontAlignLeftRadio;

  @NonNull
  public final TabRadioButton fontAlignMiddleRadio;

  @NonNull
  public final RadioGroup fontAlignRadioGroup;

  @NonNull
  public final TabRadioButton fontAlignRightRadio;

  /**
   * The fontHorizontalAlign views repeat the fontAlign pattern of a RelativeLayout, a RadioGroup
   * and three TabRadioButtons, with field names matching their ids.
   */
  @NonNull
  public final RelativeLayout fontHorizontalAlignLayout;

  @NonNull
  public final TabRadioButton fontHorizontalAlignLeftRadio;

  @NonNull
  public final TabRadioButton fontHorizontalAlignMiddleRadio;

  @NonNull
  public final RadioGroup fontHorizontalAlignRadioGroup;

  @NonNull
  public final TabRadioButton fontHorizontalAlignRightRadio;

  /**
   * Both PickerView fields use a type from the picker_scroll_view package rather than the
   * platform; bind only checks that views with these ids exist and calls nothing on them.
   */
  @NonNull
  public final PickerView fontNamePicker;

  @NonNull
  public final PickerView fontSizePicker;

  /**
   * These three fields, like fontVerticalShowRadio, are typed CheckBox rather than radio buttons,
   * so each one holds its own checked state instead of being exclusive within a group.
   */
  @NonNull
  public final CheckBox fontStyleBoldRadio;

  @NonNull
  public final CheckBox fontStyleItalicRadio;

  @NonNull
  public final CheckBox fontStyleUnderlineRadio;

  /**
   * In alphabetical order the vertical-align buttons sit around their layout and group: Bottom and
   * Center come before fontVerticalAlignLayout, and Top comes after fontVerticalAlignRadioGroup.
   * bind checks them in that same order.
   */
  @NonNull
  public final TabRadioButton fontVerticalAlignBottomRadio;

  @NonNull
  public final TabRadioButton fontVerticalAlignCenterRadio;

  @NonNull
  public final RelativeLayout fontVerticalAlignLayout;

  @NonNull
  public final RadioGroup fontVerticalAlignRadioGroup;

  @NonNull
  public final TabRadioButton fontVerticalAlignTopRadio;

  /**
   * fontVerticalShowLayout and its CheckBox fontVerticalShowRadio are looked up after every
   * fontVerticalAlign view and before any text_params view.
   */
  @NonNull
  public final RelativeLayout fontVerticalShowLayout;

  @NonNull
  public final CheckBox fontVerticalShowRadio;

  /**
   * From here most ids are snake case while the field names are camel case, for example
   * textParamsFontName maps to R.id.text_params_font_name; search the layout by the id used in
   * bind, not by the field name.
   */
  @NonNull
  public final TextView textParamsFontName;

  @NonNull
  public final ImageView textParamsFontNameArrowRight;

  @NonNull
  public final RelativeLayout textParamsFontNameClose;

  /**
   * The exception among these is textParamsFontNameLayout, whose id R.id.textParamsFontNameLayout
   * is already camel case.
   */
  @NonNull
  public final RelativeLayout textParamsFontNameLayout;

  @NonNull
  public final TextView textParamsFontSize;

  /**
   * The size TextView, the add and reduce ImageButtons and the close RelativeLayout are four
   * separate lookups; any one of them missing fails the whole bind.
   */
  @NonNull
  public final ImageButton textParamsFontSizeAdd;

  @NonNull
  public final RelativeLayout textParamsFontSizeClose;

  @NonNull
  public final ImageButton textParamsFontSizeReduce;

  /**
   * The three LinearLayout fields map to ids with an underscore, R.id.textParamsLayout_content,
   * R.id.textParamsLayout_Picker and R.id.textParamsLayout_Picker1; in the field names the
   * underscore is dropped and the next letter is capitalised.
   */
  @NonNull
  public final LinearLayout textParamsLayoutContent;

  @NonNull
  public final LinearLayout textParamsLayoutPicker;

  /**
   * Looked up last, so it is named in the exception only when every other view was found.
   */
  @NonNull
  public final LinearLayout textParamsLayoutPicker1;

  /**
   * Private, so instances come only from bind. Parameters follow the same alphabetical order as
   * the fields, so swapping two of one type, such as two TabRadioButtons, would still compile but
   * bind the wrong views.
   */
  private SettingTextParamsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fontAlignLayout, @NonNull TabRadioButton fontAlignLeftRadio,
      @NonNull TabRadioButton fontAlignMiddleRadio, @NonNull RadioGroup fontAlignRadioGroup,
      @NonNull TabRadioButton fontAlignRightRadio,
      @NonNull RelativeLayout fontHorizontalAlignLayout,
      @NonNull TabRadioButton fontHorizontalAlignLeftRadio,
      @NonNull TabRadioButton fontHorizontalAlignMiddleRadio,
      @NonNull RadioGroup fontHorizontalAlignRadioGroup,
      @NonNull TabRadioButton fontHorizontalAlignRightRadio, @NonNull PickerView fontNamePicker,
      @NonNull PickerView fontSizePicker, @NonNull CheckBox fontStyleBoldRadio,
      @NonNull CheckBox fontStyleItalicRadio, @NonNull CheckBox fontStyleUnderlineRadio,
      @NonNull TabRadioButton fontVerticalAlignBottomRadio,
      @NonNull TabRadioButton fontVerticalAlignCenterRadio,
      @NonNull RelativeLayout fontVerticalAlignLayout, @NonNull RadioGroup fontVerticalAlignRadioGroup,
      @NonNull TabRadioButton fontVerticalAlignTopRadio,
      @NonNull RelativeLayout fontVerticalShowLayout, @NonNull CheckBox fontVerticalShowRadio,
      @NonNull TextView textParamsFontName, @NonNull ImageView textParamsFontNameArrowRight,
      @NonNull RelativeLayout textParamsFontNameClose,
      @NonNull RelativeLayout textParamsFontNameLayout, @NonNull TextView textParamsFontSize,
      @NonNull ImageButton textParamsFontSizeAdd, @NonNull RelativeLayout textParamsFontSizeClose,
      @NonNull ImageButton textParamsFontSizeReduce, @NonNull LinearLayout textParamsLayoutContent,
      @NonNull LinearLayout textParamsLayoutPicker, @NonNull LinearLayout textParamsLayoutPicker1) {
    this.rootView = rootView;
    this.fontAlignLayout = fontAlignLayout;
    this.fontAlignLeftRadio = fontAlignLeftRadio;
    this.fontAlignMiddleRadio = fontAlignMiddleRadio;
    this.fontAlignRadioGroup = fontAlignRadioGroup;
    this.fontAlignRightRadio = fontAlignRightRadio;
    this.fontHorizontalAlignLayout = fontHorizontalAlignLayout;
    this.fontHorizontalAlignLeftRadio = fontHorizontalAlignLeftRadio;
    this.fontHorizontalAlignMiddleRadio = fontHorizontalAlignMiddleRadio;
    this.fontHorizontalAlignRadioGroup = fontHorizontalAlignRadioGroup;
    this.fontHorizontalAlignRightRadio = fontHorizontalAlignRightRadio;
    this.fontNamePicker = fontNamePicker;
    this.fontSizePicker = fontSizePicker;
    this.fontStyleBoldRadio = fontStyleBoldRadio;
    this.fontStyleItalicRadio = fontStyleItalicRadio;
    this.fontStyleUnderlineRadio = fontStyleUnderlineRadio;
    this.fontVerticalAlignBottomRadio = fontVerticalAlignBottomRadio;
    this.fontVerticalAlignCenterRadio = fontVerticalAlignCenterRadio;
    this.fontVerticalAlignLayout = fontVerticalAlignLayout;
    this.fontVerticalAlignRadioGroup = fontVerticalAlignRadioGroup;
    this.fontVerticalAlignTopRadio = fontVerticalAlignTopRadio;
    this.fontVerticalShowLayout = fontVerticalShowLayout;
    this.fontVerticalShowRadio = fontVerticalShowRadio;
    this.textParamsFontName = textParamsFontName;
    this.textParamsFontNameArrowRight = textParamsFontNameArrowRight;
    this.textParamsFontNameClose = textParamsFontNameClose;
    this.textParamsFontNameLayout = textParamsFontNameLayout;
    this.textParamsFontSize = textParamsFontSize;
    this.textParamsFontSizeAdd = textParamsFontSizeAdd;
    this.textParamsFontSizeClose = textParamsFontSizeClose;
    this.textParamsFontSizeReduce = textParamsFontSizeReduce;
    this.textParamsLayoutContent = textParamsLayoutContent;
    this.textParamsLayoutPicker = textParamsLayoutPicker;
    this.textParamsLayoutPicker1 = textParamsLayoutPicker1;
  }

  /**
   * Returns the root that was passed to bind, which is never the parent, even when inflate
   * attached it to one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static SettingTextParamsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static SettingTextParamsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root instead of the parent, while
    // parent, if given, still supplies the root's layout params; attaching is then done by
    // addView.
    View root = inflater.inflate(R.layout.setting_text_params_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingTextParamsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Worked case: if every view from fontAlignLayout through fontSizePicker is found but
    // fontStyleBoldRadio is not, the break leaves id equal to R.id.fontStyleBoldRadio, and the
    // remaining twenty views are never searched.
    missingId: {
      // findChildViewById searches the root's descendants and returns null when none has the id,
      // which is what each null check below catches.
      id = R.id.fontAlignLayout;
      RelativeLayout fontAlignLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignLayout == null) {
        break missingId;
      }

      id = R.id.fontAlignLeftRadio;
      TabRadioButton fontAlignLeftRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignLeftRadio == null) {
        break missingId;
      }

      id = R.id.fontAlignMiddleRadio;
      TabRadioButton fontAlignMiddleRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignMiddleRadio == null) {
        break missingId;
      }

      id = R.id.fontAlignRadioGroup;
      RadioGroup fontAlignRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignRadioGroup == null) {
        break missingId;
      }

      id = R.id.fontAlignRightRadio;
      TabRadioButton fontAlignRightRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontAlignRightRadio == null) {
        break missingId;
      }

      id = R.id.fontHorizontalAlignLayout;
      RelativeLayout fontHorizontalAlignLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontHorizontalAlignLayout == null) {
        break missingId;
      }

      id = R.id.fontHorizontalAlignLeftRadio;
      TabRadioButton fontHorizontalAlignLeftRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontHorizontalAlignLeftRadio == null) {
        break missingId;
      }

      id = R.id.fontHorizontalAlignMiddleRadio;
      TabRadioButton fontHorizontalAlignMiddleRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontHorizontalAlignMiddleRadio == null) {
        break missingId;
      }

      id = R.id.fontHorizontalAlignRadioGroup;
      RadioGroup fontHorizontalAlignRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontHorizontalAlignRadioGroup == null) {
        break missingId;
      }

      id = R.id.fontHorizontalAlignRightRadio;
      TabRadioButton fontHorizontalAlignRightRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontHorizontalAlignRightRadio == null) {
        break missingId;
      }

      id = R.id.fontNamePicker;
      PickerView fontNamePicker = ViewBindings.findChildViewById(rootView, id);
      if (fontNamePicker == null) {
        break missingId;
      }

      id = R.id.fontSizePicker;
      PickerView fontSizePicker = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePicker == null) {
        break missingId;
      }

      id = R.id.fontStyleBoldRadio;
      CheckBox fontStyleBoldRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleBoldRadio == null) {
        break missingId;
      }

      id = R.id.fontStyleItalicRadio;
      CheckBox fontStyleItalicRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleItalicRadio == null) {
        break missingId;
      }

      id = R.id.fontStyleUnderlineRadio;
      CheckBox fontStyleUnderlineRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontStyleUnderlineRadio == null) {
        break missingId;
      }

      id = R.id.fontVerticalAlignBottomRadio;
      TabRadioButton fontVerticalAlignBottomRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontVerticalAlignBottomRadio == null) {
        break missingId;
      }

      id = R.id.fontVerticalAlignCenterRadio;
      TabRadioButton fontVerticalAlignCenterRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontVerticalAlignCenterRadio == null) {
        break missingId;
      }

      id = R.id.fontVerticalAlignLayout;
      RelativeLayout fontVerticalAlignLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontVerticalAlignLayout == null) {
        break missingId;
      }

      id = R.id.fontVerticalAlignRadioGroup;
      RadioGroup fontVerticalAlignRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontVerticalAlignRadioGroup == null) {
        break missingId;
      }

      id = R.id.fontVerticalAlignTopRadio;
      TabRadioButton fontVerticalAlignTopRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontVerticalAlignTopRadio == null) {
        break missingId;
      }

      id = R.id.fontVerticalShowLayout;
      RelativeLayout fontVerticalShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontVerticalShowLayout == null) {
        break missingId;
      }

      id = R.id.fontVerticalShowRadio;
      CheckBox fontVerticalShowRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontVerticalShowRadio == null) {
        break missingId;
      }

      id = R.id.text_params_font_name;
      TextView textParamsFontName = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontName == null) {
        break missingId;
      }

      id = R.id.text_params_font_name_arrow_right;
      ImageView textParamsFontNameArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontNameArrowRight == null) {
        break missingId;
      }

      id = R.id.text_params_font_name_close;
      RelativeLayout textParamsFontNameClose = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontNameClose == null) {
        break missingId;
      }

      id = R.id.textParamsFontNameLayout;
      RelativeLayout textParamsFontNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontNameLayout == null) {
        break missingId;
      }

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

      id = R.id.text_params_font_size_close;
      RelativeLayout textParamsFontSizeClose = ViewBindings.findChildViewById(rootView, id);
      if (textParamsFontSizeClose == null) {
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

      id = R.id.textParamsLayout_Picker;
      LinearLayout textParamsLayoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayoutPicker == null) {
        break missingId;
      }

      id = R.id.textParamsLayout_Picker1;
      LinearLayout textParamsLayoutPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayoutPicker1 == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups have succeeded, which is why every constructor
      // argument can be marked NonNull.
      return new SettingTextParamsLayoutBinding((RelativeLayout) rootView, fontAlignLayout,
          fontAlignLeftRadio, fontAlignMiddleRadio, fontAlignRadioGroup, fontAlignRightRadio,
          fontHorizontalAlignLayout, fontHorizontalAlignLeftRadio, fontHorizontalAlignMiddleRadio,
          fontHorizontalAlignRadioGroup, fontHorizontalAlignRightRadio, fontNamePicker,
          fontSizePicker, fontStyleBoldRadio, fontStyleItalicRadio, fontStyleUnderlineRadio,
          fontVerticalAlignBottomRadio, fontVerticalAlignCenterRadio, fontVerticalAlignLayout,
          fontVerticalAlignRadioGroup, fontVerticalAlignTopRadio, fontVerticalShowLayout,
          fontVerticalShowRadio, textParamsFontName, textParamsFontNameArrowRight,
          textParamsFontNameClose, textParamsFontNameLayout, textParamsFontSize,
          textParamsFontSizeAdd, textParamsFontSizeClose, textParamsFontSizeReduce,
          textParamsLayoutContent, textParamsLayoutPicker, textParamsLayoutPicker1);
    }
    // getResourceName converts the int id into a name of the form package:id/entry, for example
    // ending in id/fontStyleBoldRadio in the case above, so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
