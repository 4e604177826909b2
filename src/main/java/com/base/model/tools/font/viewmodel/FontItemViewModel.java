/*
 * Holds the font grid for one font category. It pages font entries from FontDataFactory, wraps
 * each in a FontItemChildViewModel, and shows which one is selected through that child's chooseRes
 * drawable, which FontViewModel also sets. FontViewModel creates one instance per category and
 * calls initFontList whenever that category is chosen. The first call loads page 1, and later
 * calls only re-sync the selected highlight. The refresh and load-more commands clear the init
 * flag and go back through initFontList, whose callback replaces the list for page 1 and appends
 * for later pages.
 */
package com.base.model.tools.font.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.datafactory.FontDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingFontListBean;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.FontSelectCallback;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.base.model.utils.DensityUtils;
import com.base.model.utils.LanguageHelper;

import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FontItemViewModel extends ItemViewModel<FontViewModel> {
    public ObservableField<FontTypeEntity> fontType = new ObservableField<>();

    public ObservableList<FontItemChildViewModel> fontList = new ObservableArrayList<>();
    public ObservableField<Integer> verticalSpace = new ObservableField<>();
    public ObservableField<Integer> horizontalSpace = new ObservableField<>();

    /**
     * Each child is bound to item_font_child through the BR.model variable.
     */
    public ItemBinding<FontItemChildViewModel> fontBinding = ItemBinding.of(BR.model, R.layout.item_font_child);

    /**
     * Set false by the refresh and load-more commands and set true in the list query's onEnd,
     * whether or not rows came back.
     */
    public ObservableField<Boolean> moreRefreshComplete = new ObservableField<>(false);
    public ObservableField<Boolean> loadMoreEnabled = new ObservableField<>(true);
    public ObservableField<Boolean> refreshEnabled = new ObservableField<>(true);
    public ObservableField<Boolean> showLoadState = new ObservableField<>(true);

    public ObservableField<String> managerName = new ObservableField<>();
    public ObservableField<String> defaultName = new ObservableField<>();

    /**
     * Page is 1-based. Refresh resets it to 1, load-more increments it, and an empty result steps
     * it back.
     */
    private int page = 1;
    private final int pageSize = 20;

    /**
     * False until the first initFontList call. While true, initFontList skips the paged query and
     * only re-applies the selection highlight.
     */
    private boolean isInit;

    /**
     * Stored on the first full load so the refresh and load-more commands can repeat the query
     * with the same selection id and callback.
     */
    private FontSelectCallback initFontSelectCallback;
    private String initSelectFontId;

    public FontItemViewModel(@NonNull FontViewModel viewModel, FontTypeEntity fontType, String manager, String defaultName) {
        super(viewModel);
        this.fontType.set(fontType);
        // 8dp is converted to pixels once and used for both the vertical and horizontal spacing.
        int space = DensityUtils.dip2px(viewModel.getApplication(), 8f);
        verticalSpace.set(space);
        horizontalSpace.set(space);
        managerName.set(manager);
        this.defaultName.set(defaultName);
    }

    /**
     * Rebuilds the whole list. Manager and default entries are renamed in place on the FontEntity
     * objects. The child whose id equals a non-empty selectFontId gets the selected drawable and
     * is reported to FontViewModel as the last selection. With a null or empty id, every child
     * gets the plain drawable.
     */
    public void refreshItemList(List<FontEntity> fontList, @Nullable String selectFontId, @Nullable FontSelectCallback fontSelectCallback) {
        this.fontList.clear();
        for (int i = 0; i < fontList.size(); i++) {
            FontEntity fontEntity = fontList.get(i);
            // "-10086" is the manager entry, "0" the default font
            if ("-10086".equals(fontEntity.getFontId())) {
                fontEntity.setFontName(managerName.get());
            }

            if (FontDataFactory.FONT_DEFAULT_ID.equals(fontEntity.getFontId())) {
                fontEntity.setFontName(defaultName.get());
            }

            FontItemChildViewModel fontItemChildViewModel = new FontItemChildViewModel(viewModel, this, fontEntity, fontType.get());
            if (!TextUtils.isEmpty(selectFontId) && selectFontId.equals(fontEntity.getFontId())) {
                fontItemChildViewModel.chooseRes.set(R.drawable.shape_font_list_s);
                viewModel.setLastSelectChildViewModel(fontItemChildViewModel);
            } else {
                fontItemChildViewModel.chooseRes.set(R.drawable.shape_f7f7f8_r8_bg);
            }
            fontItemChildViewModel.setFontSelectCallback(fontSelectCallback);
            this.fontList.add(fontItemChildViewModel);
        }
    }

    /**
     * Appends a later page. It does no renaming and no selection marking, so new children keep
     * whatever chooseRes the child view model starts with.
     */
    public void loadMoreItemList(List<FontEntity> fontList, @Nullable FontSelectCallback fontSelectCallback) {
        for (int i = 0; i < fontList.size(); i++) {
            FontItemChildViewModel fontItemChildViewModel = new FontItemChildViewModel(viewModel, this, fontList.get(i), fontType.get());
            fontItemChildViewModel.setFontSelectCallback(fontSelectCallback);
            this.fontList.add(fontItemChildViewModel);
        }
    }

    /**
     * Re-fetches the recent-font list and rebuilds this group with the given child's id as the
     * selection. It also highlights the first entry whose non-empty downUrl matches the child's
     * downUrl, so a matching font is marked even when its id differs.
     */
    public void updateByRecent(FontItemChildViewModel itemViewModel, boolean isChineseLanguage, @Nullable FontSelectCallback fontSelectCallback) {
        FontDataFactory.queryFontRecent(viewModel.getContext(), isChineseLanguage, new FontDataFactory.OnFontListCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(JingBaseResponse<JingFontListBean> jingFontListBeanINoBean) {
                // The id is read when the query finishes, not when it was issued.
                String spSelectFontId = itemViewModel.fontField.get().getFontId();
                refreshItemList(jingFontListBeanINoBean.getData().getRows(), spSelectFontId, fontSelectCallback);
                for (FontItemChildViewModel fontItemChildViewModel : fontList) {
                    if (!TextUtils.isEmpty(fontItemChildViewModel.downUrl) && fontItemChildViewModel.downUrl.equals(itemViewModel.downUrl)) {
                        fontItemChildViewModel.chooseRes.set(R.drawable.shape_font_list_s);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Resets every child whose id differs from the given one. The matching child keeps its current
     * drawable.
     */
    public void cancelSelect(FontItemChildViewModel itemViewModel) {
        for (FontItemChildViewModel fontItemChildViewModel : fontList) {
            if (!fontItemChildViewModel.fontField.get().getFontId().equals(itemViewModel.fontField.get().getFontId())) {
                fontItemChildViewModel.chooseRes.set(R.drawable.shape_f7f7f8_r8_bg);
            }
        }
    }

    /**
     * Clears isInit so initFontList takes the full-load path instead of the re-sync path.
     */
    public BindingCommand mRefreshCommand = new BindingCommand<>(() -> {
        page = 1;
        moreRefreshComplete.set(false);
        isInit = false;
        initFontList(viewModel.getContext(), initSelectFontId, initFontSelectCallback);
    });

    /**
     * Advances the page before querying, so onEnd sees page > 1 and appends. An empty result moves
     * the page back.
     */
    public BindingCommand mLoadMoreCommand = new BindingCommand<>(() -> {
        page++;
        moreRefreshComplete.set(false);
        isInit = false;
        initFontList(viewModel.getContext(), initSelectFontId, initFontSelectCallback);
    });

    public void initFontList(Context context, String selectFontId, FontSelectCallback fontSelectCallback) {
        // Re-sync path for a group that is already loaded: it does no paging and only updates
        // which child looks selected.
        if (isInit) {
            if (FontTypeEntity.RECENT_TYPE_ID.equals(fontType.get().getTypeId())) {
                FontDataFactory.queryFontRecent(context, LanguageHelper.isChineseLanguage(), new FontDataFactory.OnFontListCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd(JingBaseResponse<JingFontListBean> jingFontListBeanINoBean) {
                        refreshItemList(jingFontListBeanINoBean.getData().getRows(), selectFontId, fontSelectCallback);
                        for (FontItemChildViewModel childViewModel : fontList) {
                            if (childViewModel.fontField.get().getFontId().equals(selectFontId)) {
                                childViewModel.chooseRes.set(R.drawable.shape_font_list_s);
                                break;
                            }
                        }
                    }
                });
            } else {
                // For other categories, the selected child is highlighted only if it is the
                // default font or the local lookup returned a non-empty PostScript name. A
                // matching child that fails both checks keeps its current drawable, and every
                // other child is reset.
                FontDataFactory.queryLocalFontById(selectFontId, (typeface, localPostscriptName) -> {
                    boolean loaded = !TextUtils.isEmpty(localPostscriptName);
                    for (FontItemChildViewModel childViewModel : fontList) {
                        if (!childViewModel.fontField.get().getFontId().equals(selectFontId)) {
                            childViewModel.chooseRes.set(R.drawable.shape_f7f7f8_r8_bg);
                        } else {
                            if (selectFontId.equals(FontDataFactory.FONT_DEFAULT_ID)) {
                                childViewModel.chooseRes.set(R.drawable.shape_font_list_s);
                            } else if (loaded) {
                                childViewModel.chooseRes.set(R.drawable.shape_font_list_s);
                            }
                        }
                    }
                });
            }
            return;
        }
        // Full-load path. The flag is set before the asynchronous query, so a second call made
        // before it finishes takes the re-sync path.
        isInit = true;
        initSelectFontId = selectFontId;
        String typeId = Objects.requireNonNull(fontType.get()).getTypeId();
        // 最近使用 禁止刷新
        if (FontTypeEntity.RECENT_TYPE_ID.equals(typeId)) {
            loadMoreEnabled.set(false);
            refreshEnabled.set(false);
        }
        initFontSelectCallback = fontSelectCallback;

        boolean chineseLanguage = LanguageHelper.isChineseLanguage();
        FontDataFactory.queryFontList(viewModel.getContext(), chineseLanguage, viewModel, typeId, page, pageSize, new FontDataFactory.OnFontListCallback() {
            @Override
            public void onStart() {
                showLoadState.set(true);
            }

            @Override
            public void onEnd(JingBaseResponse<JingFontListBean> jingFontListBeanINoBean) {
                moreRefreshComplete.set(true);
                showLoadState.set(false);
                // A null or empty response leaves the current list unchanged. A page counter
                // already advanced by load-more steps back, so the same page is asked for again.
                if (jingFontListBeanINoBean == null || jingFontListBeanINoBean.getData() == null || jingFontListBeanINoBean.getData().getRows() == null || jingFontListBeanINoBean.getData().getRows().isEmpty()) {
                    if (page > 1) {
                        page--;
                    }
                    return;
                }

                // Example: after two load-mores the page is 3 and the rows are appended. If page 3
                // comes back empty, the page returns to 2, so the next load-more asks for page 3
                // again.
                if (page == 1) {
                    refreshItemList(jingFontListBeanINoBean.getData().getRows(), selectFontId, fontSelectCallback);
                } else {
                    loadMoreItemList(jingFontListBeanINoBean.getData().getRows(), fontSelectCallback);
                }
            }
        });
    }

    /**
     * Highlights every child whose id equals the given child's id and clears all others.
     */
    public void refreshChooseState(FontItemChildViewModel fontItemChildViewModel) {
        if (fontList == null) {
            return;
        }
        for (FontItemChildViewModel childViewModel : fontList) {
            if (childViewModel.fontField.get().getFontId().equals(fontItemChildViewModel.fontField.get().getFontId())) {
                childViewModel.chooseRes.set(R.drawable.shape_font_list_s);
            } else {
                childViewModel.chooseRes.set(R.drawable.shape_f7f7f8_r8_bg);
            }
        }
    }
}
