package com.ixvodor.wewinprinterprofessional.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.base.model.constants.LogEventConstants;
import com.base.model.dialog.DialogHelper;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.PersonalCenterActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateActivity;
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
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.adapter.MyMenuViewAdapter;
import com.ixvodor.wewinprinterprofessional.adapter.TemplateListViewAdapter;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.MessageTip;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Label editor screen. It receives callbacks from every settings panel, the printer API and the
 * template list, and drives editing through ViewStepsManager.
 */
public class mainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface, ISettingTextInterface,
        ISettingGraphicsInterface, ISettingBorderInterface, ISettingCodeInterface, ISettingCodeQRInterface,
        ISettingCodeRFIDInterface, ISettingCodeBarInterface, ISettingExcelInterface, ISettingFormInterface,
        ISettingTimeInterface, ISettingWaterInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, TemplateListViewAdapter.TemplateItemListener,
        ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {
    /*标签元素编辑*/
    private ViewsEditorLayout mViewsEditorLayout;
    /**按钮*/
    private Button ddfSetButton;
    private RelativeLayout ddfPickerLayout;
    /*保存模板*/
    private String saveTemplateId = "";
    private String saveTemplateName = "";
    private boolean isClickPrintBtn;
    private ViewStepsManager mViewStepsManager;
    private SettingAlignLayout mSetting_Align_Layout;
    private boolean isRequestTemplate = false;
    private JingLabelInfo currLabelInfo = null;
    private boolean isAdapterLabelByConnectDevice = false;
    /**
     * result.getData() is null when the launched screen sets no result data, and is passed on as
     * null.
     */
    private final ActivityResultLauncher<Intent> personalResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> loadHistoryByIntent(result.getData()));
    private final ActivityResultLauncher<Intent> templateResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> loadHistoryByIntent(result.getData()));
    // 登录返回后重新触发保存模板
    private final ActivityResultLauncher<Intent> templateToLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> mButtonSaveTemplate.performClick());
    class OnCommonButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.userButton:
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "个人中心");
                    Intent intentPersonalCenter = new Intent(mainActivity.this, PersonalCenterActivity.class);
                    //个人中心
                    intentPersonalCenter.putExtra("EXTRA_LABEL_JSON", GsonUtils.toJson(currLabelInfo));
                    personalResult.launch(intentPersonalCenter);
                    break;
                // 立即打印
                case R.id.buttonPrint:
                    // Cleared on each print tap, before the print checks run.
                    isAdapterLabelByConnectDevice = false;
                    // Checked before the debounce flag is set, so a rejected tap does not block
                    // the next one.
                    if(isCanNotDoPrint()) {
                        return;
                    }
                    // Taps within 500 ms of an accepted print tap are dropped, so one burst of
                    // taps opens print settings once.
                    if(isClickPrintBtn) {
                        return;
                    }
                    isClickPrintBtn = true;
                    // The no-arg Handler binds to the current looper; clicks run on the main
                    // thread, so the flag is reset there.
                    new Handler().postDelayed(() -> isClickPrintBtn = false, 500);
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "立即打印");
                    // Form data sources are checked before print settings open.
                    doCheckFormDataSource();
                    LogUtils.i("mainActivity:doCheckFormDataSource complete!");
                    doPrintSetting();
                    break;
                // 连接设备
                case R.id.connectPrinterButton:
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "连接机器");
                    connectDevice();
                    break;
                // 选择标签
                case R.id.templateName:
                    isAdapterLabelByConnectDevice = false;
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "选择标签");
                    initLabelToolView();
                    break;
                // 模板
                case R.id.buttonTemplate:
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "模板");
                    isRequestTemplate = true;
                    Intent intentTemplate = new Intent(mainActivity.this, JingTemplateActivity.class);
                    // Same JSON label handoff as the personal center, under the key EXTRA_LABEL.
                    intentTemplate.putExtra("EXTRA_LABEL", GsonUtils.toJson(currLabelInfo));
                    templateResult.launch(intentTemplate);
                    break;
                // ddf设置
                case R.id.ddfSetButton:
                    ddfPickerLayout.setVisibility(View.VISIBLE);
                    break;
                // 保存模板
                case R.id.buttonSaveTemplate:
                    // An editor with no child views is never saved.
                    if(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount() <= 0) { //保存时拦截
                        Toast.makeText(mainActivity.this, R.string.toast_empty_editor_save_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FirebaseAnalyticsUtils.getInstance(getApplicationContext()).logEventMultiParams(LogEventConstants.EDIT_FUNCTION_CLICK, "保存");
                    if (!BaseApplication.isLogin()) { //没有登录先登录
                        DialogHelper.createLoginDialog(mainActivity.this, view -> {
                            Intent intent = new Intent(mainActivity.this, LoginActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("parentType", UtilsConfig.LoginParent.main);
                            intent.putExtras(bundle);
                            templateToLoginLauncher.launch(intent);
                        }).show();
                    }else { //登录后保存模板
                        mViewStepsManager.setAllViewNoFocus(null);
                        // An empty id means nothing has been saved yet in this session, so a new
                        // template is created. A successful save stores the returned id and title,
                        // and later saves overwrite that template under the same name. A failed
                        // save leaves the id as it was.
                        if(TextUtils.isEmpty(saveTemplateId)) { //第一次保存,创建新模板
                            EditorHelper.uploadNewSaveOperation(mainActivity.this,
                                    currLabelInfo,
                                    mViewsEditorLayout,
                                    new EditorHelper.OnKeyboardCallback() {
                                        @Override
                                        public void showKeyboard(EditText editText) {
                                            KeyboardManager.showSoftKeyBoard(mainActivity.this, editText);
                                        }

                                        @Override
                                        public void hideKeyboard() {
                                            KeyboardManager.hideSoftKeyBoard(mainActivity.this);
                                        }
                                    }, (response, title) ->
                                            runOnUiThread(() -> {
                                                // Toasts and the saved id and name are only touched
                                                // on the UI thread.
                                                if (response != null) { //保存成功
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_success), Toast.LENGTH_SHORT).show();
                                                    saveTemplateId = response.getTemplateId();
                                                    saveTemplateName = title;
                                                } else {
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_fail), Toast.LENGTH_SHORT).show();
                                                }
                                            })
                            );
                        }else { //已经保存过模板,按已有模板id上传
                            EditorHelper.uploadCoverOperation(mainActivity.this,
                                    saveTemplateId,
                                    saveTemplateName,
                                    currLabelInfo,
                                    mViewsEditorLayout,
                                    new EditorHelper.OnKeyboardCallback() {
                                        @Override
                                        public void showKeyboard(EditText editText) {
                                            KeyboardManager.showSoftKeyBoard(mainActivity.this, editText);
                                        }

                                        @Override
                                        public void hideKeyboard() {
                                            KeyboardManager.hideSoftKeyBoard(mainActivity.this);
                                        }
                                    }, (response, title) ->
                                            runOnUiThread(() -> {
                                                if (response != null) { //保存成功
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_success), Toast.LENGTH_SHORT).show();
                                                    saveTemplateId = response.getTemplateId();
                                                    saveTemplateName = title;
                                                } else {
                                                    Toast.makeText(mainActivity.this, getString(R.string.toast_save_template_fail), Toast.LENGTH_SHORT).show();
                                                }
                                            })
                            );
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Positions follow the menu order listed below; position 8 has no case and does nothing here.
     */
    class OnHotKeyMenuItemClickListener implements MyMenuViewAdapter.OnItemClickListener {
        @Override
        public void OnClick(int pos, View view) {
            //0：删除
            //1：放大
            //2：缩小
            //3：复制
            //4：单选多选切换
            //5：旋转
            //6：对齐
            //7：锁定
            //9：撤销
            //10：恢复
            LogUtils.i("hot key menu item width:" + view.getWidth());
            switch (pos) {
                case 0:
                    mViewStepsManager.deleteSelectedCustomView(true);
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "删除");
                    break;
                case 1:
                    String outInfo = mViewStepsManager.setViewFontScale(ViewStepsManager.ScaleViewType.big);
                    // An empty string means there is no tip to show for the scale change.
                    if(!outInfo.isEmpty()) {
                        MessageTip.showMessageTipCenterTop(mainActivity.this, outInfo, view, 0, 0, true);
                    }
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "放大");
                    break;
                case 2:
                    String outInfo1 = mViewStepsManager.setViewFontScale(ViewStepsManager.ScaleViewType.small);
                    if(!outInfo1.isEmpty()) {
                        MessageTip.showMessageTipCenterTop(mainActivity.this, outInfo1, view, 0, 0, true);
                    }
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "缩小");
                    break;
                case 3:
                    mViewStepsManager.copyCustomView();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "复制");
                    break;
                case 4:
                    // The align panel is closed before switching between single and multiple
                    // selection.
                    if(mSetting_Align_Layout.isShown()) {
                        CloseShowingSettingLayout();
                    }
                    // The new mode is the opposite of the editor's current multiple-selection
                    // state.
                    boolean isChecked = !mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple();
                    mViewStepsManager.setAllViewFocusChange(isChecked);
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, isChecked ? "多选模式" : "单选模式");
                    break;
                case 5: //旋转
                    mViewStepsManager.setViewRotate();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "旋转90");
                    break;
                case 6:
                    initAlignToolView();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "对齐");
                    break;
                case 7:
                    mViewStepsManager.setViewLocked();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "锁定");
                    break;
                case 9:
                    mViewStepsManager.unDoOperateStep();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "撤销");
                    break;
                case 10:
                    mViewStepsManager.reDoOperateStep();
                    FirebaseAnalyticsUtils.getInstance(mainActivity.this).logEventMultiParams(LogEventConstants.EDIT_OPERATION_CLICK, "恢复");
                    break;
            }
            // Runs after every item, including unmatched positions, so hot-key enabled states
            // follow the new selection and undo/redo state.
            CheckHotKeyEnableAttribute();
        }
    }
    /**
     * Static handler holding the activity only through a WeakReference, so queued preview messages
     * do not keep a finished activity alive.
     */
    private static class mainHandler extends Handler {
        WeakReference<mainActivity> appReference;
        private mainHandler(mainActivity _mainActivity) {
            appReference = new WeakReference<>(_mainActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with what below 1 are ignored; otherwise what is passed unchanged to
            // createPreview as its third argument.
            if(msg.what < 1) {
                return;
            }
            // 界面已被回收时不再生成预览
            if(appReference.get() == null) {
                return;
            }
            // createPreview returns null when there is no preview; otherwise index 0 is the
            // preview Bitmap and index 1 a boolean for whether some view oversteps the label.
            ArrayList<Object> bundleArray = EditorHelper.createPreview(appReference.get().currLabelInfo, appReference.get(), msg.what, appReference.get().mViewsEditorLayout);
            if(bundleArray != null) {
                Bitmap bitmap = (Bitmap)bundleArray.get(0);
                ((BaseApplication) appReference.get().getApplication()).setPreviewImage(bitmap);
                boolean hasViewOverstepLabel = (boolean)bundleArray.get(1);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("previewHasViewOverLabelSize", hasViewOverstepLabel);
                intent.putExtra("previewBundle", bundle);
                intent.setAction("com.ixvodor.wewinprofessional.printSetting");
                // Only receivers holding this permission get the print-setting broadcast.
                appReference.get().sendBroadcast(intent, "com.ixvodor.pro.permissionsPRINT_PREVIEW");
            }
        }
    }
}
