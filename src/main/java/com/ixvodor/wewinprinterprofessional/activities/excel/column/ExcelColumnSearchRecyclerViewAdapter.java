/*
 * Extends the data-binding RecyclerView adapter so that, after the normal bind, each row gets its
 * checkbox drawable from the row model and a flow layout of its format chips. Tapping a chip
 * removes that format from the row and rebinds the row.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ItemExcelColumnSearchBinding;
import com.ixvodor.wewinprinterprofessional.entity.ExcelColumnTypeEntity;
import com.ixvodor.wewinprinterprofessional.view.flowlayoutlibrary.FlowLayoutAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ExcelColumnSearchRecyclerViewAdapter extends BindingRecyclerViewAdapter {
    //======================================== 方法 ========================================
    // ========================================= base ***

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, Object item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        ItemExcelColumnSearchBinding itemBinding = (ItemExcelColumnSearchBinding) binding;
        ExcelColumnSearchItemViewModel itemViewModel = (ExcelColumnSearchItemViewModel) item;
        itemBinding.itemExcelColumnCheck.setButtonDrawable(itemViewModel.checkRes.get());
        // A new chip adapter is built on every bind over the row's current format list, so it
        // always shows the latest list.
        itemBinding.itemExcelColumnView.setAdapter(new FlowLayoutAdapter<ExcelColumnTypeEntity>(itemViewModel.formatList.get()) {
            @Override
            public void bindDataToView(ViewHolder holder, int position, ExcelColumnTypeEntity bean) {
                TextView nameTv = (TextView) holder.getView(R.id.text_type);
                nameTv.setText(bean.getName());
            }

            @Override
            public void onItemClick(int current, ExcelColumnTypeEntity bean) {
                // Removing a chip may also uncheck the column. Rebinding the row at its bind-time
                // position then redraws both the chips and the checkbox.
                itemViewModel.removeFormat(bean);
                ExcelColumnSearchRecyclerViewAdapter.this.notifyItemChanged(position);
            }

            @Override
            public int getItemLayoutID(int position, ExcelColumnTypeEntity bean) {
                return R.layout.item_excel_column_type;
            }
        });
    }
}
