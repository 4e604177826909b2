/*
 * Holds the sticker picker's state: a strip of category tabs in observableList and a pager of
 * pages in observableListPage, with the recent page fixed at position 0, so the page for tab i
 * sits at i plus 1. requestStickerType fetches the categories for the current language, stores
 * them locally and adds a tab and a page for each. Tab taps move the single selection through
 * setCurrentItem and report the tab's index, while sticker taps reach the view through
 * loadStickerToEditor and jumpManagerPage.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.viewModel;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.StickerTypeEntity;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.request.StickerTypeRequest;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SettingStickerViewModel extends BaseViewModel<HttpRepository> {

    public ObservableList<SettingStickerHorizontalItemModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SettingStickerHorizontalItemModel> itemBinding = ItemBinding.of(5, R.layout.item_sticker_horizontal_layout);

    public ObservableList<SettingStickerPageItemModel> observableListPage = new ObservableArrayList<>();
    public ItemBinding<SettingStickerPageItemModel> itemBindingPage = ItemBinding.of(10, R.layout.item_sticker_page_layout);

    /**
     * Fired once per category request, whatever its outcome, so the view can react when the
     * request ends.
     */
    public SingleLiveEvent loadTypeFinish = new SingleLiveEvent();

    public SingleLiveEvent<SettingStickerPagerChildItemModel> loadStickerToEditor = new SingleLiveEvent<>();

    /**
     * Carries the tapped tab's position in observableList, which is one less than its page's
     * position.
     */
    public SingleLiveEvent<Integer> chooseHorizontalIndex = new SingleLiveEvent<>();

    public SingleLiveEvent jumpManagerPage = new SingleLiveEvent();

    /**
     * The tab whose choose flag is true; null until the first selection.
     */
    public SettingStickerHorizontalItemModel currentItem;

    /**
     * Recent page created with no category, so its commands end the pull without loading anything.
     */
    public SettingStickerPageItemModel localItemModel;

    public SettingStickerViewModel(Application application, HttpRepository repository) {
        super(application, repository);
        localItemModel = new SettingStickerPageItemModel(this, true, null);
        observableListPage.add(localItemModel);
    }

    public void requestStickerType() {
        int locLanguage = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage();
        StickerTypeRequest stickerTypeRequest = new StickerTypeRequest(locLanguage);
        HttpCallRequest.getInstance().callRequest(model.requestStickType(stickerTypeRequest), new HttpCallBack<JingBaseResponse<List<StickerTypeEntity>>>() {
            @Override
            public void onSuccess(JingBaseResponse<List<StickerTypeEntity>> listJingBaseResponse) {
                if (listJingBaseResponse.isOk() && listJingBaseResponse.getData() != null) {
                    for (int i = 0; i < listJingBaseResponse.getData().size(); i++) {
                        StickerTypeEntity stickerTypeEntity = listJingBaseResponse.getData().get(i);
                        //保存到本地sticker列表中
                        StickerTypeEntity entity = MakeidDB.instance().getStickerTypeDao().queryTypeByTypeId(String.valueOf(stickerTypeEntity.getTypeId()));
                        if (entity != null) {
                            stickerTypeEntity.setId(entity.getId());
                        }
                        MakeidDB.instance().getStickerTypeDao().insert(stickerTypeEntity);
                        // i is the position within this reply only; the lists are appended to
                        // here, never cleared.
                        observableList.add(new SettingStickerHorizontalItemModel(SettingStickerViewModel.this, stickerTypeEntity, i));
                        observableListPage.add(new SettingStickerPageItemModel(SettingStickerViewModel.this, false, stickerTypeEntity));
                    }
                }
                // loadTypeFinish fires on every reply, as it does on failure and error.
                loadTypeFinish.call();
            }

            @Override
            public void onFailed() {
                loadTypeFinish.call();
            }

            @Override
            public void onError() {
                loadTypeFinish.call();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {

            }
        }, this);
    }

    /**
     * Keeps at most one tab selected by clearing the old tab's flag and then setting the new
     * one's; passing null just clears the selection.
     */
    public void setCurrentItem(SettingStickerHorizontalItemModel item){
        if(currentItem != null){
            Log.e("item_old", "index = "+currentItem.index);
            currentItem.choose.set(false);
        }
        currentItem = item;
        if(currentItem != null){
            Log.e("item_new", "index = "+currentItem.index);
            currentItem.choose.set(true);
        }
    }

    /**
     * typePos indexes observableListPage, so 0 is the recent page, whose loadData only toggles
     * loadFinish, and 1 refreshes the first category.
     */
    public void loadPageData(int typePos){
        observableListPage.get(typePos).loadData(false);
    }

    public void chooseTypeItemByHorizontal(SettingStickerHorizontalItemModel model){
        // indexOf gives -1 for a tab that is not in the list.
        chooseHorizontalIndex.setValue(observableList.indexOf(model));
    }
}
