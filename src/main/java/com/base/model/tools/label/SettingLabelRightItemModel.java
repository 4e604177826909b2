/*
 * Backs one ViewPager page of label cards for a single left category. refreshItemList replaces
 * rightItems and loadMoreItemList appends to it; both build child models that use this page as
 * their click callback. A click clears the previously chosen child's flag, then is passed to the
 * outer callback saved by the latest refresh or load. The refresh and load-more commands forward
 * to OnLoadMoreAndRefreshCallback, and isLoadDataByNetwork is stored only for callers to read and
 * write.
 */
package com.base.model.tools.label;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.JingLabelInfo;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 标签打印布局——标签样式右侧展示区域ViewPager页面：子ViewModel
 */
public class SettingLabelRightItemModel extends ItemViewModel<SettingLabelViewModel> implements SettingLabelRightChildItemModel.OnRightItemClickCallback {

    //标签数据条目类型
    public static final int LABEL_ITEM = 1;
    //设备连接条目类型
    public static final int CONNECT_ITEM = 2;
    //点击回调接口
    private SettingLabelRightChildItemModel.OnRightItemClickCallback rightItemClickCallback;
    //加载更多/刷新完成
    public ObservableField<Boolean> moreRefreshComplete = new ObservableField<>(false);
    //加载更多布局
    public ObservableField<Boolean> loadMoreEnabled = new ObservableField<>(true);
    //刷新布局
    public ObservableField<Boolean> refreshEnabled = new ObservableField<>(true);
    //数据列表
    public ObservableList<SettingLabelRightChildItemModel> rightItems = new ObservableArrayList<>();
    //显示加载状态
    public ObservableField<Boolean> showLoadState = new ObservableField<>(true);
    //显示暂无数据
    public ObservableField<Boolean> showEmpty = new ObservableField<>(false);
    //当前选择的条目
    private SettingLabelRightChildItemModel choose;
    //选中左侧分类栏下标
    private final int leftPosition;
    //当前是否请求过网络获取标签列表
    private boolean isLoadDataByNetwork = false;
    /**
     * getLabelId is called on this value for every item during refresh and load, so it and its
     * labelId must be non-null before either runs.
     */
    private final JingLabelInfo initLabelInfo;

    public SettingLabelRightItemModel(SettingLabelViewModel viewModel, int leftPosition, boolean loadState,
                                      JingLabelInfo initLabelInfo, OnLoadMoreAndRefreshCallback callback) {
        super(viewModel);
        // One loadState flag turns both load-more and pull-to-refresh on or off together.
        loadMoreEnabled.set(loadState);
        refreshEnabled.set(loadState);
        this.initLabelInfo = initLabelInfo;
        this.callback = callback;
        this.leftPosition = leftPosition;
    }

    //绑定多个条目的类型
    public ItemBinding<SettingLabelRightChildItemModel> rightItemBinding = ItemBinding.of((itemBinding, position, item) -> {
        //多类型绑定
        int itemType = (int) item.getItemType();
        // Any item type other than the two constants leaves the binding unset for that item.
        switch (itemType) {
            //标签数据内容
            case LABEL_ITEM:
                itemBinding.set(BR.model, R.layout.item_label_choose_right);
                break;
            //设备连接操作icon
            case CONNECT_ITEM:
                itemBinding.set(BR.model, R.layout.item_label_choose_right_connect);
                break;
            default:
                break;
        }
    });

    //下拉刷新
    public BindingCommand mRefreshCommand = new BindingCommand<>(() -> {
        // Without a callback, refresh and load-more gestures do nothing.
        if (null != this.callback) {
            this.callback.onRightItemRefresh();
        }
    });

    //加载更多
    public BindingCommand mLoadMoreCommand = new BindingCommand<>(() -> {
        if (null != this.callback) {
            this.callback.onRightItemLoadMore();
        }
    });

    private OnLoadMoreAndRefreshCallback callback;

    public interface OnLoadMoreAndRefreshCallback {

        //Item下拉刷新
        void onRightItemRefresh();

        //Item加载更多
        void onRightItemLoadMore();

    }

    /**
     * 列表条目刷新逻辑
     *
     * @param labelViewModel
     * @param labelInfo
     */
    public void refreshItemList(SettingLabelViewModel labelViewModel, List<JingLabelInfo> labelInfo, SettingLabelRightChildItemModel.OnRightItemClickCallback callback) {
        // Clearing first makes this a full replacement, so each card's right index equals its loop
        // index i.
        rightItems.clear();
        this.rightItemClickCallback = callback;
        for (int i = 0; i < labelInfo.size(); i++) {
            JingLabelInfo info = labelInfo.get(i);
            boolean initEdit = false;
            //与初始标签相同则默认选中
            if (initLabelInfo.getLabelId().equals(info.getLabelId())) {
                initEdit = true;
            }
            // Items that carry the connect-state flag get the connect layout; all others get the
            // label layout.
            SettingLabelRightChildItemModel itemModel = new SettingLabelRightChildItemModel(labelViewModel, info.isShowConnectState() ? CONNECT_ITEM : LABEL_ITEM,
                    leftPosition, i, info, initEdit, this);
            // The select goes straight to the passed callback rather than through this page's
            // onRightItemSelect.
            if (initEdit && null != callback) {
                //选中初始标签
                callback.onRightItemSelect(leftPosition, i);
                choose = itemModel;
            }
            //列表只有设备连接条目时显示暂无数据
            if (labelInfo.size() == 1 && info.isShowConnectState()) {
                itemModel.showEmpty.set(true);
            }
            rightItems.add(itemModel);
        }
    }

    /**
     * 列表条目加载更多添加item
     *
     * @param labelViewModel
     * @param labelInfo
     * @param callback
     */
    public void loadMoreItemList(SettingLabelViewModel labelViewModel, List<JingLabelInfo> labelInfo, SettingLabelRightChildItemModel.OnRightItemClickCallback callback) {
        this.rightItemClickCallback = callback;
        // Offsets the new indices by the current count. With 20 cards already present, a batch of
        // 10 gets right indices 20 to 29, which match their places in rightItems.
        int size = rightItems.size();
        for (int i = 0; i < labelInfo.size(); i++) {
            JingLabelInfo info = labelInfo.get(i);
            boolean initEdit = false;
            //与初始标签相同则默认选中
            if (initLabelInfo.getLabelId().equals(info.getLabelId())) {
                initEdit = true;
            }
            SettingLabelRightChildItemModel itemModel = new SettingLabelRightChildItemModel(labelViewModel, info.isShowConnectState() ? CONNECT_ITEM : LABEL_ITEM,
                    leftPosition, size + i, info, initEdit, this);
            if (initEdit && null != callback) {
                //选中初始标签
                callback.onRightItemSelect(leftPosition, size + i);
                choose = itemModel;
            }
            //列表只有设备连接条目时显示暂无数据
            if (labelInfo.size() == 1 && info.isShowConnectState()) {
                itemModel.showEmpty.set(true);
            }
            rightItems.add(itemModel);
        }
    }

    /**
     * This class never sets the flag itself; it only stores the value set through
     * setLoadDataByNetwork.
     */
    public boolean isLoadDataByNetwork() {
        return isLoadDataByNetwork;
    }

    public void setLoadDataByNetwork(boolean loadDataByNetwork) {
        isLoadDataByNetwork = loadDataByNetwork;
    }

    /**
     * @param leftPosition  左侧列表存在下标
     * @param rightPosition 右侧列表存在下标
     * @param jingLabelInfo 数据实体
     */
    @Override
    public void onRightItemClick(int leftPosition, int rightPosition, JingLabelInfo jingLabelInfo) {
        // Clears the previous child's selected flag, but does not reassign choose to the clicked
        // card.
        if (choose != null) {
            choose.choose.set(false);
        }
        if (rightItemClickCallback != null) {
            rightItemClickCallback.onRightItemClick(leftPosition, rightPosition, jingLabelInfo);
        }
    }

    /**
     * 切换选中的样式 左侧分类下标 右侧下标
     *
     * @param leftPosition
     * @param rightPosition
     */
    @Override
    public void onRightItemSelect(int leftPosition, int rightPosition) {
        // As with clicks, only the old flag is cleared; choose itself stays as it was.
        if (choose != null) {
            choose.choose.set(false);
        }
        if (rightItemClickCallback != null) {
            rightItemClickCallback.onRightItemSelect(leftPosition, rightPosition);
        }
    }
}
