/*
 * Static helpers for the main editor screen. Most methods take Runnables and flags from the caller
 * and decide which of them to run and in what order, so the screen keeps its own state while these
 * methods hold the branching. Camera requests check the CAMERA permission first and show a
 * permission dialog before asking. A denial goes through a settings dialog that can run the action
 * again afterwards. Label verification and name matching decide whether a template's label fits
 * the printer's label. createEditorStatus packs the Excel row, the serial-number offsets and the
 * DPI scale into a ViewsEditorStatus that the editor queries for values.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.base.model.binding.dialog.PopupDialog;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.SerialNumberUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.PrintCoreApi;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.adapter.FunctionKeyAdapter;
import com.ixvodor.wewinprinterprofessional.helper.CommonUtils;
import com.ixvodor.wewinprinterprofessional.image.MeOnPermissionDeniedListener;
import com.ixvodor.wewinprinterprofessional.image.MyCropFileEngine;
import com.ixvodor.wewinprinterprofessional.view.GlobalTopActionGroupView;
import com.ixvodor.wewinprinterprofessional.view.LinearLayoutVisibleView;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.List;

/**
 * MainActivity 的静态辅助方法集合。
 */
public class MainActivityHelper {

    // -----------------------------------------------------------------------------------------------------------------
    // 首页模板相关
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * 进入编辑器前的通用准备。
     */
    public static void prepareIncomingEditorLoad(boolean isFromRecent,
                                                 @Nullable Runnable showLoadingDialogAction,
                                                 @Nullable Runnable commitBusinessTemplateAction,
                                                 boolean isInMultipleStatus,
                                                 @Nullable Runnable exitMultipleStatusAction,
                                                 @Nullable Runnable closeOpeningTemplateSettingPopupAction) {
        // The loading dialog is shown only when the load comes from the recent list. The remaining
        // steps run for every load, in this order: commit the business template, leave
        // multiple-selection status if active, then close the template settings popup.
        if (isFromRecent) {
            if (showLoadingDialogAction != null) showLoadingDialogAction.run();
        }
        if (commitBusinessTemplateAction != null) commitBusinessTemplateAction.run();
        // Exit runs only when the caller reports multiple-selection status, so passing the action
        // alone does nothing.
        if (isInMultipleStatus && exitMultipleStatusAction != null) exitMultipleStatusAction.run();
        if (closeOpeningTemplateSettingPopupAction != null) closeOpeningTemplateSettingPopupAction.run();
    }

    /**
     * 切换标签始化准备
     */
    public static void prepareForLabelSwitch(@Nullable Runnable hideLabelLayoutAction,
                                             @Nullable Runnable btnRecoverAction,
                                             boolean hasShowSettingView,
                                             @Nullable Runnable hideAllSettingViewAction) {
        // Hides the label layout and runs the recover action first, then closes any open setting
        // panel through hideCurrentPanelIfShowing. Each null action is skipped without affecting
        // the others.
        if (hideLabelLayoutAction != null) {
            hideLabelLayoutAction.run();
        }
        if (btnRecoverAction != null) {
            btnRecoverAction.run();
        }
        hideCurrentPanelIfShowing(hasShowSettingView, hideAllSettingViewAction);
    }

    /**
     * 如果当前有设置面板显示，就隐藏。
     */
    public static void hideCurrentPanelIfShowing(boolean hasShowSettingView,
                                                 @Nullable Runnable hideAllSettingViewAction) {
        // Both the flag and the action are needed; a true flag with a null action does nothing.
        if (hasShowSettingView && hideAllSettingViewAction != null) {
            hideAllSettingViewAction.run();
        }
    }

    /**
     * 历史记录/模板载入 Excel 相关 UI 状态。
     */
    public static void applyHistoryExcelUiState(boolean hasMissingExcelSource,
                                                @Nullable Runnable showExcelOverLayoutAction,
                                                @Nullable Runnable konfiguracjaExcelAction,
                                                @Nullable Runnable hiddenExcelOverLayoutAction,
                                                @Nullable Runnable recordHasExcelAction) {
        // A missing Excel source shows the overlay and skips configuration. Otherwise Excel is
        // configured before the overlay is hidden. In both cases recordHasExcelAction runs last
        // when supplied.
        if (hasMissingExcelSource) {
            if (showExcelOverLayoutAction != null) showExcelOverLayoutAction.run();
        } else {
            if (konfiguracjaExcelAction != null) konfiguracjaExcelAction.run();
            if (hiddenExcelOverLayoutAction != null) hiddenExcelOverLayoutAction.run();
        }
        if (recordHasExcelAction != null) recordHasExcelAction.run();
    }

    /**
     * 载入的标签不是间隙标签时执行回调。
     */
    public static void applyLoadedLabelDdf(@Nullable JingLabelInfo labelInfo,
                                           @Nullable Runnable continuousLabelAction) {
        // Runs only for a non-null label whose isGapLabel() is false; a null label or a gap label
        // leaves the callback unrun.
        if (labelInfo != null && !labelInfo.isGapLabel() && continuousLabelAction != null) {
            continuousLabelAction.run();
        }
    }

    /**
     * 显示引导页第一步的标签位置；已完成首页编辑引导时不显示。
     */
    public static void showStepOneLabelHighlight(@Nullable FunctionKeyAdapter functionKeyAdapter,
                                                 @Nullable HighlightHelper highlightHelper,
                                                 @Nullable JingLabelInfo labelInfo) {
        // Any null argument aborts. Once the application reports the home edit guide as finished,
        // no highlight is created, so the step-one highlight appears only until that guide is
        // done. It anchors on the adapter's first item view.
        if (null == functionKeyAdapter || null == highlightHelper || null == labelInfo) return;
        if (((BaseApplication) BaseApplication.getInstance()).isHasFinishHomeEditGuide()) return;
        highlightHelper.createStepOneHighlight(functionKeyAdapter.getFirstItemView(), labelInfo);
    }

    /**
     * 容器可见时，为非间隙标签显示长度提示。
     *
     * @param currentJingLabel 当前选中的标签
     * @param ivNewSizeTips    标签尺寸提示
     * @param ownerView        当前标签的容器View
     * @param highlightHelper  引导工具类
     * @param shouldSkipGuide  是否需跳过引导
     */
    public static void showDDFLabelHighLight(@Nullable JingLabelInfo currentJingLabel,
                                             @Nullable ImageView ivNewSizeTips,
                                             @NonNull LinearLayoutVisibleView ownerView,
                                             @Nullable HighlightHelper highlightHelper,
                                             boolean shouldSkipGuide) {
        // Two paths show the length tip: the visibility listener for later show or hide changes,
        // and a single post for the state right after this call. Both need a non-gap label and a
        // non-null helper. Both read currentJingLabel as captured here, so showing the tip for a
        // different label needs a new call.
        if (shouldSkipGuide) return;
        ownerView.setOnVisibleListener(visible -> {
            // After a visibility change the check waits 200 ms and also needs
            // CommonUtils.isViewVisibleOnScreen to pass, so a view that is hidden again within
            // that delay shows no tip.
            ownerView.postDelayed(() -> {
                boolean ddfVisible = visible
                        && CommonUtils.isViewVisibleOnScreen(ownerView)
                        && currentJingLabel != null
                        && !currentJingLabel.isGapLabel();
                if (ddfVisible && highlightHelper != null) highlightHelper.showDdfLengthTips(ownerView, ivNewSizeTips);
            }, 200);
        });
        //ownerView初次显示时
        ownerView.post(() -> {
            // This first check looks only at getVisibility() == VISIBLE, without the on-screen
            // test that the listener path uses.
            if (ownerView.getVisibility() == View.VISIBLE
                    && highlightHelper != null
                    && currentJingLabel != null
                    && !currentJingLabel.isGapLabel()) {
                highlightHelper.showDdfLengthTips(ownerView, ivNewSizeTips);
            }
        });
    }

    /**
     * Result of label verification. onVerify carries the label found for the name. onCancel is
     * used both for a user cancel in the dialog and for a failed verification.
     */
    public interface OnVerifyLabelCallback {
        void onCancel();

        void onVerify(JingLabelInfo verifiedLabel);
    }

    /**
     * Builds the dialog through DialogHelper and returns it to the caller. The confirm click
     * starts verifyLabelByName with the same name and callback; the cancel click calls onCancel
     * directly.
     */
    public static PopupDialog showAutoAdapterLabelDialog(@NonNull Context context, @NonNull String targetLabelName,
                                                         @NonNull OnVerifyLabelCallback callback) {
        return DialogHelper.createAutoAdapterLabelDialog(context, targetLabelName,
                v -> verifyLabelByName(context, targetLabelName, callback),
                v -> callback.onCancel());
    }

    // -----------------------------------------------------------------------------------------------------------------
    // 编辑器相关
    // -----------------------------------------------------------------------------------------------------------------

    public static void initGlobalTopAction(GlobalTopActionGroupView mViewGlobalTopActionGroupView) {
        // Every top action starts disabled.
        updateGlobalTopActionState(false, false, false, mViewGlobalTopActionGroupView);
    }

    public static void updateGlobalTopActionState(boolean showClearEnable,
                                                  boolean unEnable,
                                                  boolean reEnable, GlobalTopActionGroupView mViewGlobalTopActionGroupView) {
        // unEnable and reEnable go to setUnRedoStatus in that order, and showClearEnable goes to
        // setClearEnable; initGlobalTopAction passes false for all three.
        mViewGlobalTopActionGroupView.setUnRedoStatus(unEnable, reEnable);
        mViewGlobalTopActionGroupView.setClearEnable(showClearEnable);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // 图像策略
    // -----------------------------------------------------------------------------------------------------------------

    public static void requestScan(@NonNull Activity activity, @Nullable Runnable action) {
        // With CAMERA already granted, the action runs at once. Otherwise the camera permission
        // dialog from DialogHelper comes first, and the system request is made only from its
        // click, so closing that dialog another way leaves the action unrun.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (action != null) action.run();
        } else {
            DialogHelper.showCarmaPermissionDialog(activity, v ->
                    XXPermissions.with(activity)
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Runs on grant whatever the value of all, since only CAMERA
                                    // was requested.
                                    if (action != null) action.run();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A denial goes to handleCameraPermissionDenied, which may
                                    // offer the settings page and run the same action afterwards.
                                    handleCameraPermissionDenied(activity, never, action);
                                }

                            }));
        }
    }

    public static void requestCamera(@NonNull Activity activity, @NonNull OnResultCallbackListener<LocalMedia> callback) {
        // Same permission flow as requestScan, but both the granted path and the return from
        // settings open the camera through onCamera with the caller's result listener.
        if (ActivityCompat
                .checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            onCamera(activity, callback);
        } else {
            DialogHelper.showCarmaPermissionDialog(activity, v -> XXPermissions.with(activity)
                    .permission(Manifest.permission.CAMERA)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            onCamera(activity, callback);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            handleCameraPermissionDenied(activity, never, () -> onCamera(activity, callback));
                        }

                    }));
        }
    }

    /**
     * 拍摄图片
     *
     * @param onResultCallbackListener 回调
     */
    private static void onCamera(Context context, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // Opens the PictureSelector camera for images only, saving as .jpeg.
        // MeOnPermissionDeniedListener handles denials inside the selector, and MyCropFileEngine
        // is the crop engine. The result reaches onResultCallbackListener through forResult.
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCameraImageFormat(".jpeg")
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setLanguage(2)
                .setDefaultLanguage(2)
                .setCropEngine(new MyCropFileEngine())
                .forResult(onResultCallbackListener);
    }

    public static void requestPhoto(@NonNull ActivityResultLauncher<PickVisualMediaRequest> mObtainZhaoPianLauncher) {
        // Launches the system photo picker limited to images. The chosen item arrives in whatever
        // callback the launcher was registered with, not here.
        mObtainZhaoPianLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    public static void verifyLabelByName(@NonNull Context context, @NonNull String targetLabelName,
                                         @NonNull OnVerifyLabelCallback callback) {
        // Success needs a non-null label and both error flags false. Otherwise labelChangeFailed
        // is checked first, so when both flags are set only the change-failed message shows; each
        // failure shows a short message and then calls onCancel. A null label with both flags
        // false shows nothing and calls neither method.
        LabelDataFactory.verifyLabelByName(targetLabelName, (labelChangeFailed, labelRefreshError, verifiedLabel) -> {
            if (verifiedLabel != null && !labelRefreshError && !labelChangeFailed) {
                if (callback != null) callback.onVerify(verifiedLabel);
            } else {
                if (labelChangeFailed) {
                    GlobalDialogManager.getInstance().make(context,
                            context.getString(R.string.change_label_failed)).showShortMessage();
                    if (callback != null) callback.onCancel();
                } else if (labelRefreshError) {
                    GlobalDialogManager.getInstance().make(context,
                            context.getString(R.string.error_label)).showShortMessage();
                    if (callback != null) callback.onCancel();
                }
            }
        });
    }

    /**
     * 判断两个标签名称是否表示同一个标签
     *
     * @param expectedLabelName    目标标签名称
     * @param currentPrinterLabel  当前打印机标签名称
     * @return 是否同一个标签
     */
    public static boolean isSameLabel(@Nullable String expectedLabelName,
                                      @Nullable String currentPrinterLabel) {
        // A null name never matches. Matching goes from strict to loose: exact equality first,
        // then equality after normalising parentheses and cutting at the first slash, then the
        // part before '(' plus the bracket content.
        if (expectedLabelName == null || currentPrinterLabel == null) return false;
        if (expectedLabelName.equals(currentPrinterLabel)) return true;

        // Full-width （ and ） become ASCII ( and ), so "W21（226）" and "W21(226)" are equal at the
        // next equality check.
        String expected = expectedLabelName.replace('（', '(').replace('）', ')');
        String printerLabel = currentPrinterLabel.replace('（', '(').replace('）', ')');
        //如果名称里面有 / 就截取到斜杠前面进行对比，比如W60/399 W60/499 都能和模板W60匹配
        if (expected.contains("/")) {
            expected = expected.substring(0, expected.indexOf("/"));
        }
        if (printerLabel.contains("/")) {
            printerLabel = printerLabel.substring(0, printerLabel.indexOf("/"));
        }
        if (expected.equals(printerLabel)) return true;

        // 提取括号前的部分，比如 W21(...)
        String expectedNoTail = extractNoTail(expected);
        String printerLabelNoTail = extractNoTail(printerLabel);

        // Different text before the bracket means a different label, whatever the brackets hold.
        if (!expectedNoTail.equals(printerLabelNoTail)) return false;

        // Bracket content is the text between the first '(' and the first ')'. With either
        // missing, or ')' before '(', it stays empty.
        String expectedContent = "";
        int leftExpected = expected.indexOf("(");
        int rightExpected = expected.indexOf(")");
        if (leftExpected != -1 && rightExpected != -1 && rightExpected > leftExpected) {
            expectedContent = expected.substring(leftExpected + 1, rightExpected);
        }

        String printerLabelContent = "";
        int leftPrinterLabel = printerLabel.indexOf("(");
        int rightPrinterLabel = printerLabel.indexOf(")");
        if (leftPrinterLabel != -1 && rightPrinterLabel != -1 && rightPrinterLabel > leftPrinterLabel) {
            printerLabelContent = printerLabel.substring(leftPrinterLabel + 1, rightPrinterLabel);
        }

        // 在括号前部分相同情况下，括号内内容都为数字，就是同一种纸
        if (!TextUtils.isEmpty(expectedContent) && !TextUtils.isEmpty(printerLabelContent)
                && isNumeric(expectedContent) && isNumeric(printerLabelContent)) {
            // Example: "W21(226)" and "W21(300)" share "W21" and both contents are all digits, so
            // they count as the same paper although the digits differ. "W21(A)" and "W21(B)" fail
            // here and fall through to the last check.
            return true;
        }

        // With one side having no bracket content, the other side's content must be all digits:
        // "W21" matches "W21(226)", but "W21" against "W21(A)" returns false.
        return (TextUtils.isEmpty(expectedContent) && isNumeric(printerLabelContent))
                || (TextUtils.isEmpty(printerLabelContent) && isNumeric(expectedContent));
    }

    /**
     * 提取标签名中括号前的部分（如 "W21(226x300), DDF" -> "W21"）。
     */
    @NonNull
    private static String extractNoTail(@NonNull String value) {
        // Cuts at the first '(' only. A name without '(' comes back unchanged, and everything from
        // the '(' on is dropped, including any text after ')'.
        return value.contains("(") ? value.substring(0, value.indexOf("(")) : value;
    }

    /**
     * 判断字符串是否为纯数字。
     */
    private static boolean isNumeric(@Nullable String value) {
        // Null and empty are not numeric. Character.isDigit accepts any Unicode digit, not only
        // ASCII 0-9.
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static void handleCameraPermissionDenied(@NonNull Activity activity, boolean never,
                                                     @Nullable Runnable action) {
        // Nothing is shown unless CameraPermissionDialogRule.shouldShowSettingsDialog accepts the
        // never flag from the denial. When it does, the settings dialog's click opens the
        // permission settings page.
        if (!CameraPermissionDialogRule.shouldShowSettingsDialog(never)) return;
        DialogHelper.showCarmaOrPhotoSettingDialog(activity, v -> openCameraPermissionSettings(activity, action));
    }

    private static void openCameraPermissionSettings(@NonNull Activity activity, @Nullable Runnable action) {
        // XXPermissions opens the CAMERA permission page. The action runs in the callback given to
        // it and is skipped when null.
        XXPermissions.startPermissionActivity(activity, Manifest.permission.CAMERA, () -> {
            if (action != null) action.run();
        });
    }

    /**
     * 根据打印机水平 DPI 计算缩放比例
     */
    public static float createDpi(PrintCoreApi printCoreApi) {
        float horizontalScale;
        // Each DPI enum value maps to a fixed scale factor. DPI_300 and DPI_300_FontArea share
        // one, and any value not listed gives 1.
        switch (printCoreApi.getPrinterHorizontalDPI()) {
            case DPI_180:
                horizontalScale = 0.8866995f;
                break;
            case DPI_288:
                horizontalScale = 1.4187192f;
                break;
            case DPI_600:
                horizontalScale = 2.955665f;
                break;
            case DPI_300:
            case DPI_300_FontArea:
                horizontalScale = 1.4778326f;
                break;
            default:
                horizontalScale = 1f;
        }
        return horizontalScale;
    }

    /**
     * The value an element bound to an Excel column shows for data row mExcelTextNo (row 1 holds
     * the column names); null when no reader can be created for the file.
     */
    public static String getExcelCellValue(Context context, String excelPath, int columnNumber, boolean readValue, int selSheetNum, EditorEnum.CustomViewType viewType, int mExcelTextNo) {
        // A reader is obtained for the path on every call. A null reader gives a null result,
        // which getDataSourceValue hands on to the editor.
        ExcelReaderUtil mExcelReaderUtil = BaseApplication.initExcelReaderUtil(context, excelPath);
        if (mExcelReaderUtil == null) return null;
        // Row 1 is read as the column name and row mExcelTextNo as the value. The last boolean
        // differs between the two reads and is passed to ExcelReaderUtil as is.
        String cellName = mExcelReaderUtil.getCellValue(selSheetNum, columnNumber, 1, false);
        String cellValue = mExcelReaderUtil.getCellValue(selSheetNum, columnNumber, mExcelTextNo, true);
        // Only Text elements with readValue true get the name prefixed: header "Name" and cell
        // "Tom" give "Name:Tom". Any other type, or readValue false, returns just "Tom".
        if (viewType == EditorEnum.CustomViewType.Text && readValue) {
            return cellName + ":" + cellValue;
        } else {
            return cellValue;
        }
    }

    /**
     * 编辑器状态
     *
     * @param mExcelTextNo Excel第几行内容
     */
    public static ViewsEditorStatus createEditorStatus(Context context, int mExcelTextNo, int mExcelTextStartNo, int mExcelSqsNo, float horizontalScale, ViewStepsManager mViewStepsManager) {
        // The serial-number count is checked once here, so the returned status keeps that answer.
        // Every parameter is captured as well, so a different row or scale needs a new status
        // object.
        boolean hasSerialNumbers = mViewStepsManager.getSerialNoCount() > 0;
        return new ViewsEditorStatus() {
            @Override
            public String getDataSourceValue(String excelPath, int sheetNumber, int columnNumber, boolean readValue, int selSheetNum, EditorEnum.CustomViewType viewType) {
                // Delegates with the row fixed at creation; selSheetNum picks the sheet handed to
                // the reader.
                return getExcelCellValue(context, excelPath, columnNumber, readValue, selSheetNum, viewType, mExcelTextNo);
            }

            @Override
            public String getWaterValue(String startValue, String endValue, String beforeValue, String afterValue, int alignmentNum) {
                if(hasSerialNumbers){
                    // endValue acts as the step. The start value grows by one step per unit of
                    // (mExcelTextStartNo - 1) and per unit of (mExcelSqsNo - 1). Example: start
                    // "5", step "2", mExcelTextStartNo 3 and mExcelSqsNo 1 give 5 + 2*2 + 0 = 9,
                    // which SerialNumberUtils then formats with the alignment, prefix and suffix.
                    int startValueCopy = Integer.parseInt(startValue) + (mExcelTextStartNo - 1) * Integer.parseInt(endValue) + (mExcelSqsNo - 1) * Integer.parseInt(endValue);
                    String waterValue = String.valueOf(startValueCopy);
                    return SerialNumberUtils.generate(waterValue, alignmentNum, beforeValue, afterValue);
                }
                // With no serial number in the steps manager, the value is null.
                return null;
            }

            @Override
            public float getPrinterHorizontalDPI() {
                // Returns the scale factor given at creation, such as one from createDpi, not a
                // DPI count.
                return horizontalScale;
            }
        };
    }
}
