/*
 * Abstract data binding base for a firmware version dialog that holds three text views; a subclass
 * supplies the binding logic. The static inflate and bind methods all go through ViewDataBinding
 * with a component, using DataBindingUtil's default component when the caller gives none. Every
 * path builds the binding for the same layout.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;

public abstract class DialogFirmWareVersionBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialgFirmwareVersion;

  @NonNull
  public final TextView dialogFirmwareCancel;

  @NonNull
  public final TextView dialogFirmwareConfirm;

  /**
   * _localFieldCount is how many observables the subclass tracks, and it is passed on unchanged to
   * ViewDataBinding.
   */
  protected DialogFirmWareVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialgFirmwareVersion, TextView dialogFirmwareCancel, TextView dialogFirmwareConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialgFirmwareVersion = dialgFirmwareVersion;
    this.dialogFirmwareCancel = dialogFirmwareCancel;
    this.dialogFirmwareConfirm = dialogFirmwareConfirm;
  }

  @NonNull
  public static DialogFirmWareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirmWareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFirmWareVersionBinding>inflateInternal(inflater, R.layout.dialog_firm_ware_version, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFirmWareVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirmWareVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DialogFirmWareVersionBinding>inflateInternal(inflater, R.layout.dialog_firm_ware_version, null, false, component);
  }

  @NonNull
  public static DialogFirmWareVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFirmWareVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by this dialog's layout id; the view should be the root of that layout, and the result
    // is cast to this type.
    return (DialogFirmWareVersionBinding)bind(component, view, R.layout.dialog_firm_ware_version);
  }
}
