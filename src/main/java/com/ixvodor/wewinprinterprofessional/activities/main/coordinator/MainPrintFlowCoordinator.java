/*
 * Static helpers for the main screen's print flow: they build the print-preview payload, gate
 * printing on MainViewModel.checkPrintGuard, and turn connect results into a device-search Intent.
 * Each guard action is mapped to a toast, an alert, or the saved-printer confirm dialog. Screen
 * launches go through the caller's PrintActionHandler. The caller's ConnectedDialogState holds the
 * latest saved-printer dialog, so further print taps are blocked while it is showing.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.coordinator;

import android.app.Activity;
import android.content.Intent;

import com.base.model.binding.dialog.PopupDialog;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainConnectDeviceResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardRequest;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintPreviewPayload;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainSavedPrinter;
import com.ixvodor.wewinprinterprofessional.activities.main.viewmodel.MainViewModel;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;
import com.ixvodor.wewinprinterprofessional.utils.StringUtils;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面打印流程协调器。真正跳转使用 {@link PrintActionHandler} 回调。
 */
public final class MainPrintFlowCoordinator {

    /**
     * Only static methods are offered, so instances are blocked.
     */
    private MainPrintFlowCoordinator() {
    }

    /**
     * 构造打印预览并交给 Activity 打开预览界面。
     *
     * @param viewModel        打印模型
     * @param viewStepsManager 步骤管理器
     * @param currentLabelInfo 当前标签信息
     * @param printActionHandler 打印动作处理器
     */
    public static void doPrintSetting(MainViewModel viewModel,
                                      ViewStepsManager viewStepsManager,
                                      JingLabelInfo currentLabelInfo,
                                      PrintActionHandler printActionHandler) {
        // Data-source and serial counts come from the step manager and are bundled by the view
        // model with the current label; the handler only opens the screen.
        printActionHandler.openPrintPreview(
                viewModel.createPrintPreviewPayload(
                        viewStepsManager.getDataSourceTotalCount(),
                        viewStepsManager.getSerialNoCount(),
                        currentLabelInfo));
    }

    /**
     * 判断当前是否可以打印，不能打印时显示提示。返回 {@code true} 表示调用方应终止打印。
     *
     * @param context                打印触发界面
     * @param viewModel              打印模型
     * @param viewStepsManager       步骤管理器
     * @param connectedDialogState   已连接打印机提示状态
     * @param savedPrinterConnectTask 已绑定打印机连接任务
     * @return 不可打印时返回 true，可继续执行打印时返回 false
     */
    public static boolean isCanNotDoPrint(Activity context,
                                   MainViewModel viewModel,
                                   ViewStepsManager viewStepsManager,
                                   ConnectedDialogState connectedDialogState,
                                   Runnable savedPrinterConnectTask) {
        // While the saved-printer dialog is still open, printing is blocked at once without
        // re-running the guard, so repeated taps do not stack dialogs.
        PopupDialog lastPrinterConnectedDialog = connectedDialogState.getConnectedDialog();
        if (lastPrinterConnectedDialog != null && lastPrinterConnectedDialog.isShowing()) {
            return true;
        }

        CustomView rfidView = viewStepsManager.getRFIDView();
        // An RFID string counts only when the RFID view exists and its string is non-null and
        // non-empty; validity is checked only in that case.
        boolean hasRfidString = rfidView != null
                && rfidView.getCustomRfidAttribute().getRfidString() != null
                && !rfidView.getCustomRfidAttribute().getRfidString().isEmpty();
        boolean hasInvalidRfid = hasRfidString && rfidView.getCustomRfidAttribute().hasInvalidText();
        MainPrintGuardResult result = viewModel.checkPrintGuard(
                new MainPrintGuardRequest(hasRfidString, hasInvalidRfid));
        // The printer passed to the handler is ignored here: confirming the dialog just runs
        // savedPrinterConnectTask, and a null task makes confirm do nothing.
        return handlePrintGuardResult(context, connectedDialogState, result, printer -> {
            if (savedPrinterConnectTask != null) {
                savedPrinterConnectTask.run();
            }
        });
    }

    /**
     * 发起打印机连接。
     *
     * @param context 打印触发界面
     * @param viewModel 打印模型
     * @param printActionHandler 打印动作处理器
     */
    public static void requestConnect(Activity context,
                                      MainViewModel viewModel,
                                      PrintActionHandler printActionHandler) {
        // The view model decides the connect action; the Activity only gets the toast or the
        // search Intent built below.
        handleConnectDeviceResult(context, viewModel.requestConnect(), printActionHandler);
    }

    /**
     * 连接打印机。
     *
     * @param context 打印触发界面
     * @param viewModel 打印模型
     * @param autoSearch 是否自动搜索
     * @param isAutoConnecting 是否正在自动连接
     * @param printActionHandler 打印动作处理器
     */
    public static void connectDevice(Activity context,
                                     MainViewModel viewModel,
                                     boolean autoSearch,
                                     boolean isAutoConnecting,
                                     PrintActionHandler printActionHandler) {
        handleConnectDeviceResult(context,
                viewModel.handleConnectDevice(autoSearch, isAutoConnecting),
                printActionHandler);
    }

    /**
     * 处理打印前拦截结果。
     *
     * @param context 当前打印触发界面
     * @param connectedDialogState 已连接打印机提示状态
     * @param result 打印前拦截结果
     * @param launchHandler 已保存打印机连接处理器
     * @return true 表示拦截打印
     */
    private static boolean handlePrintGuardResult(Activity context,
                                           ConnectedDialogState connectedDialogState,
                                           MainPrintGuardResult result,
                                           SavedPrinterLaunchHandler launchHandler) {
        // A null guard result does not block, so printing goes on.
        if (result == null) {
            return false;
        }
        switch (result.getAction()) {
            case SHOW_CONNECT_DIALOG:
                showConnectPrinterDialog(context, connectedDialogState, result.getSavedPrinter(), launchHandler);
                return true;
            case SHOW_SERIAL_WORKING_TOAST:
                DialogUtils.ToastMessage(context.getString(R.string.printErrorMessage5), context);
                return true;
            case SHOW_PRINTING_TOAST:
                DialogUtils.ToastMessage(context.getString(R.string.printErrorMessage7), context);
                return true;
            case SHOW_RFID_PRINTER_MISMATCH_TOAST:
                DialogUtils.ToastMessage(context.getString(R.string.printErrorMessage8), context, DialogUtils.TimeType.longTime);
                return true;
            case SHOW_INVALID_RFID_TOAST:
                DialogUtils.ToastMessage(context.getString(R.string.printErrorMessage9), context, DialogUtils.TimeType.longTime);
                return true;
            case SHOW_PRINTER_STATUS_DIALOG:
                // The first three strings of the status message list fill the alert's first three
                // text arguments, so the list must hold at least three entries.
                List<String> hintMessage = StringUtils.getErrorMessage(context, result.getPrinterStatus());
                DialogUtils.showAlertBox(context, hintMessage.get(0), hintMessage.get(1), hintMessage.get(2),
                        context.getString(R.string.confirm), null, null, null, false);
                return true;
            // Any action not listed here lets printing go on.
            default:
                return false;
        }
    }

    /**
     * 显示已绑定打印机连接提示。
     *
     * @param context 当前打印触发界面
     * @param connectedDialogState 已连接打印机提示状态
     * @param savedPrinter 已绑定打印机
     * @param launchHandler 后续跳转处理器
     */
    private static void showConnectPrinterDialog(Activity context,
                                          ConnectedDialogState connectedDialogState,
                                          MainSavedPrinter savedPrinter,
                                          SavedPrinterLaunchHandler launchHandler) {
        // Cancel just closes the dialog; confirm passes the saved printer to launchHandler.
        PopupDialog connectedDialog = DialogHelper.createCancelConfirmTitleDialog(context,
                context.getString(R.string.printErrorMessage2),
                context.getString(R.string.change_label_tips),
                context.getString(R.string.cancelbtn),
                context.getString(R.string.confirmbtn),
                view -> {
                },
                view -> launchHandler.launch(savedPrinter));
        // The dialog is stored before it is shown, so the next isCanNotDoPrint sees it open; any
        // earlier reference is replaced.
        connectedDialogState.setConnectedDialog(connectedDialog);
        connectedDialog.show();
    }

    /**
     * 处理连接打印机结果，按结果决定 Toast 还是启动搜索页。
     *
     * @param context  调用界面
     * @param result       连接打印机结果
     * @param printActionHandler     Activity 打印动作处理器
     */
    private static void handleConnectDeviceResult(Activity context,
                                                  MainConnectDeviceResult result,
                                                  PrintActionHandler printActionHandler) {
        // A null result does nothing, with no toast and no launch.
        if (result == null) {
            return;
        }
        if (result.getAction() == MainConnectDeviceResult.Action.SHOW_CONNECTING_TOAST) {
            DialogUtils.ToastMessage(context.getString(R.string.tip_connecting), context);
            return;
        }
        // Every action other than the connecting toast opens the search page.
        printActionHandler.launchSearchDevice(createSearchDeviceIntent(context, result.getSavedPrinter(), result.isAutoSearch()));
    }

    /**
     * 创建连接打印机跳转参数。
     *
     * @param context  调用界面
     * @param savedPrinter 已绑定打印机，可为 null
     * @param autoSearch   是否自动搜索已绑定打印机
     * @return 搜索页 Intent
     */
    private static Intent createSearchDeviceIntent(Activity context,
                                                   MainSavedPrinter savedPrinter,
                                                   boolean autoSearch) {
        Intent intent = new Intent();
        // The search type is sent only when the saved printer has one; otherwise the extra is left
        // out.
        if (savedPrinter != null && savedPrinter.hasSearchType()) {
            intent.putExtra("searchType", savedPrinter.getSearchType());
        }
        // With a known printer identity, deviceList carries a single SerializableMap holding its
        // name, address and port.
        if (savedPrinter != null && savedPrinter.hasPrinterIdentity()) {
            ArrayList<SerializableMap> list = new ArrayList<>();
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceName", savedPrinter.getPrinterName());
            map.put("deviceAddress", savedPrinter.getPrinterConnectAddress());
            map.put("devicePort", savedPrinter.getPrinterConnectPort());
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(map);
            list.add(serializableMap);
            intent.putExtra("deviceList", list);
        }
        // isSavedPrinter is always true, even when no saved printer is given.
        intent.putExtra("isSavedPrinter", true);
        intent.putExtra("autoSearch", autoSearch);
        intent.setClass(context, SearchDeviceListActivity.class);
        return intent;
    }

    /**
     * 已连接打印机提示状态处理器。
     */
    public interface ConnectedDialogState {
        /**
         * 获取已连接打印机提示弹窗。
         *
         * @return 已连接打印机提示弹窗，未创建时返回 null
         */
        PopupDialog getConnectedDialog();

        /**
         * 保存已连接打印机提示弹窗。
         *
         * @param connectedDialog 新创建的弹窗
         */
        void setConnectedDialog(PopupDialog connectedDialog);
    }

    /**
     * Callback for the confirm button, which receives the saved printer chosen by the guard
     * result.
     */
    private interface SavedPrinterLaunchHandler {
        void launch(MainSavedPrinter savedPrinter);
    }

    /**
     * 打印跳转动作处理器。
     */
    public interface PrintActionHandler {
        /**
         * 打开打印预览页。
         *
         * @param previewPayload 打印预览入参
         */
        void openPrintPreview(MainPrintPreviewPayload previewPayload);

        /**
         * 启动打印机搜索页。
         *
         * @param intent 已封装好绑定状态的 Intent
         */
        void launchSearchDevice(Intent intent);
    }
}
