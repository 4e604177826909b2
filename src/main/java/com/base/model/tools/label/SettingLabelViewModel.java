/*
 * Backs one label-choosing page: a left list of label types and, for each type, a right column of
 * labels loaded page by page. queryLabelType fetches the types, builds one left item and one right
 * column per type at the same index, then chooses a starting column. chooseItem highlights that
 * column, saves the outgoing column's page in columnPages, and calls requestTypeId, which fetches
 * labels through LabelDataFactory and either replaces or appends the rows. A column's refresh and
 * load-more come back through the callbacks to onRefresh and onLoadMore. Rows are narrowed to
 * machineType everywhere except the recent column, and a label click either asks for a connection
 * or publishes the label.
 */
package com.base.model.tools.label;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.model.BaseRefreshModel;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingLabelListBean;
import com.base.model.entity.JingLabelType;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.LanguageHelper;
import com.base.model.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * desc: 标签上传
 */
public class SettingLabelViewModel extends BaseRefreshModel<AppHttpRepository> implements SettingLabelLeftItemModel.OnItemClickCallback, SettingLabelRightItemModel.OnLoadMoreAndRefreshCallback, SettingLabelRightChildItemModel.OnRightItemClickCallback {

    public SettingLabelViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }

    /*左侧的列表选择数据*/
    public ObservableField<Boolean> showLoadState = new ObservableField<>(true);
    public ObservableList<SettingLabelLeftItemModel> leftList = new ObservableArrayList<>();
    /*左侧的tab*/
    public ItemBinding<SettingLabelLeftItemModel> leftTypeBinding = ItemBinding.of(BR.model, R.layout.item_label_choose_left);

    /*右侧的数据 */
    public ObservableList<SettingLabelRightItemModel> rightList = new ObservableArrayList<>();
    public ItemBinding<SettingLabelRightItemModel> rightBinding = ItemBinding.of(BR.model, R.layout.item_label_choose_right_item);

    /*数据回调 */
    public SingleLiveEvent<List<JingLabelType>> leftListEvent = new SingleLiveEvent<>();/*左侧列表回调*/
    public SingleLiveEvent<Integer> changeRightEvent = new SingleLiveEvent<>();/*右侧列表*/
    public SingleLiveEvent<Object> requestConnectEvent = new SingleLiveEvent<>();/*点击排队*/
    public SingleLiveEvent<JingLabelInfo> onRightItemClickEvent = new SingleLiveEvent<>();/*内层事件*/

    /*数据请求状态*/
    private int page = 1;
    /**
     * The number of rows asked for in each label-list request.
     */
    public final int pageSize = 15;

    /*上一条数据的position*/
    private int currentLeftPosition = -1;/*当前item*/
    private int lastLeftPosition = -1;/*上次选中的item显示详情*/
    /**
     * Together with lastLeftPosition, this marks the one chosen label across all columns. Both are
     * reset to -1 when the types reload.
     */
    private int lastRightPosition = -1;/*上次右侧选中的item*/
    private SettingLabelLeftItemModel lastChooseItem = null;
    /*每个左侧item当前的页码*/
    private final SparseIntArray columnPages = new SparseIntArray();

    /*通过模板创建*/
    public ObservableField<String> left = new ObservableField<>();/*左侧"通过模板创建"*/
    public ObservableField<String> defaultLabel = new ObservableField<>();/*默认显示的标签*/

    private boolean isGapLabel;
    private boolean isHideConnectState;
    /*首次加载时选中的左侧位置*/
    private int initLeftPosition = 0;
    /*机型筛选，空为不筛选*/
    private String machineType = "";


    /*网络异常*/
    public SingleLiveEvent netError = new SingleLiveEvent();
    public ObservableField<Boolean> showBaseEmptyView = new ObservableField<>(false);


    @Override
    public void onRefresh() {
        // Page 1 makes the response replace the column's rows.
        page = 1;
        if (NetWorkUtils.isNetworkConnected(getApplication())) {
            requestTypeId(false);
        } else {
            // Without a network the column's refresh indicator ends at once.
            rightList.get(currentLeftPosition).moreRefreshComplete.set(true);
            netError.call();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetWorkUtils.isNetworkConnected(getApplication())) {
            // The page moves forward before the request. requestTypeId copies it into requestPage,
            // and any value above 1 appends rows.
            page++;
            requestTypeId(false);
        } else {
            rightList.get(currentLeftPosition).moreRefreshComplete.set(true);
            netError.call();

        }
    }

    @Override
    public void onItemClick(int position, JingLabelType labelType) {
        /*刷新List*/
        chooseItem(position);
        changeRightEvent.setValue(position);
    }


    /*点击的更新List*/
    @Override
    public void onRightItemClick(int leftPosition, int rightPosition, JingLabelInfo jingLabelInfo) {
        // Only one label is marked across all columns, so the previous one is unmarked first, even
        // when it sits in another column.
        if ((lastLeftPosition != -1) && (lastRightPosition != -1)) {
            rightList.get(lastLeftPosition).rightItems.get(lastRightPosition).choose.set(false);
        }
        rightList.get(leftPosition).rightItems.get(rightPosition).choose.set(true);
        lastLeftPosition = leftPosition;
        lastRightPosition = rightPosition;
        // A label flagged isShowConnectState raises requestConnectEvent instead of being
        // published.
        if (jingLabelInfo.isShowConnectState()) {
            requestConnectEvent.call();
        } else {
            onRightItemClickEvent.setValue(jingLabelInfo);
        }
    }

    @Override
    public void onRightItemSelect(int leftPosition, int rightPosition) {
        // This records the position without changing any flag, so a later click unmarks this
        // label.
        lastLeftPosition = leftPosition;
        lastRightPosition = rightPosition;
    }

    @Override
    public void onRightItemLoadMore() {
        onLoadMore();
    }

    @Override
    public void onRightItemRefresh() {
        onRefresh();
    }


    /*标签的类型列表的请求*/
    public void queryLabelType(Context context, boolean isGapLabel, String typeId, JingLabelInfo jingLabelInfo) {
        // Stored before the request because requestTypeId reads it for every page fetch.
        setGapLabel(isGapLabel);
        if (!NetWorkUtils.isNetworkConnected(getApplication())) {
            netError.call();
        }
        LabelDataFactory.queryLabelType(context, SettingLabelViewModel.this, isGapLabel, typeId, LanguageHelper.checkLanguageType(), new LabelDataFactory.OnRequestLabelTypeDataCallback() {
            @Override
            public void onStart() {
                showLoadState.set(true);
            }

            @Override
            public void onEnd(JingBaseResponse<List<JingLabelType>> client) {
                showLoadState.set(false);
                showBaseEmptyView.set(false);
                if (client != null && client.getData() != null && !client.getData().isEmpty()) {
                    // Only a non-empty type list replaces both lists and clears the right-side
                    // choice. A null or empty list shows the empty view and keeps the old lists.
                    leftList.clear();
                    rightList.clear();
                    lastLeftPosition = -1;
                    lastRightPosition = -1;
                    for (int i = 0; i < client.getData().size(); i++) {
                        JingLabelType labelType = client.getData().get(i);
                        if (JingLabelType.DEFAULT_RECENT_TYPE_ID.equals(labelType.getTypeId())) {
                            // The recent type takes the text from left as its label size.
                            labelType.setLabelSize(left.get());
                        }
                        SettingLabelLeftItemModel item = new SettingLabelLeftItemModel(SettingLabelViewModel.this, labelType, i, false, SettingLabelViewModel.this);
                        leftList.add(item);
                        boolean isTemplate = JingLabelType.DEFAULT_RECENT_TYPE_ID.equals(item.getTypeId());/*是模板*/
                        // The third argument is false only for the recent column, whose list is
                        // built locally.
                        rightList.add(new SettingLabelRightItemModel(SettingLabelViewModel.this, i, !isTemplate/*模板的list是自己创建的*/, jingLabelInfo, SettingLabelViewModel.this));
                    }
                    /*左侧列表回调*/
                    leftListEvent.setValue(client.getData());
                    // Selecting the first type (or the requested one) also starts that column's
                    // initial load.
                    int start = initLeftPosition > 0 && initLeftPosition < leftList.size() ? initLeftPosition : 0;
                    chooseItem(start);/*默认选择第1个*/
                    // Example: with 5 types and initLeftPosition 2, start is 2 and
                    // changeRightEvent(2) fires; with initLeftPosition 7, start is 0 and no event
                    // fires.
                    if (start != 0) {
                        changeRightEvent.setValue(start);
                    }
                } else {
                    /*空白缺省*/
                    showLoadState.set(false);
                    showBaseEmptyView.set(true);

                }
            }
        });
    }

    /*设置刷新列表的信息*/
    public void chooseItem(int position) {
        if (lastChooseItem != null) {
            lastChooseItem.choose.set(false);
        }
        SettingLabelLeftItemModel leftItem = leftList.get(position);
        leftItem.choose.set(true);
        lastChooseItem = leftItem;
        // The outgoing column's page is saved, except on the first choice, when
        // currentLeftPosition is still -1.
        if (currentLeftPosition != -1) {
            columnPages.put(currentLeftPosition, page);
        }
        currentLeftPosition = position;
        // A column never visited starts at page 1.
        page = columnPages.get(position, 1);
        requestTypeId(true);
    }

    public void requestTypeId(boolean isInitLoad) {
        SettingLabelRightItemModel rightItemModel = rightList.get(currentLeftPosition);
        // An initial load is skipped for a column already loaded from the network, so switching
        // columns does not fetch again. Refresh and load-more pass false and always fetch.
        if (rightItemModel.isLoadDataByNetwork() && isInitLoad) {
            return;
        }
        JingLabelType type = lastChooseItem.observableField.get();
        if (type == null) {
            return;
        }
        SettingLabelLeftItemModel leftItemModel = leftList.get(currentLeftPosition);
        String lang = LanguageHelper.checkLanguageType();
        if (isInitLoad) {
            // An initial load always asks for the first page.
            page = 1;
        }
        // requestPage holds the page as it was at request time, so a later change to page does not
        // alter whether this response replaces or appends.
        int requestPage = page;
        LabelDataFactory.queryLabelList(SettingLabelViewModel.this, isInitLoad, isGapLabel(), page, pageSize, type, lang, new LabelDataFactory.OnRequestLabelListDataCallback() {

            @Override
            public void onStart() {
                if (isInitLoad) {
                    rightItemModel.showLoadState.set(true);
                } else {
                    rightItemModel.moreRefreshComplete.set(false);
                }
            }

            @Override
            public void onEnd(JingBaseResponse<JingLabelListBean> client) {
                showBaseEmptyView.set(false);

                if (!isInitLoad) {
                    // Non-initial loads end the refresh or load-more indicator here; initial loads
                    // end through showLoadState below.
                    rightItemModel.moreRefreshComplete.set(true);
                }
                // The recent column (-10000) holds the user's own picks and is not filtered.
                if (client != null && client.getData() != null && client.getData().getRows() != null
                        && !JingLabelType.DEFAULT_RECENT_TYPE_ID.equals(type.getTypeId())) {
                    // Filtering can empty the page, which is then handled the same as no rows.
                    client.getData().setRows(filterByMachineType(client.getData().getRows()));
                }
                if (client != null && client.getData() != null && client.getData().getRows() != null && !client.getData().getRows().isEmpty()) {
                    rightItemModel.showEmpty.set(false);
                    // The first page replaces the column's rows, and later pages are appended.
                    if (requestPage == 1) {
                        rightItemModel.refreshItemList(SettingLabelViewModel.this, client.getData().getRows(), SettingLabelViewModel.this);
                    } else {
                        rightItemModel.loadMoreItemList(SettingLabelViewModel.this, client.getData().getRows(), SettingLabelViewModel.this);
                    }
                } else {
                    // In other columns, an empty first page shows the empty view, while an empty
                    // later page only ends the loading.
                    if (!leftItemModel.observableField.get().getTypeId().equals(JingLabelType.DEFAULT_RECENT_TYPE_ID)) {
                        if (requestPage == 1) {
                            rightItemModel.showEmpty.set(true);
                        }
                    }

                    /*临时类 可能有缓存*/
                    if (leftItemModel.observableField.get().getTypeId().equals(JingLabelType.DEFAULT_RECENT_TYPE_ID)) {
                        if (requestPage == 1) {
                            // The recent column shows empty only while
                            // LabelDataFactory.isIsConnected() returns true.
                            if (LabelDataFactory.isIsConnected())
                                rightItemModel.showEmpty.set(true);
                        }
                    }
                }

                rightItemModel.showLoadState.set(false);

                // This marks the column as loaded, so a later chooseItem skips its initial fetch.
                rightItemModel.setLoadDataByNetwork(true);
            }
        });
    }



    /**
     * Keeps the labels of the chosen machine type; a label may list several types separated by
     * commas. Without a filter the rows are returned as they are.
     */
    private List<JingLabelInfo> filterByMachineType(List<JingLabelInfo> rows) {
        // Example: with machineType "X", a row listing "Y, X" is kept because each part is
        // trimmed. A row with no machine type is dropped.
        if (TextUtils.isEmpty(machineType)) {
            return rows;
        }
        List<JingLabelInfo> result = new ArrayList<>();
        for (JingLabelInfo row : rows) {
            if (row == null || row.getMachineType() == null) {
                continue;
            }
            for (String type : row.getMachineType().split(",")) {
                if (machineType.equals(type.trim())) {
                    result.add(row);
                    break;
                }
            }
        }
        return result;
    }

    public boolean isGapLabel() {
        return isGapLabel;
    }

    public void setGapLabel(boolean gapLabel) {
        isGapLabel = gapLabel;
    }



    public boolean isHideConnectState() {
        return isHideConnectState;
    }

    public void setHideConnectState(boolean hideConnectState) {
        isHideConnectState = hideConnectState;
    }

    public void setInitLeftPosition(int initLeftPosition) {
        this.initLeftPosition = initLeftPosition;
    }

    public void setMachineType(String machineType) {
        // Storing null as "" makes filterByMachineType skip filtering.
        this.machineType = machineType == null ? "" : machineType;
    }
}
