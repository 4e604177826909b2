/*
 * One saved-template row: it holds the template and builds the label size text the row shows. On
 * click it marks itself as downloading and hands itself to the callback given by the owning page,
 * which clears downloadingState when the download ends.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.tab;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;

public class TemplateChildViewModel extends ItemViewModel<TemplateViewModel> {
    //数据
    public ObservableField<TemplateData> data = new ObservableField();
    //显示标签大小
    public ObservableField<String> labelSizeField = new ObservableField<>();

    //下载状态 false 不会还在下载，true 下载中
    public ObservableField<Boolean> downloadingState = new ObservableField<>(false);

    private OnTemplateUsedCallback onTemplateUsedCallback;

    public TemplateChildViewModel(TemplateViewModel viewModel, TemplateData templateData,
                                  OnTemplateUsedCallback onTemplateUsedCallback) {
        super(viewModel);
        this.data.set(templateData);

        // Type "2" shows the gap text with the full size; any other type shows the continuous text
        // with the size cut at its last "*". For example, "40*30*1" gives gap text + ":40*30*1"
        // for type "2" and continuous text + ":40*30" otherwise.
        boolean isGap = "2".equals(templateData.getType());
        String gapText = viewModel.getContext().getResources().getString(R.string.text_only_gap);
        String lianxuText = viewModel.getContext().getResources().getString(R.string.text_only_lianxu);
        String tempSize = templateData.getSize();
        String labelSizeText = ":" + tempSize;
        // A size without "*" is used whole, and an empty size leaves only ":".
        if (!TextUtils.isEmpty(tempSize)) {
            if (tempSize.contains("*")) {
                tempSize = tempSize.substring(0, tempSize.lastIndexOf("*"));
                labelSizeText = ":" + tempSize;
            }
        }
        labelSizeText = isGap ? (gapText + ":" + templateData.getSize()) : lianxuText + labelSizeText;

        labelSizeField.set(labelSizeText);
        this.onTemplateUsedCallback = onTemplateUsedCallback;
    }

    public BindingCommand<Object> click = new BindingCommand<>(() -> {
        // Set before the callback so the row shows downloading at once; the callback's owner
        // clears it when the download finishes or fails.
        downloadingState.set(true);
        if (onTemplateUsedCallback != null) {
            onTemplateUsedCallback.onDownload(this);
        }
    });

    /**
     * 模板使用时的回调
     */
    public interface OnTemplateUsedCallback {

        void onDownload(TemplateChildViewModel templateChildViewModel);
    }
}
