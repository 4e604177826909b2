/*
 * Screen for managing fonts stored in the local database: it lists them, switches into a selection
 * mode, and deletes the chosen ones after a confirm dialog. initData reads the fonts once; with
 * none it shows the empty layout and hides the title-bar action, otherwise it hands them to the
 * view model and wires the title-bar toggle. The bottom bar's visibility acts as the mode flag.
 * The view model reports the selected count and the all-checked state through events, which drive
 * the delete button and the check-all box.
 */
package com.base.model.tools.font;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.databinding.ActivityLabelFontManagerBinding;
import com.base.model.dialog.DialogHelper;
import com.base.model.http.factory.AppMainFactory;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.viewmodel.LabelFontViewModel;

import java.util.List;

public class LabelFontManagerActivity extends BaseBindingActivity<ActivityLabelFontManagerBinding, LabelFontViewModel> {

    @Override
    public int getTitleRes() {
        return R.string.text_font_manager;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_label_font_manager;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LabelFontViewModel initViewModel() {
        AppMainFactory factory = AppMainFactory.getInstance();
        // Scoped to this activity and built by the shared app factory.
        return new ViewModelProvider(this, factory).get(LabelFontViewModel.class);
    }

    @Override
    public void initData() {
        List<FontEntity> list = MakeidDB.instance().getJingFontInfoDao().queryFontListAll();
        // A null and an empty result are treated the same way, as having no fonts.
        if (list != null && !list.isEmpty()) {
            viewModel.loadFontData(list);
            getSimpleTitleBarBuilder().setRightText(R.string.manager);
            getSimpleTitleBarBuilder().setRightTextColor(getResources().getColor(R.color.color_0A9773));
            getSimpleTitleBarBuilder().setRightClickListener(view -> {
                // A visible bottom bar means selection mode. A tap leaves it (bar hidden, title
                // back to the manager text, checkboxes hidden) or enters it (bar shown, title set
                // to cancel, checkboxes shown).
                if (binding.layoutBottom.getVisibility() == View.VISIBLE) {
                    binding.layoutBottom.setVisibility(View.GONE);
                    getSimpleTitleBarBuilder().setRightText(R.string.manager);
                    viewModel.hideCheck(false);
                } else {
                    binding.layoutBottom.setVisibility(View.VISIBLE);
                    getSimpleTitleBarBuilder().setRightText(R.string.cancelbtn);
                    viewModel.hideCheck(true);
                }
            });
        } else {
            //无数据
            binding.layoutBase.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            getSimpleTitleBarBuilder().setRightVisible(false);
        }


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.changDeleteState.observe(this, integer -> {
            // The value is the selected count. The button is enabled only above zero, and for 3 it
            // reads as the delete text followed by "(3)".
            binding.textDelete.setEnabled(integer > 0);
            if (integer > 0) {
                binding.textDelete.setText(getString(R.string.text_select_delete) + "(" + integer + ")");
            } else {
                binding.textDelete.setText(getString(R.string.text_select_delete));
            }
        });
        // Keeps the check-all box in step when taps on single items change whether all are
        // selected.
        viewModel.allChooseByClick.observe(this, aBoolean -> binding.checkAll.setChecked(aBoolean));
        binding.layoutCheck.setOnClickListener(view -> {
            // The box is flipped first, so chooseAll receives the state after the click.
            binding.checkAll.setChecked(!binding.checkAll.isChecked());
            viewModel.chooseAll(binding.checkAll.isChecked());
        });
        // The cancel action is empty; only confirm deletes.
        binding.textDelete.setOnClickListener(view ->
                DialogHelper.createCancelConfirmDialog(this,
                        getString(R.string.dialog_delete_font), view1 -> {
                        }, view1 -> {
                            viewModel.deleteData();
                            // After deleting, selection mode is left in the same way as through
                            // the title toggle.
                            binding.layoutBottom.setVisibility(View.GONE);
                            getSimpleTitleBarBuilder().setRightText(R.string.manager);
                            viewModel.hideCheck(false);
                            // If the deletion emptied the list, the empty layout is shown and the
                            // title action is hidden, so the toggle cannot be used again.
                            if (viewModel.observableList == null || viewModel.observableList.isEmpty()) {
                                binding.layoutBase.setVisibility(View.GONE);
                                binding.layoutEmpty.setVisibility(View.VISIBLE);
                                getSimpleTitleBarBuilder().setRightVisible(false);
                            }
                        }).show()
        );
    }

}
