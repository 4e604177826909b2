/*
 * Provides the editor's "More" menu panel, which reports each tapped entry to OnItemClickCallback
 * as an integer code. Close (13), delete (1), align (2), lock (6), multi-select (7) and clear (8)
 * hide the panel before reporting; rotation (3), copy (4) and mirror (5) leave it open. refresh
 * sets which entries are visible and switches the multi-select and mirror icons, labels and
 * colours between their normal and cancel states.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.SettingMoreLayoutBinding;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

public class SettingMoreLayout extends SettingBaseLayout {

    private SettingMoreLayoutBinding binding;


    /**
     * Receives the entry codes listed for this panel; the same panel has no other outlet for taps.
     */
    public interface OnItemClickCallback {
        void onItem(int type);
    }

    private OnItemClickCallback onItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public SettingMoreLayout(Context context) {
        this(context, null);
    }

    public SettingMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Left empty; the entries depend on refresh, not on the selected element.
     */
    @Override
    public void refreshView(CustomView customView) {

    }

    @Override
    public synchronized void ShowLayout() {
        super.ShowLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
    }

    @Override
    public synchronized void HiddenLayout() {
        super.HiddenLayout();
    }

    /**
     * 更多
     *
     * @param isSelectedMulti true 说明是取消多选
     */
    public void refresh(boolean isSelectedMulti, boolean isCanMulti, ViewStepsManager viewStepsManager) {
        int colorRed = getContext().getColor(R.color.color_F04A22);
        int colorBlack = getContext().getColor(R.color.black);
        binding.settingMoreMultiLayout.setVisibility(isCanMulti ? VISIBLE : GONE);

        binding.settingMoreMultiIcon.setImageResource(isSelectedMulti? R.drawable.ic_multi_s:R.drawable.icon_hotkey_multiple_enable);
        binding.settingMoreMultiText.setText(!isSelectedMulti ? R.string.main_choose_multi_element : R.string.main_cancel_multi_element);
        binding.settingMoreMultiText.setTextColor(isSelectedMulti ? colorRed : colorBlack);

        boolean showCancelMirror = viewStepsManager.shouldShowCancelMirrorText();
        binding.settingMoreMirrorIcon.setImageResource(showCancelMirror?R.drawable.ic_mirror_s:R.drawable.icon_hotkey_mirror_enable);
        binding.settingMoreMirrorText.setText(showCancelMirror ? R.string.main_cancel_mirror :R.string.main_edit_hot_key_mirror);
        binding.settingMoreMirrorText.setTextColor(showCancelMirror ?colorRed : colorBlack);

        // While a form view is chosen, rotation, copy and mirror are all hidden. Otherwise mirror
        // is also hidden when getModelIsDDF returns 1.
        if (viewStepsManager.getChooseFormView() != null) {
            binding.settingMoreRotation.setVisibility(GONE);
            binding.settingMoreCopy.setVisibility(GONE);
            binding.settingMoreMirrorLayout.setVisibility(GONE);
        } else {
            binding.settingMoreRotation.setVisibility(VISIBLE);
            binding.settingMoreCopy.setVisibility(VISIBLE);
            binding.settingMoreMirrorLayout.setVisibility(VISIBLE);
            if (viewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getModelIsDDF()==1) {
                binding.settingMoreMirrorLayout.setVisibility(GONE);
            }else {
                binding.settingMoreMirrorLayout.setVisibility(VISIBLE);
            }
        }

        // Lock is offered only when the manager reports no multiple selection.
        if (viewStepsManager.hasMultiple()) {
            binding.settingMoreLockLayout.setVisibility(GONE);
        } else {
            binding.settingMoreLockLayout.setVisibility(VISIBLE);
        }


    }


    private void initView(Context context){
        // Inflated straight into this layout, so no separate addView call is needed.
        binding = SettingMoreLayoutBinding.inflate(LayoutInflater.from(context),this,true);


        binding.settingMoreClose.setOnClickListener(v -> {
            HiddenLayout();
            if (onItemClickCallback != null) onItemClickCallback.onItem(13);
        });

        binding.settingMoreDelete.setOnClickListener(v -> {
            HiddenLayout();
            if (onItemClickCallback != null) onItemClickCallback.onItem(1);
        });
        binding.settingMoreAlign.setOnClickListener(v -> {
            HiddenLayout();
            if (onItemClickCallback != null) onItemClickCallback.onItem(2);
        });
        binding.settingMoreRotation.setOnClickListener(v -> {
            if (onItemClickCallback != null) onItemClickCallback.onItem(3);
        });
        binding.settingMoreCopy.setOnClickListener(v -> {
            if (onItemClickCallback != null) onItemClickCallback.onItem(4);
        });
        binding.settingMoreMirrorLayout.setOnClickListener(v -> {
            if (onItemClickCallback != null) onItemClickCallback.onItem(5);
        });
        binding.settingMoreLockLayout.setOnClickListener(v -> {
            HiddenLayout();
            if (onItemClickCallback != null) onItemClickCallback.onItem(6);
        });
        binding.settingMoreMultiLayout.setOnClickListener(v -> {
            HiddenLayout();
            if (onItemClickCallback != null) onItemClickCallback.onItem(7);
        });
        binding.settingMoreClearLayout.setOnClickListener(v -> {
            HiddenLayout();
            if (onItemClickCallback != null) onItemClickCallback.onItem(8);
        });


    }

}
