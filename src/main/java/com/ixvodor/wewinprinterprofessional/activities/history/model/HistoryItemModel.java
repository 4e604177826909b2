/*
 * Backs one history tab: it pages rows for one data source from the server, wraps each in a
 * HistoryChildItemModel, and keeps the selection used for deletion. loadData drives paging with
 * index and PAGE_SIZE, rolling the page back when a further page fails or is empty, and reports
 * empty or filled state to the shared HistoryViewModel with this tab's showIndex. observableList
 * holds the shown rows and deleteChooseList the selected ones; allChoose and showChoose are
 * applied to new rows. Delete requests change the lists only after the server answers ok.
 */
package com.ixvodor.wewinprinterprofessional.activities.history.model;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;
import com.ixvodor.wewinprinterprofessional.entity.HistoryFromBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.request.DeleteHistoryRequest;
import com.ixvodor.wewinprinterprofessional.http.request.HistoryRequest;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HistoryItemModel extends ItemViewModel<HistoryViewModel> {

    public ObservableField<Boolean> enableRefresh = new ObservableField<>(true); // 刷新
    public ObservableField<Boolean> enableLoadMore = new ObservableField<>(true); // 加载更多


    /**
     * Every row shown, in server order across loaded pages; deleteChooseList holds a subset of
     * these same objects.
     */
    public ObservableList<HistoryChildItemModel> observableList = new ObservableArrayList<>();
    public ItemBinding<HistoryChildItemModel> itemBinding = ItemBinding.of(2, R.layout.item_history_content_child);

    public ObservableList<HistoryChildItemModel> deleteChooseList = new ObservableArrayList<>();

    // 刷新或者加载更多完成
    public ObservableField<Boolean> loadFinish = new ObservableField<>();
    public ObservableField<Boolean> noDataShow = new ObservableField<>();

    // 垂直间距
    public ObservableField<Integer> verticalSpace = new ObservableField<>(15);

    // 标记显示的位置
    public int showIndex = 0;

    // 页面索引，从1开始
    public int index = 1;
    /**
     * Rows requested per page.
     */
    private static final int PAGE_SIZE = 15;

    // 是否全部选择
    public boolean allChoose = false;

    // 是否已经显示删除操作
    public boolean showChoose = false;

    /**
     * Its getDataFrom value is sent as the source when loading and as the label type when
     * deleting.
     */
    public HistoryFromBean history;

    private final HistoryChildItemModel.OnItemClickCallback callback;

    public HistoryItemModel(HistoryViewModel viewModel, HistoryFromBean history, int index,
            HistoryChildItemModel.OnItemClickCallback callback) {
        super(viewModel);

        this.history = history;
        loadFinish.set(false);
        noDataShow.set(false);
        // Tells the shared view model which tab a reported empty or filled state belongs to.
        this.showIndex = index;
        // loadData(false) runs before callback is assigned. Anything it reads from it
        // synchronously sees null.
        loadData(false);

        this.callback = callback;
    }

    /***
     * @param loadMore 是否加载更多
     */
    public void loadData(boolean loadMore) {
        // Offline, no request is sent and the page index is untouched; loadFinish is still set so
        // the refresh or load-more indicator stops.
        boolean available = NetWorkUtils.isNetworkAvailable(viewModel.getApplication());

        if (!available) {
            viewModel.showToast(R.string.network_error);
            loadFinish.set(true);
            // The empty state and selection reset happen only on a refresh with no rows yet, so
            // rows already on screen stay when the network drops.
            if (!loadMore && observableList.isEmpty()) {          // 只要没有数据，就显示没有数据
                deleteChooseList.clear();
                viewModel.chooseAll.setValue(false);
                viewModel.hasChoose.setValue(false);
                noDataShow.set(observableList.isEmpty());
                viewModel.initShowManager(false, showIndex);
            }
            return;
        }
        loadFinish.set(false);
        // The page moves before the request and is rolled back in the empty, failed and error
        // branches, so a failed load-more retries the same page: with index 3, load more asks for
        // page 4, and an empty reply sets index back to 3.
        if (loadMore) {
            index++;
        } else {
            index = 1;
        }

        String machineType = ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
        HttpRepository httpRepository = (HttpRepository) viewModel.model;
        HttpCallRequest.getInstance().callRequest(httpRepository.requestHistory(new HistoryRequest(index,
                        PAGE_SIZE, history.getDataFrom(), Integer.parseInt(machineType))),
                new HttpCallBack<JingBaseResponse<HistoryAllBean>>() {
                    @Override
                    public void onStart() {
                        viewModel.showDialog("");
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<HistoryAllBean> listJingBaseResponse) {
                        viewModel.dismissDialog();

                        loadFinish.set(true);
                        if (listJingBaseResponse.isOk() && listJingBaseResponse.getData() != null &&
                                listJingBaseResponse.getData().getRows() != null &&
                                !listJingBaseResponse.getData().getRows().isEmpty()) {
                            noDataShow.set(false);
                            viewModel.initShowManager(true, showIndex);
                            // A refresh replaces the whole list and drops the selection; under
                            // select-all hasChoose is left as it is, since the loop below
                            // re-selects every new row.
                            if (!loadMore) {
                                observableList.clear();
                                deleteChooseList.clear();
                                if (!allChoose) {
                                    viewModel.hasChoose.setValue(false);
                                }
                            }

                            List<HistoryAllBean.RowsDTO> rows = listJingBaseResponse.getData().getRows();
                            for (HistoryAllBean.RowsDTO row : rows) {
                                HistoryChildItemModel itemModel = new HistoryChildItemModel(viewModel, HistoryItemModel.this, row,
                                        history, callback);

                                // New rows join an active select-all as checked and selected, so
                                // select-all keeps covering pages loaded after it was turned on.
                                if (allChoose) {          // 表示全部选择
                                    itemModel.showCheck(true);
                                    itemModel.isCheck.set(true);
                                    deleteChooseList.add(itemModel);
                                }

                                // In choose mode without select-all, new rows show an unchecked
                                // box.
                                if (showChoose) {          // 如果编辑中，新加item的时候默认是显示多选框的状态
                                    itemModel.showCheck(true);
                                }

                                observableList.add(itemModel);
                            }

                            // On refresh hasChoose was handled above; after a further page it is
                            // recomputed because select-all may have added rows.
                            if (loadMore) {
                                viewModel.hasChoose.setValue(!deleteChooseList.isEmpty());
                            }
                            changeLastOneShow();
                        } else {
                            if (loadMore) {
                                // Reached on a not-ok reply, missing data or an empty page; for a
                                // further page the index goes back and the existing rows stay.
                                index--;
                            }
                            // An empty first page clears both lists and all selection state and
                            // shows the empty view.
                            if (!loadMore) {
                                observableList.clear();
                                deleteChooseList.clear();
                                viewModel.chooseAll.setValue(false);
                                viewModel.hasChoose.setValue(false);

                                noDataShow.set(observableList.isEmpty());
                                viewModel.initShowManager(false, showIndex);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Failure leaves the rows as they are; only the page index and the empty
                        // view are adjusted, the same as in onError.
                        loadFinish.set(true);
                        if (loadMore) {
                            index--;
                        }
                        if (!loadMore) {          // 只要没有数据，就显示没有数据
                            noDataShow.set(observableList.isEmpty());
                            viewModel.initShowManager(false, showIndex);
                        }
                    }

                    @Override
                    public void onError() {
                        loadFinish.set(true);
                        if (loadMore) {
                            index--;
                        }
                        if (!loadMore) {          // 只要没有数据，就显示没有数据
                            noDataShow.set(observableList.isEmpty());
                            viewModel.initShowManager(false, showIndex);
                        }
                    }

                    @Override
                    public void onEnd() {
                        viewModel.dismissDialog();
                    }
                }, viewModel);
    }

    // 刷新命令，恢复默认
    public BindingCommand mRefreshCommand = new BindingCommand(() -> loadData(false));
    // 加载更多命令
    public BindingCommand mLoadMoreCommand = new BindingCommand(() -> loadData(true));

    public void showOrHideChoose(boolean show) {        // 显示删除
        // Kept in showChoose so rows from later pages open in the same mode.
        showChoose = show;
        for (HistoryChildItemModel itemModel : observableList) {
            itemModel.showCheck(show);
        }
    }

    // 是否全选
    public void setChooseAll(boolean isChooseAll) {
        // Sets the flag and the view model only; unlike addOrRemoveAll it touches no row and no
        // selection.
        allChoose = isChooseAll;
        viewModel.chooseAll.setValue(isChooseAll);
    }

    // 是否全选
    public void addOrRemoveAll(boolean choose) {
        // Selecting all replaces the selection with every shown row before checking them;
        // deselecting unchecks the current selection and only then clears it, since clearing first
        // would leave those rows checked.
        allChoose = choose;
        if (choose) {         // 全选状态，进行筛选正确的
            deleteChooseList.clear();
            deleteChooseList.addAll(observableList);
        }
        for (HistoryChildItemModel itemModel : deleteChooseList) {
            itemModel.isCheck.set(choose);
        }
        if (!choose) {
            deleteChooseList.clear();
        }
        viewModel.hasChoose.setValue(!deleteChooseList.isEmpty());
    }

    public void addOrRemoveDelete(HistoryChildItemModel itemModel) {         // item删除
        // Toggles the row's membership, then recomputes select-all by size: with 15 rows shown and
        // 14 selected, adding the last gives 15 == 15, so chooseAll becomes true.
        if (deleteChooseList.contains(itemModel)) {
            deleteChooseList.remove(itemModel);
        } else {
            deleteChooseList.add(itemModel);
        }

        allChoose = deleteChooseList.size() == observableList.size();
        viewModel.chooseAll.setValue(allChoose);
        viewModel.hasChoose.setValue(!deleteChooseList.isEmpty());
    }

    // item点击改变
    public void changeItemClick(HistoryChildItemModel itemModel) {
        // Closes the bottom area on every other row; rows whose id equals the clicked row's keep
        // their state.
        for (HistoryChildItemModel itemModel1 : observableList) {
            if (itemModel1.observableField.get().getId() == itemModel.observableField.get().getId()) {
                continue;
            }
            itemModel1.showBottom.set(false);
        }
    }

    public void deleteData() {
        // Nothing is sent when no row is selected.
        if (deleteChooseList == null || deleteChooseList.isEmpty()) {         // 没有需要删除的
            return;
        }

        List<Integer> ids = new ArrayList<>();
        // All selected ids go into one request.
        for (HistoryChildItemModel itemModel : deleteChooseList) {
            ids.add(itemModel.observableField.get().getId());
        }

        DeleteHistoryRequest request = new DeleteHistoryRequest();
        request.setLabelType(history.getDataFrom());
        request.setMachineType(Integer.parseInt(((BaseModelApplication) BaseModelApplication.getInstance())
                .getMachineType()));
        request.setHistoryIdList(ids);
        HttpRepository httpRepository = (HttpRepository) viewModel.model;
        HttpCallRequest.getInstance().callRequest(httpRepository.requestDeleteHistory(request),
                new HttpCallBack<JingBaseResponse>() {
                    @Override
                    public void onStart() {
                        viewModel.showDialog("");
                    }

                    @Override
                    public void onSuccess(JingBaseResponse baseResponse) {
                        viewModel.dismissDialog();
                        if (baseResponse.isOk()) {
                            // Selected rows leave the shown list only after the server reports ok;
                            // a failed or error reply changes nothing but the dialog.
                            for (HistoryChildItemModel itemModel : deleteChooseList) {
                                if (observableList.contains(itemModel)) {
                                    observableList.remove(itemModel);
                                }
                            }
                            deleteChooseList.clear();
                            // chooseAll is cleared only while rows remain; with none left its
                            // previous value stays.
                            if (!observableList.isEmpty()) {
                                viewModel.chooseAll.setValue(false);
                            }
                            changeLastOneShow();
                            viewModel.hasChoose.setValue(false);
                            // showManager and noDataShow both follow whether any rows remain.
                            viewModel.showManager.setValue(!observableList.isEmpty());
                            noDataShow.set(observableList.isEmpty());
                            viewModel.hideAllView.call();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onEnd() {
                        viewModel.dismissDialog();
                    }
                }, viewModel);
    }

    public void showDeleteDialog(HistoryChildItemModel itemModel) {
        // Only posts the row to the view model; this method deletes nothing itself.
        viewModel.deleteDialog.setValue(itemModel);
    }

    public void deleteItem(HistoryChildItemModel data) {              // 点击删除单个
        // Deletes one row whether or not it is selected, then drops it from both lists on an ok
        // reply.
        DeleteHistoryRequest request = new DeleteHistoryRequest();
        request.setLabelType(history.getDataFrom());
        request.setMachineType(Integer.parseInt(((BaseModelApplication) BaseModelApplication.getInstance())
                .getMachineType()));
        List<Integer> ids = new ArrayList<>();
        ids.add(data.observableField.get().getId());
        request.setHistoryIdList(ids);
        HttpRepository httpRepository = (HttpRepository) viewModel.model;
        HttpCallRequest.getInstance().callRequest(httpRepository.requestDeleteHistory(request),
                new HttpCallBack<JingBaseResponse>() {
                    @Override
                    public void onStart() {
                        viewModel.showDialog("");
                    }

                    @Override
                    public void onSuccess(JingBaseResponse baseResponse) {
                        viewModel.dismissDialog();
                        if (baseResponse.isOk()) {
                            if (deleteChooseList.contains(data)) {
                                deleteChooseList.remove(data);
                            }
                            if (observableList.contains(data)) {
                                observableList.remove(data);
                            }
                            // Select-all is recomputed after removal: with 3 rows and 2 selected,
                            // deleting the unselected one leaves 2 of 2, so chooseAll becomes
                            // true.
                            if (!observableList.isEmpty()) {
                                viewModel.chooseAll.setValue(deleteChooseList.size() == observableList.size());
                            }

                            changeLastOneShow();
                            viewModel.hasChoose.setValue(!deleteChooseList.isEmpty());
                            viewModel.showManager.setValue(!observableList.isEmpty());
                            noDataShow.set(observableList.isEmpty());
                            viewModel.hideAllView.call();
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onEnd() {
                        viewModel.dismissDialog();
                    }
                }, viewModel);
    }

    /**
     * Only the last row's flag can be true. It becomes true once the list holds at least
     * PAGE_SIZE * 20 = 300 rows; every earlier row's flag is cleared.
     */
    private void changeLastOneShow() {
        if (observableList != null && !observableList.isEmpty()) {
            for (int i = 0; i < observableList.size(); i++) {
                HistoryChildItemModel itemModel = observableList.get(i);
                itemModel.showLastOne(i == observableList.size() - 1 && observableList.size() >= PAGE_SIZE * 20);
            }
        }
    }

    public int getDeleteSize() {
        // Returns 0 for a null or empty selection, otherwise the number of selected rows.
        if (deleteChooseList == null || deleteChooseList.isEmpty()) {
            return 0;
        }
        return deleteChooseList.size();
    }

}
