/*
 * Bottom tab bar with three tabs that highlights the chosen one and reports each choice. Tab
 * clicks and outside calls to selectItem both restyle the icons and labels through
 * applySelectItem, then pass the type and a jump flag to the registered callback. initSelectItem
 * registers that callback and highlights the index tab without notifying it.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIconBottomBinding;

public class HomeIconBottom extends RelativeLayout {

    private LayoutHomeIconBottomBinding binding;
    private OnItemClickCallback onItemClickCallback;

    public HomeIconBottom(Context context) {
        this(context, null);
    }

    public HomeIconBottom(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HomeIconBottom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's XML layout params are dropped and addView gives
        // it default RelativeLayout params instead.
        binding = LayoutHomeIconBottomBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        // User taps never ask for the jump, so jumpToCreate is always false from here.
        binding.homeIconBottomIndex.setOnClickListener(v -> {
            selectItem(HomeIconType.ICON_INDEX, false);
        });
        binding.homeIconBottomRecord.setOnClickListener(v -> {
            selectItem(HomeIconType.ICON_RECORD, false);
        });
        binding.homeIconBottomSetting.setOnClickListener(v -> {
            selectItem(HomeIconType.ICON_SETTING, false);
        });
    }

    public void initSelectItem(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
        // Restyles only; the callback is not invoked for this initial selection.
        applySelectItem(HomeIconType.ICON_INDEX);
    }

    /**
     * The restyle happens before the callback, so the bar already shows the new tab when the
     * callback runs; with no callback registered it only restyles.
     */
    public void selectItem(int type, boolean jumpToCreate) {
        applySelectItem(type);
        if (onItemClickCallback != null) {
            onItemClickCallback.onItemClick(type, jumpToCreate);
        }
    }

    /**
     * Each tab compares itself with index, so a value outside the three HomeIconType constants
     * leaves every icon unselected and every label at normal weight.
     */
    private void applySelectItem(int index) {
        binding.homeIconBottomIndexIcon.setImageResource(index == HomeIconType.ICON_INDEX ? R.drawable.icon_home_index_s : R.drawable.icon_home_index_u);
        binding.homeIconBottomIndexText.setTypeface(Typeface.DEFAULT, index == HomeIconType.ICON_INDEX ? Typeface.BOLD : Typeface.NORMAL);
        binding.homeIconBottomRecordIcon.setImageResource(HomeIconType.ICON_RECORD == index ? R.drawable.icon_home_record_s : R.drawable.icon_home_record_u);
        binding.homeIconBottomRecordText.setTypeface(Typeface.DEFAULT, HomeIconType.ICON_RECORD == index ? Typeface.BOLD : Typeface.NORMAL);
        binding.homeIconBottomSettingIcon.setImageResource(HomeIconType.ICON_SETTING == index ? R.drawable.icon_home_setting_s : R.drawable.icon_home_setting_u);
        binding.homeIconBottomSettingText.setTypeface(Typeface.DEFAULT, HomeIconType.ICON_SETTING == index ? Typeface.BOLD : Typeface.NORMAL);
    }

    public interface OnItemClickCallback {
        /**
         * 点击事件回调
         *
         * @param type           点击的按钮类型
         * @param jumpToTemplate 是否需要跳转模板页
         */
        void onItemClick(int type, boolean jumpToTemplate);
    }
}
