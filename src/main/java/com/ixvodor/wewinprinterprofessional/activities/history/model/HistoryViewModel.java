/*
 * Holds one history item model per history group and sends manage, select and delete actions to
 * the item at currentIndex. It also fetches details for a set of font ids and downloads each font
 * file one after another into the font directory. Each font that downloads fully is added to the
 * Room font table if no row with that font id exists yet, and the finish callback runs once all
 * downloads have ended. Screen actions are exposed as SingleLiveEvent fields. createShowItem must
 * add items before any of the index-based methods are called.
 */
package com.ixvodor.wewinprinterprofessional.activities.history.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.utils.FileUtils;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.HistoryFromBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.request.FontDetailsRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

@SuppressWarnings("unchecked")
public class HistoryViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Entry i comes from element i of the list given to createShowItem, and currentIndex is a
     * position in this list.
     */
    public ObservableList<HistoryItemModel> observableList = new ObservableArrayList<>();
    /**
     * Binds every entry to item_history_content through the given binding variable id.
     */
    public ItemBinding<HistoryItemModel> itemBinding = ItemBinding.of(5, R.layout.item_history_content);

    /**
     * Starts at 0, so the delegating methods throw IndexOutOfBoundsException if they are called
     * before createShowItem adds an item.
     */
    private int currentIndex = 0;

    //全选事件
    public SingleLiveEvent<Boolean> chooseAll = new SingleLiveEvent<>();
    /**
     * The item models get this view model in their constructor, so they can fire the events that
     * this class never fires itself.
     */
    public SingleLiveEvent<Boolean> hasChoose = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showManager = new SingleLiveEvent<>();
    public SingleLiveEvent<HistoryChildItemModel> jumpPrint = new SingleLiveEvent<>();
    public SingleLiveEvent<HistoryChildItemModel> deleteDialog = new SingleLiveEvent<>();
    public SingleLiveEvent hideAllView = new SingleLiveEvent<>();
    public SingleLiveEvent<HistoryChildItemModel> showLoadingFontDialog = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> deleteEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<HistoryChildItemModel> judgeDeviceConnect = new SingleLiveEvent<>();

    /**
     * Only raises deleteEvent; items are removed later, when deleteChoose is called.
     */
    public BindingCommand<Object> deleteClick = new BindingCommand<>(() -> {
        deleteEvent.call();
    });

    public HistoryViewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
    }


    /**
     * Appends without clearing, so calling this twice makes every group appear twice; i is passed
     * on as the item's position.
     */
    public void createShowItem(List<HistoryFromBean> historyList, HistoryChildItemModel.OnItemClickCallback itemClickCallback) {
        for (int i = 0; i < historyList.size(); i++) {
            HistoryFromBean historyFromBean = historyList.get(i);
            HistoryItemModel itemModel = new HistoryItemModel(this, historyFromBean, i, itemClickCallback);
            observableList.add(itemModel);
        }
    }

    /**
     * Toggles the selection controls only on the current tab's item.
     */
    public void showOrHideChoose(boolean show) {
        observableList.get(currentIndex).showOrHideChoose(show);
    }

    /**
     * true selects every entry in the current item and false clears the selection.
     */
    public void chooseOrUnchoose(boolean choose) {
        observableList.get(currentIndex).addOrRemoveAll(choose);
    }

    public void deleteChoose() {
        observableList.get(currentIndex).deleteData();
    }

    /**
     * Reflects the current item's noDataShow flag, not the whole list.
     */
    public boolean hasNoData() {
        return observableList.get(currentIndex).noDataShow.get();
    }

    public int getDeleteSize() {
        return observableList.get(currentIndex).getDeleteSize();
    }

    /**
     * Nothing checks the range here; an index outside observableList makes the later delegating
     * calls throw.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Ignores calls from items that are not current. With currentIndex 1, a call of (true, 0)
     * leaves showManager as it is.
     */
    public void initShowManager(boolean manager, int currentIndex) {
        if (currentIndex == this.currentIndex)
            showManager.setValue(manager);
    }

    //加载打印历史字体；
    public void loadFontDetails(List<Integer> needLoadList, Runnable finish) {
        // Unboxes the ids into the int array that the request needs; a null element would throw
        // NullPointerException.
        int[] fontIds = new int[needLoadList.size()];
        for (int i = 0; i < needLoadList.size(); i++) {
            fontIds[i] = needLoadList.get(i);
        }
        FontDetailsRequest request = new FontDetailsRequest(fontIds);
        HttpCallRequest.getInstance().callRequest(model.requestFontDetails(request), new HttpCallBack<JingBaseResponse<List<FontEntity>>>() {
            // Set once downloads begin, so onEnd leaves the download dialog open; taskEnd later
            // closes it.
            private boolean downloading = false;
            @Override
            public void onStart() {
                showDialog("");
            }

            @Override
            public void onSuccess(JingBaseResponse<List<FontEntity>> baseResponse) {
                // Closes the dialog from the details request; the next line opens a new one for
                // the download phase.
                dismissDialog();
                // A failed or empty response skips downloading and runs finish straight away.
                if (baseResponse.isOk() && baseResponse.getData() != null && !baseResponse.getData().isEmpty()) {
                    showDialog("");
                    downloading = true;
                    String downloadPath = FileUtils.createFontDir(BaseModelApplication.getInstance()).getAbsolutePath();
                    // All tasks share the font directory as their parent, and progress callbacks
                    // come at least 150 ms apart.
                    DownloadContext.Builder builder = new DownloadContext.QueueSet()
                            .setParentPathFile(new File(downloadPath))
                            .setMinIntervalMillisCallbackProcess(150)
                            .commit();

                    for (FontEntity fontEntity : baseResponse.getData()) {
                        String path = fontEntity.getResourceUrl();
                        // font id keeps names unique when several fonts share the same millisecond
                        String fileName = System.currentTimeMillis() + "_" + fontEntity.getFontId();
                        // The local path is set before the download, so the row inserted in
                        // taskEnd already points at the file.
                        fontEntity.setLocalPath(downloadPath + "/" + fileName);
                        // Tag key 1 holds the entity, so taskEnd can read it back from the
                        // finished task.
                        DownloadTask task = new DownloadTask.Builder(path, new File(downloadPath))
                                .setFilename(fileName)
                                .setConnectionCount(1)
                                .setPriority(10)
                                .build()
                                .addTag(1, fontEntity);
                        builder.bindSetTask(task);
                    }
                    DownloadContext downloadContext = builder.setListener(new DownloadContextListener() {
                        // Starts at the number of fonts and drops by one for each ended task,
                        // whatever the cause. With 3 fonts and one failure it goes 3, 2, 1, 0, and
                        // finish still runs once.
                        int count = baseResponse.getData().size();

                        @Override
                        public void queueEnd(@NonNull DownloadContext context) {

                        }

                        @Override
                        public void taskEnd(@NonNull DownloadContext context, @NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, int remainCount) {
                            count--;
                            // Reads back the entity stored under tag 1 when the task was built.
                            FontEntity fontEntity = (FontEntity) task.getTag(1);
                            if (cause == EndCause.COMPLETED) {
                                // Stamps the completion time on the entity just before it may be
                                // stored.
                                fontEntity.setTime(System.currentTimeMillis());
                                // Inserts only when no row has this font id, so a font that is
                                // already stored keeps its old row and path.
                                if (MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(fontEntity.getFontId()) == null) {
                                    MakeidDB.instance().getJingFontInfoDao().insertFont(fontEntity);
                                }
                            }
                            // The dialog is closed and finish runs only when the last task ends.
                            if (count <= 0) {
                                dismissDialog();
                                finish.run();
                            }
                        }
                    }).build();
                    // Serial start runs the tasks one at a time; this per-task listener is empty,
                    // so taskEnd in the context listener does all the work.
                    downloadContext.startOnSerial(new DownloadListener() {
                        @Override
                        public void taskStart(@NonNull DownloadTask task) {

                        }

                        @Override
                        public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {

                        }

                        @Override
                        public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

                        }

                        @Override
                        public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {

                        }

                        @Override
                        public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {

                        }

                        @Override
                        public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

                        }

                        @Override
                        public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {

                        }

                        @Override
                        public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {

                        }

                        @Override
                        public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {

                        }

                        @Override
                        public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {

                        }

                        @Override
                        public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {

                        }
                    });
                } else
                    finish.run();
            }

            // No download starts here, so downloading stays false and onEnd closes the dialog.
            @Override
            public void onFailed() {
                finish.run();
            }

            // Same as onFailed: finish runs and onEnd closes the request dialog.
            @Override
            public void onError() {
                finish.run();
            }

            @Override
            public void onEnd() {
                // Closes the request dialog only if no download phase opened its own.
                if (!downloading)
                    dismissDialog();
            }
        }, this);
    }
}
