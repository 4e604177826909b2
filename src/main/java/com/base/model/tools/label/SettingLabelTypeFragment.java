/*
 * Hosts two label-list pages, continuous and gap, in a ViewPager2, with a two-tab header driven by
 * SettingLabelTypeViewModel. initData registers for network changes, sets the tab titles, works
 * out the no-network tip, and then builds the pages from the newInstance arguments. The pages also
 * read the callback, hide flag and label info from the setters, so those must be set before
 * initData runs. A tab click moves the pager through tabOneEvent or tabTwoEvent, and onChange
 * recomputes the tip. resetInit rebuilds both pages for another label without the position or
 * machine filters.
 */
package com.base.model.tools.label;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.autoservice.NetworkChangeCallback;
import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.databinding.FragmentLabelSettingTypeBinding;
import com.base.model.http.factory.AppMainFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.BroadcastHelper;
import com.base.model.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 添加标签 - 页面
 */
public class SettingLabelTypeFragment extends BaseBindingFragment<FragmentLabelSettingTypeBinding, SettingLabelTypeViewModel> implements NetworkChangeCallback {

    /**
     * These values are passed to the pages as their type and compared against the labelType
     * argument in initPages.
     */
    public final static String CONTINUOUS_LABEL_TYPE = "1";/*连续标签按钮*/
    public final static String GAP_LABEL_TYPE = "2";/*间隙标签按钮*/

    private static final String EXTRA_POSITION = "EXTRA_POSITION";
    private static final String EXTRA_LABEL_TYPE = "EXTRA_LABEL_TYPE";
    private static final String EXTRA_MODEL = "EXTRA_MODEL";

    /**
     * Given to both pages as their connect-request callback.
     */
    private SettingLabelFragment.OnSettingLabelOperateCallback callback;
    private boolean isHideConnectState;
    /**
     * The current label. It is handed to both pages, and it picks the opening page when no type
     * filter is given.
     */
    private JingLabelInfo labelInfo;

    /**
     * @param position  左侧分类列表要恢复的位置
     * @param labelType 标签类型筛选："1" 连续纸，"2" 间隙纸，"" 不筛选
     * @param model     机型筛选（machineType），"" 不筛选
     */
    public static SettingLabelTypeFragment newInstance(int position, String labelType, String model) {
        SettingLabelTypeFragment fragment = new SettingLabelTypeFragment();
        // The framework keeps fragment arguments when it recreates the fragment, unlike the values
        // given through the setters.
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION, position);
        args.putString(EXTRA_LABEL_TYPE, labelType);
        args.putString(EXTRA_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(SettingLabelFragment.OnSettingLabelOperateCallback callback) {
        this.callback = callback;
    }

    public void setHideConnectState(boolean hideConnectState) {
        isHideConnectState = hideConnectState;
    }

    public void setLabelInfo(JingLabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    @Override
    public void onChange(boolean isNetworkAvailable) {
        // BroadcastHelper calls this once initData has registered the fragment.
        viewModel.resetNetworkTips(isNetworkAvailable);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        BroadcastHelper.get().setNetworkChangeCallback(this);
        viewModel.tab_one.set(getResources().getString(R.string.label_tab_one));
        viewModel.tab_two.set(getResources().getString(R.string.label_tab_two));


        //初始化状态
        viewModel.initState();
        // Built through newInstance: the pages come from the arguments and the setters.
        if (getArguments() != null) {
            // Missing keys fall back to position 0 and empty filters. For example, newInstance(3,
            // "2", "") opens the gap page with the left list restored to position 3.
            initPages(getArguments().getInt(EXTRA_POSITION, 0),
                    getArguments().getString(EXTRA_LABEL_TYPE, ""),
                    getArguments().getString(EXTRA_MODEL, ""));
        }
    }

    /**
     * Both pages share the left position and the machine filter. The page opened is the filtered
     * label type, or else the kind of the current label (continuous without one).
     */
    private void initPages(int position, String labelType, String model) {
        List<Fragment> fragmentList = new ArrayList<>();
        // The boolean after isHideConnectState is false for the continuous page and true for the
        // gap page.
        SettingLabelFragment continuous = SettingLabelFragment.newInstance(CONTINUOUS_LABEL_TYPE, isHideConnectState, false, labelInfo, position, model);
        SettingLabelFragment gap = SettingLabelFragment.newInstance(GAP_LABEL_TYPE, isHideConnectState, true, labelInfo, position, model);
        continuous.setOnRequestConnectCallback(callback);
        gap.setOnRequestConnectCallback(callback);
        fragmentList.add(continuous);
        fragmentList.add(gap);
        int page;
        if (CONTINUOUS_LABEL_TYPE.equals(labelType)) {
            page = 0;
        } else if (GAP_LABEL_TYPE.equals(labelType)) {
            page = 1;
        } else {
            // Trace: with labelType "" and a gap labelInfo, page is 1; with labelInfo null, page
            // is 0.
            page = labelInfo != null && labelInfo.isGapLabel() ? 1 : 0;
        }
        // The pages live in this fragment's own manager, since it may sit inside a dialog window.
        binding.fLabelSettingViewPager2.setAdapter(new SettingLabelAdapter(getChildFragmentManager(), fragmentList));
        // With only two pages, a limit of 1 keeps the page not shown alive as well.
        binding.fLabelSettingViewPager2.setOffscreenPageLimit(1);
        binding.fLabelSettingViewPager2.setCurrentItem(page);
        // selectTab sets the tab highlight straight to the opened page.
        viewModel.selectTab(page);
    }

    public void resetInit(boolean isHideConnectState, JingLabelInfo info, SettingLabelFragment.OnSettingLabelOperateCallback callback) {
        List<Fragment> fragmentList = new ArrayList<>();
        // This uses the shorter newInstance, so no left position or machine filter reaches these
        // pages.
        SettingLabelFragment labelNewsInsulation = SettingLabelFragment.newInstance(CONTINUOUS_LABEL_TYPE, isHideConnectState, false, info);
        SettingLabelFragment labelReverseInsulation = SettingLabelFragment.newInstance(GAP_LABEL_TYPE, isHideConnectState, true, info);
        fragmentList.add(labelNewsInsulation);
        fragmentList.add(labelReverseInsulation);
        FragmentActivity activity = null;
        // The adapter, pager and tabs are rebuilt only when the context is a FragmentActivity, but
        // the callbacks are set on the new pages either way.
        if (getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) getContext();
            // The adapter uses this fragment's child manager, since it may sit inside a dialog window.
            binding.fLabelSettingViewPager2.setAdapter(new SettingLabelAdapter(getChildFragmentManager(), fragmentList));
            binding.fLabelSettingViewPager2.setOffscreenPageLimit(1);/*确定缓存的fragment数量*/
            // The page is chosen from info alone: a gap label opens page 1.
            binding.fLabelSettingViewPager2.setCurrentItem(info.isGapLabel() ? 1 : 0);
            viewModel.selectTab(info.isGapLabel() ? 1 : 0);
        }
        labelNewsInsulation.setOnRequestConnectCallback(callback);
        labelReverseInsulation.setOnRequestConnectCallback(callback);
    }

    @Override
    public SettingLabelTypeViewModel initViewModel() {
        // The ViewModel is scoped to this fragment and built through AppMainFactory.
        return new ViewModelProvider(this, AppMainFactory.getInstance()).get(SettingLabelTypeViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_label_setting_type;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public void initViewObservable() {
        // A tab click has already updated the highlight in the viewmodel, so these only move the
        // pager.
        viewModel.tabOneEvent.observe(this, unused -> binding.fLabelSettingViewPager2.setCurrentItem(0));
        viewModel.tabTwoEvent.observe(this, unused -> binding.fLabelSettingViewPager2.setCurrentItem(1));
        /*关闭无网络的提醒*/
        viewModel.closeNetworkTipsEvent.observe(this, unused -> {
            // The close is stored through SharedPreferencesHelper, and the tip is hidden right
            // away.
            SharedPreferencesHelper.get().closeNetworkTips();
            viewModel.showNetworkTips.set(false);
        });
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

}
