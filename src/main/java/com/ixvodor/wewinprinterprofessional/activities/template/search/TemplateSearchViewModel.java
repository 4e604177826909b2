/*
 * Drives the template search screen. requestSearch asks TemplateDataFactory for templates matching
 * the input, then fills childList with saved results followed by cloud results and toggles the
 * searching, empty and normal flags. Tapping a result calls toJump. It builds a TemplateData
 * summary, then either opens the editor directly (when the label given through setLabelInfo is
 * among the template's labels) or raises openLabelSelectEvent so the view can show a label picker.
 * The picker's answer comes back through onSelectLabelInfo, which depends on lastBean and
 * selectItemData saved by toJump, or through jumpToEditorByIntentLabel. When the template JSON
 * parses, the editor routes rewrite its size with the chosen label and post it on toEditorEvent,
 * and cloud templates are also recorded as recent.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.constants.LogEventConstants;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateHelper;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateJumpData;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TemplateSearchViewModel extends BaseViewModel<HttpRepository> {
    private Context context;
    public ObservableField<Boolean> showDeleteInput = new ObservableField<>(false);
    /**
     * The searching, empty and normal flags are set so that at most one of them is true once a
     * response is handled.
     */
    public ObservableField<Boolean> showSearchState = new ObservableField<>(false);
    public ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public ObservableField<Boolean> showNormalState = new ObservableField<>(false);
    public ObservableField<Boolean> showSelectState = new ObservableField<>(false);
    public ObservableField<JingTemplateEntity> selectTemplate = new ObservableField<>();
    public ObservableField<String> inputText = new ObservableField<>();
    public SingleLiveEvent<Object> cancelSearchEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> actionDoneEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<TemplateJumpData> openLabelSelectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<TemplateJumpData> toEditorEvent = new SingleLiveEvent<>();
    private JingTemplateEntity lastBean;//存入已经选中过的实体类 在选中label后再跳转回来拿结果
    private JingLabelInfo labelInfo;
    private boolean isClickCloudTemplate;
    public ObservableList<SearchTemplateChildViewModel> childList = new ObservableArrayList<>();
    public ItemBinding<SearchTemplateChildViewModel> itemBinding = ItemBinding.of(8, R.layout.item_search_template_child);
    private TemplateData selectItemData;
    /**
     * Compared against the generation captured by each request's callback.
     */
    private int searchGeneration;//only the result of the latest search is shown
    // 文字输入框改变监听
    public BindingCommand<String> textChangedCommand = new BindingCommand<>(text -> {
        // The delete button shows only while there is text, and every change, including an empty
        // one, is forwarded through actionDoneEvent.
        showDeleteInput.set(!TextUtils.isEmpty(text));
        actionDoneEvent.setValue(text);
    });

    // 取消搜索
    public BindingCommand<Object> cancelSearchCommand = new BindingCommand<>(() -> {
        cancelSearchEvent.call();
    });

    // 清除输入框文字
    public BindingCommand<Object> deleteInputCommand = new BindingCommand<>(() -> {
        showDeleteInput.set(false);
        inputText.set("");
    });

    public TemplateSearchViewModel(Application application, HttpRepository model) {
        super(application, model);
    }
    public void requestSearch(String localTitle, String cloudTitle,String input) {
        // Each call takes a new generation number. If "a" starts generation 1 and "ab" starts
        // generation 2, a late reply for generation 1 fails the check below and is dropped, so it
        // cannot overwrite the newer results.
        final int generation = ++searchGeneration;
        showSearchState.set(true);
        showNormalState.set(false);
        showEmptyState.set(false);
        TemplateDataFactory.get().requestSearchTemplate(input, () -> {
        }, data -> {
            if (generation != searchGeneration) {
                return;
            }
            // The old results stay visible until the latest response arrives, and only then are
            // they replaced.
            childList.clear();
            showSearchState.set(false);
            // The empty state is shown when data is null or when both the saved and cloud lists
            // are null or empty.
            if (data == null || ((data.getSaved() == null || data.getSaved().isEmpty())
                    && (data.getCloud() == null || data.getCloud().isEmpty()))) {
                showEmptyState.set(true);
                return;
            }
            showNormalState.set(true);
            if (data.getSaved() != null) {
                for (int i = 0; i < data.getSaved().size(); i++) {
                    // Only the first row of each group carries the section title; the rest get "".
                    // Saved rows jump with isCloud false, and cloud rows with true.
                    childList.add(new SearchTemplateChildViewModel(this, true,i == 0 ?localTitle:"", data.getSaved().get(i), item ->{
                        toJump(false,item);
                    }));
                }
            }
            if (data.getCloud() != null) {
                for (int i = 0; i < data.getCloud().size(); i++) {
                    childList.add(new SearchTemplateChildViewModel(this,false,i == 0 ?cloudTitle:"",data.getCloud().get(i), item ->{
                        toJump(true,item);
                    }));
                }
            }
        });
    }

    public void setLabelInfo(JingLabelInfo labelInfo){
        this.labelInfo = labelInfo;
    }
    public void toJump(boolean isCloud,JingTemplateEntity bean) {
        // Only the first label supplies size and type. A template with no labels gets null for
        // both.
        JingLabelInfo label = bean.getLabelList().isEmpty() ? null : bean.getLabelList().get(0);
        TemplateData data = new TemplateData();
        data.setId(String.valueOf(bean.getTemplateId()));
        data.setName(bean.getTemplateName());
        data.setSize(label != null ? label.getLabelSize() : null);
        data.setUrl(bean.getImageUrl());
        // The label type is cast to int before being turned into text.
        data.setType(label != null ? String.valueOf((int) label.getLabelType()) : null);
        data.setLanguageType(LanguageUtils.checkLanguageType());
        // The summary and the cloud flag are stored here because onSelectLabelInfo reads them back
        // after the picker returns.
        setSelectItemData(data);
        selectTemplate.set(bean);
        setClickCloudTemplate(isCloud);
        if (!bean.getLabelList().isEmpty()) {
            // lastBean is updated only for templates that have labels, and onSelectLabelInfo takes
            // its JSON from it.
            lastBean = bean;
            // When the helper reports that the preset labelInfo matches one of this template's
            // labels, the picker is skipped.
            if (TemplateHelper.checkContainTemplateLabel(labelInfo, bean.getLabelList())) {
                toEdit(isCloud,data, bean,labelInfo);
            } else {
                TemplateJumpData jumpData = new TemplateJumpData(false, isCloud,bean.getJson(), bean.getLabelList(), data);
                openLabelSelectEvent.setValue(jumpData);
            }
        }else {
            // A template without labels still goes through openLabelSelectEvent, carrying its
            // empty label list.
            TemplateJumpData jumpData = new TemplateJumpData(false, isCloud,bean.getJson(), bean.getLabelList(), data);
            openLabelSelectEvent.setValue(jumpData);
        }

    }

    /**
     * Parses the template JSON, replaces its size with labelInfo, serialises it again and posts it
     * to the editor as a non-recent template. A JSON that parses to null posts nothing, and any
     * exception is printed and swallowed, which also posts nothing.
     */
    private void toEdit(boolean isCloud,TemplateData data, JingTemplateEntity bean, JingLabelInfo labelInfo) {
        try {
            String originalJson = bean.getJson();
            String lastSelectData = labelInfo.getLabelId();
            TemplateDetailBean baseBean = GsonUtils.fromJson(originalJson, TemplateDetailBean.class);
            if (baseBean != null) {
                baseBean.setSize(labelInfo);
                originalJson = GsonUtils.toJson(baseBean);
                TemplateJumpData jumpData = new TemplateJumpData();
                jumpData.setJumpToJson(originalJson);
                jumpData.setData(data);
                jumpData.setRecentCloudTemplate(false);
                jumpData.setCloudTemplate(isCloud);
                toEditorEvent.setValue(jumpData);
                // The editor event is posted first; only cloud templates are then stored as
                // recent, keyed by the label's id.
                if(isCloud){
                    TemplateDataFactory.get().insertRecentCloudTemplate(lastSelectData, data);
                }
                String printType = "";
                if (!TextUtils.isEmpty(printType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", printType);
                    bundle.putString("value", data.getName());
                    bundle.putString("eventType", "编辑");
                    FirebaseAnalyticsUtils.getInstance(BaseApplication.getInstance()).logEvent(LogEventConstants.EDIT_TEMPLATE_USE, bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the labelInfo field set through setLabelInfo, not the labels inside templateJumpData.
     * On success it rewrites the size and keeps both template flags, and a cloud template is
     * recorded as recent before the rewrite.
     */
    public void jumpToEditorByIntentLabel(TemplateJumpData templateJumpData) {
        try {
            String originalJson = templateJumpData.getJumpToJson();
            String templateLastSelectLabel = labelInfo.getLabelId();
            TemplateDetailBean baseBean = GsonUtils.fromJson(originalJson, TemplateDetailBean.class);
            if (baseBean != null) {
                if (templateJumpData.isCloudTemplate()) {
                    TemplateDataFactory.get().insertRecentCloudTemplate(templateLastSelectLabel, templateJumpData.getData());
                }
                baseBean.setSize(labelInfo);
                originalJson = GsonUtils.toJson(baseBean);
                TemplateJumpData jumpData = new TemplateJumpData();
                jumpData.setJumpToJson(originalJson);
                jumpData.setData(templateJumpData.getData());
                jumpData.setRecentCloudTemplate(templateJumpData.isRecentCloudTemplate());
                jumpData.setCloudTemplate(templateJumpData.isCloudTemplate());
                toEditorEvent.setValue(jumpData);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the JSON parses to null or anything above throws. The editor still opens,
        // with the original JSON left unchanged and the same flags.
        TemplateJumpData jumpData = new TemplateJumpData();
        jumpData.setJumpToJson(templateJumpData.getJumpToJson());
        jumpData.setData(templateJumpData.getData());
        jumpData.setRecentCloudTemplate(templateJumpData.isRecentCloudTemplate());
        jumpData.setCloudTemplate(templateJumpData.isCloudTemplate());
        toEditorEvent.setValue(jumpData);
    }
    /**
     * Handles the picker's choice. The JSON comes from lastBean saved by toJump rather than from
     * originalData, and the parameter labelInfo shadows the field, which stays unchanged. An empty
     * JSON, or one that parses to null, posts nothing.
     */
    public void onSelectLabelInfo(JingLabelInfo labelInfo, TemplateJumpData originalData) {
        TemplateData data = getSelectItemData();
        String originalJson = lastBean.getJson();
        if (!TextUtils.isEmpty(originalJson)) {
            TemplateDetailBean baseBean = GsonUtils.fromJson(originalJson, TemplateDetailBean.class);
            if (baseBean != null) {
                baseBean.setSize(labelInfo);
                originalJson = GsonUtils.toJson(baseBean);
                TemplateJumpData jumpData = new TemplateJumpData();
                jumpData.setJumpToJson(originalJson);
                jumpData.setData(originalData.getData());
                jumpData.setCloudTemplate(originalData.isCloudTemplate());
                jumpData.setRecentCloudTemplate(originalData.isRecentCloudTemplate());
                toEditorEvent.setValue(jumpData);
                // The recent-cloud entry uses the summary saved by toJump and the label id read
                // back through getSize after setSize.
                if (isClickCloudTemplate()) {
                    TemplateDataFactory.get().insertRecentCloudTemplate(baseBean.getSize().getLabelId(), data);
                }
            }
        }

    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public TemplateData getSelectItemData() {
        return selectItemData;
    }

    public void setSelectItemData(TemplateData selectItemData) {
        this.selectItemData = selectItemData;
    }

    /**
     * Set by toJump and read by onSelectLabelInfo to decide whether to record a recent cloud
     * template.
     */
    public boolean isClickCloudTemplate() {
        return isClickCloudTemplate;
    }

    public void setClickCloudTemplate(boolean clickCloudTemplate) {
        isClickCloudTemplate = clickCloudTemplate;
    }
}
