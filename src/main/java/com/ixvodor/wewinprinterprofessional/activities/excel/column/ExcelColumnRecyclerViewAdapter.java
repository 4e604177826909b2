/*
 * Binds each row of the Excel column list: after the standard binding it sets the row's checkbox
 * drawable and fills a flow layout with the row's format tags. Tapping a tag removes that format
 * from the row model and rebinds the same row, which rebuilds the flow adapter from the shortened
 * list.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelColumnViewBinding;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.view.flowlayoutlibrary.FlowLayoutAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ExcelColumnRecyclerViewAdapter extends BindingRecyclerViewAdapter {
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, Object item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        // The casts need every item to be an ItemExcelColumnViewModel bound to the
        // item_excel_column_view binding; any other layout or item type throws ClassCastException.
        ItemExcelColumnViewBinding columnViewBinding = (ItemExcelColumnViewBinding) binding;
        final ItemExcelColumnViewModel model = (ItemExcelColumnViewModel) item;
        // checkRes must hold a value, since intValue is called on what it returns.
        columnViewBinding.itemExcelColumnCheck.setButtonDrawable(model.checkRes.get().intValue());
        columnViewBinding.itemExcelColumnView.setAdapter(new FlowLayoutAdapter<ExcelColumnTypeEntity>(model.formatList.get()) {
            @Override
            public void bindDataToView(FlowLayoutAdapter<ExcelColumnTypeEntity>.ViewHolder holder, int position2, ExcelColumnTypeEntity excelColumnTypeEntity) {
                ((TextView) holder.getView(R.id.text_type)).setText(excelColumnTypeEntity.getName());
            }

            @Override
            public void onItemClick(int position2, ExcelColumnTypeEntity excelColumnTypeEntity) {
                model.removeFormat(excelColumnTypeEntity);
                // Uses position, the row index captured at bind time, not position2, which indexes
                // the tag inside the flow layout.
                ExcelColumnRecyclerViewAdapter.this.notifyItemChanged(position);
            }

            @Override
            public int getItemLayoutID(int position2, ExcelColumnTypeEntity excelColumnTypeEntity) {
                return R.layout.item_excel_column_type;
            }
        });
    }
}
