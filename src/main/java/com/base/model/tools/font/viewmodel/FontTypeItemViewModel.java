/*
 * Represents one category tab. It holds the category, the tab text color that FontViewModel
 * switches between the unselected and selected values, and the tab's index. A click passes this
 * item and its index to the callback, and FontViewModel uses that index to reach the matching font
 * group.
 */
package com.base.model.tools.font.viewmodel;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.tools.font.entity.FontTypeEntity;

public class FontTypeItemViewModel extends ItemViewModel<BaseViewModel<AppHttpRepository>> {

    public ObservableField<Boolean> choose = new ObservableField<>();
    public ObservableField<FontTypeEntity> fontType = new ObservableField<>();
    public ObservableField<Integer> textColorField = new ObservableField<>();
    private int positionInType;

    private OnFontTypeSelectCallback onFontTypeSelectCallback;

    /**
     * The callback must be non-null because the click dereferences it without a check.
     */
    public BindingCommand<Object> onClickCommand = new BindingCommand<>(() -> onFontTypeSelectCallback.onSelect(this, positionInType));

    public FontTypeItemViewModel(@NonNull BaseViewModel<AppHttpRepository> viewModel, int positionInType, FontTypeEntity typeEntity, @NonNull OnFontTypeSelectCallback onFontTypeSelectCallback) {
        super(viewModel);
        this.fontType.set(typeEntity);
        // Every tab starts with the unselected text color. FontViewModel.chooseType changes it on
        // selection.
        textColorField.set(Color.parseColor("#202020"));
        this.onFontTypeSelectCallback = onFontTypeSelectCallback;
        // Set once at construction. FontViewModel passes the loop index, so it also indexes the
        // parallel font-group list.
        this.positionInType = positionInType;
    }

    public interface OnFontTypeSelectCallback {
        void onSelect(FontTypeItemViewModel itemViewModel, int positionInType);
    }
}
