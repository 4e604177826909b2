/*
 * Lists the user's uploaded spreadsheet files and routes the chosen one into a column-selection
 * screen, passing that screen's result back to the caller. On start and on each new intent,
 * loadData reads either an import-path extra (with single-mode settings) or a shared-file intent.
 * Once the user is logged in, it asks the view model for the list and then imports any pending
 * shared file. Imports parse the file on a worker thread through ExcelDataFactory, upload it, and
 * add the uploaded entry to the list. tempJson carries reload data through the shared
 * IntentDataUtils store into the column screen, and in rebind scenes every back path asks for
 * confirmation and returns a disconnect action instead of simply finishing.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.AppManager;
import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.dialog.DialogHelper;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.base.model.utils.RxListener;
import com.base.model.utils.RxUtils;
import com.base.model.utils.data.IntentDataUtils;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.excel.ExcelDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.excel.column.ExcelColumnActivity;
import com.ixvodor.wewinprinterprofessional.activities.excel.preview.ExcelPreviewActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.web.WebActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityExcelListBinding;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

public class ExcelListActivity extends BaseBindingActivity<ActivityExcelListBinding, ExcelListViewModel> {
    /**
     * Set from the launch extras only when an import path is present; together with singleMode and
     * currentCustomViewId it is forwarded only to the column screen for the item whose file URL
     * matches that path.
     */
    private int singleModeColumnIndex;
    private int currentCustomViewId;
    /**
     * Reload JSON read from the shared IntentDataUtils store, preferring EXTRA_RELOAD_DATA over
     * EXTRA_FILE_JSON_EXCEL_LIST; refreshed on every load and every resume.
     */
    private String tempJson;
    private boolean singleMode = false;
    private boolean rebindMode = false;
    /**
     * Used only until initData runs; there an explicit scene extra wins, and without one the
     * rebind flag selects scene 1, otherwise scene 4.
     */
    private int excelFlowScene = SCENE_EDITOR_CREATE_EXCEL_ELEMENT;
    /**
     * Pending shared-file intent, kept only when it carries both a data URI and a MIME type; it is
     * imported once the list request calls back, on the logged-in path or after a successful
     * login.
     */
    private Intent receiveFileIntent;

    public static final String EXTRA_FILE_PATH = "EXTRA_FILE_PATH";
    public static final String EXTRA_FILE_SINGLE = "EXTRA_FILE_SINGLE";
    public static final String EXTRA_FILE_SINGLE_MODE_COLUMN_INDEX = "EXTRA_FILE_SINGLE_MODE_COLUMN_INDEX";
    public static final String EXTRA_FILE_JSON_EXCEL_LIST = "EXTRA_FILE_JSON_EXCEL_LIST";
    public static final String EXTRA_FILE_SINGLE_MODE_VIEW_ID = "EXTRA_FILE_SINGLE_MODE_VIEW_ID";
    public static final String EXTRA_REBIND_MODE = "EXTRA_REBIND_MODE";
    public static final String EXTRA_EXCEL_FLOW_SCENE = "EXTRA_EXCEL_FLOW_SCENE";
    public static final String EXTRA_EXCEL_FLOW_ACTION = "EXTRA_EXCEL_FLOW_ACTION";
    public static final String EXTRA_REBIND_DISCONNECT_RESULT = "EXTRA_REBIND_DISCONNECT_RESULT";
    public static final String ACTION_DISCONNECT_BINDING = "ACTION_DISCONNECT_BINDING";
    public static final String ACTION_IMPORT_SUCCESS = "ACTION_IMPORT_SUCCESS";
    /**
     * Scenes 1 and 2 count as rebind scenes (see isRebindScene); the active scene is echoed back
     * in every result this screen sets.
     */
    public static final int SCENE_TEMPLATE_SOURCE_REBIND = 1;
    public static final int SCENE_SHARE_TEMPLATE_SOURCE_REBIND = 2;
    public static final int SCENE_EDITOR_SWITCH_SOURCE_AND_COLUMNS = 3;
    public static final int SCENE_EDITOR_CREATE_EXCEL_ELEMENT = 4;
    /**
     * Registered in initData and enabled for the whole lifetime, so system back always goes
     * through the same check as the title-bar back button instead of the default finish.
     */
    private final OnBackPressedCallback rebindBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            tryFinishForRebind();
        }
    };
    /**
     * 微信包名常量
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * wp包名常量
     */
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";
    /**
     * Facebook包名常量
     */
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    /**
     * A cancelled pick delivers null data and is ignored, so nothing is imported.
     */
    private final ActivityResultLauncher<Intent> localFileResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    receiveFile(result.getData());
                }
            });

    /**
     * After a successful login the list is requested and then any pending shared file is imported,
     * matching the logged-in path in loadData; a cancelled login does nothing, so the list stays
     * unloaded.
     */
    private final ActivityResultLauncher<Intent> excelLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (viewModel != null) {
                            viewModel.request(ExcelListActivity.this, () -> {
                                if (receiveFileIntent != null) {
                                    receiveFile(receiveFileIntent);
                                }
                            });
                        }
                    }

                }

            });

    /**
     * 跳转列选择页面，返回成功时把结果数据带上场景传回上一页面并结束当前页面
     */
    private final ActivityResultLauncher<Intent> excelColumnLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            Intent excelColumnReturn = result.getData();
                            // A scene already set by the column screen is kept; only when it is
                            // missing is this screen's scene added, so the caller always finds a
                            // scene extra.
                            excelColumnReturn.putExtra(EXTRA_EXCEL_FLOW_SCENE,
                                    excelColumnReturn.getIntExtra(EXTRA_EXCEL_FLOW_SCENE, excelFlowScene));
                            setResult(Activity.RESULT_OK, excelColumnReturn);
                            finish();
                        }
                    }

                }

            });

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_excel_list;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public ExcelListViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(ExcelListViewModel.class);
    }

    @Override
    public int getTitleRes() {
        return R.string.excelTypeListTitle;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Example: no scene extra and the rebind flag true gives scene 1; no scene extra and no
        // flag gives scene 4.
        excelFlowScene = intent.getIntExtra(EXTRA_EXCEL_FLOW_SCENE, resolveDefaultScene(intent));
        // Rebind mode holds for scenes 1 and 2, and for any other scene when the rebind flag is
        // set; for example, scene 3 with the flag still asks before leaving.
        rebindMode = isRebindScene(excelFlowScene) || intent.getBooleanExtra(EXTRA_REBIND_MODE, false);
        getSimpleTitleBarBuilder()
                .setRightDrawable(R.drawable.icon_template_delete)
                .setRightClickListener(v -> viewModel.openSelectAllClick());
        getSimpleTitleBarBuilder().setLeftClickListener(v -> tryFinishForRebind());
        getOnBackPressedDispatcher().addCallback(this, rebindBackPressedCallback);
        loadData(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the new intent; when it has no import path, singleMode and the column and
        // view ids keep the values from an earlier intent.
        loadData(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up reload data that another screen may have put in the shared store while this one
        // was paused.
        refreshTempJson();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The listed beans are deleted only after the user confirms the dialog.
        viewModel.showDelDialogAllEvent.observe(this, excelListBeans -> {
            DialogHelper.createCancelConfirmDialog(this, getString(R.string.dialog_delete_excel_file), null, view -> {
                viewModel.deleteMultipleData(excelListBeans);
            }).show();
        });

        // Hides the import panel and shows a progress dialog until the link config refresh
        // returns; the tutorial page opens only when an import tutorial URL exists, with the
        // current language code and the hide-title and hide-back flags added as query parameters.
        binding.excelImportHowUse.setOnClickListener(view -> {
            viewModel.showImportState.set(false);
            showDialog("");
            ConfigLinkDataFactory.get().refresh(configLinkBean -> {
                if (configLinkBean != null && !TextUtils.isEmpty(configLinkBean.getImportTutorials())) {
                    int language = MultiLanguageUtils.getInstance(getApplication()).getCurrentLanguage();
                    WebActivity.startActivity(ExcelListActivity.this,
                            configLinkBean.getImportTutorials() + "?language=" + language + "&hideTitle=true&hideBack=true",
                            getString(R.string.excelImportTutorialTitle));
                }
                dismissDialog();

            });
        });

        /** -------------------------------------------------- 本地读取 -------------------------------------------------- */
        viewModel.localFileEvent.observe(this, aVoid -> openFileManager());
        /** -------------------------------------------------- 微信读取 -------------------------------------------------- */
        viewModel.weChartEvent.observe(this, aVoid -> {
            // Each external-source button opens that app's launcher activity when the package is
            // installed, otherwise it shows a short not-installed message with the source's name
            // filled in.
            if (!viewModel.isAppInstalled(this, WECHAT_PACKAGE)) {
                GlobalDialogManager.getInstance().make(ExcelListActivity.this, getString(R.string.excelReadMessageToast19, getString(R.string.text_wechat))).showShortMessage();
            } else {
                Intent intent = getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                startActivity(intent);
            }
        });
        /** -------------------------------------------------- Facebook读取 -------------------------------------------------- */
        viewModel.dingEvent.observe(this, aVoid -> {
            if (!viewModel.isAppInstalled(this, FACEBOOK_PACKAGE)) {
                GlobalDialogManager.getInstance().make(ExcelListActivity.this, getString(R.string.excelReadMessageToast19, getString(R.string.excel_import_dingding))).showShortMessage();
            } else {
                Intent intent = getPackageManager().getLaunchIntentForPackage(FACEBOOK_PACKAGE);
                startActivity(intent);
            }
        });
        /** -------------------------------------------------- 其他应用读取 -------------------------------------------------- */
        viewModel.otherEvent.observe(this, aVoid -> {
            if (!viewModel.isAppInstalled(this, WHATSAPP_PACKAGE)) {
                GlobalDialogManager.getInstance().make(ExcelListActivity.this, getString(R.string.excelReadMessageToast19, getString(R.string.excel_import_other))).showShortMessage();
            } else {
                Intent intent = getPackageManager().getLaunchIntentForPackage(WHATSAPP_PACKAGE);
                startActivity(intent);
            }
        });

        viewModel.onItemEvent.observe(this, excelListItemModel -> {
            // Closes any column screen already open before launching a new one, so only one is on
            // the stack.
            AppManager.getAppManager().finishActivity(ExcelColumnActivity.class);
            Intent intent = new Intent(this, ExcelColumnActivity.class);
            intent.putExtra(EXTRA_EXCEL_FLOW_SCENE, excelFlowScene);
            // Read before any clearData call, because clearing the shared store would drop these
            // selections; restoreRebindSelections writes them back afterwards.
            Object rebindSelections = IntentDataUtils.getInstance().getData("EXTRA_REBIND_SELECTIONS");
            // The item matching the import path gets the single-mode extras and always gets reload
            // data. Other items get reload data only when tempJson is non-empty, plus a
            // dialog-tips flag that is true whenever an import path is set.
            if (Boolean.TRUE.equals(excelListItemModel.showImport.get())) {
                String dataJson = GsonUtils.toJson(excelListItemModel.dataField.get());
                intent.putExtra("EXTRA_SINGLE_MODE", singleMode);
                intent.putExtra("EXTRA_SINGLE_MODE_COLUMN_INDEX", singleModeColumnIndex);
                intent.putExtra("EXTRA_FILE_SINGLE_VIEW_ID", currentCustomViewId);
                intent.putExtra("EXTRA_FILE_JSON_COLUMN", dataJson);
                intent.putExtra(EXTRA_REBIND_MODE, rebindMode);
                IntentDataUtils.getInstance().clearData();
                IntentDataUtils.getInstance().putData("EXTRA_RELOAD_DATA", tempJson);
                restoreRebindSelections(rebindSelections);
            } else {
                String dataJson = GsonUtils.toJson(excelListItemModel.dataField.get());
                intent.putExtra("EXTRA_FILE_JSON_COLUMN", dataJson);
                intent.putExtra("EXTRA_SHOW_DIALOG_TIPS", !TextUtils.isEmpty(viewModel.getImportPath()));
                intent.putExtra(EXTRA_REBIND_MODE, rebindMode);
                if (!TextUtils.isEmpty(tempJson)) {
                    IntentDataUtils.getInstance().clearData();
                    IntentDataUtils.getInstance().putData("EXTRA_RELOAD_DATA", tempJson);
                    restoreRebindSelections(rebindSelections);
                }
            }
            excelColumnLauncher.launch(intent);
        });

        // The right title-bar button is visible only while the view model's manager state is true.
        viewModel.showManagerState.observe(this, aBoolean -> {
            getSimpleTitleBarBuilder().setRightVisible(aBoolean);
        });

        viewModel.previewEvent.observe(this, item -> {
            ExcelPreviewActivity.startPreviewActivity(this, GsonUtils.toJson(item.dataField.get()));
        });

        viewModel.updateTitle.observe(this, unused -> {
            int size = viewModel.list.size();
            if (size == 0) {
                getSimpleTitleBarBuilder().setTitleText(R.string.excelTypeListTitle);
            } else {
                // Formats the title with the current list size and 20; for example, three files
                // give the string filled with 3 and 20, and an empty list falls back to the plain
                // title.
                getSimpleTitleBarBuilder().setTitleText(getString(R.string.title_excel_list, size, 20));
            }
        });

        viewModel.updateRightTitleEvent.observe(this, aBoolean -> {
            // True switches the right button to a cancel text and removes the delete icon; false
            // clears the text and restores the icon.
            if (aBoolean) {
                getSimpleTitleBarBuilder().setRightText(R.string.cancel);
                getSimpleTitleBarBuilder().clearRightDrawable();
            } else {
                getSimpleTitleBarBuilder().setRightText("");
                getSimpleTitleBarBuilder().setRightDrawable(R.drawable.icon_template_delete);

            }
        });
    }

    /**
     * Outside rebind mode this finishes with no result set. In rebind mode it shows a
     * confirmation, and confirming returns RESULT_OK with the disconnect flag, the scene and
     * ACTION_DISCONNECT_BINDING; dismissing the dialog keeps the screen open.
     */
    private void tryFinishForRebind() {
        if (!rebindMode) {
            finish();
            return;
        }
        DialogHelper.createDisExcelTipsDialog(this, null, () -> {
            Intent result = new Intent();
            result.putExtra(EXTRA_REBIND_DISCONNECT_RESULT, true);
            result.putExtra(EXTRA_EXCEL_FLOW_SCENE, excelFlowScene);
            result.putExtra(EXTRA_EXCEL_FLOW_ACTION, ACTION_DISCONNECT_BINDING);
            setResult(Activity.RESULT_OK, result);
            finish();
        }).show();
    }

    /**
     * 打开文件管理器选择文件
     */
    private void openFileManager() {
        Intent intent = new Intent();
        // Any MIME type in the openable category is accepted; the picked document comes back
        // through localFileResult, and parsing decides whether it is usable.
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        localFileResult.launch(Intent.createChooser(intent, getString(R.string.excelListTitle)));
    }

    /**
     * 处理接收到的文件
     */
    private void receiveFile(Intent intent) {
        receiveIntentFile(intent);
    }

    /**
     * Exactly one of two inputs is used: an import-path extra switches on single mode and marks
     * the matching row, otherwise the intent itself is kept as a shared file. Without a login only
     * the login dialog appears, and loading waits for excelLoginLauncher.
     */
    private void loadData(Intent intent) {
        String importPath = intent.getStringExtra(EXTRA_FILE_PATH);
        refreshTempJson();
        if (TextUtils.isEmpty(importPath)) {
            receiveFileIntent = intent;
            String type = receiveFileIntent.getType();
            // Both a data URI and a MIME type are required; an ordinary launch without them leaves
            // nothing to import.
            if (receiveFileIntent.getData() == null || type == null) {
                receiveFileIntent = null;
            }
        } else {
            singleMode = intent.getBooleanExtra(EXTRA_FILE_SINGLE, false);
            singleModeColumnIndex = intent.getIntExtra(EXTRA_FILE_SINGLE_MODE_COLUMN_INDEX, 0);
            currentCustomViewId = intent.getIntExtra(EXTRA_FILE_SINGLE_MODE_VIEW_ID, 0);
            viewModel.setImportPath(importPath);
        }

        if (!BaseApplication.isLogin()) {
            Activity activity = this;
            DialogHelper.createExcelLoginDialog(this, v -> {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("parentType", UtilsConfig.LoginParent.personal);
                loginIntent.putExtras(bundle);
                excelLoginLauncher.launch(loginIntent);
            });
        } else {
            // Posted to the root view's message queue so the request runs after the current UI
            // work; the pending shared file is imported only inside the request's completion
            // callback.
            binding.getRoot().post(() -> viewModel.request(ExcelListActivity.this, () -> {
                if (receiveFileIntent != null) {
                    receiveFile(receiveFileIntent);
                }
            }));
        }
    }

    private void refreshTempJson() {
        Object rebindData = IntentDataUtils.getInstance().getData("EXTRA_RELOAD_DATA");
        // A non-empty EXTRA_RELOAD_DATA string takes precedence; otherwise the list JSON is used
        // only if its key exists, and an absent key leaves tempJson unchanged.
        if (rebindData instanceof String && !TextUtils.isEmpty((String) rebindData)) {
            tempJson = (String) rebindData;
            return;
        }
        if (IntentDataUtils.getInstance().hasKey(EXTRA_FILE_JSON_EXCEL_LIST)) {
            this.tempJson = (String) IntentDataUtils.getInstance().getData(EXTRA_FILE_JSON_EXCEL_LIST);
        }
    }

    /**
     * 处理接收到的文件
     */
    private void receiveIntentFile(Intent intent) {
        // When the view model reports that no more files can be added, an error dialog is shown
        // and nothing is parsed.
        if (!viewModel.canInputFile()) {
            DialogHelper.createLodExcelErroeDialog(this, getString(R.string.excelReadMessageToast17),
                    getString(R.string.excelReadMessageToast18), v -> {
                    });
            return;
        }
        viewModel.showImportState.set(false);

        // A null intent falls back to the activity's launching intent.
        if (intent == null) {
            intent = this.getIntent();
        }
        Intent finalIntent = intent;
        showDialog("");
        // Parsing runs off the main thread; the failure and upload callbacks switch back with
        // runOnUiThread before touching dialogs or messages.
        RxUtils.createUseTimeThread(new RxListener() {
            @Override
            public void doInThread() {
                ExcelDataFactory.analysisExcelIntent(ExcelListActivity.this, finalIntent, new ExcelDataFactory.OnAnalysisExcelCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(int reason, String result) {
                        runOnUiThread(() -> {
                            dismissDialog();
                            // An empty detail text gives only a short message with the reason;
                            // otherwise a dialog shows both the reason and the detail.
                            if (TextUtils.isEmpty(result)) {
                                GlobalDialogManager.getInstance().make(ExcelListActivity.this, getString(reason)).showShortMessage();
                            } else {
                                DialogHelper.createLodExcelErroeDialog(ExcelListActivity.this, getString(reason), result, view -> {
                                });
                            }
                        });

                    }

                    @Override
                    public void onSuccess(String path) {
                        // After a successful parse the file is uploaded; one callback only
                        // dismisses progress and shows a message, while the other also hands the
                        // uploaded entry to addExcelByUpload.
                        ExcelDataFactory.uploadExcel(ExcelListActivity.this, viewModel, path, () -> runOnUiThread(() -> {
                            dismissDialog();
                            GlobalDialogManager.getInstance().make(ExcelListActivity.this, getString(R.string.excelReadMessageToast2)).showShortMessage();
                        }), excelListBean -> {
                            runOnUiThread(() -> {
                                dismissDialog();
                                GlobalDialogManager.getInstance().make(ExcelListActivity.this,
                                        getString(R.string.text_import_excel_success)).showShortMessage();

                            });
                            viewModel.addExcelByUpload(excelListBean);

                        });
                    }
                });
            }

            @Override
            public void doCallBack() {
            }
        });
    }

    /**
     * Consulted only when no scene extra is present; a null intent gives scene 4.
     */
    private int resolveDefaultScene(@Nullable Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_REBIND_MODE, false)) {
            return SCENE_TEMPLATE_SOURCE_REBIND;
        }
        return SCENE_EDITOR_CREATE_EXCEL_ELEMENT;
    }

    /**
     * Both callers run this after clearData, so a non-empty string is stored back and anything
     * else stays cleared.
     */
    private void restoreRebindSelections(Object rebindSelections) {
        if (rebindSelections instanceof String && !TextUtils.isEmpty((String) rebindSelections)) {
            IntentDataUtils.getInstance().putData("EXTRA_REBIND_SELECTIONS", rebindSelections);
        }
    }

    private boolean isRebindScene(int scene) {
        return scene == SCENE_TEMPLATE_SOURCE_REBIND || scene == SCENE_SHARE_TEMPLATE_SOURCE_REBIND;
    }

}
