/*
 * Holds one row of the spreadsheet list as observable fields bound to the layout; it is built from
 * an ExcelListBean and forwards taps to an OnItemClickCallback. A row tap toggles selection while
 * checkboxes are shown, and otherwise reports a plain open. The preview button reports whether the
 * row shows the preview icon, which stands for a file the list marked as loaded.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.list;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.entity.ExcelListBean;
import com.ixvodor.wewinprinterprofessional.R;

public class ExcelListItemModel extends ItemViewModel<ExcelListViewModel> {

    public ObservableField<String> nameField = new ObservableField<>();
    /**
     * The bean is turned into JSON by the list screen when the row is opened or previewed.
     */
    public ObservableField<ExcelListBean> dataField = new ObservableField<>();
    public ObservableField<Boolean> showCheckBox = new ObservableField<>();
    public ObservableField<Boolean> showDeleteArea = new ObservableField<>();
    public ObservableField<Boolean> selectCheckBox = new ObservableField<>();
    public ObservableField<Boolean> showImport = new ObservableField<>(false);
    public ObservableField<Boolean> showLoadProgressBar = new ObservableField<>(false);
    public ObservableField<Integer> progress = new ObservableField<>(0);
    public ObservableField<Integer> progressLoadingText = new ObservableField<>(R.string.text_excel_down_loding);
    public ObservableField<Integer> previewOrUnloadImage = new ObservableField<>(R.drawable.icon_excel_list_preview);
    public ObservableField<Integer> checkBoxImageRes = new ObservableField<>(R.drawable.icon_checkbox);
    public ObservableField<String> contentText = new ObservableField<>();
    public ObservableField<Boolean> showLastPreview = new ObservableField<>(false);


    public BindingCommand<Object> clickCommand = new BindingCommand<Object>(() -> {
        if (Boolean.TRUE.equals(showCheckBox.get())) {
            // A null selection counts as unchecked, so the first tap checks the row; the callback
            // receives the new state.
            boolean checked = !Boolean.TRUE.equals(selectCheckBox.get());
            changeCheckState(checked);
            if (this.onItemClickCallback != null) {
                this.onItemClickCallback.onItemCheck(checked, this);
            }
        } else {
            if (this.onItemClickCallback != null) {
                this.onItemClickCallback.onItemDown(this, false);
            }
        }
    });


    public BindingCommand<Object> previewCommand = new BindingCommand<Object>(() -> {
        if (this.onItemClickCallback != null) {
            // isDown is true only while the preview icon is shown, which the constructor sets when
            // load is true; the unload icon gives false.
            this.onItemClickCallback.onItemDown(this, previewOrUnloadImage.get().intValue() == R.drawable.icon_excel_list_preview);
        }
    });

    private OnItemClickCallback onItemClickCallback;

    public ExcelListItemModel(ExcelListViewModel viewModel, ExcelListBean entity, boolean load, OnItemClickCallback callback, boolean isFirst) {
        super(viewModel);
        nameField.set(entity.getFileName());
        showCheckBox.set(false);
        dataField.set(entity);
        onItemClickCallback = callback;
        // The row is flagged for import only when the view model's import path is non-empty and
        // equals this file's URL.
        if (!TextUtils.isEmpty(viewModel.getImportPath()) && viewModel.getImportPath().equals(entity.getFileUrl())) {
            showImport.set(true);
        }

        this.previewOrUnloadImage.set(load ? R.drawable.icon_excel_list_preview : R.drawable.icon_excel_list_unload);
        this.contentText.set(entity.getCreateTime());
        showLastPreview.set(isFirst);
    }

    public void changeCheckState(boolean state) {
        selectCheckBox.set(state);
        // The checkbox icon follows the state just set: the selected icon for true, the plain one
        // for false.
        checkBoxImageRes.set(selectCheckBox.get().booleanValue() ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox);
    }

    public interface OnItemClickCallback {

        /**
         * 非编辑状态下点击Item
         *
         * @param model 选择的item
         * @param isDown 点击预览按钮且文件已下载时为true
         */
        void onItemDown(ExcelListItemModel model, boolean isDown);

        /**
         * 编辑状态时点击选择的回调
         */
        void onItemCheck(boolean ischeck, ExcelListItemModel model);

        /**
         * 当选择的excel被删除时的回调
         */
        void onItemDelete(ExcelListItemModel model);
    }

}
