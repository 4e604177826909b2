/*
 * Item model for one grid tile, which is either the add-image placeholder (non-zero getLastRes) or
 * a picked image. A long press on a real image asks the parent to enter delete mode, and delete
 * removes this item from the parent list. A click reports whether the tile is the placeholder.
 */
package com.ixvodor.wewinprinterprofessional.activities.feedback;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.ixvodor.wewinprinterprofessional.entity.FillImageBean;

public class FillReportProblmeItemModel extends ItemViewModel<FillReportProblmeVewModel> {
    public ObservableField<FillImageBean> mImageBean = new ObservableField<>();
    public BindingCommand onLongClick = new BindingCommand<>(() -> {
        if (mImageBean.get().getLastRes() > 0) return;
        viewModel.showDelete.call();
    });
    public BindingCommand onDelete = new BindingCommand<>(() -> {
        viewModel.removeImageBean(this);
    });


    public FillReportProblmeItemModel(FillReportProblmeVewModel viewModel, FillImageBean imageBean) {
        super(viewModel);
        mImageBean.set(imageBean);
    }

    public void onItemtClick(int position) {
        viewModel.addImage(mImageBean.get().getLastRes() > 0, position);
    }
}
