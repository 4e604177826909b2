/*
 * Declares the calls a settings panel makes back to its editor screen. These pass typed content
 * for a view, close the panel, show, move and dismiss the floating menu for a single view, and
 * start another activity.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import android.content.Intent;

import com.ixvodor.views_editor_layout.views.child_view.CustomView;

public interface ISettingInteractiveInterface {
    /**
     * 输入内容
     */
    void onInputContent(CustomView customView, String content);

    /**
     * 关闭设置面板
     */
    void onCloseSettingPanel();

    /**
     * 更新悬浮菜单位置
     */
    void updateSinglePopupWindowLocation(CustomView customView);

    /**
     * 显示悬浮菜单
     */
    void onShowSinglePopupWindow();

    /**
     * 关闭单个控件点击菜单
     */
    void onDismissSinglePopupWindow();

    /**
     * 跳转activity
     */
    void onStartActivity(Class<?> cls, Intent intent, boolean finish);
}
