/*
 * Holds the state of the sheet-switch panel: a title in nameField and one item view model per
 * sheet in list. The items are rendered through itemBinding with the item_excel_info_change
 * layout. Each item's visible flag marks the current sheet: loadData builds the items and
 * chooseSheet moves the mark. cancelCommand fires cancelEvent, which ExcelInfoChangeLayout
 * observes.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ExcelInfoChangeViewModel extends BaseViewModel<HttpRepository> {
    public ObservableField<String> nameField = new ObservableField<>();
    public ObservableList<ItemExcelInfoChangeViewModel> list = new ObservableArrayList<>();
    /**
     * Starts as a color resource id, not a resolved color value, and no shown code changes it.
     */
    public ObservableField<Integer> colorField = new ObservableField<>(R.color.ps_color_33);
    public ItemBinding<ItemExcelInfoChangeViewModel> itemBinding = ItemBinding.of(BR.model, R.layout.item_excel_info_change);
    public SingleLiveEvent<Object> cancelEvent = new SingleLiveEvent<>();

    public BindingCommand<Object> cancelCommand = new BindingCommand<>(() -> cancelEvent.call());

    public ExcelInfoChangeViewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
    }

    /**
     * Items are added after any already in list, and their positions restart at 0. For example,
     * sheets ["A","B","C"] with currentIndex 1 give positions 0, 1 and 2, marked false, true and
     * false; a currentIndex outside the range leaves every item unmarked.
     */
    public void loadData(String name, List<String> sheetList, int currentIndex, ItemExcelInfoChangeViewModel.OnItemCallback callback) {
        nameField.set(name);
        for (int i = 0; i < sheetList.size(); i++) {
            list.add(new ItemExcelInfoChangeViewModel(this, i, sheetList.get(i), i == currentIndex, callback));
        }
    }

    /**
     * The index is matched against list order. Any out-of-range index clears every mark.
     */
    public void chooseSheet(int index) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).visible.set(i == index);
        }
    }

    public boolean hasData() {
        return list.size() > 0;
    }
}
