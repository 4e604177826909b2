/*
 * Gives typed access to the views of the fragment_personal_center layout and holds the
 * PersonalCenterViewModel bound to it. Callers get an instance only through the static inflate and
 * bind factories; each one routes to ViewDataBinding's own inflate or bind helpers with the layout
 * id, and those helpers build the concrete binding that fills the public final view fields through
 * the protected constructor. After that, setViewModel stores a model that getViewModel later reads
 * back. The view references never change once construction is done.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so code outside works against this type while ViewDataBinding supplies the concrete
 * instance. No public constructor exists, so the static factories below are the only way in.
 */
public abstract class FragmentPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView goToLoginBtn;

  @NonNull
  public final ImageView iconApiEnv;

  @NonNull
  public final ImageView iconApiEnvArrow;

  @NonNull
  public final ImageView iconCopyLink;

  @NonNull
  public final ImageView iconCopyLinkArrow;

  /**
   * The declared type is ImageView, not a layout class, so calls on this field are limited to
   * ImageView methods whatever the name says. The same holds for linearLayout4 below.
   */
  @NonNull
  public final ImageView linearLayout3;

  @NonNull
  public final ImageView linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ConstraintLayout personalCenterAboutLayout;

  @NonNull
  public final CircleImageView personalCenterAccountInfoAvatar;

  /**
   * A ConstraintLayout Group changes visibility for all the views it references together. Setting
   * visibility here shows or hides the whole account row, not a single view.
   */
  @NonNull
  public final Group personalCenterAccountInfoGroup;

  @NonNull
  public final ImageView personalCenterAccountInfoIcon;

  @NonNull
  public final ImageView personalCenterAccountInfoRight;

  @NonNull
  public final TextView personalCenterAccountInfoText;

  @NonNull
  public final ConstraintLayout personalCenterAccountInformationBtn;

  @NonNull
  public final View personalCenterApiEnvDivider;

  @NonNull
  public final ConstraintLayout personalCenterApiEnvLayout;

  @NonNull
  public final TextView personalCenterApiEnvText;

  @NonNull
  public final ImageButton personalCenterBackButton;

  @NonNull
  public final ConstraintLayout personalCenterCopyLink;

  @NonNull
  public final ConstraintLayout personalCenterFeedbackBtn;

  @NonNull
  public final ImageView personalCenterFeedbackIcon;

  @NonNull
  public final ImageView personalCenterFeedbackRight;

  @NonNull
  public final TextView personalCenterFeedbackText;

  @NonNull
  public final TextView personalCenterGoToLogin;

  @NonNull
  public final LinearLayout personalCenterHead;

  @NonNull
  public final TextView personalCenterHeadTitle;

  @NonNull
  public final LinearLayout personalCenterHelpLayout;

  @NonNull
  public final ImageView personalCenterLanguageInfoIcon;

  @NonNull
  public final ImageView personalCenterLanguageInfoRight;

  @NonNull
  public final TextView personalCenterLanguageInfoText;

  @NonNull
  public final ConstraintLayout personalCenterLanguageInformationBtn;

  @NonNull
  public final Button personalCenterLoginOutBtn;

  @NonNull
  public final RelativeLayout personalCenterLoginTipView;

  /**
   * Like the account group above, this Group switches the print-information views' visibility
   * together.
   */
  @NonNull
  public final Group personalCenterPrintInfoGroup;

  @NonNull
  public final ImageView personalCenterPrintInfoIcon;

  @NonNull
  public final ImageView personalCenterPrintInfoRight;

  @NonNull
  public final TextView personalCenterPrintInfoText;

  @NonNull
  public final ConstraintLayout personalCenterPrintInformationBtn;

  @NonNull
  public final ImageButton personalCenterPrivacyButton;

  @NonNull
  public final ConstraintLayout personalCenterRoot;

  @NonNull
  public final ImageButton personalCenterScanButton;

  @NonNull
  public final LinearLayout personalCenterScrollContent;

  @NonNull
  public final TextView personalCenterSeeHelpBtn;

  @NonNull
  public final View personalCenterStatusBarSpacer;

  @NonNull
  public final RelativeLayout personalCenterToolbar;

  @NonNull
  public final ImageView personalCenterUnitIcon;

  @NonNull
  public final ConstraintLayout personalCenterUnitInformationBtn;

  @NonNull
  public final ImageView personalCenterUnitRight;

  @NonNull
  public final TextView personalCenterUnitText;

  @NonNull
  public final ImageView personalLoginIcon;

  @NonNull
  public final TextView textUnitSet;

  @Bindable
  protected PersonalCenterViewModel mViewModel;

  /**
   * Takes every view reference already resolved from the inflated hierarchy, in a fixed order. An
   * implementing class must pass them in this order, because adjacent parameters share a type and
   * a swap would still compile.
   */
  protected FragmentPersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goToLoginBtn, ImageView iconApiEnv, ImageView iconApiEnvArrow,
      ImageView iconCopyLink, ImageView iconCopyLinkArrow, ImageView linearLayout3,
      ImageView linearLayout4, LinearLayout linearLayout5,
      ConstraintLayout personalCenterAboutLayout, CircleImageView personalCenterAccountInfoAvatar,
      Group personalCenterAccountInfoGroup, ImageView personalCenterAccountInfoIcon,
      ImageView personalCenterAccountInfoRight, TextView personalCenterAccountInfoText,
      ConstraintLayout personalCenterAccountInformationBtn, View personalCenterApiEnvDivider,
      ConstraintLayout personalCenterApiEnvLayout, TextView personalCenterApiEnvText,
      ImageButton personalCenterBackButton, ConstraintLayout personalCenterCopyLink,
      ConstraintLayout personalCenterFeedbackBtn, ImageView personalCenterFeedbackIcon,
      ImageView personalCenterFeedbackRight, TextView personalCenterFeedbackText,
      TextView personalCenterGoToLogin, LinearLayout personalCenterHead,
      TextView personalCenterHeadTitle, LinearLayout personalCenterHelpLayout,
      ImageView personalCenterLanguageInfoIcon, ImageView personalCenterLanguageInfoRight,
      TextView personalCenterLanguageInfoText, ConstraintLayout personalCenterLanguageInformationBtn,
      Button personalCenterLoginOutBtn, RelativeLayout personalCenterLoginTipView,
      Group personalCenterPrintInfoGroup, ImageView personalCenterPrintInfoIcon,
      ImageView personalCenterPrintInfoRight, TextView personalCenterPrintInfoText,
      ConstraintLayout personalCenterPrintInformationBtn, ImageButton personalCenterPrivacyButton,
      ConstraintLayout personalCenterRoot, ImageButton personalCenterScanButton,
      LinearLayout personalCenterScrollContent, TextView personalCenterSeeHelpBtn,
      View personalCenterStatusBarSpacer, RelativeLayout personalCenterToolbar,
      ImageView personalCenterUnitIcon, ConstraintLayout personalCenterUnitInformationBtn,
      ImageView personalCenterUnitRight, TextView personalCenterUnitText,
      ImageView personalLoginIcon, TextView textUnitSet) {
    // The base class needs the component, root view and local field count first. It uses the count
    // to size its tracking of observable fields, so this call must come before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.goToLoginBtn = goToLoginBtn;
    this.iconApiEnv = iconApiEnv;
    this.iconApiEnvArrow = iconApiEnvArrow;
    this.iconCopyLink = iconCopyLink;
    this.iconCopyLinkArrow = iconCopyLinkArrow;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.personalCenterAboutLayout = personalCenterAboutLayout;
    this.personalCenterAccountInfoAvatar = personalCenterAccountInfoAvatar;
    this.personalCenterAccountInfoGroup = personalCenterAccountInfoGroup;
    this.personalCenterAccountInfoIcon = personalCenterAccountInfoIcon;
    this.personalCenterAccountInfoRight = personalCenterAccountInfoRight;
    this.personalCenterAccountInfoText = personalCenterAccountInfoText;
    this.personalCenterAccountInformationBtn = personalCenterAccountInformationBtn;
    this.personalCenterApiEnvDivider = personalCenterApiEnvDivider;
    this.personalCenterApiEnvLayout = personalCenterApiEnvLayout;
    this.personalCenterApiEnvText = personalCenterApiEnvText;
    this.personalCenterBackButton = personalCenterBackButton;
    this.personalCenterCopyLink = personalCenterCopyLink;
    this.personalCenterFeedbackBtn = personalCenterFeedbackBtn;
    this.personalCenterFeedbackIcon = personalCenterFeedbackIcon;
    this.personalCenterFeedbackRight = personalCenterFeedbackRight;
    this.personalCenterFeedbackText = personalCenterFeedbackText;
    this.personalCenterGoToLogin = personalCenterGoToLogin;
    this.personalCenterHead = personalCenterHead;
    this.personalCenterHeadTitle = personalCenterHeadTitle;
    this.personalCenterHelpLayout = personalCenterHelpLayout;
    this.personalCenterLanguageInfoIcon = personalCenterLanguageInfoIcon;
    this.personalCenterLanguageInfoRight = personalCenterLanguageInfoRight;
    this.personalCenterLanguageInfoText = personalCenterLanguageInfoText;
    this.personalCenterLanguageInformationBtn = personalCenterLanguageInformationBtn;
    this.personalCenterLoginOutBtn = personalCenterLoginOutBtn;
    this.personalCenterLoginTipView = personalCenterLoginTipView;
    this.personalCenterPrintInfoGroup = personalCenterPrintInfoGroup;
    this.personalCenterPrintInfoIcon = personalCenterPrintInfoIcon;
    this.personalCenterPrintInfoRight = personalCenterPrintInfoRight;
    this.personalCenterPrintInfoText = personalCenterPrintInfoText;
    this.personalCenterPrintInformationBtn = personalCenterPrintInformationBtn;
    this.personalCenterPrivacyButton = personalCenterPrivacyButton;
    this.personalCenterRoot = personalCenterRoot;
    this.personalCenterScanButton = personalCenterScanButton;
    this.personalCenterScrollContent = personalCenterScrollContent;
    this.personalCenterSeeHelpBtn = personalCenterSeeHelpBtn;
    this.personalCenterStatusBarSpacer = personalCenterStatusBarSpacer;
    this.personalCenterToolbar = personalCenterToolbar;
    this.personalCenterUnitIcon = personalCenterUnitIcon;
    this.personalCenterUnitInformationBtn = personalCenterUnitInformationBtn;
    this.personalCenterUnitRight = personalCenterUnitRight;
    this.personalCenterUnitText = personalCenterUnitText;
    this.personalLoginIcon = personalLoginIcon;
    this.textUnitSet = textUnitSet;
  }

  /**
   * Left abstract so the implementation can record the model in mViewModel and trigger a rebind.
   * Passing null clears the model.
   */
  public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);

  @Nullable
  public PersonalCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() may return null when no default has been set, and the
    // deprecated overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_personal_center under the given parent and
    // returns the binding made for it. The type argument fixes the result type, so no cast is
    // needed here.
    return ViewDataBinding.<FragmentPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_personal_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and attachToRoot false means the root view comes back detached. Layout
    // parameters that depend on a parent are not resolved at this point.
    return ViewDataBinding.<FragmentPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_personal_center, null, false, component);
  }

  @NonNull
  public static FragmentPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind looks up the binding by the layout id and returns it as a
    // general ViewDataBinding, so the cast narrows it to this type. Giving the same layout id here
    // as in inflate keeps both paths returning the same binding class.
    return (FragmentPersonalCenterBinding)bind(component, view, R.layout.fragment_personal_center);
  }
}
