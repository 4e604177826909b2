/*
 * One row of the home list. The constructor fills observable display fields from a TemplateData
 * through HomeIndexTemplateMapper. BindingCommands forward row, more, industry-template, AI-camera
 * and cable-editor clicks to an OnItemClick, and do nothing when it is null. The root and more
 * anchor views are captured by binding commands and passed along with the more click, so the
 * receiver knows where the row sits on screen.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.room.entity.TemplateData;

/**
 * 首页条目 ViewModel。
 */
public class HomeIndexItemModel extends ItemViewModel<HomeIndexViewModel> {

    /**
     * Click sink for a row. onMoreClick gets both anchor views, which stay null if the layout
     * never ran the anchor commands.
     */
    public interface OnItemClick {
        void onClick(String itemType, HomeIndexItemModel item);

        void onMoreClick(HomeIndexItemModel item, View rootAnchorView, View moreAnchorView);

        void onIndustryTemplateClick();

        void onAiCameraClick();

        void onCableEditorClick();
    }

    public final ObservableField<TemplateData> data = new ObservableField<>();
    /**
     * Defaults to the template type; the constructor then sets the real type.
     */
    public final ObservableField<String> itemType = new ObservableField<>(HomeIndexLocalTemplateRule.ITEM_TYPE_TEMPLATE);
    public final ObservableField<String> displayName = new ObservableField<>("");
    public final ObservableField<String> displaySize = new ObservableField<>("");
    public final ObservableField<String> coverPath = new ObservableField<>("");
    public final ObservableField<Boolean> hasExcel = new ObservableField<>(false);
    public final ObservableField<Boolean> hasUnsaved = new ObservableField<>(false);

    private OnItemClick callback;
    private View rootAnchorView;
    private View moreAnchorView;

    /**
     * The layout passes its views in through these commands. They are only stored here and handed
     * over when the more button is clicked.
     */
    public final BindingCommand<View> rootAnchorCommand = new BindingCommand<>(view -> rootAnchorView = view);
    public final BindingCommand<View> moreAnchorCommand = new BindingCommand<>(view -> moreAnchorView = view);
    public final BindingCommand<Object> onClickCommand = new BindingCommand<>(() -> {
        if (callback != null) {
            callback.onClick(getItemType(), this);
        }
    });
    public final BindingCommand<Object> onMoreCommand = new BindingCommand<>(() -> {
        if (callback != null) {
            callback.onMoreClick(this, rootAnchorView, moreAnchorView);
        }
    });
    public final BindingCommand<Object> onIndustryTemplateCommand = new BindingCommand<>(() -> {
        if (callback != null) {
            callback.onIndustryTemplateClick();
        }
    });
    public final BindingCommand<Object> onAiCameraCommand = new BindingCommand<>(() -> {
        if (callback != null) {
            callback.onAiCameraClick();
        }
    });
    public final BindingCommand<Object> onCableEditorCommand = new BindingCommand<>(() -> {
        if (callback != null) {
            callback.onCableEditorClick();
        }
    });

    /**
     * With null templateData the display fields keep their defaults: empty strings and false
     * flags.
     */
    public HomeIndexItemModel(@NonNull HomeIndexViewModel viewModel, @NonNull String itemType, @Nullable TemplateData templateData, @Nullable OnItemClick callback) {
        super(viewModel);
        this.callback = callback;
        this.itemType.set(itemType);
        this.data.set(templateData);
        bindTemplate(templateData);
    }

    public String getItemType() {
        String value = itemType.get();
        // A null itemType counts as a template row, so onClick never gets a null type.
        return value == null ? HomeIndexLocalTemplateRule.ITEM_TYPE_TEMPLATE : value;
    }

    /**
     * 把 TemplateData 渲染成卡片。
     */
    private void bindTemplate(@Nullable TemplateData templateData) {
        if (templateData == null) {
            return;
        }
        HomeIndexTemplateMapper.HomeTemplateCard card = HomeIndexTemplateMapper.map(templateData);
        displayName.set(card.templateName);
        displaySize.set(card.labelSize);
        coverPath.set(card.coverPath);
        hasExcel.set(card.hasExcel);
        hasUnsaved.set(card.hasUnsaved);
    }
}
