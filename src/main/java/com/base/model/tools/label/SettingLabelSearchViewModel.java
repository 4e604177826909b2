/*
 * Drives a label search screen: text changes in the bound input start a network query for the
 * typed value, and the returned labels fill searchList as selectable items. The request callbacks
 * switch the searching, empty and normal state flags. One chosen item at a time is kept in
 * labelSearchItem and reported through itemClickEvent, where null means nothing is chosen.
 * resetInit clears the text and the list, and sets isResetInit so text changes run no search for
 * one second.
 */
package com.base.model.tools.label;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.LanguageHelper;
import com.base.model.utils.NetWorkUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * desc: 搜索
 */
public class SettingLabelSearchViewModel extends BaseViewModel<AppHttpRepository> {

    public SettingLabelSearchViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }

    /*删除按钮及各状态的显示*/
    public ObservableField<Boolean> showDeleteInput = new ObservableField<>(false);
    /**
     * Shown while a request is running, and cleared again by every callback except onEnd.
     */
    public ObservableField<Boolean> showSearchState = new ObservableField<>(false);
    public ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public ObservableField<Boolean> showNormalState = new ObservableField<>(false);
    /*搜索的输入框文字*/
    public ObservableField<String> inputText = new ObservableField<>();
    //取消搜索的回调
    public SingleLiveEvent<Object> cancelSearchEvent = new SingleLiveEvent<>();
    //输入完成的回调
    public SingleLiveEvent<Object> actionDoneEvent = new SingleLiveEvent<>();
    /*某一项的点击事件*/
    public SingleLiveEvent<JingLabelInfo> itemClickEvent = new SingleLiveEvent<>();

    public ItemBinding<SettingLabelSearchItem> itemBinding = ItemBinding.of(BR.model, R.layout.item_search_label);
    public ObservableList<SettingLabelSearchItem> searchList = new ObservableArrayList<>();

    /**
     * The chosen result item. searchList.clear does not reset it, so it can still point to an item
     * from an earlier search.
     */
    private SettingLabelSearchItem labelSearchItem;

    /**
     * True for 1000 ms after resetInit. While it is true, textChangedCommand only updates the
     * delete button.
     */
    private boolean isResetInit = false;

    /*输入框内文字改变回调*/
    public BindingCommand<String> textChangedCommand = new BindingCommand<String>(inputStr -> {
        showDeleteInput.set(!TextUtils.isEmpty(inputStr));
        // When the empty text set by resetInit reaches this command, the guard keeps it away from
        // requestSearch and the empty-input toast.
        if (!isResetInit) {
            requestSearch(inputStr);/*网络请求*/
            // Fires after every text change outside a reset, even when requestSearch returned
            // early.
            actionDoneEvent.call();
        }
    });
    /*提示类型：1 地址为空，2 网络不可用*/
    public SingleLiveEvent<Integer> toast = new SingleLiveEvent<Integer>();
    /*取消事件*/
    public BindingCommand<Object> cancelSearchCommand = new BindingCommand<>(() -> {
        resetInit();
        // A null value tells observers that nothing is chosen.
        itemClickEvent.setValue(null);/*清空选中项*/
        cancelSearchEvent.call();
    });

    /*删除按钮*/
    public BindingCommand<Object> deleteInputCommand = new BindingCommand<>(() -> {
        showDeleteInput.set(false);
        // Unlike resetInit, this leaves isResetInit false, so if the empty text reaches
        // textChangedCommand it posts toast 1.
        inputText.set("");
    });

    /*请求搜索内容*/
    private void requestSearch(String labelMac) {
        if (TextUtils.isEmpty(labelMac)) {
            toast.setValue(1);/*addressEmptyToast*/
            return;
        }
        if (!NetWorkUtils.isNetworkAvailable(getApplication())) {
            toast.setValue(2);/*networkFailed*/
            return;
        }
        // The query carries the current language code, and this viewmodel is passed as the last
        // argument.
        HttpCallRequest.getInstance().callRequest(model.queryLabelMatch(labelMac, LanguageHelper.checkLanguageType()), new HttpCallBack<JingBaseResponse<List<JingLabelInfo>>>() {
            @Override
            public void onStart() {
                showSearchState.set(true);
                showEmptyState.set(false);
                showNormalState.set(false);
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onSuccess(JingBaseResponse<List<JingLabelInfo>> result) {
                showSearchState.set(false);
                // Only a non-null, non-empty list replaces searchList. A null or empty result
                // shows the empty state instead.
                if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                    searchList.clear();
                    for (JingLabelInfo info : result.getData()) {
                        // Each item's click moves the single choice: it publishes the item's
                        // label, clears the old item's flag and marks this item.
                        searchList.add(new SettingLabelSearchItem(SettingLabelSearchViewModel.this, info, item -> {
                            itemClickEvent.setValue(item.model.get());
                            if (labelSearchItem != null) {
                                labelSearchItem.choose.set(false);
                            }
                            item.choose.set(true);
                            labelSearchItem = item;
                        }));
                    }
                    showNormalState.set(true);
                } else {
                    showEmptyState.set(true);
                    // A choice left from an earlier search is unmarked, and null is sent so the
                    // confirm action is disabled.
                    if (labelSearchItem != null) {
                        labelSearchItem.choose.set(false);/*取消选择*/
                        itemClickEvent.setValue(null);/*确定按钮不可用*/
                    }
                }
            }

            @Override
            public void onFailed() {
                // On failure or error only the searching flag drops, so all three state flags stay
                // false as onStart set them.
                showSearchState.set(false);
            }

            @Override
            public void onError() {
                showSearchState.set(false);
            }
        }, this);
    }


    /*重置*/
    public void resetInit() {
        isResetInit = true;
        showEmptyState.set(false);
        showSearchState.set(false);
        inputText.set("");/*置空*/
        // The normal state is shown with an empty list.
        showNormalState.set(true);
        searchList.clear();
        //延迟恢复输入监听
        new Handler().postDelayed(() -> isResetInit = false, 1000);
    }
}
