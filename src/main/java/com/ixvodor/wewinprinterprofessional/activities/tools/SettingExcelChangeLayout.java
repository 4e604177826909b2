/*
 * Shows the Excel data-source settings sheet. It lets the user jump to the file list or to column
 * selection through a listener supplied with showData, and hides itself after each choice or on
 * confirm. Showing the sheet also asks the host interface to bring back the tools and title bar.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutSettingExcelChangeBinding;

public class SettingExcelChangeLayout extends SettingBaseLayout {

    private LayoutSettingExcelChangeBinding binding;

    private OnSettingExcelChangeListener onSettingExcelChangeListener;

    public SettingExcelChangeLayout(Context context) {
        this(context, null);
    }

    public SettingExcelChangeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingExcelChangeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        binding = LayoutSettingExcelChangeBinding.inflate(LayoutInflater.from(getContext()));
        //添加到父布局中显示
        addView(binding.getRoot());

        //数据源
        binding.layoutExcelName.setOnClickListener(view -> {
            // The listener is set only by showData, so before that call a click just hides the
            // sheet.
            if (onSettingExcelChangeListener != null) {
                onSettingExcelChangeListener.jumpExcelList();
            }
            HiddenLayout();
        });
        //Excel列数据
        binding.layoutExcelColumn.setOnClickListener(view -> {
            if (onSettingExcelChangeListener != null) {
                onSettingExcelChangeListener.jumpExcelColumnData();
            }
            HiddenLayout();
        });
        binding.confirm.setOnClickListener(view -> HiddenLayout());
    }

    /**
     * Replaces the listener, shows the file name, and shows the column index as a decimal number,
     * e.g. 3 shows "3".
     */
    public void showData(String fileName, int excelIndex, OnSettingExcelChangeListener onSettingExcelChangeListener) {
        this.onSettingExcelChangeListener = onSettingExcelChangeListener;
        binding.fileName.setText(fileName);
        binding.columnName.setText(String.valueOf(excelIndex));
    }

    /**
     * Runs the base show behaviour first, then passes false to HiddenToolsAndTitleBar when the
     * interface inherited from the base class is set.
     */
    @Override
    public void ShowLayout() {
        super.ShowLayout();
        if (mISettingLayoutInterface != null) {
            mISettingLayoutInterface.HiddenToolsAndTitleBar(false);
        }
    }

    public interface OnSettingExcelChangeListener {
        void jumpExcelList();

        void jumpExcelColumnData();
    }

    /**
     * Nothing on this sheet depends on the selected view, so refreshing does nothing.
     */
    @Override
    public void refreshView(CustomView mCustomView) {

    }
}
