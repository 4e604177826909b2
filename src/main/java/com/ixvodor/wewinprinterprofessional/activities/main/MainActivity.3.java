package com.ixvodor.wewinprinterprofessional.activities.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.CacheUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterBlockParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainGuideInteractionCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainPanelFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainSelectionFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.HighlightHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRecordBitmapCache;
import com.ixvodor.wewinprinterprofessional.activities.survey.UserSurveyDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingInteractiveInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingLayoutInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingTextLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.utils.PrintBitmapDither;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingInteractiveInterface, SettingTextLayout.OnTabChangeListener, PrintCoreApi.BTPrintCallback {

    /**
     * Volatile so that an abort set on one thread is seen by the thread that builds the next page.
     */
    private volatile boolean abortFurtherLabelGeneration;
    private final Handler realtimeTimeHandler;
    private final Runnable realtimeTimeRefreshRunnable;
    private final LabelOrientationController labelOrientationController;
    private final PrintRecordBitmapCache<Bitmap> printRecordBitmapCache;
    private HighlightHelper highlight;
    private ViewStepsManager mViewStepsManager;
    private ActivityMainBinding binding;
    private boolean allowRealtimeTimeRefresh;
    private boolean suspendRealtimeTimeRefreshForPrint;
    private int ddfLength;
    private int excelIndex;
    private int index;
    private boolean isImeVisibleFromInsets;
    private boolean isImeVisibleFromKeyboardListener;
    private KeyboardManager keyboardManager;
    private Bitmap lastSuccessfulPrintBitmap;
    private String pendingPrintRecordBitmapToken;
    private int printedPhysicalCount;
    private int submittedPrintPageCount;
    private volatile boolean suppressPrinterFailToast;
    private int getRowsStart;
    private int getRowsEnd;
    private int tempPrintLines;
    private int tempPrintCopies;
    private JingLabelInfo currLabelInfo;
    private boolean isPrintFailed;
    private String printSource;

    public void syncRealtimeTimeRefresh() {
        // Refresh runs only while allowed, not paused for printing, and at least one real-time
        // view exists; in every other case any queued refresh is cancelled.
        if (!allowRealtimeTimeRefresh || suspendRealtimeTimeRefreshForPrint || mViewStepsManager == null || !mViewStepsManager.hasRealtimeTimeViews()) {
            stopRealtimeTimeRefresh();
            return;
        }
        startRealtimeTimeRefresh();
    }

    private void startRealtimeTimeRefresh() {
        // removeCallbacks 避免重复 run() 时队列积压；首帧立即刷新一次。
        realtimeTimeHandler.removeCallbacks(realtimeTimeRefreshRunnable);
        realtimeTimeRefreshRunnable.run();
    }

    private void stopRealtimeTimeRefresh() {
        realtimeTimeHandler.removeCallbacks(realtimeTimeRefreshRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MOVE is ignored so that dragging never closes the open settings panel.
        if (PanelManager.getInstance().isShowingRectSettingLayout() && ev.getAction() != MotionEvent.ACTION_MOVE) {
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();
            int[] location = new int[2];
            PanelManager.getInstance().getCurrentPanel().getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = left + PanelManager.getInstance().getCurrentPanel().getMeasuredWidth();
            int bottom = top + PanelManager.getInstance().getCurrentPanel().getMeasuredHeight();
            // The panel bounds are inclusive, and a touch outside them closes the panel while
            // still passing the event on.
            if (rawY < top || rawY > bottom || rawX < left || rawX > right) {
                CloseShowingSettingLayout();
            }
        }

        // Alignment guides and rulers shown during a drag are hidden once the gesture ends or is
        // cancelled.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (binding.lineViewCustom.isDrawLines()) {
                binding.lineViewCustom.setDrawLines(false);
                binding.lineViewCustom.invalidate();
                binding.verticalRulerView.setVisibility(View.GONE);
                binding.horizontalRulerView.setVisibility(View.GONE);
                binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getDashedLineBgView().setVisibility(View.GONE);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void ShowToolsAndTitleBar() {
        MainPanelFlowCoordinator.showToolsAndTitleBar(
                binding,
                binding.createLayoutScroll,
                binding.viewsEditorLayout,
                mViewStepsManager,
                createPanelActionHandler()
        );
    }

    @Override
    public void HiddenToolsAndTitleBar(boolean isWillShowTitleBar) {
        MainPanelFlowCoordinator.hideToolsAndTitleBar(
                binding,
                binding.createLayoutScroll,
                isWillShowTitleBar
        );
    }

    @Override
    public void onHiddenKeyboard() {
        // 关闭已打开的键盘
        if (keyboardManager != null && (KeyboardManager.isShowKeyboard() || isImeVisibleFromInsets || isImeVisibleFromKeyboardListener)) {
            KeyboardManager.hideSoftKeyBoard(this);
        }

    }

    @Override
    public void onTabChange() {
        dismissPop();
    }

    @Override
    public void onConfirmClick() {
        MainSelectionFlowCoordinator.onConfirmClick(
                this,
                binding.titleBar,
                binding.viewsEditorLayout,
                mViewStepsManager,
                highlight,
                currLabelInfo,
                createSelectionPopupState(),
                createSelectionUiState(),
                createSelectionActionHandler()
        );
    }

    @Override
    public void onTabChangeGuide() {
        MainGuideInteractionCoordinator.onTabChangeGuide(createGuideStateProvider());
    }

    @Override
    public void onNoChangeStyleFontAlign() {
        MainGuideInteractionCoordinator.onNoChangeStyleFontAlign(createGuideStateProvider());
    }

    @Override
    public void onExitNotifyAgain() {
        MainGuideInteractionCoordinator.onExitNotifyAgain(
                this,
                createGuideStateProvider(),
                createGuideActionHandler()
        );
    }

    @Override
    public void onTextEmpty() {
        MainGuideInteractionCoordinator.onTextEmpty(createGuideStateProvider());
    }

    @Override
    public void onShowEmptyHighlight() {
        MainGuideInteractionCoordinator.onShowEmptyHighlight(createGuideStateProvider());
    }

    @Override
    public void onAllRight() {
        MainGuideInteractionCoordinator.onAllRight(createGuideStateProvider());
    }

    @Override
    public void onExit() {
        MainGuideInteractionCoordinator.onExit(
                this,
                createGuideStateProvider(),
                createGuideActionHandler()
        );
    }

    @Override
    public void ViewSetLabelBasedAlign(ViewAlign type) {
        switch (type) {
            case LEFT:
                mViewStepsManager.setViewLabelBasedLeftAlign();
                break;
            case CENTER_HORIZONTAL:
                mViewStepsManager.setViewLabelBasedHorizontalCenterAlign();
                break;
            case CENTER_VERTICAL:
                mViewStepsManager.setViewLabelBasedVerticalCenterAlign();
                break;
            case RIGHT:
                mViewStepsManager.setViewLabelBasedRightAlign();
                break;
            case DOWN:
                mViewStepsManager.setViewLabelBasedDownAlign();
                break;
            case UP:
                mViewStepsManager.setViewLabelBasedUpAlign();
                break;
        }
        // Right alignment scrolls with false and returns before the image-width adjustment that
        // every other alignment performs.
        mViewStepsManager.scrollToViewByAlign(type != ViewAlign.RIGHT);
        if (type == ViewAlign.RIGHT) return;
        // With several views selected the width adjustment is given no single view, so it
        // considers all of them.
        if (mViewStepsManager.hasMultiple()) {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null, true, false);
        } else {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(mViewStepsManager.getSelectedCustomView(), true, false);
        }
    }

    @Override
    public void ViewSetObjectBasedAlign(ViewAlign type) {
        switch (type) {
            case LEFT:
                mViewStepsManager.setViewObjectBasedLeftAlign();
                break;
            case CENTER_HORIZONTAL:
                mViewStepsManager.setViewObjectBasedHorizontalCenterAlign();
                break;
            case CENTER_VERTICAL:
                mViewStepsManager.setViewObjectBasedVerticalCenterAlign();
                break;
            case RIGHT:
                mViewStepsManager.setViewObjectBasedRightAlign();
                break;
            case DOWN:
                mViewStepsManager.setViewObjectBasedDownAlign();
                break;
            case UP:
                mViewStepsManager.setViewObjectBasedUpAlign();
                break;
            case HORIZONTAL_EQUALIZATION:
                mViewStepsManager.setViewObjectBasedHorizontalEqualization();
                break;
            case VERTICAL_EQUALIZATION:
                mViewStepsManager.setViewObjectBasedVerticalEqualization();
                break;
        }
        mViewStepsManager.scrollToViewByAlign(type != ViewAlign.RIGHT);
        if (type == ViewAlign.RIGHT) return;
        if (mViewStepsManager.hasMultiple()) {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null, true, false);
        } else {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(mViewStepsManager.getSelectedCustomView(), true, false);
        }
    }

    @Override
    public List<HashMap<CustomView, CustomAllAttributeManager>> ViewMovingPosition(ViewAlign type) {
        return mViewStepsManager.setViewMovePosition(type);
    }

    @Override
    public void ViewMovingPositionOver(List<HashMap<CustomView, CustomAllAttributeManager>> oldNewData) {
        // A non-null list must hold the old attributes at index 0 and the new ones at index 1 for
        // the undo record.
        if (oldNewData != null) {
            mViewStepsManager.recordAttributeChange(oldNewData.get(0), oldNewData.get(1));
        }
        if (mViewStepsManager.hasMultiple()) {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(null, true, false);
        } else {
            binding.viewsEditorLayout.adjustImageViewWidthToMaxXIntersectedView(mViewStepsManager.getSelectedCustomView(), true, false);
        }
    }

    @Override
    public void SetLabelParamThread(ixvodorPrinterLabelParamHelper labelParamHelper, final int printIndex) {
        if (printIndex == 1) {//第一张打印
            index = 1;
            if (getRowsStart > 0) {
                excelIndex = getRowsStart;
            }
        }
        // A null helper means there is nothing to fill, so the whole printer operation is stopped
        // rather than just this page.
        if (labelParamHelper == null) {
            BaseApplication.operateApi.doStopOperatePrinter();
            return;
        }
        // Once generation is aborted, later pages reuse the last successful image instead of
        // drawing new content.
        if (abortFurtherLabelGeneration) {
            attachLastSuccessfulPrintBitmap(labelParamHelper);
            return;
        }
        try {
            float dpi = MainActivityHelper.createDpi(BaseApplication.operateApi);
            ViewsEditorStatus viewsEditorStatus = MainActivityHelper.createEditorStatus(context, excelIndex, getRowsStart, index, dpi, mViewStepsManager);
            UserInfoBean.UserInfoDTO userInfo = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
            int userId = userInfo == null ? 0 : userInfo.getUserId();
            // The canvas size is the label size in editor units times dpi, with each side rounded
            // by MathFloat.
            Bitmap bitmap = Bitmap.createBitmap(ConversionUtils.MathFloat((binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth()) * dpi), ConversionUtils.MathFloat((binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight()) * dpi), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            //绘制模板背景
            if (binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() == 1) {
                Bitmap modelBitmap = BitmapHelper.HexString2Bitmap(binding.viewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
                if (modelBitmap != null) {
                    // The rotated copy replaces the decoded bitmap, and the decoded one is
                    // recycled only when rotation returned a different object.
                    if (labelOrientationController.isVertical()) {
                        Bitmap rotated = EditorHelper.rotateBitmap90FromTopLeft(modelBitmap);
                        if (rotated != modelBitmap && !modelBitmap.isRecycled()) {
                            modelBitmap.recycle();
                        }
                        modelBitmap = rotated;
                    }
                    Matrix matrix = new Matrix();
                    matrix.setScale(dpi, dpi);
                    canvas.drawBitmap(modelBitmap, matrix, paint);
                    // The background is already drawn into the canvas, so its bitmap is freed
                    // right away.
                    modelBitmap.recycle();
                }
            }

            //绘制所有 View
            binding.viewsEditorLayout.doDrawPrintBitmap(canvas, viewsEditorStatus, userId, true);

            boolean isBarcodeEncodeError = viewsEditorStatus.isBarcodeEncodeFailed();

            // Locale.US keeps the case mapping stable on devices whose default locale maps letters
            // differently.
            boolean isP31B = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("p31");
            // Only the first letter of the label name is checked, so any name starting with "L" or
            // "l" matches.
            boolean isL200 = currLabelInfo.getLabelName().toUpperCase(Locale.US).startsWith("L");
            // 点阵裁剪只用于 P31 机型配 L 开头标签；条码编码失败时拦截打印。
            int pixelX = (int) (getShareDataInt(ShareKeyName.horizontalMove) * 8 * dpi);
            int pixelY = (int) (getShareDataInt(ShareKeyName.verticalMove) * 8 * dpi);
            // 竖版时在分发阶段旋转位图
            Bitmap allViewBitmap = EditorHelper.rotateDispatchBitmapIfVertical(bitmap);
            // Cropping uses the offsets only for P31 printers with L labels; for any other pair
            // the flag passed here is false.
            Bitmap newBitmap = EditorHelper.cropBitmapToPrint(isP31B && isL200, currLabelInfo, pixelX, pixelY, dpi, allViewBitmap);
            // A barcode that failed to encode stops the job here, before RFID data or an image
            // block is set on the helper.
            if (isBarcodeEncodeError) {
                stopPrintForBarcodeEncodeError(labelParamHelper, newBitmap, viewsEditorStatus, excelIndex);
                return;
            }

            // RFID 打印
            CustomAllAttributeManager allAttr = viewsEditorStatus.getCustomRFIDAllAttributeManager();
            if (allAttr != null) {
                String rfidString = allAttr.getCustomRfidAttribute().getRfidString();
                // RFID fields are set only for a non-empty string; otherwise the helper keeps its
                // RFID settings unchanged.
                if (rfidString != null && !rfidString.isEmpty()) {
                    labelParamHelper.setRfidString(rfidString);
                    ixvodorPrinterOperateAPI.RFIDStorageLocation rfidStorageLocation;
                    switch (allAttr.getCustomRfidAttribute().getRFIDStorageLocation()) {
                        case RESERVED:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.reserved;
                            break;
                        case TID:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.tid;
                            break;
                        case USER:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.user;
                            break;
                        // Any location other than RESERVED, TID or USER is written to EPC.
                        default:
                            rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.epc;
                            break;
                    }
                    labelParamHelper.setRFIDStorageLocation(rfidStorageLocation);
                    ixvodorPrinterOperateAPI.RFIDStorageByteType rfidStorageByteType;
                    switch (allAttr.getCustomRfidAttribute().getRFIDStorageDataType()) {
                        case HEX:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.double_byte;
                            break;
                        // Only HEX data is sent as double_byte; every other data type is sent as
                        // single_byte.
                        default:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.single_byte;
                            break;
                    }
                    labelParamHelper.setRFIDStorageByteType(rfidStorageByteType);
                }
            }

            //设置位图数据
            ixvodorPrinterBlockParamHelper block = new ixvodorPrinterBlockParamHelper();
            block.setViewType(ixvodorPrinterBlockParamHelper.ViewTypeEnum.image);

            // 黑白模式抖动
            Bitmap finalBmp = PrintBitmapDither.toBlackWhiteBitmap(newBitmap);
            // When dithering returns a new bitmap the pre-dither one is recycled, and every later
            // step uses the black-and-white result.
            if (finalBmp != null && finalBmp != newBitmap) {
                if (!newBitmap.isRecycled()) newBitmap.recycle();
                newBitmap = finalBmp;
            }

            block.setBitmap(newBitmap);
            block.setWidth(newBitmap.getWidth());
            block.setHeight(newBitmap.getHeight());
            block.setImageScaleMultiple(1.0F);
            labelParamHelper.setBlockParam(block);

            labelParamHelper.setLabelWidth(newBitmap.getWidth());
            labelParamHelper.setLabelHeight(newBitmap.getHeight());
            labelParamHelper.setHorizontalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
            labelParamHelper.setVerticalDPI(BaseApplication.operateApi.getPrinterHorizontalDPI());
            // This count is compared with successful events so the SDK can be stopped once every
            // submitted page has printed.
            submittedPrintPageCount++;
            // The previous fallback image is freed before it is replaced, so only one copy is held
            // at a time.
            recyclePrintBitmapQuietly(lastSuccessfulPrintBitmap);
            // An immutable copy is kept because the block's bitmap goes to the SDK and may be
            // recycled there.
            lastSuccessfulPrintBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, false);

            // The data row wraps from getRowsEnd back to getRowsStart; with rows 3 to 5 the pages
            // use 3, 4, 5, 3.
            if (excelIndex == getRowsEnd) {
                excelIndex = getRowsStart;
            } else {
                excelIndex++;
            }

            // The row counter cycles from 1 to tempPrintLines; with 2 lines it goes 1, 2, 1.
            if (index == tempPrintLines) {
                index = 1;
            } else {
                ++index;
            }
        } catch (Exception e) {
            // Any failure while building the page interrupts generation and shows a generic
            // print-error toast.
            interruptPrintGeneration(
                    labelParamHelper,
                    null,
                    () -> DialogUtils.ToastMessage(getString(R.string.printErrorMessage3), MainActivity.this)
            );
        }
    }

    @Override
    public void OnPrinterOperateFailedEvent(final int progress, int errorCode, String errorMes) {
        // The flag is set before anything else so the print record saved on completion is marked
        // failed with "0".
        isPrintFailed = true;
        // The SDK's message is not shown when a pending interrupt has already reported the problem
        // or when fail toasts are suppressed.
        if (!consumePendingPrintInterrupt() && !suppressPrinterFailToast) {
            DialogUtils.ToastMessage(errorMes, MainActivity.this);
        }
    }

    @Override
    public void OnPrinterOperateSuccessEvent(int progress) {
        printedPhysicalCount++;
        UserSurveyDataFactory.get().recordSuccessfulLabel();
        // Each physical label counts once, and the job is stopped once this count reaches the
        // submitted pages.
        stopSdkPrintAfterSubmittedPages();
    }

    @Override
    public void OnPrinterOperateOverEvent() {
        // Any interrupt still pending is cleared here so it cannot suppress a toast for the next
        // job.
        consumePendingPrintInterrupt();
        if (suppressPrinterFailToast) {
            restorePrinterFailToastSetting();
        }
        // Clock refresh was paused for printing; it resumes only if the other conditions in
        // syncRealtimeTimeRefresh still hold.
        suspendRealtimeTimeRefreshForPrint = false;
        syncRealtimeTimeRefresh();
        showSurveyPromptIfNeeded();
        String recordBitmapToken = pendingPrintRecordBitmapToken;
        // The token is cleared before the asynchronous save so a new print can set its own without
        // being overwritten.
        pendingPrintRecordBitmapToken = null;
        Bitmap recordBitmap = printRecordBitmapCache.get(recordBitmapToken);
        // Even with no usable bitmap the cache entry is completed, so tokens are never left
        // pending.
        if (recordBitmap == null || recordBitmap.isRecycled()) {
            printRecordBitmapCache.complete(recordBitmapToken);
            return;
        }
        EditorHelper.savePrintRecord(
                (BaseApplication) BaseApplication.getInstance(),
                printSource,
                ddfLength,
                binding.viewsEditorLayout,
                currLabelInfo,
                tempPrintCopies,
                isPrintFailed ? "0" : "1",
                recordBitmap,
                () -> printRecordBitmapCache.complete(recordBitmapToken)
        );
    }
}
