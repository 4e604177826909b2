/*
 * Runs the template picker for a label passed in as JSON, with a saved tab and a cloud tab that
 * the view model switches through observed events. The view model's events open search, batch
 * delete, login and a dialog that either opens the editor with the template as it is or first
 * changes the template's label. The local and single-label paths post toEditorEvent, whose
 * observer writes the template's details into the launching intent, returns it with RESULT_OK and
 * finishes. The filter panel, the label panel and the label chooser sheet report back through the
 * three callback interfaces, and filter changes reach the view model as RequestFilterTemplateData.
 * intentInfo, parsed in initData, is shared by the search, batch delete, filter reset and label
 * panel paths. EventBus registration in initData and unregistration in onDestroy let a login event
 * refresh the delete button and reload saved data.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.dialog.DialogHelper;
import com.base.model.lib.highlight.HighLight;
import com.base.model.lib.highlight.position.OnBottomPosCallback;
import com.base.model.lib.highlight.util.ViewUtils;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.personalactivities.LoginActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.batch.BatchDelTemplateActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.filter.FilterTemplateLayout;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateSearchActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectLayout;
import com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingLabelLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityJingTemplateBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;
import com.wynsbin.vciv.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JingTemplateActivity extends BaseBindingActivity<ActivityJingTemplateBinding, TemplateViewModel> implements FilterTemplateLayout.OnFilterCallback, SettingLabelLayout.OnLabelOperateCallback, TemplateLabelSelectLayout.OnSelectLabelCallback {
    /**
     * Intent extra key for the label JSON; initData reads it with getStringExtra and parses it
     * into intentInfo.
     */
    public static final String EXTRA_LABEL = "EXTRA_LABEL";
    /**
     * Stays null when the extra is missing, empty or does not parse; openChangeLabel and onRest
     * check for null before using it.
     */
    private JingLabelInfo intentInfo;
    //连接打印机的request
    public static final int REQUEST_CONNECT_PRINTER = 666;

    /**
     * Only a RESULT_OK return from the batch delete screen makes the view model reload through
     * refreshByBatchDelete; a cancelled screen leaves the current lists as they are.
     */
    private final ActivityResultLauncher<Intent> batchDeleteIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            viewModel.refreshByBatchDelete();
        }
    });
    //返回有标签信息
    private final ActivityResultLauncher<Intent> searchIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK, result.getData());
            finish();
        }
    });

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_jing_template;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each tab event recolours both tab headers and moves the pager; the two flags are always
        // opposite here.
        viewModel.saveClickEvent.observe(this, s -> changeTab(true, false));
        viewModel.cloudClickEvent.observe(this, s -> changeTab(false, true));
        viewModel.showBatchDeleteEvent.observe(this, this::showBatchDeletState);
        viewModel.searchClickEvent.observe(this, unused -> {
            // Search does nothing while the label panel or the filter panel is visible.
            if (binding.templateLabelLayout.getVisibility() == View.VISIBLE
                    || binding.templateFilterLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            viewModel.showFilterState.set(false);
            Intent intent = new Intent(this, TemplateSearchActivity.class);
            intent.putExtra("EXTRA_LABEL_JSON", GsonUtils.toJson(intentInfo));
            searchIntent.launch(intent);
        });
        // The login screen is started without waiting for a result; onLoginBackEvent updates this
        // screen when a UserInfoDTO event arrives.
        viewModel.initSaveLoginEvent(this, unused -> {
            Intent intent = new Intent(this, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentType", UtilsConfig.LoginParent.template);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        binding.templateFilterLayout.setOnFilterCallback(this);
        //显示模板标签切换弹框
        viewModel.openLabelSelectEvent.observe(this, jumpData ->
                DialogHelper.createTemplateLabelChangeDialog(this, () -> {
                            //跳转编辑器
                            if (!NetWorkUtils.isNetworkConnected(JingTemplateActivity.this)) {
                                Toast.makeText(JingTemplateActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            viewModel.jumpToEditorByIntentLabel(jumpData);
                        },
                        () -> {
                            //修改标签
                            if (!NetWorkUtils.isNetworkConnected(JingTemplateActivity.this)) {
                                Toast.makeText(JingTemplateActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A local template is copied into a new TemplateJumpData with the same
                            // JSON, data and flags and posted to toEditorEvent; its labels are not
                            // read.
                            if (!jumpData.isCloudTemplate()) {
                                //本地的直接跳转
                                String style = jumpData.getJumpToJson();
                                TemplateJumpData newData = new TemplateJumpData();
                                newData.setJumpToJson(style);
                                newData.setData(jumpData.getData());
                                newData.setCloudTemplate(jumpData.isCloudTemplate());
                                newData.setRecentCloudTemplate(jumpData.isRecentCloudTemplate());
                                viewModel.toEditorEvent.setValue(newData);
                            } else {
                                //云端模板的判断标签数
                                //如果没有标签则失败
                                if (jumpData.getLabels() == null || jumpData.getLabels().isEmpty()) {
                                    Toast.makeText(JingTemplateActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                                    viewModel.jumpToEditorByIntentLabel(jumpData);
                                    return;
                                }
                                List<JingLabelInfo> labels = jumpData.getLabels();
                                //标签数为空则失败
                                if (labels.isEmpty()) {
                                    Toast.makeText(JingTemplateActivity.this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                                    viewModel.jumpToEditorByIntentLabel(jumpData);
                                    return;
                                }
                                // With exactly one label the chooser is skipped and the template
                                // JSON's size is rewritten from that label before the editor
                                // opens.
                                if (labels.size() == 1) {
                                    //如果有一个则跳转到编辑器
                                    TemplateJumpData newData = new TemplateJumpData();
                                    String templateJson = jumpData.getJumpToJson();
                                    String labelId = labels.get(0).getLabelId();
                                    //修改json的尺寸信息
                                    TemplateDetailBean cloudJson = GsonUtils.fromJson(templateJson, TemplateDetailBean.class);
                                    // If the JSON does not parse, the original JSON is passed on
                                    // unchanged so the editor still opens.
                                    if (cloudJson != null) {
                                        cloudJson.setSize(labels.get(0));
                                        templateJson = GsonUtils.toJson(cloudJson);
                                        newData.setJumpToJson(templateJson);
                                    } else {
                                        newData.setJumpToJson(templateJson);
                                    }
                                    newData.setData(jumpData.getData());
                                    newData.setCloudTemplate(jumpData.isCloudTemplate());
                                    newData.setRecentCloudTemplate(jumpData.isRecentCloudTemplate());
                                    // setValue runs the observer at once and it calls finish(),
                                    // but finish only schedules the close, so the recent-template
                                    // insert below still runs.
                                    viewModel.toEditorEvent.setValue(newData);
                                    //刷新最近的模板
                                    if (jumpData.isCloudTemplate()) {
                                        TemplateDataFactory.get().insertRecentCloudTemplate(labelId, jumpData.getData());
                                    }
                                    return;
                                }
                                //弹出选择标签SheetDialog
                                showChooseLabelDialog(jumpData);
                                viewModel.showSelectState.set(true);
                            }
                        }
                )
        );

        // The launching intent is reused as the result, so any extras it came with, EXTRA_LABEL
        // included, go back too. Id and name are added only for local templates; the print source
        // is "4" for a cloud template and "3" for a local one.
        viewModel.toEditorEvent.observe(this, data -> {
            Intent intent = getIntent();
            //返回模板信息
            TemplateData templateData = data.getData();
            if (templateData != null && !data.isCloudTemplate()) {
                intent.putExtra("EXTRA_TEMPLATE_ID", String.valueOf(templateData.getId()));
                intent.putExtra("EXTRA_TEMPLATE_NAME", templateData.getName());
            }
            //返回模板来源
            intent.putExtra("EXTRA_PRINT_SOURCE", data.isCloudTemplate() ? "4" : "3");
            //返回当前模板是否是最近模板
            intent.putExtra("EXTRA_TEMPLATE_RECENT", data.isRecentCloudTemplate());
            intent.putExtra("EXTRA_HISTORY_JSON", data.getJumpToJson());
            setResult(RESULT_OK, intent);
            finish();
        });
        // Deleting from the cloud recent list drives the same delete button as the batch delete
        // event.
        viewModel.showDeleteByCloudRecent.observe(this, this::showBatchDeletState);
        // A reset of the filter panel restores the label the screen was opened with.
        viewModel.openFilterAndResetEvent.observe(this, unused -> binding.templateFilterLayout.resetConfirmFilter(intentInfo));
    }

    @Override
    public void initData() {
        // The isRegistered check keeps a repeated initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewModel.setContext(this);
        Intent intent = getIntent();
        if (intent != null) {
            String labelJson = intent.getStringExtra(EXTRA_LABEL);
            // A missing or empty label extra returns here, which also skips the title bar
            // listeners, the delete button state and the guide set up below.
            if (TextUtils.isEmpty(labelJson)) {
                return;
            }
            intentInfo = GsonUtils.fromJson(labelJson, JingLabelInfo.class);
            if (intentInfo != null) {
                binding.templateFilterLayout.initLabel(intentInfo);
                // The filter built here holds only the language; the label goes to the filter
                // panel and to initSaveAndCloud separately.
                RequestFilterTemplateData filterData = RequestFilterTemplateData.initFilterByLabel(intentInfo);
                viewModel.setFilterData(filterData);
                viewModel.initSaveAndCloud(intentInfo);
            }
        }
        //左侧图标点击事件
        binding.fralaySimpleTitleBarLeft.setOnClickListener(v -> {
            // Back from the title bar is ignored while the label panel is open.
            if (binding.templateLabelLayout.getVisibility() == View.VISIBLE) return;
            finish();
        });
        //右侧图标点击事件
        binding.tvSimpleTitleBarRightText.setOnClickListener(v -> {
            if (binding.templateLabelLayout.getVisibility() == View.VISIBLE) return;
            viewModel.showFilterState.set(false);
            binding.templateLabelLayout.setVisibility(View.GONE);
            Intent batchIntent = new Intent(this, BatchDelTemplateActivity.class);
            // The saved-tab list JSON is sent only when the saved tab is selected; EXTRA_TYPE is
            // true for the cloud tab.
            if (viewModel.isSaveTemplate()) {
                batchIntent.putExtra("EXTRA_SAVE_JSON", GsonUtils.toJson(viewModel.getTemplateListBySave()));
            }
            batchIntent.putExtra("EXTRA_FILTER_DATA", GsonUtils.toJson(viewModel.getFilterData()));
            batchIntent.putExtra("EXTRA_LABEL_JSON", GsonUtils.toJson(intentInfo));
            //type:true=云端的模板
            batchIntent.putExtra("EXTRA_TYPE", !viewModel.isSaveTemplate());
            batchDeleteIntent.launch(batchIntent);
        });
        //根据当前登录状态赋值
        showBatchDeletState(BaseApplication.isLogin());
        showHighlight();
    }

    @Override
    public TemplateViewModel initViewModel() {
        // ViewModelProvider scopes the view model to this activity, so it is kept across
        // configuration changes and rebuilt only after the activity is finished.
        return new ViewModelProvider(this, AppUIFactory.get()).get(TemplateViewModel.class);
    }

    @Override
    public void onExit() {
        viewModel.showFilterState.set(false);
    }

    @Override
    public void openChangeLabel() {
        // The label panel opens with its connection state and search button hidden, is reset to
        // intentInfo only when it is non-null, and gets this activity as its operate callback.
        binding.templateLabelLayout.setHideConnectState(true);
        binding.templateLabelLayout.hideSearchBtn();
        if (intentInfo != null) {
            binding.templateLabelLayout.resetInit(intentInfo);
        }
        binding.templateLabelLayout.setVisibility(View.VISIBLE);
        binding.templateLabelLayout.setOnLabelOperateCallback(this);
    }

    @Override
    public void onRest() {
        // Reset returns to page 1 with 20 items per page. It keeps only the label id, label type
        // and type id of the label the screen was opened with, and leaves them unset when
        // intentInfo is null. The label type is cast to int before it becomes text.
        viewModel.showFilterState.set(false);
        RequestFilterTemplateData data = new RequestFilterTemplateData();
        data.setPageNum(1);
        data.setPageSize(20);
        data.setLanguageType(LanguageUtils.checkLanguageType());
        if (intentInfo != null) {
            data.setLabelId(intentInfo.getLabelId());
            data.setLabelTypeIdList(null);
            data.setLabelType(String.valueOf((int) intentInfo.getLabelType()));
            data.setTypeId(intentInfo.getTypeId());
        }
        data.setLabelTypeList(null);
        viewModel.refreshByFilter(data);
    }

    @Override
    public void onConfirm(RequestFilterTemplateData filterData) {
        // The plain filter icon shows only when label id, label type id list and label type are
        // all null; any one of them set gives the highlighted icon, while the template name is not
        // checked.
        if (filterData.getLabelId() == null && filterData.getLabelTypeIdList() == null && filterData.getLabelType() == null) {
            binding.templateFilterIcon.setImageResource(R.drawable.ic_template_filter);
        } else {
            binding.templateFilterIcon.setImageResource(R.drawable.ic_template_filter_light);
        }
        viewModel.showFilterState.set(false);
        viewModel.refreshByFilter(filterData);
    }

    @Override
    public void onRequestConnect() {
        //申请连接设备
        Intent intent = new Intent();
        // The device list is opened with isSavedPrinter set to true.
        intent.putExtra("isSavedPrinter", true);
        intent.setClass(this, SearchDeviceListActivity.class);
        startActivityForResult(intent, REQUEST_CONNECT_PRINTER);
    }

    @Override
    public void onLabelChanged(JingLabelInfo label) {
        // A null label leaves the filter panel's selection unchanged.
        if (label != null) {
            binding.templateFilterLayout.selectLabel(label);
        }
    }

    /**
     * 改变tab
     *
     * @param isSelectSaveTab true 显示存储tab
     * @param isSelectCloudTab true 显示云端tab
     */
    private void changeTab(boolean isSelectSaveTab, boolean isSelectCloudTab) {
        // Header state is updated before the pager moves, and the delete button is refreshed as
        // part of it.
        showTabState(isSelectSaveTab, isSelectCloudTab);
        changeViewPager(isSelectSaveTab, isSelectCloudTab);
    }

    /**
     * 显示Tab的状态
     *
     * @param isSelectSaveTab true 显示已存储tab
     * @param isSelectCloudTab true 显示云端tab
     */
    private void showTabState(boolean isSelectSaveTab, boolean isSelectCloudTab) {
        binding.templateSaveTabText.setTextColor(isSelectSaveTab ? Color.parseColor("#0A9773") : Color.parseColor("#202020"));
        binding.templateSaveTabLine.setVisibility(isSelectSaveTab ? View.VISIBLE : View.INVISIBLE);
        binding.templateCloudTabText.setTextColor(isSelectCloudTab ? Color.parseColor("#0A9773") : Color.parseColor("#202020"));
        binding.templateCloudTabLine.setVisibility(isSelectCloudTab ? View.VISIBLE : View.INVISIBLE);
        //更改删除图标状态
        this.showBatchDeletState(viewModel.showRightDelete());
    }

    /**
     * 切换ViewPager
     *
     * @param isSelectSaveTab 是否选择存储Tab
     * @param isSelectCloudTab 是否选择云端Tab
     */
    private void changeViewPager(boolean isSelectSaveTab, boolean isSelectCloudTab) {
        // If both flags were true the pager would end on page 1, because the cloud page is set
        // last.
        if (isSelectSaveTab) {
            binding.templateTabViewPager.setCurrentItem(0);
        }
        if (isSelectCloudTab) {
            binding.templateTabViewPager.setCurrentItem(1);
        }
    }

    /**
     * 显示批量删除状态
     *
     * @param show 是否显示
     */
    private void showBatchDeletState(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the title bar.
        binding.tvSimpleTitleBarRightText.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onSelect(JingLabelInfo label, TemplateJumpData templateJumpData) {
        // The sheet is dismissed only if it exists and is showing; a null label just clears the
        // select state.
        if (null != bottomPopupDialog && bottomPopupDialog.isShowing()) {
            bottomPopupDialog.dismiss();
        }
        viewModel.showSelectState.set(false);
        if (label != null) {
            viewModel.onSelectLabelInfo(label, templateJumpData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData so that the finished activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginBackEvent(UserInfoBean.UserInfoDTO infoBean) {
        // Runs on the main thread for each UserInfoDTO event; the delete button follows the login
        // state, and saved data reloads only when logged in and the view model exists.
        boolean show = BaseApplication.isLogin();
        this.showBatchDeletState(show);
        if (show) {
            if (viewModel == null) return;
            viewModel.initSaveDataAfterLogin();
        }
    }

    /**
     * 展示引导
     */
    private HighLight mHightLight;

    /**
     * The guide shows once: any non-empty "template_high" value skips it, and the value is written
     * inside the layout callback, so only after the guide has been shown.
     */
    private void showHighlight() {
        String isHighlight = getShareData("template_high");
        if (!TextUtils.isEmpty(isHighlight)) return;
        mHightLight = new HighLight(this)
                .autoRemove(false)
                .enableNext()
                .intercept(true)
                .setOnLayoutCallback(() -> {
                    // The tip sits 30dp above its anchor point, and its right offset is the gap
                    // from the filter icon's right edge to the content's right edge, less 5dp. For
                    // example, width 1080, icon right 1000 and 5dp = 15px give 80 - 15 = 65px.
                    float y = DensityUtils.dp2px(getApplicationContext(), -30.0F);
                    float jingTop = DensityUtils.dp2px(getApplicationContext(), 5.0F);
                    int title = getResources().getDimensionPixelSize(R.dimen.dp_50);
                    View decorView = findViewById(android.R.id.content);
                    RectF rectF = new RectF(ViewUtils.getLocationInView(decorView, binding.templateFilterIcon));
                    float right = decorView.getWidth() - rectF.right;
                    mHightLight.addHighLight(R.id.template_filter_icon, R.layout.layout_template_highlight,
                            new OnBottomPosCallback(y, right - jingTop));
                    mHightLight.show();
                    View fralayHight = mHightLight.getHightLightView();
                    View tvHightInfo = fralayHight.findViewById(R.id.text_one_next);
                    // autoRemove is false, so the guide stays until its next button is tapped.
                    tvHightInfo.setOnClickListener(v -> mHightLight.remove());
                    setShareData("template_high", "show");
                })
                .setOnRemoveCallback(() -> {
                })
                .setClickCallback(() -> {
                });
    }

    private BottomPopupDialog bottomPopupDialog;

    private void showChooseLabelDialog(TemplateJumpData templateJumpData) {
        // The sheet cannot be closed by the back key or an outside tap, so it closes only through
        // the dismiss in onSelect.
        bottomPopupDialog = new BottomPopupDialog(this, R.layout.dialog_show_label_choose, true);
        TemplateLabelSelectLayout selectLabelLayout = bottomPopupDialog.findViewById(R.id.template_search_select_label);
        selectLabelLayout.resetInit(templateJumpData);
        selectLabelLayout.setOnSelectLabelCallback(this);
        bottomPopupDialog.setCancelable(false);
        bottomPopupDialog.setCanceledOnTouchOutside(false);
        bottomPopupDialog.show();
    }
}
