/*
 * Coordinates a two-page template screen with a saved-template page and a cloud-template page.
 * Both pages are built in initSaveAndCloud and share the label info, filter and selected item held
 * here. Tab commands switch currentTab, which later decides where batch-delete refreshes, label
 * selection and the delete button go. Opening a template goes through toJumpCheck: if the chosen
 * label size is among the template's labels, toEdit sends the editor event directly; otherwise
 * openLabelSelectEvent asks for a size. That choice comes back through onSelectLabelInfo or
 * jumpToEditorByIntentLabel. The view observes the SingleLiveEvent fields and must call setContext
 * before initSaveAndCloud.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.tab;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.constants.LogEventConstants;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateJumpData;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TemplateViewModel extends BaseViewModel<HttpRepository> {
    private TemplateData selectItemData;
    public CloudTemplatePageViewModel cloud;
    public SaveTemplatePageViewModel save;
    private Context context;
    /**
     * Fixed page length; no setter exists, so getPageSize always returns 20.
     */
    private int pageSize = 20;
    /**
     * Null until initSaveAndCloud runs, then it points at save or cloud; the methods that route to
     * the active page read it.
     */
    private TemplatePageViewModel currentTab;

    /**
     * Label size given when the pages were initialised; it feeds every initData call and the size
     * written by jumpToEditorByIntentLabel.
     */
    private JingLabelInfo intentInfo;
    private RequestFilterTemplateData filterData;

    public ObservableField<JingTemplateEntity> selectTemplate = new ObservableField<>();

    public ObservableField<Boolean> showFilterState = new ObservableField<>(false);
    public ObservableList<TemplatePageViewModel> pagerList = new ObservableArrayList<>();
    public ObservableField<Boolean> showSelectState = new ObservableField<>(false);

    public SingleLiveEvent<TemplateJumpData> openLabelSelectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<TemplateJumpData> toEditorEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> saveClickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> cloudClickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> searchClickEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showBatchDeleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showDeleteByCloudRecent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> openFilterAndResetEvent = new SingleLiveEvent<>();

    public TemplateViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    // 8 is the generated binding variable id of the page view model
    public ItemBinding<TemplatePageViewModel> viewPagerBinding = ItemBinding.of((itemBinding, position, item) -> {
        // Picks the page layout by item type; an unknown type leaves the binding unset.
        switch (item.getItemType()) {
            case SAVE:
                itemBinding.set(8, R.layout.item_template_save);
                break;
            case CLOUD:
                itemBinding.set(8, R.layout.item_template_cloud);
                break;
            default:
                break;
        }
    });

    /**
     * 保存切换
     */
    public BindingCommand<Object> saveTabCommand = new BindingCommand<>(() -> {
        // currentTab is set before the event fires, so observers that query getCurrentTab or
        // isSaveTemplate already see the new tab; the page data is reloaded with intentInfo on
        // every tap.
        currentTab = save;
        saveClickEvent.call();
        save.initData(intentInfo);
    });
    /**
     * 云模板切换
     */
    public BindingCommand<Object> cloudTabCommand = new BindingCommand<>(() -> {
        currentTab = cloud;
        cloudClickEvent.call();
        cloud.initData(intentInfo);
    });

    public BindingCommand<Object> searchCommand = new BindingCommand<>(() -> {
        searchClickEvent.call();
    });

    public BindingCommand<Object> filterCommand = new BindingCommand<>(() -> {
        openFilterAndResetEvent.call();
        // The event fires first and the filter state is then marked as shown.
        showFilterState.set(true);
    });

    /**
     * Creates each page lazily and adds both to the pager with save at index 0 and cloud at index
     * 1, then loads the saved page and makes it the current tab. The cloud page receives
     * getContext() at creation, so setContext must be called beforehand or it gets null.
     */
    public void initSaveAndCloud(JingLabelInfo info) {
        intentInfo = info;
        if (save == null) {
            save = new SaveTemplatePageViewModel(this);
        }
        if (cloud == null) {
            cloud = new CloudTemplatePageViewModel(this);
            cloud.setContext(getContext());
        }

        pagerList.add(save);
        pagerList.add(cloud);

        //初始化保存的数据
        save.initData(intentInfo);
        currentTab = save;
    }

    public void initSaveLoginEvent(LifecycleOwner owner, Observer<? super Object> observer) {
        // Requires save to exist, so this must follow initSaveAndCloud.
        save.loginEvent.observe(owner, observer);
    }

    /**
     * 通过多选删除
     * */
    public void refreshByBatchDelete() {
        // Delegates only to the active page; with no current tab nothing is refreshed.
        if (currentTab != null && currentTab instanceof SaveTemplatePageViewModel) {
            ((SaveTemplatePageViewModel) currentTab).refreshByBatchDelete();
        }

        if (currentTab != null && currentTab instanceof CloudTemplatePageViewModel) {
            ((CloudTemplatePageViewModel) currentTab).refreshByBatchDelete();
        }
    }

    /**
     * 通过筛选
     * */
    public void refreshByFilter(RequestFilterTemplateData filterData) {
        // The filter is stored before the refreshes, so getFilterData already returns the new
        // value while each page refreshes. Pages not yet created are skipped.
        setFilterData(filterData);
        if (save != null) {
            save.refreshByFilter();
        }
        if (cloud != null) {
            cloud.refreshByFilter();
        }
    }

    public void onSelectLabelInfo(JingLabelInfo info, TemplateJumpData templateJumpData) {
        // Only the cloud tab handles a picked label. It needs the item remembered by toJumpCheck,
        // and returns silently if none was stored.
        if (currentTab instanceof CloudTemplatePageViewModel) {
            CloudTemplatePageViewModel cloud = (CloudTemplatePageViewModel) currentTab;
            if (getSelectItemData() == null) {
                return;
            }
            cloud.onSelectLabelInfo(templateJumpData, getSelectItemData(), info);
        }
    }

    public TemplateData getSelectItemData() {
        return selectItemData;
    }

    public void setSelectItemData(TemplateData selectItemData) {
        this.selectItemData = selectItemData;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public TemplatePageViewModel getCurrentTab() {
        return currentTab;
    }

    public boolean isSaveTemplate() {
        return getCurrentTab() instanceof SaveTemplatePageViewModel;
    }

    public void initSaveDataAfterLogin() {
        // cloud and intentInfo are both set only by initSaveAndCloud, so this returns until that
        // has run. Paging and refresh are re-enabled and the first page is requested again.
        if (cloud == null || intentInfo == null) {
            return;
        }
        save.loadMoreEnabled.set(true);
        save.refreshEnabled.set(true);
        //初始化保存的数据
        save.requestSaveTemplateList(1,false);
    }

    /**
     * Delegates to the saved page and needs initSaveAndCloud to have run first.
     */
    public int getPageBySave() {
        return save.getPageBySave();
    }

    public List<TemplateData> getTemplateListBySave() {
        return save.getTemplateListBySave();
    }

    public boolean showRightDelete() {
        // Compares by reference; if currentTab is still null the else branch asks the cloud page.
        if (currentTab == save) {
            return save.hasShowData();
        } else {
            return cloud.hasShowData();
        }
    }


    public void toJumpCheck(boolean isRecentCloudTemplate, boolean isCloudTemplate,String leftTypeName, TemplateData data, JingLabelInfo labelInfo, JingTemplateEntity jsonEntity) {
        // With no label list there is nothing to match, so the user is sent to label selection.
        // data is kept so onSelectLabelInfo can finish the jump later.
        if (jsonEntity.getLabelList() == null || jsonEntity.getLabelList().isEmpty()) {
            TemplateJumpData templateJumpData = new TemplateJumpData(isRecentCloudTemplate, isCloudTemplate, jsonEntity.getJson(), jsonEntity.getLabelList(), data);
            openLabelSelectEvent.setValue(templateJumpData);
            setSelectItemData(data);
            return;
        }
        //判断当前的尺寸有没有被包含
        if (TemplateHelper.checkContainTemplateLabel(labelInfo, jsonEntity.getLabelList())) {
            toEdit(isRecentCloudTemplate, isCloudTemplate, leftTypeName, data, jsonEntity, labelInfo);
        } else {
            TemplateJumpData templateJumpData = new TemplateJumpData(isRecentCloudTemplate, isCloudTemplate, jsonEntity.getJson(), jsonEntity.getLabelList(), data);
            openLabelSelectEvent.setValue(templateJumpData);
            setSelectItemData(data);
        }
    }


    /*
     * 跳转到模板编辑
     * isRecentCloudTemplate 是否是最近使用的云模板
     * isCloudTemplate 是否是云模板，联机
     * */
    private void toEdit(boolean isRecentCloudTemplate, boolean isCloudTemplate,String leftTypeName, TemplateData data, JingTemplateEntity jsonEntity, JingLabelInfo labelInfo) {
        // Any failure, including a null labelInfo or bad JSON, is caught and printed, and then no
        // editor event is sent.
        try {
            String json = jsonEntity.getJson();
            String labelId = labelInfo.getLabelId();

            // A null parse result also sends nothing.
            TemplateDetailBean templateDetailBean = GsonUtils.fromJson(json, TemplateDetailBean.class);
            if (templateDetailBean != null) {
                //设置尺寸信息属性
                templateDetailBean.setSize(labelInfo);
                json = GsonUtils.toJson(templateDetailBean);
                //保存完整信息
                TemplateJumpData jumpData = new TemplateJumpData();
                jumpData.setJumpToJson(json);
                jumpData.setData(data);
                jumpData.setCloudTemplate(isCloudTemplate);
                jumpData.setRecentCloudTemplate(isRecentCloudTemplate);
                toEditorEvent.setValue(jumpData);
                // Recent-cloud history is written under the chosen label's id, after the editor
                // event has been sent.
                if (isCloudTemplate) {
                    //联网的模板，保存最近使用的
                    TemplateDataFactory.get().insertRecentCloudTemplate(labelId, data);
                }
                // Analytics are logged only when a left type name is given.
                if (!TextUtils.isEmpty(leftTypeName)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", leftTypeName);
                    bundle.putString("value", data.getName());
                    bundle.putString("eventType", "编辑");
                    FirebaseAnalyticsUtils.getInstance(BaseApplication.getInstance())
                            .logEvent(LogEventConstants.EDIT_TEMPLATE_USE, bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过当前的尺寸信息进入编辑
     * @param templateJumpData 是否为云模板，包含模板名称
     * */
    public void jumpToEditorByIntentLabel(TemplateJumpData templateJumpData) {
        try {
            TemplateDetailBean bean = GsonUtils.fromJson(templateJumpData.getJumpToJson(), TemplateDetailBean.class);
            if (bean != null) {
                //联网的模板
                if (templateJumpData.isCloudTemplate()) {
                    if (templateJumpData.getLabels() != null && !templateJumpData.getLabels().isEmpty()) {
                        // The recent entry uses the first label in the template's list, not
                        // intentInfo.
                        JingLabelInfo info = templateJumpData.getLabels().get(0);
                        TemplateDataFactory.get().insertRecentCloudTemplate(info.getLabelId(), templateJumpData.getData());
                    }
                }
                bean.setSize(intentInfo);
                String json = GsonUtils.toJson(bean);
                TemplateJumpData jumpData = new TemplateJumpData();
                jumpData.setJumpToJson(json);
                jumpData.setData(templateJumpData.getData());
                jumpData.setCloudTemplate(templateJumpData.isCloudTemplate());
                jumpData.setRecentCloudTemplate(templateJumpData.isRecentCloudTemplate());
                toEditorEvent.setValue(jumpData);
                // Returning here keeps the fallback below from sending a second editor event.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback: copies the flags and data but keeps the JSON without any size change.
        TemplateJumpData jumpData = new TemplateJumpData();
        jumpData.setJumpToJson(templateJumpData.getJumpToJson());
        jumpData.setData(templateJumpData.getData());
        jumpData.setCloudTemplate(templateJumpData.isCloudTemplate());
        jumpData.setRecentCloudTemplate(templateJumpData.isRecentCloudTemplate());
        toEditorEvent.setValue(jumpData);
    }

    public RequestFilterTemplateData getFilterData() {
        return filterData;
    }

    public void setFilterData(RequestFilterTemplateData filterData) {
        this.filterData = filterData;
    }

    public int getPageSize() {
        return pageSize;
    }
}
