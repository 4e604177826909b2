/*
 * Holds a starting point and a CustomAllAttributeManager together as one value; both are set
 * through the constructor, can be replaced through the setters, and neither is checked for null.
 */
package com.ixvodor.views_editor_layout.undoRedo.entity;

import android.graphics.PointF;

import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

public class CustomAllAttributeBean {
    //初始位置
    private PointF leftTopPoint;
    //自定义属性
    private CustomAllAttributeManager customAllAttributeManager;

    /**
     * Both arguments are kept as the same objects, so later changes to the PointF's public x and y
     * show through getLeftTopPoint.
     */
    public CustomAllAttributeBean(PointF leftTopPoint, CustomAllAttributeManager customAllAttributeManager) {
        this.leftTopPoint = leftTopPoint;
        this.customAllAttributeManager = customAllAttributeManager;
    }

    public PointF getLeftTopPoint() {
        return leftTopPoint;
    }

    public void setLeftTopPoint(PointF leftTopPoint) {
        this.leftTopPoint = leftTopPoint;
    }

    public CustomAllAttributeManager getCustomAllAttributeManager() {
        return customAllAttributeManager;
    }

    public void setCustomAllAttributeManager(CustomAllAttributeManager customAllAttributeManager) {
        this.customAllAttributeManager = customAllAttributeManager;
    }

}
