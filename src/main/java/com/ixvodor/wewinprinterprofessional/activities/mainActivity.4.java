package com.ixvodor.wewinprinterprofessional.activities;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.base.model.room.entity.JingLabelInfo;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.horizontal_scroll_menu.HorizontalScrollMenuView;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.LineViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.custom.ruler.RulerViewCustom;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelImportActivity;
import com.ixvodor.wewinprinterprofessional.activities.excelactivities.excelListActivity;
import com.ixvodor.wewinprinterprofessional.activities.hwscan.CommonActivity;
import com.ixvodor.wewinprinterprofessional.activities.ocractivities.CameraActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingQRCodeLayout;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.XmlHelper;
import com.ixvodor.wewinprinterprofessional.helper.FileHelper;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class mainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface, ISettingTextInterface
        , ISettingGraphicsInterface, ISettingBorderInterface, ISettingCodeInterface
        , ISettingCodeQRInterface, ISettingCodeRFIDInterface, ISettingCodeBarInterface, ISettingExcelInterface
        , ISettingFormInterface, ISettingTimeInterface, ISettingWaterInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface
        , TemplateListViewAdapter.TemplateItemListener, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface
        , ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback
        , ISettingStickerInterface {
    private ViewsEditorLayout mViewsEditorLayout;
    private ViewStepsManager mViewStepsManager;

    private LineViewCustom mLineViewCustom;
    private LinearLayout mBottomBar;
    private RelativeLayout mTitleBar;
    private HorizontalScrollMenuView mHotKeyMenuBar;
    private Button ddfSetButton;
    private RulerViewCustom mHorizontalRulerView;
    private RulerViewCustom mVerticalRulerView;
    private SettingBaseLayout mSetting_Base_Layout;
    private SettingQRCodeLayout mSetting_QRCode_Layout;
    private SettingBarCodeLayout mSetting_BarCode_Layout;
    private SettingAlignLayout mSetting_Align_Layout;

    private boolean isChangeViewContent = false;
    private BasePopupView scanResultPopupView;
    private String nowSaveName = "";
    private boolean isShareModel = false;
    private boolean isDDFModel = false;
    private JingLabelInfo currLabelInfo = null;
    private int ddfLength;
    private ActivityMainBinding binding;

    /**
     * 根据编辑区域位置显示尺子
     *
     * @param mCustomView 组件
     */
    public void showRuler(CustomView mCustomView, int labelWidth, int labelHeight) {
        // Rulers and diagonals are never shown in DDF mode.
        if (isDDFModel) return;
        int[] child_location = {0, 0};
        int[] ruler_location = {0, 0};
        // The editor layout's width and height are unscaled, so they are multiplied by the current
        // zoom.
        float scale = mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale();
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getLocationOnScreen(child_location);//获取编辑区域位置
        mVerticalRulerView.getLocationOnScreen(ruler_location);
        Log.i("TAG", "startX:" + child_location[0]);
        Log.i("TAG", "startY:" + child_location[1]);
        mHorizontalRulerView.setStartX(child_location[0]);
        // The vertical ruler needs an offset relative to its own screen top. The horizontal ruler
        // takes the absolute screen X.
        mVerticalRulerView.setStartY(child_location[1] - ruler_location[1]);

        int width = (int) (mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth() * scale);
        int height = (int) (mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight() * scale);
        int addWidth = 0;
        int addHeight = 0;
        // Rounds the label width up to the next multiple of 10 so the ruler ends on a whole tick,
        // and stretches the pixel width by the same share. For example, labelWidth 37 and width
        // 370 give addWidth 3 and width 370 + 10 * 3 = 400. The pixels per unit come from integer
        // division, so they are rounded down. A zero width skips this branch, so there is no
        // division by zero.
        if (labelWidth % 10 != 0) {
            addWidth = 10 - (labelWidth % 10);
            width += (width / labelWidth) * addWidth;
        }
        // Same rounding for the height. For example, labelHeight 25 and height 250 give addHeight
        // 5 and height 300, so the ruler ends at 30.
        if (labelHeight % 10 != 0) {
            addHeight = 10 - (labelHeight % 10);
            height += (height / labelHeight) * addHeight;
        }
        Log.i("TAG", "add width:" + addWidth + " add height:" + addHeight);
        mHorizontalRulerView.setLineEnd(labelWidth + addWidth);
        mVerticalRulerView.setLineEnd(labelHeight + addHeight);
        mHorizontalRulerView.setRealWith(width);
        mVerticalRulerView.setRealHeight(height);

        mHorizontalRulerView.setVisibility(View.VISIBLE);
        mVerticalRulerView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示对角线
     *
     * @param mCustomView 组件
     */
    public void showLine(CustomView mCustomView) {
        if (isDDFModel) return;
        float scale = mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleLayout().getViewsLayoutScale();
        int width = mCustomView.getWidth();
        int height = mCustomView.getHeight();
        int viewBtnHalfWidth = mCustomView.getViewButtonHalfWidth();
        int viewBtnHalfHeight = mCustomView.getViewButtonHalfHeight();
        int[] location2 = {0, 0};
        int[] ruler_location = {0, 0};
        mCustomView.getLocationOnScreen(location2);//获取组件位置
        mLineViewCustom.getLocationOnScreen(ruler_location);

        Log.i("TAG", "start2 X:" + location2[0]);
        Log.i("TAG", "start2 Y:" + location2[1]);
        // Both points are inset by half the handle size and scaled. Y is made relative to the line
        // view's top on screen so the diagonal is drawn in its coordinates.
        Point startPoint = new Point((int) (location2[0] + viewBtnHalfWidth * scale), (int) (location2[1] - ruler_location[1] + viewBtnHalfWidth * scale));
        Point endPoint = new Point((int) (location2[0] + (width - viewBtnHalfWidth) * scale), (int) (location2[1] - ruler_location[1] + (height - viewBtnHalfHeight) * scale));
        // Coordinates are ordered as start x, start y, end x, end y. invalidate below forces the
        // redraw.
        mLineViewCustom.setLines(new float[]{startPoint.x, startPoint.y, endPoint.x, endPoint.y});
        mLineViewCustom.setDrawLines(true);
        mLineViewCustom.invalidate();

    }

    /**
     * 处理接收文件监听器
     */
    private void onReceiveFileIntentListener() {
        // 接收打印文件
        Intent intent = getIntent();
        if (intent == null) return;
        // Clears the intent so that a later call finds null and returns early. Without this, the
        // same shared file would be imported again.
        setIntent(null);
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(Intent.ACTION_SEND) || action.equals(Intent.ACTION_VIEW)) {
                // 如果收到文件了，则不等待返回结果了
                isWaitingForResult = false;
                // 开始处理收到的文件
                doOperateReceiveFile(intent);

            }
        }
    }

    /**
     * 处理从外部应用过来的打印文件
     * @param tempReceiveFileIntent intent
     */
    private void doOperateReceiveFile(Intent tempReceiveFileIntent) {
        String receiveIntent = tempReceiveFileIntent.getType();
        Uri uri = tempReceiveFileIntent.getData();
        if (uri == null) return;
        if (receiveIntent == null) return;
        try {
            // 申请SD卡读写权限
            if (!isEnabledStoragePermission()) {
                // Retries this method with the same intent once permission is granted. On denial
                // there is no callback, so the file is dropped silently.
                requestStoragePermission(new Runnable() {
                    @Override
                    public void run() {
                        doOperateReceiveFile(tempReceiveFileIntent);
                    }
                }, null);
                return;
            }
            String receiveFilePath = FileHelper.getRealPathFromUri(this, uri);
            if (receiveFilePath != null && !receiveFilePath.isEmpty()) {
                // Refuses imports while a print job runs and shows a toast instead.
                if (BaseApplication.operateApi.isPrinting()) {
                    DialogUtils.ToastMessage(getString(R.string.excelReadMessageToast13), this);
                    return;
                }

                // The MIME type is matched by substring against the legacy and OOXML spreadsheet
                // types. Every other type is treated as a template record file.
                if (receiveIntent.contains("application/vnd.ms-excel")
                        || receiveIntent.contains("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                    //文件为Excel格式
                    Intent mIntent = new Intent();
                    mIntent.setClass(this, excelImportActivity.class);
                    mIntent.putExtra("isCreate", true);
                    mIntent.putExtra("excelFilePath", receiveFilePath == null ? "" : receiveFilePath.toString());
                    // Request code 4 is shared with the Excel list opened from the toolbar.
                    startActivityForResult(mIntent, 4);
                } else {
                    //非Excel文件，按模板记录文件读取
                    LogUtils.i("receiveFilePath:" + receiveFilePath);
                    if (!TextUtils.isEmpty(receiveFilePath)) {
                        LogUtils.e("直接读取文件流，读取模板名称");
                        // A missing or unreadable file throws here and is only logged by the outer
                        // catch.
                        String modelName = XmlHelper.getInstance().readModelNameFromRecordXML(new FileInputStream(receiveFilePath));
                        // A file without a model name is not a template record, so an error dialog
                        // is shown and nothing is loaded.
                        if (TextUtils.isEmpty(modelName)) {
                            GlobalDialogManager
                                    .getInstance()
                                    .make(mainActivity.this, getString(R.string.import_file_from_other_app_error_tips))
                                    .showMessage();
                            return;
                        }
                        LogUtils.e("直接读取文件流，读取模板名称:" + modelName);

                        DialogUtils.showConfirmBox(this, "",
                                String.format(getString(R.string.historyReadConfirm), modelName),
                                "", new Runnable() {
                                    @Override
                                    public void run() {

                                        // The serial-template check is flagged only when the
                                        // incoming model differs from the one being edited.
                                        if (!modelName.equals(mViewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageName())) {
                                            BaseApplication.isCheckP30SerialTemplate = true;
                                        }
                                        try {
                                            // The record is read again from the path, and only
                                            // after the user confirms.
                                            mViewStepsManager.doReadShareRecord(receiveFilePath, null);
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, null);
                    } else {
                        LogUtils.e("处理接收文件异常，文件为空,file path:" + receiveFilePath);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the import ends here with a log entry only. The user sees no message.
            LogUtils.e("处理接收文件异常，原因：" + e.getMessage());
        }
    }

    /**
     * 流水号工具栏返回事件
     *
     * @param mCustomView 流水号组件
     * @param numString   数字部分
     * @param sValue      起始码
     * @param eValue      终止码
     * @param prefix      前缀
     * @param suffix      后缀
     */
    @Override
    public void CreateWaterView(CustomView mCustomView, String numString, String sValue, String eValue, String prefix, String suffix) {
        if (mCustomView == null) return;

        // 编辑当前组件内容
        mViewStepsManager.createWaterView(mCustomView, numString, sValue, eValue, prefix, suffix, false, null);
        // 同步编辑镜像关系组件内容
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // Mirror partners are views with the same non-empty mirror id, and each one gets the
            // same serial settings. The isEmpty check above stops every unmirrored view from
            // matching, since they all share the empty id.
            for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View mView = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (mView instanceof CustomView) {
                    CustomView currChildView = (CustomView) mView;
                    // The current view was already updated above, so it is skipped to avoid a
                    // second createWaterView on it.
                    if (currChildView == mCustomView) {
                        continue;
                    } else if (currChildView.getCustomViewAttribute().getMirrorId()
                            .equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                        mViewStepsManager.createWaterView(currChildView, numString, sValue, eValue, prefix, suffix, false, null);
                    }
                }
            }
        }

        // The save is deferred. ShowToolsAndTitleBar saves and clears this flag when the user
        // returns to the main screen.
        isChangeViewContent = true;
    }


    public void initDDF(String ddfType, String ddfLengthStr) {
        if (ddfType.equals("1")) {
            binding.ddfSetLayout.setVisibility(View.VISIBLE);
            // Only type "1" parses the length, and it divides by 8 to get millimetres. For
            // example, "320" gives 40 mm. A non-numeric string throws NumberFormatException. Any
            // other type falls back to a fixed 40 mm.
            ddfLength = Integer.parseInt(ddfLengthStr) / 8;
        } else {
            binding.ddfSetLayout.setVisibility(View.GONE);
            ddfLength = 40;
        }
        ddfSetButton.setText(ddfLength + "mm");
        // The stored width is rebuilt from the millimetre value, so it is always a multiple of 8.
        // For example, "324" becomes 40 mm and then 320.
        BaseApplication.defaultDDFWidth = ddfLength * 8;
        setShareData(ShareKeyName.labelDDFWidth, String.valueOf(BaseApplication.defaultDDFWidth));
        binding.wheelOption.setDefaultValue(ddfLength + "mm");
    }

    public void initShareModel(String saveName, boolean b) {
        nowSaveName = saveName;
        isShareModel = b;
        showLabelName(saveName);
    }


    /**
     * 处理自动扫描后返回的结果
     * @param scanResult 扫描结果
     * @param type 处理类型
     */
    public void scanResultCreateView(String scanResult, int type) {
        // Types 0 to 3 each dismiss the popup, so scanResultPopupView must be set. Type 0 creates
        // text, 1 a Code128 barcode with its text below, 2 a QR code, and 3 only dismisses. Any
        // other type leaves the popup open.
        if (type == 0) {
            scanResultPopupView.dismiss();
            mViewStepsManager.createTextView(scanResult, true, () -> initToolView(mViewStepsManager.getFocusView()));
        } else if (type == 1) {
            scanResultPopupView.dismiss();
            // 生成一维码
            mViewStepsManager.createBarCodeView(scanResult, CreateCodeHelper.ShowBarCodeStringType.down, CreateCodeHelper.ShowBarCodeFormatType.Code128, true, new Runnable() {
                @Override
                public void run() {
                    initToolView(mViewStepsManager.getFocusView());
                }
            });
        } else if (type == 2) {
            scanResultPopupView.dismiss();
            // 生成二维码
            mViewStepsManager.createQRCodeView(scanResult, true, new Runnable() {
                @Override
                public void run() {
                    initToolView(mViewStepsManager.getFocusView());
                }
            });
        } else if (type == 3) {
            scanResultPopupView.dismiss();
        }
    }

    /**
     * 快捷键工具栏按键操作
     */

    public void functionTextClick() {
        // 文本组件
        mViewStepsManager.createTextView(getString(R.string.tool_edit_text_hint), true, new Runnable() {
            @Override
            public void run() {
                initTextToolView(mViewStepsManager.getFocusView());
            }
        });
    }


    public void functionBarCodeClick() {
        // 一维码
        OpenCodeView(EditorEnum.CodeType.BarCode);
    }

    public void functionQRCodeClick() {
        // 二维码
        OpenCodeView(EditorEnum.CodeType.QRCode);
    }

    public void functionRFIDCodeClick() {
        // 生成rfid
        CustomView mRFIDCustomView = mViewStepsManager.getRFIDView();
        // At most one RFID view is kept. The existing one is reused, or one is created with the
        // default content "123456".
        if (mRFIDCustomView == null) {
            mViewStepsManager.createRFIDView("123456", true);
            mRFIDCustomView = mViewStepsManager.getRFIDView();
        }
        // 设置所有组件无焦点
        mViewStepsManager.setAllViewNoFocus(null);

        // A final copy is needed so the anonymous Runnable can capture it.
        CustomView finalMRFIDCustomView = mRFIDCustomView;
        // Runs 200 ms later on the view's message queue, after the focus reset above, to decide
        // which tool panel to open.
        mRFIDCustomView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 如果是RFID，检测Excel数据源，如果有数据源的话，则弹出Excel编辑弹窗
                mViewStepsManager.onCheckDataSourceViewEvent(finalMRFIDCustomView);
                // An RFID view bound to an Excel data source opens the Excel editor instead of the
                // RFID editor.
                if (finalMRFIDCustomView.getCustomViewAttribute().isDataSourceView()) {
                    initExcelToolViewNew(finalMRFIDCustomView, finalMRFIDCustomView.getCustomViewDataSourceAttribute().getDataSourcePath());
                } else {
                    initRFIDCodeToolView(finalMRFIDCustomView);
                }
            }
        }, 200);
    }

    public void functionGraphicClick() {
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        initGraphicsToolView(null, false);
    }

    public void functionStickerClick() {
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        initStickerToolView(null);
    }

    public void functionExcelClick() {
        // Excel
        if (!isEnabledStoragePermission()) {
            requestStoragePermission(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mainActivity.this, excelListActivity.class);
                    mIntent.putExtra("isCreate", true);
                    startActivityForResult(mIntent, 4);
                    // Deselects the form so the Excel result is not applied to it by selection.
                    if (mViewStepsManager.getFormView() != null) {
                        mViewStepsManager.getFormView().setSelected(false);
                    }
                }
            }, new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mainActivity.this, excelListActivity.class);
                    mIntent.putExtra("isCreate", true);
                    startActivityForResult(mIntent, 4);
                    if (mViewStepsManager.getFormView() != null) {
                        mViewStepsManager.getFormView().setSelected(false);
                    }
                }
            });
        } else {
            Intent mIntent = new Intent();
            mIntent.setClass(this, excelListActivity.class);
            mIntent.putExtra("isCreate", true);
            startActivityForResult(mIntent, 4);
            if (mViewStepsManager.getFormView() != null) {
                mViewStepsManager.getFormView().setSelected(false);
            }
        }
    }


    public void functionBorderClick() {
        if (mViewStepsManager.getFocusView() != null) {
            mViewStepsManager.getFocusView().getCustomViewAttribute().setShowLine(false);
        }
        initRectToolView(null);
    }

    public void functionWaterClick() {
        initWaterToolView(null);
    }

    public void functionFormClick() {
        mViewStepsManager.createFormView(2, 2, true, null);
    }

    public void functionScanClick() {
        requestCameraPermission(() -> {
            Intent mIntentAuto = new Intent(mainActivity.this, CommonActivity.class);
            mIntentAuto.putExtra("decode_mode", 444);

            startActivityForResult(mIntentAuto, 3);
        }, null);
    }

    public void functionTimeClick() {
        initTimeToolView(null);
    }

    public void functionOCRClick() {
        // 判断是否登录
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))) {
            // Without a stored token, the login screen opens instead. The OCR camera is not
            // started after login from here.
            Intent mIntent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
            mIntent.putExtras(bundle);
            startActivity(mIntent);
        } else {
            requestCameraPermission(new Runnable() {
                @Override
                public void run() {
                    Intent mIntent = new Intent(mainActivity.this, CameraActivity.class);
                    startActivityForResult(mIntent, 8);
                }
            }, null);
        }
    }

    /**
     * 从子组件界面，回到主界面时显示主界面组件
     */
    @Override
    public void ShowToolsAndTitleBar() {
        mTitleBar.setVisibility(View.VISIBLE);
        mHotKeyMenuBar.setVisibility(View.VISIBLE);
        mBottomBar.setVisibility(View.VISIBLE);

        // currLabelInfo must be set by now, or this throws. The DDF bar is shown again only for
        // labels that are not gap labels.
        if (!currLabelInfo.isGapLabel()) {
            binding.ddfSetLayout.setVisibility(View.VISIBLE);
        }

        // Saves only when content changed since the last return. The flag is cleared before
        // saving, so a save that fails is not retried automatically.
        if (isChangeViewContent) {
            isChangeViewContent = false;
            // 执行保存
            mViewStepsManager.doOperateSave();
        }
    }

    /**
     * 从主界面点击相关组件时，隐藏主界面组件
     */
    @Override
    public void HiddenToolsAndTitleBar(boolean ShowTitleBar) {
        mBottomBar.setVisibility(View.GONE);
        // The bottom bar is always hidden. When ShowTitleBar is true, the title bar, hot-key menu
        // and DDF bar stay as they are.
        if (ShowTitleBar) return;
        binding.ddfSetLayout.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.GONE);
        mHotKeyMenuBar.setVisibility(View.GONE);
    }

    /**
     * 查找form组件中的数据源绑定列
     */
    private void doCheckFormDataSource() {
        if (mViewStepsManager.getFormView() != null) {
            CustomFormView mCustomFormView = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
            int mBindValueNum = 0;
            // Counts the cells bound to a data source. getCustomFormViewItem takes the column
            // first and the row second.
            for (int rowNum = 0; rowNum < mCustomFormView.getRowCount(); rowNum++) {
                for (int colNum = 0; colNum < mCustomFormView.getColumnCount(); colNum++) {
                    if (!mCustomFormView.getCustomFormViewItem(colNum, rowNum).getCustomFormItemAttribute().getDataSourcePath().isEmpty()) {
                        mBindValueNum++;
                    }
                }
            }
            // 设置数据源标记
            if (mBindValueNum > 0) {
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(true);
            } else {
                // With no bound cell, the form loses its data-source flag and every cell's end
                // number is reset to 0.
                mViewStepsManager.getFormView().getCustomViewAttribute().setDataSourceView(false);
                // 表格内容无数据源，则重置各单元格的数据源结束序号
                CustomFormView mParentFormView = (CustomFormView) mViewStepsManager.getFormView().getChildrenView();
                for (int rowNum = 0; rowNum < mParentFormView.getRowCount(); rowNum++) {
                    for (int colNum = 0; colNum < mParentFormView.getColumnCount(); colNum++) {
                        mCustomFormView.getCustomFormViewItem(colNum, rowNum).getCustomViewDataSourceAttribute().setDataSourceEndNum(0);
                    }
                }
            }
        }
    }

    public boolean isShowingCodeViewSettingLayout() {
        // isShown is true only when the layout and all its ancestors are visible.
        return mSetting_BarCode_Layout.isShown() || mSetting_QRCode_Layout.isShown();
    }

    public boolean isShowingAlignSettingLayout() {
        return mSetting_Align_Layout.isShown();
    }

    public boolean isShowingSettingLayout() {
        // Returns false before the settings layout exists.
        if (mSetting_Base_Layout == null) return false;
        return mSetting_Base_Layout.IsShowingSettingLayout();
    }

    public void CloseShowingSettingLayout() {
        if (!isShowingSettingLayout()) return;
        mSetting_Base_Layout.HiddenLayout();
    }


}
