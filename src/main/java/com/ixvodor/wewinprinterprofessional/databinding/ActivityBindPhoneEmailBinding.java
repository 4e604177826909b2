/*
 * Declares the binding for the bind-phone-or-email layout: eleven non-null references to its
 * buttons, inputs, error texts and images, a bindable BindViewModel slot, and static ways to
 * inflate the layout or bind an existing view tree. The short inflate and bind overloads add the
 * default binding component and delegate to longer ones. Those call the library's inflateInternal
 * or bind with R.layout.activity_bind_phone_email. The subclass implements setBindModel and the
 * rebind.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.bind.viewModel.BindViewModel;

public abstract class ActivityBindPhoneEmailBinding extends ViewDataBinding {
  @NonNull
  public final Button deleteInputPhoneNumber;

  @NonNull
  public final TextView getCodeBtn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText smsCodeEditText;

  @NonNull
  public final EditText tellEmailEditText;

  @NonNull
  public final EditText tellPhoneEditText;

  @NonNull
  public final TextView textCodeError;

  @NonNull
  public final TextView textEmailError;

  @NonNull
  public final TextView textView3;

  /**
   * Holds the model set through setBindModel; getBindModel returns it, and it is null before any
   * model is set.
   */
  @Bindable
  protected BindViewModel mBindModel;

  /**
   * The views arrive already located in the inflated tree and are only stored; _localFieldCount
   * tells the base how many observable fields it watches.
   */
  protected ActivityBindPhoneEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button deleteInputPhoneNumber, TextView getCodeBtn, ImageView imageView3, Button loginBtn,
      LinearLayout main, EditText smsCodeEditText, EditText tellEmailEditText,
      EditText tellPhoneEditText, TextView textCodeError, TextView textEmailError,
      TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteInputPhoneNumber = deleteInputPhoneNumber;
    this.getCodeBtn = getCodeBtn;
    this.imageView3 = imageView3;
    this.loginBtn = loginBtn;
    this.main = main;
    this.smsCodeEditText = smsCodeEditText;
    this.tellEmailEditText = tellEmailEditText;
    this.tellPhoneEditText = tellPhoneEditText;
    this.textCodeError = textCodeError;
    this.textEmailError = textEmailError;
    this.textView3 = textView3;
  }

  /**
   * The view model setter is left to the implementing subclass.
   */
  public abstract void setBindModel(@Nullable BindViewModel bindModel);

  @Nullable
  public BindViewModel getBindModel() {
    return mBindModel;
  }

  @NonNull
  public static ActivityBindPhoneEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated root is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindPhoneEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; both overloads taking an Object
    // component are deprecated.
    return ViewDataBinding.<ActivityBindPhoneEmailBinding>inflateInternal(inflater, R.layout.activity_bind_phone_email, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneEmailBinding>inflateInternal(inflater, R.layout.activity_bind_phone_email, null, false, component);
  }

  @NonNull
  public static ActivityBindPhoneEmailBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type because bind returns the general binding type.
    return (ActivityBindPhoneEmailBinding)bind(component, view, R.layout.activity_bind_phone_email);
  }
}
