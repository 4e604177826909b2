/*
 * Runs the template search screen and returns the chosen template to the activity that opened it.
 * It wires TemplateSearchViewModel's events to UI work: cancel closes the screen, the keyboard
 * "done" action starts a search, and a label-select request opens a dialog offering to keep the
 * template's own label or to change it. When the view model emits toEditorEvent, the jump data is
 * written into the launching Intent as extras and returned with RESULT_OK. A label JSON passed in
 * EXTRA_LABEL_JSON is handed to the view model at start.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.dialog.BottomPopupDialog;
import com.base.model.dialog.DialogHelper;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.base.model.utils.NetWorkUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateJumpData;
import com.ixvodor.wewinprinterprofessional.activities.template.select.TemplateLabelSelectLayout;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityTemplateSearchBinding;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.List;

public class TemplateSearchActivity extends BaseBindingActivity<ActivityTemplateSearchBinding, TemplateSearchViewModel> implements TemplateLabelSelectLayout.OnSelectLabelCallback {
    /**
     * Optional extra holding a JingLabelInfo as JSON; it is read once in initData.
     */
    public static final String EXTRA_LABEL_JSON = "EXTRA_LABEL_JSON";


    @Override
    public int resetBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public int getTitleRes() {
        // The title bar is hidden in initData, so this title is not normally displayed.
        return R.string.about_make_id_update_new_version_title;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_template_search;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.cancelSearchEvent.observe(this, unused -> {
            KeyboardManager.hideSoftKeyBoard(TemplateSearchActivity.this);
            finish();
        });

        // An empty query does not start a search and only shows a hint toast; the keyboard is
        // hidden in both cases.
        viewModel.actionDoneEvent.observe(this, inputValue -> {
            KeyboardManager.hideSoftKeyBoard(TemplateSearchActivity.this);
            if (TextUtils.isEmpty(inputValue)) {
                ToastUtils.showToast(TemplateSearchActivity.this, getString(R.string.hint_please_input));
                return;
            }
            String text_saved = getResources().getString(R.string.template_text_saved);
            String text_cloud = getResources().getString(R.string.template_text_cloud);
            // The localized "saved" and "cloud" strings are passed along with the query, so the
            // view model can label its result groups without a Context lookup.
            viewModel.requestSearch(text_saved, text_cloud, inputValue);
        });

        viewModel.openLabelSelectEvent.observe(this, templateJumpData -> {
            // The first action keeps the template's own label and the second changes the label.
            // Both check for a network connection first and stop with a toast if there is none.
            DialogHelper.createTemplateLabelChangeDialog(this, () -> {
                if (!NetWorkUtils.isNetworkConnected(TemplateSearchActivity.this)) {
                    Toast.makeText(TemplateSearchActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                viewModel.jumpToEditorByIntentLabel(templateJumpData);
            }, () -> {
                if (!NetWorkUtils.isNetworkConnected(TemplateSearchActivity.this)) {
                    Toast.makeText(TemplateSearchActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // A template that is not from the cloud skips label handling entirely. Its data is
                // copied into fresh jump data and sent straight to the editor.
                if (!templateJumpData.isCloudTemplate()) {
                    String jsonData = templateJumpData.getJumpToJson();
                    TemplateJumpData editorJumpData = new TemplateJumpData();
                    editorJumpData.setJumpToJson(jsonData);
                    editorJumpData.setData(templateJumpData.getData());
                    editorJumpData.setRecentCloudTemplate(templateJumpData.isRecentCloudTemplate());
                    editorJumpData.setCloudTemplate(templateJumpData.isCloudTemplate());
                    viewModel.toEditorEvent.setValue(editorJumpData);
                    return;
                }
                //标签为空则按意图标签跳转，只有一个标签时直接使用，多个标签时弹框选择
                if (templateJumpData.getLabels() == null || templateJumpData.getLabels().isEmpty()) {
                    Toast.makeText(this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                    viewModel.jumpToEditorByIntentLabel(templateJumpData);
                    return;
                }
                List<JingLabelInfo> labelInfos = templateJumpData.getLabels();
                if (labelInfos.isEmpty()) {
                    Toast.makeText(this, R.string.change_label_failed, Toast.LENGTH_SHORT).show();
                    viewModel.jumpToEditorByIntentLabel(templateJumpData);
                    return;
                }

                // With exactly one label, that label is written into the template JSON as its
                // size, and the JSON is serialized again. If the JSON cannot be parsed, the
                // original string goes through unchanged.
                if (labelInfos.size() == 1) {

                    TemplateJumpData editorJumpData = new TemplateJumpData();
                    String jsonData = templateJumpData.getJumpToJson();
                    String labelId = labelInfos.get(0).getLabelId();
                    TemplateDetailBean jingTemplateDetailBean = GsonUtils.fromJson(jsonData, TemplateDetailBean.class);
                    if (jingTemplateDetailBean != null) {
                        jingTemplateDetailBean.setSize(labelInfos.get(0));
                        editorJumpData.setJumpToJson(GsonUtils.toJson(jingTemplateDetailBean));
                    } else {
                        editorJumpData.setJumpToJson(jsonData);
                    }
                    editorJumpData.setData(templateJumpData.getData());
                    editorJumpData.setRecentCloudTemplate(templateJumpData.isRecentCloudTemplate());
                    editorJumpData.setCloudTemplate(templateJumpData.isCloudTemplate());
                    viewModel.toEditorEvent.setValue(editorJumpData);
                    // Only cloud templates are recorded as recent, keyed by the chosen label id.
                    if (templateJumpData.isCloudTemplate()) {
                        TemplateDataFactory.get().insertRecentCloudTemplate(labelId, templateJumpData.getData());
                    }
                    return;
                }
                // With two or more labels, the user picks one in a bottom sheet; the selection
                // comes back through onSelect.
                this.showChooseLabelDialog(templateJumpData);
                viewModel.showSelectState.set(true);
            });
        });

        //选择模板跳转
        viewModel.toEditorEvent.observe(this, templateJumpData -> {
            // The result reuses the Intent that launched this activity, so its original extras are
            // returned alongside the new ones.
            Intent intent = getIntent();
            TemplateData templateData = templateJumpData.getData();
            boolean isCloudTemplate = templateJumpData.isCloudTemplate();
            // A template id and name are added only for a non-cloud template that has data.
            if (templateData != null && !isCloudTemplate) {
                intent.putExtra("EXTRA_TEMPLATE_ID", String.valueOf(templateData.getId()));
                intent.putExtra("EXTRA_TEMPLATE_NAME", templateData.getName());
            }
            // Print source is "4" for a cloud template and "3" for anything else.
            intent.putExtra("EXTRA_PRINT_SOURCE", isCloudTemplate ? "4" : "3");
            intent.putExtra("EXTRA_HISTORY_JSON", templateJumpData.getJumpToJson());
            setResult(RESULT_OK, intent);
            finish();
        });

        binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear-input button is visible only while the field holds text.
                viewModel.showDeleteInput.set(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    public void initData() {
        // The view model needs this Context before any event fires, for resource strings and the
        // data-factory calls.
        viewModel.setContext(this);
        getSimpleTitleBarBuilder()
                .setLeftVisible(false)
                .setTitleBarVisible(false);

        // Focus and the soft keyboard are requested 200 ms after setup, through a Handler on the
        // current thread's looper, rather than during initData itself.
        new Handler().postDelayed(() -> {
            binding.textInput.setFocusable(true);
            binding.textInput.setFocusableInTouchMode(true);
            binding.textInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.textInput, 0);
        }, 200);
        if (getIntent() != null) {
            String labelJson = getIntent().getStringExtra(EXTRA_LABEL_JSON);
            if (!TextUtils.isEmpty(labelJson)) {
                // The extra is parsed, and the result is passed to the view model as-is.
                JingLabelInfo labelInfo = GsonUtils.fromJson(labelJson, JingLabelInfo.class);
                viewModel.setLabelInfo(labelInfo);
            }
        }
    }

    @Override
    public TemplateSearchViewModel initViewModel() {
        // The view model is built through AppUIFactory, so it is scoped to this activity and
        // survives configuration changes.
        return new ViewModelProvider(this, AppUIFactory.get()).get(TemplateSearchViewModel.class);
    }

    @Override
    public void onSelect(JingLabelInfo instance, TemplateJumpData templateJumpData) {
        // This is called by TemplateLabelSelectLayout. The sheet is closed and the selecting state
        // is cleared whether or not a label was picked.
        if (bottomPopupDialog != null && bottomPopupDialog.isShowing()) {
            bottomPopupDialog.dismiss();
        }
        viewModel.showSelectState.set(false);
        // A null label only closes the sheet and sends nothing to the view model.
        if (instance != null) {
            viewModel.onSelectLabelInfo(instance, templateJumpData);
        }
    }

    /**
     * Set on each showChooseLabelDialog call, replacing any earlier sheet.
     */
    private BottomPopupDialog bottomPopupDialog;

    private void showChooseLabelDialog(TemplateJumpData templateJumpData) {
        bottomPopupDialog = new BottomPopupDialog(this, R.layout.dialog_show_label_choose, true);
        TemplateLabelSelectLayout labelSelectLayout = (TemplateLabelSelectLayout) bottomPopupDialog.findViewById(R.id.template_search_select_label);
        labelSelectLayout.resetInit(templateJumpData);
        labelSelectLayout.setOnSelectLabelCallback(TemplateSearchActivity.this);
        // Back presses and outside taps cannot close the sheet, so it is closed through onSelect,
        // which also resets showSelectState.
        bottomPopupDialog.setCancelable(false);
        bottomPopupDialog.setCanceledOnTouchOutside(false);
        bottomPopupDialog.show();
    }
}
