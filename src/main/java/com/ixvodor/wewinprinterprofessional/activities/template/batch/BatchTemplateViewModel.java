/*
 * State holder behind the batch template screen. Rows come from a passed-in list, from the recent
 * cloud store, or from filter queries paged 20 at a time through TemplateDataFactory; each becomes
 * a BatchDelTemplateChildViewModel in childList. deleteList holds the selected rows, and every
 * change to it is followed by updates to selectAll, selectEmpty, the select-all button resources
 * and the delete button text. A delete tap publishes deleteList through deleteEvent, and the
 * activity confirms it and calls deleteList. setContext must run before anything reads resources.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.batch;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BatchTemplateViewModel extends BaseViewModel<HttpRepository> {

    /**
     * 列表条目绑定（data binding 变量 id 为 8）
     */
    public ItemBinding<BatchDelTemplateChildViewModel> itemBinding = ItemBinding.of(8, R.layout.item_batch_template_child);
    /**
     * 是否是批量管理删除状态
     */
    public ObservableField<Boolean> deleteState = new ObservableField<>(false);
    /**
     * 列表数据
     */
    public ObservableList<BatchDelTemplateChildViewModel> childList = new ObservableArrayList<>();
    /**
     * 选中将要删除的数据
     */
    public ObservableList<BatchDelTemplateChildViewModel> deleteList = new ObservableArrayList<>();
    /**
     * 是否显示没有数据
     */
    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);
    /**
     * 全选按钮的图标
     */
    public ObservableField<Integer> allCheckRes = new ObservableField<>();
    /**
     * 全选按钮的背景
     */
    public ObservableField<Integer> allBtnBgRes = new ObservableField<>();
    /**
     * 全选按钮的字体颜色
     */
    public ObservableField<Integer> allBtnColorRes = new ObservableField<>();
    /**
     * 全选标志
     */
    public ObservableField<Boolean> selectAll = new ObservableField<>(false);
    /**
     * 是否未选中任何模板
     */
    public ObservableField<Boolean> selectEmpty = new ObservableField<>();
    /**
     * 删除按钮文字
     */
    public ObservableField<String> deleteAllText = new ObservableField<>();
    /**
     * 加载更多刷新完成
     */
    public ObservableField<Boolean> moreRefreshComplete = new ObservableField<>(false);
    /**
     * 加载更多功能是否可用
     */
    public ObservableField<Boolean> loadMoreEnabled = new ObservableField<>(true);
    /**
     * 刷新功能是否可用
     */
    public ObservableField<Boolean> refreshEnabled = new ObservableField<>(true);

    /**
     * One-shot events for the activity: deleteEvent carries the selection to confirm, and
     * hideManagerBtnEvent fires when a first load comes back empty.
     */
    public SingleLiveEvent<ObservableList<BatchDelTemplateChildViewModel>> deleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> hideManagerBtnEvent = new SingleLiveEvent<>();

    /**
     * Refresh resets this to 1, and load-more increments it before requesting.
     */
    private int page = 1;

    private boolean isCloudTemplate;

    /**
     * 是否 是批量管理编辑的状态
     */
    private boolean isManagerState;
    /**
     * 全选按钮点击事件
     */
    public BindingCommand<Object> selectAllClick = new BindingCommand<>(() -> selectAllOperation(!Boolean.TRUE.equals(selectAll.get())));
    /**
     * 删除按钮点击事件
     */
    public BindingCommand<Object> deleteClick = new BindingCommand<>(() -> {
        // An empty selection does nothing. selectEmpty must also be exactly FALSE, so while it is
        // still null, before any selection change, no event is sent.
        if (deleteList.isEmpty()) return;
        if (Boolean.FALSE.equals(selectEmpty.get())) {
            deleteEvent.setValue(deleteList);
        }
    });
    /**
     * 上下文Context
     */
    private Context context;
    /**
     * 过滤实体
     */
    private RequestFilterTemplateData filterData;

    /**
     * Clears the selection and select-all before reloading page 1, so no selected row survives
     * into the new list.
     */
    public BindingCommand mRefreshCommand = new BindingCommand<>(() -> {
        page = 1;
        deleteList.clear();
        selectAll.set(false);
        resetSelectAllState(false, true);
        notifyListBySelectAll(false);
        notifyDeleteBtnTextState();
        requestBatchTemplateList(page);
    });
    /**
     * Pre-increment: the counter advances even when the request returns nothing, e.g. after an
     * empty page 3 the next load asks for page 4.
     */
    public BindingCommand mLoadMoreCommand = new BindingCommand<>(() -> requestBatchTemplateList(++page));


    public BatchTemplateViewModel(Application application, HttpRepository model) {
        super(application, model);
        // Starts with the same resources resetSelectAllState uses for an unchecked, empty
        // selection.
        allCheckRes.set(R.drawable.icon_checkbox);
        allBtnBgRes.set(R.drawable.shape_f7f7f8_r8_bg);
        allBtnColorRes.set(R.color.color_bababc);
    }


    /**
     * 此时点击后已经改变了全选状态，
     * 将改变后的全选状态进行前端UI 状态改变 --> 如果是全选，则添加所有数据，否则删除所有数据
     *
     * @param isSelectAll 是否是全选
     */
    public void selectAllOperation(boolean isSelectAll) {
        // deleteList is rebuilt from scratch: select-all copies every current row, and deselect
        // leaves it empty. The button state treats empty as the opposite of select-all.
        deleteList.clear();
        if (isSelectAll) deleteList.addAll(childList);
        selectAll.set(isSelectAll);
        resetSelectAllState(isSelectAll, !isSelectAll);
        notifyListBySelectAll(isSelectAll);
        notifyDeleteBtnTextState();
    }

    /**
     * 是否打开关闭批量删除状态
     *
     * @param isOpen 是否是进入批量删除状态
     */
    public void openCloseDelState(boolean isOpen) {
        deleteState.set(isOpen);
        // Each row binds its own deleteState, so the flag is copied to every row. Rows added later
        // take the current value in showList.
        for (BatchDelTemplateChildViewModel child : childList) {
            child.deleteState.set(isOpen);
        }
    }

    public void resetRefreshLoadMoreEnable(boolean enable) {
        loadMoreEnabled.set(enable);
        refreshEnabled.set(enable);
    }

    /**
     * 选中态发生改变时，通知列表数据也改变为对应的状态
     */
    public void notifyListBySelectAll(boolean isSelectAll) {
        for (BatchDelTemplateChildViewModel model : childList) {
            model.checkSelectState(isSelectAll);
        }

    }

    /**
     * 记录是否为云模板，并请求当前页的数据
     */
    public void initList(boolean isCloudTemplate) {
        // The flag picks the data source for this request and every later one, including refresh
        // and the reload after a delete.
        this.isCloudTemplate = isCloudTemplate;
        requestBatchTemplateList(page);
    }

    /**
     * 从意图中加载进行批量管理模板
     */
    public void loadIntentSaveBatchTemplateList(List<TemplateData> itemVMList) {
        // Appends to childList without clearing it and leaves isCloudTemplate unchanged.
        showList(itemVMList);
    }

    /**
     * 获取批量管理列表（云模板取最近云模板，否则按过滤条件分页查询）
     */
    public void requestBatchTemplateList(int page) {
        // Recent cloud templates arrive in one unpaged result, so refresh and load-more are
        // switched off and loading is marked finished before the query; the page argument is not
        // used on this path.
        if (isCloudTemplate) {
            loadMoreEnabled.set(false);
            refreshEnabled.set(false);
            moreRefreshComplete.set(true);
            TemplateDataFactory.get().queryRecentCloud(list -> {
                if (list != null && !list.isEmpty()) {
                    showEmpty.set(false);
                    showList(list);
                } else {
                    showEmpty.set(true);
                    hideManagerBtnEvent.call();
                }
            });
            return;
        }
        moreRefreshComplete.set(false);
        RequestFilterTemplateData data = this.getFilterData();
        // Page number and size are written into the shared filter object, so that one instance
        // carries the latest page across calls.
        data.setPageNum(page);
        data.setPageSize(20);
        TemplateDataFactory.get().querySaveTemplateList(getApplication(), data.getLabelInfo(), data, list -> {
            // Set before the empty check so the loading indicator stops even when a page comes
            // back empty.
            moreRefreshComplete.set(true);
            if (list != null && !list.isEmpty()) {
                // Only page 1 replaces the list; later pages append. An empty later page only
                // marks the end, and the list and the manager button stay.
                if (page == 1) {
                    childList.clear();
                }
                showEmpty.set(false);
                showList(list);

            } else {
                if (page == 1) {
                    showEmpty.set(true);
                    hideManagerBtnEvent.call();
                }
            }
        });
    }

    /**
     * 展示列表
     */
    private void showList(List<TemplateData> response) {
        for (TemplateData model : response) {
            // In manager mode a tap flips the row's selection and then recomputes the totals.
            // Example: with 5 rows, selecting the fifth makes deleteList size 5, so selectAll
            // turns true and selectEmpty false.
            BatchDelTemplateChildViewModel viewModel = new BatchDelTemplateChildViewModel(this, model, viewModel1 -> {
                if (this.isManagerState()) {
                    viewModel1.selectState.set(!Boolean.TRUE.equals(viewModel1.selectState.get()));
                    Boolean selectState = viewModel1.selectState.get();
                    viewModel1.checkSelectState(selectState);
                    if (selectState) {
                        deleteList.add(viewModel1);
                    } else {
                        deleteList.remove(viewModel1);
                    }
                    boolean isSelectAll = childList.size() == deleteList.size();
                    boolean selectEmpty = deleteList.isEmpty();
                    selectAll.set(isSelectAll);
                    BatchTemplateViewModel.this.selectEmpty.set(selectEmpty);
                    resetSelectAllState(isSelectAll, selectEmpty);
                    notifyDeleteBtnTextState();
                }
            });
            // New rows take the current delete mode, so a page loaded in manager mode shows its
            // checkboxes at once.
            viewModel.deleteState.set(deleteState.get());
            childList.add(viewModel);
        }
        // While select-all is on, rows from a newly loaded page are selected too, because
        // deleteList is rebuilt from all of childList.
        if (selectAll.get()) {
            deleteList.clear();
            deleteList.addAll(childList);
            resetSelectAllState(true, false);
            notifyListBySelectAll(true);
            notifyDeleteBtnTextState();
        }
    }

    /**
     * 根据全选状态，切换全选按钮的状态
     */
    public void resetSelectAllState(boolean isSelectAll, boolean isSelectEmpty) {
        // Select-all drives only the checkbox icon; whether anything is selected drives the
        // background, the text colour and selectEmpty.
        allCheckRes.set(isSelectAll ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox);
        allBtnBgRes.set(isSelectEmpty ? R.drawable.shape_f7f7f8_r8_bg : R.drawable.shape_202020_r8_bg);
        allBtnColorRes.set(isSelectEmpty ? R.color.color_bababc : R.color.white);
        selectEmpty.set(isSelectEmpty);
    }

    /**
     * 根据待删除列表的变化调整删除按钮文字
     */
    public void notifyDeleteBtnTextState() {
        String deleteText = context.getResources().getString(R.string.delete_btn);
        int count = deleteList.size();
        // Example: three selected rows give the delete text followed by "(3)"; with none selected
        // the count is left off. Needs the context set first.
        String suffixString = count > 0 ? deleteText + "(" + count + ")" : deleteText;
        deleteAllText.set(suffixString);
    }

    /**
     * 删除选中的模板项
     */
    public void deleteList(ObservableList<BatchDelTemplateChildViewModel> list, Runnable successRun) {
        // Ids come from deleteList, while the rows removed from childList come from the list
        // argument. deleteEvent publishes deleteList itself, so both hold the same selection.
        if (childList == null || childList.isEmpty()) return;
        List<String> ids = new ArrayList<>();
        for (BatchDelTemplateChildViewModel delItem : deleteList) {
            ids.add(Objects.requireNonNull(delItem.data.get()).getId());
        }
        // Cloud deletes are local: the entries are removed from the recent cloud store, and
        // successRun runs right away without waiting for a completion callback.
        if (isCloudTemplate) {
            List<TemplateData> dataList = new ArrayList<>();
            for (BatchDelTemplateChildViewModel model : deleteList) {
                dataList.add(model.data.get());
            }
            TemplateDataFactory.get().deleteRecentCloud(dataList);
            for (BatchDelTemplateChildViewModel viewModel : list) {
                childList.remove(viewModel);
            }
            deleteList.clear();
            if (successRun != null) successRun.run();
            if (childList.isEmpty()) {
                showEmpty.set(true);
            }
            return;
        }
        // On success the rows are removed, the selection is cleared and page 1 is requested again
        // so the remaining server pages line up. On failure a network error toast appears and the
        // list and selection stay as they were.
        TemplateDataFactory.get().requestBatchDeleteTemplate(ids, () -> {
            for (BatchDelTemplateChildViewModel viewModel : list) {
                childList.remove(viewModel);
            }
            if (childList.isEmpty()) {
                showEmpty.set(true);
            }
            deleteList.clear();
            page = 1;
            requestBatchTemplateList(1);
            if (successRun != null) successRun.run();
        }, () -> Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show());
    }

    public boolean isEmptyData() {
        return this.childList == null || childList.isEmpty();
    }

    public boolean isManagerState() {
        return isManagerState;
    }

    public void setManagerState(boolean managerState) {
        isManagerState = managerState;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        // Refreshes the delete text at once, so this must run before any other path calls
        // notifyDeleteBtnTextState.
        notifyDeleteBtnTextState();
    }

    public RequestFilterTemplateData getFilterData() {
        return filterData;
    }

    public void setFilterData(RequestFilterTemplateData filterData) {
        this.filterData = filterData;
    }
}
