/*
 * Shows the user's print history on two tabs and hands a chosen record back to the screen that
 * opened it as the activity result. The tabs come from a two-entry HistoryFromBean list, and the
 * same list feeds the pager adapter and the view model. The view model reports user actions
 * through LiveData fields that this activity observes: deletes, selection state, font loading and
 * the device-connection check. When an item needs a printer, the activity checks the connection
 * and, if there is none, sends the user to device search. It then resumes the same item through
 * the launcher registered in initParam.
 */
package com.ixvodor.wewinprinterprofessional.activities.history;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.dialog.AppDialogBuilder;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.DensityUtils;
import com.base.model.utils.GsonUtils;
import com.base.model.view.GlueTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.device.SearchDeviceListActivity;
import com.ixvodor.wewinprinterprofessional.activities.history.adapter.HistoryContentAdapter;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryChildItemModel;
import com.ixvodor.wewinprinterprofessional.activities.history.model.HistoryViewModel;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHistoryBinding;
import com.ixvodor.wewinprinterprofessional.entity.HistoryFromBean;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the label passed in by the caller, the launcher for device search and the selected tab
 * index; the tab listener and the view model both read that index.
 */
public class HistoryActivity extends BaseBindingActivity<ActivityHistoryBinding, HistoryViewModel> {

    //标签
    public static final String EXTRA_LABEL_JSON = "EXTRA_LABEL_JSON";
    //传入的标签
    private JingLabelInfo labelInfo;
    //去搜索设备界面
    private ActivityResultLauncher activityResultLauncher;
    //当前选中的tab下标
    private int currentIndex = 0;

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public HistoryViewModel initViewModel() {
        // The view model comes from AppUIFactory through a ViewModelProvider scoped to this
        // activity, so it is created once and reused across configuration changes.
        AppUIFactory appUIFactory = AppUIFactory.get();
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, appUIFactory);
        return viewModelProvider.get(HistoryViewModel.class);
    }

    @Override
    public int getTitleRes() {
        return R.string.personal_activity_print_information_string;
    }

    @Override
    public int resetBackgroundColor() {
        return getColor(R.color.white);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    public void initParam() {
        super.initParam();

        // Registered in initParam, before the activity starts, as the API requires. The callback
        // ignores the result code: it reads the pending item from judgeDeviceConnect and always
        // jumps with true.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // judgeDeviceConnect keeps the last item posted to it, so after device search the same
            // history item is reopened without the user tapping it again.
            if (null != viewModel && null != viewModel.judgeDeviceConnect.getValue()) {
                HistoryChildItemModel historyChildItemModel = viewModel.judgeDeviceConnect.getValue();
                historyChildItemModel.jumpActivity(historyChildItemModel.cacheJson.get(), true);
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            String labelJson = getIntent().getStringExtra(EXTRA_LABEL_JSON);
            // When the extra is missing or empty, labelInfo stays null, and the label-size
            // comparison in the item callback is skipped.
            if (!TextUtils.isEmpty(labelJson)) {
                labelInfo = GsonUtils.fromJson(labelJson, JingLabelInfo.class);
            }
        }

        getSimpleTitleBarBuilder().setRightText(R.string.manager);
        getSimpleTitleBarBuilder().setRightTextColor(getResources().getColor(R.color.color_0A9773));
        // The visibility of layoutBottom is the only manage-mode flag. Leaving manage mode clears
        // every selection and the check-all box before the selection boxes are hidden, so no
        // selection survives into the next session.
        getSimpleTitleBarBuilder().setRightClickListener(view -> {
            if (binding.layoutBottom.getVisibility() == View.VISIBLE) {
                binding.layoutBottom.setVisibility(View.GONE);
                getSimpleTitleBarBuilder().setRightText(R.string.manager);
                viewModel.chooseOrUnchoose(false);
                binding.checkAll.setChecked(false);
                viewModel.showOrHideChoose(false);
            } else {
                binding.layoutBottom.setVisibility(View.VISIBLE);
                getSimpleTitleBarBuilder().setRightText(R.string.cancelbtn);
                viewModel.showOrHideChoose(true);
            }
        });
        // The list index is also the tab position and the pager page. Entry 0 (type 1) is the
        // first tab and entry 1 (type 2) is the second.
        List<HistoryFromBean> list = new ArrayList<>();
        list.add(new HistoryFromBean(getString(R.string.text_lianxu), 1));
        list.add(new HistoryFromBean(getString(R.string.text_gap_), 2));

        binding.layoutPager.setAdapter(new HistoryContentAdapter(list));
        for (int i = 0; i < list.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null);
            TextView textView = itemView.findViewById(R.id.text_tab_name);
            RelativeLayout layoutContent = itemView.findViewById(R.id.layout_content);
            layoutContent.setVisibility(View.VISIBLE);
            textView.setText(list.get(i).getResName());
            // The starting tab (currentIndex, 0 at launch) gets the same selected style by hand
            // that onTabSelected applies on later switches.
            if (i == currentIndex) {
                textView.setTextColor(getResources().getColor(R.color.color_0A9773));
                textView.setBackgroundResource(R.drawable.shape_tab_line);
            } else {
                textView.setBackground(null);
            }
            GlueTabLayout.Tab tab = binding.layoutTab.newTab();
            tab.setCustomView(itemView);
            binding.layoutTab.addTab(tab);
        }

        // The callback gets the chosen record's JSON and a print flag. If no label was passed in,
        // or the record's label id equals the incoming one, the record goes back unchanged.
        // Otherwise a dialog offers to swap the size first.
        viewModel.createShowItem(list, (s, doPrint) -> {
            TemplateDetailBean jingTemplateDetailBean = GsonUtils.fromJson(s, TemplateDetailBean.class);
            JingLabelInfo chooseLabel = jingTemplateDetailBean.getSize();
            if (labelInfo == null || labelInfo.getLabelId().equals(chooseLabel.getLabelId())) {
                // The launching intent is reused as the result, so the caller also gets back its
                // own extras, such as EXTRA_LABEL_JSON. All three return paths put the same three
                // keys.
                Intent intent = getIntent();
                intent.putExtra("EXTRA_HISTORY_JSON", s);
                intent.putExtra("EXTRA_PRINT_SOURCE", "2");
                intent.putExtra("doPrint", doPrint);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // In the first callback the record's size is replaced by the incoming label and
                // the rewritten JSON is returned. The second callback returns the original JSON
                // unchanged.
                DialogHelper.createHistoryChangeDialog(HistoryActivity.this, () -> {
                    try {
                        TemplateDetailBean template = GsonUtils.fromJson(s, TemplateDetailBean.class);
                        // If parsing gives null, nothing is returned and the activity stays open.
                        // A thrown exception is printed and also leaves the screen open.
                        if (template != null) {
                            template.setSize(labelInfo);
                            String json = GsonUtils.toJson(template);

                            Intent intent = getIntent();
                            intent.putExtra("EXTRA_HISTORY_JSON", json);
                            intent.putExtra("EXTRA_PRINT_SOURCE", "2");
                            intent.putExtra("doPrint", doPrint);
                            setResult(Activity.RESULT_OK, intent);
                            finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, () -> {
                    Intent intent = getIntent();
                    intent.putExtra("EXTRA_HISTORY_JSON", s);
                    intent.putExtra("EXTRA_PRINT_SOURCE", "2");
                    intent.putExtra("doPrint", doPrint);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        });
        // With the limit equal to the page count (2), both pages stay alive, so switching tabs
        // does not rebuild them.
        binding.layoutPager.setOffscreenPageLimit(list.size());
        // The indicator height is set to 0 dp. The selected tab is instead shown by text colour
        // and the shape_tab_line background.
        binding.layoutTab.setSelectedTabIndicatorHeight(DensityUtils.dip2px(this, 0));
        binding.layoutTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_0A9773));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(HistoryActivity.this, 2));
        binding.layoutTab.setSelectedTabIndicator(drawable);
        binding.layoutTab.setUnboundedRipple(true);
        binding.layoutTab.setTabIndicatorWidth(0.5f);
        // This listener moves the tab strip when the pager is swiped, and the tab listener below
        // moves the pager when a tab is tapped, so the two stay in step in both directions.
        binding.layoutPager.addOnPageChangeListener(new GlueTabLayout.TabLayoutOnPageChangeListener(binding.layoutTab));
        binding.layoutTab.addOnTabSelectedListener(new GlueTabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(GlueTabLayout.Tab tab) {
                // hideAllView fires before the index changes, and its observer leaves manage mode.
                // A selection made on one tab therefore never carries over to the other.
                viewModel.hideAllView.call();
                currentIndex = tab.getPosition();
                viewModel.setCurrentIndex(currentIndex);
                binding.layoutPager.setCurrentItem(currentIndex);
                if (null != viewModel) {
                    // This runs after setCurrentIndex, so the no-data check sees the new index and
                    // the manager button shows only when that tab has records.
                    getSimpleTitleBarBuilder().setRightVisible(!viewModel.hasNoData());
                }
                TextView textView = tab.getCustomView().findViewById(R.id.text_tab_name);
                textView.setTextColor(getResources().getColor(R.color.color_0A9773));
                textView.setBackgroundResource(R.drawable.shape_tab_line);
            }

            @Override
            public void onTabUnselected(GlueTabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.text_tab_name);
                textView.setTextColor(getResources().getColor(R.color.color_202020));
                // Also hides the selection boxes on the tab being left, on top of the hideAllView
                // call in onTabSelected.
                viewModel.showOrHideChoose(false);
                textView.setBackground(null);
            }

            @Override
            public void onTabReselected(GlueTabLayout.Tab tab) {

            }
        });
        // Starts on page 0 to match the initial currentIndex.
        binding.layoutPager.setCurrentItem(0);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Passes the opposite of the box's current state and then flips the box. For example, an
        // unchecked box gives chooseOrUnchoose(true) and becomes checked.
        binding.layoutCheck.setOnClickListener(view -> {
            viewModel.chooseOrUnchoose(!binding.checkAll.isChecked());
            binding.checkAll.setChecked(!binding.checkAll.isChecked());
        });
        viewModel.hasChoose.observe(this, aBoolean -> {
            String text = getString(R.string.text_select_delete);
            // The count is added only when something is chosen and the size is not zero. For
            // example, 3 chosen items show the delete text followed by "(3)". With nothing chosen,
            // the plain text shows and the button is disabled.
            if (aBoolean && viewModel.getDeleteSize() != 0) {
                text += "(" + viewModel.getDeleteSize() + ")";
            }
            binding.textDelete.setText(text);
            binding.textDelete.setEnabled(aBoolean);
        });

        viewModel.chooseAll.observe(this, aBoolean -> {
            binding.checkAll.setChecked(aBoolean);
        });
        viewModel.showManager.observe(this, aBoolean -> {
            getSimpleTitleBarBuilder().setRightVisible(aBoolean);
        });

        // Confirms deleting one history item. Only the right button calls delete on that item's
        // model, and the left button just closes the dialog.
        viewModel.deleteDialog.observe(this, model -> {
            AppDialogBuilder dialogBuilder = new AppDialogBuilder(this);
            dialogBuilder.isShowTitle(false);
            dialogBuilder.setContent(getString(R.string.dialog_delete_history_content))
                    .setLeftString(R.string.cancelbtn)
                    .setRightString(R.string.confirm)
                    .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                        @Override
                        public void onRightClick() {
                            model.delete();
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    })
                    .build()
                    .show();
        });

        // Does nothing unless manage mode is open. It then undoes it the same way the title-bar
        // toggle does.
        viewModel.hideAllView.observe(this, o -> {
            if (binding.layoutBottom.getVisibility() == View.VISIBLE) {
                binding.layoutBottom.setVisibility(View.GONE);
                getSimpleTitleBarBuilder().setRightText(R.string.manager);
                if (null != viewModel) {
                    viewModel.chooseOrUnchoose(false);
                }
                binding.checkAll.setChecked(false);
                if (null != viewModel) {
                    viewModel.showOrHideChoose(false);
                }
            }
        });

        // Shown when an item uses fonts that must be loaded first. Both buttons continue to the
        // item: the left one skips loading, and the right one loads the fonts in fontIdList and
        // continues in the completion callback.
        viewModel.showLoadingFontDialog.observe(this, itemModel -> {
            AppDialogBuilder dialogBuilder = new AppDialogBuilder(this);
            dialogBuilder.setContent(getString(R.string.dialog_need_load_font))
                    .setLeftString(R.string.igon)
                    .setRightString(getString(R.string.dialog_load_font_ok))
                    .setTitle(getString(R.string.dialog_load_font))
                    .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                        @Override
                        public void onLeftClick() {
                            // A null jumpToWhere counts as false here, so the item opens directly
                            // without the connection check.
                            if (Boolean.TRUE.equals(itemModel.jumpToWhere.get())) {
                                viewModel.judgeDeviceConnect.setValue(itemModel);
                            } else {
                                itemModel.jumpActivity(itemModel.cacheJson.get(), false);
                            }
                        }

                        @Override
                        public void onRightClick() {
                            // The completion callback runs the same routing as the left button. A
                            // true jumpToWhere goes through the device-connection check, and
                            // otherwise the item opens with false.
                            viewModel.loadFontDetails(itemModel.fontIdList.get(), () -> {
                                if (itemModel.jumpToWhere.get()) {
                                    viewModel.judgeDeviceConnect.setValue(itemModel);
                                } else {
                                    itemModel.jumpActivity(itemModel.cacheJson.get(), false);
                                }
                            });
                        }
                    }).build().show();
        });

        // The item opens with true right away only when operateApi reports a connection. Otherwise
        // a confirm popup asks the user to find a device.
        viewModel.judgeDeviceConnect.observe(this, model -> {
            if (BaseApplication.operateApi.isConnected()) {
                model.jumpActivity(model.cacheJson.get(), true);
            } else {
                // Touching outside does not close the popup, so the user must pick a button.
                // Cancel does nothing and leaves the pending item in judgeDeviceConnect.
                XPopup.Builder builder = new XPopup.Builder(this).dismissOnTouchOutside(false);
                builder.asConfirm(getString(R.string.change_label_tips),
                                getString(R.string.printErrorMessage2),
                                getString(R.string.cancelbtn),
                                getString(R.string.confirmbtn),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Device search runs through the launcher. When it
                                        // returns, the callback in initParam reopens the item
                                        // stored in judgeDeviceConnect.
                                        Intent intent = new Intent(HistoryActivity.this, SearchDeviceListActivity.class);
                                        activityResultLauncher.launch(intent);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false, R.layout.dialog_change_model)
                        .show();
            }
        });

        // Confirms the batch delete of every chosen item. It uses the same message as the
        // single-item dialog, but the right button calls deleteChoose.
        viewModel.deleteEvent.observe(this, aBoolean -> {
            AppDialogBuilder dialogBuilder = new AppDialogBuilder(this);
            dialogBuilder.isShowTitle(false);
            dialogBuilder.setContent(getString(R.string.dialog_delete_history_content))
                    .setLeftString(R.string.cancelbtn)
                    .setRightString(R.string.confirm)
                    .onViewClickListener(new AppDialogBuilder.OnViewClickListener() {
                        @Override
                        public void onRightClick() {
                            viewModel.deleteChoose();
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    })
                    .build()
                    .show();
        });
    }
}
