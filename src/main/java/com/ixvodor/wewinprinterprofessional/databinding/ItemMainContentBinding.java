/*
 * Finds the seventeen panels of the main content layout (one preview panel and sixteen setting
 * panels) and holds them as typed fields beside the root LinearLayout. The constructor is private:
 * callers either inflate item_main_content through inflate, or wrap an inflated view through bind.
 * bind resolves every panel by id in a fixed order, then either returns a complete binding or
 * throws. So no field of a returned instance is null, and each refers to the view found when the
 * binding was built.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.main.excelPreview.MainExcelPreviewLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelChangeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelColumnLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingFormLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingModelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingMoreLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingMultipleTextLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRectLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingStickerLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingWaterLayoutNew;

public final class ItemMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the spelling of its id, main_excel_preivew_layout.
   */
  @NonNull
  public final MainExcelPreviewLayout mainExcelPreivewLayout;

  @NonNull
  public final SettingAlignLayout settingAlignLayout;

  @NonNull
  public final SettingBarCodeLayout settingBarcodeLayout;

  /**
   * The field name follows the id setting_code_rfidcode_layout rather than its type,
   * SettingRFIDCodeLayout.
   */
  @NonNull
  public final SettingRFIDCodeLayout settingCodeRfidcodeLayout;

  @NonNull
  public final SettingExcelChangeLayout settingExcelChangeLayout;

  @NonNull
  public final SettingExcelColumnLayout settingExcelColumnLayout;

  /**
   * This field, settingTimeLayout and settingWaterLayout hold types ending in New while their
   * names follow the ids.
   */
  @NonNull
  public final SettingFormLayoutNew settingFormLayout;

  @NonNull
  public final SettingGraphicsLayout settingGraphicsLayout;

  @NonNull
  public final SettingModelLayout settingModelLayout;

  @NonNull
  public final SettingMoreLayout settingMoreLayout;

  @NonNull
  public final SettingMultipleTextLayout settingMultipleTextLayout;

  @NonNull
  public final SettingQRCodeLayout settingQrcodeLayout;

  @NonNull
  public final SettingRectLayout settingRectLayout;

  @NonNull
  public final SettingStickerLayout settingStickerLayout;

  @NonNull
  public final SettingTextLayout settingTextLayout;

  @NonNull
  public final SettingTimeLayoutNew settingTimeLayout;

  @NonNull
  public final SettingWaterLayoutNew settingWaterLayout;

  /**
   * Takes the root and the panels in the same order bind looks them up; only bind calls it, once
   * every lookup has succeeded.
   */
  private ItemMainContentBinding(@NonNull LinearLayout rootView,
      @NonNull MainExcelPreviewLayout mainExcelPreivewLayout,
      @NonNull SettingAlignLayout settingAlignLayout,
      @NonNull SettingBarCodeLayout settingBarcodeLayout,
      @NonNull SettingRFIDCodeLayout settingCodeRfidcodeLayout,
      @NonNull SettingExcelChangeLayout settingExcelChangeLayout,
      @NonNull SettingExcelColumnLayout settingExcelColumnLayout,
      @NonNull SettingFormLayoutNew settingFormLayout,
      @NonNull SettingGraphicsLayout settingGraphicsLayout,
      @NonNull SettingModelLayout settingModelLayout, @NonNull SettingMoreLayout settingMoreLayout,
      @NonNull SettingMultipleTextLayout settingMultipleTextLayout,
      @NonNull SettingQRCodeLayout settingQrcodeLayout, @NonNull SettingRectLayout settingRectLayout,
      @NonNull SettingStickerLayout settingStickerLayout,
      @NonNull SettingTextLayout settingTextLayout,
      @NonNull SettingTimeLayoutNew settingTimeLayout,
      @NonNull SettingWaterLayoutNew settingWaterLayout) {
    this.rootView = rootView;
    this.mainExcelPreivewLayout = mainExcelPreivewLayout;
    this.settingAlignLayout = settingAlignLayout;
    this.settingBarcodeLayout = settingBarcodeLayout;
    this.settingCodeRfidcodeLayout = settingCodeRfidcodeLayout;
    this.settingExcelChangeLayout = settingExcelChangeLayout;
    this.settingExcelColumnLayout = settingExcelColumnLayout;
    this.settingFormLayout = settingFormLayout;
    this.settingGraphicsLayout = settingGraphicsLayout;
    this.settingModelLayout = settingModelLayout;
    this.settingMoreLayout = settingMoreLayout;
    this.settingMultipleTextLayout = settingMultipleTextLayout;
    this.settingQrcodeLayout = settingQrcodeLayout;
    this.settingRectLayout = settingRectLayout;
    this.settingStickerLayout = settingStickerLayout;
    this.settingTextLayout = settingTextLayout;
    this.settingTimeLayout = settingTimeLayout;
    this.settingWaterLayout = settingWaterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is left detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the return value the layout's own root, which bind needs;
    // attaching, if asked for, is done next by hand.
    View root = inflater.inflate(R.layout.item_main_content, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a panel is missing, bind throws here, possibly after root was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMainContentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, used in the error message below.
    int id;
    missingId: {
      // The first lookup to fail decides the reported id; for example, if only the align panel is
      // absent, id holds setting_align_layout's value when the block is left.
      id = R.id.main_excel_preivew_layout;
      // The result is typed by the variable, so a view of another class under this id fails with
      // ClassCastException at this assignment.
      MainExcelPreviewLayout mainExcelPreivewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainExcelPreivewLayout == null) {
        break missingId;
      }

      id = R.id.setting_align_layout;
      SettingAlignLayout settingAlignLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingAlignLayout == null) {
        break missingId;
      }

      id = R.id.setting_barcode_layout;
      SettingBarCodeLayout settingBarcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingBarcodeLayout == null) {
        break missingId;
      }

      id = R.id.setting_code_rfidcode_layout;
      // Every later lookup repeats the same three steps: set id, search under rootView, break out
      // on null.
      SettingRFIDCodeLayout settingCodeRfidcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingCodeRfidcodeLayout == null) {
        break missingId;
      }

      id = R.id.setting_excel_change_layout;
      SettingExcelChangeLayout settingExcelChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingExcelChangeLayout == null) {
        break missingId;
      }

      id = R.id.setting_excel_column_layout;
      SettingExcelColumnLayout settingExcelColumnLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingExcelColumnLayout == null) {
        break missingId;
      }

      id = R.id.setting_form_layout;
      SettingFormLayoutNew settingFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingFormLayout == null) {
        break missingId;
      }

      id = R.id.setting_graphics_layout;
      SettingGraphicsLayout settingGraphicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingGraphicsLayout == null) {
        break missingId;
      }

      id = R.id.setting_model_layout;
      SettingModelLayout settingModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingModelLayout == null) {
        break missingId;
      }

      id = R.id.setting_more_layout;
      SettingMoreLayout settingMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingMoreLayout == null) {
        break missingId;
      }

      id = R.id.setting_multiple_text_layout;
      SettingMultipleTextLayout settingMultipleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingMultipleTextLayout == null) {
        break missingId;
      }

      id = R.id.setting_qrcode_layout;
      SettingQRCodeLayout settingQrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingQrcodeLayout == null) {
        break missingId;
      }

      id = R.id.setting_rect_layout;
      SettingRectLayout settingRectLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingRectLayout == null) {
        break missingId;
      }

      id = R.id.setting_sticker_layout;
      SettingStickerLayout settingStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingStickerLayout == null) {
        break missingId;
      }

      id = R.id.setting_text_layout;
      SettingTextLayout settingTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingTextLayout == null) {
        break missingId;
      }

      id = R.id.setting_time_layout;
      SettingTimeLayoutNew settingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingTimeLayout == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means all seventeen panels were found.
      id = R.id.setting_water_layout;
      SettingWaterLayoutNew settingWaterLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingWaterLayout == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a LinearLayout fails only after every lookup
      // has succeeded.
      return new ItemMainContentBinding((LinearLayout) rootView, mainExcelPreivewLayout,
          settingAlignLayout, settingBarcodeLayout, settingCodeRfidcodeLayout,
          settingExcelChangeLayout, settingExcelColumnLayout, settingFormLayout,
          settingGraphicsLayout, settingModelLayout, settingMoreLayout,
          settingMultipleTextLayout, settingQrcodeLayout, settingRectLayout, settingStickerLayout,
          settingTextLayout, settingTimeLayout, settingWaterLayout);
    }
    // Reached only through a break, so id names the missing view; getResourceName turns it into
    // the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
