package com.ixvodor.wewinprinterprofessional.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.constants.LogEventConstants;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.base.model.utils.GsonUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomNewVersionDialog;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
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
import com.ixvodor.wewinprinterprofessional.databinding.ActivityMainBinding;
import com.ixvodor.wewinprinterprofessional.entity.ApkVersionBean;
import com.ixvodor.wewinprinterprofessional.entity.JingTemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.M_Model;
import com.ixvodor.wewinprinterprofessional.helper.EditorHelper;
import com.ixvodor.wewinprinterprofessional.helper.SerializableMap;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;
import com.ixvodor.wewinprinterprofessional.utils.ElementCreateHelper;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.utils.StringUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Editor screen that loads labels, templates and stickers into the shared ViewStepsManager and
 * reacts to label, printer and template-list callbacks; many of those callbacks are intentionally
 * empty here.
 */
public class mainActivity extends BaseActivity implements ISettingLayoutInterface, ISettingAlignInterface, ISettingTextInterface, ISettingGraphicsInterface, ISettingBorderInterface, ISettingCodeInterface, ISettingCodeQRInterface, ISettingCodeRFIDInterface, ISettingCodeBarInterface, ISettingExcelInterface, ISettingFormInterface, ISettingTimeInterface, ISettingWaterInterface, ixvodorPrinterOperateAPI.IPrinterSetLabelParamInterface, TemplateListViewAdapter.TemplateItemListener, ixvodorPrinterOperateAPI.IPrinterAutoPauseInterface, ixvodorPrinterOperateAPI.IPrinterOperationInterface, SettingLabelLayout.OnLabelOperateCallback, ISettingStickerInterface {
    private int ddfLength;
    private ViewsEditorLayout mViewsEditorLayout;
    private ViewStepsManager mViewStepsManager;
    private boolean isChangeViewContent = false;
    private JingLabelInfo currLabelInfo = null;
    private ActivityMainBinding binding;
    private Bitmap previewBitmap = null;
    private String saveTemplateId = "";
    private String saveTemplateName = "";
    private ApkVersionBean apkVersionBean;
    private String printSource = "1";
    private boolean isLoadClodRecent = false;
    private TextView mTemplateNameText;

    /**
     * Switches the editor to a new label and records it as recent. Gap labels get a DDF length of
     * 0 and other labels 40, so initLabel receives 0 or 40 * 8 = 320.
     */
    private void loadLabelInfo(JingLabelInfo labelInfo) {
        LabelDataFactory.insertUpdateRecent(labelInfo);
        currLabelInfo = labelInfo;
        mViewStepsManager.removeAllViews();
        if (labelInfo.isGapLabel()) {
            ddfLength = 0;
        } else {
            ddfLength = 40;
        }
        // The saved template identity is cleared so nothing from the previous template carries
        // over to the new label.
        saveTemplateId = "";
        saveTemplateName = "";
        EditorHelper.initLabel(mViewStepsManager, labelInfo, ddfLength * 8, null, () -> {
            Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
        }, () -> {
            // In the success callback, gap labels hide the DDF controls and other labels reset
            // them to 40. The print source goes back to "1".
            isShowChangeModelTips = false;
            if (labelInfo.isGapLabel()) {
                binding.ddfSetLayout.setVisibility(View.GONE);
                ddfLength = 0;
            } else {
                initDefaultDDF(40);
            }
            showLabelName(labelInfo);
            printSource = "1";
        });
    }

    /**
     * Replaces the focused element when it is already a sticker, and otherwise adds a new sticker
     * element. Either way the content is marked as changed. A null category is logged as an empty
     * type.
     */
    @Override
    public void loadSticker(StickerRecentEntity stickerInfo, StickerTypeEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("type", entity == null ? "" : entity.getTypeName());
        bundle.putString("value", stickerInfo.getStickerName());
        FirebaseAnalyticsUtils.getInstance(this).logEvent(LogEventConstants.EDIT_STICKER_USE, bundle);
        CustomView customView = mViewStepsManager.getFocusView();
        isChangeViewContent = true;
        if (customView != null && customView.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
            ElementCreateHelper.replaceStickerElement(customView, stickerInfo);
        } else {
            ElementCreateHelper.createStickerElement(this, mViewStepsManager, mViewsEditorLayout, currLabelInfo, stickerInfo, () -> {
            });
        }
    }

    public void showLabelName(JingLabelInfo labelInfo) {
        showLabelName(labelInfo.getLabelName());
    }

    /**
     * An empty name leaves the previous text and visibility unchanged.
     */
    public void showLabelName(String labelName) {
        if (!TextUtils.isEmpty(labelName)) {
            mTemplateNameText.setText(labelName);
            mTemplateNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag is cleared before any early return, so even a null intent or empty JSON resets it.
     */
    private void loadHistoryByIntent(Intent data) {
        isAdapterLabelByConnectDevice = false;
        if (data == null) return;
        String historyJson = data.getStringExtra("EXTRA_HISTORY_JSON");
        if (TextUtils.isEmpty(historyJson)) return;
        String sourceData = data.getStringExtra("EXTRA_PRINT_SOURCE");
        printSource = sourceData;
        saveTemplateName = data.getStringExtra("EXTRA_TEMPLATE_NAME");
        saveTemplateId = data.getStringExtra("EXTRA_TEMPLATE_ID");
        isLoadClodRecent = data.getBooleanExtra("EXTRA_TEMPLATE_RECENT", false);
        JingTemplateDetailBean detailBean = GsonUtils.fromJson(historyJson, JingTemplateDetailBean.class);
        if (detailBean == null || detailBean.getSize() == null) {
            Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
            return;
        }
        JingLabelInfo labelInfo = detailBean.getSize();
        // With no printer connected, the template's own label is always loaded. With a connection,
        // the label is kept when the names match (Objects.equals tolerates null names) and only
        // the elements are recreated.
        if (!BaseApplication.operateApi.isConnected()) {
            loadHistory(detailBean);
            return;
        }
        if (!Objects.equals(labelInfo.getLabelName(), currLabelInfo.getLabelName())) {
            loadHistory(detailBean);
        } else {
            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
        }
    }

    /**
     * Rebuilds a saved template. A stored width of 0 falls back to 40 mm, which is then scaled by
     * DimenUtils.getDpiPx(); loadLabelInfo and the DDF buttons instead pass ddfLength * 8.
     */
    private void loadHistory(JingTemplateDetailBean detailBean) {
        JingLabelInfo finalLabelInfo = detailBean.getSize();
        int ddfInMM = detailBean.getWidth();
        if (ddfInMM == 0) ddfInMM = 40;
        final int tempDdfInMM = ddfInMM;
        final float ddfWidth = tempDdfInMM * DimenUtils.getDpiPx();
        // A cloud recent template uses the label embedded in the template as it is. Otherwise the
        // label is looked up by name, and the looked-up label replaces the embedded one.
        if (isLoadClodRecent) {
            // currLabelInfo and the recent list are updated before initLabel runs, so they hold
            // the new label even when initLabel reports failure.
            currLabelInfo = finalLabelInfo;
            LabelDataFactory.insertUpdateRecent(finalLabelInfo);
            EditorHelper.initLabel(mViewStepsManager, finalLabelInfo, ddfWidth, null, () -> {
                Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
            }, () -> {
                if (finalLabelInfo.isGapLabel()) {
                    binding.ddfSetLayout.setVisibility(View.GONE);
                    ddfLength = 0;
                } else {
                    initDefaultDDF(tempDdfInMM);
                }
                showLabelName(finalLabelInfo);
                // Elements are created only in the success callback, after initLabel, so they are
                // laid out on the new label size.
                JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
            });
        } else {
            LabelDataFactory.verifyLabelByName(finalLabelInfo.getLabelName(), new LabelDataFactory.OnQueryLabelDataCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(boolean isNetworkError, boolean isNoMatch, JingLabelInfo labelInfo) {
                    // Every failure path still recreates the template elements on the current
                    // label. A null label without either flag gives no toast.
                    if (labelInfo == null || isNoMatch || isNetworkError) {
                        JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
                        if (isNetworkError) {
                            Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                        } else if (isNoMatch) {
                            Toast.makeText(mainActivity.this, R.string.error_label, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        currLabelInfo = labelInfo;
                        LabelDataFactory.insertUpdateRecent(labelInfo);
                        EditorHelper.initLabel(mViewStepsManager, labelInfo, ddfWidth, null, () -> {
                            Toast.makeText(mainActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
                        }, () -> {
                            if (labelInfo.isGapLabel()) {
                                binding.ddfSetLayout.setVisibility(View.GONE);
                                ddfLength = 0;
                            } else {
                                initDefaultDDF(tempDdfInMM);
                            }
                            showLabelName(labelInfo);
                            JingTemplateHelper.get().createCustomView(mViewStepsManager, detailBean, null);
                        });
                    }
                }
            });
        }
    }

    /**
     * Opens the device search screen, pre-filled with the last saved printer. Nothing is launched
     * while an automatic connection is in progress.
     */
    public void connectDevice() {
        try {
            Intent intent = new Intent();
            if (isAutoConnecting) {
                DialogUtils.ToastMessage(getString(R.string.tip_connecting), this);
                return;
            }
            String deviceName = this.getShareData(BaseActivity.ShareKeyName.printerName);
            String deviceType = this.getShareData(BaseActivity.ShareKeyName.printerConnectType);
            String deviceAddress = this.getShareData(BaseActivity.ShareKeyName.printerConnectAddress);
            String devicePort = this.getShareData(BaseActivity.ShareKeyName.printerConnectPort);
            if (!deviceType.isEmpty()) {
                // Mapping of the connect type: "network" gives 3, "wifi" 2, "bluetooth_ble" 1, and
                // any other non-empty value 0. With an empty type the extra is not sent at all.
                int interFaceType = 0;
                if (deviceType.equals("network")) {
                    interFaceType = 3;
                } else if (deviceType.equals("wifi")) {
                    interFaceType = 2;
                } else if (deviceType.equals("bluetooth_ble")) {
                    interFaceType = 1;
                }
                intent.putExtra("searchType", interFaceType);
            }
            // The saved device is passed only when both name and address are present. The port may
            // be empty.
            if (!deviceName.isEmpty() && !deviceAddress.isEmpty()) {
                ArrayList<SerializableMap> list = new ArrayList<>();
                HashMap<String, Object> map = new HashMap<>();
                map.put("deviceName", deviceName);
                map.put("deviceAddress", deviceAddress);
                map.put("devicePort", devicePort);
                SerializableMap map1 = new SerializableMap();
                map1.setMap(map);
                list.add(map1);
                intent.putExtra("deviceList", list);
            }
            intent.putExtra("isSavedPrinter", true);
            intent.setClass(mainActivity.this, SearchDeviceListActivity.class);
            searchDeviceLauncher.launch(intent);
        } catch (Exception ex) {
            GlobalDialogManager.getInstance().make(mainActivity.this, ex.getMessage()).showMessage();
        }
    }

    /**
     * The bitmap is recycled once and nulled so a later check cannot reuse a recycled bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 检测新版本
     */
    private void checkNewVersion() {
        // 检测网络连接
        if (!UtilsConfig.isNetworkConnected(this)) return;
        // 检测应用版本更新
        final String language = LanguageUtils.checkLanguageType();
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestApkVersion(1, language), new HttpCallBack<JingBaseResponse<ApkVersionBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JingBaseResponse<ApkVersionBean> apkVersionBeanJingBaseResponse) {
                if (apkVersionBeanJingBaseResponse.isOk() && apkVersionBeanJingBaseResponse.getData() != null) {
                    // 更新
                    apkVersionBean = apkVersionBeanJingBaseResponse.getData();
                    // The dialog appears only when compareVersion returns true for the fixed local
                    // string "1.0.6" and the server's version number.
                    if (StringUtils.compareVersion("1.0.6", apkVersionBeanJingBaseResponse.getData().getVersionNum())) {
                        String title = getString(R.string.about_make_id_update_new_version_title) + apkVersionBean.getVersionNum();
                        CustomNewVersionDialog newVersionDialog = new CustomNewVersionDialog(mainActivity.this, apkVersionBean.getVersionNum(), apkVersionBean.getNote(), new CustomNewVersionDialog.OnUpdateListener() {
                            @Override
                            public void update() {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.milalia.intl"));
                                    PackageInfo packageInfo = null;
                                    // When the Play Store app is installed, the intent is pinned
                                    // to it. Otherwise any handler of the https link may open it.
                                    try {
                                        packageInfo = getPackageManager().getPackageInfo("com.android.vending", 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    if (packageInfo != null) {
                                        intent.setPackage("com.android.vending");
                                    }
                                    // If no app can handle the intent, the exception is caught and
                                    // only printed.
                                    mainActivity.this.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void notShow() {
                                // Remembers that the user declined the update prompt.
                                setShareData(ShareKeyName.firstAutoUpgrade, "1");
                            }
                        });
                        // Only forceFlag 0 makes the dialog dismissible, and only forceFlag 1
                        // shows the "don't show" option. Any other value gives a dialog that
                        // cannot be dismissed and has no such option.
                        newVersionDialog.setShowNotView(apkVersionBean.getForceFlag() == 1);
                        newVersionDialog.setCanceledOnTouchOutside(apkVersionBean.getForceFlag() == 0);
                        newVersionDialog.setCancelable(apkVersionBean.getForceFlag() == 0);
                        newVersionDialog.show();
                    }
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError() {
            }
        }, new BaseViewModel<>(getApplication()));
    }

    public void functionModelClick() {
    }

    @Override
    public void setOnShareHistoryListener(M_Model mModel) {
    }

    @Override
    public void setOnPrintHistoryListener(M_Model mModel) {
    }

    @Override
    public void setOnDeleteModelListener(M_Model mModel) {
    }

    @Override
    public void setOnChangeHistoryListener(M_Model mModel) {
    }

    @Override
    public void setOnDeleteHistoryListener(M_Model mModel) {
    }

    @Override
    public void OnPrinterPausedEvent(int printIndex, int pauseType, String pauseReason) {
    }

    @Override
    public void OnPrinterRestoredEvent() {
    }

    @Override
    public void OnPrinterOperateSuccessEvent(int printIndex) {
    }

    private interface ChangeTemplateInterface {
        void changeSuccess();

        void changeFail();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A cancelled search leaves the flag unchanged.
     */
    private final ActivityResultLauncher<Intent> searchDeviceLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (re) -> {
        if (re.getResultCode() == RESULT_OK) {
            isAdapterLabelByConnectDevice = true;
        }
    });

    /**
     * Both buttons save the new length times 8 and rebuild the label; for example, a length of 30
     * is stored as "240". All three initLabel callbacks are empty, so a failed rebuild shows
     * nothing.
     */
    class OnDDFButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ddfLabelLenReduceButton) {
                ddfLength = EditorHelper.ddfReduce(ddfLength, ddfSetButton, ddfLabelLenReduceButton, ddfLabelLenIncreaseButton, binding.wheelOption);
                setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
                // Set before initLabel so the rebuild picks up the changed model parameters.
                mViewStepsManager.isRefreshModelParams = true;
                EditorHelper.initLabel(mViewStepsManager, currLabelInfo, ddfLength * 8, () -> {
                }, () -> {
                }, () -> {
                });
            } else if (id == R.id.ddfLabelLenIncreaseButton) {
                ddfLength = EditorHelper.ddfIncrease(ddfLength, ddfSetButton, ddfLabelLenReduceButton, ddfLabelLenIncreaseButton, binding.wheelOption);
                setShareData(ShareKeyName.labelDDFWidth, String.valueOf(ddfLength * 8));
                mViewStepsManager.isRefreshModelParams = true;
                EditorHelper.initLabel(mViewStepsManager, currLabelInfo, ddfLength * 8, () -> {
                }, () -> {
                }, () -> {
                });
            }
        }
    }

    private ImageButton ddfLabelLenIncreaseButton, ddfLabelLenReduceButton;

    private Button ddfSetButton;
    private boolean isAdapterLabelByConnectDevice = false;
}
