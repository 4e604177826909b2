/*
 * Screen that lists templates and deletes them in batches. initData reads the intent extras (an
 * optional label, a JSON list of saved templates, a filter and a cloud flag), then either shows
 * the passed-in list or asks BatchTemplateViewModel to load one. The right button in the title bar
 * toggles manager mode and keeps the view model's manager flag, the per-row delete state and the
 * refresh/load-more switches in step with isBatchDelState. Delete requests come back from the view
 * model as deleteEvent, are confirmed in a dialog, and on success reset the screen and return
 * RESULT_OK.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.batch;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityBatchDelTemplateBinding;

import java.lang.reflect.Type;
import java.util.List;

public class BatchDelTemplateActivity extends BaseBindingActivity<ActivityBatchDelTemplateBinding, BatchTemplateViewModel> {

    /**
     * 数据传递 EXTRA_TYPE 值
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    /**
     * 透传意图实体的json 对象
     */
    public static final String EXTRA_LABEL_JSON = "EXTRA_LABEL_JSON";
    /**
     * 透传存储意图的json串
     */
    public static final String EXTRA_SAVE_JSON = "EXTRA_SAVE_JSON";
    /**
     * 过滤数据
     */
    public static final String EXTRA_FILTER_DATA = "EXTRA_FILTER_DATA";
    /**
     * 意图中保存的标签对象
     */
    private JingLabelInfo intentInfo;

    /**
     * 是否是云模板
     */
    private boolean isCloudTemplate;

    private String saveJson;

    /**
     * 是否是编辑管理状态
     */
    private boolean isBatchDelState = false;

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Confirming runs deleteList. Only its success callback leaves manager mode, clears the
        // selection and sets RESULT_OK, so a failed request leaves the screen in manager mode.
        viewModel.deleteEvent.observe(this, list -> DialogHelper.createCancelConfirmDialog(this,
                getString(R.string.delete_template_dialog_title),
                null,
                v -> viewModel.deleteList(list, () -> {
                    getSimpleTitleBarBuilder().setRightText(R.string.manager);
                    isBatchDelState = false;
                    viewModel.setManagerState(false);
                    viewModel.selectAllOperation(false);
                    viewModel.openCloseDelState(isBatchDelState);
                    setResult(Activity.RESULT_OK);
                })).show());

        // Fired when a load yields no rows. Blanking the text and dropping the listener removes
        // the manager toggle.
        viewModel.hideManagerBtnEvent.observe(this, o -> {
            getSimpleTitleBarBuilder().setRightText("").setRightClickListener(null);
        });
    }

    @Override
    public void initData() {
        // Must come first: setContext builds the delete button text from resources at once, and
        // the row view models created later read resources through this context.
        viewModel.setContext(this);
        if (getIntent() != null) {
            String jsonInfo = getIntent().getStringExtra(EXTRA_LABEL_JSON);
            if (!TextUtils.isEmpty(jsonInfo)) {
                intentInfo = GsonUtils.fromJson(jsonInfo, JingLabelInfo.class);
            }
            saveJson = getIntent().getStringExtra(EXTRA_SAVE_JSON);
            String filterJson = getIntent().getStringExtra(EXTRA_FILTER_DATA);
            if (!TextUtils.isEmpty(filterJson)) {
                // Non-cloud queries call setters on this filter directly, so it has to arrive for
                // those lists.
                RequestFilterTemplateData filterData = GsonUtils.fromJson(filterJson, RequestFilterTemplateData.class);
                viewModel.setFilterData(filterData);
            }
            isCloudTemplate = getIntent().getBooleanExtra(EXTRA_TYPE, false);
        }
        isBatchDelState = false;
        // Both switches start enabled; for cloud templates requestBatchTemplateList turns them off
        // again.
        viewModel.resetRefreshLoadMoreEnable(true);
        getSimpleTitleBarBuilder().setRightText(R.string.manager)
                .setRightTextColor(Color.parseColor("#0A9773"))
                .setRightClickListener(v -> {
                    // An empty list keeps manager mode from being entered.
                    if (viewModel.isEmptyData()) return;
                    isBatchDelState = !isBatchDelState;
                    viewModel.setManagerState(isBatchDelState);
                    viewModel.openCloseDelState(isBatchDelState);
                    // Cloud lists keep refresh and load-more off in both modes; other lists keep
                    // them on whichever way the toggle goes.
                    viewModel.resetRefreshLoadMoreEnable(!isCloudTemplate);
                    if (isBatchDelState) {
                        getSimpleTitleBarBuilder().setRightText(R.string.cancel);
                    } else {
                        getSimpleTitleBarBuilder().setRightText(R.string.manager);
                        // Leaving manager mode drops every selection, so none carries over to the
                        // next session.
                        viewModel.selectAllOperation(false);
                    }
                });
        // A non-empty saved list takes priority and skips any query; an empty or null result falls
        // through to initList.
        if (!TextUtils.isEmpty(saveJson)) {
            Type type = new TypeToken<List<TemplateData>>() {}.getType();
            List<TemplateData> infos = GsonUtils.fromJson(saveJson, type);
            if (infos != null && !infos.isEmpty()) {
                // The view model's cloud flag stays false on this path, so deletes go through
                // requestBatchDeleteTemplate and the reload afterwards uses the filter query.
                viewModel.loadIntentSaveBatchTemplateList(infos);
                return;
            }
        }
        viewModel.initList(isCloudTemplate);
    }

    @Override
    public BatchTemplateViewModel initViewModel() {
        // Uses AppUIFactory because the view model's constructor takes an Application and an
        // HttpRepository, which a default factory cannot supply.
        return new ViewModelProvider(this, AppUIFactory.get()).get(BatchTemplateViewModel.class);
    }

    @Override
    public int getTitleRes() {
        return R.string.batch_del_template;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_batch_del_template;
    }

    /**
     * 布局中绑定 ViewModel 的 data binding 变量 id
     */
    @Override
    public int initVariableId() {
        return 8;
    }
}
