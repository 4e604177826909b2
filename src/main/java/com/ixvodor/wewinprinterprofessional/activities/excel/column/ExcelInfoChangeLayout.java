/*
 * A custom view that shows the sheet-switch panel by binding layout_excel_column_change to an
 * ExcelInfoChangeViewModel taken from the hosting activity's ViewModelProvider. Its public methods
 * pass straight through to that view model. The view hides itself when the view model's
 * cancelEvent fires.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingView;
import com.ixvodor.wewinprinterprofessional.BR;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutExcelColumnChangeBinding;

import java.util.List;

public class ExcelInfoChangeLayout extends BaseBindingView<LayoutExcelColumnChangeBinding, ExcelInfoChangeViewModel> {

    public ExcelInfoChangeLayout(@NonNull Context context) {
        super(context);
    }

    public ExcelInfoChangeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExcelInfoChangeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int initContentView() {
        return R.layout.layout_excel_column_change;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    @Override
    public ExcelInfoChangeViewModel initViewModel() {
        // The context is cast to FragmentActivity, so the view must be created with such an
        // activity as its context or this throws. The ViewModel is scoped to that activity, so
        // every layout of this type in the same activity shares one view model and one sheet list.
        return new ViewModelProvider((FragmentActivity) getContext(), AppUIFactory.get()).get(ExcelInfoChangeViewModel.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initViewObservable() {
        // The view is only set to GONE, and the view model keeps its items, so hasData still
        // returns true after a cancel.
        viewModel.cancelEvent.observe((FragmentActivity) getContext(),o -> {
            setVisibility(GONE);
        });
    }

    /**
     * The callback is handed to every sheet item and receives the tapped position and name;
     * tapping an item does not hide this view.
     */
    public void loadData(String name, List<String> sheetList, int currentIndex, ItemExcelInfoChangeViewModel.OnItemCallback callback) {
        viewModel.loadData(name, sheetList, currentIndex, callback);
    }

    public void chooseSheet(int index) {
        viewModel.chooseSheet(index);
    }

    /**
     * True once loadData has added at least one sheet item.
     */
    public boolean hasData() {
        return viewModel.hasData();
    }
}
