/*
 * Binds the setting_form_new layout, whose RelativeLayout root holds sixteen named children: plain
 * widgets, TabRadioButton tabs and three panels whose classes come from the activities.tools
 * package. A caller gets an instance from inflate, which inflates the layout and then delegates to
 * bind, or from bind on an existing root; both paths end in the same lookup that goes one id at a
 * time. Each child is fetched as its declared type, so the panels arrive as
 * SettingFormParamsLayoutNew, SettingTextFontLayout and SettingTextParamsLayout with no casts
 * needed by callers. The private constructor only stores the references and relies on bind to have
 * proven each one non-null.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.TabRadioButton.TabRadioButton;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingFormParamsLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextFontLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextParamsLayout;

public final class SettingFormNewBinding implements ViewBinding {
  /**
   * The root that bind received, exposed only through getRoot; every field below refers to a view
   * inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirm;

  @NonNull
  public final ImageButton deleteDataButton;

  @NonNull
  public final ImageButton displaceDataButton;

  @NonNull
  public final TabRadioButton fontRadio;

  /**
   * Typed as the app's own panel class, so this layout's formParamsLayout entry must declare that
   * class or a subclass of it.
   */
  @NonNull
  public final SettingFormParamsLayoutNew formParamsLayout;

  @NonNull
  public final ImageButton importDataButton;

  @NonNull
  public final TabRadioButton keyboardRadio;

  @NonNull
  public final TabRadioButton paramsRadio;

  @NonNull
  public final RadioGroup paramsRadioGroup;

  /**
   * splitConfirmLine and splitLine are held as plain View, so any widget type under those ids
   * satisfies them.
   */
  @NonNull
  public final View splitConfirmLine;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TabRadioButton styleRadio;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final SettingTextFontLayout textFontLayout;

  @NonNull
  public final SettingTextParamsLayout textParamsLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Reachable only from bind; it performs no checks, so passing a null here directly would not be
   * caught.
   */
  private SettingFormNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout confirm,
      @NonNull ImageButton deleteDataButton, @NonNull ImageButton displaceDataButton,
      @NonNull TabRadioButton fontRadio, @NonNull SettingFormParamsLayoutNew formParamsLayout,
      @NonNull ImageButton importDataButton, @NonNull TabRadioButton keyboardRadio,
      @NonNull TabRadioButton paramsRadio, @NonNull RadioGroup paramsRadioGroup,
      @NonNull View splitConfirmLine, @NonNull View splitLine, @NonNull TabRadioButton styleRadio,
      @NonNull EditText textEdit, @NonNull SettingTextFontLayout textFontLayout,
      @NonNull SettingTextParamsLayout textParamsLayout, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.deleteDataButton = deleteDataButton;
    this.displaceDataButton = displaceDataButton;
    this.fontRadio = fontRadio;
    this.formParamsLayout = formParamsLayout;
    this.importDataButton = importDataButton;
    this.keyboardRadio = keyboardRadio;
    this.paramsRadio = paramsRadio;
    this.paramsRadioGroup = paramsRadioGroup;
    this.splitConfirmLine = splitConfirmLine;
    this.splitLine = splitLine;
    this.styleRadio = styleRadio;
    this.textEdit = textEdit;
    this.textFontLayout = textFontLayout;
    this.textParamsLayout = textParamsLayout;
    this.titleBar = titleBar;
  }

  /**
   * Returns the same object that was handed to bind, with the type narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from its layout attributes
   * until the caller adds it somewhere with its own.
   */
  @NonNull
  public static SettingFormNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFormNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because attaching during
    // inflate makes inflate return the parent, not the root that bind needs.
    View root = inflater.inflate(R.layout.setting_form_new, parent, false);
    // Adding by hand keeps the LayoutParams that inflate built from parent; parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a root from inflate or from any other source, provided the root is a RelativeLayout
   * and all sixteen ids exist under it.
   */
  @NonNull
  public static SettingFormNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.confirm;
      RelativeLayout confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.deleteDataButton;
      ImageButton deleteDataButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataButton == null) {
        break missingId;
      }

      id = R.id.displaceDataButton;
      ImageButton displaceDataButton = ViewBindings.findChildViewById(rootView, id);
      if (displaceDataButton == null) {
        break missingId;
      }

      id = R.id.fontRadio;
      TabRadioButton fontRadio = ViewBindings.findChildViewById(rootView, id);
      if (fontRadio == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to the panel class happens on assignment and a
      // different view class under this id throws ClassCastException.
      id = R.id.formParamsLayout;
      SettingFormParamsLayoutNew formParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (formParamsLayout == null) {
        break missingId;
      }

      id = R.id.importDataButton;
      ImageButton importDataButton = ViewBindings.findChildViewById(rootView, id);
      if (importDataButton == null) {
        break missingId;
      }

      id = R.id.keyboardRadio;
      TabRadioButton keyboardRadio = ViewBindings.findChildViewById(rootView, id);
      if (keyboardRadio == null) {
        break missingId;
      }

      id = R.id.paramsRadio;
      TabRadioButton paramsRadio = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadio == null) {
        break missingId;
      }

      // The field name is the id with its underscores turned into camel case: params_radio_group
      // becomes paramsRadioGroup.
      id = R.id.params_radio_group;
      RadioGroup paramsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paramsRadioGroup == null) {
        break missingId;
      }

      id = R.id.splitConfirmLine;
      View splitConfirmLine = ViewBindings.findChildViewById(rootView, id);
      if (splitConfirmLine == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.styleRadio;
      TabRadioButton styleRadio = ViewBindings.findChildViewById(rootView, id);
      if (styleRadio == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.textFontLayout;
      SettingTextFontLayout textFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (textFontLayout == null) {
        break missingId;
      }

      id = R.id.textParamsLayout;
      SettingTextParamsLayout textParamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (textParamsLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only once every child has been found, so a wrong root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new SettingFormNewBinding((RelativeLayout) rootView, confirm, deleteDataButton,
          displaceDataButton, fontRadio, formParamsLayout, importDataButton, keyboardRadio,
          paramsRadio, paramsRadioGroup, splitConfirmLine, splitLine, styleRadio, textEdit,
          textFontLayout, textParamsLayout, titleBar);
    }
    // id holds the id that failed, because each step assigns it before the lookup; for example, a
    // missing textEdit gives a name ending in :id/textEdit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws before any constructor call, so no binding is ever built with only some of its fields
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
