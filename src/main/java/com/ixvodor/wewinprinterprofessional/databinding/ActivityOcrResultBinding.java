/*
 * Gives typed access to the sixteen child views of the activity_ocr_result layout, which has a
 * RelativeLayout root. The views include an EditText, a Button, an ImageButton, two ImageViews,
 * five LinearLayouts and four TextViews. Both inflate overloads end in bind, which looks up each
 * view by id in field order. It stops at the first absent view and throws a NullPointerException
 * carrying that view's resource name. After bind returns, every field is set and non-null, and
 * because the fields are final the instance keeps the same view objects for its whole life.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityOcrResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top view to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView barCodeView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView erCodeView;

  @NonNull
  public final LinearLayout footBarLayout;

  /**
   * Typed as plain View, so any kind of view with this id satisfies bind. Callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View footBarView;

  /**
   * The LinearLayout fields rely on the layout declaring these ids as LinearLayouts. The generic
   * lookup casts on assignment, so a different view class under the id throws ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView tabBarBarView;

  @NonNull
  public final LinearLayout tabBarCodeBtn;

  @NonNull
  public final LinearLayout tabBarErCodeBtn;

  @NonNull
  public final TextView tabBarErView;

  @NonNull
  public final LinearLayout tabBarTextBtn;

  @NonNull
  public final TextView tabBarTextView;

  @NonNull
  public final EditText textEdit;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleTip;

  /**
   * Parameters follow the lookup order in bind. Several share a type (five LinearLayouts and four
   * TextViews), so the compiler would not catch two same-typed arguments being swapped at the call
   * site.
   */
  private ActivityOcrResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageView barCodeView,
      @NonNull Button confirmButton, @NonNull ImageView erCodeView,
      @NonNull LinearLayout footBarLayout, @NonNull View footBarView, @NonNull LinearLayout tabBar,
      @NonNull TextView tabBarBarView, @NonNull LinearLayout tabBarCodeBtn,
      @NonNull LinearLayout tabBarErCodeBtn, @NonNull TextView tabBarErView,
      @NonNull LinearLayout tabBarTextBtn, @NonNull TextView tabBarTextView,
      @NonNull EditText textEdit, @NonNull RelativeLayout titleBar, @NonNull TextView titleTip) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.barCodeView = barCodeView;
    this.confirmButton = confirmButton;
    this.erCodeView = erCodeView;
    this.footBarLayout = footBarLayout;
    this.footBarView = footBarView;
    this.tabBar = tabBar;
    this.tabBarBarView = tabBarBarView;
    this.tabBarCodeBtn = tabBarCodeBtn;
    this.tabBarErCodeBtn = tabBarErCodeBtn;
    this.tabBarErView = tabBarErView;
    this.tabBarTextBtn = tabBarTextBtn;
    this.tabBarTextView = tabBarTextView;
    this.textEdit = textEdit;
    this.titleBar = titleBar;
    this.titleTip = titleTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root keeps no parent-specific layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root itself. Supplying parent only
    // lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.activity_ocr_result, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps bind's argument the layout root whether or not a
      // parent is used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrResultBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every null check breaks out to the code after it, with id left at the view
    // that failed. The sixteen lookups run in field order, so a layout missing several ids reports
    // only the earliest one.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.barCodeView;
      ImageView barCodeView = ViewBindings.findChildViewById(rootView, id);
      if (barCodeView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.erCodeView;
      ImageView erCodeView = ViewBindings.findChildViewById(rootView, id);
      if (erCodeView == null) {
        break missingId;
      }

      id = R.id.footBarLayout;
      LinearLayout footBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (footBarLayout == null) {
        break missingId;
      }

      id = R.id.footBarView;
      // Matches any view with this id, since the declared type is View.
      View footBarView = ViewBindings.findChildViewById(rootView, id);
      if (footBarView == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabBarBarView;
      TextView tabBarBarView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarBarView == null) {
        break missingId;
      }

      id = R.id.tabBarCodeBtn;
      LinearLayout tabBarCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabBarCodeBtn == null) {
        break missingId;
      }

      id = R.id.tabBarErCodeBtn;
      LinearLayout tabBarErCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabBarErCodeBtn == null) {
        break missingId;
      }

      id = R.id.tabBarErView;
      TextView tabBarErView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarErView == null) {
        break missingId;
      }

      id = R.id.tabBarTextBtn;
      LinearLayout tabBarTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tabBarTextBtn == null) {
        break missingId;
      }

      id = R.id.tabBarTextView;
      TextView tabBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarTextView == null) {
        break missingId;
      }

      id = R.id.textEdit;
      EditText textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The argument order must match the
      // constructor exactly.
      return new ActivityOcrResultBinding((RelativeLayout) rootView, backButton, barCodeView,
          confirmButton, erCodeView, footBarLayout, footBarView, tabBar, tabBarBarView,
          tabBarCodeBtn, tabBarErCodeBtn, tabBarErView, tabBarTextBtn, tabBarTextView, textEdit,
          titleBar, titleTip);
    }
    // Turns the numeric id into its resource name so the exception text says which view is missing
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
