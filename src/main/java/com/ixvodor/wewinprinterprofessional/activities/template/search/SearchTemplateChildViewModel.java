/*
 * Backs one row in the template search results: the constructor builds a label-size caption from
 * the result item and checks the local template table to decide whether the row shows as
 * downloaded. The click command asks TemplateDataFactory for the template detail and raises
 * downloadingState while the request runs. When the template arrives, its label list may be
 * replaced, and it is handed to the OnTemplateUsedCallback given by the parent
 * TemplateSearchViewModel.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.utils.GsonUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchTemplateChildViewModel extends ItemViewModel<TemplateSearchViewModel> {
    public ObservableField<ResponseSearchTemplateData.ItemBean> data = new ObservableField<>();
    public ObservableField<Boolean> downloadField = new ObservableField<>(false);
    /**
     * True from the click until either queryTemplateDetail callback runs.
     */
    public ObservableField<Boolean> downloadingState = new ObservableField<>(false);

    public ObservableField<String> showTypeName = new ObservableField<>();
    public ObservableField<Boolean> showTypeState = new ObservableField<>();
    public ObservableField<String> labelSizeField = new ObservableField<>();

    /**
     * When true, a fetched template's label list is rebuilt from the size stored in its own JSON
     * before it is passed on.
     */
    private boolean isSaveTemplate;


    public interface OnTemplateUsedCallback {
        void onUsed(JingTemplateEntity templateEntity);
    }

    private OnTemplateUsedCallback onTemplateUsedCallback;

    public SearchTemplateChildViewModel(TemplateSearchViewModel viewModel, boolean isSaveTemplate,
                                        String showTypeName, ResponseSearchTemplateData.ItemBean data, OnTemplateUsedCallback onTemplateUsedCallback) {
        super(viewModel);
        this.data.set(data);
        this.showTypeName.set(showTypeName);
        // The type-name view is shown only when a non-empty name was supplied.
        this.showTypeState.set(!TextUtils.isEmpty(showTypeName));
        this.onTemplateUsedCallback = onTemplateUsedCallback;
        this.isSaveTemplate = isSaveTemplate;
        // Label type 2 takes the gap prefix and the full size text; any other type takes the other
        // prefix and a trimmed size.
        boolean isContinuous = "2".equals("" + data.getLabelType());
        String gapPrefixText = viewModel.getContext().getResources().getString(R.string.text_only_gap);
        String lianxuPrefixText = viewModel.getContext().getResources().getString(R.string.text_only_lianxu);
        // The item must have at least one label; only the first label's size is shown.
        String checkValText = data.getLabelList().get(0).getLabelSize();

        String realUseText = ":" + checkValText;

        // The trimmed size drops everything from the last '*': "40*30" gives ":40" and "40*30*2"
        // gives ":40*30". Text without '*' is used unchanged.
        if (!TextUtils.isEmpty(checkValText) && checkValText.contains("*")) {
            String secondVal = checkValText.substring(0, checkValText.lastIndexOf("*"));
            realUseText = ":" + secondVal;
        }
        String text;
        if (isContinuous) {
            text = gapPrefixText + ":" + checkValText;
        } else {
            text = lianxuPrefixText + realUseText;
        }
        labelSizeField.set(text);

        JingTemplateEntity templateEntity = MakeidDB.instance().getJingTemplateDao().queryJingTemplateById(String.valueOf(data.getTemplateId()));
        // A row counts as downloaded only when the local table holds this template id with
        // non-empty JSON.
        if (templateEntity == null || TextUtils.isEmpty(templateEntity.getJson())) {
            downloadField.set(false);
        } else {
            downloadField.set(true);
        }
    }

    public BindingCommand<Object> click = new BindingCommand<>(() -> {
        String temId = String.valueOf(Objects.requireNonNull(data.get()).getTemplateId());
        downloadingState.set(true);
        // The no-argument callback only clears the spinner; the second one receives the fetched
        // entity.
        TemplateDataFactory.get().queryTemplateDetail(viewModel.getContext(), "", false,
                isSaveTemplate, temId, () -> {
                    downloadingState.set(false);
                }, templateEntity -> {
                    downloadingState.set(false);

                    if (isSaveTemplate && !TextUtils.isEmpty(templateEntity.getJson())) {
                        TemplateDetailBean jingTemplateDetailBean = GsonUtils.fromJson(templateEntity.getJson(), TemplateDetailBean.class);
                        // The label list becomes a single-element list holding the size parsed
                        // from the JSON. If parsing fails or there is no size, the list is left as
                        // fetched.
                        if (jingTemplateDetailBean != null && jingTemplateDetailBean.getSize() != null) {
                            List<JingLabelInfo> jingLabelInfo = new ArrayList<>();
                            jingLabelInfo.add(jingTemplateDetailBean.getSize());

                            templateEntity.setLabelList(jingLabelInfo);
                        }
                    }

                    if (onTemplateUsedCallback != null) {
                        onTemplateUsedCallback.onUsed(templateEntity);
                    }
                });

    });
}
