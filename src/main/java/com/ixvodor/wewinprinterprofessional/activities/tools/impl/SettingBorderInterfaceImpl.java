/*
 * Border-panel handler that creates line and rectangle elements and edits a line's width and
 * display type. Width and type edits share one pattern: snapshot the view, change it, redraw and
 * snapshot again. The same is repeated for every other view sharing its non-empty mirror id, and
 * both maps are then recorded with ViewStepsManager. onSelect either replaces the selected
 * element's shape or, with nothing selected, creates a new one. The other width and style setters
 * delegate straight to ViewStepsManager, and onLineWidthChangeEnd closes out a drag whose
 * before-snapshot the caller took.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.impl;

import android.graphics.PointF;
import android.view.View;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingBorderInterface;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.activities.tools.SettingBaseLayout;
import com.ixvodor.wewinprinterprofessional.utils.ElementCreateHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.util.Collections;
import java.util.HashMap;

public class SettingBorderInterfaceImpl extends SettingBaseInterface implements ISettingBorderInterface {

    public SettingBorderInterfaceImpl(ViewStepsManager mViewStepsManager) {
        super(mViewStepsManager);
    }

    @Override
    public void LineCreate(boolean isVertical) {
        getViewStepsManager().createLineView(PanelManager.getInstance().getCurrLabelInfo(), isVertical, true,
                () -> PanelManager.getInstance().initPanel(getViewStepsManager().getFocusView(), SettingBaseLayout.SettingLayoutType.NONE));
    }

    @Override
    public void LineRectangleCreate() {
        getViewStepsManager().createRectangleLineView(true, () -> {
            getSettingInteractiveInterface().onCloseSettingPanel();
        });
    }

    @Override
    public void LineSetWidth(CustomView mCustomView, float _newWidth) {
        if (mCustomView != null) {
            if (mCustomView.getCustomLineAttribute().getLineWidth() == _newWidth) {
                return;
            }

            HashMap<CustomView, CustomAllAttributeManager> originAll = new HashMap<>();
            HashMap<CustomView, CustomAllAttributeManager> currentAll = new HashMap<>();

            // The snapshot must come before the setter, or the before-state would already hold the
            // new width.
            originAll.put(mCustomView, mCustomView.doCloneAllAttribute());
            mCustomView.getCustomLineAttribute().setLineWidth(_newWidth);
            mCustomView.invalidate();
            currentAll.put(mCustomView, mCustomView.doCloneAllAttribute());

            // Mirror partners are found by scanning every editor child for an equal mirror id. The
            // edited view is skipped so it is not snapshotted again after its change.
            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View childView = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (childView instanceof CustomView) {
                        CustomView customView = (CustomView) childView;
                        if (customView != mCustomView) {
                            if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                                originAll.put(customView, customView.doCloneAllAttribute());
                                customView.getCustomLineAttribute().setLineWidth(_newWidth);
                                customView.invalidate();
                                currentAll.put(customView, customView.doCloneAllAttribute());
                            }
                        }
                    }
                }
            }
            getViewStepsManager().recordAttributeChange(originAll, currentAll);
        }
    }

    @Override
    public void LineSetType(CustomView mCustomView, EditorEnum.ShowLineType _type) {
        if (mCustomView != null) {
            if (mCustomView.getCustomLineAttribute().getShowLineType() == _type) {
                return;
            }

            HashMap<CustomView, CustomAllAttributeManager> originAll = new HashMap<>();
            HashMap<CustomView, CustomAllAttributeManager> currentAll = new HashMap<>();

            originAll.put(mCustomView, mCustomView.doCloneAllAttribute());

            mCustomView.getCustomLineAttribute().setShowLineType(_type);
            mCustomView.invalidate();
            currentAll.put(mCustomView, mCustomView.doCloneAllAttribute());

            if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
                for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                    View childView = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                    if (childView instanceof CustomView) {
                        CustomView customView = (CustomView) childView;
                        if (customView != mCustomView) {
                            if (customView.getCustomViewAttribute().getMirrorId().equals(mCustomView.getCustomViewAttribute().getMirrorId())) {
                                originAll.put(customView, customView.doCloneAllAttribute());
                                customView.getCustomLineAttribute().setShowLineType(_type);
                                customView.invalidate();
                                currentAll.put(customView, customView.doCloneAllAttribute());
                            }
                        }
                    }
                }
            }

            getViewStepsManager().recordAttributeChange(originAll, currentAll);
        }
    }

    @Override
    public void onSelect(CustomView mCustomView, int orientation) {
        if(mCustomView != null){
            //已是直线且选择直线时不替换
            if (orientation == 0 && mCustomView.getCustomLineAttribute().getLineType() == EditorEnum.LineType.Line) {
                return;
            }
            //已是同类矩形时不替换
            if (mCustomView.getCustomLineAttribute().getLineType() == EditorEnum.LineType.Rectangle
                    && mCustomView.getCustomLineAttribute().getRectType().getValue() == orientation - 2) {
                return;
            }
            // replaceLineView receives only the orientation; the popup is repositioned for
            // mCustomView afterwards.
            getViewStepsManager().replaceLineView(orientation);
            //更新弹窗位置
            getSettingInteractiveInterface().updateSinglePopupWindowLocation(mCustomView);
            return;
        }
        if(orientation == 0){
            LineCreate(false);
        }else if(orientation == 1){
            LineCreate(true);
        }else {
            //专门为矩形取最大X
            int maxXFromEditor = getViewStepsManager().getMaxXLocationFromEditor();
            // The rectangle type is passed as text, so orientation 4 gives "2".
            ElementCreateHelper.createRectangleLineView(PanelManager.getInstance().getContext(), getViewStepsManager(), getViewStepsManager().getmViewsEditorLayout(), PanelManager.getInstance().getCurrLabelInfo(), String.valueOf(orientation-2),view -> {
                if (maxXFromEditor != 0) {
                    float originalCenterY = view.getCustomViewAttribute().getViewCenterPoint()[1];
                    // The centre x puts the left edge at maxX: with maxX 300 and width 80 the
                    // centre becomes 340, and centre y is kept.
                    float maxXCenterX = maxXFromEditor + view.getWidth()/2f;
                    PointF centerF = new PointF(maxXCenterX, originalCenterY);
                    view.moveViewByCenterPoint(centerF);
                    // The move happens before recordCreate, and the creation is recorded in both
                    // branches.
                    getViewStepsManager().recordCreate(getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120(), Collections.singletonList(view));
                    // The width adjustment is queued with post, so it runs later on the UI thread
                    // rather than inside this callback.
                    view.post(() -> {
                        getViewStepsManager().getmViewsEditorLayout().adjustImageViewWidthToMaxXIntersectedView(view, false, true);
                    });
                    PanelManager.getInstance().initPanel(mCustomView, SettingBaseLayout.SettingLayoutType.NONE);
                }else {
                    getViewStepsManager().recordCreate(getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getExcelAttributeBegin120(), Collections.singletonList(view));
                    view.post(() -> {
                        getViewStepsManager().getmViewsEditorLayout().adjustImageViewWidthToMaxXIntersectedView(view, false, true);
                    });
                    PanelManager.getInstance().initPanel(mCustomView, SettingBaseLayout.SettingLayoutType.NONE);
                }
            });
        }
    }

    @Override
    public void setLineWidth(CustomView mCustomView, int width, boolean needAdjustWidth) {
        getViewStepsManager().setLineWidth(mCustomView, width, needAdjustWidth);
    }

    @Override
    public void setLineStyle(CustomView mCustomView, int width) {
        getViewStepsManager().setLineStyle(mCustomView, width);
    }

    @Override
    public void onLineWidthChangeEnd(HashMap<CustomView, CustomAllAttributeManager> originAll, CustomView customView) {
        HashMap<CustomView, CustomAllAttributeManager> currentAll = new HashMap<>();
        currentAll.put(customView, customView.doCloneAllAttribute());
        if (!customView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            for (int i = 0; i < getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++) {
                View childView = getViewStepsManager().getmViewsEditorLayout().getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView1 = (CustomView) childView;
                    if (customView1 != customView) {
                        if (customView1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                            currentAll.put(customView1, customView1.doCloneAllAttribute());
                        }
                    }
                }
            }
        }
        getViewStepsManager().recordAttributeChange(originAll, currentAll);
    }
}
