/*
 * Binds the print-setting screen's layout to typed fields: a RelativeLayout root, a ScrollView, a
 * preview ImageView with two preview ImageButtons and two preview TextViews, and three groups that
 * each hold a title TextView, an EditText and reduce and increase ImageButtons. Both inflate
 * methods build the tree from R.layout.activity_print_setting and pass its root to bind. bind
 * looks up each child by id and throws if any is absent, so a binding object exists only when all
 * twenty-six child views were found. Callers reach views through the public final fields and put
 * the tree on screen through getRoot.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;

public final class ActivityPrintSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind stores the view it was given here after casting it to
   * RelativeLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout previewButtonLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageButton previewLeftButton;

  @NonNull
  public final TextView previewOverLabelSizeTips;

  @NonNull
  public final TextView previewPaperCount;

  @NonNull
  public final ImageButton previewRightButton;

  @NonNull
  public final Button printButton;

  @NonNull
  public final ImageButton printPaperNumIncreaseButton;

  @NonNull
  public final EditText printPaperNumInputEdit;

  @NonNull
  public final ImageButton printPaperNumReduceButton;

  @NonNull
  public final TextView printPaperNumTitle;

  @NonNull
  public final ImageButton printRowNumIncreaseButton;

  @NonNull
  public final EditText printRowNumInputEdit;

  @NonNull
  public final RelativeLayout printRowNumLayout;

  @NonNull
  public final ImageButton printRowNumReduceButton;

  @NonNull
  public final TextView printRowNumTitle;

  @NonNull
  public final RelativeLayout printSettingLayout;

  @NonNull
  public final ScrollView settingLayout;

  @NonNull
  public final ImageButton startRowNumIncreaseButton;

  @NonNull
  public final EditText startRowNumInputEdit;

  @NonNull
  public final RelativeLayout startRowNumLayout;

  @NonNull
  public final ImageButton startRowNumReduceButton;

  @NonNull
  public final TextView startRowNumTitle;

  @NonNull
  public final TextView titleLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Each public field
   * then refers to the exact view found under its id and cannot be reassigned afterwards.
   */
  private ActivityPrintSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelButton,
      @NonNull View lineView, @NonNull LinearLayout previewButtonLayout,
      @NonNull ImageView previewImage, @NonNull ImageButton previewLeftButton,
      @NonNull TextView previewOverLabelSizeTips, @NonNull TextView previewPaperCount,
      @NonNull ImageButton previewRightButton, @NonNull Button printButton,
      @NonNull ImageButton printPaperNumIncreaseButton, @NonNull EditText printPaperNumInputEdit,
      @NonNull ImageButton printPaperNumReduceButton, @NonNull TextView printPaperNumTitle,
      @NonNull ImageButton printRowNumIncreaseButton, @NonNull EditText printRowNumInputEdit,
      @NonNull RelativeLayout printRowNumLayout, @NonNull ImageButton printRowNumReduceButton,
      @NonNull TextView printRowNumTitle, @NonNull RelativeLayout printSettingLayout,
      @NonNull ScrollView settingLayout, @NonNull ImageButton startRowNumIncreaseButton,
      @NonNull EditText startRowNumInputEdit, @NonNull RelativeLayout startRowNumLayout,
      @NonNull ImageButton startRowNumReduceButton, @NonNull TextView startRowNumTitle,
      @NonNull TextView titleLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.lineView = lineView;
    this.previewButtonLayout = previewButtonLayout;
    this.previewImage = previewImage;
    this.previewLeftButton = previewLeftButton;
    this.previewOverLabelSizeTips = previewOverLabelSizeTips;
    this.previewPaperCount = previewPaperCount;
    this.previewRightButton = previewRightButton;
    this.printButton = printButton;
    this.printPaperNumIncreaseButton = printPaperNumIncreaseButton;
    this.printPaperNumInputEdit = printPaperNumInputEdit;
    this.printPaperNumReduceButton = printPaperNumReduceButton;
    this.printPaperNumTitle = printPaperNumTitle;
    this.printRowNumIncreaseButton = printRowNumIncreaseButton;
    this.printRowNumInputEdit = printRowNumInputEdit;
    this.printRowNumLayout = printRowNumLayout;
    this.printRowNumReduceButton = printRowNumReduceButton;
    this.printRowNumTitle = printRowNumTitle;
    this.printSettingLayout = printSettingLayout;
    this.settingLayout = settingLayout;
    this.startRowNumIncreaseButton = startRowNumIncreaseButton;
    this.startRowNumInputEdit = startRowNumInputEdit;
    this.startRowNumLayout = startRowNumLayout;
    this.startRowNumReduceButton = startRowNumReduceButton;
    this.startRowNumTitle = startRowNumTitle;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the top-level view that the caller sets as content or adds to a container; the views
   * held in the fields lie beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout parameters and stays
   * detached until the caller attaches it, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent before binding. In that case parent
   * must be non-null, since a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ActivityPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater only uses parent to build layout
    // parameters and the explicit addView below does the attaching. With true, the inflater would
    // return parent instead of the layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_print_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. It must be a RelativeLayout or the final cast throws
   * ClassCastException, and each of the twenty-six ids must be found beneath it.
   */
  @NonNull
  public static ActivityPrintSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first writes its id into id, so when a null result breaks out, the variable
      // still names that view. Checks run in a fixed order and stop at the first miss, so if
      // cancelButton and lineView were both absent, only cancelButton would be reported.
      id = R.id.cancelButton;
      // The lookup is generic, so a view found under this id but of another class fails with
      // ClassCastException at this assignment rather than reaching the null check.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.previewButtonLayout;
      LinearLayout previewButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonLayout == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_left_button;
      ImageButton previewLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (previewLeftButton == null) {
        break missingId;
      }

      id = R.id.previewOverLabelSizeTips;
      TextView previewOverLabelSizeTips = ViewBindings.findChildViewById(rootView, id);
      if (previewOverLabelSizeTips == null) {
        break missingId;
      }

      id = R.id.preview_paper_count;
      TextView previewPaperCount = ViewBindings.findChildViewById(rootView, id);
      if (previewPaperCount == null) {
        break missingId;
      }

      id = R.id.preview_right_button;
      ImageButton previewRightButton = ViewBindings.findChildViewById(rootView, id);
      if (previewRightButton == null) {
        break missingId;
      }

      id = R.id.printButton;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.printPaperNumIncreaseButton;
      ImageButton printPaperNumIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (printPaperNumIncreaseButton == null) {
        break missingId;
      }

      id = R.id.printPaperNumInputEdit;
      EditText printPaperNumInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (printPaperNumInputEdit == null) {
        break missingId;
      }

      id = R.id.printPaperNumReduceButton;
      ImageButton printPaperNumReduceButton = ViewBindings.findChildViewById(rootView, id);
      if (printPaperNumReduceButton == null) {
        break missingId;
      }

      id = R.id.printPaperNumTitle;
      TextView printPaperNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (printPaperNumTitle == null) {
        break missingId;
      }

      id = R.id.printRowNumIncreaseButton;
      ImageButton printRowNumIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (printRowNumIncreaseButton == null) {
        break missingId;
      }

      id = R.id.printRowNumInputEdit;
      EditText printRowNumInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (printRowNumInputEdit == null) {
        break missingId;
      }

      id = R.id.printRowNumLayout;
      RelativeLayout printRowNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (printRowNumLayout == null) {
        break missingId;
      }

      id = R.id.printRowNumReduceButton;
      ImageButton printRowNumReduceButton = ViewBindings.findChildViewById(rootView, id);
      if (printRowNumReduceButton == null) {
        break missingId;
      }

      id = R.id.printRowNumTitle;
      TextView printRowNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (printRowNumTitle == null) {
        break missingId;
      }

      id = R.id.printSettingLayout;
      RelativeLayout printSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (printSettingLayout == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      ScrollView settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.startRowNumIncreaseButton;
      ImageButton startRowNumIncreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (startRowNumIncreaseButton == null) {
        break missingId;
      }

      id = R.id.startRowNumInputEdit;
      EditText startRowNumInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (startRowNumInputEdit == null) {
        break missingId;
      }

      id = R.id.startRowNumLayout;
      RelativeLayout startRowNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (startRowNumLayout == null) {
        break missingId;
      }

      id = R.id.startRowNumReduceButton;
      ImageButton startRowNumReduceButton = ViewBindings.findChildViewById(rootView, id);
      if (startRowNumReduceButton == null) {
        break missingId;
      }

      id = R.id.startRowNumTitle;
      TextView startRowNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (startRowNumTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TextView titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast matches the RelativeLayout
      // type that getRoot declares.
      return new ActivityPrintSettingBinding((RelativeLayout) rootView, cancelButton, lineView,
          previewButtonLayout, previewImage, previewLeftButton, previewOverLabelSizeTips,
          previewPaperCount, previewRightButton, printButton, printPaperNumIncreaseButton,
          printPaperNumInputEdit, printPaperNumReduceButton, printPaperNumTitle,
          printRowNumIncreaseButton, printRowNumInputEdit, printRowNumLayout,
          printRowNumReduceButton, printRowNumTitle, printSettingLayout, settingLayout,
          startRowNumIncreaseButton, startRowNumInputEdit, startRowNumLayout,
          startRowNumReduceButton, startRowNumTitle, titleLayout);
    }
    // Turns the failing id into its full resource name, in package:id/entry form, so the message
    // names the absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods that return its result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
