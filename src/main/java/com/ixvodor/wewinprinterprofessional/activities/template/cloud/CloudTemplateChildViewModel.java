/*
 * Item view model for one downloadable template in the cloud list. The constructor stores the
 * TemplateData and builds a size caption from its type and size. The click command marks the item
 * as downloading, then passes the item to the callback given at construction. Nothing in this
 * class clears downloadingState, so the code receiving onUsed has to reset it.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.cloud;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.tab.TemplateViewModel;

public class CloudTemplateChildViewModel extends ItemViewModel<TemplateViewModel> {
    public ObservableField<TemplateData> data = new ObservableField<>();
    public ObservableField<String> labelSizeField = new ObservableField<>();
    public ObservableField<Boolean> downloadingState = new ObservableField<>(false);
    /**
     * downloadingState is set before the null check, so the item shows as downloading even when no
     * callback was supplied.
     */
    public BindingCommand<Object> click = new BindingCommand<>(() -> {
        downloadingState.set(true);
        if (this.onTemplateUsedCallback != null) {
            this.onTemplateUsedCallback.onUsed(this);
        }
    });
    private OnTemplateUsedCallback onTemplateUsedCallback;

    public CloudTemplateChildViewModel(@NonNull TemplateViewModel viewModel, TemplateData data, OnTemplateUsedCallback onTemplateUsedCallback) {
        super(viewModel);
        this.data.set(data);
        // Only type "2" selects the gap caption. Any other type, including null, gets the
        // continuous caption.
        boolean isGapLabel = "2".equals(data.getType());
        String gapLabelStr = viewModel.getContext().getResources().getString(R.string.text_only_gap);
        String continuousStr = viewModel.getContext().getResources().getString(R.string.text_only_lianxu);
        String size = data.getSize();
        // For continuous labels only the text before the last '*' is kept, so "50*30" gives ":50".
        // With no '*' or an empty size the whole value is used, and a null size shows ":null".
        String subSize = ":" + size;
        if (!TextUtils.isEmpty(size) && size.contains("*")) {
            subSize = ":" + size.substring(0, size.lastIndexOf("*"));
        }
        // Gap labels keep the full size, so "50*30" becomes the gap text followed by ":50*30".
        labelSizeField.set(isGapLabel ? gapLabelStr + ":" + size : continuousStr + subSize);
        this.onTemplateUsedCallback = onTemplateUsedCallback;
    }

    public interface OnTemplateUsedCallback {
        void onUsed(CloudTemplateChildViewModel templateChildViewModel);
    }
}
