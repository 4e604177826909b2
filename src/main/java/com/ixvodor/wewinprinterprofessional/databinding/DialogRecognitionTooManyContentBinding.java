/*
 * Declares the data binding for the recognition too many content dialog: typed fields for its
 * Lottie animation view and its LinearLayout card, plus a model variable. The static factories
 * hand the layout id to ViewDataBinding's inflateInternal and bind. The concrete instance they
 * return supplies setModel.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.RecognitionTooManyContentDialogViewModel;

public abstract class DialogRecognitionTooManyContentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView recognitionDialogLottie;

  @NonNull
  public final LinearLayout recognitionTooManyContentCard;

  @Bindable
  protected RecognitionTooManyContentDialogViewModel mModel;

  /**
   * _localFieldCount goes straight to the superclass; the two view arguments are the views a
   * subclass has already mapped from the layout.
   */
  protected DialogRecognitionTooManyContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView recognitionDialogLottie,
      LinearLayout recognitionTooManyContentCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recognitionDialogLottie = recognitionDialogLottie;
    this.recognitionTooManyContentCard = recognitionTooManyContentCard;
  }

  public abstract void setModel(@Nullable RecognitionTooManyContentDialogViewModel model);

  @Nullable
  public RecognitionTooManyContentDialogViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static DialogRecognitionTooManyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not pass one; the four-argument
    // overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecognitionTooManyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecognitionTooManyContentBinding>inflateInternal(inflater, R.layout.dialog_recognition_too_many_content, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecognitionTooManyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRecognitionTooManyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRecognitionTooManyContentBinding>inflateInternal(inflater, R.layout.dialog_recognition_too_many_content, null, false, component);
  }

  public static DialogRecognitionTooManyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecognitionTooManyContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is given this layout's id to build the matching binding; the cast
    // relies on the view having been inflated from that layout.
    return (DialogRecognitionTooManyContentBinding)bind(component, view, R.layout.dialog_recognition_too_many_content);
  }
}
