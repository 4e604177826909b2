/*
 * Runs the label search panel. It focuses the input and opens the soft keyboard when data is
 * initialised and again on resetInit. It forwards the ViewModel's cancel, done and item-selected
 * events to one host callback, turns the ViewModel's numeric toast codes into messages, and uses a
 * text watcher to show the clear-input button only while the field has text.
 */
package com.base.model.tools.label;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.R;
import com.base.model.binding.fragment.BaseBindingFragment;
import com.base.model.databinding.FragmentSearchLabelBinding;
import com.base.model.http.factory.AppMainFactory;
import com.base.model.room.entity.JingLabelInfo;

import me.tatarka.bindingcollectionadapter2.BR;

/**
 * 标签打印布局——标签信息设置页搜索组件入口
 */
public class SettingLabelSearchFragment extends BaseBindingFragment<FragmentSearchLabelBinding, SettingLabelSearchViewModel> {
    /**
     * Set through setOnSearchLabelCallback; while it is null, cancel, done and selection events
     * are dropped.
     */
    private OnSearchLabelCallback onSearchLabelCallback;

    public static SettingLabelSearchFragment newInstance() {
        return new SettingLabelSearchFragment();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // The view is made focusable before requestFocus, because requestFocus does not take focus
        // on a view that cannot be focused.
        binding.textInput.setFocusable(true);
        binding.textInput.setFocusableInTouchMode(true);
        binding.textInput.requestFocus();
        // getActivity is dereferenced directly, so this must run while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.textInput, 0);

    }

    @Override
    public void initViewObservable() {
        //点击取消搜索
        viewModel.cancelSearchEvent.observe(this, o -> {
            if (onSearchLabelCallback != null) {
                onSearchLabelCallback.cancel();
            }
        });
        //点击完成搜索
        viewModel.actionDoneEvent.observe(this, o -> {
            if (onSearchLabelCallback != null) {
                onSearchLabelCallback.actionDone();
            }
        });
        //选中搜索条目数据
        viewModel.itemClickEvent.observe(this, info -> {
            if (onSearchLabelCallback != null) {
                onSearchLabelCallback.onSearchItemSelected(info);
            }
        });
        //Toast常量标志，1：请输入内容 2:网络异常
        viewModel.toast.observe(this, integer -> {
            // The Integer is unboxed for the comparison; codes other than 1 and 2 show nothing.
            if (integer == 1) {
                Toast.makeText(getContext(), R.string.please_input_search, Toast.LENGTH_SHORT).show();
            }
            if (integer == 2) {
                Toast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
            }
        });
        //监听输入框的变化
        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //判断是否为空，来动态显示清除输入框按钮
                viewModel.showDeleteInput.set(!TextUtils.isEmpty(editable));
            }
        });

    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_search_label;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public SettingLabelSearchViewModel initViewModel() {
        // The ViewModel is scoped to this fragment and created by the shared AppMainFactory
        // instance.
        AppMainFactory factory = AppMainFactory.getInstance();
        return new ViewModelProvider(this, factory).get(SettingLabelSearchViewModel.class);
    }

    public void setOnSearchLabelCallback(OnSearchLabelCallback onSearchLabelCallback) {
        this.onSearchLabelCallback = onSearchLabelCallback;
    }

    /**
     * 重置搜索状态，重新获取输入框焦点并弹出软键盘
     */
    public void resetInit() {
        // Resets the ViewModel first, then repeats the focus and keyboard steps from initData;
        // binding and activity must both exist when this is called.
        viewModel.resetInit();
        binding.textInput.setFocusable(true);
        binding.textInput.setFocusableInTouchMode(true);
        binding.textInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.textInput, 0);
    }

    @Override
    public int getTitleRes() {
        // Returns 0, meaning this page supplies no title resource.
        return 0;
    }

    /**
     * A host must implement the first three methods; onSearchDetail defaults to doing nothing.
     */
    public interface OnSearchLabelCallback {

        //取消搜索
        void cancel();

        //软键盘点击完成
        void actionDone();

        //点击选择项目
        void onSearchItemSelected(JingLabelInfo info);

        //查看标签详情；宿主不展示详情时无需实现
        default void onSearchDetail(JingLabelInfo info) {
        }

    }

}
