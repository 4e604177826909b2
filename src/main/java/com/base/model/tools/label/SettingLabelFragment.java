/*
 * Builds the label settings page as a fragment whose arguments come from either newInstance
 * overload. initParam copies the arguments into fields. lazyLoadData passes the hide-connect flag,
 * the starting left position and the machine filter to the ViewModel, then asks it to query label
 * types. The observers forward the ViewModel's category-switch, connect-request and item-click
 * events to the single host callback, and show a toast on network errors. A host must register
 * that callback with setOnRequestConnectCallback, or those three events are silently dropped.
 */
package com.base.model.tools.label;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.databinding.FragmentLabelSettingBinding;
import com.base.model.http.factory.AppMainFactory;
import com.base.model.room.entity.JingLabelInfo;

/**
 * 标签打印布局——标签信息设置页
 */
public class SettingLabelFragment extends BaseBindingFragment<FragmentLabelSettingBinding, SettingLabelViewModel> {
    //是否为间隙标签
    private boolean isGapLabel = false;
    //是否隐藏设备连接状态
    private boolean isHideConnectState;
    //标签类型
    private String labelType = "";
    //初始标签信息
    private JingLabelInfo initInfo;
    //设备连接状态处理回调
    private OnSettingLabelOperateCallback onSettingLabelOperateCallback;

    /**
     * Argument keys; the left-position and machine-type keys are only written by the six-argument
     * newInstance.
     */
    private static final String EXTRA_GAP_LABEL = "EXTRA_GAP_LABEL";
    private static final String EXTRA_HIDE_CONNECT = "EXTRA_HIDE_CONNECT";
    private static final String EXTRA_LABEL_TYPE = "EXTRA_LABEL_TYPE";
    private static final String EXTRA_LABEL_INFO = "EXTRA_LABEL_INFO";
    private static final String EXTRA_LEFT_POSITION = "EXTRA_LEFT_POSITION";
    private static final String EXTRA_MACHINE_TYPE = "EXTRA_MACHINE_TYPE";

    /**
     * Callers build instances through newInstance, so the arguments bundle is set before
     * initParam reads it; the framework uses this constructor when it recreates the fragment.
     */
    public SettingLabelFragment() {}

    /**
     * @param labelType          标签类型
     * @param isHideConnectState 是否隐藏设备连接状态
     * @param isGapLabel         是否为间隙标签
     * @param initInfo           初始标签信息
     */
    public static SettingLabelFragment newInstance(String labelType, boolean isHideConnectState, boolean isGapLabel, JingLabelInfo initInfo) {
        SettingLabelFragment fragment = new SettingLabelFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_GAP_LABEL, isGapLabel);
        args.putBoolean(EXTRA_HIDE_CONNECT, isHideConnectState);
        args.putString(EXTRA_LABEL_TYPE, labelType);
        // initInfo travels as a Serializable value, so it may be null and it comes back as a copy
        // rather than the caller's instance.
        args.putSerializable(EXTRA_LABEL_INFO, initInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param leftPosition 初始选中的左侧分类位置
     * @param machineType  只显示该机型的标签，"" 显示全部
     */
    public static SettingLabelFragment newInstance(String labelType, boolean isHideConnectState, boolean isGapLabel, JingLabelInfo initInfo,
                                                   int leftPosition, String machineType) {
        // getArguments is non-null here because the four-argument builder always calls
        // setArguments before returning.
        SettingLabelFragment fragment = newInstance(labelType, isHideConnectState, isGapLabel, initInfo);
        fragment.getArguments().putInt(EXTRA_LEFT_POSITION, leftPosition);
        fragment.getArguments().putString(EXTRA_MACHINE_TYPE, machineType);
        return fragment;
    }

    @Override
    public void initParam() {
        // With no arguments the fields keep their defaults: not a gap label, connect state shown,
        // an empty label type and a null initInfo.
        if (getArguments() != null) {
            isGapLabel = getArguments().getBoolean(EXTRA_GAP_LABEL, false);
            isHideConnectState = getArguments().getBoolean(EXTRA_HIDE_CONNECT, false);
            labelType = getArguments().getString(EXTRA_LABEL_TYPE, "");
            initInfo = (JingLabelInfo) getArguments().getSerializable(EXTRA_LABEL_INFO);
        }
    }

    @Override
    public void initData() {
        // Fills the left title and the default label name from string resources.
        viewModel.left.set(getString(R.string.graphic_radio_bar_button1));
        viewModel.defaultLabel.set(getString(R.string.text_default_label_name));
    }

    /**
     * 同步设备连接显示状态并查询标签类型
     */
    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        // The hide flag, left position and machine type are set before queryLabelType is called,
        // so they are already in place when the query starts.
        viewModel.setHideConnectState(isHideConnectState);
        if (getArguments() != null) {
            // Defaults of 0 and "" apply when the four-argument builder made the fragment, because
            // it writes neither key.
            viewModel.setInitLeftPosition(getArguments().getInt(EXTRA_LEFT_POSITION, 0));
            viewModel.setMachineType(getArguments().getString(EXTRA_MACHINE_TYPE, ""));
        }
        viewModel.queryLabelType(getActivity(), isGapLabel, labelType, initInfo);
    }

    @Override
    public void initViewObservable() {
        //切换标签分类
        viewModel.changeRightEvent.observe(this, integer -> {
            // The event value is the category index; the right pager jumps to that page, and then
            // the host gets the same index through onLeftSelect.
            binding.layoutRight.setCurrentItem(integer);
            if (onSettingLabelOperateCallback != null) {
                onSettingLabelOperateCallback.onLeftSelect(integer);
            }
        });
        //连接标签打印机
        viewModel.requestConnectEvent.observe(this, o -> {
            if (onSettingLabelOperateCallback != null) {
                onSettingLabelOperateCallback.onRequestConnect();
            }
        });
        //右侧标签条目点击
        viewModel.onRightItemClickEvent.observe(this, jingLabelInfo -> {
            if (onSettingLabelOperateCallback != null) {
                onSettingLabelOperateCallback.onRightItemClick(jingLabelInfo);
            }
        });
        //网络异常
        viewModel.netError.observe(this, o -> Toast.makeText(getContext(), R.string.error_network, Toast.LENGTH_LONG).show());
    }

    /**
     * 返回一个布局
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_label_setting;
    }

    /**
     * 初始化ViewModel的id
     */
    @Override
    public int initVariableId() {
        return BR.model;
    }

    /**
     * 初始化ViewModel
     */
    @Override
    public SettingLabelViewModel initViewModel() {
        AppMainFactory factory = AppMainFactory.getInstance();
        // The ViewModel is scoped to this fragment's store and created by the shared
        // AppMainFactory instance.
        return new ViewModelProvider(this, factory).get(SettingLabelViewModel.class);
    }

    /**
     * 设置设备连接及条目点击回调
     *
     * @param onSettingLabelOperateCallback
     */
    public void setOnRequestConnectCallback(OnSettingLabelOperateCallback onSettingLabelOperateCallback) {
        // Keeps only one host callback; a later call replaces the earlier one.
        this.onSettingLabelOperateCallback = onSettingLabelOperateCallback;
    }

    @Override
    public int getTitleRes() {
        // Returns 0, meaning this page supplies no title resource.
        return 0;
    }

    /**
     * 设备连接控制接口
     */
    public interface OnSettingLabelOperateCallback {

        //请求连接设备
        void onRequestConnect();

        //右侧标签条目点击回调
        void onRightItemClick(JingLabelInfo info);

        //查看标签详情；宿主不展示详情时无需实现
        default void onRightItemDetail(JingLabelInfo info) {
        }

        //左侧分类切换，宿主可记下位置以便重新打开时恢复
        default void onLeftSelect(int position) {
        }
    }

}
