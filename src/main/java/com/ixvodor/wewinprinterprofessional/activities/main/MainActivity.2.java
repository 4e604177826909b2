package com.ixvodor.wewinprinterprofessional.activities.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.base.model.utils.BroadcastHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.custom.ZhihuCommentPopup;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPrintFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBarCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.utils.LanguageTypeCoordinator;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingInteractiveInterface, SettingTextLayout.OnTabChangeListener, PrintCoreApi.BTPrintCallback
{
    private boolean allowRealtimeTimeRefresh;
    private boolean suspendRealtimeTimeRefreshForPrint;
    private volatile boolean abortFurtherLabelGeneration;
    private volatile boolean suppressPrinterFailToast;
    private volatile Runnable pendingPrintInterruptAction;
    private Bitmap lastSuccessfulPrintBitmap;
    private int submittedPrintPageCount;
    private int printedPhysicalCount;
    private ActivityMainBinding binding;
    private MainViewModel mainViewModel;
    //Views 操作类
    private ViewStepsManager mViewStepsManager;
    private HighlightHelper highlight;
    private BasePopupView scanResultPopupView;

    private int index;
    private int excelIndex;
    private int getRowsStart;
    private int getRowsEnd;
    private int getRowsCount;
    private boolean isStartPrintSetting;
    private int tempPrintLines;
    private int tempPrintCopies;
    private boolean hasDeleteExcelFile;

    private boolean isImeVisibleFromInsets;
    private boolean isImeVisibleFromVisibleFrame;
    private int imeHeightFromInsets;
    private int imeHeightFromVisibleFrame;
    private int imeHeightFromKeyboardListener;
    private int appliedEditorKeyboardHeight;
    private SettingBaseLayout appliedEditorPanel;
    private boolean appliedEditorPanelShowing;

    /**
     * Captures the original paddings and margins once, then adds the system bar insets to them on
     * each inset pass. It also tracks keyboard height from both the insets and the visible frame.
     */
    private void initCommonInsets()
    {
        final ViewGroup.LayoutParams statusParams = binding.statusBarSpacer.getLayoutParams();
        final int toolbarStartPadding = binding.toolbarContent.getPaddingLeft();
        final int toolbarEndPadding = binding.toolbarContent.getPaddingRight();
        final int previewStartPadding = binding.textPreview.getPaddingLeft();
        final int previewEndPadding = binding.textPreview.getPaddingRight();
        final ViewGroup.MarginLayoutParams countParams = (ViewGroup.MarginLayoutParams) binding.layoutCount.getLayoutParams();
        final int countStartMargin = countParams.getMarginStart();
        final int countEndMargin = countParams.getMarginEnd();
        final ViewGroup.MarginLayoutParams menuParams = (ViewGroup.MarginLayoutParams) binding.menuLayout.getLayoutParams();
        final int menuBottomMargin = menuParams.bottomMargin;
        final int scrollStartPadding = binding.createLayoutScroll.getPaddingLeft();
        final int scrollEndPadding = binding.createLayoutScroll.getPaddingRight();

        final int contentStartPadding = binding.layoutContent.getPaddingLeft();
        final int contentEndPadding = binding.layoutContent.getPaddingRight();
        final int contentBottomPadding = binding.layoutContent.getPaddingBottom();

        // Each inset pass rebuilds padding and margins from the values captured above, never from
        // the current ones. Repeated inset passes therefore add the system bars once instead of
        // stacking them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot, (v, insets) -> {
            final Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
            final int imeBottom = Math.max(0, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            // The keyboard counts as visible if it has a bottom inset or the insets report it
            // visible. Its height is never negative.
            final boolean imeVisible = imeBottom > 0 || insets.isVisible(WindowInsetsCompat.Type.ime());

            statusParams.height = bars.top;
            binding.statusBarSpacer.setLayoutParams(statusParams);
            binding.toolbarContent.setPadding(toolbarStartPadding + bars.left, binding.toolbarContent.getPaddingTop(),
                    toolbarEndPadding + bars.right, binding.toolbarContent.getPaddingBottom());
            binding.textPreview.setPadding(previewStartPadding + bars.left, binding.textPreview.getPaddingTop(),
                    previewEndPadding + bars.right, binding.textPreview.getPaddingBottom());

            final ViewGroup.MarginLayoutParams currentCountParams = (ViewGroup.MarginLayoutParams) binding.layoutCount.getLayoutParams();
            currentCountParams.setMarginStart(countStartMargin + bars.left);
            currentCountParams.setMarginEnd(countEndMargin + bars.right);
            binding.layoutCount.setLayoutParams(currentCountParams);
            binding.createLayoutScroll.setPadding(scrollStartPadding + bars.left, binding.createLayoutScroll.getPaddingTop(),
                    scrollEndPadding + bars.right, binding.createLayoutScroll.getPaddingBottom());

            final ViewGroup.MarginLayoutParams currentMenuParams = (ViewGroup.MarginLayoutParams) binding.menuLayout.getLayoutParams();
            currentMenuParams.bottomMargin = menuBottomMargin + bars.bottom;
            binding.menuLayout.setLayoutParams(currentMenuParams);
            final MainBottomPanelInsetsRule.Padding contentPadding = MainBottomPanelInsetsRule.calculate(
                    contentStartPadding, contentEndPadding, contentBottomPadding, bars.left, bars.right, bars.bottom);
            binding.layoutContent.setPadding(contentPadding.left, binding.layoutContent.getPaddingTop(),
                    contentPadding.right, contentPadding.bottom);
            handleImeInsetsChange(imeVisible, imeBottom);

            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        binding.layoutContent.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a height change can move the editor relative to the keyboard. Width or position
            // changes alone do not trigger a new pass.
            if ((bottom - top) != (oldBottom - oldTop))
            {
                applyEditorImeLayout();
            }
        });
        binding.layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect visibleFrame = new Rect();
            binding.layoutRoot.getWindowVisibleDisplayFrame(visibleFrame);
            final int[] rootLocation = new int[2];
            binding.layoutRoot.getLocationOnScreen(rootLocation);
            final int rootVisibleBottom = rootLocation[1] + binding.layoutRoot.getHeight();
            // The keyboard height is taken as the part of the root that lies below the visible
            // frame. For example, a root bottom at 2400 and a visible frame bottom at 1500 give
            // 900. A negative difference counts as 0, which means no keyboard.
            final int estimatedImeHeightFromVisibleFrame = Math.max(0, rootVisibleBottom - visibleFrame.bottom);
            isImeVisibleFromVisibleFrame = estimatedImeHeightFromVisibleFrame > 0;
            imeHeightFromVisibleFrame = isImeVisibleFromVisibleFrame ? estimatedImeHeightFromVisibleFrame : 0;
            applyEditorImeLayout();
        });

        // Asks for an inset pass at once, so padding and spacer heights are set without waiting
        // for the next system change.
        ViewCompat.requestApplyInsets(binding.layoutRoot);
    }

    private int getRealScreenHeight()
    {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void handleImeInsetsChange(final boolean imeVisible, final int imeHeight)
    {
        isImeVisibleFromInsets = imeVisible;
        // The height is kept only while the keyboard counts as visible. Otherwise it is stored as
        // 0.
        imeHeightFromInsets = imeVisible ? imeHeight : 0;

        applyEditorImeLayout();
    }

    public void onEditorPanelVisibilityChanged()
    {
        if (binding == null)
        {
            return;
        }
        // Posted so insets and panel position are read after the panel has been laid out. binding
        // is checked again inside because the runnable runs later.
        binding.layoutContent.post(() -> {
            if (binding != null)
            {
                ViewCompat.requestApplyInsets(binding.layoutRoot);
                applyEditorImeLayout();
            }
        });
    }

    /**
     * Moves the editor content above the soft keyboard while a non-label setting panel is open.
     * The label panel always gets a keyboard height of 0, so it never shifts. Several callers run
     * this: inset changes, layout changes, global layout and panel visibility changes. It must
     * stay safe to call repeatedly.
     */
    private void applyEditorImeLayout()
    {
        if (binding == null)
        {
            return;
        }
        final SettingBaseLayout editorPanel = getSetting_Base_Layout();
        final boolean panelShowing = editorPanel != null && editorPanel.IsShowingSettingLayout();
        final boolean isLabelPanel = editorPanel instanceof SettingLabelLayout;
        // The keyboard height can come from three sources: the visible frame, the window insets
        // and the keyboard listener. A source that sees no keyboard reports 0.
        int keyboardHeight = panelShowing && !isLabelPanel ? MainEditorImeLayoutRule.resolveKeyboardHeight(
                imeHeightFromVisibleFrame, imeHeightFromInsets, imeHeightFromKeyboardListener) : 0;
        final Rect rootVisibleFrame = new Rect();
        binding.layoutRoot.getWindowVisibleDisplayFrame(rootVisibleFrame);
        final int[] rootLocation = new int[2];
        binding.layoutRoot.getLocationOnScreen(rootLocation);
        final int rootVisibleBottom = rootLocation[1] + binding.layoutRoot.getHeight();
        // If the window was already resized for the keyboard, the panel shift and the field check
        // below are skipped. Moving the content again would lift it twice.
        final boolean rootAlreadyResizedForKeyboard = MainEditorImeLayoutRule.isRootAlreadyResizedForIme(
                binding.layoutRoot.getHeight(), getRealScreenHeight(), rootVisibleBottom, rootVisibleFrame.bottom, keyboardHeight);
        int translationY = MainEditorImeLayoutRule.calculatePanelShift(
                panelShowing, isLabelPanel, keyboardHeight, rootAlreadyResizedForKeyboard);
        final View focusedInput = editorPanel == null ? null : editorPanel.findFocus();
        // With no focused view in the panel, the check falls back to the panel's text field. If
        // neither exists, only the panel shift applies.
        final View activeInput = focusedInput != null ? focusedInput : (editorPanel == null ? null : editorPanel.findViewById(R.id.textEdit));
        if (activeInput != null && keyboardHeight > 0 && !rootAlreadyResizedForKeyboard)
        {
            final int[] fieldLocation = new int[2];
            activeInput.getLocationOnScreen(fieldLocation);
            final int contentTranslationY = Math.round(binding.layoutContent.getTranslationY());
            // The current translation is subtracted so the field bottom is measured where it would
            // be with no shift. Without that, each pass would push the content up further from a
            // position it had already moved. For example, a field bottom of 1400 on screen with
            // translation -300 gives 1700.
            final int contentFieldBottom = fieldLocation[1] + activeInput.getHeight() - contentTranslationY;
            final int keyboardTop = MainEditorImeLayoutRule.resolveKeyboardTop(
                    rootVisibleBottom, rootVisibleFrame.bottom, keyboardHeight);
            translationY = MainEditorImeLayoutRule.ensureInputAboveKeyboard(translationY, contentFieldBottom, keyboardTop);
        }
        final int previousHeight = appliedEditorKeyboardHeight;
        final boolean panelTargetChanged = editorPanel != appliedEditorPanel
                || panelShowing != appliedEditorPanelShowing;
        final boolean heightChanged = keyboardHeight != previousHeight || panelTargetChanged;
        // Stop when nothing changed and the content already sits at the target offset. The global
        // layout listener calls this method on every layout pass, so without this check
        // keyBoardHeightChange and the visibility switches would run again and again.
        if (!heightChanged && binding.layoutContent.getTranslationY() == -translationY)
        {
            return;
        }

        appliedEditorKeyboardHeight = keyboardHeight;
        appliedEditorPanel = editorPanel;
        appliedEditorPanelShowing = panelShowing;
        // translationY holds how far to move up, so it is applied negated. A shift of 300 becomes
        // translation -300.
        binding.layoutContent.setTranslationY(-translationY);

        if (panelShowing && !isLabelPanel && heightChanged)
        {
            // With the keyboard shown, these views are GONE, so they take no space. When the
            // keyboard has just closed (previous height above 0), they become INVISIBLE, so they
            // keep their space but are not yet drawn. When the height stays 0, their visibility is
            // left alone.
            if (keyboardHeight > 0)
            {
                binding.createLayoutScroll.setVisibility(View.GONE);
                binding.gridMenu.setVisibility(View.GONE);
            }
            else if (previousHeight > 0)
            {
                binding.createLayoutScroll.setVisibility(View.INVISIBLE);
                binding.gridMenu.setVisibility(View.INVISIBLE);
            }
            editorPanel.keyBoardHeightChange(keyboardHeight, keyboardHeight > 0);
        }
        if (editorPanel != null && PanelManager.getInstance().isShowingTextSettingLayout())
        {
            // Posted so the highlight is measured after the new translation and layout take
            // effect.
            editorPanel.post(() -> highlight.updateHighlight());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is set before syncing so the sync sees that refresh is allowed. onPause clears
        // it before stopping, so no refresh is restarted after pause.
        allowRealtimeTimeRefresh = true;
        syncRealtimeTimeRefresh();
        //设置监听物理键盘
        CheckHotKeyEnableAttribute();
        //注册监听网络变化广播接收器
        BroadcastHelper.get().registerNetworkChangeReceiver(this);
        if (hasDeleteExcelFile)
        {
            // Cleared before showing, so the message appears only once per deletion.
            hasDeleteExcelFile = false;
            GlobalDialogManager.getInstance().make(this, getString(R.string.text_main_excel_file_delete)).showShortMessage();
        }
    }

    @Override
    protected void onPause()
    {
        allowRealtimeTimeRefresh = false;
        stopRealtimeTimeRefresh();
        super.onPause();
        //注销网络变化广播接收器
        BroadcastHelper.get().unregisterNetworkChangeReceiver(this);
    }

    /**
     * requestCode：请求码，用来区分你是从哪个功能调用的 Activity
     * resultCode：结果码，表示目标 Activity 的执行结果（成功、取消、失败等）
     * data：携带的数据，包含目标 Activity 传回来的信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 || requestCode == 1001) //相册回调
        {
            isWaitingForResult = false;
        }

        // This request clears the print setting state for every result, including cancel, before
        // any result checks.
        if (requestCode == 5)
        {
            isStartPrintSetting = false;
        }

        // Every request except the two album codes ends in this branch. Only album results reach
        // the crop step below.
        if (requestCode != 1001 && requestCode != 1000)
        {
            //剪切图片返回
            if (requestCode == 203)
            {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // A crop result code of 204 or a missing result counts as a failed upload. Only -1
                // (RESULT_OK) goes on to load the image. Any other crop result falls through and
                // does nothing.
                if (resultCode == 204 || result == null)
                {
                    DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), this);
                    return;
                }
                if (resultCode == -1)
                {
                    String path = FileHelper.getRealPathFromUri(this, result.getUri());
                    if (path == null || path.isEmpty())
                    {
                        DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), this);
                        return;
                    }
                    PanelManager.getInstance().progressImage(path);
                    return;
                }
            }
            // Requests that share these codes do nothing on cancel or without data.
            if (resultCode == -1 && data != null)
            {
                if (requestCode == 13)
                {
                    if (data.hasExtra("scanResult"))
                    {
                        // The scan result is applied only if the matching code panel is still the
                        // current one. Otherwise it is dropped.
                        if (PanelManager.getInstance().getCurrentPanel() instanceof SettingQRCodeLayout)
                        {
                            String code = data.getStringExtra("scanResult");
                            ((SettingQRCodeLayout) PanelManager.getInstance().getCurrentPanel()).applyScanResult(code);
                        }
                    }
                    return;
                }
                if (requestCode == 14)
                {
                    if (data.hasExtra("scanResult"))
                    {
                        if (PanelManager.getInstance().getCurrentPanel() instanceof SettingBarCodeLayout)
                        {
                            String code = data.getStringExtra("scanResult");
                            ((SettingBarCodeLayout) PanelManager.getInstance().getCurrentPanel()).applyScanResult(code);
                        }
                    }
                    return;
                }
                //处理二维码扫码
                if (requestCode == 3)
                {
                    if (data.hasExtra("scanResult"))
                    {
                        String code = data.getStringExtra("scanResult");
                        scanResultPopupView = new ZhihuCommentPopup(context, code);
                        new XPopup.Builder(context).moveUpToKeyboard(false) //如果不加这个，评论弹窗会移动到软键盘上面
                            .isViewMode(true).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                            .asCustom(scanResultPopupView).show();
                    }
                }
                //内容转换成编码回调
                if (requestCode == 8)
                {
                    if (data.hasExtra("result"))
                    {
                        String result = data.getStringExtra("result");
                        // A missing type defaults to 0, which creates a text view. Types other
                        // than 0 to 2 create nothing.
                        int conversionType = data.getIntExtra("type", 0);
                        switch (conversionType)
                        {
                            case 0:
                                mViewStepsManager.createTextView(result, true, true, v -> initToolView(mViewStepsManager.getFocusView()));
                                break;
                            case 1:
                                mViewStepsManager.createBarCodeView(result, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, true, v -> initToolView(mViewStepsManager.getFocusView()));
                                break;
                            //QR码
                            case 2:
                                mViewStepsManager.createQRCodeView(result, true, true, v -> initToolView(mViewStepsManager.getFocusView()));
                                break;
                        }
                    }
                }
                //自定义打印界面返回回调
                if (requestCode == 5)
                {
                    // The printer checks run before any print state is changed. On refusal, the
                    // previous job's counters stay as they were.
                    if (MainPrintFlowCoordinator.isCanNotDoPrint(this, mainViewModel, mViewStepsManager,
                            createPrintConnectedDialogState(), null))
                    {
                        return;
                    }
                    if (data.hasExtra("startRowNum") && data.hasExtra("printRowNum") && data.hasExtra("printPaperNum"))
                    {
                        // Realtime time refresh is stopped and the time views are stamped with the
                        // current time, so the time cannot change while labels are rendered for
                        // this job.
                        suspendRealtimeTimeRefreshForPrint = true;
                        stopRealtimeTimeRefresh();
                        mViewStepsManager.refreshRealtimeTimeViews(System.currentTimeMillis());
                        getRowsStart = data.getIntExtra("startRowNum", 1);
                        getRowsEnd = data.getIntExtra("printRowNum", 1);
                        // The row range is inclusive. For example, start 3 and end 7 give 5 rows.
                        getRowsCount = getRowsEnd - getRowsStart + 1;
                        int copies = data.getIntExtra("printPaperNum", 1);
                        // -1 is kept for non-DDF models. For DDF models, an empty, non-numeric or
                        // negative saved gap becomes 0.
                        int ddfGap = -1;
                        if (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1)
                        {
                            String data2 = getShareData(ShareKeyName.labelDDFGap);
                            if (!data2.isEmpty() && isNumeric(data2))
                            {
                                ddfGap = Integer.parseInt(data2);
                            }
                            if (ddfGap < 0)
                            {
                                ddfGap = 0;
                            }
                        }
                        String shareData;
                        // The saved cut type is read from the electric or the manual setting,
                        // depending on the cutting type of the current printer. An empty value
                        // means 0.
                        if (getPrinterCuttingType(BaseApplication.operateApi.getPrinterName()) == PrinterCuttingType.electric)
                        {
                            shareData = getShareData(ShareKeyName.labelElectricCuttingType);
                        }
                        else
                        {
                            shareData = getShareData(ShareKeyName.labelManualCuttingType);
                        }
                        int labelCutType;
                        if (!shareData.isEmpty())
                        {
                            labelCutType = Integer.parseInt(shareData);
                        }
                        else labelCutType = 0;

                        int labelBlackness;
                        // On printers with hasDLPrint, the saved darkness defaults to 5, is
                        // clamped to 1 to 20 and then offset by 20. For example, 5 becomes 25, so
                        // the result always lies in 21 to 40. On other printers, the default is 15
                        // with a floor of 1 and no upper clamp. Labels whose name contains "YL"
                        // are raised to at least 16.
                        if (BaseApplication.operateApi.hasDLPrint())
                        {
                            shareData = getShareData(ShareKeyName.otherLabelBlackness);
                            if (!shareData.isEmpty())
                            {
                                labelBlackness = Integer.parseInt(shareData);
                            }
                            else
                            {
                                labelBlackness = 5;
                            }
                            if (labelBlackness < 1)
                            {
                                labelBlackness = 1;
                            }

                            if (labelBlackness > 20)
                            {
                                labelBlackness = 20;
                            }

                            labelBlackness += 20;
                        }
                        else
                        {
                            shareData = getShareData(ShareKeyName.labelBlackness);
                            if (!shareData.isEmpty())
                            {
                                labelBlackness = Integer.parseInt(shareData);
                            }
                            else
                            {
                                labelBlackness = 15;
                            }
                            if (labelBlackness < 1)
                            {
                                labelBlackness = 1;
                            }
                            if (labelName.toUpperCase().contains("YL"))
                            {
                                labelBlackness = Math.max(16, labelBlackness);
                            }
                        }

                        //厚度
                        int labelThickness;
                        shareData = getShareData(ShareKeyName.labelThickness);
                        if (!shareData.isEmpty())
                        {
                            labelThickness = Integer.parseInt(shareData);
                        }
                        else
                        {
                            // -1 is passed when no thickness is saved.
                            labelThickness = -1;
                        }
                        int listSize = createPrintLabelCount();
                        // At least one label is always submitted, even when no label list is
                        // created.
                        if (listSize == 0)
                        {
                            listSize = 1;
                        }
                        //标签打印队列
                        tempPrintLines = getRowsCount;
                        // Every per-job counter and flag is reset here, and the last job's bitmap
                        // is released, before the new job starts. Callbacks from the previous job
                        // must not see stale state.
                        tempPrintCopies = copies;
                        index = 1;
                        excelIndex = getRowsStart;
                        submittedPrintPageCount = 0;
                        printedPhysicalCount = 0;
                        recyclePrintBitmapQuietly(lastSuccessfulPrintBitmap);
                        lastSuccessfulPrintBitmap = null;
                        abortFurtherLabelGeneration = false;
                        suppressPrinterFailToast = false;
                        pendingPrintInterruptAction = null;
                        BaseApplication.operateApi.setDdfGap(ddfGap);
                        ixvodorPrinterOperateAPI.LabelClearanceType clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.none;
                        //空打间隙类型
                        switch (labelClearanceType)
                        {
                            case 1:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.translucent;
                                break;
                            case 2:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.blackmark;
                                break;
                            case 3:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.ddf;
                                break;
                            case 4:
                                clearanceType = ixvodorPrinterOperateAPI.LabelClearanceType.transparent;
                                break;
                        }
                        // All printer settings and callbacks are set before doOperatePrinter
                        // starts the job.
                        BaseApplication.operateApi.setLabelClearanceType(clearanceType);
                        BaseApplication.operateApi.setLabelCutType(labelCutType);
                        BaseApplication.operateApi.setDarkness(labelBlackness);
                        BaseApplication.operateApi.setCardThickMode(labelThickness);
                        BaseApplication.operateApi.setPrintListCount(listSize);
                        BaseApplication.operateApi.setPrintCounts(copies);
                        // Clears the keep-screen-on flag when the printer operation's dismiss
                        // runnable runs.
                        BaseApplication.operateApi.setDismissRunnable(() -> {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        });
                        BaseApplication.operateApi.setShowLanguageType(LanguageTypeCoordinator.covertLanguageType());
                        BaseApplication.operateApi.setIPrinterSetLabelParamInterface(this);
                        BaseApplication.operateApi.setIPrinterOperationInterface(this);
                        BaseApplication.operateApi.doOperatePrinter(this, this, this::updateHistory);
                    }
                }
            }
            return;
        }

        //相册选图后进入裁剪
        Uri uri = null;
        // The album pick is cropped next. A missing intent or URI counts as a failed upload.
        if (data != null)
        {
            uri = data.getData();
        }
        if (uri == null)
        {
            DialogUtils.ToastMessage(getString(R.string.graphic_upload_error), this);
            return;
        }
        CropImage.activity(uri).setActivityTitle(getString(R.string.graphic_crop_title))
                .setCropShape(CropImageView.CropShape.RECTANGLE).start(this);
    }

}
