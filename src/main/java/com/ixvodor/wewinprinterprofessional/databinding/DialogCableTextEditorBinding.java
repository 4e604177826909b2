/*
 * Abstract binding for the cable text editor dialog's layout. Twelve views found by id are handed
 * to the constructor and kept as public final fields in alphabetical order of their ids. A model
 * variable of type CableTextEditorViewModel is held for the concrete subclass to bind. Callers
 * inflate or bind through the static methods, all of which end in ViewDataBinding with
 * R.layout.dialog_cable_text_editor, and then call setModel.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.cable.CableTextEditorViewModel;

/**
 * Data binding base for dialog_cable_text_editor: the text input with its close button, the
 * bold/italic/underline and alignment buttons, the font size entry and the done button.
 */
public abstract class DialogCableTextEditorBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the argument of the same name and
   * cannot be replaced later.
   */
  @NonNull
  public final RelativeLayout cableTextAlign;

  @NonNull
  public final TextView cableTextAlignCenter;

  @NonNull
  public final ImageView cableTextAlignIcon;

  @NonNull
  public final TextView cableTextAlignLeft;

  @NonNull
  public final TextView cableTextAlignRight;

  @NonNull
  public final RelativeLayout cableTextBold;

  @NonNull
  public final RelativeLayout cableTextDone;

  /**
   * The only EditText among the fields.
   */
  @NonNull
  public final EditText cableTextEditorInput;

  @NonNull
  public final ImageView cableTextEditorInputClose;

  @NonNull
  public final RelativeLayout cableTextFontSize;

  @NonNull
  public final RelativeLayout cableTextItalic;

  @NonNull
  public final RelativeLayout cableTextUnderline;

  /**
   * Holds whatever value was last stored, null before the first setModel; getModel reads it
   * directly.
   */
  @Bindable
  protected CableTextEditorViewModel mModel;

  /**
   * The subclass must pass the views in this parameter order. Six are RelativeLayout, three
   * TextView and two ImageView, so swapping two of the same type would compile but bind the wrong
   * view.
   */
  protected DialogCableTextEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout cableTextAlign,
      TextView cableTextAlignCenter,
      ImageView cableTextAlignIcon,
      TextView cableTextAlignLeft,
      TextView cableTextAlignRight,
      RelativeLayout cableTextBold,
      RelativeLayout cableTextDone,
      EditText cableTextEditorInput,
      ImageView cableTextEditorInputClose,
      RelativeLayout cableTextFontSize,
      RelativeLayout cableTextItalic,
      RelativeLayout cableTextUnderline) {
    // _localFieldCount sets how many observable fields the subclass may listen to.
    super(_bindingComponent, _root, _localFieldCount);
    this.cableTextAlign = cableTextAlign;
    this.cableTextAlignCenter = cableTextAlignCenter;
    this.cableTextAlignIcon = cableTextAlignIcon;
    this.cableTextAlignLeft = cableTextAlignLeft;
    this.cableTextAlignRight = cableTextAlignRight;
    this.cableTextBold = cableTextBold;
    this.cableTextDone = cableTextDone;
    this.cableTextEditorInput = cableTextEditorInput;
    this.cableTextEditorInputClose = cableTextEditorInputClose;
    this.cableTextFontSize = cableTextFontSize;
    this.cableTextItalic = cableTextItalic;
    this.cableTextUnderline = cableTextUnderline;
  }

  /**
   * Implemented by the concrete subclass; getModel reads mModel, so the two must agree.
   */
  public abstract void setModel(@Nullable CableTextEditorViewModel model);

  @Nullable
  public CableTextEditorViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogCableTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; with attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCableTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCableTextEditorBinding>inflateInternal(inflater, R.layout.dialog_cable_text_editor, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCableTextEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCableTextEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: the dialog content is not added to any parent here.
    return ViewDataBinding.<DialogCableTextEditorBinding>inflateInternal(inflater, R.layout.dialog_cable_text_editor, null, false, component);
  }

  public static DialogCableTextEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCableTextEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class builds for this layout id; view must be that layout's root.
    return (DialogCableTextEditorBinding)bind(component, view, R.layout.dialog_cable_text_editor);
  }
}
