/*
 * Gives typed, final references to the views of the R.layout.activity_main layout, so callers use
 * fields instead of looking views up by id. The static inflate and bind methods create the
 * instance. The inflate variants hand R.layout.activity_main to ViewDataBinding.inflateInternal,
 * and bind hands an existing view to ViewDataBinding.bind together with that layout id. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated variants that take one. The class is abstract; ActivityMainBindingImpl supplies the
 * views one per field through the protected constructor, which stores each one and forwards the
 * root and component to ViewDataBinding.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import com.ixvodor.wewinprinterprofessional.view.LinearLayoutVisibleView;
import com.ixvodor.wewinprinterprofessional.view.GlobalTopActionGroupView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.ixvodor.crop_transparent_layout.CropTransparentLayout;
import com.ixvodor.horizontal_scroll_menu.HorizontalScrollMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.LineViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.RulerViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelColumnLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingFormLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingModelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRectLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingStickerLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingWaterLayoutNew;

public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final Button buttonSaveTemplate;

  @NonNull
  public final Button buttonTemplate;

  @NonNull
  public final ImageButton connectPrinterButton;

  @NonNull
  public final LinearLayout createLayoutScroll;

  @NonNull
  public final ImageButton ddfLabelLenIncreaseButton;

  @NonNull
  public final ImageButton ddfLabelLenReduceButton;

  @NonNull
  public final RelativeLayout ddfPickerLayout;

  @NonNull
  public final Button ddfSetButton;

  @NonNull
  public final RelativeLayout ddfSetLayout;

  @NonNull
  public final ImageView firmwareUpdateDot;

  /**
   * Declared as a plain View, so only View methods are reachable without a cast; statusBarSpacer
   * below has the same type.
   */
  @NonNull
  public final View footBarView;

  @NonNull
  public final RelativeLayout functionKeyLayout;

  @NonNull
  public final ViewPager2 functionKeyMenu;

  @NonNull
  public final GlobalTopActionGroupView globalTopActionGroup;

  @NonNull
  public final RecyclerView gridMenu;

  /**
   * horizontalRulerView and verticalRulerView share the type RulerViewCustom, so the compiler
   * cannot catch the two being passed in the wrong order; ActivityMainBindingImpl fills them from
   * slots 8 and 9 of its binding array.
   */
  @NonNull
  public final RulerViewCustom horizontalRulerView;

  @NonNull
  public final HorizontalScrollMenuView hotKeyMenu;

  @NonNull
  public final ImageView imageResetScale;

  @NonNull
  public final CropTransparentLayout initFirstGuidLayout;

  @NonNull
  public final ImageView ivLabelState;

  @NonNull
  public final LinearLayoutVisibleView labelSizeLayout;

  @NonNull
  public final ImageView labelSizeNewTips;

  @NonNull
  public final TextView labelSizeText;

  @NonNull
  public final FrameLayout layoutBaseScroll;

  @NonNull
  public final LinearLayout layoutChangeLabel;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCount;

  /**
   * The root view of the layout: ActivityMainBindingImpl passes slot 0 of its binding array here,
   * which is the same view it hands to ViewDataBinding as the root.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final LineViewCustom lineViewCustom;

  @NonNull
  public final LinearLayout menuLayout;

  /**
   * The fourteen Setting* fields each hold a view of its own class, so a mix-up between two of
   * them in the constructor call fails to compile, unlike a mix-up among the Button, TextView or
   * RelativeLayout fields.
   */
  @NonNull
  public final SettingAlignLayout settingAlignLayout;

  @NonNull
  public final SettingBarCodeLayout settingBarcodeLayout;

  @NonNull
  public final SettingRFIDCodeLayout settingCodeRfidcodeLayout;

  @NonNull
  public final SettingExcelColumnLayout settingExcelColumnLayout;

  @NonNull
  public final SettingFormLayoutNew settingFormLayout;

  @NonNull
  public final SettingGraphicsLayout settingGraphicsLayout;

  @NonNull
  public final SettingLabelLayout settingLabelLayout;

  @NonNull
  public final SettingModelLayout settingModelLayout;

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

  @NonNull
  public final View statusBarSpacer;

  /**
   * templateName, textExcelPreviewNum, textExcelPreviewNumIndex and textPreview are all TextView,
   * so a swap between any two of them in the constructor call still compiles and binds the wrong
   * text view to the field.
   */
  @NonNull
  public final TextView templateName;

  @NonNull
  public final TextView textExcelPreviewNum;

  @NonNull
  public final TextView textExcelPreviewNumIndex;

  @NonNull
  public final TextView textPreview;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RelativeLayout toolbarContent;

  @NonNull
  public final ImageButton userButton;

  @NonNull
  public final RelativeLayout vdLayout;

  @NonNull
  public final RulerViewCustom verticalRulerView;

  @NonNull
  public final ViewsEditorLayout viewsEditorLayout;

  @NonNull
  public final OptionWheelLayout wheelOption;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Arguments must come in exactly this parameter order, which follows the alphabetical field
   * order rather than the slot order ActivityMainBindingImpl uses, so its first argument is
   * bindings[24]. _localFieldCount is the number of observable local fields the binding tracks; it
   * goes straight to ViewDataBinding, and ActivityMainBindingImpl passes 0.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonPrint,
      Button buttonSaveTemplate,
      Button buttonTemplate,
      ImageButton connectPrinterButton,
      LinearLayout createLayoutScroll,
      ImageButton ddfLabelLenIncreaseButton,
      ImageButton ddfLabelLenReduceButton,
      RelativeLayout ddfPickerLayout,
      Button ddfSetButton,
      RelativeLayout ddfSetLayout,
      ImageView firmwareUpdateDot,
      View footBarView,
      RelativeLayout functionKeyLayout,
      ViewPager2 functionKeyMenu,
      GlobalTopActionGroupView globalTopActionGroup,
      RecyclerView gridMenu,
      RulerViewCustom horizontalRulerView,
      HorizontalScrollMenuView hotKeyMenu,
      ImageView imageResetScale,
      CropTransparentLayout initFirstGuidLayout,
      ImageView ivLabelState,
      LinearLayoutVisibleView labelSizeLayout,
      ImageView labelSizeNewTips,
      TextView labelSizeText,
      FrameLayout layoutBaseScroll,
      LinearLayout layoutChangeLabel,
      LinearLayout layoutContent,
      LinearLayout layoutCount,
      RelativeLayout layoutRoot,
      LineViewCustom lineViewCustom,
      LinearLayout menuLayout,
      SettingAlignLayout settingAlignLayout,
      SettingBarCodeLayout settingBarcodeLayout,
      SettingRFIDCodeLayout settingCodeRfidcodeLayout,
      SettingExcelColumnLayout settingExcelColumnLayout,
      SettingFormLayoutNew settingFormLayout,
      SettingGraphicsLayout settingGraphicsLayout,
      SettingLabelLayout settingLabelLayout,
      SettingModelLayout settingModelLayout,
      SettingQRCodeLayout settingQrcodeLayout,
      SettingRectLayout settingRectLayout,
      SettingStickerLayout settingStickerLayout,
      SettingTextLayout settingTextLayout,
      SettingTimeLayoutNew settingTimeLayout,
      SettingWaterLayoutNew settingWaterLayout,
      View statusBarSpacer,
      TextView templateName,
      TextView textExcelPreviewNum,
      TextView textExcelPreviewNumIndex,
      TextView textPreview,
      RelativeLayout titleBar,
      RelativeLayout toolbarContent,
      ImageButton userButton,
      RelativeLayout vdLayout,
      RulerViewCustom verticalRulerView,
      ViewsEditorLayout viewsEditorLayout,
      OptionWheelLayout wheelOption,
      WormDotsIndicator wormDotsIndicator) {
    // Java requires the superclass call first; ViewDataBinding receives the component, the root
    // view and the local field count before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain stores with no checks: a null argument would sit in a field marked @NonNull without
    // any error at this point.
    this.buttonPrint = buttonPrint;
    this.buttonSaveTemplate = buttonSaveTemplate;
    this.buttonTemplate = buttonTemplate;
    this.connectPrinterButton = connectPrinterButton;
    this.createLayoutScroll = createLayoutScroll;
    this.ddfLabelLenIncreaseButton = ddfLabelLenIncreaseButton;
    this.ddfLabelLenReduceButton = ddfLabelLenReduceButton;
    this.ddfPickerLayout = ddfPickerLayout;
    this.ddfSetButton = ddfSetButton;
    this.ddfSetLayout = ddfSetLayout;
    this.firmwareUpdateDot = firmwareUpdateDot;
    this.footBarView = footBarView;
    this.functionKeyLayout = functionKeyLayout;
    this.functionKeyMenu = functionKeyMenu;
    this.globalTopActionGroup = globalTopActionGroup;
    this.gridMenu = gridMenu;
    this.horizontalRulerView = horizontalRulerView;
    this.hotKeyMenu = hotKeyMenu;
    this.imageResetScale = imageResetScale;
    this.initFirstGuidLayout = initFirstGuidLayout;
    this.ivLabelState = ivLabelState;
    this.labelSizeLayout = labelSizeLayout;
    this.labelSizeNewTips = labelSizeNewTips;
    this.labelSizeText = labelSizeText;
    this.layoutBaseScroll = layoutBaseScroll;
    this.layoutChangeLabel = layoutChangeLabel;
    this.layoutContent = layoutContent;
    this.layoutCount = layoutCount;
    this.layoutRoot = layoutRoot;
    this.lineViewCustom = lineViewCustom;
    this.menuLayout = menuLayout;
    this.settingAlignLayout = settingAlignLayout;
    this.settingBarcodeLayout = settingBarcodeLayout;
    this.settingCodeRfidcodeLayout = settingCodeRfidcodeLayout;
    this.settingExcelColumnLayout = settingExcelColumnLayout;
    this.settingFormLayout = settingFormLayout;
    this.settingGraphicsLayout = settingGraphicsLayout;
    this.settingLabelLayout = settingLabelLayout;
    this.settingModelLayout = settingModelLayout;
    this.settingQrcodeLayout = settingQrcodeLayout;
    this.settingRectLayout = settingRectLayout;
    this.settingStickerLayout = settingStickerLayout;
    this.settingTextLayout = settingTextLayout;
    this.settingTimeLayout = settingTimeLayout;
    this.settingWaterLayout = settingWaterLayout;
    this.statusBarSpacer = statusBarSpacer;
    this.templateName = templateName;
    this.textExcelPreviewNum = textExcelPreviewNum;
    this.textExcelPreviewNumIndex = textExcelPreviewNumIndex;
    this.textPreview = textPreview;
    this.titleBar = titleBar;
    this.toolbarContent = toolbarContent;
    this.userButton = userButton;
    this.vdLayout = vdLayout;
    this.verticalRulerView = verticalRulerView;
    this.viewsEditorLayout = viewsEditorLayout;
    this.wheelOption = wheelOption;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  /**
   * Fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload below,
   * which does the inflation.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates R.layout.activity_main with the given root, attach
   * flag and component, and returns the binding typed as ActivityMainBinding.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent; delegates with the default component to the overload below.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent and the caller must
    // attach it somewhere itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating one; the view is paired with
   * R.layout.activity_main, so it is expected to be the root of that layout.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding type, so the result is cast; a binding of any
    // other class would raise ClassCastException here.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
