/*
 * Shows print settings beside a label preview and hands the chosen start row, last row and copy
 * count back to the caller through setResult. onCreate wires the views and calls initViewData,
 * which reads the intent once and builds the cutting and clearance option lists from the printer
 * name; CheckConnect reruns it on each connection change. Preview pages come from a render session
 * named in the intent or from a message to the main screen's handler, and both end in the
 * print-setting receiver, which shows the bitmap the application holds. Status maps passed to
 * updateControlsUIThread drive the connection icon, cutter row and thickness row, while blackness
 * changes reach the printer through a background task.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.model.keyboard.KeyboardListener;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomSeekBar;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintPreviewEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRenderSession;
import com.ixvodor.wewinprinterprofessional.activities.preview.PrintRenderSessionRegistry;
import com.ixvodor.wewinprinterprofessional.helper.ByteHelper;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements KeyboardListener so the preview block can be pulled up by the keyboard height while
 * it shows; touches made while the keyboard is up only dismiss it.
 */
public class settingPrintPreviewActivity extends BaseActivity implements KeyboardListener {

    private RelativeLayout labelClearanceTypeLayout;
    private TextView labelClearanceTypeButton;
    /**
     * Option labels for the label clearance row; loaded only for new-protocol printers whose names
     * are not in isHiddenLabelClearanceTypePrinter, and indexed by
     * initNewProtocolPrinterLabelClearanceTypeParams.
     */
    private String[] labelClearanceTypeArrayName;
    private RelativeLayout cardThicknessLayout;
    private TextView cardThicknessSelectedButton;
    private RelativeLayout cutWayLayout;
    private TextView cutWaySelectedButton;
    /**
     * Four thickness labels. Entry 0 is shown whenever the printer's reading falls outside 0..3,
     * and choosing entry 0 in the popup stores -1 instead of 0.
     */
    private String[] cardThicknessArrayName;
    /**
     * Created after initViewData in onCreate and released in onDestroy; dispatchTouchEvent asks it
     * whether the soft keyboard is up.
     */
    private KeyboardManager keyboardManager;

    private ImageButton mButtonSystemConnected;
    private CustomSeekBar blacknessSeekBar;
    private LinearLayout blacknessLayout;
    private ImageButton seekbarDownBtn;
    private ImageButton seekbarUpBtn;
    /**
     * Blackness value handed to AsyncSendBlacknessThread, which copies it in onPreExecute; the
     * step buttons and the end of a drag set it to the raw seek bar progress.
     */
    private int seekbarBlackValue;
    /**
     * -1 means no status report has been seen since the last pause or disconnect;
     * updateControlsUIThread then treats the next report as a change and redraws the icon, and
     * CheckConnect may set the plain connected icon meanwhile.
     */
    private int tempPrinterElectricity = -1;
    private int tempPrinterStatus = -1;
    /**
     * Blackness shown when the view data was last set up, after the default of 15 and the YL
     * minimum have been applied.
     */
    private int tempBlacknessValue;
    /**
     * Tracks the blackness seek bar; only the end of a drag sends a value to the printer, so
     * sliding across many steps issues a single command.
     */
    SeekBar.OnSeekBarChangeListener OnBlacknessSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener(){
        // While dragging, keeps a 1-based copy of the progress clamped to 0..19, so progress 7
        // gives 8 and progress 25 gives 20.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            if (progress < 0)
                progress = 0;
            if (progress > 19)
                progress = 19;
            seekbarBlackValue = progress + 1;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // On release the raw progress replaces the dragged value, so a drag that ends at 7 sends
        // 7, not 8; then the background send starts.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekbarBlackValue = seekBar.getProgress();
            doSetPrinterBlackness();
        }
    };
    /**
     * Cutting option labels, parallel to cuttingTypeArray: entry i names cuttingTypeArray[i].
     * Rebuilt per printer model in initViewData; onDestroy and the status handler fall back to
     * entry 0.
     */
    private String[] cuttingArrayName;
    /**
     * Holds a stored CuttingType value such as 1 or -1, not a list position;
     * CheckOldProtocolCutWayLayout turns it into a position by matching getValue().
     */
    private int cutWaySelectedPosition = -1;
    /**
     * Card thickness reported by the printer, 0..4 or -1, copied from printerCardThickness
     * whenever that reading changes.
     */
    private int cardThicknessSelectedPosition = -1;
    private TextView previewCountPercent;
    private LinearLayout previewButtonLayout;
    private ImageButton previewLastButton;
    private ImageButton previewNextButton;
    private ImageView previewImageView;
    private TextView previewOverLabelSizeTips;
    private TextView outDirection;
    private LinearLayout outDirectionParent;
    private RelativeLayout startRowNumLayout;
    private EditText startRowNumInputEdit;
    private EditText printRowNumInputEdit;
    private EditText printPaperNumInputEdit;
    /**
     * True only when the intent carried a positive previewDataSourceTotalCount; it decides whether
     * the row fields and page arrows show and whether the print button reads the row fields.
     */
    private boolean hasDataSource = false;
    private boolean hasSerialNo = false;
    /**
     * Set at the end of the first initViewData; later runs skip reading the intent, adding the row
     * text watchers and resetting the last row, so values entered survive a reconnect.
     */
    private boolean isViewDataInitialized = false;
    /**
     * Bitmap currently shown; it is the application's shared preview, which onDestroy recycles.
     */
    private Bitmap previewImage;
    /**
     * 1-based data row shown as preview page 1; page n shows row dataSourceIndex + n - 1.
     */
    private int dataSourceIndex = 1;
    /**
     * Number of data rows from the intent and the upper bound of both row fields; stays 1 without
     * a data source.
     */
    private int dataSourceTotalCount = 1;

    /**
     * Block moved up by the keyboard height while the keyboard shows; looked up at the end of
     * initViewData.
     */
    private RelativeLayout previewRL;

    private int tempLabelThicknessValue;
    private int tempDDFLengthValue;
    private int tempCutWaySelectedPositionValue;

    /**
     * Shared click handler for the back, blackness step, card thickness, cutting, copy count,
     * start row and connection buttons, chosen by view id. A fresh Intent is built on each click
     * and only the connection case fills and uses it.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            int id = v.getId();
            Intent intent = new Intent();

            switch (id) {
                case R.id.backButton:
                    finish();
                    break;
                case R.id.preview_process_down_btn:
                {
                    // Lowers the blackness one step, never below 0, and sends the result even when
                    // the bar was already at 0.
                    int brightness = blacknessSeekBar.getProgress();
                    if (brightness > 0) {
                        blacknessSeekBar.setProgress(brightness - 1);
                        blacknessSeekBar.invalidate();
                    }
                    seekbarBlackValue = blacknessSeekBar.getProgress();
                    doSetPrinterBlackness();
                    break;
                }
                case R.id.preview_process_up_btn:
                {
                    // Raises the blackness one step while progress is under 20; the bar's own
                    // maximum may stop it sooner. The value is sent in either case.
                    int brightness = blacknessSeekBar.getProgress();
                    if (brightness < 20) {
                        blacknessSeekBar.setProgress(brightness + 1);
                        blacknessSeekBar.invalidate();
                    }
                    seekbarBlackValue = blacknessSeekBar.getProgress();
                    doSetPrinterBlackness();
                    break;
                }
                case R.id.cardThicknessLayout:
                {
                    tempLabelThicknessValue = 0;
                    // Opens a bottom list of thickness names with nothing preselected.
                    new XPopup.Builder(settingPrintPreviewActivity.this)
                            .isDarkTheme(false)
                            .hasShadowBg(true)
                            .moveUpToKeyboard(false)
                            .isCoverSoftInput(true)
                            .isDestroyOnDismiss(true)
                            .asBottomList(getResources().getString(R.string.setting_card_thickness_options_title), cardThicknessArrayName, null, -1,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {
                                            cardThicknessSelectedButton.setText(cardThicknessArrayName[position]);

                                            // Entry 0 is stored as -1 and any other entry as its
                                            // position, so choosing entry 2 stores "2".
                                            if (position != 0)
                                                setShareData(ShareKeyName.labelThickness, String.valueOf(position));
                                            else
                                                setShareData(ShareKeyName.labelThickness, String.valueOf(-1));
                                        }
                                    }, R.layout.bottom_list_popup_layout, R.layout.bottom_list_popup_item)
                            .show();

                    break;
                }
                case R.id.preview_cut_paper_layout:
                {
                    CommonPickerPopup commonPickerPopup = new CommonPickerPopup(context);
                    // Preselects the entry whose CuttingType value equals printerShearMode; with
                    // no match, for example a mode of -1 on a list without DefaultSetting, entry 0
                    // is used.
                    int selectedPosition = 0;
                    for (int a = 0; a < cuttingTypeArray.length; a++){
                        if (cuttingTypeArray[a].getValue() == printerShearMode)
                            selectedPosition = a;
                    }

                    //数据
                    commonPickerPopup.setPickerData(Arrays.<String>asList(cuttingArrayName))
                            .setCurrentItem(selectedPosition);

                    // The row's label is updated to the preselected entry before the list opens.
                    cutWaySelectedButton.setText(cuttingArrayName[selectedPosition]);

                    new XPopup.Builder(settingPrintPreviewActivity.this)
                            .isDarkTheme(false)
                            .hasShadowBg(true)
                            .moveUpToKeyboard(false)
                            .isCoverSoftInput(true)
                            .isDestroyOnDismiss(true)
                            .asBottomList(getResources().getString(R.string.setting_cut_way), cuttingArrayName, null, -1,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String text) {

                                            // The storage key depends on the lower-cased printer
                                            // name: p50 and p51 keep the choice as the manual
                                            // mode, all others as the electric mode. Only a p50 is
                                            // told at once, position 0 as tear and 1 as manual
                                            // cutting, matching its two-entry list.
                                            String printerName = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US);
                                            if (printerName.startsWith("p50")) {
                                                //手动切刀
                                                if (position == 0) {
                                                    BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operateTearPaper);
                                                } else if (position == 1) {
                                                    BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operateManualCuttingPaper);
                                                }
                                                cutWaySelectedButton.setText(cuttingArrayName[position]);
                                                setShareData(ShareKeyName.labelManualCuttingType, String.valueOf(cuttingTypeArray[position].getValue()));
                                            } else if (printerName.startsWith("p51")) {
                                                cutWaySelectedButton.setText(cuttingArrayName[position]);
                                                setShareData(ShareKeyName.labelManualCuttingType, String.valueOf(cuttingTypeArray[position].getValue()));
                                            } else {
                                                //电动切刀
                                                cutWaySelectedButton.setText(cuttingArrayName[position]);
                                                setShareData(ShareKeyName.labelElectricCuttingType, String.valueOf(cuttingTypeArray[position].getValue()));
                                            }
                                            // printerShearMode keeps the CuttingType value, not
                                            // the position, so the next opening preselects by
                                            // matching values again.
                                            printerShearMode = cuttingTypeArray[position].getValue();
                                        }
                                    }, R.layout.bottom_list_popup_layout, R.layout.bottom_list_popup_item)
                            .show();
                    break;
                }
                case R.id.printPaperNumIncreaseButton:
                {
                    // An empty field counts as its hint. The step stops at 999, the same bound as
                    // the field's watcher; a step past it leaves the text as it is.
                    String printerPageNumString = printPaperNumInputEdit.getText().toString();
                    if (printerPageNumString.isEmpty())
                        printerPageNumString = printPaperNumInputEdit.getHint().toString();
                    int printerPageNum = Integer.parseInt(printerPageNumString) + 1;

                    if (printerPageNum > 999)
                        return;
                    // Focus moves to the field before the text changes, and the caret is put after
                    // the new number.
                    printPaperNumInputEdit.requestFocus();
                    printPaperNumInputEdit.setText(String.valueOf(printerPageNum));
                    printPaperNumInputEdit.setSelection(String.valueOf(printerPageNum).length());
                    break;
                }
                case R.id.printPaperNumReduceButton:
                {
                    // Steps the copy count down to no less than 1; an empty field counts as its
                    // hint.
                    String printerPageNumString = printPaperNumInputEdit.getText().toString();
                    if (printerPageNumString.isEmpty())
                        printerPageNumString = printPaperNumInputEdit.getHint().toString();
                    int printerPageNum = Integer.parseInt(printerPageNumString) - 1;

                    if (printerPageNum < 1)
                        return;
                    printPaperNumInputEdit.requestFocus();
                    printPaperNumInputEdit.setText(String.valueOf(printerPageNum));
                    printPaperNumInputEdit.setSelection(String.valueOf(printerPageNum).length());
                    break;
                }
                case R.id.startRowNumIncreaseButton:
                {
                    // Steps the start row up to no more than dataSourceTotalCount. Focusing this
                    // field first means the copy field lacks focus, so printPaperNumStartListener
                    // resets the preview to begin at the new row.
                    String startRowNumString = startRowNumInputEdit.getText().toString();
                    if (startRowNumString.isEmpty())
                        startRowNumString = startRowNumInputEdit.getHint().toString();
                    int startRowNum = Integer.parseInt(startRowNumString) + 1;

                    if (startRowNum > dataSourceTotalCount)
                        return;
                    startRowNumInputEdit.requestFocus();
                    startRowNumInputEdit.setText(String.valueOf(startRowNum));
                    startRowNumInputEdit.setSelection(String.valueOf(startRowNum).length());
                    break;
                }
                case R.id.startRowNumReduceButton:
                {
                    // Steps the start row down to no less than 1, with the same preview refresh
                    // through the start row watcher.
                    String startRowNumString = startRowNumInputEdit.getText().toString();
                    if (startRowNumString.isEmpty())
                        startRowNumString = startRowNumInputEdit.getHint().toString();
                    int startRowNum = Integer.parseInt(startRowNumString) - 1;

                    if (startRowNum < 1)
                        return;
                    startRowNumInputEdit.requestFocus();
                    startRowNumInputEdit.setText(String.valueOf(startRowNum));
                    startRowNumInputEdit.setSelection(String.valueOf(startRowNum).length());
                    break;
                }
                case R.id.systemConnectedButton:
                {
                    // While an automatic connection attempt runs, the button only shows a toast.
                    if (isAutoConnecting) {
                        DialogUtils.ToastMessage(getString(R.string.tip_connecting), context);
                        return;
                    }

                    String printerNameTxt = getShareData(ShareKeyName.printerName);
                    String connectType = getShareData(ShareKeyName.printerConnectType);  //依次查询连接类型、地址，用于跳转到指定的设备列表页面
                    String connectAddress = getShareData(ShareKeyName.printerConnectAddress);
                    String connectPort = getShareData(ShareKeyName.printerConnectPort);
                    // searchType is added only when a connection type is stored: network gives 3,
                    // wifi 2, bluetooth_ble 1, and any other type 0.
                    int searchType = 0;

                    if (!connectType.isEmpty()) {
                        if (connectType.equals("network"))
                            searchType = 3;
                        else if (connectType.equals("wifi"))
                            searchType = 2;
                        else if (connectType.equals("bluetooth_ble"))
                            searchType = 1;
                        intent.putExtra("searchType", searchType);
                    }
                    // The saved printer is passed as a one-entry list only when both its name and
                    // address are stored; the port is added as stored, even when empty.
                    if (!printerNameTxt.isEmpty() && !connectAddress.isEmpty()) {
                        ArrayList<SerializableMap> list = new ArrayList<>();
                        HashMap<String, Object> map = new HashMap<>();

                        map.put("deviceName", printerNameTxt);
                        map.put("deviceAddress", connectAddress);
                        map.put("devicePort", connectPort);

                        SerializableMap myMap = new SerializableMap();
                        myMap.setMap(map);//将map数据添加到封装的myMap中
                        list.add(myMap);
                        intent.putExtra("deviceList", list);
                    }
                    intent.putExtra("isSavedPrinter", true);
                    intent.setClass(context, SearchDeviceListActivity.class);
                    // The device list screen's result returns under REQUEST_CONNECT_PRINTER.
                    startActivityForResult(intent, REQUEST_CONNECT_PRINTER);

                    break;
                }
            }
        }
    };
    /**
     * Number of preview pages, last row minus start row plus one; previewIndex is the 1-based page
     * shown and doCreatePreviewLayout clamps it to 1..previewTotalCount.
     */
    private int previewTotalCount = 1;
    private int previewIndex = 1;
    /**
     * Data row last asked for; used to cancel the main handler's pending request for that row and
     * to drop renders that arrive for any other row.
     */
    private int previewLastIndex = 1;
    /**
     * Whether the current page has content beyond the label's size; it drives
     * previewOverLabelSizeTips.
     */
    private boolean previewHasViewOverLabelSize = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up and given listeners before initViewData runs at the end, since
        // initViewData and receiveIntent write into them.
        setContentView(R.layout.activity_print_preview_setting);

        /** 设置返回事件 */
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);

        /** 系统连接 */
        mButtonSystemConnected = findViewById(R.id.systemConnectedButton);
        mButtonSystemConnected.setOnClickListener(buttonClickListener);

        /** 显示黑度的进度条 */
        blacknessSeekBar = findViewById(R.id.blacknessSeekBar);
        blacknessSeekBar.setOnSeekBarChangeListener(OnBlacknessSeekBarChangeListener);
        seekbarDownBtn = findViewById(R.id.preview_process_down_btn);
        seekbarDownBtn.setOnClickListener(buttonClickListener);
        seekbarUpBtn = findViewById(R.id.preview_process_up_btn);
        seekbarUpBtn.setOnClickListener(buttonClickListener);
        //打印黑度设置
        blacknessLayout = findViewById(R.id.blacknessLayout);

        /** 卡纸厚度设置  */
        cardThicknessLayout = findViewById(R.id.cardThicknessLayout);
        cardThicknessSelectedButton = findViewById(R.id.cardThicknessSelectedButton);

        /** 切刀设置  */
        cutWayLayout = findViewById(R.id.preview_cut_paper_layout);
        cutWaySelectedButton = findViewById(R.id.cutWaySelectedButton);

        /** **************** label: begin ****************  */
        labelClearanceTypeLayout = findViewById(R.id.preview_label_clearance_type_layout);
        //垫纸类型选择按钮
        labelClearanceTypeButton = findViewById(R.id.labelClearanceTypeButton);
        labelClearanceTypeButton.setOnClickListener(buttonClickListener);
        // In home-app mode the clearance row is hidden unless the printer uses the new protocol;
        // initViewData then sets its visibility again from the model name.
        boolean isConfigPrinterMode = isHomeApp();
        labelClearanceTypeLayout.setVisibility(isConfigPrinterMode && !isNewProtocolPrinter(BaseApplication.operateApi.getPrinterName()) ? View.GONE : View.VISIBLE);
        /** **************** label: end ****************  */

        previewButtonLayout = findViewById(R.id.preview_excel_list_layout);
        previewLastButton = findViewById(R.id.preview_left_button);
        // Moves one page back; at page 1 the index is restored and nothing is redrawn.
        previewLastButton.setOnClickListener((buttonView) -> {
            previewIndex--;
            if (previewIndex < 1) {
                previewIndex = 1;
                return;
            }
            doCreatePreviewLayout(true);
        });

        previewNextButton = findViewById(R.id.preview_right_button);
        // Moves one page forward; past the last page the index is restored and nothing is redrawn.
        previewNextButton.setOnClickListener((buttonView) -> {
            previewIndex++;
            if (previewIndex > previewTotalCount) {
                previewIndex = previewTotalCount;
                return;
            }
            doCreatePreviewLayout(true);
        });
        previewCountPercent = findViewById(R.id.preview_paper_count);
        previewImageView = findViewById(R.id.previewImage);
        previewOverLabelSizeTips = findViewById(R.id.previewOverLabelSizeTips);
        outDirection = findViewById(R.id.tv_output_direction);
        outDirectionParent = findViewById(R.id.linearlayout_direct);
        startRowNumLayout = findViewById(R.id.startRowNumLayout);
        startRowNumInputEdit = findViewById(R.id.startRowNumInputEdit);
        printRowNumInputEdit = findViewById(R.id.printRowNumInputEdit);
        printPaperNumInputEdit = findViewById(R.id.preview_print_page_count);
        // The copy count is held to 1..999 by its watcher.
        printPaperNumInputEdit.addTextChangedListener(new printPaperNumInputEditTextListener(printPaperNumInputEdit, 1, 999));
        ImageButton printPaperNumReduceButton = findViewById(R.id.printPaperNumReduceButton);
        printPaperNumReduceButton.setOnClickListener(buttonClickListener);
        ImageButton printPaperNumIncreaseButton = findViewById(R.id.printPaperNumIncreaseButton);
        printPaperNumIncreaseButton.setOnClickListener(buttonClickListener);

        /** 设置打印 */
        Button printButton = findViewById(R.id.printButton);
        // Without a connection, a background check shows a prompt to open the device list instead
        // of returning the settings.
        printButton.setOnClickListener((buttonView) -> {
            if (!BaseApplication.operateApi.isConnected()) {
                AsyncSendCheckConnectThread asyncSendCheckConnectThread = new AsyncSendCheckConnectThread(this);
                asyncSendCheckConnectThread.execute(0);
                return;
            }

            // Without a data source both rows default to 1. Empty fields fall back to their hints.
            // printRowNum is the last row, inclusive: the preview counts printRowNum - startRowNum
            // + 1 pages, so start 3 and last 7 give 5.
            int startRowNum = 1;
            int printRowNum = 1;
            if (hasDataSource) {
                String startRowNumString = startRowNumInputEdit.getText().toString();
                if (startRowNumString.isEmpty())
                    startRowNumString = startRowNumInputEdit.getHint().toString();
                startRowNum = Integer.parseInt(startRowNumString);

                String printRowNumString = printRowNumInputEdit.getText().toString();
                if (printRowNumString.isEmpty())
                    printRowNumString = printRowNumInputEdit.getHint().toString();
                printRowNum = Integer.parseInt(printRowNumString);
            }

            String printerPageNumString = printPaperNumInputEdit.getText().toString();
            if (printerPageNumString.isEmpty())
                printerPageNumString = printPaperNumInputEdit.getHint().toString();
            int printerPageNum = Integer.parseInt(printerPageNumString);

            Intent intent = new Intent();
            intent.putExtra("startRowNum", startRowNum);
            intent.putExtra("printRowNum", printRowNum);
            intent.putExtra("printPaperNum", printerPageNum);

            // The three values go back as RESULT_OK extras and the screen closes.
            setResult(RESULT_OK, intent);
            finish();
        });
        /** 取消 */
        Button cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener((buttonView) -> finish());

        // initViewData runs before the keyboard manager exists, and setting texts during it does
        // not depend on the keyboard.
        initViewData();

        keyboardManager = new KeyboardManager();
        // The manager reports keyboard heights to onShowKeyboard and onHideKeyboard.
        keyboardManager.addKeyboardHeightListener(this, this);

        /** 底部空白区域线 */
        View footBarView = findViewById(R.id.footBarView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footBarView.getLayoutParams();
        // Sets the bottom spacer to 16dp in pixels; the cast drops any fraction.
        params.height = (int) ConversionUtils.dp2px(this, 16.0F);
        footBarView.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The receiver is registered only while resumed and requires a sender permission; on
        // Android 14 and later it is also registered as not exported, so broadcasts from other
        // apps are not delivered.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ixvodor.wewinprofessional.printSetting");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            registerReceiver(mPrintSettingBroadcastReceiver, intentFilter, "com.ixvodor.pro.permissionsPRINT_PREVIEW", null, Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(mPrintSettingBroadcastReceiver, intentFilter, "com.ixvodor.pro.permissionsPRINT_PREVIEW", null);

        // Applies the latest status map at once so the icon and rows match the printer without
        // waiting for a new report.
        updateControlsUIThread(mCheckStatusObjectHashMap);
    }
    @Override
    protected void onPause() {
        super.onPause();
        //当前打印机状态、电量百分比
        tempPrinterStatus = -1;
        tempPrinterElectricity = -1;
        // The receiver is registered in onResume.
        unregisterReceiver(mPrintSettingBroadcastReceiver);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The preview bitmap is shared through the application; it is recycled here to free its
        // pixels, then the shared reference is cleared.
        Bitmap sharedPreview = ((BaseApplication)getApplication()).getPreviewImage();
        if (null != sharedPreview) {
            if (!sharedPreview.isRecycled()) {
                sharedPreview.recycle();
            }
        }
        ((BaseApplication)getApplication()).setPreviewImage(null);
        // Releases the render session named in the intent, the same id doCreatePreviewLayout looks
        // up.
        PrintRenderSessionRegistry.release(getIntent().getStringExtra(PrintPreviewEntryHelper.EXTRA_RENDER_SESSION_ID));

        if (keyboardManager != null) {
            keyboardManager.removeKeyboardHeightListener();
            keyboardManager = null;
        }

        //清空临时切纸方式
        setShareData(ShareKeyName.labelElectricCuttingType, String.valueOf(-1));
        cutWaySelectedButton.setText(cuttingArrayName[0]);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current so the render session id read by doCreatePreviewLayout and
        // onDestroy comes from the newest intent; other extras are read only on the first
        // initViewData.
        setIntent(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the keyboard shows, any touch only hides it and is consumed, so a tap on a button
        // then needs a second tap.
        if (keyboardManager.isShowKeyboard()) {
            KeyboardManager.hideSoftKeyBoard(this);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initViewData() {

        // The intent is read only on the first run; reruns after a connection change keep the
        // values read then.
        if (!isViewDataInitialized)
            receiveIntent();

        // Requires a serialized label under "label". Its direction picks the output arrow: 0 up, 1
        // left, 2 down, 3 right; any other value leaves the current arrow.
        JingLabelInfo labelModel = (JingLabelInfo) getIntent().getExtras().getSerializable("label");

        switch ((int) labelModel.getDirection()) {
            case 0:
                Drawable topIcon = getResources().getDrawable(R.drawable.preview_paper_direction_up);
                // setCompoundDrawables draws with the bounds already set on the drawable, so
                // bounds are set to its minimum size first; without them the arrow would have zero
                // size.
                topIcon.setBounds(0,0,topIcon.getMinimumWidth(),topIcon.getMinimumHeight());

                outDirection.setCompoundDrawables(null,null,topIcon,null);
                break;
            case 1:
                Drawable leftIcon = getResources().getDrawable(R.drawable.preview_paper_direction_left);
                leftIcon.setBounds(0,0,leftIcon.getMinimumWidth(),leftIcon.getMinimumHeight());

                outDirection.setCompoundDrawables(null,null,leftIcon,null);
                break;
            case 2:
                Drawable bottomIcon = getResources().getDrawable(R.drawable.preview_paper_direction_down);
                bottomIcon.setBounds(0,0,bottomIcon.getMinimumWidth(),bottomIcon.getMinimumHeight());

                outDirection.setCompoundDrawables(null,null,bottomIcon,null);
                break;
            case 3:
                Drawable rightIcon = getResources().getDrawable(R.drawable.preview_paper_direction_right);
                rightIcon.setBounds(0,0,rightIcon.getMinimumWidth(),rightIcon.getMinimumHeight());

                outDirection.setCompoundDrawables(null,null,rightIcon,null);
                break;
            default:
                break;
        }

        // When the application already holds a preview it is shown without asking for a new one
        // and isRefreshPreviewImage stays false; otherwise a render is requested further down.
        int previewImageWidth = 0;
        int previewImageHeight = 0;
        int previewViewHeight = 0;
        boolean isRefreshPreviewImage;
        if (previewImage != null) {
            previewImageView.setImageBitmap(previewImage);
            previewImageWidth = previewImage.getWidth();
            previewImageHeight = previewImage.getHeight();

            // Sizes are read straight from the views; before the first layout pass, as during
            // onCreate, getWidth and getHeight return 0.
            previewViewHeight = previewImageView.getHeight();
            float previewViewWidth = previewImageView.getWidth();

            //根据宽高比计算预览图的显示高度
            if (previewImageWidth / (float) previewImageHeight > previewViewWidth / ConversionUtils.dp2px(this, 195.0F) ){
               // An image whose width over height exceeds the view width over 195dp is fitted to
               // the view width less 28dp on each side; otherwise its height is taken as 195dp.
               // Example at density 3: image 400x200, view 1000px, 1000/585 is about 1.71, below
               // 2, so height = (1000 - 168) * 200 / 400 = 416.
               previewImageHeight = (int) (previewViewWidth - ConversionUtils.dp2px(this, 28.0F) * 2) * previewImageHeight / previewImageWidth;
            }else {
               previewImageHeight = (int) ConversionUtils.dp2px(this, 195.0F);
            }

           int directParentHeight = outDirectionParent.getHeight();

           // Places the direction row below the image: half of the view height less 19dp and
           // 116dp, plus half the image height in integer division, plus the row's own height and
           // 12dp.
           outDirectionParent.setY((previewViewHeight - ConversionUtils.dp2px(this, 19.0F) - ConversionUtils.dp2px(this, 116.0F))/2.0f + previewImageHeight/2+directParentHeight + ConversionUtils.dp2px(this, 12.0F));

            isRefreshPreviewImage = false;
        } else
            isRefreshPreviewImage = true;

        // The start row watcher is added once, with its maximum fixed at the row total known then.
        if (!isViewDataInitialized)
            startRowNumInputEdit.addTextChangedListener(new printPaperNumStartListener(startRowNumInputEdit,1, dataSourceTotalCount));
        // Focus listeners are replaced, not added, on each run, so reruns do not stack them.
        startRowNumInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    // On losing focus both row fields are read, an empty one counting as its hint.
                    String startRowNumString = startRowNumInputEdit.getText().toString();
                    if (startRowNumString.isEmpty())
                        startRowNumString = startRowNumInputEdit.getHint().toString();

                    String printRowNumString = printRowNumInputEdit.getText().toString();
                    if (printRowNumString.isEmpty())
                        printRowNumString = printRowNumInputEdit.getHint().toString();
                    int startRowNum = Integer.parseInt(startRowNumString);
                    int printRowNum = Integer.parseInt(printRowNumString);

                    if (startRowNumInputEdit.hasFocus()) {
                        if (startRowNum > printRowNum) {
                            printRowNumInputEdit.setText(String.valueOf(startRowNum));
                            printRowNumInputEdit.setSelection(String.valueOf(startRowNum).length());
                        }
                        previewIndex = 1;
                        dataSourceIndex = startRowNum;
                    }
                }
            }
        });
        if (!isViewDataInitialized) {
            // The last row starts at the row total, so all rows are selected by default; this
            // setText already runs the watcher just added, which accepts the value as in range.
            printRowNumInputEdit.addTextChangedListener(new printPaperNumInputEditTextListener(printRowNumInputEdit, 1, dataSourceTotalCount));
            printRowNumInputEdit.setText(String.valueOf(dataSourceTotalCount));
        }
        // Leaving the last row field checks the range and redraws: a start above the last row is
        // lowered to it. Example: start 4 and last 9 give 6 pages from row 4; start 9 and last 4
        // set start to 4 and give one page.
        printRowNumInputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String startRowNumString = startRowNumInputEdit.getText().toString();
                    if (startRowNumString.isEmpty())
                        startRowNumString = startRowNumInputEdit.getHint().toString();

                    String printRowNumString = printRowNumInputEdit.getText().toString();
                    if (printRowNumString.isEmpty())
                        printRowNumString = printRowNumInputEdit.getHint().toString();
                    int startRowNum = Integer.parseInt(startRowNumString);
                    int printRowNum = Integer.parseInt(printRowNumString);
                    if (startRowNum > printRowNum) {
                        startRowNumInputEdit.setText(String.valueOf(printRowNum));
                        startRowNumInputEdit.setSelection(String.valueOf(printRowNum).length());

                        startRowNum = printRowNum;
                    }

                    previewIndex = 1;
                    dataSourceIndex = startRowNum;
                    previewTotalCount = printRowNum - startRowNum + 1;
                    doCreatePreviewLayout(true);
                }
            }
        });

        // With a data source on the first run, the page controls show and the preview covers all
        // rows, starting at row 1.
        if (hasDataSource && !isViewDataInitialized) {
            previewButtonLayout.setVisibility(View.VISIBLE);
            startRowNumLayout.setVisibility(View.VISIBLE);

            previewIndex = 1;
            dataSourceIndex = 1;
            previewTotalCount = dataSourceTotalCount;
            doCreatePreviewLayout(true);
        } else if (!hasDataSource) {
            previewButtonLayout.setVisibility(View.GONE);
            startRowNumLayout.setVisibility(View.GONE);
        }

        // Requests a render only when no preview was available; otherwise only the counter and
        // page arrows are refreshed.
        doCreatePreviewLayout(isRefreshPreviewImage);

        // New-protocol printers get the clearance choice unless their name starts with one of the
        // prefixes in isHiddenLabelClearanceTypePrinter, and the shown option starts at 0; all
        // other printers hide the row.
        if (isNewProtocolPrinter(BaseApplication.operateApi.getPrinterName()) && !isHiddenLabelClearanceTypePrinter(BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US))) {
            labelClearanceTypeArrayName = resources.getStringArray(R.array.printerLabelClearanceTypeNewXml);

            //初始化变量值
            initNewProtocolPrinterLabelClearanceTypeParams(0);
            boolean bIsNewProtocolPrinter = isNewProtocolPrinter(BaseApplication.operateApi.getPrinterName());
            labelClearanceTypeLayout.setVisibility(bIsNewProtocolPrinter ? View.VISIBLE : View.GONE);
        } else {
            labelClearanceTypeLayout.setVisibility(View.GONE);
        }

        //查询打印份数
        String labelCopies = getShareData(ShareKeyName.labelCopies);
        try {
            Integer.parseInt(labelCopies);
        } catch (Exception e) {
            setShareData(ShareKeyName.labelCopies, String.valueOf(1));
        }

        //初始化打印机黑度百分比
        String blackness = getShareData(ShareKeyName.labelBlackness);
        // Blackness defaults to 15 when the stored value is missing or not a number.
        int blacknessInt = 15;
        try {
            blacknessInt = Integer.parseInt(blackness);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果是YL的贴纸，则自动将最低黑度更新到16
        if (labelName.toUpperCase().contains("YL"))
            blacknessInt = Math.max(16, blacknessInt);
        // For label names containing YL in any case the bar is raised to at least 16: stored 12
        // shows 16, stored 18 stays 18. Only the bar moves; nothing is sent or stored from here.
        blacknessSeekBar.setProgress(blacknessInt);
        tempBlacknessValue = blacknessInt;

        // A missing or non-numeric DDF width is stored as 320.
        String ddfWidth = getShareData(ShareKeyName.labelDDFWidth);
        int ddfWidthInt = 0;

        try {
            ddfWidthInt = Integer.parseInt(ddfWidth);
        } catch (Exception e) {
            setShareData(ShareKeyName.labelDDFWidth, String.valueOf(320));
            ddfWidthInt = 320;
        }
        tempDDFLengthValue = ddfWidthInt;


        labelClearanceType = 0;
        // The default cutting list has four entries with values 0, 1, 2, 3. The model checks below
        // replace it: p70, i70 and d70 prepend DefaultSetting (-1); p50 and p51 keep only tear (0)
        // and cut (1); d50 drops tear and starts with DefaultSetting. Names are compared in lower
        // case.
        cuttingArrayName = new String[] {getString(R.string.setting_cutting_options3), getString(R.string.setting_cutting_options4), getString(R.string.setting_cutting_options6), getString(R.string.setting_cutting_options5)};
        cuttingTypeArray = new CuttingType[] {CuttingType.EventOverToTearPaper, CuttingType.EventOverToCutPaper, CuttingType.PageOverAutoCutPaper, CuttingType.EventOverAutoCutPaper};

        String tempPrinterName = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US);
        if (tempPrinterName.startsWith("p70") || tempPrinterName.startsWith("i70") || tempPrinterName.startsWith("d70")) {
            cuttingArrayName = new String[] {getString(R.string.setting_cutting_options0), getString(R.string.setting_cutting_options3), getString(R.string.setting_cutting_options4), getString(R.string.setting_cutting_options6), getString(R.string.setting_cutting_options5)};
            cuttingTypeArray = new CuttingType[] {CuttingType.DefaultSetting, CuttingType.EventOverToTearPaper, CuttingType.EventOverToCutPaper, CuttingType.PageOverAutoCutPaper, CuttingType.EventOverAutoCutPaper};
        }

        if (tempPrinterName.startsWith("p51") || tempPrinterName.startsWith("p50")) {
            cuttingArrayName = new String[] {getString(R.string.setting_cutting_options3), getString(R.string.setting_cutting_options4)};
            cuttingTypeArray = new CuttingType[] {CuttingType.EventOverToTearPaper, CuttingType.EventOverToCutPaper};
            // For p50 and p51 a stored manual mode of "1" selects cut, and any other value,
            // including empty, selects tear.
            cutWaySelectedButton.setText(getShareData(ShareKeyName.labelManualCuttingType).equals("1") ? cuttingArrayName[1] : cuttingArrayName[0]);
            printerShearMode = getShareData(ShareKeyName.labelManualCuttingType).equals("1") ? 1 : 0;

            // A p50 is sent the matching command on every run, so the printer follows the stored
            // mode after each connection change.
            if (tempPrinterName.startsWith("p50")) {
                //手动切刀
                if (printerShearMode == 0)
                    BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operateTearPaper);
                else if (printerShearMode == 1) {
                    BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operateManualCuttingPaper);
                }
            }

        }

        if (tempPrinterName.startsWith("d50")) {
            cuttingArrayName = new String[] {getString(R.string.setting_cutting_options0), getString(R.string.setting_cutting_options4), getString(R.string.setting_cutting_options6), getString(R.string.setting_cutting_options5)};
            cuttingTypeArray = new CuttingType[] {CuttingType.DefaultSetting, CuttingType.EventOverToCutPaper, CuttingType.PageOverAutoCutPaper, CuttingType.EventOverAutoCutPaper};
        }

        // An empty string to initCP50PrinterParams leaves the thickness row as it is while
        // connected and hides it while disconnected.
        cardThicknessArrayName = new String[] {getString(R.string.setting_card_thickness_options0), getString(R.string.setting_card_thickness_options1), getString(R.string.setting_card_thickness_options2), getString(R.string.setting_card_thickness_options3)};
        initCP50PrinterParams("");

        previewRL = findViewById(R.id.previewRL);
        // Marked last, so every step above ran its first-time branches.
        isViewDataInitialized = true;
    }
    /**
     * Clamps the page, asks for the page's bitmap when told to, and refreshes the counter and
     * arrows. The bitmap arrives later through the receiver. Any exception is printed and
     * swallowed, leaving the old preview on screen.
     */
    private void doCreatePreviewLayout(boolean isRefreshPreviewImage) {
        try {
            // Clamps previewIndex to 1..previewTotalCount, applying the upper bound last.
            if (previewIndex < 1)
                previewIndex = 1;
            if (previewIndex > previewTotalCount)
                previewIndex = previewTotalCount;

            if (isRefreshPreviewImage){
                // Page n maps to data row dataSourceIndex + n - 1: start row 5 and page 3 ask for
                // row 7.
                int startRowIndex = dataSourceIndex + previewIndex - 1;
                // The editor hands its renderer over by id (PrintPreviewEntryHelper); without one
                // the page is asked of the main screen's handler.
                PrintRenderSession renderSession = PrintRenderSessionRegistry.get(getIntent().getStringExtra(PrintPreviewEntryHelper.EXTRA_RENDER_SESSION_ID));
                if (renderSession != null) {
                    renderPreview(renderSession, startRowIndex);
                } else {
                    Handler mainHandler = ((BaseApplication)getApplication()).getMainActivityHandler();
                    if (mainHandler == null)
                        return;
                    // Without a session the row number itself is the message what; a pending
                    // request for the previous row is removed first, so rapid paging leaves one
                    // request queued. With no main handler the method returns before the counter
                    // is updated.
                    if (previewLastIndex != startRowIndex)
                        mainHandler.removeMessages(previewLastIndex);
                    previewLastIndex = startRowIndex;
                    mainHandler.sendEmptyMessage(startRowIndex);
                }
            }

            String percent = getString(R.string.count_percent);
            // The count string holds ** and ## placeholders, replaced by the page and the total,
            // giving for example 2 of 5.
            previewCountPercent.setText(percent.replace("**", String.valueOf(previewIndex)).replace("##", String.valueOf(previewTotalCount)));

            // The arrows are disabled at the ends by icon and clickability; the click handlers
            // clamp as well.
            if (previewIndex == 1) {
                previewLastButton.setImageResource(R.drawable.preview_icon_left_unable);
                previewLastButton.setClickable(false);
            }
            else {
                previewLastButton.setImageResource(R.drawable.preview_icon_left_able);
                previewLastButton.setClickable(true);
            }
            if (previewIndex >= previewTotalCount) {
                previewNextButton.setImageResource(R.drawable.preview_icon_right_unable);
                previewNextButton.setClickable(false);
            }
            else {
                previewNextButton.setImageResource(R.drawable.preview_icon_right_able);
                previewNextButton.setClickable(true);
            }
        } catch (Exception e) {
            System.out.println("执行打印预览操作异常，原因：" + e.getMessage());
        }
    }

    /**
     * Renders the page of the given row off the UI thread and shows it as the preview broadcast
     * would; a page that arrives after another row was asked for is dropped.
     */
    private void renderPreview(PrintRenderSession renderSession, int rowIndex) {
        // previewLastIndex is set before rendering so a result for an older row, even one
        // finishing later, fails the check below.
        previewLastIndex = rowIndex;
        renderSession.render(rowIndex, new PrintRenderSession.RenderCallback() {
            @Override
            public void onRendered(int index, Bitmap bitmap, boolean close) {
                // The result is handled on the UI thread. A bitmap for another row, or one
                // arriving after destroy, is recycled rather than shown.
                runOnUiThread(() -> {
                    if (index != previewLastIndex || isDestroyed()) {
                        bitmap.recycle();
                        return;
                    }
                    ((BaseApplication) getApplication()).setPreviewImage(bitmap);
                    Bundle previewBundle = new Bundle();
                    previewBundle.putBoolean("previewHasViewOverLabelSize", close);
                    mPrintSettingBroadcastReceiver.onReceive(settingPrintPreviewActivity.this,
                            new Intent("com.ixvodor.wewinprofessional.printSetting").putExtra("previewBundle", previewBundle));
                });
            }

            // An error changes nothing, so the previous preview stays.
            @Override
            public void onError() {
            }
        });
    }

    private void receiveIntent(){
        // Pulls launch values from the intent: the shared preview bitmap, row total, serial number
        // count, copy count and over-size flag. A missing intent or missing extras leave every
        // default in place.
        Intent intent = getIntent();
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;

        previewImage = ((BaseApplication) getApplication()).getPreviewImage();

        // A total of 0 or less, or no key, means no data source; dataSourceTotalCount then keeps
        // its earlier value.
        if (bundle.containsKey("previewDataSourceTotalCount")) {
            int count = bundle.getInt("previewDataSourceTotalCount");
            if (count > 0) {
                dataSourceTotalCount = count;
                hasDataSource = true;
            }
            else
                hasDataSource = false;
        }
        else
            hasDataSource = false;

        if (bundle.containsKey("serialNoCount")) {
            int count = bundle.getInt("serialNoCount");
            if (count > 0)
                hasSerialNo = true;
            else
                hasSerialNo = false;
        } else
            hasSerialNo = false;

        if (bundle.containsKey("printPaperNum")) {
            // The copy count passes through the field's watcher, so a value above 999 ends up as
            // 999.
            int count = bundle.getInt("printPaperNum", 1);
            printPaperNumInputEdit.setText(String.valueOf(count));
            printPaperNumInputEdit.setSelection(String.valueOf(count).length());
        }

        if (bundle.containsKey("previewHasViewOverLabelSize")) {
            previewHasViewOverLabelSize = bundle.getBoolean("previewHasViewOverLabelSize");
            previewOverLabelSizeTips.setVisibility(previewHasViewOverLabelSize ? View.VISIBLE : View.GONE);
        }
    }
    //处理旧打印机切刀兼容查询
    private void CheckOldProtocolCutWayLayout() {
        // Only older-protocol printers are checked. A worker thread reads the stored mode and, for
        // manual cutters, the model name from the printer, then the UI thread shows or hides the
        // cutting row.
        if (isNewProtocolPrinter(BaseApplication.operateApi.getPrinterName()))
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                String tempPrinterName = BaseApplication.operateApi.getPrinterName();

                try {
                    // Electric cutters read the electric mode and others the manual mode; an empty
                    // value is stored back as "0", and a non-numeric value gives 0.
                    String labelCuttingType = getShareData(ShareKeyName.labelManualCuttingType);
                    if (getPrinterCuttingType(tempPrinterName) == PrinterCuttingType.electric)
                        labelCuttingType =  getShareData(ShareKeyName.labelElectricCuttingType);
                    if (labelCuttingType == null || labelCuttingType.isEmpty()) {
                        labelCuttingType = "0";
                        if (getPrinterCuttingType(tempPrinterName) == PrinterCuttingType.electric)
                            setShareData(ShareKeyName.labelElectricCuttingType, labelCuttingType);
                        else
                            setShareData(ShareKeyName.labelManualCuttingType, labelCuttingType);
                    }
                    cutWaySelectedPosition = Integer.parseInt(labelCuttingType);
                    tempCutWaySelectedPositionValue = cutWaySelectedPosition;
                } catch (Exception e) {
                    cutWaySelectedPosition = 0;
                }

                //手动切刀的打印机，查询打印机型号以判断是否含有切刀
                if (getPrinterCuttingType(tempPrinterName) == PrinterCuttingType.manual && (printTypeName.isEmpty() || !isValidatePrinter(printTypeName))) {
                    // For manual cutters whose model name is empty or fails isValidatePrinter, the
                    // model is asked of the printer; bytes 3 to 7 of the reply, five bytes, become
                    // printTypeName. With no reply the connection name is used instead.
                    byte[] commands = BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operatePrinterName);
                    if (commands != null) {
                        byte[] printTypeNameValue = Arrays.copyOfRange(commands, 3, 8);
                        printTypeName = ByteHelper.Bytes2String(printTypeNameValue);
                    } else {
                        System.out.println("查询当前打印机，是否含有切刀失败！");
                        printTypeName = BaseApplication.operateApi.getPrinterName();
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Electric: preselect the entry whose value matches the stored mode, entry
                        // 0 when none does. Manual: the same, but the row shows only when the
                        // model name ends in F. Any other type hides the row.
                        cutWayLayout.setVisibility(View.VISIBLE);

                        if (getPrinterCuttingType(tempPrinterName) == PrinterCuttingType.electric) {
                            int index = 0;
                            int selectedIndex = 0;
                            for (CuttingType settingSelectedType : cuttingTypeArray) {
                                if (cutWaySelectedPosition == settingSelectedType.getValue()) {
                                    selectedIndex = index;
                                    break;
                                }
                                index++;
                            }
                            cutWaySelectedButton.setText(cuttingArrayName[selectedIndex]);
                            cutWayLayout.setClickable(true);
                            cutWayLayout.setOnClickListener(buttonClickListener);
                            return;
                        } else if (getPrinterCuttingType(tempPrinterName) == PrinterCuttingType.manual) {
                            if (printTypeName.endsWith("F")) {
                                cutWayLayout.setVisibility(View.VISIBLE);
                            } else {
                                cutWayLayout.setVisibility(View.GONE);
                            }

                            int index = 0;
                            int selectedIndex = 0;
                            for (CuttingType settingSelectedType : cuttingTypeArray) {
                                if (cutWaySelectedPosition == settingSelectedType.getValue()) {
                                    selectedIndex = index;
                                    break;
                                }
                                index++;
                            }

                            cutWaySelectedButton.setText(cuttingArrayName[selectedIndex]);
                            cutWayLayout.setClickable(true);
                            cutWayLayout.setOnClickListener(buttonClickListener);
                            return;
                        }
                        cutWayLayout.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }
    //初始化CP50打印机的卡纸厚度设置
    private void initCP50PrinterParams(String baseString) {
        // Connected: the printer reports thickness as a hex string; 0 to 4 keep their value and
        // anything else becomes -1, so "3" gives 3 and "A" gives -1. The label and stored value
        // change only when this differs from printerCardThickness. Disconnected: the row hides and
        // the cached value resets to -1, so any valid reading after reconnecting redraws the
        // label.
        if (BaseApplication.operateApi.isConnected()) {
            if (baseString == null || baseString.isEmpty())
                return;

            int cardThicknessValueInt = Integer.parseInt(baseString, 16);
            int labelThickness = -1;
            switch (cardThicknessValueInt) {
                case 0:
                    labelThickness = 0;
                    break;
                case 1:
                    labelThickness = 1;
                    break;
                case 2:
                    labelThickness = 2;
                    break;
                case 3:
                    labelThickness = 3;
                    break;
                case 4:
                    labelThickness = 4;
                    break;
            }
            if (labelThickness != printerCardThickness) {
                //仅在厚度变化时更新界面
                printerCardThickness = labelThickness;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cardThicknessLayout.setVisibility(View.VISIBLE);

                        cardThicknessSelectedPosition = printerCardThickness;
                        setShareData(ShareKeyName.labelThickness, String.valueOf(printerCardThickness));
                        // Readings outside the four labels, such as 4 or -1, show label 0, while
                        // the stored value keeps the reported number.
                        cardThicknessSelectedButton.setText(cardThicknessArrayName[cardThicknessSelectedPosition >= 0 && cardThicknessSelectedPosition < cardThicknessArrayName.length ? cardThicknessSelectedPosition : 0]);
                        cardThicknessLayout.setClickable(true);
                        cardThicknessLayout.setOnClickListener(buttonClickListener);
                    }
                });
            }
            // The row is shown on every connected call that carries a value, changed or not.
            cardThicknessLayout.setVisibility(View.VISIBLE);
        } else {
            printerCardThickness = -1;
            cardThicknessLayout.setVisibility(View.GONE);
        }
    }
    //新协议指令,打印机支持垫纸类型选择
    private void initNewProtocolPrinterLabelClearanceTypeParams(int newLabelClearanceType) {
        // Clamps the index into the label array, so -2 shows entry 0 and 9 on a three-entry array
        // shows entry 2.
        if (newLabelClearanceType < 0) {
            newLabelClearanceType = 0;
        }
        if (newLabelClearanceType > labelClearanceTypeArrayName.length - 1)
            newLabelClearanceType = labelClearanceTypeArrayName.length - 1;
        //显示当前选中的选项
        labelClearanceTypeButton.setText(labelClearanceTypeArrayName[newLabelClearanceType]);
    }

    @Override
    public void updateConnectUIThread() {
        // Connection changes also rebuild the view data, through CheckConnect.
        super.updateConnectUIThread();

        CheckConnect();
    }

    private void CheckConnect() {
        try {
            // The work runs later on myHandler's thread, after the current call returns.
            myHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (BaseApplication.operateApi.isConnected()) {
                        // While connected, the plain connected icon is set only if a held status
                        // or battery value is unset; otherwise the icon from
                        // updateControlsUIThread, which may be abnormal, is kept.
                        if (tempPrinterStatus == -1 || tempPrinterElectricity == -1) {
                            Drawable mDrawable = resources.getDrawable(R.drawable.icon_printer_connected);
                            mButtonSystemConnected.setBackground(mDrawable);
                        }
                    } else {
                        // A disconnect clears the held status so the next report redraws the icon.
                        tempPrinterStatus = -1;
                        tempPrinterElectricity = -1;
                        Drawable mDrawable = resources.getDrawable(R.drawable.icon_printer_unconnected);
                        mButtonSystemConnected.setBackground(mDrawable);
                    }

                    // A connection change re-runs initViewData: option lists are set up again,
                    // while intent values, text watchers and entered rows are kept.
                    initViewData();

                    if (BaseApplication.operateApi.isConnected()) {
                        CheckOldProtocolCutWayLayout();
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("检查连接异常，原因：" + e.getMessage());
        }
    }

    @Override
    public void onShowKeyboard(int height) {
        LogUtils.i("show key board:" + height);
        // Replaces the block's layout params with a negative top margin equal to the keyboard
        // height, pulling it up by that many pixels; the params type matches a LinearLayout
        // parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0 - height, 0, 0);
        previewRL.setLayoutParams(params);
    }

    @Override
    public void onHideKeyboard(int height) {
        LogUtils.i("hide key board:" + height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        previewRL.setLayoutParams(params);
        // Clearing focus fires the focus listener of whichever field had it, so leaving the last
        // row field checks the range and refreshes the preview.
        startRowNumInputEdit.clearFocus();
        printRowNumInputEdit.clearFocus();
        printPaperNumInputEdit.clearFocus();
    }

    private void doSetPrinterBlackness() {
        // Each call starts a new task; the value is taken from seekbarBlackValue on the UI thread
        // before the background part runs.
        AsyncSendBlacknessThread asyncSendColorThread = new AsyncSendBlacknessThread(this);
        asyncSendColorThread.execute(0);
    }

    @Override
    public void updateControlsUIThread(final HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> mCheckStatusMap) {

        // View changes below go through runOnUiThread, so the map may be delivered from any
        // thread.
        if (mCheckStatusMap == null)
            return;

        Object printerStatus = mCheckStatusMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerStatus);
        final String tempPrinterStatusString = (printerStatus != null) ? printerStatus.toString() : "";
        Object printerElectricity = mCheckStatusMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.electricityPercent);
        final String tempPrinterElectricityString = (printerElectricity != null) ? printerElectricity.toString() : "";

        // With neither status nor battery in the map, the whole map is ignored, including its
        // blackness, cutter and thickness entries.
        if (tempPrinterStatusString.isEmpty() && tempPrinterElectricityString.isEmpty())
            return ;
        // A missing status counts as 0 and missing battery as 100, so a map with only status 0
        // still gives the connected icon.
        final int tempPrinterStatus = !tempPrinterStatusString.isEmpty() ? Integer.parseInt(tempPrinterStatusString) : 0;
        final int tempPrinterElectricity = !tempPrinterElectricityString.isEmpty() ? Integer.parseInt(tempPrinterElectricityString) : 100;
        //更新打印机状态及电量百分比
        final boolean statusChanged = this.tempPrinterElectricity != tempPrinterElectricity || this.tempPrinterStatus != tempPrinterStatus;
        // statusChanged was compared against the fields before they are overwritten here; the
        // locals shadow the fields, so the lambda reads them through this.
        this.tempPrinterStatus = tempPrinterStatus;
        this.tempPrinterElectricity = tempPrinterElectricity;

        if (statusChanged) runOnUiThread(() -> {
            // Status 0 with more than 20 percent battery shows connected; any other reading shows
            // abnormal while connected, for example status 0 at 15 percent, and unconnected
            // otherwise.
            if (this.tempPrinterStatus == 0 && this.tempPrinterElectricity > 20) {
                Drawable mDrawable = resources.getDrawable(R.drawable.icon_printer_connected);
                mButtonSystemConnected.setBackground(mDrawable);
            } else if (BaseApplication.operateApi.isConnected()) {
                Drawable mDrawable =  resources.getDrawable(R.drawable.icon_printer_abnormal);
                mButtonSystemConnected.setBackground(mDrawable);
            } else {
                Drawable mDrawable = resources.getDrawable(R.drawable.icon_printer_unconnected);
                mButtonSystemConnected.setBackground(mDrawable);
            }
        });

        //更新黑度
        Object blackness = mCheckStatusMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.printerBlackness);
        // Only a non-empty blackness that differs from printerBlackness is kept; the seek bar is
        // not moved here.
        String tempBlacknessString = (blackness != null) ? blackness.toString() : "";
        if (!tempBlacknessString.isEmpty() && !tempBlacknessString.equals(printerBlackness)) {
            printerBlackness = tempBlacknessString;
        }

        //更新当前是否有切刀
        Object hasCutter = mCheckStatusMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.hasCutter);
        final String tempHasCutterString = (hasCutter != null) ? hasCutter.toString() : "";
        // Cutter flag: a missing flag on a model other than d50 changes nothing; flag "1", or any
        // d50, sets the row from the printer's cutting type; any other flag resets both stored
        // modes and selects entry 0.
        if (tempHasCutterString.isEmpty() && !isShowCutWayAlwaysPrinter(BaseApplication.operateApi.getPrinterName())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
               }
            });
        } else if (tempHasCutterString.equals("1") || isShowCutWayAlwaysPrinter(BaseApplication.operateApi.getPrinterName())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 判断当前打印机是否是电动或手动切刀
                    String printerName = BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US);
                    // The printer name is lower-cased before the cutting type lookup; a printer
                    // with no cutter hides the row.
                    if (getPrinterCuttingType(printerName) == PrinterCuttingType.none) {
                        Log.d("PreviewDebug", "设置切刀栏隐藏");

                        cutWayLayout.setVisibility(View.GONE);
                        return;
                    }

                    cutWayLayout.setVisibility(View.VISIBLE);

                    if (getPrinterCuttingType(printerName) == PrinterCuttingType.electric) {
                        if (!getShareData(ShareKeyName.labelElectricCuttingType).isEmpty()) {
                            // Electric mode comes from storage, or -1 when nothing is stored; the
                            // row becomes clickable.
                            printerShearMode = Integer.parseInt(getShareData(ShareKeyName.labelElectricCuttingType));
                        }
                        else
                            printerShearMode = -1;
                        cutWayLayout.setClickable(true);

                        cutWayLayout.setOnClickListener(buttonClickListener);

                    }

                    if (getPrinterCuttingType(printerName) == PrinterCuttingType.manual) {
                        // Manual mode comes from storage, or 0 when nothing is stored; the row
                        // becomes clickable.
                        if (!getShareData(ShareKeyName.labelManualCuttingType).isEmpty()) {
                            printerShearMode = Integer.parseInt(getShareData(ShareKeyName.labelManualCuttingType));
                        }
                        else
                            printerShearMode = 0;
                        cutWayLayout.setClickable(true);

                        cutWayLayout.setOnClickListener(buttonClickListener);
                    }
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The printer reports no cutter: manual mode becomes 0, electric -1, and the
                    // label returns to entry 0.
                    setShareData(ShareKeyName.labelManualCuttingType, "0");
                    setShareData(ShareKeyName.labelElectricCuttingType, String.valueOf(-1));
                    cutWaySelectedButton.setText(cuttingArrayName[0]);
                    printerShearMode = 0;
                }
            });
        }

        //根据打印机名称，判断是否更新显示打印机卡纸厚度
        if (BaseApplication.operateApi.getPrinterName().toLowerCase(Locale.US).startsWith("cp50")) {
            // Only names starting with cp50 carry a thickness; a missing entry passes an empty
            // string, which leaves the row as it is while connected.
            String baseString = "";
            Object cardThickness = mCheckStatusMap.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelThickness);
            if (cardThickness != null)
                baseString = cardThickness.toString();
            final String tempCardThicknessString = baseString;

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initCP50PrinterParams(tempCardThicknessString);
                }
            });
        }
    }
    /**
     * True for names starting with cp50, p31, p20, p30 or d50 in any case; these hide the label
     * clearance row even on the new protocol.
     */
    private boolean isHiddenLabelClearanceTypePrinter(String printerName) {
        String lowerPrinterName = printerName.toLowerCase(Locale.US);
        return (lowerPrinterName.startsWith("cp50") || lowerPrinterName.startsWith("p31") || lowerPrinterName.startsWith("p20") || lowerPrinterName.startsWith("p30") || lowerPrinterName.startsWith("d50"));
    }
    // 总是显示切刀设置的打印机
    private boolean isShowCutWayAlwaysPrinter(String printerName) {
        // Only d50 models show the cutting row when the status map has no cutter flag.
        return (printerName.toLowerCase(Locale.US).startsWith("d50"));
    }

    /**
     * Keeps a numeric field within minValue..maxValue; used for the copy count (1..999) and the
     * last row (1..row total).
     */
    class printPaperNumInputEditTextListener implements TextWatcher {
        private EditText mEditText;
        private int minValue;
        private int maxValue;
        private String oldValue;
        private printPaperNumInputEditTextListener(EditText editText, int minInputValue, int maxInputValue) {
            mEditText = editText;
            minValue = minInputValue;
            maxValue = maxInputValue;
            // oldValue starts at the minimum and is replaced before every change.
            oldValue = String.valueOf(minInputValue);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            oldValue = s.toString();
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            // Leading zeros are deleted in place: "007" becomes "7" and "0" becomes empty. Each
            // delete edits the Editable inside afterTextChanged, which calls this watcher again,
            // so nested calls finish the work.
            while (s.toString().startsWith("0")) {
                s.delete(0, 1);
            }
            String edittext = s.toString();

            // Text equal to that before the edit ends the call; this also ends the nested call
            // started by setText below.
            if (oldValue.equals(edittext)) {
                return;
            }

            int value = 1;
            // Text that is not a number falls back to the previous text: clearing "7" parses 7,
            // which is in range, so the field stays empty and readers fall back to the hint.
            try {
                value = Integer.parseInt(edittext);
            } catch (Exception e) {
                value = Integer.parseInt(oldValue);
            }

            // Out-of-range values are replaced and the caret moved to the end: typing 1234 with a
            // maximum of 999 shows 999, and the nested call then finds an in-range value.
            if (value < minValue || value > maxValue) {
                if (value < minValue)
                    value = minValue;
                if (value > maxValue)
                    value = maxValue;
                mEditText.setText(String.valueOf(value));
                mEditText.setSelection(String.valueOf(value).length());
            }
        }
    }
    /**
     * Same bounds handling for the start row field, maximum dataSourceTotalCount; afterwards it
     * also resets the preview range unless the copy count field holds focus.
     */
    class printPaperNumStartListener implements TextWatcher {
        private EditText mEditText;
        private int minValue;
        private int maxValue;
        private String oldValue;
        public printPaperNumStartListener(EditText edit, int min, int max) {
            mEditText = edit;
            minValue = min;
            maxValue = max;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            oldValue = s.toString();
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            while (s.toString().startsWith("0")) {
                s.delete(0, 1);
            }
            String edittext = s.toString();

            if (oldValue.equals(edittext)) {
                return;
            }

            int value = 1;
            try {
                value = Integer.parseInt(edittext);
            } catch (Exception e) {
                value = Integer.parseInt(oldValue);
            }

            if (value < minValue || value > maxValue) {
                if (value < minValue)
                    value = minValue;
                if (value > maxValue)
                    value = maxValue;
                mEditText.setText(String.valueOf(value));
                mEditText.setSelection(String.valueOf(value).length());
            }

            // With a data source, a start above the last row raises the last row to it, and the
            // preview restarts at page 1 of the new range. Example: start 6 with last 4 sets last
            // to 6, giving one page for row 6.
            if (!printPaperNumInputEdit.hasFocus()) {
                if (hasDataSource) {
                    String startRowNumString = startRowNumInputEdit.getText().toString();
                    if (startRowNumString.isEmpty())
                        startRowNumString = startRowNumInputEdit.getHint().toString();

                    String printRowNumString = printRowNumInputEdit.getText().toString();
                    if (printRowNumString.isEmpty())
                        printRowNumString = printRowNumInputEdit.getHint().toString();
                    int startRowNum = Integer.parseInt(startRowNumString);
                    int printRowNum = Integer.parseInt(printRowNumString);

                    if (startRowNum > printRowNum) {
                        printRowNumInputEdit.setText(String.valueOf(startRowNum));
                        printRowNumInputEdit.setSelection(String.valueOf(startRowNum).length());

                        printRowNum = startRowNum;
                    }

                    previewIndex = 1;
                    dataSourceIndex = startRowNum;
                    previewTotalCount = printRowNum - startRowNum + 1;
                    doCreatePreviewLayout(true);
                }
            }
        }
    }

    private class startRowListener implements TextWatcher {
        private int inputMax;
        private EditText mEditText;

        public startRowListener(EditText edit, int max) {
            inputMax = max;
            mEditText = edit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String startRowNumString = mEditText.getText().toString();
            String printRowNumString = printRowNumInputEdit.getText().toString();
            if (TextUtils.isEmpty(startRowNumString))
                mEditText.setText("1");
            else {
                int value = Integer.parseInt(startRowNumString);
                if (value > inputMax) {
                    mEditText.setText(String.valueOf(inputMax));
                    printRowNumInputEdit.setText(String.valueOf(inputMax));
                } else if (Integer.parseInt(startRowNumString) < 1)
                    mEditText.setText("1");
                else {
                    if (Integer.parseInt(startRowNumString) > Integer.parseInt(printRowNumString))
                        printRowNumInputEdit.setText(String.valueOf(startRowNumString));
                }
            }
        }
    }

    /**
     * Checks the connection off the UI thread and, if still disconnected, offers to open the
     * device list for the saved printer. The weak reference lets the activity be collected while
     * the task is pending.
     */
    static class AsyncSendCheckConnectThread extends AsyncTask<Integer, Integer, String[]> {
        private WeakReference<settingPrintPreviewActivity> appReference;

        private AsyncSendCheckConnectThread(settingPrintPreviewActivity app) {
            appReference = new WeakReference<>(app);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String[] doInBackground(Integer... params) {
            // Result codes: -1 activity gone, 0 not connected, 1 the check threw, empty connected;
            // only 0 produces a prompt.
            if (appReference.get() == null) {
                return new String[] { "-1" };
            }

            try {
                if (!BaseApplication.operateApi.isConnected())
                    return new String[] { "0" };
            } catch (Exception e) {
                return new String[] { "1" };
            }

            return new String[] { "" };
        }

        @Override
        protected void onPostExecute(String[] results) {
            super.onPostExecute(results);
            if (isCancelled()) {
                return;
            }
            if (appReference.get() == null) {
                return;
            }

            if (results[0].equals("0")) {
                // Confirming builds the same device list request as the connection button.
                DialogUtils.showConfirmBox(appReference.get(), "", appReference.get().getString(R.string.printErrorMessage2), null,
                        new Runnable() {
                            @Override
                            public void run() {
                                //未连接打印机
                                Intent intent = new Intent();

                                String printerNameTxt = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerName);
                                String connectType = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerConnectType);  //依次查询连接类型、地址，用于跳转到指定的设备列表页面
                                String connectAddress = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerConnectAddress);
                                String connectPort = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerConnectPort);
                                int searchType = 0;

                                if (!connectType.isEmpty()) {
                                    if (connectType.equals("network"))
                                        searchType = 3;
                                    else if (connectType.equals("wifi"))
                                        searchType = 2;
                                    else if (connectType.equals("bluetooth_ble"))
                                        searchType = 1;
                                    intent.putExtra("searchType", searchType);
                                }
                                if (!printerNameTxt.isEmpty() && !connectAddress.isEmpty()) {
                                    ArrayList<SerializableMap> list = new ArrayList<>();
                                    HashMap<String, Object> map = new HashMap<>();

                                    map.put("deviceName", printerNameTxt);
                                    map.put("deviceAddress", connectAddress);
                                    map.put("devicePort", connectPort);

                                    SerializableMap myMap = new SerializableMap();
                                    myMap.setMap(map);//将map数据添加到封装的myMap中
                                    list.add(myMap);
                                    intent.putExtra("deviceList", list);
                                }
                                intent.putExtra("isSavedPrinter", true);
                                intent.setClass(appReference.get(), SearchDeviceListActivity.class);
                                ((settingPrintPreviewActivity)appReference.get()).startActivityForResult(intent, REQUEST_CONNECT_PRINTER);
                            }
                        }, null);
            }
        }
    }
    /**
     * Sends the blackness in the background and reports through result codes, stored on success in
     * onPostExecute.
     */
    static class AsyncSendBlacknessThread extends AsyncTask<Integer, Integer, String[]> {
        private WeakReference<settingPrintPreviewActivity> appReference;
        private int blacknessValue;

        private AsyncSendBlacknessThread(settingPrintPreviewActivity app) {
            appReference = new WeakReference<>(app);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Copied on the UI thread so later moves of the bar do not change this send.
            blacknessValue = appReference.get().seekbarBlackValue;
        }

        @Override
        protected String[] doInBackground(Integer... params) {

            if (appReference.get() == null) {
                return new String[] { "-1" };
            }

            // The stored blackness, default "15", is returned with failure codes; success returns
            // the value sent.
            String printerBlackness = appReference.get().getShareData(ShareKeyName.labelBlackness);
            if (printerBlackness == null || printerBlackness.isEmpty())
                printerBlackness = "15";

            try {
                int blackness = blacknessValue;

                boolean isSuccess = BaseApplication.operateApi.isConnected();
                if (!isSuccess)
                    return new String[] { "0", printerBlackness };

                String printerNames = BaseApplication.operateApi.getPrinterName();
                // For setting types other than later, the command is sent at once and refused
                // while the serial link is busy (-2) or a print runs (-3); success means a
                // non-null reply. For later, no command is sent and being connected counts as
                // success, so the value is only stored.
                if (appReference.get().getPrinterSettingType(printerNames) != PrinterSettingType.later) {
                    if (BaseApplication.operateApi.isSerialWorking()) {
                        return new String[] { "-2", printerBlackness };
                    }
                    if (BaseApplication.operateApi.isPrinting()) {
                        return new String[] { "-3", printerBlackness };
                    }

                    byte[] commands = BaseApplication.operateApi.doOperatePrinterCommand(ixvodorPrinterOperateAPI.OperatePrinterType.operateDarkness, blackness);
                    isSuccess = commands != null;
                }

                if (isSuccess)
                    return new String[] { "1", "" + blackness };
                else
                    return new String[] { "2", printerBlackness };
            } catch (Exception e) {
                System.out.println("设置打印机黑度异常，原因：" + e.getMessage());
                return new String[] { "2", printerBlackness };
            }
        }

        @Override
        protected void onPostExecute(String[] results) {
            super.onPostExecute(results);
            if (isCancelled()) {
                return;
            }
            if (appReference.get() == null) {
                return;
            }

            // Result codes: 1 stores the new blackness; -1 does nothing; -2 and -3 toast; 0
            // prompts to connect; 2 toasts an error only while still connected.
            if (results[0].equals("1")) {
                appReference.get().setShareData(ShareKeyName.labelBlackness, results[1]);
                BaseApplication.operateApi.getPrinterName();
            } else if (results[0].equals("-1")) {
                return;
            } else if (results[0].equals("-2")) {
                DialogUtils.ToastMessage(appReference.get().getString(R.string.printErrorMessage5), appReference.get());
            } else if (results[0].equals("-3")) {
                DialogUtils.ToastMessage(appReference.get().getString(R.string.printErrorMessage7), appReference.get());
            } else if (results[0].equals("0")) {
                DialogUtils.showConfirmBox(appReference.get(), "", appReference.get().getString(R.string.printErrorMessage2), null,
                        new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();

                                String ixvodorPrinterName = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerName);
                                String connectType = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerConnectType);  //依次查询连接类型、地址，用于跳转到指定的设备列表页面
                                String connectAddress = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerConnectAddress);
                                String connectPort = ((settingPrintPreviewActivity) appReference.get()).getShareData(ShareKeyName.printerConnectPort);
                                int searchType = 0;

                                if (!connectType.isEmpty()) {
                                    if (connectType.equals("network"))
                                        searchType = 3;
                                    else if (connectType.equals("wifi"))
                                        searchType = 2;
                                    else if (connectType.equals("bluetooth_ble"))
                                        searchType = 1;
                                    intent.putExtra("searchType", searchType);
                                }
                                if (!ixvodorPrinterName.isEmpty() && !connectAddress.isEmpty()) {
                                    ArrayList<SerializableMap> list = new ArrayList<>();
                                    HashMap<String, Object> map = new HashMap<>();

                                    map.put("deviceName", ixvodorPrinterName);
                                    map.put("deviceAddress", connectAddress);
                                    map.put("devicePort", connectPort);

                                    SerializableMap myMap = new SerializableMap();
                                    myMap.setMap(map);//将map数据添加到封装的myMap中
                                    list.add(myMap);
                                    intent.putExtra("deviceList", list);
                                }
                                intent.putExtra("isSavedPrinter", true);
                                intent.setClass(appReference.get(), SearchDeviceListActivity.class);
                                ((settingPrintPreviewActivity)appReference.get()).startActivityForResult(intent, REQUEST_CONNECT_PRINTER);
                            }
                        }, null);
            } else if (results[0].equals("2")) {
                if (BaseApplication.operateApi.isConnected())
                    DialogUtils.ToastMessage(appReference.get().getString(R.string.setting_printer_params_error), appReference.get());
            }
        }
    }

    /**
     * Handles both real broadcasts and the direct calls from renderPreview: shows the
     * application's preview bitmap and the over-size tip, and places the direction row with the
     * same sizing as initViewData.
     */
    BroadcastReceiver mPrintSettingBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;
            Bundle bundle = intent.getBundleExtra("previewBundle");
            if (bundle == null)
                return;

            if (bundle != null) {
                // The bitmap is read from the application, not from the intent; the bundle only
                // carries the over-size flag.
                previewImage = ((BaseApplication) getApplication()).getPreviewImage();
                previewImageView.setImageBitmap(previewImage);

                previewHasViewOverLabelSize = bundle.getBoolean("previewHasViewOverLabelSize");
                previewOverLabelSizeTips.setVisibility(previewHasViewOverLabelSize ? View.VISIBLE : View.GONE);
                int imageWidth = previewImage.getWidth();
                int imageHeight = previewImage.getHeight();

                int previewH = previewImageView.getHeight();
                float previewW = previewImageView.getWidth();

                //根据宽高比计算预览图的显示高度
                if (imageWidth / (float) imageHeight > previewW / ConversionUtils.dp2px(settingPrintPreviewActivity.this, 195.0F) ){
                    imageHeight = (int) (previewW - ConversionUtils.dp2px(settingPrintPreviewActivity.this, 28.0F) * 2) * imageHeight / imageWidth;
                }else {
                    imageHeight = (int) ConversionUtils.dp2px(settingPrintPreviewActivity.this, 195.0F);
                }

                int directParentHeight = outDirectionParent.getHeight();

                outDirectionParent.setY((previewH - ConversionUtils.dp2px(settingPrintPreviewActivity.this, 19.0F) - ConversionUtils.dp2px(settingPrintPreviewActivity.this, 116.0F))/2.0f + imageHeight/2+directParentHeight + ConversionUtils.dp2px(settingPrintPreviewActivity.this, 12.0F));
            }
        }
    };

    //打印机切纸方式
    private enum CuttingType {
        /**
         * Values match the numbers stored under the cutting mode keys and compared with
         * printerShearMode; a stored electric mode of -1 preselects DefaultSetting on models that
         * list it.
         */
        DefaultSetting(-1),
        EventOverToTearPaper(0),
        EventOverToCutPaper(1),
        PageOverAutoCutPaper(2),
        EventOverAutoCutPaper(3),
        PageOverToCutPaper(4);

        private final int value;
        CuttingType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Parallel to cuttingArrayName and rebuilt in initViewData; a chosen list position is turned
     * into cuttingTypeArray[position].getValue() before it is stored.
     */
    private CuttingType[] cuttingTypeArray;
}
