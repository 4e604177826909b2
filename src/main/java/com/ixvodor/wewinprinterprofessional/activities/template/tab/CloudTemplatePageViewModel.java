/*
 * Drives the cloud template tab: a left list of categories fetched once from TemplateDataFactory,
 * and a right list of templates for the chosen category, paged by refresh and load-more commands.
 * Choosing a category, refreshing, filtering or batch-deleting each build a
 * RequestFilterTemplateData from the parent TemplateViewModel's filter and page size and pass it
 * to loadRightList. loadRightList fills rightList through showRightList and sets the loading,
 * empty and paging flags that the layout binds. Tapping a template downloads its detail and hands
 * it to the parent through toJump, and the parent later calls onSelectLabelInfo, which reuses the
 * bean that toJump stored. The "-10000" category id is handled as recent cloud templates and is
 * loaded without paging.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.tab;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.command.BindingCommand;
import com.base.model.constants.LogEventConstants;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateJumpData;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudLeftTypeEntity;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateChildViewModel;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.CloudTemplateLeftViewModel;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.FirebaseAnalyticsUtils;

import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CloudTemplatePageViewModel extends TemplatePageViewModel {

    /**
     * Set from outside through setContext; initData passes it to the category query, so it needs
     * to be set before initData runs.
     */
    private Context context;

    /**
     * Last page number requested for the current category. A category change, a refresh, a
     * batch-delete reload or the paged filter path resets it to 1, and each load-more raises it by
     * one.
     */
    private int page = 1;
    private String defaultLabelSize = "";

    //标签信息
    private JingLabelInfo labelInfo;
    //是否进行了数据初始化
    private boolean isInit = false;

    /**
     * Currently highlighted category. The selection callback clears the previous item's choose
     * flag through it, and row taps, toJump, onSelectLabelInfo and hasShowData read its category
     * at the moment they run.
     */
    private CloudTemplateLeftViewModel lastLeftItem;
    /**
     * Category id sent with refresh, load-more and batch-delete reloads. It is null until a chosen
     * item's dataField holds an entity, and it keeps its previous value when the chosen item has
     * none.
     */
    private String leftTypeId = null;
    /**
     * Detail bean from the latest successful download; toJump stores it and onSelectLabelInfo
     * reads it.
     */
    private JingTemplateEntity lastBean;

    //左侧列表数据数据
    public ObservableList<CloudTemplateLeftViewModel> leftList = new ObservableArrayList();
    public ItemBinding<CloudTemplateLeftViewModel> leftTypeBinding = ItemBinding.of(8, R.layout.item_cloud_template_choose_left);

    //右侧模板列表数据
    public ItemBinding<CloudTemplateChildViewModel> rightBinding = ItemBinding.of(8, R.layout.item_cloud_template_child);
    /**
     * Rows for the chosen category. Page 1 results and every recent-category result replace them,
     * and later pages append.
     */
    public ObservableList<CloudTemplateChildViewModel> rightList = new ObservableArrayList();
    //加载右侧列表状态控制
    public ObservableField<Boolean> loadRightState = new ObservableField<>(false);
    public ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    //加载更多刷新完成
    public ObservableField<Boolean> moreRefreshComplete = new ObservableField<>(false);
    //控制下拉刷新是否可用，供筛选和默认列表使用
    public ObservableField<Boolean> loadMoreEnabled = new ObservableField<>(true);
    public ObservableField<Boolean> refreshEnabled = new ObservableField<>(true);

    /**
     * Resource id of the empty message. Each response resets it to search_empty, and an empty
     * result from a filter load switches it to the filter message.
     */
    public ObservableField<Integer> emptyTextByNormalOrFilter = new ObservableField<>(R.string.search_empty);

    /**
     * Pull-to-refresh restarts at page 1 of leftTypeId with the current filter, so the response
     * clears the old rows.
     */
    public BindingCommand mRefreshCommand = new BindingCommand(() -> {
        page = 1;
        RequestFilterTemplateData requestFilterTemplateData = RequestFilterTemplateData
                .covertFilterByPage(viewModel.getFilterData(), page, viewModel.getPageSize());
        requestFilterTemplateData.setTypeId(leftTypeId);
        loadRightList(requestFilterTemplateData, false);
    });

    /**
     * The page is raised before the request, so with page 2 loaded this asks for page 3 and its
     * rows are appended. An empty reply does not roll the counter back.
     */
    public BindingCommand mLoadMoreCommand = new BindingCommand(() -> {
        page = page + 1;
        RequestFilterTemplateData requestFilterTemplateData = RequestFilterTemplateData
                .covertFilterByPage(viewModel.getFilterData(), page, viewModel.getPageSize());
        requestFilterTemplateData.setTypeId(leftTypeId);
        loadRightList(requestFilterTemplateData, false);
    });

    /**
     * Starts in the loading state, so the right pane shows loading before the first category
     * arrives.
     */
    public CloudTemplatePageViewModel(TemplateViewModel viewModel) {
        super(viewModel);
        loadRightState.set(true);
    }

    @Override
    TemplateItemType getItemType() {
        return TemplateItemType.CLOUD;
    }

    @Override
    void initData(JingLabelInfo labelInfo) {
        // Categories are queried only once per instance; later calls return here, even with a
        // different label.
        if (isInit) {
            return;
        }
        isInit = true;
        this.labelInfo = labelInfo;
        defaultLabelSize = labelInfo.getLabelSize();
        // The callback adds one view model per category, each with its own selection callback,
        // then selects the first one. A null or empty category list leaves both panes unfilled.
        TemplateDataFactory.get().queryCloudTypeTemplateList(getContext(), LanguageUtils.checkLanguageType(), cloudLeftTypeEntities -> {
            if (cloudLeftTypeEntities != null && !cloudLeftTypeEntities.isEmpty()) {
                for (CloudLeftTypeEntity cloudLeftTypeEntity : cloudLeftTypeEntities) {
                    // Selection callback: moves the highlight to the tapped item, restarts at page
                    // 1 and requests with that item's type id.
                    leftList.add(new CloudTemplateLeftViewModel(viewModel, cloudLeftTypeEntity, cloudTemplateLeftViewModel -> {
                        if (lastLeftItem != null) {
                            lastLeftItem.choose.set(false);
                        }
                        cloudTemplateLeftViewModel.choose.set(true);
                        lastLeftItem = cloudTemplateLeftViewModel;
                        page = 1;
                        RequestFilterTemplateData requestFilterTemplateData = RequestFilterTemplateData
                                .covertFilterByPage(viewModel.getFilterData(), page, viewModel.getPageSize());
                        // leftTypeId is replaced only when the item carries an entity; otherwise
                        // the previous category's id is sent.
                        if (cloudTemplateLeftViewModel.dataField != null) {
                            if (cloudTemplateLeftViewModel.dataField.get() != null) {
                                leftTypeId = Objects.requireNonNull(cloudTemplateLeftViewModel.dataField.get()).getTypeId();
                            }
                        }
                        requestFilterTemplateData.setTypeId(leftTypeId);
                        loadRightList(requestFilterTemplateData, false);
                    }));
                }
                // Index 0 exists because the list was checked to be non-empty above; the first
                // item is marked chosen and its onItemCommand runs.
                leftList.get(0).choose.set(true);
                lastLeftItem = leftList.get(0);
                lastLeftItem.onItemCommand.execute();
            }
        });
    }

    /**
     * fromFilter only changes which empty message is shown.
     */
    private void loadRightList(RequestFilterTemplateData filterData, boolean fromFilter) {
        showEmptyState.set(false);
        // The recent category is fetched in one go, so paging and pull-to-refresh are disabled and
        // the list is always replaced.
        if ("-10000".equals(filterData.getTypeId())) {
            loadRightState.set(false);
            TemplateDataFactory.get().queryRecentCloudByFilter(filterData, templateData -> {
                loadMoreEnabled.set(false);
                refreshEnabled.set(false);
                rightList.clear();
                emptyTextByNormalOrFilter.set(R.string.search_empty);
                if (templateData != null && !templateData.isEmpty()) {
                    // The delete flag lives on the shared parent, so it is changed only when this
                    // tab is current, leaving another tab's toolbar state alone.
                    if (viewModel.getCurrentTab() instanceof CloudTemplatePageViewModel) {
                        viewModel.showDeleteByCloudRecent.setValue(true);
                    }
                    showRightList(templateData);
                } else {
                    showEmptyState.set(true);
                    if (viewModel.getCurrentTab() instanceof CloudTemplatePageViewModel) {
                        viewModel.showDeleteByCloudRecent.setValue(false);
                    }
                    if (fromFilter) {
                        emptyTextByNormalOrFilter.set(R.string.text_empty_filter_template);
                    }
                }
            });
        } else {
            // Other categories have no batch delete here, so the shared flag is hidden when this
            // tab is current.
            if (viewModel.getCurrentTab() instanceof CloudTemplatePageViewModel) {
                viewModel.showDeleteByCloudRecent.setValue(false);
            }
            refreshEnabled.set(true);
            loadMoreEnabled.set(true);
            // Only a first page shows the full loading state; load-more relies on
            // moreRefreshComplete instead, which is set false here and set true in the callback.
            if (filterData.getPageNum() == 1) {
                loadRightState.set(true);
            }
            moreRefreshComplete.set(false);
            TemplateDataFactory.get().queryCloudTemplateListByTypeId(labelInfo, filterData, templateData -> {
                moreRefreshComplete.set(true);
                loadRightState.set(false);
                emptyTextByNormalOrFilter.set(R.string.search_empty);
                if (filterData.getPageNum() == 1) {
                    rightList.clear();
                }
                // An empty later page is not an empty state. For example, if page 3 returns no
                // rows, this branch is skipped and showRightList adds nothing, so the earlier rows
                // stay and showEmptyState stays false from the start of the method.
                if ((templateData == null || templateData.isEmpty()) && filterData.getPageNum() == 1) {
                    showEmptyState.set(true);
                    if (fromFilter) {
                        emptyTextByNormalOrFilter.set(R.string.text_empty_filter_template);
                    }
                } else {
                    showRightList(templateData);
                }
            });
        }
    }

    /**
     * Appends one row per template in the given order; null or empty input adds nothing. Callers
     * clear the list when they need to.
     */
    public void showRightList(List<TemplateData> templateData) {
        if (templateData != null && !templateData.isEmpty()) {
            for (TemplateData data : templateData) {
                rightList.add(new CloudTemplateChildViewModel(viewModel, data, cloudTemplateChildViewModel -> {
                    // The category name and id are read when the row is tapped, not when it was
                    // built, so they come from whichever category is chosen at that moment. Both
                    // stay empty if that category has no name.
                    String templateId = cloudTemplateChildViewModel.data.get().getId();
                    String typeName = "";
                    String typeId = "";
                    if (lastLeftItem != null) {
                        if (lastLeftItem.dataField.get() != null) {
                            if (lastLeftItem.dataField.get().getName() != null) {
                                typeName = lastLeftItem.dataField.get().getName();
                                typeId = lastLeftItem.dataField.get().getTypeId();
                            }
                        }
                    }
                    boolean isRecentCloudTemplate = "-10000".equals(typeId);
                    // Both callbacks clear the downloading flag that the tap set. Failure shows a
                    // toast; success passes the bean to toJump.
                    TemplateDataFactory.get().queryTemplateDetail(
                            viewModel.getContext(),
                            typeName,
                            isRecentCloudTemplate,
                            false,
                            templateId,
                            () -> {
                                cloudTemplateChildViewModel.downloadingState.set(false);
                                String failedText = viewModel.getContext().getResources().getString(R.string.template_down_failed);
                                Toast.makeText(viewModel.getContext(), failedText, Toast.LENGTH_SHORT).show();
                            },
                            bean -> {
                                cloudTemplateChildViewModel.downloadingState.set(false);
                                toJump(isRecentCloudTemplate, data, bean);
                            });

                }));
            }
        }
    }


    /**
     * Reloads page 1 of the current category with the current filter, replacing the rows.
     */
    public void refreshByBatchDelete() {
        page = 1;
        RequestFilterTemplateData requestFilterTemplateData = RequestFilterTemplateData
                .covertFilterByPage(viewModel.getFilterData(), page, viewModel.getPageSize());
        requestFilterTemplateData.setTypeId(leftTypeId);
        loadRightList(requestFilterTemplateData, false);
    }

    /**
     * Does nothing until a category has been chosen. It uses the chosen item's own type id rather
     * than leftTypeId.
     */
    public void refreshByFilter() {
        if (lastLeftItem == null) {
            return;
        }
        defaultLabelSize = "";
        CloudLeftTypeEntity leftTypeEntity = lastLeftItem.dataField.get();
        if (leftTypeEntity != null) {
            if ("-10000".equals(leftTypeEntity.getTypeId())) {
                // The recent category is queried with viewModel.getFilterData() directly rather
                // than through covertFilterByPage, and any empty result shows the filter-empty
                // message.
                TemplateDataFactory.get().queryRecentCloudByFilter(viewModel.getFilterData(), templateData -> {
                    loadMoreEnabled.set(false);
                    refreshEnabled.set(false);
                    rightList.clear();
                    // The empty state is set first and cleared only when rows arrive.
                    showEmptyState.set(true);
                    if (templateData != null && !templateData.isEmpty()) {
                        if (viewModel.getCurrentTab() instanceof CloudTemplatePageViewModel) {
                            viewModel.showDeleteByCloudRecent.setValue(true);
                        }
                        showEmptyState.set(false);
                        showRightList(templateData);
                    } else {
                        if (viewModel.getCurrentTab() instanceof CloudTemplatePageViewModel) {
                            viewModel.showDeleteByCloudRecent.setValue(false);
                        }
                        showEmptyState.set(true);
                        emptyTextByNormalOrFilter.set(R.string.text_empty_filter_template);
                    }
                });
            } else {
                loadMoreEnabled.set(true);
                refreshEnabled.set(true);
                String typeId = leftTypeEntity.getTypeId();
                // A filter starts again from page 1, so loadRightList clears and replaces the rows.
                page = 1;
                RequestFilterTemplateData data = RequestFilterTemplateData
                        .covertFilterByPage(viewModel.getFilterData(), page, viewModel.getPageSize());
                data.setTypeId(typeId);
                loadRightList(data, true);
            }
        }
    }


    /**
     * 跳转到编辑器
     *
     * @param data
     * @param bean
     */
    public void toJump(boolean isRecentCloudTemplate, TemplateData data, JingTemplateEntity bean) {
        // Kept for onSelectLabelInfo, which rebuilds the editor payload from this bean. The
        // category name stays empty when no category entity is chosen.
        this.lastBean = bean;
        String typeName = "";
        if (lastLeftItem != null) {
            if (lastLeftItem.dataField.get() != null) {
                typeName = lastLeftItem.dataField.get().getName();
            }
        }
        // The parent decides how to open the template, using the label info stored by initData.
        viewModel.toJumpCheck(isRecentCloudTemplate, true, typeName, data, labelInfo, bean);
    }

    /**
     * 使用 做完对应的处理
     *
     * @param templateJumpData
     * @param data
     * @param pickedLabel
     */
    public void onSelectLabelInfo(TemplateJumpData templateJumpData, TemplateData data, JingLabelInfo pickedLabel) {
        // Depends on toJump having stored lastBean. An empty json string, or one that Gson maps to
        // null, ends here without any event.
        String json = lastBean.getJson();
        if (!TextUtils.isEmpty(json)) {
            TemplateDetailBean jingTemplateDetailBean = GsonUtils.fromJson(json, TemplateDetailBean.class);
            if (jingTemplateDetailBean != null) {
                // The picked label replaces the template's size before the bean is serialised
                // again, so the editor receives the template on that label.
                jingTemplateDetailBean.setSize(pickedLabel);
                json = GsonUtils.toJson(jingTemplateDetailBean);
                // A new jump object carries the resized json and the template; only the cloud and
                // recent flags are copied from the one passed in.
                TemplateJumpData editorJumpData = new TemplateJumpData();
                editorJumpData.setJumpToJson(json);
                editorJumpData.setData(data);
                editorJumpData.setCloudTemplate(templateJumpData.isCloudTemplate());
                editorJumpData.setRecentCloudTemplate(templateJumpData.isRecentCloudTemplate());
                viewModel.toEditorEvent.setValue(editorJumpData);
                //埋点 并添加到"最近使用"
                TemplateDataFactory.get().insertRecentCloudTemplate(jingTemplateDetailBean.getSize().getLabelId(), data);
                Bundle bundle = new Bundle();
                // The analytics event records the current category name and the template name.
                bundle.putString("type", lastLeftItem.dataField.get().getName());
                bundle.putString("value", data.getName());
                bundle.putString("eventType", "编辑");
                FirebaseAnalyticsUtils.getInstance(BaseApplication.getInstance()).logEvent(LogEventConstants.EDIT_TEMPLATE_USE, bundle);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * True only when the chosen category is the recent one and it has rows; any other category
     * gives false.
     */
    public boolean hasShowData() {
        if ((lastLeftItem != null) && lastLeftItem.dataField.get().getTypeId()
                .equals("-10000") && rightList != null && !rightList.isEmpty()) {//最近使用
            return true;
        }
        return false;
    }
}
