/*
 * Lists the logged-in user's saved templates as a paged list. It loads page 1 on the first
 * initData and more through the refresh, load-more, filter and batch-delete entry points. Every
 * load sets page and goes through requestSaveTemplateList, whose callback replaces the rows for
 * page 1, appends them otherwise, and updates the empty, completion and batch-delete flags. When
 * BaseApplication reports no login, loads are skipped and showLogin is raised instead, and
 * loginCommand forwards the tap through loginEvent. Tapping a row downloads the template detail
 * and passes it to the parent's toJumpCheck.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.tab;

import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SaveTemplatePageViewModel extends TemplatePageViewModel {

    /**
     * Page numbers start at 1. Every requestSaveTemplateList(int, boolean) call sets this, and the
     * response callback uses its value at request time to decide whether to clear the list.
     */
    private int page = 1;

    //标签信息
    private JingLabelInfo labelInfo;
    //是否进行了数据初始化
    private boolean isInit = false;

    /**
     * Shown whenever a load is attempted without login; each request hides it again.
     */
    public ObservableField<Boolean> showLogin = new ObservableField<>(false);
    //显示空白页
    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);
    //加载更多刷新完成
    public ObservableField<Boolean> moreRefreshComplete = new ObservableField<>(false);
    //控制下拉刷新是否可用，供筛选和默认列表使用
    public ObservableField<Boolean> loadMoreEnabled = new ObservableField<>(true);
    public ObservableField<Boolean> refreshEnabled = new ObservableField<>(true);

    //登陆点击事件
    public SingleLiveEvent<Object> loginEvent = new SingleLiveEvent<>();

    public ItemBinding<TemplateChildViewModel> itemBinding = ItemBinding.of(8, R.layout.item_save_template_child);
    public ObservableList<TemplateChildViewModel> childList = new ObservableArrayList<>();

    public ObservableField<Integer> emptyTextByNormalOrFilter = new ObservableField<>(R.string.template_save_empty);

    public SaveTemplatePageViewModel(TemplateViewModel viewModel) {
        super(viewModel);
    }

    @Override
    TemplateItemType getItemType() {
        return TemplateItemType.SAVE;
    }



    public BindingCommand mRefreshCommand = new BindingCommand(() -> {
        // Without login, no request is made: the refresh indicator is stopped through
        // moreRefreshComplete and the login prompt is shown.
        if (!BaseApplication.isLogin()) {
            showLogin.set(true);
            moreRefreshComplete.set(true);
            return;
        }
        page = 1;
        requestSaveTemplateList( 1, false);
    });

    public BindingCommand mLoadMoreCommand = new BindingCommand(() -> {
        if (!BaseApplication.isLogin()) {
            showLogin.set(true);
            moreRefreshComplete.set(true);
            return;
        }
        // The page is raised before the request, so after page 2 this asks for page 3; an empty
        // reply leaves the counter at 3.
        page = page + 1;
        requestSaveTemplateList(page, false);
    });


    public BindingCommand<Object> loginCommand = new BindingCommand<Object>(() -> {
        // Forwards the tap to whatever observes loginEvent.
        loginEvent.call();
    });


    @Override
    void initData(JingLabelInfo labelInfo) {
        // Runs once per instance. isInit is set before the login check, so after a logged-out
        // first call, initData never loads; refreshByFilter is the path that checks login again.
        if (isInit) {
            return;
        }
        isInit = true;
        this.labelInfo = labelInfo;
        if (!BaseApplication.isLogin()) {
            showLogin.set(true);
            loadMoreEnabled.set(false);
            refreshEnabled.set(false);
            // Hides the parent's batch delete control, since no rows are loaded.
            viewModel.showBatchDeleteEvent.setValue(false);
            return;
        }
        requestSaveTemplateList(1, false);
    }

    /**
     * 请求收藏的模板数据
     *
     * @param fromFilter 是否从筛选返回的
     */
    public void requestSaveTemplateList(int page, boolean fromFilter) {
        // The response callback uses this field's value at request time: a value of 1 means
        // the rows are replaced, any other value means they are appended.
        this.page = page;
        RequestFilterTemplateData requestFilterTemplateData = RequestFilterTemplateData
                .covertFilterByPage(viewModel.getFilterData(), page, viewModel.getPageSize());
        // The language type comes from LanguageUtils, and the page number and size are set
        // directly on the request.
        requestFilterTemplateData.setLanguageType(LanguageUtils.checkLanguageType());
        requestFilterTemplateData.setPageNum(page);
        requestFilterTemplateData.setPageSize(viewModel.getPageSize());
        // Hides the login prompt and marks paging as incomplete until the callback sets
        // moreRefreshComplete true.
        showLogin.set(false);
        moreRefreshComplete.set(false);
        requestSaveTemplateList(requestFilterTemplateData, fromFilter);
    }

    public void requestSaveTemplateList(RequestFilterTemplateData requestFilterTemplateData, boolean fromFilter) {
        // Example: a page 2 request is in flight when a refresh sets page to 1; the page 2 reply
        // still appends rather than clearing the page 1 rows.
        final int requestPage = page;
        TemplateDataFactory.get().querySaveTemplateList(viewModel.getApplication(), labelInfo,
                requestFilterTemplateData, templateData -> {
                    moreRefreshComplete.set(true);
                    if (requestPage == 1) {
                        childList.clear();
                    }
                    emptyTextByNormalOrFilter.set(R.string.template_save_empty);
                    if (templateData != null && !templateData.isEmpty()) {
                        for (TemplateData data : templateData) {
                            childList.add(new TemplateChildViewModel(viewModel, data,
                                    templateChildViewModel -> {
                                        // Row tap downloads the template detail by its id with an
                                        // empty type name. Both callbacks clear the downloading
                                        // flag set by the tap, and failure shows a toast.
                                        String templateId = Objects.requireNonNull(templateChildViewModel.data.get()).getId();
                                        TemplateDataFactory.get().queryTemplateDetail(
                                                viewModel.getContext(),
                                                "",
                                                false,
                                                true,
                                                templateId,
                                                () -> {
                                                    templateChildViewModel.downloadingState.set(false);
                                                    String failedText = viewModel.getContext().getResources().getString(R.string.template_down_failed);
                                                    Toast.makeText(viewModel.getApplication(), failedText, Toast.LENGTH_SHORT).show();
                                                },
                                                bean -> {
                                                    templateChildViewModel.downloadingState.set(false);
                                                    toJump(data, bean);
                                                });
                                    }));
                        }
                        showEmpty.set(false);
                        // The shared batch-delete flag is changed only when this tab is current.
                        if (viewModel.getCurrentTab() instanceof SaveTemplatePageViewModel) {
                            viewModel.showBatchDeleteEvent.setValue(true);
                        }
                    } else {
                        // An empty later page keeps the existing rows and empty state; only an
                        // empty first page shows the empty view.
                        if (requestPage == 1) {
                            showEmpty.set(true);
                            if (viewModel.getCurrentTab() instanceof SaveTemplatePageViewModel) {
                                viewModel.showBatchDeleteEvent.setValue(false);
                            }
                        }
                        // The filter message is set on any empty reply to a filter load, whether
                        // it is the first page or not.
                        if (fromFilter) {
                            emptyTextByNormalOrFilter.set(R.string.text_empty_filter_template);
                        }
                    }
                });
    }

    /**
     * Reloads from page 1 after a batch delete, replacing the rows.
     */
    public void refreshByBatchDelete() {
        page = 1;
        requestSaveTemplateList(1, false);
    }

    public void refreshByFilter() {
        // The page is reset before the login check, so even when logged out the counter starts
        // again from 1.
        page = 1;
        if (!BaseApplication.isLogin()) {
            showLogin.set(true);
            loadMoreEnabled.set(false);
            refreshEnabled.set(false);
            return;
        }
        loadMoreEnabled.set(true);
        refreshEnabled.set(true);
        moreRefreshComplete.set(false);
        requestSaveTemplateList(page, true);
    }

    public void toJump(TemplateData data, JingTemplateEntity bean) {
        // Saved templates are passed with both cloud flags false and no category name.
        viewModel.toJumpCheck(false, false, "", data, labelInfo, bean);
    }

    /**
     * Page of the latest request, which may not have been answered yet.
     */
    public int getPageBySave() {
        return page;
    }

    /**
     * Builds a new list of the rows' templates in display order on each call.
     */
    public List<TemplateData> getTemplateListBySave() {
        List<TemplateData> templateData = new ArrayList<>();
        for (TemplateChildViewModel data : childList) {
            templateData.add(data.data.get());
        }
        return templateData;
    }

    public boolean hasShowData() {
        if (childList != null && !childList.isEmpty()) {
            return true;
        }
        return false;
    }
}
