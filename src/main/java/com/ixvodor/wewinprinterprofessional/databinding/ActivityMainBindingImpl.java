/*
 * Fills the fields of ActivityMainBinding from the inflated activity_main view tree and keeps the
 * rebind bookkeeping for it. The public constructor lets mapBindings walk the root and place each
 * view whose id is listed in sViewsWithIds into its numbered slot of a 58-element array. The
 * private constructor then casts every slot to its field type and hands them to the superclass in
 * its parameter order. No variables or observable fields are bound: setVariable and onFieldChange
 * do nothing, and executeBindings only clears mDirtyFlags. The methods read and write the dirty
 * flag only inside blocks synchronized on the instance, so invalidateAll, hasPendingBindings and
 * executeBindings see a consistent value across threads.
 */
package com.ixvodor.wewinprinterprofessional.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  /**
   * Null, so mapBindings is given no table of included layouts to bind.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root
   * (layoutRoot), so numbering starts at 1. The 57 ids plus the root make the 58 slots requested
   * below.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot numbers here are the indices the private constructor reads. For example, buttonPrint is
    // stored in slot 24 and read back as bindings[24], so renumbering an entry means changing its
    // cast too.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.userButton, 2);
    sViewsWithIds.put(R.id.templateName, 3);
    sViewsWithIds.put(R.id.iv_label_state, 4);
    sViewsWithIds.put(R.id.connectPrinterButton, 5);
    sViewsWithIds.put(R.id.vdLayout, 6);
    sViewsWithIds.put(R.id.viewsEditorLayout, 7);
    sViewsWithIds.put(R.id.horizontalRulerView, 8);
    sViewsWithIds.put(R.id.verticalRulerView, 9);
    sViewsWithIds.put(R.id.line_view_custom, 10);
    sViewsWithIds.put(R.id.ddfPickerLayout, 11);
    sViewsWithIds.put(R.id.wheel_option, 12);
    sViewsWithIds.put(R.id.ddfSetLayout, 13);
    sViewsWithIds.put(R.id.ddfLabelLenReduceButton, 14);
    sViewsWithIds.put(R.id.ddfLabelLenIncreaseButton, 15);
    sViewsWithIds.put(R.id.ddfSetButton, 16);
    sViewsWithIds.put(R.id.createLayoutScroll, 17);
    sViewsWithIds.put(R.id.hot_key_menu, 18);
    sViewsWithIds.put(R.id.functionKeyLayout, 19);
    sViewsWithIds.put(R.id.function_key_menu, 20);
    sViewsWithIds.put(R.id.worm_dots_indicator, 21);
    sViewsWithIds.put(R.id.menuLayout, 22);
    sViewsWithIds.put(R.id.buttonTemplate, 23);
    sViewsWithIds.put(R.id.buttonPrint, 24);
    sViewsWithIds.put(R.id.buttonSaveTemplate, 25);
    sViewsWithIds.put(R.id.footBarView, 26);
    sViewsWithIds.put(R.id.setting_text_layout, 27);
    sViewsWithIds.put(R.id.setting_align_layout, 28);
    sViewsWithIds.put(R.id.setting_barcode_layout, 29);
    sViewsWithIds.put(R.id.setting_qrcode_layout, 30);
    sViewsWithIds.put(R.id.setting_code_rfidcode_layout, 31);
    sViewsWithIds.put(R.id.setting_graphics_layout, 32);
    sViewsWithIds.put(R.id.setting_sticker_layout, 33);
    sViewsWithIds.put(R.id.setting_excel_column_layout, 34);
    sViewsWithIds.put(R.id.setting_rect_layout, 35);
    sViewsWithIds.put(R.id.setting_water_layout, 36);
    sViewsWithIds.put(R.id.setting_form_layout, 37);
    sViewsWithIds.put(R.id.setting_time_layout, 38);
    sViewsWithIds.put(R.id.setting_model_layout, 39);
    sViewsWithIds.put(R.id.setting_label_layout, 40);
    sViewsWithIds.put(R.id.initFirstGuidLayout, 41);
    sViewsWithIds.put(R.id.firmwareUpdateDot, 42);
    sViewsWithIds.put(R.id.globalTopActionGroup, 43);
    sViewsWithIds.put(R.id.gridMenu, 44);
    sViewsWithIds.put(R.id.imageResetScale, 45);
    sViewsWithIds.put(R.id.labelSizeLayout, 46);
    sViewsWithIds.put(R.id.labelSizeNewTips, 47);
    sViewsWithIds.put(R.id.labelSizeText, 48);
    sViewsWithIds.put(R.id.layoutBaseScroll, 49);
    sViewsWithIds.put(R.id.layout_change_label, 50);
    sViewsWithIds.put(R.id.layoutContent, 51);
    sViewsWithIds.put(R.id.layoutCount, 52);
    sViewsWithIds.put(R.id.statusBarSpacer, 53);
    sViewsWithIds.put(R.id.textExcelPreviewNum, 54);
    sViewsWithIds.put(R.id.textExcelPreviewNumIndex, 55);
    sViewsWithIds.put(R.id.textPreview, 56);
    sViewsWithIds.put(R.id.toolbarContent, 57);
  }

  /**
   * mapBindings has to run inside the this(...) argument because the delegating call must come
   * first in a constructor; the array it returns exists only for the private constructor to
   * unpack.
   */
  public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 58 must be the highest index in sViewsWithIds plus one. Adding an id at index
    // 58 without raising this count leaves it no slot in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
  }
  /**
   * Unpacks the slot array by casting each element to the class its field expects. A view whose
   * class differs from its cast, such as a non-Button at slot 24, throws ClassCastException while
   * the binding is being built.
   */
  private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow ActivityMainBinding's parameter order, not slot order: the first is
    // bindings[24], and bindings[0], the root, lands in layoutRoot. The 0 is the local field
    // count, since no observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[24]
        , (android.widget.Button) bindings[25]
        , (android.widget.Button) bindings[23]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.ImageButton) bindings[15]
        , (android.widget.ImageButton) bindings[14]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.Button) bindings[16]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ImageView) bindings[42]
        , (android.view.View) bindings[26]
        , (android.widget.RelativeLayout) bindings[19]
        , (androidx.viewpager2.widget.ViewPager2) bindings[20]
        , (com.ixvodor.wewinprinterprofessional.view.GlobalTopActionGroupView) bindings[43]
        , (androidx.recyclerview.widget.RecyclerView) bindings[44]
        , (com.ixvodor.wewinprinterprofessional.activities.custom.ruler.RulerViewCustom) bindings[8]
        , (com.ixvodor.horizontal_scroll_menu.HorizontalScrollMenuView) bindings[18]
        , (android.widget.ImageView) bindings[45]
        , (com.ixvodor.crop_transparent_layout.CropTransparentLayout) bindings[41]
        , (android.widget.ImageView) bindings[4]
        , (com.ixvodor.wewinprinterprofessional.view.LinearLayoutVisibleView) bindings[46]
        , (android.widget.ImageView) bindings[47]
        , (android.widget.TextView) bindings[48]
        , (android.widget.FrameLayout) bindings[49]
        , (android.widget.LinearLayout) bindings[50]
        , (android.widget.LinearLayout) bindings[51]
        , (android.widget.LinearLayout) bindings[52]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.ixvodor.wewinprinterprofessional.activities.custom.ruler.LineViewCustom) bindings[10]
        , (android.widget.LinearLayout) bindings[22]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout) bindings[28]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout) bindings[29]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeLayout) bindings[31]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingExcelColumnLayout) bindings[34]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingFormLayoutNew) bindings[37]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout) bindings[32]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout) bindings[40]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingModelLayout) bindings[39]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout) bindings[30]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingRectLayout) bindings[35]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingStickerLayout) bindings[33]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout) bindings[27]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingTimeLayoutNew) bindings[38]
        , (com.ixvodor.wewinprinterprofessional.activities.tools.SettingWaterLayoutNew) bindings[36]
        , (android.view.View) bindings[53]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[56]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[57]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.RelativeLayout) bindings[6]
        , (com.ixvodor.wewinprinterprofessional.activities.custom.ruler.RulerViewCustom) bindings[9]
        , (com.ixvodor.views_editor_layout.ViewsEditorLayout) bindings[7]
        , (com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout) bindings[12]
        , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[21]
        );
    // layoutRoot and root are the same view, so this clears the root's tag before setRootTag
    // records this binding on it.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    // Marks the fresh binding dirty and asks for a rebind, so hasPendingBindings reports true
    // until executeBindings runs.
    invalidateAll();
  }

  /**
   * Sets the single flag bit, 1, replacing whatever was there; requestRebind is called after
   * leaving the synchronized block, so the request runs without holding this instance's lock.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True while any bit of mDirtyFlags is set. The field starts with all 64 bits set, so this
   * already returns true before the constructor's invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for every field id: the local field count is 0, so no observed field exists
   * whose change could require a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Accepts every variable id and stores nothing, returning true in all cases, so callers never
   * see a set fail.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  /**
   * Clears all flags under the lock and writes no view, so running it only ends the pending state
   * that invalidateAll started.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
