package com.ixvodor.wewinprinterprofessional.activities;

import android.text.TextUtils;
import android.view.View;
import com.base.model.keyboard.KeyboardManager;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.horizontal_scroll_menu.HorizontalScrollMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingBorderInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeBarInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeQRInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingCodeRFIDInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingExcelInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingFormInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingGraphicsInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingStickerInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTextInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingTimeInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingWaterInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingAlignLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingGraphicsLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingRFIDCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingStickerLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

/**
 * Main activity: works out which hot-key menu items are enabled for the current selection
 * and opens the matching tool settings panel for a chosen view.
 */
public class mainActivity extends BaseActivity
        implements
        ISettingLayoutInterface,
        ISettingAlignInterface,
        ISettingTextInterface,
        ISettingGraphicsInterface,
        ISettingBorderInterface,
        ISettingCodeInterface,
        ISettingCodeQRInterface,
        ISettingCodeRFIDInterface,
        ISettingCodeBarInterface,
        ISettingExcelInterface,
        ISettingFormInterface,
        ISettingTimeInterface,
        ISettingWaterInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface,
        TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface,
        ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback,
        ISettingStickerInterface {
    private HorizontalScrollMenuView mHotKeyMenuBar;
    private SettingBaseLayout mSetting_Base_Layout;
    private SettingTextLayout mSetting_Text_Layout;
    private SettingGraphicsLayout mSetting_Graphics_Layout;
    private SettingStickerLayout settingStickerLayout;

    // 不同功能的模块
    private SettingRFIDCodeLayout mSetting_Code_RFIDCode_Layout;
    private SettingBarCodeLayout mSetting_BarCode_Layout;
    // 对齐层
    private SettingAlignLayout mSetting_Align_Layout;
    private ViewStepsManager mViewStepsManager;
    private ViewsEditorLayout mViewsEditorLayout;

    /**
     * Only the value 1 is tested here. It allows a multi-choice form selection to open a panel.
     */
    private int formStatus = 0;

    public void setFormStatus(int status) {
        formStatus = status;
    }

    /**
     * @Description 初始化选中的
     */
    public void initToolView(CustomView mCustomView) {
        if (mCustomView == null) return;
        // While the align panel is showing, selecting a view leaves it open and switches to no
        // other panel.
        if (mSetting_Align_Layout.isShown()) {
            return;
        }
        // Views with isShowLine false, and locked views, close whatever panel is open and open
        // nothing. Only the locked case shows a toast.
        if ((!mCustomView.getCustomViewAttribute().isShowLine()) || mCustomView.getCustomViewAttribute().isLocked()) {
            CloseShowingSettingLayout();
            if (mCustomView.getCustomViewAttribute().isLocked()) {
                DialogUtils.ToastMessage(getString(R.string.has_view_locked), mainActivity.this);
            }
            return;
        }
        // 防止有默认选中
        mViewStepsManager.setAllViewNoFocus(mCustomView);
        EditorEnum.CustomViewType mCustomType = mCustomView.getCustomViewAttribute().getCustomViewType();
        if (mCustomType == EditorEnum.CustomViewType.Text && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
            // 这里延时用来处理镜像选择
            mCustomView.postDelayed(() -> {
                // A text view with a mirror id that is not the mirror-selected member opens the
                // panel for each sibling sharing that mirror id that is mirror-selected. If no
                // such sibling exists, no panel opens at all. If several match, the last one
                // visited becomes the current panel.
                if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() && !mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                    EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
                    for (int i = 0; i < editorLayout.getChildCount(); i++) {
                        View mChooseView = editorLayout.getChildAt(i);
                        if (mChooseView instanceof CustomView) {
                            CustomView mChooseCustomView = ((CustomView) mChooseView);
                            if (mChooseCustomView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId()) && mChooseCustomView.getCustomViewAttribute().isMirrorSelected()) {
                                initTextToolView(mChooseCustomView);
                            }
                        }
                    }
                } else {
                    initTextToolView(mCustomView);
                }
            }, 200);
        } else if (mCustomType == EditorEnum.CustomViewType.Code && mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
            // The barcode panel opens only if the code string is non-empty when the delayed task
            // runs. This means the "12345678" fallback in initBarCodeView is never reached from
            // here.
            mCustomView.postDelayed(() -> {
                if (!TextUtils.isEmpty(mCustomView.getCustomCodeAttribute().getCodeString())) {
                    initBarCodeView(mCustomView);
                }
            }, 200);
        } else if (mCustomType == EditorEnum.CustomViewType.Code && (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
            // QR, DM and PDF codes all share the QR panel.
            mCustomView.postDelayed(() -> initQRCodeView(mCustomView, false), 200);
        } else if (mCustomType == EditorEnum.CustomViewType.Form) {
            mCustomView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomFormItemAttribute mFormItemAttribute = null;
                    if (mCustomView.getCustomFormAttribute().isMultipleChoice()) {
                        // 多选
                        if (formStatus == 1) {
                            mCustomView.getCustomFormAttribute().setMultipleChoice(false, false);
                            mFormItemAttribute = ((CustomFormView) mCustomView.getChildrenView()).getCustomFormViewItemBySelected().getCustomViewDataSourceAttribute();


                            if (mFormItemAttribute.getDataSourcePath().isEmpty()) {
                                initFormToolView(mCustomView);
                            } else {
                                initFormExcelToolView(mCustomView, mFormItemAttribute.getDataSourcePath(), mFormItemAttribute.getDataSourceSheetNum(), mFormItemAttribute.getDataSourceColNum(), mFormItemAttribute.isDataSourceHasTitle());
                            }
                        }
                    } else {
                        CustomFormViewItem item = ((CustomFormView) mCustomView.getChildrenView()).getCustomFormViewItemBySelected();
                        // If reading the data-source attribute throws, the item's own form
                        // attribute is used instead.
                        try {
                            mFormItemAttribute = item.getCustomViewDataSourceAttribute();
                        } catch (Exception e) {
                            mFormItemAttribute = item.getCustomFormItemAttribute();
                        }
                        if (item.getCustomViewDataSourceAttribute().getDataSourcePath().isEmpty()) {
                            initFormToolView(mCustomView);
                        } else {
                            // A null attribute from either source falls back to the plain form
                            // panel instead of the Excel one.
                            if (mFormItemAttribute == null) {
                                initFormToolView(mCustomView);
                            } else {
                                initFormExcelToolView(mCustomView, mFormItemAttribute.getDataSourcePath(), mFormItemAttribute.getDataSourceSheetNum(), mFormItemAttribute.getDataSourceColNum(), mFormItemAttribute.isDataSourceHasTitle());
                            }

                        }
                    }
                }
            }, 200);
        } else {
            // The soft keyboard is hidden only for the types handled in this branch, not for text,
            // code or form views.
            KeyboardManager.hideSoftKeyBoard(mainActivity.this);
            if (mCustomType == EditorEnum.CustomViewType.Line) {
                mCustomView.postDelayed(() -> initRectToolView(mCustomView), 200);
            } else if (mCustomType == EditorEnum.CustomViewType.Image && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
                mCustomView.postDelayed(() -> initGraphicsToolView(mCustomView, false), 200);
            } else if (mCustomType == EditorEnum.CustomViewType.Sticker && !mCustomView.getCustomViewAttribute().isDataSourceView()) {
                mCustomView.postDelayed(() -> initStickerToolView(mCustomView), 200);
            } else {
                // This branch catches every data-source view except Form and Line, including
                // data-source text, code, image and sticker views skipped by the branches above.
                // All of them open the Excel panel. A non-data-source view of any other type opens
                // nothing.
                if (mCustomView.getCustomViewAttribute().isDataSourceView()) {
                    mCustomView.postDelayed(() -> initExcelToolViewNew(mCustomView, mCustomView.getCustomViewDataSourceAttribute().getDataSourcePath()), 200);
                }
            }
        }
    }

    private void initTextToolView(CustomView mCustomView) {
        // Date-string and number-string texts go to the time and water panels. These checks run
        // before the type check, so they take priority over the text panel.
        if (mCustomView != null && mCustomView.getCustomTextAttribute().isShowDateString()) {
            initTimeToolView(mCustomView);
            return;
        }
        if (mCustomView != null && mCustomView.getCustomTextAttribute().isShowNumString()) {
            initWaterToolView(mCustomView);
            return;
        }
        if (mCustomView != null) {
            // A non-Text view leaves the current panel untouched. A null view still refreshes and
            // shows the text panel.
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Text)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_Text_Layout.setISettingTextInterface(mainActivity.this);
        mSetting_Text_Layout.RefreshTextView(mCustomView);
        if (!mSetting_Text_Layout.isShown()) {
            // The open panel is closed before this one is shown, so only one settings panel is
            // visible at a time. If this panel is already showing it is only refreshed.
            CloseShowingSettingLayout();
            mSetting_Text_Layout.ShowLayout();
        }
        // This records the text panel as the one currently showing.
        mSetting_Base_Layout = mSetting_Text_Layout;
    }

    private void initAlignToolView() {
        mSetting_Align_Layout.setISettingAlignInterface(mainActivity.this);
        if (!mSetting_Align_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_Align_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Align_Layout;
    }

    private void initGraphicsToolView(CustomView mCustomView, boolean isRefreshGraphicsParams) {
        if (mCustomView != null) {
            EditorEnum.CustomViewType mType = mCustomView.getCustomViewAttribute().getCustomViewType();
            // Code views are accepted here as well as images.
            if (mType != EditorEnum.CustomViewType.Image && mType != EditorEnum.CustomViewType.Code)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
            String classNameKey = mCustomView.getCustomImageAttribute().getImageClassNameKey();
            String classNameValue = mCustomView.getCustomImageAttribute().getImageClassNameValue();
            int min_Width = mViewStepsManager.getSelectedViewMinWidth(mCustomView);
            int max_Width = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, false);
            // The true flag is what yields the height bound passed as max_Height.
            int max_Height = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
            mSetting_Graphics_Layout.RefreshGraphicsView(mCustomView, classNameKey, classNameValue, min_Width, max_Width, max_Height,
                    mCustomView.getCustomViewAttribute().getViewStartWidth(),
                    mCustomView.getCustomImageAttribute().getImageOriginalProportion(), isRefreshGraphicsParams);
        }
        mSetting_Graphics_Layout.setISettingGraphicsInterface(mainActivity.this);
        if (!mSetting_Graphics_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_Graphics_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Graphics_Layout;
    }

    private void initStickerToolView(CustomView mCustomView) {
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Sticker)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
            mCustomView.getCustomStickerAttribute().getImageClassNameKey();
            // Both branches reset the sticker panel to its recent-type selection.
            settingStickerLayout.selectChooseRecentType();
        } else {
            settingStickerLayout.selectChooseRecentType();
        }
        settingStickerLayout.setISettingStickerInterface(mainActivity.this);
        if (!settingStickerLayout.isShown()) {
            CloseShowingSettingLayout();
            settingStickerLayout.ShowLayout();
        }
        mSetting_Base_Layout = settingStickerLayout;
    }

    private void initRFIDCodeToolView(CustomView mCustomView) {
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.RFID)
                return;
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_Code_RFIDCode_Layout.setISettingCodeRFIDInterface(mainActivity.this);
        mSetting_Code_RFIDCode_Layout.RefreshRFIDCodeView(mCustomView);
        if (!mSetting_Code_RFIDCode_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_Code_RFIDCode_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_Code_RFIDCode_Layout;
    }

    private void initBarCodeView(CustomView mCustomView) {
        if (mCustomView != null) {
            if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code || mCustomView.getCustomCodeAttribute().getCodeType() != EditorEnum.CodeType.BarCode)
                return;
            // An empty code string is replaced by "12345678" before the panel is refreshed.
            if (mCustomView.getCustomCodeAttribute().getCodeString().isEmpty())
                mCustomView.getCustomCodeAttribute().setCodeString("12345678");
            mCustomView.getCustomViewAttribute().setEditing(true);
        }
        mSetting_BarCode_Layout.setISettingCodeBarInterface(mainActivity.this);
        // These bounds are also computed when the view is null.
        int min_Width = mViewStepsManager.getSelectedViewMinWidth(mCustomView);
        int max_Width = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, false);
        int max_Height = mViewStepsManager.getSelectedViewMaxWidth(mCustomView, true);
        mSetting_BarCode_Layout.RefreshBarCodeView(mCustomView, min_Width, max_Width, max_Height);

        if (!mSetting_BarCode_Layout.isShown()) {
            CloseShowingSettingLayout();
            mSetting_BarCode_Layout.ShowLayout();
        }
        mSetting_Base_Layout = mSetting_BarCode_Layout;
    }

    // 检测热键启用状态
    public void CheckHotKeyEnableAttribute() {
        CustomView mSelectedView = mViewStepsManager.getFocusView();
        // 选中的是否有文本或条码类型
        int settingObjectEnableTag = 0;
        boolean enableAlign = false;
        boolean enableFrom = false;
        // 有选中控件
        boolean alignEnable1 = false;
        // 是否可以放大
        boolean alignEnable2 = true;
        // 是否可以缩小
        boolean alignEnable3 = true;
        // With nothing focused, items 0, 3, 5 and 6 are disabled. Items 1 and 2 are disabled as
        // well, because settingObjectEnableTag stays 0 even though the enlarge and shrink flags
        // default to true.
        if (mSelectedView != null) {
            alignEnable1 = true;
            // Both flags are true for any focused view that is not a Form.
            enableFrom = mSelectedView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form;
            enableAlign = enableFrom;
            /****************************** 判断是否为多选状态 ************************************/
            if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
                int alignCodeMaxSizeCount = 0;
                int alignCodeMinSizeCount = 0;
                // 可设置对齐的控件数
                int alignTotalCount = 0;
                int settingTextTotalCount = 0;
                // Multiple mode scans every child of the editor layout, not just the focused view.
                // Children with isShowLine false are ignored.
                for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View mCheckView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (mCheckView instanceof CustomView) {
                        CustomView mCustomView = (CustomView) mCheckView;
                        if (!mCustomView.getCustomViewAttribute().isShowLine()) {
                            continue;
                        }
                        EditorEnum.CustomViewType mType = mCustomView.getCustomViewAttribute().getCustomViewType();
                        // Mirror pairs are counted once, because only unmirrored views or the
                        // mirror-selected member count, and RFID views never count. For example, a
                        // text plus a barcode gives 2, which turns the object alignment buttons
                        // on, while a lone mirror pair gives 1 and leaves them off.
                        if (mType != EditorEnum.CustomViewType.RFID && (mCustomView.getCustomViewAttribute().getMirrorId().isEmpty() || mCustomView.getCustomViewAttribute().isMirrorSelected())) {
                            // 可对齐的控件（不含RFID控件）
                            alignTotalCount++;
                        }
                        // A single visible Form anywhere in the layout disables both the form item
                        // and the align item for the whole multiple selection.
                        if (mType == EditorEnum.CustomViewType.Form) {
                            enableFrom = false;
                            enableAlign = false;
                        }// 是否含有文本控件或者条码控件
                        if (mType == EditorEnum.CustomViewType.Text || (mType == EditorEnum.CustomViewType.Code && mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode)) {
                            // 有可被设置放大类型
                            settingTextTotalCount++;
                            // Barcodes are capped by their own maximum font size and plain text by
                            // the font size manager's maximum. The minimum is the same for both.
                            if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                                // 是否可以放大
                                if (mCustomView.getCustomTextAttribute().getTextSize() != mCustomView.getCustomCodeBarAttribute().getMaxFontSize()) {
                                    alignCodeMaxSizeCount++;
                                }
                                // 是否可以缩小
                                if (mCustomView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize()) {
                                    alignCodeMinSizeCount++;
                                }
                            } else {
                                // 是否可以放大
                                if (mCustomView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMaxFontSize()) {
                                    alignCodeMaxSizeCount++;
                                }
                                // 是否可以缩小
                                if (mCustomView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize()) {
                                    alignCodeMinSizeCount++;
                                }
                            }
                        }
                    }
                }
                // Enlarge stays enabled while at least one text or barcode view is below its
                // maximum. For example, with three texts, two of them at max, the count is 1 and
                // enlarge stays on. With no text or barcode both counts are 0, but the tag below
                // is 0 as well.
                alignEnable2 = alignCodeMaxSizeCount != 0;
                alignEnable3 = alignCodeMinSizeCount != 0;
                settingObjectEnableTag = settingTextTotalCount > 0 ? 1 : 0;
                // 判断是否可以设置对齐
                if (alignTotalCount > 1) {
                    mSetting_Align_Layout.setObjectButtonStatus(true);
                } else {
                    mSetting_Align_Layout.setObjectButtonStatus(false);
                }

            } else {
                // With a single selection the object alignment buttons are always off.
                mSetting_Align_Layout.setObjectButtonStatus(false);
                // 判断选中的是否有条码类型
                EditorEnum.CustomViewType mType = mSelectedView.getCustomViewAttribute().getCustomViewType();
                if (mType == EditorEnum.CustomViewType.Text || (mType == EditorEnum.CustomViewType.Code && mSelectedView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode)) {
                    settingObjectEnableTag = 1;
                }

                // Non-text types still compute these flags from the text size. Items 1 and 2 stay
                // disabled for them anyway, because settingObjectEnableTag is 0.
                if (mType == EditorEnum.CustomViewType.Code && mSelectedView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode) {
                    // 是否可以放大
                    alignEnable2 = mSelectedView.getCustomTextAttribute().getTextSize() != mSelectedView.getCustomCodeBarAttribute().getMaxFontSize();
                    // 是否可以缩小
                    alignEnable3 = mSelectedView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize();
                } else {
                    // 是否可以放大
                    alignEnable2 = mSelectedView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMaxFontSize();
                    // 是否可以缩小
                    alignEnable3 = mSelectedView.getCustomTextAttribute().getTextSize() != fontSizeManager.getMinFontSize();
                }
            }

        }
        // 主热键栏
        mHotKeyMenuBar.setMenuItemEnabled(0, alignEnable1);
        mHotKeyMenuBar.setMenuItemEnabled(1, settingObjectEnableTag == 1 && alignEnable2);
        mHotKeyMenuBar.setMenuItemEnabled(2, settingObjectEnableTag == 1 && alignEnable3);
        mHotKeyMenuBar.setMenuItemEnabled(3, enableFrom);
        mHotKeyMenuBar.setMenuItemEnabled(6, alignEnable1);
        mHotKeyMenuBar.setMenuItemEnabled(5, enableAlign);
        String tip = getResources().getString(R.string.main_edit_hot_key_lock);
        int rosource_Int;
        // The lock item shows the unlock tip and icon while any view is locked. It is enabled only
        // while some view has focus.
        if (mViewStepsManager.hasViewLocked()) {
            tip = getResources().getString(R.string.main_edit_hot_key_unlock);
            rosource_Int = R.drawable.main_hot_key_unlock_background_selector;
        } else {
            rosource_Int = R.drawable.main_hot_key_lock_background_selector;
        }
        mHotKeyMenuBar.setMenuItem(7, rosource_Int, tip);
        mHotKeyMenuBar.setMenuItemEnabled(7, mViewStepsManager.hasViewFocus());
        String hotKeytip = getResources().getString(R.string.main_edit_hot_key_single);
        int hotKeyIcon;
        // Item 4 shows the current single or multiple selection mode and is always enabled.
        if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            hotKeytip = getResources().getString(R.string.main_edit_hot_key_multiple);
            hotKeyIcon = R.drawable.main_hot_key_multiple_select_background_selector;
        } else {
            hotKeyIcon = R.drawable.main_hot_key_single_select_background_selector;
        }
        mHotKeyMenuBar.setMenuItem(4, hotKeyIcon, hotKeytip);
        mHotKeyMenuBar.setMenuItemEnabled(4, true);
    }
}
