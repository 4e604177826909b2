/*
 * Binds the account information screen's layout to typed references for its views. The `inflate`
 * overloads build the view tree from `R.layout.activity_account_information` and pass its root to
 * `bind`. `bind` looks up each of the 23 required views by id in a fixed order and stops at the
 * first one it cannot find. If every lookup succeeds, it returns an immutable holder of those
 * views plus the root. Otherwise it throws a `NullPointerException` that names the id it could not
 * find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from `bind`, so a caller that holds one can use every public field without a
 * null check.
 */
public final class ActivityAccountInformationBinding implements ViewBinding {
  /**
   * Outermost layout of the screen, private so callers reach it only through `getRoot`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountInfoAreaBtn;

  @NonNull
  public final TextView accountInfoAreaTextView;

  /**
   * The field's type is `CircleImageView`, so the view at this id must be that class; a different
   * view type fails with a `ClassCastException` during the lookup in `bind`.
   */
  @NonNull
  public final CircleImageView accountInfoAvatarBtn;

  @NonNull
  public final ImageButton accountInfoBackButton;

  @NonNull
  public final ConstraintLayout accountInfoBirthBtn;

  @NonNull
  public final TextView accountInfoBirthTextView;

  @NonNull
  public final TextView accountInfoNickNameTextView;

  @NonNull
  public final ConstraintLayout accountInfoNicknameBtn;

  @NonNull
  public final ConstraintLayout accountInfoPhoneBtn;

  @NonNull
  public final TextView accountInfoPhoneTextView;

  @NonNull
  public final ConstraintLayout accountInfoSexBtn;

  @NonNull
  public final TextView accountInfoSexTextView;

  /**
   * Declared only as `View`, so just the base `View` methods are available on it without a cast.
   */
  @NonNull
  public final View accountInfoStatusView;

  @NonNull
  public final ConstraintLayout accountInfoUnregisterBtn;

  @NonNull
  public final TextView activityAccountInfoAvatarText;

  @NonNull
  public final LinearLayout areaRight;

  @NonNull
  public final LinearLayout birthRight;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout nickNameRight;

  @NonNull
  public final LinearLayout phoneNumberRight;

  @NonNull
  public final LinearLayout sexRight;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so `bind` is the only place where these references are checked and then stored
   * unchanged.
   */
  private ActivityAccountInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountInfoAreaBtn, @NonNull TextView accountInfoAreaTextView,
      @NonNull CircleImageView accountInfoAvatarBtn, @NonNull ImageButton accountInfoBackButton,
      @NonNull ConstraintLayout accountInfoBirthBtn, @NonNull TextView accountInfoBirthTextView,
      @NonNull TextView accountInfoNickNameTextView,
      @NonNull ConstraintLayout accountInfoNicknameBtn,
      @NonNull ConstraintLayout accountInfoPhoneBtn, @NonNull TextView accountInfoPhoneTextView,
      @NonNull ConstraintLayout accountInfoSexBtn, @NonNull TextView accountInfoSexTextView,
      @NonNull View accountInfoStatusView, @NonNull ConstraintLayout accountInfoUnregisterBtn,
      @NonNull TextView activityAccountInfoAvatarText, @NonNull LinearLayout areaRight,
      @NonNull LinearLayout birthRight, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout nickNameRight,
      @NonNull LinearLayout phoneNumberRight, @NonNull LinearLayout sexRight,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.accountInfoAreaBtn = accountInfoAreaBtn;
    this.accountInfoAreaTextView = accountInfoAreaTextView;
    this.accountInfoAvatarBtn = accountInfoAvatarBtn;
    this.accountInfoBackButton = accountInfoBackButton;
    this.accountInfoBirthBtn = accountInfoBirthBtn;
    this.accountInfoBirthTextView = accountInfoBirthTextView;
    this.accountInfoNickNameTextView = accountInfoNickNameTextView;
    this.accountInfoNicknameBtn = accountInfoNicknameBtn;
    this.accountInfoPhoneBtn = accountInfoPhoneBtn;
    this.accountInfoPhoneTextView = accountInfoPhoneTextView;
    this.accountInfoSexBtn = accountInfoSexBtn;
    this.accountInfoSexTextView = accountInfoSexTextView;
    this.accountInfoStatusView = accountInfoStatusView;
    this.accountInfoUnregisterBtn = accountInfoUnregisterBtn;
    this.activityAccountInfoAvatarText = activityAccountInfoAvatarText;
    this.areaRight = areaRight;
    this.birthRight = birthRight;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.nickNameRight = nickNameRight;
    this.phoneNumberRight = phoneNumberRight;
    this.sexRight = sexRight;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to `bind`, already cast to `ConstraintLayout`.
    return rootView;
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached; the caller places `getRoot()` itself, for example as the activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When it attaches, it returns the parent instead
    // of the layout's root, and `bind` would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_account_information, parent, false);
    if (attachToParent) {
      // If `attachToParent` is true while `parent` is null, this line throws a
      // `NullPointerException`.
      parent.addView(root);
    }
    // Inflation and lookup are separate steps, so an already inflated view can also be handed
    // straight to `bind`.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountInformationBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so that after a break the error message can name the
    // exact view that was absent.
    int id;
    // The labelled block ends in a `return`, so the only way to reach the code after it is a
    // `break` from a failed lookup.
    missingId: {
      id = R.id.accountInfoAreaBtn;
      // `findChildViewById` searches below `rootView` and returns null when no descendant has this
      // id; each null leads to the same `break`.
      ConstraintLayout accountInfoAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoAreaBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoAreaTextView;
      TextView accountInfoAreaTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoAreaTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoAvatarBtn;
      CircleImageView accountInfoAvatarBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoAvatarBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoBackButton;
      ImageButton accountInfoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBackButton == null) {
        break missingId;
      }

      id = R.id.accountInfoBirthBtn;
      ConstraintLayout accountInfoBirthBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBirthBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoBirthTextView;
      TextView accountInfoBirthTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoBirthTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoNickNameTextView;
      TextView accountInfoNickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoNickNameTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoNicknameBtn;
      ConstraintLayout accountInfoNicknameBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoNicknameBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoPhoneBtn;
      ConstraintLayout accountInfoPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPhoneBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoPhoneTextView;
      TextView accountInfoPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoPhoneTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoSexBtn;
      ConstraintLayout accountInfoSexBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoSexBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoSexTextView;
      TextView accountInfoSexTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoSexTextView == null) {
        break missingId;
      }

      id = R.id.accountInfoStatusView;
      // This lookup asks only for a `View`, so any widget type at this id is accepted.
      View accountInfoStatusView = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoStatusView == null) {
        break missingId;
      }

      id = R.id.accountInfoUnregisterBtn;
      ConstraintLayout accountInfoUnregisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoUnregisterBtn == null) {
        break missingId;
      }

      id = R.id.activityAccountInfoAvatarText;
      TextView activityAccountInfoAvatarText = ViewBindings.findChildViewById(rootView, id);
      if (activityAccountInfoAvatarText == null) {
        break missingId;
      }

      id = R.id.areaRight;
      LinearLayout areaRight = ViewBindings.findChildViewById(rootView, id);
      if (areaRight == null) {
        break missingId;
      }

      id = R.id.birthRight;
      LinearLayout birthRight = ViewBindings.findChildViewById(rootView, id);
      if (birthRight == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.nickNameRight;
      LinearLayout nickNameRight = ViewBindings.findChildViewById(rootView, id);
      if (nickNameRight == null) {
        break missingId;
      }

      id = R.id.phoneNumberRight;
      LinearLayout phoneNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberRight == null) {
        break missingId;
      }

      id = R.id.sexRight;
      LinearLayout sexRight = ViewBindings.findChildViewById(rootView, id);
      if (sexRight == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast succeeds only if `bind` was given the layout's `ConstraintLayout` root. Another
      // view type throws a `ClassCastException` here, and only after all 23 lookups have passed.
      return new ActivityAccountInformationBinding((ConstraintLayout) rootView, accountInfoAreaBtn,
          accountInfoAreaTextView, accountInfoAvatarBtn, accountInfoBackButton,
          accountInfoBirthBtn, accountInfoBirthTextView, accountInfoNickNameTextView,
          accountInfoNicknameBtn, accountInfoPhoneBtn, accountInfoPhoneTextView,
          accountInfoSexBtn, accountInfoSexTextView, accountInfoStatusView,
          accountInfoUnregisterBtn, activityAccountInfoAvatarText, areaRight, birthRight,
          linearLayout6, linearLayout7, nickNameRight, phoneNumberRight, sexRight, textView8);
    }
    // Turns the numeric id into a readable name for the message, for example
    // "com.ixvodor.wewinprinterprofessional:id/textView8".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a `NullPointerException` and not as a null return. For
    // example, a layout without `textView8` fails here with that view's full resource name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
