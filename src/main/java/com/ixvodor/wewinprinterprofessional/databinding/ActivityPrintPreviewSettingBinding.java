/*
 * Holds typed references to the views of a print preview and print settings screen, so an activity
 * can use them without repeated id lookups. The inflate methods build the view tree from the
 * activity_print_preview_setting layout and pass its root to bind. bind finds each of the forty
 * child views by id and hands them, with the root cast to LinearLayout, to the private
 * constructor. All fields are final and set once, so an instance always describes exactly one
 * inflated tree; a new tree needs a new inflate or bind call. If any expected view is absent, bind
 * throws a NullPointerException naming the missing resource instead of returning a partly filled
 * binding.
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
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomSeekBar;

/**
 * Instances can only be obtained through inflate or bind, because the constructor is private.
 * Neither path can produce an instance with a null field.
 */
public final class ActivityPrintPreviewSettingBinding implements ViewBinding {
  /**
   * Top element of the inflated layout. It is kept private and exposed through getRoot, so callers
   * reach the tree's root without a separate lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout blacknessLayout;

  /**
   * Declared as the project's own CustomSeekBar type. The view at this id in the layout must
   * therefore be that class or a subclass, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final CustomSeekBar blacknessSeekBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView cardThickness;

  @NonNull
  public final RelativeLayout cardThicknessLayout;

  @NonNull
  public final TextView cardThicknessSelectedButton;

  @NonNull
  public final TextView cutWay;

  @NonNull
  public final TextView cutWaySelectedButton;

  @NonNull
  public final TextView editToEdit;

  /**
   * Typed as a plain View, so any view class at this id is accepted. Only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View footBarView;

  @NonNull
  public final TextView labelClearanceTypeButton;

  @NonNull
  public final LinearLayout linearlayoutDirect;

  @NonNull
  public final RelativeLayout previewCutPaperLayout;

  @NonNull
  public final LinearLayout previewExcelListLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RelativeLayout previewLabelClearanceTypeLayout;

  @NonNull
  public final TextView previewLabelTypeTitle;

  @NonNull
  public final ImageButton previewLeftButton;

  @NonNull
  public final TextView previewOverLabelSizeTips;

  @NonNull
  public final TextView previewPaperCount;

  @NonNull
  public final EditText previewPrintPageCount;

  @NonNull
  public final ImageButton previewProcessDownBtn;

  @NonNull
  public final ImageButton previewProcessUpBtn;

  @NonNull
  public final RelativeLayout previewRL;

  @NonNull
  public final ImageButton previewRightButton;

  @NonNull
  public final Button printButton;

  @NonNull
  public final ImageButton printPaperNumIncreaseButton;

  @NonNull
  public final ImageButton printPaperNumReduceButton;

  @NonNull
  public final TextView printPaperNumTitle;

  @NonNull
  public final EditText printRowNumInputEdit;

  @NonNull
  public final RelativeLayout printSettingLayout;

  @NonNull
  public final TextView seekBarTips;

  @NonNull
  public final ScrollView settingLayout;

  @NonNull
  public final EditText startRowNumInputEdit;

  @NonNull
  public final RelativeLayout startRowNumLayout;

  @NonNull
  public final TextView startRowNumTitle;

  @NonNull
  public final ImageButton systemConnectedButton;

  /**
   * Holds a RelativeLayout, not a TextView. Any text has to be set on views inside it rather than
   * on this field.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvOutputDirection;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no null checks are
   * needed here. Many parameters share a type; for example, there are more than a dozen TextViews.
   * Swapping two neighbours of the same type in this list or in the call inside bind would still
   * compile but would wire fields to the wrong views. Both lists must be kept in the same order.
   */
  private ActivityPrintPreviewSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout blacknessLayout,
      @NonNull CustomSeekBar blacknessSeekBar, @NonNull Button cancelButton,
      @NonNull TextView cardThickness, @NonNull RelativeLayout cardThicknessLayout,
      @NonNull TextView cardThicknessSelectedButton, @NonNull TextView cutWay,
      @NonNull TextView cutWaySelectedButton, @NonNull TextView editToEdit,
      @NonNull View footBarView, @NonNull TextView labelClearanceTypeButton,
      @NonNull LinearLayout linearlayoutDirect, @NonNull RelativeLayout previewCutPaperLayout,
      @NonNull LinearLayout previewExcelListLayout, @NonNull ImageView previewImage,
      @NonNull RelativeLayout previewLabelClearanceTypeLayout,
      @NonNull TextView previewLabelTypeTitle, @NonNull ImageButton previewLeftButton,
      @NonNull TextView previewOverLabelSizeTips, @NonNull TextView previewPaperCount,
      @NonNull EditText previewPrintPageCount, @NonNull ImageButton previewProcessDownBtn,
      @NonNull ImageButton previewProcessUpBtn, @NonNull RelativeLayout previewRL,
      @NonNull ImageButton previewRightButton, @NonNull Button printButton,
      @NonNull ImageButton printPaperNumIncreaseButton,
      @NonNull ImageButton printPaperNumReduceButton, @NonNull TextView printPaperNumTitle,
      @NonNull EditText printRowNumInputEdit, @NonNull RelativeLayout printSettingLayout,
      @NonNull TextView seekBarTips, @NonNull ScrollView settingLayout,
      @NonNull EditText startRowNumInputEdit, @NonNull RelativeLayout startRowNumLayout,
      @NonNull TextView startRowNumTitle, @NonNull ImageButton systemConnectedButton,
      @NonNull RelativeLayout title, @NonNull TextView tvOutputDirection) {
    // Plain reference assignments. The binding shares the same view objects that live in the
    // inflated tree, so changes made through a field show on screen.
    this.rootView = rootView;
    this.backButton = backButton;
    this.blacknessLayout = blacknessLayout;
    this.blacknessSeekBar = blacknessSeekBar;
    this.cancelButton = cancelButton;
    this.cardThickness = cardThickness;
    this.cardThicknessLayout = cardThicknessLayout;
    this.cardThicknessSelectedButton = cardThicknessSelectedButton;
    this.cutWay = cutWay;
    this.cutWaySelectedButton = cutWaySelectedButton;
    this.editToEdit = editToEdit;
    this.footBarView = footBarView;
    this.labelClearanceTypeButton = labelClearanceTypeButton;
    this.linearlayoutDirect = linearlayoutDirect;
    this.previewCutPaperLayout = previewCutPaperLayout;
    this.previewExcelListLayout = previewExcelListLayout;
    this.previewImage = previewImage;
    this.previewLabelClearanceTypeLayout = previewLabelClearanceTypeLayout;
    this.previewLabelTypeTitle = previewLabelTypeTitle;
    this.previewLeftButton = previewLeftButton;
    this.previewOverLabelSizeTips = previewOverLabelSizeTips;
    this.previewPaperCount = previewPaperCount;
    this.previewPrintPageCount = previewPrintPageCount;
    this.previewProcessDownBtn = previewProcessDownBtn;
    this.previewProcessUpBtn = previewProcessUpBtn;
    this.previewRL = previewRL;
    this.previewRightButton = previewRightButton;
    this.printButton = printButton;
    this.printPaperNumIncreaseButton = printPaperNumIncreaseButton;
    this.printPaperNumReduceButton = printPaperNumReduceButton;
    this.printPaperNumTitle = printPaperNumTitle;
    this.printRowNumInputEdit = printRowNumInputEdit;
    this.printSettingLayout = printSettingLayout;
    this.seekBarTips = seekBarTips;
    this.settingLayout = settingLayout;
    this.startRowNumInputEdit = startRowNumInputEdit;
    this.startRowNumLayout = startRowNumLayout;
    this.startRowNumTitle = startRowNumTitle;
    this.systemConnectedButton = systemConnectedButton;
    this.title = title;
    this.tvOutputDirection = tvOutputDirection;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to LinearLayout. Callers get the
   * root as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater cannot build
   * parent-specific layout params for the root, so its layout_ attributes are not turned into
   * LayoutParams here.
   */
  @NonNull
  public static ActivityPrintPreviewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintPreviewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the root
    // itself. The parent is still passed so the root's layout params can be built for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_print_preview_setting, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null. Otherwise addView is
    // called on null. Attaching happens before binding, so a missing view in bind throws after the
    // root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated root. Every binding produced by inflate therefore
    // goes through the same missing-view checks as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view, for example one already inflated by other code. The cast to LinearLayout
   * happens only after all lookups succeed, so a root of another class fails with a
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityPrintPreviewSettingBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing breaks out with its id.
    int id;
    // Labelled block: each break jumps past the return to the code after the block. At that point
    // id still holds the id of the view that was not found. Only the first absent view is ever
    // reported, in the order the lookups are written here.
    missingId: {
      // id is assigned before each lookup, not after, so that on a break it names the failing
      // view. For example, if backButton is found but blacknessLayout is not, id equals
      // R.id.blacknessLayout when control leaves the block, and the message names blacknessLayout.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blacknessLayout;
      LinearLayout blacknessLayout = ViewBindings.findChildViewById(rootView, id);
      if (blacknessLayout == null) {
        break missingId;
      }

      id = R.id.blacknessSeekBar;
      // The lookup result is assigned to a CustomSeekBar variable, which inserts a cast. If the
      // layout places another view class at this id, bind throws ClassCastException here rather
      // than breaking out with a missing-view message. The same holds for every typed lookup
      // below.
      CustomSeekBar blacknessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blacknessSeekBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardThickness;
      TextView cardThickness = ViewBindings.findChildViewById(rootView, id);
      if (cardThickness == null) {
        break missingId;
      }

      id = R.id.cardThicknessLayout;
      RelativeLayout cardThicknessLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardThicknessLayout == null) {
        break missingId;
      }

      id = R.id.cardThicknessSelectedButton;
      TextView cardThicknessSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (cardThicknessSelectedButton == null) {
        break missingId;
      }

      id = R.id.cutWay;
      TextView cutWay = ViewBindings.findChildViewById(rootView, id);
      if (cutWay == null) {
        break missingId;
      }

      id = R.id.cutWaySelectedButton;
      TextView cutWaySelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (cutWaySelectedButton == null) {
        break missingId;
      }

      // Resource ids written with underscores appear as camelCase fields. Here edit_to_edit
      // becomes editToEdit, so a layout search must use the underscore form.
      id = R.id.edit_to_edit;
      TextView editToEdit = ViewBindings.findChildViewById(rootView, id);
      if (editToEdit == null) {
        break missingId;
      }

      id = R.id.footBarView;
      // Because the variable is a plain View, no class check applies to this id. Any view found
      // there is accepted.
      View footBarView = ViewBindings.findChildViewById(rootView, id);
      if (footBarView == null) {
        break missingId;
      }

      id = R.id.labelClearanceTypeButton;
      TextView labelClearanceTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (labelClearanceTypeButton == null) {
        break missingId;
      }

      id = R.id.linearlayout_direct;
      LinearLayout linearlayoutDirect = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutDirect == null) {
        break missingId;
      }

      id = R.id.preview_cut_paper_layout;
      RelativeLayout previewCutPaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewCutPaperLayout == null) {
        break missingId;
      }

      id = R.id.preview_excel_list_layout;
      LinearLayout previewExcelListLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewExcelListLayout == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_label_clearance_type_layout;
      RelativeLayout previewLabelClearanceTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLabelClearanceTypeLayout == null) {
        break missingId;
      }

      id = R.id.preview_label_type_title;
      TextView previewLabelTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewLabelTypeTitle == null) {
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

      id = R.id.preview_print_page_count;
      // An EditText is expected at this id. A TextView placed there in the layout would fail the
      // cast, since EditText is a subclass of TextView and not the reverse.
      EditText previewPrintPageCount = ViewBindings.findChildViewById(rootView, id);
      if (previewPrintPageCount == null) {
        break missingId;
      }

      id = R.id.preview_process_down_btn;
      ImageButton previewProcessDownBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewProcessDownBtn == null) {
        break missingId;
      }

      id = R.id.preview_process_up_btn;
      ImageButton previewProcessUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (previewProcessUpBtn == null) {
        break missingId;
      }

      id = R.id.previewRL;
      RelativeLayout previewRL = ViewBindings.findChildViewById(rootView, id);
      if (previewRL == null) {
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

      id = R.id.printRowNumInputEdit;
      EditText printRowNumInputEdit = ViewBindings.findChildViewById(rootView, id);
      if (printRowNumInputEdit == null) {
        break missingId;
      }

      id = R.id.printSettingLayout;
      RelativeLayout printSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (printSettingLayout == null) {
        break missingId;
      }

      id = R.id.seekBarTips;
      TextView seekBarTips = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTips == null) {
        break missingId;
      }

      // A ScrollView is expected here. Replacing it in the layout with another scrolling container
      // would need this type, the field and the constructor parameter changed together.
      id = R.id.settingLayout;
      ScrollView settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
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

      id = R.id.startRowNumTitle;
      TextView startRowNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (startRowNumTitle == null) {
        break missingId;
      }

      id = R.id.systemConnectedButton;
      ImageButton systemConnectedButton = ViewBindings.findChildViewById(rootView, id);
      if (systemConnectedButton == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_output_direction;
      TextView tvOutputDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvOutputDirection == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null. The argument order must match the
      // constructor's parameter order exactly, and rootView is cast here to the LinearLayout type
      // the root field requires.
      return new ActivityPrintPreviewSettingBinding((LinearLayout) rootView, backButton,
          blacknessLayout, blacknessSeekBar, cancelButton, cardThickness, cardThicknessLayout,
          cardThicknessSelectedButton, cutWay, cutWaySelectedButton, editToEdit, footBarView,
          labelClearanceTypeButton, linearlayoutDirect, previewCutPaperLayout,
          previewExcelListLayout, previewImage, previewLabelClearanceTypeLayout,
          previewLabelTypeTitle, previewLeftButton, previewOverLabelSizeTips, previewPaperCount,
          previewPrintPageCount, previewProcessDownBtn, previewProcessUpBtn, previewRL,
          previewRightButton, printButton, printPaperNumIncreaseButton, printPaperNumReduceButton,
          printPaperNumTitle, printRowNumInputEdit, printSettingLayout, seekBarTips, settingLayout,
          startRowNumInputEdit, startRowNumLayout, startRowNumTitle, systemConnectedButton, title,
          tvOutputDirection);
    }
    // getResourceName turns the numeric id into its package:type/entry form. A missing backButton,
    // for instance, is reported with a name ending in id/backButton rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every caller of bind or inflate either gets a complete
    // binding or an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
