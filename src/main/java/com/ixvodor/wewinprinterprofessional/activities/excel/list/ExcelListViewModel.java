/*
 * Drives a paged, selectable list of the signed-in user's server-side spreadsheet files, exposing
 * observable fields and one-shot events that a bound view reads. request stores the context and
 * loads page one, and the refresh and load-more commands reuse requestList. requestList merges
 * each page into a local Room table keyed by file URL and user id, and on a short page prunes
 * stored records and files the server no longer lists. openSelectAllClick, the check-all command
 * and the item callbacks keep selectList, the check-all icon and the delete button in step. Item
 * callbacks download a file once, record its local path, then raise a preview or open event.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.list;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.alibaba.fastjson.JSON;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.download.DownLoadManager;
import com.base.model.download.ProgressCallBack;
import com.base.model.entity.ExcelListBean;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.ExcelFileInfo;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.FileUtils;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.excel.ExcelDataFactory;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.event.DeleteExcelEvent;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes itself to every ExcelListItemModel it builds, both as owner and as the
 * OnItemClickCallback, so checks, downloads and deletes on items come back here.
 */
public class ExcelListViewModel extends BaseViewModel<HttpRepository> implements ExcelListItemModel.OnItemClickCallback{

    /**
     * Set only by request, yet requestList, deleteMultipleData and onItemDown all use it, so
     * request must run before any of them.
     */
    private Context context;
    private String importPath;
    public ObservableList<ExcelListItemModel> list;
    /**
     * Holds the currently checked items; its size is compared with list to decide the check-all
     * state, and the list itself is handed to the delete dialog.
     */
    public ObservableList<ExcelListItemModel> selectList;
    public ItemBinding<ExcelListItemModel> itemBinding;
    public ObservableField<Boolean> showListState;
    public ObservableField<Boolean> showEmptyState;
    public ObservableField<Boolean> showLoadingState;
    /**
     * 1-based page index; load-more advances it before the request and the failure path steps it
     * back, so a failed page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * Mirrors showListState through updateShowState, and is updated directly after a delete, so
     * the manage control appears only while items exist.
     */
    public SingleLiveEvent<Boolean> showManagerState;
    public ObservableField<Boolean> showCheckAllState;
    public ObservableField<Boolean> checkBoxState;

    /**
     * True only while selectList is non-empty; onDeleteAllClick ignores taps otherwise.
     */
    public ObservableField<Boolean> deleteAllBtnEnable;

    /**
     * Cleared when a request starts and set when its callback runs, whether the request succeeded
     * or failed.
     */
    public ObservableField<Boolean> moreRefreshComplete;
    public ObservableField<Boolean> loadMoreEnabled;
    public ObservableField<Boolean> refreshEnabled;

    public ObservableField<Integer> allCheckRes;
    public ObservableField<Integer> allBtnBgRes;
    public ObservableField<String> deleteAllText;
    public ObservableField<Integer> allBtnColorRes;

    public ObservableField<Boolean> showImportState;

    public SingleLiveEvent<List<ExcelListItemModel>> showDelDialogAllEvent;
    public SingleLiveEvent<Object> localFileEvent;
    public SingleLiveEvent<Object> weChartEvent;
    public SingleLiveEvent<Object> dingEvent;
    public SingleLiveEvent<Object> otherEvent;


    public SingleLiveEvent<ExcelListItemModel> onItemEvent;
    public SingleLiveEvent<ExcelListItemModel> previewEvent;
    public SingleLiveEvent<Boolean> updateRightTitleEvent;
    public SingleLiveEvent<Object> updateTitle;

    public ExcelListViewModel(Application application, HttpRepository model) {
        super(application, model);
        list = new ObservableArrayList<>();
        selectList = new ObservableArrayList<>();
        // 12 is the data binding variable id of the list item
        itemBinding = ItemBinding.of(BR.model, R.layout.item_excel_list);

        showListState = new ObservableField<>(false);
        showEmptyState = new ObservableField<>(false);
        showLoadingState = new ObservableField<>(false);
        showManagerState = new SingleLiveEvent<>();
        showCheckAllState = new ObservableField<>(false);
        checkBoxState = new ObservableField<>(false);

        deleteAllBtnEnable = new ObservableField<>(false);
        moreRefreshComplete = new ObservableField<>(false);

        loadMoreEnabled = new ObservableField<>(true);
        refreshEnabled = new ObservableField<>(true);

        allCheckRes = new ObservableField<>(R.drawable.icon_checkbox);
        allBtnBgRes = new ObservableField<>(R.drawable.shape_bcbcbc_r8_bg);
        deleteAllText = new ObservableField<>();
        allBtnColorRes = new ObservableField<>(R.color.white);

        showImportState = new ObservableField<>(false);

        showDelDialogAllEvent = new SingleLiveEvent<>();
        localFileEvent = new SingleLiveEvent<>();
        weChartEvent = new SingleLiveEvent<>();
        dingEvent = new SingleLiveEvent<>();
        otherEvent = new SingleLiveEvent<>();

        onItemEvent = new SingleLiveEvent<>();
        previewEvent = new SingleLiveEvent<>();
        updateRightTitleEvent = new SingleLiveEvent<>();
        updateTitle = new SingleLiveEvent<>();

    }

    public String getImportPath() {
        return importPath;
    }

    public void setImportPath(String importPath) {
        this.importPath = importPath;
    }

    public BindingCommand<Object> onCheckAllClick = new BindingCommand<>(() -> {
        // Flips the current value: false becomes true, true becomes false, and a null field is not
        // FALSE so it yields false.
        boolean checked = Boolean.FALSE.equals(checkBoxState.get());
        checkBoxState.set(checked);
        selectAllCheckItem(checked);
        showAllCheckBoxState(checked);
        // 更新删除全部按钮状态
        notifyDeleteBtnTextState();
    });

    /**
     * Toggles selection mode. Leaving the mode first unchecks every item and resets the delete
     * button, so no stale selection outlives it; entering it disables refresh and load-more so the
     * list cannot change under a selection.
     */
    public void openSelectAllClick() {
        // 1. 管理按钮状态更新
        boolean checked = Boolean.FALSE.equals(showCheckAllState.get());
        if(!checked){
            checkBoxState.set(false);
            selectAllCheckItem(false);
            showAllCheckBoxState(false);
            // 更新删除全部按钮状态
            notifyDeleteBtnTextState();
        }
        // 2.状态更新
        showCheckAllState.set(checked);
        resetShowAllCheckItem(checked);
        loadMoreEnabled.set(!checked);
        refreshEnabled.set(!checked);
        updateRightTitleEvent.setValue(checked);
    }

    public BindingCommand<Object> onDeleteAllClick = new BindingCommand<>(() -> {
        // 删除全部
        if( Boolean.TRUE.equals(deleteAllBtnEnable.get())){
            // Hands over selectList itself rather than a snapshot, the same list that
            // deleteMultipleData later receives.
            showDelDialogAllEvent.setValue(selectList);
        }
    });

    public BindingCommand<Object> openImportCommand = new BindingCommand<>(() -> showImportState.set(true));

    public BindingCommand<Object> closeImportCommand = new BindingCommand<>(() -> showImportState.set(false));

    /**
     * Each import-source command closes the import panel before firing its own event, so the panel
     * is gone when the view reacts.
     */
    public BindingCommand<Object> toLocalFileCommand = new BindingCommand<>(() -> {
        showImportState.set(false);
        localFileEvent.call();
    });
    public BindingCommand<Object> toWeChartCommand = new BindingCommand<>(() -> {
        showImportState.set(false);
        weChartEvent.call();
    });
    public BindingCommand<Object> toDingCommand = new BindingCommand<>(() -> {
        showImportState.set(false);
        dingEvent.call();
    });
    public BindingCommand<Object> toOtherAppCommand = new BindingCommand<>(() -> {
        showImportState.set(false);
        otherEvent.call();
    });

    public BindingCommand<Object> mRefreshCommand = new BindingCommand<>(() -> {
        // Resetting to page one makes the callback clear list before adding rows, so a refresh
        // replaces the list instead of appending to it.
        page = 1;
        updateShowState(true, false, false);
        requestList(page, null);
    });

    /**
     * Pre-increments the field: with page at 2 this requests page 3, and on failure the callback
     * sets the field back to 2.
     */
    public BindingCommand<Object> mLoadMoreCommand = new BindingCommand<>(() -> requestList(++page, null));


    public void request(Context context, Runnable onCompleteAction) {
        this.context = context;
        String deleteText = context.getResources().getString(R.string.delete_btn);
        deleteAllText.set(deleteText);
        updateShowState(true, false, false);
        requestList(page, onCompleteAction);
    }

    /**
     * The parameter shadows the field; the field is written through this.page only to roll back a
     * failed load-more. Pages are requested 20 rows at a time.
     */
    private void requestList(int page, Runnable onCompleteAction) {
        moreRefreshComplete.set(false);
        showDialog("");
        ExcelDataFactory.requestExcelList(context, page, 20, this, (result, info) -> {
            dismissDialog();
            moreRefreshComplete.set(true);
            // When the callback's result flag is true no rows are merged, onCompleteAction is
            // skipped and a network error message is shown.
            if (result) {
                if (page > 1) {
                    this.page = page - 1;
                }
                GlobalDialogManager.getInstance().showShortMessage(context, R.string.network_error);
                return;
            }
            // Page one replaces the list, later pages append to it.
            if (page == 1) {
                list.clear();
            }
            if (info == null || info.getRows() == null || info.getRows().isEmpty()) {
                // An empty page shows the empty state only on page one; on later pages the list
                // stays visible while it still holds items.
                updateShowState(false, page == 1, !list.isEmpty());
            } else {
                // The user comes from the cached JSON; when it is null every row is skipped,
                // nothing is added and pruning does not run.
                UserInfoBean.UserInfoDTO userBean = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
                // Seeded with the URLs already shown so that pruning on a later page keeps files
                // that earlier pages listed.
                Set<String> urlPathSet = new HashSet<>();
                for (ExcelListItemModel shown : list) {
                    urlPathSet.add(shown.dataField.get().getFileUrl());
                }
                for (int i = 0; i < info.getRows().size(); i++) {
                    ExcelListBean listBean = info.getRows().get(i);
                    if (userBean == null) {
                        continue;
                    }
                    // The stored record, if any, is reused so its local path and other fields
                    // carry over into the row written back.
                    ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(listBean.getFileUrl(), userBean.getUserId());
                    if(excelFileInfo == null){
                        excelFileInfo = new ExcelFileInfo();
                    }
                    excelFileInfo.setUserId(userBean.getUserId());
                    excelFileInfo.setFileId(listBean.getFileId());
                    excelFileInfo.setFileOriginalName(listBean.getFileOriginalName());
                    // 本地文件路径
                    if(!TextUtils.isEmpty(excelFileInfo.getLocalPath())){
                        String localUrl = excelFileInfo.getLocalPath();
                        if(FileUtils.isFileExists(localUrl)){
                            excelFileInfo.setLocalPath(localUrl);
                        }else{
                            excelFileInfo.setLocalPath("");
                        }
                    }
                    excelFileInfo.setUrlPath(listBean.getFileUrl());
                    excelFileInfo.setExcelName(listBean.getFileName());
                    MakeidDB.instance().getExcelFileDao().insertExcelFile(excelFileInfo);
                    urlPathSet.add(listBean.getFileUrl());
                    boolean hasDownload = !TextUtils.isEmpty(excelFileInfo.getLocalPath()) && FileUtils.isFileExists(excelFileInfo.getLocalPath());
                    // The last-row flag refers to this page only; updateLastPreview afterwards
                    // resets the flags across the whole list.
                    ExcelListItemModel model = new ExcelListItemModel(this, listBean, hasDownload, this, i == info.getRows().size() - 1);
                    list.add(model);
                }
                // urlPathSet holds the URLs of every loaded page; once the last page is loaded, any
                // stored record of this user whose URL is not in it is removed along with its local file.
                if (userBean != null && info.getRows().size() < 20) {
                    // A page with fewer than 20 rows is taken as the final one: with 45 files the
                    // pages hold 20, 20 and 5 rows, and pruning runs once, while page three is
                    // handled.
                    List<ExcelListBean> itemDelete = new ArrayList<>();
                    // 判断文件名列表是否多余本地文件
                    List<ExcelFileInfo> filesInfos = MakeidDB.instance().getExcelFileDao().queryAllExcelFileByUserId(userBean.getUserId());
                    if(filesInfos != null){
                        for(ExcelFileInfo value : filesInfos){
                            if (!urlPathSet.contains(value.getUrlPath())) {
                                FileUtils.deleteFile(value.getLocalPath());
                                MakeidDB.instance().getExcelFileDao().deleteExcelFile(value.getUrlPath(), userBean.getUserId());
                                ExcelListBean listBean = new ExcelListBean();
                                listBean.setFileId(value.getFileId());
                                listBean.setFileOriginalName(value.getFileOriginalName());
                                listBean.setFileName(value.getExcelName());
                                listBean.setFileUrl(value.getUrlPath());
                                listBean.setCreateTime(value.getCreateTime());
                                itemDelete.add(listBean);
                            }
                        }
                    }
                    // 发送通知，通知删除本地缓存的文件
                    if(!itemDelete.isEmpty()){
                        // Posts only when something was pruned, so other listeners can drop their
                        // copies of those files.
                        EventBus.getDefault().post(new DeleteExcelEvent(itemDelete));
                    }
                }
                // The title refreshes and the list shows whenever rows arrived, even if every row
                // was skipped for lack of a user.
                updateTitle.call();
                updateShowState(false, false, true);
                updateLastPreview();
            }
            // Runs after a merged page or an empty page, but not after a failed request, which
            // returns earlier.
            if (onCompleteAction != null) {
                onCompleteAction.run();
            }
        });
    }

    /**
     * Sets the three view states together, and the manage event always follows the list flag.
     */
    public void updateShowState(boolean showLoading, boolean showEmpty, boolean showList) {
        showLoadingState.set(showLoading);
        showEmptyState.set(showEmpty);
        showListState.set(showList);
        showManagerState.setValue(showList);
    }


    /**
     * Only shows or hides each item's checkbox; check states are left as they are.
     */
    public void resetShowAllCheckItem(boolean showCheck) {
        for (ExcelListItemModel model : list) {
            model.showCheckBox.set(showCheck);
        }
    }

    /**
     * Rebuilds selectList from scratch, so unchecking all leaves it empty and checking all makes
     * it match list item for item.
     */
    public void selectAllCheckItem(boolean checked) {
        selectList.clear();
        for (ExcelListItemModel model : list) {
            if(checked){
                selectList.add(model);
            }
            model.changeCheckState(checked);
        }
    }

    public void showAllCheckBoxState(boolean checked){
        allCheckRes.set(checked ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox);
    }

    /**
     * The local enable is true when nothing is selected, which selects the grey background. With 3
     * items selected the text becomes the delete label followed by "(3)", the background turns to
     * the red shape and the button is enabled. If getContext() returns null only the background
     * changes.
     */
    public void notifyDeleteBtnTextState(){
        int count = 0;
        boolean enable = selectList == null || selectList.isEmpty();
        allBtnBgRes.set(enable ? R.drawable.shape_bcbcbc_r8_bg : R.drawable.shape_f04a22_r8_bg);
        if(getContext() == null){
            return;
        }
        String deleteText = getContext().getResources().getString(R.string.delete_btn);
        if(!enable){
            count = selectList.size();
        }
        if(count > 0){
            deleteText += "(" + count + ")";
        }
        deleteAllBtnEnable.set(!enable);
        deleteAllText.set(deleteText);
    }


    /**
     * Asks the server to delete the given items; only those it reports back in deleteList are
     * removed from the list and local storage.
     */
    public void deleteMultipleData(List<ExcelListItemModel> selectList) {
        if (selectList == null || selectList.isEmpty()) {
            return;
        }
        showLoadingState.set(true);
        ExcelDataFactory.requestExcelMultipleDelete(context, this, selectList, (result, deleteList) -> {
            // A true result flag means the request failed; the loading state is cleared and
            // nothing is removed.
            if (result) {
                showLoadingState.set(false);
                GlobalDialogManager.getInstance().showShortMessage(context, R.string.network_error);
                return;
            }
            if(deleteList == null || deleteList.isEmpty()){
                showLoadingState.set(false);
                GlobalDialogManager.getInstance().showShortMessage(context, R.string.excel_delete_faile);
                return;
            }
            UserInfoBean.UserInfoDTO userBean = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
            List<ExcelListBean> itemDelete = new ArrayList<>();
            // Every returned item leaves list, but its local record and file are deleted, and it
            // is reported in the event, only when a user is cached and a stored record exists.
            for (ExcelListItemModel value : deleteList){
                if (userBean != null) {
                    ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(value.dataField.get().getFileUrl(), userBean.getUserId());
                    if(excelFileInfo != null) {
                        MakeidDB.instance().getExcelFileDao().deleteExcelFile(value.dataField.get().getFileUrl(), userBean.getUserId());
                        // 若存在已下载的本地文件需要删除本地
                        String localUrl = excelFileInfo.getLocalPath();
                        if (!TextUtils.isEmpty(localUrl)) {
                            FileUtils.deleteFile(localUrl);
                        }
                        itemDelete.add(value.dataField.get());
                    }
                }
                list.remove(value);
            }
            // After a delete the selection is emptied; if selection mode is still on,
            // openSelectAllClick flips it off and re-enables refresh and load-more.
            this.selectList.clear();
            updateTitle.call();
            showLoadingState.set(false);
            showEmptyState.set(list.isEmpty());
            showManagerState.setValue(!list.isEmpty());
            if (Boolean.TRUE.equals(showCheckAllState.get())) {
                openSelectAllClick();
            }
            // 发送通知，通知删除本地缓存的文件
            EventBus.getDefault().post(new DeleteExcelEvent(itemDelete));
            // 更新最后一条数据背景效果
            updateLastPreview();
        });
    }

    /**
     * Inserts an uploaded file at the top already marked as downloaded, leaving the page counter
     * untouched.
     */
    public void addExcelByUpload(ExcelListBean value) {
        list.add(0, new ExcelListItemModel(this, value, true, this, false));
        updateTitle.call();
        updateShowState(false, false, true);
        // 更新最后一条数据背景效果
        updateLastPreview();
    }

    @Override
    public void onItemCheck(boolean checked, ExcelListItemModel model) {
        if(checked){
            selectList.add(model);
        }else{
            selectList.remove(model);
        }
        // Check-all turns on when the counts match, for example 5 of 5 items checked; 4 of 5 turns
        // it off again.
        boolean selectedAll = list.size() == selectList.size();
        showAllCheckBoxState(selectedAll);
        checkBoxState.set(selectedAll);
        // 更新删除全部按钮状态
        notifyDeleteBtnTextState();
    }

    /**
     * Allows one download at a time: while set, taps on any item are ignored; onSuccess and
     * onError both clear it.
     */
    private boolean isDownLoading = false;

    @Override
    public void onItemDown(ExcelListItemModel clickModel, boolean preview) {
        if(isDownLoading){
            return;
        }
        ExcelListBean model = clickModel.dataField.get();
        // 下载文件 应该是记录下文件名与地址，再判断有没有下载过
        UserInfoBean.UserInfoDTO userBean = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
        if(userBean != null){
            ExcelFileInfo excelFileInfo = MakeidDB.instance().getExcelFileDao().queryExcelFile(model.getFileUrl(), userBean.getUserId());
            // An empty path stands for no stored record, which sends the item into the download
            // branch below.
            String lastPath = excelFileInfo == null ? "" : excelFileInfo.getLocalPath();
            ExcelFileInfo dataInsert = new ExcelFileInfo();
            if(excelFileInfo != null) {
                // Carrying the existing local id over means the insert after a download targets
                // the same stored row.
                dataInsert.setLocalId(excelFileInfo.getLocalId());
            }
            if(TextUtils.isEmpty(lastPath) || !FileUtils.isFileExists(lastPath)){
                isDownLoading = true;
                String savePath = FileUtils.createExcelDir(context, String.valueOf(userBean.getUserId())).getAbsolutePath();
                // The suffix is taken from the last dot of the URL, so a URL ending in
                // "report.xlsx" gives ".xlsx", and the file is saved under a random UUID name with
                // that suffix so two downloads never share a name.
                int startIndex = model.getFileUrl().lastIndexOf(".");
                String excelSuffix = model.getFileUrl().substring(startIndex);
                String saveName = UUID.randomUUID().toString() + excelSuffix;
                clickModel.showLoadProgressBar.set(true);
                clickModel.progressLoadingText.set(R.string.text_excel_down_loding);
                DownLoadManager.get().load(model.getFileUrl(), new ProgressCallBack<ResponseBody>(savePath, saveName) {

                    private long total;

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        isDownLoading = false;
                        dataInsert.setUserId(userBean.getUserId());
                        dataInsert.setFileId(clickModel.dataField.get().getFileId());
                        dataInsert.setFileOriginalName(clickModel.dataField.get().getFileOriginalName());
                        dataInsert.setUrlPath(clickModel.dataField.get().getFileUrl());
                        dataInsert.setExcelName(clickModel.dataField.get().getFileName());
                        // This joined path is what later lookups check with isFileExists to decide
                        // whether the file is already downloaded.
                        dataInsert.setLocalPath(savePath + "/" + saveName);
                        MakeidDB.instance().getExcelFileDao().insertExcelFile(dataInsert);

                        // The event raised after a fresh download matches the one raised for an
                        // already downloaded file, chosen by the preview flag.
                        if(preview){
                            previewEvent.setValue(clickModel);
                        }else{
                            onItemEvent.setValue(clickModel);
                        }
                        clickModel.progress.set(100);
                        clickModel.showLoadProgressBar.set(false);
                        clickModel.previewOrUnloadImage.set(R.drawable.icon_excel_list_preview);
                        clickModel.progressLoadingText.set(R.string.text_excel_down_success);
                        clickModel.contentText.set(FileUtils.bytesToMB(total) + "/" + FileUtils.bytesToMB(total));
                        clickModel.contentText.set(clickModel.dataField.get().getCreateTime());
                    }

                    @Override
                    public void progress(long progress, long total) {
                        // Keeps the latest total so onSuccess can show the full size.
                        this.total = total;
                        clickModel.contentText.set(FileUtils.bytesToMB(progress) + "/" + FileUtils.bytesToMB(total));
                        // Percentage in whole numbers: 512 of 2048 bytes gives 512 * 100 / 2048 =
                        // 25.
                        clickModel.progress.set((int) (progress * 100 / total));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the download guard so the user can tap the item again to retry.
                        isDownLoading = false;
                        clickModel.showLoadProgressBar.set(false);
                        clickModel.progressLoadingText.set(R.string.text_excel_down_failed);
                        GlobalDialogManager.getInstance().showShortMessage(context, R.string.text_excel_down_failed);
                    }
                });
            }else{
                if(preview){
                    previewEvent.setValue(clickModel);
                }else{
                    onItemEvent.setValue(clickModel);
                }
            }
        }
    }


    @Override
    public void onItemDelete(ExcelListItemModel model) {
        selectList.add(model);
        showDelDialogAllEvent.setValue(selectList);
    }

    /**
     * True while fewer than 20 items are loaded, and for a null or empty list.
     */
    public boolean canInputFile() {
        return list == null || list.isEmpty() || list.size() < 20;
    }

    /**
     * A non-null launch intent means the package is installed and has a launchable activity.
     */
    public boolean isAppInstalled(Context context, String uri) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(uri);
        return intent != null;
    }

    /**
     * Flags only the final item so that just the last row gets its special preview styling; an
     * empty list is left untouched.
     */
    private void updateLastPreview() {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).showLastPreview.set(i == (list.size() - 1));
        }
    }

}
