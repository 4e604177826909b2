/*
 * Lists saved label images or recent stickers from the local Room database and lets the user
 * select and delete them. showType picks the kind, and it decides the title, the empty-state text,
 * which DAO is queried, what the view model loads and the delete prompt. The title bar's right
 * button toggles a selection mode: it shows the bottom bar and the item checkboxes. The view model
 * reports the selected count and the select-all state back through observables, and the activity
 * uses them to update the delete button and the select-all checkbox.
 */
package com.ixvodor.wewinprinterprofessional.activities.labelmanager;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.LabelImageEntity;
import com.base.model.room.entity.StickerRecentEntity;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.labelmanager.model.LabelImageViewModel;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityLabelImageManagerBinding;

import java.util.List;

public class LabelImageManagerActivity extends BaseBindingActivity<ActivityLabelImageManagerBinding, LabelImageViewModel> {
    public static final int IMAGE = 1;
    public static final int STICKER = 2;

    @Override
    public int getTitleRes() {
        return showType() == IMAGE ? R.string.text_image_manager : R.string.text_sticker_manager;
    }

    /**
     * Subclasses override this, and every type-dependent branch here calls it rather than caching
     * the value.
     */
    public int showType() {
        return IMAGE;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_label_image_manager;
    }

    // Generated data binding variable id
    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public LabelImageViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(LabelImageViewModel.class);
    }

    @Override
    public void initData() {
        // Set before the data is loaded, so the view model knows which entity type its list holds.
        viewModel.showType = showType();
        if (showType() == IMAGE) {
            List<LabelImageEntity> list = MakeidDB.instance().getLabelImageDao().queryAll();
            // An empty table shows the empty state and returns early, so the manage button is
            // hidden and its click listener is never attached.
            if (list == null || list.isEmpty()) {
                binding.layoutList.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                getSimpleTitleBarBuilder().setRightVisible(false);
                return;
            }
            viewModel.initImageData(list);
        } else {
            binding.textEmpty.setText(R.string.text_empty_load_sticker);
            List<StickerRecentEntity> list = MakeidDB.instance().getStickerRecentDao().queryAll();
            if (list == null || list.isEmpty()) {
                binding.layoutList.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                getSimpleTitleBarBuilder().setRightVisible(false);
                return;
            }
            viewModel.initStickerData(list);
        }

        getSimpleTitleBarBuilder().setRightText(R.string.manager);
        getSimpleTitleBarBuilder().setRightTextColor(getResources().getColor(R.color.color_0A9773));
        getSimpleTitleBarBuilder().setRightClickListener(view -> {
            // The visibility of the bottom bar serves as the selection-mode flag, so each click
            // flips the bar, the button text and the checkboxes together.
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


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // With 3 selected the button is enabled and reads its label followed by "(3)"; with 0 it
        // is disabled and shows the plain label.
        viewModel.changDeleteState.observe(this, integer -> {
            binding.textDelete.setEnabled(integer > 0);
            if (integer > 0) {
                binding.textDelete.setText(getString(R.string.text_select_delete) +"("+integer+")");
            } else {
                binding.textDelete.setText(getString(R.string.text_select_delete));
            }
        });
        viewModel.allChooseByClick.observe(this, aBoolean -> binding.checkAll.setChecked(aBoolean));

        binding.layoutCheck.setOnClickListener(view -> {
            // The checkbox is flipped first, and its new state is what the view model applies to
            // every item.
            binding.checkAll.setChecked(!binding.checkAll.isChecked());
            viewModel.chooseAll(binding.checkAll.isChecked());
        });
        // The first dialog callback does nothing; the second deletes the selected entries and
        // leaves selection mode.
        binding.textDelete.setOnClickListener(view -> DialogHelper.createCancelConfirmDialog(this, getString(showType() == IMAGE ? R.string.dialog_image_delete : R.string.dialog_sticker_delete),
                view1 -> {

                }, view12 -> {
                    viewModel.deleteData();
                    binding.layoutBottom.setVisibility(View.GONE);
                    getSimpleTitleBarBuilder().setRightText(R.string.manager);
                    viewModel.hideCheck(false);
                    // If the deletion emptied the list, the screen switches to the same empty
                    // state that initData shows for an empty table.
                    if (viewModel.observableList == null || viewModel.observableList.isEmpty()) {
                        binding.layoutList.setVisibility(View.GONE);
                        binding.layoutEmpty.setVisibility(View.VISIBLE);
                        getSimpleTitleBarBuilder().setRightVisible(false);
                    }
                }

        ).show());
    }
}
