/*
 * Backs one row of the history list: it holds the row's server record and the bindable flags for
 * its check box, bottom area and last-row marker, and turns taps into either a selection toggle or
 * an open action. Selection changes go to the owning HistoryItemModel through addOrRemoveDelete,
 * showDeleteDialog and deleteItem. Opening a row calls jumpEdit, which fetches the record's
 * details and Base64-decodes the label JSON. It then asks the template helper which fonts are
 * missing, and either hands the JSON to the callback, asks the view model to check the device, or
 * asks it to download fonts first.
 */
package com.ixvodor.wewinprinterprofessional.activities.history.model;

import android.util.Base64;

import androidx.databinding.ObservableField;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.ItemViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.entity.HistoryAllBean;
import com.ixvodor.wewinprinterprofessional.entity.HistoryDetailsBean;
import com.ixvodor.wewinprinterprofessional.entity.HistoryFromBean;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryChildItemModel extends ItemViewModel<HistoryViewModel> {

    /**
     * Both flags are unboxed in onItem, so the constructor sets them to false; a null value would
     * throw there.
     */
    public ObservableField<Boolean> isShowChoose = new ObservableField<>();
    public ObservableField<Boolean> isCheck = new ObservableField<>();

    public HistoryFromBean history;

    // 文字
    public ObservableField<String> printText = new ObservableField<>();
    // 底部区域
    public ObservableField<Boolean> showBottom = new ObservableField<>();

    /**
     * The server record for this row; its id keys the details and delete requests and the parent's
     * row matching.
     */
    public ObservableField<HistoryAllBean.RowsDTO> observableField = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> type = new ObservableField<>();

    public ObservableField<Boolean> showEditItem = new ObservableField<>();
    public ObservableField<Boolean> lastOneShow = new ObservableField<>();
    public ObservableField<String> endMoreShow = new ObservableField<>();
    public ObservableField<Boolean> showGapBg = new ObservableField<>(false);
    // 底纹
    public ObservableField<String> gapBg = new ObservableField<>();
    // 编辑或者打印跳转页面标志
    public ObservableField<Boolean> jumpToWhere = new ObservableField<>(false);

    // 字体id
    public ObservableField<List<Integer>> fontIdList = new ObservableField<>();
    /**
     * Set in jumpEdit to the decoded label JSON before any branch runs, so a step that receives
     * only this item (device check or font download) can still reach it; fontIdList is filled on
     * the font branch alone.
     */
    public ObservableField<String> cacheJson = new ObservableField<>();


    /**
     * May be null, in which case jumpActivity does nothing.
     */
    private final OnItemClickCallback onItemClickCallback;

    // 删除
    public BindingCommand onDelete = new BindingCommand(() -> this.twoInchHistoryContentItemModel.showDeleteDialog(this));
    // 编辑
    public BindingCommand onEdit = new BindingCommand(() -> {             // 点击跳转到编辑的页面
        // jumpToWhere is set before the request because the font and device-check branches pass
        // only this item onward, so the edit-or-print choice has to travel on it.
        jumpToWhere.set(false);
        jumpEdit(false);
    });
    // 打印
    public BindingCommand onPrint = new BindingCommand(() -> {
        jumpToWhere.set(true);
        jumpEdit(true);
    });

    /**
     * In choose mode a tap flips the check box and lets the parent toggle the row in its selection
     * list. Otherwise the network is checked first, so no request is sent offline, and the row
     * opens for editing.
     */
    public BindingCommand onItem = new BindingCommand(() -> {
        if (isShowChoose.get()) {
            isCheck.set(!isCheck.get());

            this.twoInchHistoryContentItemModel.addOrRemoveDelete(this);
        } else {
            if (!NetWorkUtils.isNetworkAvailable(viewModel.getApplication())) {
                viewModel.showToast(R.string.network_error);
                return;
            }
            jumpToWhere.set(false);
            jumpEdit(false);         // 点击item跳转到编辑
        }
    });

    private HistoryItemModel twoInchHistoryContentItemModel;

    public HistoryChildItemModel(HistoryViewModel viewModel, HistoryItemModel twoInchHistoryContentItemModel,
            HistoryAllBean.RowsDTO rowsDTO, HistoryFromBean refreshHistory, OnItemClickCallback onItemClickCallback) {
        super(viewModel);

        isCheck.set(false);
        isShowChoose.set(false);
        showBottom.set(false);
        showEditItem.set(true);
        lastOneShow.set(false);
        this.history = refreshHistory;

        observableField.set(rowsDTO);

        time.set(rowsDTO.getCreateTime());

        this.twoInchHistoryContentItemModel = twoInchHistoryContentItemModel;

        this.onItemClickCallback = onItemClickCallback;

        type.set(rowsDTO.getLabelName());
    }

    /**
     * Entering or leaving choose mode also collapses the bottom area.
     */
    public void showCheck(boolean show) {
        isShowChoose.set(show);
        showBottom.set(false);
    }

    /**
     * The parent sends the delete request and removes this row from its lists only when the server
     * answers ok.
     */
    public void delete() {
        twoInchHistoryContentItemModel.deleteItem(this);
    }

    public void showLastOne(boolean show) {
        lastOneShow.set(show);
    }

    /***
     * 跳转到编辑或打印
     */
    public void jumpEdit(boolean print) {

        // 获取该记录对应的json, 然后跳转
        String machineType = ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
        // machineType must be a decimal integer string, or Integer.parseInt throws here before any
        // request is sent.
        HttpRepository httpRepository = (HttpRepository) viewModel.model;
        HttpCallRequest.getInstance().callRequest(httpRepository.requestHistoryDetails(history.getDataFrom(),
                Integer.parseInt(machineType), observableField.get().getId()),
                new HttpCallBack<JingBaseResponse<HistoryDetailsBean>>() {
                    @Override
                    public void onStart() {
                        viewModel.showDialog("");
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<HistoryDetailsBean> listJingBaseResponse) {
                        viewModel.dismissDialog();
                        // A reply that is not ok or carries no data does nothing beyond closing
                        // the dialog.
                        if (listJingBaseResponse.isOk() && listJingBaseResponse.getData() != null) {
                            HistoryDetailsBean detailsBean = listJingBaseResponse.getData();
                            String json = new String(Base64.decode((detailsBean.getJson()), Base64.NO_WRAP));
                            List<Integer> ids = analysisLabel(json);
                            cacheJson.set(json);
                            // An empty id list also comes back when the JSON cannot be parsed,
                            // because analysisLabel swallows the error; the row then jumps without
                            // a font check.
                            if (ids.isEmpty()) {        // 不用检查字体，直接跳转
                                if (print) { // 检查设备连接
                                    // Printing first needs a connected device, so the view model
                                    // receives this item and the JSON waits in cacheJson.
                                    viewModel.judgeDeviceConnect.setValue(HistoryChildItemModel.this);
                                } else {
                                    jumpActivity(json, false);
                                }
                            } else {             // 通过活动来下載字体
                                fontIdList.set(ids);
                                viewModel.showLoadingFontDialog.setValue(HistoryChildItemModel.this);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onEnd() {
                        // onEnd dismisses again so the failure and error paths, which do nothing
                        // else, also close the dialog.
                        viewModel.dismissDialog();
                    }
                }, viewModel);
    }

    public void jumpActivity(String json, boolean print) {
        System.out.println("json: " + json);

        if (onItemClickCallback != null) {
            onItemClickCallback.onItemClick(json, print);
        }
    }

    /**
     * Returns the ids the template helper reports as needing download, or an empty list when
     * parsing or checking throws.
     */
    private List<Integer> analysisLabel(String json) {
        List<Integer> ids = new ArrayList<>();
        try {
            TemplateDetailBean jingTemplateDetailBean = GsonUtils.fromJson(json, TemplateDetailBean.class);
            ids = JingTemplateHelper.get().checkNeedDownFontIds(jingTemplateDetailBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Receives the decoded label JSON and whether it is to be printed rather than edited.
     */
    public interface OnItemClickCallback {
        void onItemClick(String json, boolean print);
    }

}
