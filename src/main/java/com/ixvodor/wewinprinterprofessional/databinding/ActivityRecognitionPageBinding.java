/*
 * Holds typed references to the views of the activity_recognition_page layout, along with the
 * RecognitionPageViewModel they show. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with that layout id. That call builds the concrete
 * subclass and hands it the views. setModel is left to the subclass, which stores the model in
 * mModel and schedules a rebind. Callers read the public final view fields directly once one of
 * these methods returns.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.RecognitionCropImageView;
import com.ixvodor.wewinprinterprofessional.activities.home.ai.RecognitionPageViewModel;

public abstract class ActivityRecognitionPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recognitionBackButton;

  @NonNull
  public final LinearLayout recognitionBottomActions;

  @NonNull
  public final TextView recognitionConfirmButton;

  @NonNull
  public final ImageView recognitionCountIcon;

  @NonNull
  public final RelativeLayout recognitionCountLayout;

  @NonNull
  public final LinearLayout recognitionCountLayoutText;

  @NonNull
  public final RecognitionCropImageView recognitionCropImage;

  @NonNull
  public final TextView recognitionRetakeButton;

  @NonNull
  public final RelativeLayout recognitionRoot;

  @NonNull
  public final TextView recognitionTips;

  @NonNull
  public final TextView recognitionTitleView;

  @NonNull
  public final RelativeLayout recognitionTopBar;

  @NonNull
  public final View recognitionTopInsetSpacer;

  @Bindable
  protected RecognitionPageViewModel mModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The views arrive in the
   * order of the fields and stay fixed for the life of this binding, since the fields are final.
   */
  protected ActivityRecognitionPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recognitionBackButton, LinearLayout recognitionBottomActions,
      TextView recognitionConfirmButton, ImageView recognitionCountIcon,
      RelativeLayout recognitionCountLayout, LinearLayout recognitionCountLayoutText,
      RecognitionCropImageView recognitionCropImage, TextView recognitionRetakeButton,
      RelativeLayout recognitionRoot, TextView recognitionTips, TextView recognitionTitleView,
      RelativeLayout recognitionTopBar, View recognitionTopInsetSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recognitionBackButton = recognitionBackButton;
    this.recognitionBottomActions = recognitionBottomActions;
    this.recognitionConfirmButton = recognitionConfirmButton;
    this.recognitionCountIcon = recognitionCountIcon;
    this.recognitionCountLayout = recognitionCountLayout;
    this.recognitionCountLayoutText = recognitionCountLayoutText;
    this.recognitionCropImage = recognitionCropImage;
    this.recognitionRetakeButton = recognitionRetakeButton;
    this.recognitionRoot = recognitionRoot;
    this.recognitionTips = recognitionTips;
    this.recognitionTitleView = recognitionTitleView;
    this.recognitionTopBar = recognitionTopBar;
    this.recognitionTopInsetSpacer = recognitionTopInsetSpacer;
  }

  public abstract void setModel(@Nullable RecognitionPageViewModel Model);

  @Nullable
  public RecognitionPageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityRecognitionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecognitionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only if attachToRoot is true,
    // and returns the binding created for the inflated view.
    return ViewDataBinding.<ActivityRecognitionPageBinding>inflateInternal(inflater, R.layout.activity_recognition_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecognitionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecognitionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ActivityRecognitionPageBinding>inflateInternal(inflater, R.layout.activity_recognition_page, null, false, component);
  }

  @NonNull
  public static ActivityRecognitionPageBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; it must be the root of activity_recognition_page,
    // since its views are mapped by that layout's tags and ids.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecognitionPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind building the binding class registered for this layout id.
    return (ActivityRecognitionPageBinding)bind(component, view, R.layout.activity_recognition_page);
  }
}
