/*
 * Item view model for one template row in the batch list. The constructor stores the template,
 * starts with the unchecked icon and builds the size label. Taps are passed on to the
 * OnBatchSelectCallback from the parent, which decides whether the selection toggles.
 * checkSelectState keeps selectState and the checkbox icon in step.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.batch;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;

public class BatchDelTemplateChildViewModel extends ItemViewModel<BatchTemplateViewModel> {

    /**
     * 模板数据
     */
    public ObservableField<TemplateData> data = new ObservableField<>();
    /**
     * 是否是删除状态
     */
    public ObservableField<Boolean> deleteState = new ObservableField<>(false);
    /**
     * 进入删除状态 是否选中
     */
    public ObservableField<Boolean> selectState = new ObservableField<>();
    /**
     * 选中资源图
     */
    public ObservableField<Integer> selectRes = new ObservableField<>();
    /**
     * 标签尺寸
     */
    public ObservableField<String> labelSizeField = new ObservableField<>();

    private OnBatchSelectCallback onItemSelectCallback;

    /**
     * 模板条目被点击时
     */
    public BindingCommand<Object> onItemClick = new BindingCommand<>(() -> {
        // The callback comes from BatchTemplateViewModel.showList and ignores taps unless manager
        // mode is on.
        if (onItemSelectCallback != null) {
            onItemSelectCallback.onSelect(this);
        }
    });

    public BatchDelTemplateChildViewModel(BatchTemplateViewModel viewModel, TemplateData data, OnBatchSelectCallback selectCallback) {
        super(viewModel);
        this.data.set(data);
        this.onItemSelectCallback = selectCallback;
        selectRes.set(R.drawable.icon_checkbox);
        // Type "2" shows the gap text with the size unchanged; any other type shows the continuous
        // text with the size cut at its last '*'.
        boolean isGapType = "2".equals(data.getType());
        String gap = viewModel.getContext().getResources().getString(R.string.text_gap_);
        String continuousText = viewModel.getContext().getResources().getString(R.string.text_lianxu);
        String size = data.getSize();
        String sizeTemp = ":" + size;
        if (!TextUtils.isEmpty(size)) {
            // Example: "50*30*2" becomes "50*30", and "50*30" becomes "50"; a size without '*' is
            // kept whole. An empty size skips the cut.
            if (size.contains("*")) {
                int index = size.lastIndexOf("*");
                size = size.substring(0, index);
                sizeTemp = ":" + size;
            }
        }
        String sizeStr = isGapType ? gap + ":" + data.getSize() : continuousText + sizeTemp;
        labelSizeField.set(sizeStr);
    }

    /**
     * 设置选中态及对应的勾选图标
     */
    public void checkSelectState(boolean selectState) {
        this.selectState.set(selectState);
        // The icon always follows the flag passed in, so a row's checked look and its selectState
        // cannot drift apart when this method is used.
        selectRes.set(selectState ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox);
    }

    public interface OnBatchSelectCallback {
        void onSelect(BatchDelTemplateChildViewModel viewModel);
    }
}
