package com.ixvodor.wewinprinterprofessional.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.base.model.room.entity.JingLabelInfo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterLabelParamHelper;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.helper.BitmapHelper;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class mainActivity extends BaseActivity implements ISettingLayoutInterface,
        ISettingAlignInterface, ISettingTextInterface, ISettingGraphicsInterface,
        ISettingBorderInterface, ISettingCodeInterface, ISettingCodeQRInterface,
        ISettingCodeRFIDInterface, ISettingCodeBarInterface, ISettingExcelInterface,
        ISettingFormInterface, ISettingTimeInterface, ISettingWaterInterface,
        ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface,
        SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {

    private int excelIndex;
    private int index;
    private int excelIndex2;
    private ViewStepsManager mViewStepsManager;
    private ViewsEditorLayout mViewsEditorLayout;

    private int getRowsStart = -1;
    private int getRowsCount = -1;

    /**
     * 临时打印份数
     */
    private int tempPrintCopies = 0;

    private JingLabelInfo currLabelInfo = null;

    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the activity is started.
     */
    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The flag is set only when the device screen returns RESULT_OK. Cancelling
                    // leaves it unchanged.
                    isAdapterLabelByConnectDevice = true;
                }
            });

    /**
     * 判断是否可以打印 printErrorMessage
     */
    private boolean isCanNotDoPrint() {
        // Returns true when printing must not start. Checks run in this order: connection, serial
        // work, an active print, RFID support, then printer status. The first failure wins and
        // shows its own message.
        boolean result = false;
        if (!BaseApplication.operateApi.isConnected()) {
            new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asConfirm(getString(R.string.change_label_tips),
                            getString(R.string.printErrorMessage2),
                            getString(R.string.cancelbtn),
                            getString(R.string.confirmbtn),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent();
                                    String devicesName = getShareData(ShareKeyName.printerName);
                                    String connectType = getShareData(ShareKeyName.printerConnectType);
                                    String deviceAddress = getShareData(ShareKeyName.printerConnectAddress);
                                    String devicePort = getShareData(ShareKeyName.printerConnectPort);
                                    // The searchType codes are network 3, wifi 2, bluetooth_ble 1,
                                    // and any other stored type 0. The stored values are used with
                                    // isEmpty() directly, so getShareData must return non-null
                                    // strings here.
                                    if (!connectType.isEmpty()) {
                                        intent.putExtra("searchType", connectType.equals("network") ? 3
                                                : connectType.equals("wifi") ? 2
                                                : connectType.equals("bluetooth_ble") ? 1 : 0);
                                    }
                                    // The saved printer is offered only when both name and address
                                    // are stored. The port is passed even if empty.
                                    if (!devicesName.isEmpty() && !deviceAddress.isEmpty()) {
                                        ArrayList<SerializableMap> list = new ArrayList<>();
                                        HashMap<String, Object> map = new HashMap<>();
                                        map.put("deviceName", devicesName);
                                        map.put("deviceAddress", deviceAddress);
                                        map.put("devicePort", devicePort);
                                        SerializableMap serializableMap = new SerializableMap();
                                        serializableMap.setMap(map);
                                        list.add(serializableMap);
                                        intent.putExtra("deviceList", list);
                                    }
                                    intent.putExtra("isSavedPrinter", true);
                                    intent.setClass(mainActivity.this, SearchDeviceListActivity.class);
                                    searchDeviceLauncher.launch(intent);
                                }
                            },
                            new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            },
                            false, R.layout.dialog_change_model)
                    .show();
            // The result is true even though the dialog offers a reconnect. Printing does not
            // start from this call either way.
            result = true;
        } else if (BaseApplication.operateApi.isSerialWorking()) {
            DialogUtils.ToastMessage(getString(R.string.printErrorMessage5), this);
            result = true;
        } else if (BaseApplication.operateApi.isPrinting()) {
            DialogUtils.ToastMessage(getString(R.string.printErrorMessage7), this);
            result = true;
        } else {
            boolean isUseRfid = false;
            CustomView rfidView = mViewStepsManager.getRFIDView();
            // 模板中是否存在非空的 RFID 编码
            if (rfidView != null &&
                    rfidView.getCustomRfidAttribute().getRfidString() != null &&
                    !rfidView.getCustomRfidAttribute().getRfidString().isEmpty()) {
                isUseRfid = true;
            }
            // 如果当前选中的打印机不支持 RFID ，但模板需要写入 RFID ，那么提醒当前打印机不支持导入
            if (!BaseApplication.operateApi.isRFIDPrinter() && isUseRfid) {
                DialogUtils.ToastMessage(getString(R.string.printErrorMessage8), this, DialogUtils.TimeType.longTime);
                result = true;
            } else {
                String printerName = BaseApplication.operateApi.getPrinterName();
                // Only printers using the new protocol are asked for their live status. Other
                // printers pass once the earlier checks succeed.
                if (isNewProtocolPrinter(printerName)) {
                    int errorCode = -1;
                    List<ixvodorPrinterOperateAPI.OperateCheckStatus> list = new ArrayList<>();
                    list.add(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
                    // A missing or empty status leaves errorCode at -1, which counts as a failure
                    // and falls to the default message. A non-numeric status throws
                    // NumberFormatException out of this method.
                    Object code = BaseApplication.operateApi.doOperateCheckPrinter(list, 1000)
                            .get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
                    if (code != null && !code.toString().isEmpty()) {
                        errorCode = Integer.parseInt(code.toString());
                    }
                    // Only status 0 lets printing proceed.
                    if (errorCode != 0) {
                        result = true;
                        String title, alert, solution;
                        switch (errorCode) {
                            case 1:
                            case 5:
                                title = getString(R.string.connect_error1);
                                // For codes 1 and 5, printers named with the cp50 prefix keep
                                // connect_error1 as the title. All other printers use
                                // connect_error8.
                                if (!printerName.startsWith("cp50")) {
                                    title = getString(R.string.connect_error8);
                                }
                                // Passing "" to String.format fills any placeholder in the
                                // resource with an empty string.
                                alert = printerName.startsWith("cp50") ? String.format(getString(R.string.connect_error1_1_1), "") :
                                        (isP30SeriesPrinter(printerName)) ? String.format(getString(R.string.connect_error1_1_2), "") :
                                                String.format(getString(R.string.connect_error1_1_3), "");
                                solution = printerName.startsWith("cp50") ? getString(R.string.connect_error_solve_1_1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_1_2) :
                                                getString(R.string.connect_error_solve_1_3);
                                break;
                            case 3:
                                title = printerName.startsWith("cp50") ? getString(R.string.connect_error1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error9) :
                                                getString(R.string.connect_error8);
                                alert = printerName.startsWith("cp50") ? String.format(getString(R.string.connect_error1_1_1), "") :
                                        String.format(getString(R.string.connect_error1_1_4), "");
                                solution = printerName.startsWith("cp50") ? getString(R.string.connect_error_solve_1_1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_1_4) :
                                                getString(R.string.connect_error_solve_1_5);
                                break;
                            case 4:
                            case 7:
                                title = getString(R.string.connect_error9);
                                alert = String.format(getString(R.string.connect_error1_2), "");
                                solution = getString(R.string.connect_error_solve_2);
                                break;
                            case 6:
                                title = getString(R.string.connect_error2);
                                alert = (isP30SeriesPrinter(printerName)) ? String.format(getString(R.string.connect_error2_1_2), "") :
                                        (isP50SeriesPrinter(printerName) || isI70SeriesPrinter(printerName)) ? String.format(getString(R.string.connect_error2_1_3), "") :
                                                String.format(getString(R.string.connect_error2_1_1), "");
                                solution = (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_3_2) :
                                        (isP50SeriesPrinter(printerName) || isI70SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_3_3) :
                                                getString(R.string.connect_error_solve_3_1);
                                break;
                            case 8:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error3_1), "");
                                solution = getString(R.string.connect_error_solve_4);
                                break;
                            case 9:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error3_2), "");
                                solution = getString(R.string.connect_error_solve_5);
                                break;
                            case 15:
                                title = getString(R.string.connect_error8);
                                alert = String.format(getString(R.string.connect_error8_1), "");
                                solution = getString(R.string.connect_printer_solution_1);
                                break;
                            case 16:
                                title = getString(R.string.connect_error6);
                                alert = String.format(getString(R.string.connect_error6_1), "");
                                solution = getString(R.string.connect_error_solve_8);
                                break;
                            case 10:
                            case 18:
                            case 19:
                            case 20:
                                title = getString(R.string.connect_error7);
                                alert = String.format(getString(R.string.connect_error7_1), "");
                                solution = getString(R.string.connect_printer_solution_3);
                                break;
                            case 11:
                                title = getString(R.string.connect_error2);
                                alert = String.format(getString(R.string.connect_error2_1_4), "");
                                solution = getString(R.string.connect_printer_solution_5);
                                break;
                            case 21:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error11_1), "");
                                solution = getString(R.string.connect_printer_solution_11);
                                break;
                            case 22:
                                title = getString(R.string.connect_error7);
                                alert = String.format(getString(R.string.connect_error10_1), "");
                                solution = getString(R.string.connect_printer_solution_9);
                                break;
                            case 13:
                                title = printerName.startsWith("cp50") ? getString(R.string.connect_error1) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error9) :
                                                getString(R.string.connect_error8);
                                alert = printerName.startsWith("cp50") ? String.format(getString(R.string.connect_error1_1_5), "") :
                                        String.format(getString(R.string.connect_error8_2), "");
                                solution = printerName.startsWith("cp50") ? getString(R.string.connect_error_solve_1_6) :
                                        (isP30SeriesPrinter(printerName)) ? getString(R.string.connect_error_solve_1_7) :
                                                getString(R.string.connect_error_solve_1_8);
                                break;
                            case 12:
                                title = getString(R.string.connect_error3);
                                alert = String.format(getString(R.string.connect_error3_3), "");
                                solution = getString(R.string.connect_error_solve_6);
                                break;
                            // This branch also handles -1 from a missing status, and any code not
                            // listed above.
                            default:
                                title = getString(R.string.connect_error2);
                                alert = String.format(getString(R.string.connect_printer_error_status_5), "");
                                solution = getString(R.string.connect_printer_solution_5);
                                break;
                        }
                        DialogUtils.showAlertBox(this, title, alert, solution,
                                getString(R.string.confirm), null, null, null, false);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void SetLabelParamThread(ixvodorPrinterLabelParamHelper labelParamHelper, int printNumber) {
        // These three counters carry state from one call to the next. Only the first label of a
        // job restarts them at 1.
        if (printNumber == 1) {
            this.excelIndex = 1;
            this.index = 1;
            this.excelIndex2 = 1;
        }

        // A null helper stops the whole print job rather than skipping one label.
        if (labelParamHelper == null) {
            BaseApplication.operateApi.doStopOperatePrinter();
            return;
        }

        try {
            float dpiMultiple = 1.0f;
            // Each multiplier is the target DPI divided by 203, for example 300 / 203 ≈ 1.4778 and
            // 600 / 203 ≈ 2.9557. Any DPI not listed keeps 1.0.
            switch (BaseApplication.operateApi.getPrinterHorizontalDPI()) {
                case DPI_300:
                case DPI_300_FontArea:
                    dpiMultiple = 1.4778326f;
                    break;
                case DPI_600:
                    dpiMultiple = 2.955665f;
                    break;
                case DPI_180:
                    dpiMultiple = 0.8866995f;
                    break;
                case DPI_288:
                    dpiMultiple = 1.4187192f;
                    break;
            }

            // The canvas is the label size scaled by dpiMultiple. For example, a 400 × 200 label
            // at 300 DPI gives about 591.1 × 295.6 before MathFloat turns it into whole pixels.
            Bitmap drawBitmap = Bitmap.createBitmap(
                    ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelWidth() * dpiMultiple),
                    ConversionUtils.MathFloat(mViewsEditorLayout.getViewsEditorLayoutAttribute().getLabelHeight() * dpiMultiple),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawBitmap);
            // Bitmap filtering is cleared here, and anti-aliasing and dithering are turned off
            // below. This keeps drawn edges hard, with no blended in-between pixels.
            PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
            canvas.setDrawFilter(pfd);

            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setDither(false);

            // The stored model image is drawn only when print background is set to 1.
            if (mViewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() == 1) {
                Bitmap bitmap = BitmapHelper.HexString2Bitmap(
                        mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    // The decoded image is scaled by the same multiplier as the canvas so the two
                    // line up. It is recycled straight away because it is decoded anew on every
                    // call.
                    matrix.setScale(dpiMultiple, dpiMultiple);
                    canvas.drawBitmap(bitmap, matrix, paint);
                    bitmap.recycle();
                }
            }

            final float finalDpiMultiple = dpiMultiple;
            ViewsEditorStatus editorStatus;
            // With serial numbers in the template, rows and serial values both follow the copy
            // counters. Otherwise rows follow printNumber and getWaterValue returns null.
            if (mViewStepsManager.getSerialNoCount() > 0) {
                editorStatus = new ViewsEditorStatus() {
                    @Override
                    public String getDataSourceValue(String dataSourcePath, int currLineIndex, int colNum, boolean hasTitle, int sheetNum) {
                        ExcelReaderUtil excelUtil = BaseApplication.initExcelReaderUtil(mainActivity.this, dataSourcePath);
                        if (excelUtil == null) {
                            return "";
                        }
                        // The row asked of the reader is currLineIndex + getRowsStart + excelIndex
                        // - 2. With getRowsStart 3, excelIndex 1 and currLineIndex 1, that is row
                        // 3. The row moves only when excelIndex does, so each row repeats for
                        // tempPrintCopies labels.
                        return excelUtil.getCellValue(sheetNum, colNum, currLineIndex + getRowsStart + excelIndex - 2, hasTitle);
                    }

                    @Override
                    public String getWaterValue(String sValue, String eValue, String cValue, String rValue) {
                        // The number is sValue + eValue × (index - 1), with cValue placed before
                        // it and rValue after it. With sValue "5", eValue "2" and index 3, the
                        // number is 5 + 2 × 2 = 9. Non-numeric sValue or eValue makes
                        // Integer.parseInt throw NumberFormatException.
                        return cValue + (Integer.parseInt(sValue) + Integer.parseInt(eValue) * (mainActivity.this.index - 1)) + rValue;
                    }

                    @Override
                    public float getPrinterHorizontalDPI() {
                        return finalDpiMultiple;
                    }
                };
            } else {
                int finalIndex = printNumber;
                editorStatus = new ViewsEditorStatus() {
                    @Override
                    public String getDataSourceValue(String dataSourcePath, int currLineIndex, int colNum, boolean hasTitle, int sheetNum) {
                        ExcelReaderUtil excelUtil = BaseApplication.initExcelReaderUtil(mainActivity.this, dataSourcePath);
                        if (excelUtil == null) {
                            return "";
                        }
                        // Without serial numbers the row follows printNumber directly, so each
                        // label takes the next row. For example, getRowsStart 3, printNumber 2 and
                        // currLineIndex 1 give row 4.
                        return excelUtil.getCellValue(sheetNum, colNum, currLineIndex + getRowsStart + finalIndex - 2, hasTitle);
                    }

                    @Override
                    public float getPrinterHorizontalDPI() {
                        return finalDpiMultiple;
                    }

                    @Override
                    public String getWaterValue(String sValue, String eValue, String cValue, String rValue) {
                        return null;
                    }
                };
            }
            mViewsEditorLayout.doDrawPrintBitmap(canvas, editorStatus);

            // If drawing reports failure, the job stops instead of sending a partial label.
            if (!editorStatus.isProcessSuccess()) {
                BaseApplication.operateApi.doStopOperatePrinter();
                return;
            }

            //remove margin white bitmap
            boolean isCP30Printer = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("p31");
            // Cropping must happen before the label size is set, because the width and height
            // below are read from the cropped bitmap.
            Bitmap printBitmap = EditorHelper.cropBitmapToPrint(isCP30Printer, currLabelInfo, dpiMultiple, drawBitmap);

            labelParamHelper.setBackground(printBitmap);
            // RFID data is attached only when the drawn layout has an RFID item with a non-empty
            // string.
            CustomAllAttributeManager customRFIDAllAttributeManager = editorStatus.getCustomRFIDAllAttributeManager();
            if (customRFIDAllAttributeManager != null) {
                String rfidString = customRFIDAllAttributeManager.getCustomRfidAttribute().getRfidString();
                if (rfidString != null && !rfidString.isEmpty()) {
                    labelParamHelper.setRfidString(rfidString);
                    ixvodorPrinterOperateAPI.RFIDStorageLocation storageLocation;
                    // Any storage location other than TID, USER or RESERVED is written as epc.
                    switch (customRFIDAllAttributeManager.getCustomRfidAttribute().getRFIDStorageLocation()) {
                        case TID:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.tid;
                            break;
                        case USER:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.user;
                            break;
                        case RESERVED:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.reserved;
                            break;
                        default:
                            storageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.epc;
                            break;
                    }
                    labelParamHelper.setRFIDStorageLocation(storageLocation);

                    ixvodorPrinterOperateAPI.RFIDStorageByteType rfidStorageByteType;
                    // Only Double_Byte selects double byte. Every other value is written as single
                    // byte.
                    switch (customRFIDAllAttributeManager.getCustomRfidAttribute().getRFIDStorageByteType()) {
                        default:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.single_byte;
                            break;
                        case Double_Byte:
                            rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.double_byte;
                            break;
                    }
                    labelParamHelper.setRFIDStorageByteType(rfidStorageByteType);
                }
            }

            labelParamHelper.setLabelWidth(printBitmap.getWidth());
            labelParamHelper.setLabelHeight(printBitmap.getHeight());

            labelParamHelper.setHorizontalDPI(
                    BaseApplication.operateApi.getPrinterHorizontalDPI());
            labelParamHelper.setVerticalDPI(
                    BaseApplication.operateApi.getPrinterHorizontalDPI());

            // excelIndex：每打印满 tempPrintCopies 份后加1，切换到下一行数据
            if (this.excelIndex2 == tempPrintCopies) {
                excelIndex++;
                this.excelIndex2 = 1;
            } else {
                this.excelIndex2++;
            }
            // index：在 1 到 tempPrintCopies 之间循环
            if (this.index == tempPrintCopies) {
                this.index = 1;
            } else {
                this.index++;
            }

        } catch (Exception e) {
            // Any failure while building this label stops the job and shows printErrorMessage3
            // instead of sending it.
            System.out.println("循环获取第" + printNumber + "行待打印内容异常，原因：" + e.getMessage());
            BaseApplication.operateApi.doStopOperatePrinter();
            DialogUtils.ToastMessage(getString(R.string.printErrorMessage3), this);
        }
    }

    // 待打印标签数量
    private int createPrintLabelCount() {
        // getRowsStart and getRowsCount start at -1. Until both are set above 0, the count stays
        // 0.
        int labelCount = 0;
        if (getRowsCount > 0 && getRowsStart > 0) {
            try {
                CustomView rfidView = mViewStepsManager.getRFIDView();

                int rowLabelCount = 0;
                // The row range is inclusive. For example, getRowsStart 3 and getRowsCount 4 visit
                // rows 3 to 6.
                for (int row = getRowsStart; row <= getRowsStart + getRowsCount - 1; row++) {
                    int labelEditItemView = 0;
                    for (int i = 0;
                         i < this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                        View childView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                        if (childView instanceof CustomView) {
                            CustomView customView = (CustomView) childView;
                            if (customView.getCustomViewAttribute().getCustomViewType() ==
                                    EditorEnum.CustomViewType.Text &&
                                    customView.getCustomTextAttribute().getTextString().trim().isEmpty()) {
                                continue;
                            }
                            labelEditItemView++;
                        }
                    }
                    if (labelEditItemView > 0) {
                        rowLabelCount++;
                        continue;
                    }
                    String rfidStr = "";
                    if (rfidView != null) {
                        rfidStr = rfidView.getCustomRfidAttribute().getRfidString();
                        // An RFID item bound to a data source reads its value from the current
                        // row. Otherwise it keeps its fixed string.
                        if (rfidView.getCustomViewAttribute().isDataSourceView()) {
                            ExcelReaderUtil excelUtil = BaseApplication.initExcelReaderUtil(this,
                                    rfidView.getCustomViewDataSourceAttribute().getDataSourcePath());
                            if (excelUtil != null) {
                                rfidStr = excelUtil.getCellValue(
                                        rfidView.getCustomViewDataSourceAttribute().getDataSourceSheetNum(),
                                        rfidView.getCustomViewDataSourceAttribute().getDataSourceColNum(),
                                        row,
                                        rfidView.getCustomViewDataSourceAttribute().isDataSourceHasTitle());
                            }
                        }
                    }
                    // A row with no other content still counts if its RFID value is non-empty or
                    // the background image is printed.
                    if (!(rfidStr == null || rfidStr.isEmpty()) ||
                            mViewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() == 1) {
                        rowLabelCount++;
                        continue;
                    }
                }
                labelCount = rowLabelCount;
            } catch (Exception e) {
                System.out.println("循环获取待打印标签数量异常，原因：" + e.getMessage());
            }
        }
        return labelCount;
    }

}
