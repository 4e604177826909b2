/*
 * Gives typed access to seven required child views of the activity_change_tell_num layout, whose
 * root is a ConstraintLayout: an image button, a button and five text views. The inflate methods
 * build the layout and pass its root to bind. bind looks up each child in a fixed order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * Holds the root and its child views, all resolved once at bind time and never reassigned.
 */
public final class ActivityChangeTellNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton changePhoneBackBtn;

  @NonNull
  public final Button changePhoneChangeBtn;

  @NonNull
  public final TextView changePhonePhoneView;

  @NonNull
  public final TextView changePhoneShowBtn;

  @NonNull
  public final TextView changePhoneStopBtn;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so callers must go through bind or inflate, which guarantee every argument is
   * non-null.
   */
  private ActivityChangeTellNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton changePhoneBackBtn, @NonNull Button changePhoneChangeBtn,
      @NonNull TextView changePhonePhoneView, @NonNull TextView changePhoneShowBtn,
      @NonNull TextView changePhoneStopBtn, @NonNull TextView textView10,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.changePhoneBackBtn = changePhoneBackBtn;
    this.changePhoneChangeBtn = changePhoneChangeBtn;
    this.changePhonePhoneView = changePhonePhoneView;
    this.changePhoneShowBtn = changePhoneShowBtn;
    this.changePhoneStopBtn = changePhoneStopBtn;
    this.textView10 = textView10;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeTellNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeTellNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; when attachToParent is true it is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_tell_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeTellNumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the first null result breaks out with the
    // failing id ready for the message.
    missingId: {
      id = R.id.changePhoneBackBtn;
      ImageButton changePhoneBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneBackBtn == null) {
        break missingId;
      }

      id = R.id.changePhoneChangeBtn;
      Button changePhoneChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneChangeBtn == null) {
        break missingId;
      }

      id = R.id.changePhonePhoneView;
      TextView changePhonePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (changePhonePhoneView == null) {
        break missingId;
      }

      id = R.id.changePhoneShowBtn;
      TextView changePhoneShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneShowBtn == null) {
        break missingId;
      }

      id = R.id.changePhoneStopBtn;
      TextView changePhoneStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneStopBtn == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // The last required child; reaching the constructor means all seven were found.
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityChangeTellNumBinding((ConstraintLayout) rootView, changePhoneBackBtn,
          changePhoneChangeBtn, changePhonePhoneView, changePhoneShowBtn, changePhoneStopBtn,
          textView10, textView9);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
