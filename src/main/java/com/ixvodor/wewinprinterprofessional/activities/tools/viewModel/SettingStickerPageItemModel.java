/*
 * Drives one page of the sticker pager, which is either the recent page filled from the local
 * database or a category page filled from the server in pages of PAGE_SIZE. The refresh and
 * load-more commands call loadData, which tracks the page number in index and pushes results into
 * observableList as child item models. loadFinish tells the bound view that a pull has ended, and
 * showEmptyPage switches the empty state. The server callbacks roll index back on failure, so a
 * retried load-more asks for the same page.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.room.entity.StickerTypeEntity;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.reponse.StickerResponse;
import com.ixvodor.wewinprinterprofessional.http.request.StickerRequest;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SettingStickerPageItemModel extends ItemViewModel<SettingStickerViewModel> {

    public ObservableField<Boolean> enableRefresh = new ObservableField<>(true);
    public ObservableField<Boolean> enableLoadMore = new ObservableField<>(true);
    public ObservableField<Boolean> loadFinish = new ObservableField<>();
    public ObservableField<Boolean> showEmptyPage = new ObservableField<>(false);

    public ObservableList<SettingStickerPagerChildItemModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SettingStickerPagerChildItemModel> itemBinding = ItemBinding.of(2, R.layout.item_sticker_page_child_layout);

    private boolean hasLoadData = false;
    /**
     * Server page number, starting at 1; a refresh resets it to 1 and each load-more advances it
     * before the request is sent.
     */
    private int index = 1;
    private static int PAGE_SIZE = 20;
    /**
     * True for the recent page, whose loadData does no network work.
     */
    private boolean isRecentPage = false;

    public BindingCommand mRefreshCommand = new BindingCommand(() -> {
        // With no category there is nothing to fetch, so only the pull indicator is released.
        if (this.stickerTypeEntity == null){
            loadFinish.set(true);
            return;
        }
        loadData(false);
    });

    /**
     * Same null guard as refresh, then asks for the page after index.
     */
    public BindingCommand mLoadMoreCommand = new BindingCommand(() -> {
        if (this.stickerTypeEntity == null) {
            loadFinish.set(true);
            return;
        }
        loadData(true);
    });

    private StickerTypeEntity stickerTypeEntity;

    public SettingStickerPageItemModel(SettingStickerViewModel viewModel, boolean isRecent, StickerTypeEntity typeEntity) {
        super(viewModel);
        stickerTypeEntity = typeEntity;
        isRecentPage = isRecent;
    }

    /**
     * Rebuilds the recent page from the DAO's recent rows, pairing each row with its category
     * looked up by type id. A category that is found overwrites stickerTypeEntity, so a row whose
     * category is missing is shown with the last one found before it, or with the constructor's
     * value. A null or empty result only sets the empty flag and returns.
     */
    public void loadLocalRecentData(){
        List<StickerRecentEntity> stickerRecentEntities = MakeidDB.instance().getStickerRecentDao().queryAllByLimit50();
        if(stickerRecentEntities == null || stickerRecentEntities.isEmpty()){
            showEmptyPage.set(true);
            return;
        }
        showEmptyPage.set(false);
        observableList.clear();
        for (StickerRecentEntity recentEntity:stickerRecentEntities){
            StickerTypeEntity typeEntity = MakeidDB.instance().getStickerTypeDao().queryTypeByTypeId(recentEntity.getTypeId());
            if(typeEntity != null){
                stickerTypeEntity = typeEntity;
            }
            observableList.add(new SettingStickerPagerChildItemModel(viewModel, recentEntity, stickerTypeEntity, false));
        }
        // Trailing tile built with showLast true; a tap on it fires jumpManagerPage instead of
        // loading a sticker.
        observableList.add(new SettingStickerPagerChildItemModel(viewModel, new StickerRecentEntity(), stickerTypeEntity, true));
    }

    /**
     * A refresh (false) asks for page 1 and, on success with rows, replaces the list; a load-more
     * (true) asks for index plus one and appends. Example: after two load-mores index is 3; a
     * failing fourth request raises it to 4, and the failure callback lowers it back to 3.
     */
    public void loadData(boolean isLoadMore){
        if(isRecentPage){
            // Set false first: ObservableField notifies only on a change, so each pull stops.
            loadFinish.set(false);
            loadFinish.set(true);
            return;
        }
        hasLoadData = true;
        loadFinish.set(false);
        if(isLoadMore){
            index++;
        }else {
            index = 1;
        }
        // Category pages are built with an entity from the type reply, and the commands check for
        // null first, so getTypeId has an entity to read here.
        StickerRequest stickerRequest = new StickerRequest(stickerTypeEntity.getTypeId(), index, PAGE_SIZE);
        HttpCallRequest.getInstance().callRequest(viewModel.model.requestStickList(stickerRequest), new HttpCallBack<JingBaseResponse<StickerResponse>>() {
            @Override
            public void onSuccess(JingBaseResponse<StickerResponse> listJingBaseResponse) {
                // The pull ends on any reply, even one that isOk rejects; a rejected reply leaves
                // the list and the empty flag untouched.
                loadFinish.set(true);
                if(listJingBaseResponse.isOk()){
                    if(listJingBaseResponse.getData() != null && listJingBaseResponse.getData().getRows() != null && !listJingBaseResponse.getData().getRows().isEmpty()){
                        showEmptyPage.set(false);
                        // A refresh replaces the old rows only once new rows have arrived, so the
                        // old list stays visible until then.
                        if(!isLoadMore){
                            observableList.clear();
                        }
                        for (StickerRecentEntity entity:listJingBaseResponse.getData().getRows()){
                            observableList.add(new SettingStickerPagerChildItemModel(viewModel, entity, stickerTypeEntity, false));
                        }
                    }else {
                        // An empty load-more keeps what is shown and keeps index advanced: if page
                        // 3 comes back empty, the next load-more asks for page 4.
                        if(!isLoadMore){
                            showEmptyPage.set(true);
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                loadFinish.set(true);
                // Undo the advance so the next load-more retries the same page.
                if(isLoadMore){
                    index--;
                }
                // A failed refresh shows the empty page only when nothing is listed yet; otherwise
                // the earlier rows stay visible.
                if(!isLoadMore && observableList.isEmpty()){
                    showEmptyPage.set(true);
                }
            }

            @Override
            public void onError() {
                loadFinish.set(true);
                // Handled like onFailed: release the pull, roll back a load-more's page number,
                // and show the empty page only for a failed refresh over an empty list.
                if(isLoadMore){
                    index--;
                }
                if(!isLoadMore && observableList.isEmpty()){
                    showEmptyPage.set(true);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }
        },viewModel);
    }
}
