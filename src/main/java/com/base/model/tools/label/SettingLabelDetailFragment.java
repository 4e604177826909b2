/*
 * Hosts the label detail settings screen. newInstance packs a label, a fixed length, a lock flag
 * and a from-edit flag into arguments, and initData unpacks them into the view model. EventBus
 * registration in initData and unregistration in onDestroy let unit change events re-format the
 * shown values. View-model events are forwarded: "use" to OnLabelDetailCallback, the wheel event
 * to a length selection dialog. Fixed-length changes reported by the view model are stored in
 * cacheFixData, which the host reads through getCacheFixData.
 */
package com.base.model.tools.label;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.R;
import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.databinding.FragmentSettingLabelDetailBinding;
import com.base.model.dialog.DialogHelper;
import com.base.model.event.UnitChangedEvent;
import com.base.model.http.factory.AppMainFactory;
import com.base.model.room.entity.JingLabelInfo;

import me.tatarka.bindingcollectionadapter2.BR;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 标签详情核心设置
 */
public class SettingLabelDetailFragment extends BaseBindingFragment<FragmentSettingLabelDetailBinding, SettingLabelDetailViewModel> {


    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String EXTRA_LABEL_INFO = "EXTRA_LABEL_INFO";
    private static final String EXTRA_LABEL_LENGTH = "EXTRA_LABEL_LENGTH";
    private static final String EXTRA_LABEL_LOCK = "EXTRA_LABEL_LOCK";
    private static final String EXTRA_LABEL_FROM = "EXTRA_LABEL_FROM";

    private OnLabelDetailCallback onLabelDetailCallback;
    /**
     * Stays null until the view model first reports a length change.
     */
    private FixData cacheFixData;


    /**
     * The label goes in as Serializable, so JingLabelInfo must be serializable for the arguments
     * to work.
     */
    public static SettingLabelDetailFragment newInstance(JingLabelInfo jingLabelInfo, int length, boolean fixed, boolean fromEdit) {
        SettingLabelDetailFragment fragment = new SettingLabelDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_LABEL_INFO, jingLabelInfo);
        args.putInt(EXTRA_LABEL_LENGTH, length);
        args.putBoolean(EXTRA_LABEL_LOCK, fixed);
        args.putBoolean(EXTRA_LABEL_FROM, fromEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting_label_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Delivered on the main thread; re-formats sizes for the new unit without changing stored
     * values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        if (viewModel != null) {
            viewModel.refreshDisplayByUnit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the conditional register in initData.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public SettingLabelDetailViewModel initViewModel() {
        AppMainFactory factory = AppMainFactory.getAppMainFactoryInstance();
        return new ViewModelProvider(this, factory).get(SettingLabelDetailViewModel.class);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Registered before the argument checks, so unit events arrive even when no label is
        // shown.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() == null) {
            return;
        }
        JingLabelInfo labelInfo = (JingLabelInfo) getArguments().getSerializable(EXTRA_LABEL_INFO);
        int length = getArguments().getInt(EXTRA_LABEL_LENGTH);
        boolean isLock = getArguments().getBoolean(EXTRA_LABEL_LOCK);
        boolean fromEdit = getArguments().getBoolean(EXTRA_LABEL_FROM);
        // Without a label the view model is never filled and gets no length callback, so
        // cacheFixData stays null.
        if (labelInfo == null) {
            return;
        }
        // Passes cacheFixData as the OnFixLengthCallback, so each reported length updates the
        // cache.
        viewModel.showLabelInfo(getActivity(), labelInfo, length, isLock, fromEdit,this::cacheFixData);

    }

    @Override
    public void initViewObservable() {
        // Forwards the label from the "use" command; nothing happens if no callback was set.
        viewModel.useEvent.observe(this, label -> {
            if (onLabelDetailCallback != null) {
                onLabelDetailCallback.onUsed(label);
            }
        });

        viewModel.showWheelEvent.observe(this, event -> {
            // Opens the dialog at the current length; the chosen value goes through
            // handleFixLength, which also reports it to cacheFixData.
            DialogHelper.showFixLengthSelectDialog(getActivity(), viewModel.getFixLength(), length -> {
                viewModel.handleFixLength(length);
            });
        });

    }

    /**
     * 缓存固定长度标签的设置信息
     */
    private void cacheFixData(boolean isLock, int length) {
        // Created lazily and overwritten on each report, so it holds only the latest state.
        if (cacheFixData == null) {
            cacheFixData = new FixData();
        }
        cacheFixData.setLock(isLock);
        cacheFixData.setLength(length);
    }

    /**
     * 获取缓存的固定长度设置信息
     */
    public FixData getCacheFixData() {
        return cacheFixData;
    }

    public void setOnLabelDetailCallback(OnLabelDetailCallback onLabelDetailCallback) {
        this.onLabelDetailCallback = onLabelDetailCallback;
    }


    @Override
    public int getTitleRes() {
        return 0;
    }


    /**
     * Holder for the last reported lock flag and length.
     */
    public static class FixData {

        private boolean isLock;
        private int length;

        public boolean isLock() {
            return isLock;
        }

        public void setLock(boolean lock) {
            isLock = lock;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }
    }

    public interface OnLabelDetailCallback {
        void onUsed(JingLabelInfo labelInfo);
    }

}
