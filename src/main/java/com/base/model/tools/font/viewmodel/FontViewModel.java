/*
 * Drives a font picker. It loads font categories, builds one tab view model and one
 * FontItemViewModel per category in two parallel lists, and keeps one selected font across all
 * groups. queryType must run first: it fills both lists and calls chooseType(0), which highlights
 * the tab and lets the matching group load or re-sync. Font taps arrive through onSelect and
 * either open the manager, download and then select, or select directly. Selection state lives in
 * lastSelectChildViewModel, selectFontId and lastDownFontId, and results are published through the
 * SingleLiveEvent fields.
 */
package com.base.model.tools.font.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.FontDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.FontSelectCallback;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.base.model.utils.DensityUtils;
import com.base.model.utils.LanguageHelper;

import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FontViewModel extends BaseViewModel<AppHttpRepository> implements FontSelectCallback {
    /**
     * Set by the owner through setContext and used by the groups for their queries. It is null
     * until set.
     */
    private Context context;
    public ObservableField<Boolean> loadingState = new ObservableField<>(true);
    public ObservableField<Integer> horizontalSpace = new ObservableField<>(DensityUtils.dip2px(getApplication(), 8f));

    public ObservableList<FontTypeItemViewModel> typeList = new ObservableArrayList<>();
    public ObservableList<FontItemViewModel> fontList = new ObservableArrayList<>();

    public ItemBinding<FontTypeItemViewModel> typeBinding = ItemBinding.of(BR.model, R.layout.item_font_type);
    public ItemBinding<FontItemViewModel> fontBinding = ItemBinding.of(BR.model, R.layout.item_font);

    private FontTypeItemViewModel lastSelectTypeViewModel = null;
    private FontItemChildViewModel lastSelectChildViewModel = null;

    /**
     * Font id handed to a group as its selection when a category is chosen. It starts at "0".
     */
    private String selectFontId = "0";
    /**
     * Id of the most recently requested font. Download callbacks compare against it so that only
     * the latest request applies its result.
     */
    private String lastDownFontId = "0";
    public SingleLiveEvent<Integer> typeSelectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<FontItemChildViewModel> fontSelectEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> managerEvent = new SingleLiveEvent<>();

    /**
     * The owner fills these names before queryType. recentName renames the recent category, and
     * manager and defaultName go to every group.
     */
    public ObservableField<String> recentName = new ObservableField<>();
    public ObservableField<String> manager = new ObservableField<>();
    public ObservableField<String> defaultName = new ObservableField<>();

    public SingleLiveEvent<Object> loadFailed = new SingleLiveEvent<>();

    public FontViewModel(@NonNull Application application, AppHttpRepository model) {
        super(application, model);
    }

    @Override
    public void onSelect(FontItemChildViewModel itemViewModel, FontItemViewModel fontItemViewModel) {
        selectFontChild(itemViewModel, fontItemViewModel);
    }

    public void queryType(Context context) {
        FontDataFactory.queryFontType(context, this, new FontDataFactory.OnFontTypeCallback() {
            @Override
            public void onStart() {
                loadingState.set(true);
            }

            @Override
            public void onEnd(JingBaseResponse<List<FontTypeEntity>> jingBaseResponse) {
                loadingState.set(false);
                typeList.clear();
                fontList.clear();
                // Both lists are built from the same index i, so tab i and group i match.
                // chooseType and the tab callback rely on this.
                for (int i = 0; i < jingBaseResponse.getData().size(); i++) {
                    FontTypeEntity typeEntity = jingBaseResponse.getData().get(i);
                    if (typeEntity.getTypeId().equals(FontTypeEntity.RECENT_TYPE_ID)) {
                        typeEntity.setTypeName(recentName.get());
                    }
                    typeList.add(new FontTypeItemViewModel(FontViewModel.this, i, typeEntity, (itemViewModel, positionInType) -> {
                        chooseType(positionInType);
                    }));
                    fontList.add(new FontItemViewModel(FontViewModel.this, typeEntity, manager.get(), defaultName.get()));

                }
                // Requires at least one category, because typeList.get(0) is read right away.
                chooseType(0);
            }
        });
    }

    /**
     * Three branches: the manager entry fires managerEvent, a font that still needs downloading is
     * downloaded and then selected, and any other font is selected at once.
     */
    public void selectFontChild(FontItemChildViewModel itemViewModel, FontItemViewModel fontItemViewModel) {
        if (Boolean.TRUE.equals(itemViewModel.showManagerState.get())) {
            managerEvent.call();
        } else if (Boolean.TRUE.equals(itemViewModel.showDownState.get())) {

            // Recorded before the download starts, so a later tap on another font replaces it and
            // the older download's callbacks no longer match.
            lastDownFontId = Objects.requireNonNull(itemViewModel.fontField.get()).getFontId();
            itemViewModel.downFont(getApplication(), () -> {
                if (lastDownFontId.equals(Objects.requireNonNull(itemViewModel.fontField.get()).getFontId())) {
                    itemViewModel.fromDownLoad = true;
                    showSelectState(itemViewModel);
                    fontItemViewModel.refreshChooseState(itemViewModel);
                }
            }, () -> {
                loadFailed.call();
                // The id is cleared only if this font is still the latest request, so a newer
                // request's id is kept.
                if (lastDownFontId.equals(Objects.requireNonNull(itemViewModel.fontField.get()).getFontId())) {
                    lastDownFontId = "";
                }
            });
        } else {
            itemViewModel.fromDownLoad = false;
            showSelectState(itemViewModel);
            fontItemViewModel.refreshChooseState(itemViewModel);
        }
    }

    /**
     * Marks the child as selected and un-highlights the previous selection when its id differs. It
     * then updates the first group, stamps the stored font's time, and publishes fontSelectEvent.
     */
    private void showSelectState(FontItemChildViewModel itemViewModel) {
        itemViewModel.chooseRes.set(R.drawable.shape_label_right_list_s);
        if (lastSelectChildViewModel != null && !lastSelectChildViewModel.fontField.get().getFontId().equals(itemViewModel.fontField.get().getFontId())) {
            lastSelectChildViewModel.chooseRes.set(R.drawable.shape_f7f7f8_r8_bg);
        }
        lastSelectChildViewModel = itemViewModel;
        lastDownFontId = itemViewModel.fontField.get().getFontId();
        boolean isRecentType = lastSelectTypeViewModel != null && lastSelectTypeViewModel.fontType != null && lastSelectTypeViewModel.fontType.get() != null
                && FontTypeEntity.RECENT_TYPE_ID.equals(Objects.requireNonNull(lastSelectTypeViewModel.fontType.get()).getTypeId());

        boolean isChineseLanguage = LanguageHelper.isChineseLanguage();
        // If another category is showing, the first group is rebuilt from the recent query with
        // this font marked. If the recent category is showing, the first group only clears its
        // other highlights.
        if (!isRecentType) {
            fontList.get(0).updateByRecent(itemViewModel, isChineseLanguage, this);
        } else {
            fontList.get(0).cancelSelect(itemViewModel);
        }

        // Only fonts that already have a stored row are updated. They get the current time and
        // keep the stored row's id, and fonts with no row are not inserted.
        FontEntity entity = itemViewModel.fontField.get();
        FontEntity db = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(entity.getFontId());
        if (db != null) {
            entity.setTime(System.currentTimeMillis());
            entity.setId(db.getId());
            MakeidDB.instance().getJingFontInfoDao().insertFont(entity);
        }

        fontSelectEvent.setValue(itemViewModel);
    }

    /**
     * Example: tapping tab 2 recolors tabs, emits 2, and makes group 2 load or re-sync with the
     * current selection id.
     */
    public void chooseType(int positionInType) {
        FontTypeItemViewModel newSelectTypeViewModel = typeList.get(positionInType);
        FontItemViewModel newSelectFontItemViewModel = fontList.get(positionInType);

        if (lastSelectTypeViewModel != null) {
            lastSelectTypeViewModel.textColorField.set(Color.parseColor("#202020"));
        }
        newSelectTypeViewModel.textColorField.set(Color.parseColor("#0A9773"));
        lastSelectTypeViewModel = newSelectTypeViewModel;
        typeSelectEvent.setValue(positionInType);

        // Carries the last selected font into the newly shown group. Without a selected child, the
        // id from setSelectFontId or the previous value is used.
        if (lastSelectChildViewModel != null) {
            selectFontId = lastSelectChildViewModel.fontField.get().getFontId();
        }

        newSelectFontItemViewModel.initFontList(getContext(), selectFontId, this);
    }

    /**
     * Dropping the selected child makes the next chooseType use fontId instead of that child's id.
     */
    public void setSelectFontId(String fontId) {
        lastSelectChildViewModel = null;
        selectFontId = fontId;
    }

    public void setLastSelectChildViewModel(FontItemChildViewModel fontItemChildViewModel) {
        lastDownFontId = fontItemChildViewModel.fontField.get().getFontId();
        // An empty id returns before the child is recorded, although lastDownFontId has already
        // been overwritten.
        if (TextUtils.isEmpty(lastDownFontId)) {
            return;
        }
        lastSelectChildViewModel = fontItemChildViewModel;
        if (lastDownFontId.equals("0")) {
            lastDownFontId = "0";
            return;
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * selectFontId is left unchanged, so the next chooseType still passes the previous id.
     */
    public void clearSelect() {
        lastDownFontId = "";
        lastSelectChildViewModel = null;
    }
}
