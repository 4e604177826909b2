package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import com.base.model.room.entity.FontEntity;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.activities.tools.ISettingAlignInterface;
import com.ixvodor.wewinprinterprofessional.helper.ConversionUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies editing operations (alignment, nudging, code, image, text and form-cell settings) to the
 * CustomView children of the editor layout. An isSave flag, where present, decides whether
 * doOperateSave is called afterwards.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {

    private final Context mContext;
    private final ViewsEditorLayout mViewsEditorLayout;
    private mainActivity mMainActivity;

    /**
     * 元素对象移动定位 根据水平平均等距线
     */
    public void setViewObjectBasedHorizontalEqualization() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // 获取到布局中有几个子视图
        int childCount = editorLayout.getChildCount();
        // The method needs more than one child, a focused view and multiple-selection mode.
        // Otherwise it does nothing and shows no message.
        if (childCount > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            // 判断是否存在已锁定的元素
            if (hasViewLocked()) {
                // The whole operation is refused while hasViewLocked reports true, even if the
                // locked view would not take part.
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }
            // Candidates are kept sorted by left edge through insertion. The strict comparison
            // places equal left edges after the existing entries, so the layout order is kept
            // among ties.
            List<CustomView> list = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // 显示边框
                    if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {
                        // 镜像读取有效镜像
                        if (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected()) {
                            // 按距离顺序进行插入
                            if (list.size() == 0) list.add(customView);
                            else {
                                int selectedIndex = list.size();
                                for (int j = 0; j < list.size(); j++) {
                                    // 先计算需要插入的位置
                                    if (customView.getLeft() < list.get(j).getLeft()) {
                                        selectedIndex = j;
                                        break;
                                    }
                                }
                                list.add(selectedIndex, customView);
                            }
                            total++;
                        }
                    }
                }
            }
            // With two or fewer candidates there is no middle view to space out.
            if (list.size() <= 2) {
                return;
            }
            // Sums the gaps between horizontal neighbours. Overlapping neighbours add negative
            // gaps. Example: A[0,10], B[15,25], C[40,50] gives 5 + 15 = 20, so the average is 10,
            // and B is moved so that its left edge is at 10 + 10 = 20 (centre 25).
            int Left_Right = 0;
            // 先计算出所有元素的距离
            for (int k = 0; k < list.size() - 1; k++) {
                int i1 = k + 1;
                if (i1 < list.size()) {
                    Left_Right += (list.get(i1).getLeft() - list.get(k).getRight());
                }
            }
            // 计算平均间距
            int averageDistance = ConversionUtils.MathFloat(Left_Right / (float) (total - 1));
            int move = 0;
            for (int s = 0; s < list.size(); s++) {
                // The leftmost and rightmost views are fixed anchors. Only the views between them
                // are spaced out.
                if (s != 0 && s != list.size() - 1) {
                    // 获取前一个元素和当前元素
                    CustomView view2 = list.get(s - 1);
                    CustomView currentView = list.get(s);

                    // The centre is captured before moving so that move only counts views whose
                    // position actually changed.
                    float x = currentView.getCustomViewAttribute().getViewCenterPoint()[0];

                    if (currentView.getCustomViewAttribute().getMirrorId().isEmpty() || currentView.getCustomViewAttribute().isMirrorSelected()) {
                        // 移动元素
                        currentView.moveViewByCenterPoint(new PointF(view2.getRight() + averageDistance + (currentView.getWidth() / 2f), currentView.getCustomViewAttribute().getViewCenterPoint()[1]));

                        if (x != currentView.getCustomViewAttribute().getViewCenterPoint()[0]) {
                            move++;
                        }
                    }
                }
            }
            // 判断是否存在未选中的镜像，重新计算其位置
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // 读取未选中的镜像
                    if ((!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected())) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View view = editorLayout.getChildAt(j);
                            if (view instanceof CustomView) {
                                CustomView view1 = (CustomView) view;
                                if (view1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    // 计算中心点位置
                                    if (view1.getCustomViewAttribute().isMirrorSelected()) {
                                        float y = editorLayout.getHeight() - view1.getCustomViewAttribute().getViewCenterPoint()[1];
                                        float x = editorLayout.getWidth() - view1.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(x, y));
                                        // This counts even when the mirror was already in place,
                                        // so the save runs whenever a selected partner exists.
                                        move++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Nothing is saved when no view or mirror was repositioned.
            if (move <= 0) return;
            doOperateSave();
        }
    }

    /**
     * 元素对象移动定位 根据垂直平均等距线
     */
    public void setViewObjectBasedVerticalEqualization() {
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        // 获取到布局中有几个子视图
        int childCount = editorLayout.getChildCount();
        if (childCount > 1 && hasViewFocus() && mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple()) {
            // 判断是否存在不可移动的元素
            if (hasViewLocked()) {
                GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
                return;
            }
            List<CustomView> list = new ArrayList<>();
            int total = 0;
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // 显示边框
                    if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {
                        // 镜像读取有效镜像
                        if (customView.getCustomViewAttribute().getMirrorId().isEmpty() || customView.getCustomViewAttribute().isMirrorSelected()) {
                            // 按Y轴进行距离进行排序
                            if (list.size() == 0) list.add(customView);
                            else {
                                int selectedIndex = list.size();
                                for (int j = 0; j < list.size(); j++) {
                                    // 先计算需要插入的位置
                                    if (customView.getTop() < list.get(j).getTop()) {
                                        selectedIndex = j;
                                        break;
                                    }
                                }
                                list.add(selectedIndex, customView);
                            }
                            total++;
                        }
                    }
                }
            }
            if (list.size() <= 2) {
                return;
            }
            // 计算元素总间距
            int Top_Bottom = 0;
            for (int k = 0; k < list.size() - 1; k++) {
                int i2 = k + 1;
                if (i2 < list.size()) {
                    Top_Bottom += (list.get(i2).getTop() - list.get(k).getBottom());
                }
            }
            // 获取到平均元素总间距
            int averageDistance = ConversionUtils.MathFloat(Top_Bottom / (float) (total - 1));
            int move = 0;
            for (int s = 0; s < list.size(); s++) {
                // The topmost and bottommost views stay in place as anchors.
                if (s != 0 && s != list.size() - 1) {
                    // 获取前一个元素和当前元素
                    CustomView view2 = list.get(s - 1);
                    CustomView view3 = list.get(s);
                    float y = view3.getCustomViewAttribute().getViewCenterPoint()[1];
                    if (view3.getCustomViewAttribute().getMirrorId().isEmpty() || view3.getCustomViewAttribute().isMirrorSelected()) {
                        // 移动元素
                        view3.moveViewByCenterPoint(new PointF(view3.getCustomViewAttribute().getViewCenterPoint()[0], view2.getBottom() + averageDistance + (view3.getHeight() / 2f)));
                        if (y != view3.getCustomViewAttribute().getViewCenterPoint()[1]) {
                            move++;
                        }
                    }
                }
            }
            // 判断是否存在未选中的镜像，重新计算其位置
            for (int i = 0; i < editorLayout.getChildCount(); i++) {
                View childAt = editorLayout.getChildAt(i);
                if (childAt instanceof CustomView) {
                    CustomView customView = (CustomView) childAt;
                    // Unselected mirrors are reflected through the layout centre from their
                    // selected partner, as in the horizontal version.
                    if ((!customView.getCustomViewAttribute().getMirrorId().isEmpty() && !customView.getCustomViewAttribute().isMirrorSelected())) {
                        for (int j = 0; j < editorLayout.getChildCount(); j++) {
                            View view = editorLayout.getChildAt(j);
                            if (view instanceof CustomView) {
                                CustomView view1 = (CustomView) view;
                                if (view1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    // 计算中心点位置
                                    if (view1.getCustomViewAttribute().isMirrorSelected()) {
                                        float h = editorLayout.getHeight() - view1.getCustomViewAttribute().getViewCenterPoint()[1];
                                        float w = editorLayout.getWidth() - view1.getCustomViewAttribute().getViewCenterPoint()[0];
                                        customView.moveViewByCenterPoint(new PointF(w, h));
                                        move++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A save happens only if something was moved or re-mirrored.
            if (move <= 0) return;
            doOperateSave();
        }
    }

    /**
     * 移动选中对象（上下左右）
     *
     * @param align 移动方向
     */
    public boolean setViewMovePosition(ISettingAlignInterface.ViewAlign align) {
        if (!hasViewFocus()) return false;
        // 判断是否存在不可移动的元素
        if (hasViewLocked()) {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return false;
        }
        // Produces a unit step on one axis. Any other align value leaves (0, 0).
        int x = 0, y = 0;
        switch (align) {
            case LEFT:
                x = -1;
                break;
            case RIGHT:
                x = 1;
                break;
            case UP:
                y = -1;
                break;
            case DOWN:
                y = 1;
                break;
        }
        // The offset that is applied is the point returned here, not the raw unit step.
        Point movePoint = mViewsEditorLayout.doCheckDraggingCenterPoint(x, y);
        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int move = 0;
        for (int j = 0; j < editorLayout.getChildCount(); j++) {
            View childAt = editorLayout.getChildAt(j);
            if (childAt instanceof CustomView) {
                CustomView customView = (CustomView) childAt;
                // 显示边框
                if (customView.getCustomViewAttribute().isShowLine() && !customView.getCustomViewAttribute().isLocked()) {

                    float x1 = customView.getCustomViewAttribute().getViewCenterPoint()[0];
                    float y1 = customView.getCustomViewAttribute().getViewCenterPoint()[1];

                    // move全局移动
                    float x2 = x1 + movePoint.x;
                    float y2 = y1 + movePoint.y;
                    customView.moveViewByCenterPoint(new PointF(x2, y2));
                    customView.postInvalidate();

                    // 如果存在镜像 全部一次移动在一起
                    for (int k = 0; k < editorLayout.getChildCount(); k++) {
                        View childAt1 = editorLayout.getChildAt(k);
                        if (childAt1 instanceof CustomView) {
                            CustomView customView1 = ((CustomView) childAt1);
                            if ((!customView1.getCustomViewAttribute().getMirrorId().isEmpty() && !customView1.getCustomViewAttribute().isMirrorSelected())) {
                                if (customView1.getCustomViewAttribute().getMirrorId().equals(customView.getCustomViewAttribute().getMirrorId())) {
                                    // 计算中心点位置
                                    float mirrorX1 = customView1.getCustomViewAttribute().getViewCenterPoint()[0];
                                    float mirrorY1 = customView1.getCustomViewAttribute().getViewCenterPoint()[1];

                                    // move镜像移动（反向移动）
                                    float mirrorX2 = mirrorX1 - movePoint.x;
                                    float mirrorY2 = mirrorY1 - movePoint.y;
                                    customView1.moveViewByCenterPoint(new PointF(mirrorX2, mirrorY2));
                                    customView1.postInvalidate();
                                }
                            }
                        }
                    }


                    // Only changes to the selected views decide the result. Mirror moves do not
                    // count, and this method does not call doOperateSave.
                    if (x1 != customView.getCustomViewAttribute().getViewCenterPoint()[0] || y1 != customView.getCustomViewAttribute().getViewCenterPoint()[1]) {
                        move++;
                    }
                }
            }
        }
        if (move > 0) {
            return true;
        }
        return false;
    }

    /**
     * 设置二维码（条形码）宽度
     */
    public boolean setCodeViewScaleWidth(CustomView mCustomView, int codeWidth, boolean isSave) {
        // Unlike its siblings, this method has no null or view-type check, so the caller must pass
        // a code view. It always returns true.
        if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.PDFCode) {
            // 按原始比例计算高度
            mCustomView.getCustomViewAttribute().setViewStartHeight(ConversionUtils.MathFloat(codeWidth / mCustomView.getCustomImageAttribute().getImageOriginalProportion()), false);
        }
        // QR and DM codes are kept square, so the height equals the width.
        if (mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || mCustomView.getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode) {
            mCustomView.getCustomViewAttribute().setViewStartHeight(codeWidth, false);
        }
        // The width is set last and is the only setter called with true, the same pattern used in
        // setImageViewScaleWidth and setViewTextSize.
        mCustomView.getCustomViewAttribute().setViewStartWidth(codeWidth, true);
        mCustomView.postInvalidate();
        if (isSave) doOperateSave();
        return true;
    }

    public void setCodeViewAntiWhite(CustomView mCustomView, boolean antiWhite, boolean isSave) {
        if (mCustomView == null) return;
        if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
            return;
        }
        mCustomView.getCustomCodeAttribute().setCodeAntiWhite(antiWhite);
        mCustomView.postInvalidate();
        if (isSave) doOperateSave();
    }

    public void setCodeViewFreeZoom(CustomView mCustomView, boolean freeZoom, boolean isSave) {
        if (mCustomView == null) return;
        if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
            return;
        }
        mCustomView.getCustomCodeAttribute().setFreeZoom(freeZoom);
        if (isSave) doOperateSave();
    }

    public void setCodeViewFaultTolerance(CustomView mCustomView, ErrorCorrectionLevel level, boolean isSave) {
        if (mCustomView == null) return;
        if (mCustomView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Code) {
            return;
        }
        mCustomView.getCustomCodeAttribute().setErrorCorrectionLevel(level);
        mCustomView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置参数（图片、贴纸）
     */
    public void setImageViewScaleWidth(CustomView customView, int viewStartWidth, int viewStartHeight, boolean isSave) {
        if (customView == null) return;
        if (customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Image && customView.getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Sticker) {
            return;
        }
        customView.getCustomViewAttribute().setViewStartWidth(viewStartWidth, false);
        customView.getCustomViewAttribute().setViewStartHeight(viewStartHeight, true);
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置字体样式 fontName 字体名称
     */
    public void setViewTextTypeface(CustomView customView, String fontName, boolean isSave) {
        if (customView == null) return;
        // The untrimmed name is compared with the stored trimmed name. A name with surrounding
        // spaces therefore never matches and is always applied again.
        if (fontName.equals(customView.getCustomTextAttribute().getTextFontName())) {
            return;
        }
        Typeface tf = BaseApplication.fontStyleListCache.get(fontName.trim());

        customView.getCustomTextAttribute().setTextFontName(fontName.trim());
        customView.getCustomTextAttribute().setTextTypeface(tf);
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * This overload never calls doOperateSave.
     */
    public void setViewTextTypeface(CustomView customView, FontEntity entity) {
        if (customView == null) return;
        Typeface t = null;
        String localPath = entity.getLocalPath();
        // Font id "0" selects the bundled default asset font and clears the font URL.
        if (entity.getFontId().equals("0")) {
            //默认字体处理
            customView.getCustomTextAttribute().setTextFontId("0");
            customView.getCustomTextAttribute().setTextFontUrl("");
            customView.getCustomTextAttribute().setTextFontName(mContext.getResources().getString(R.string.def_font));
            t = Typeface.createFromAsset(customView.getContext().getAssets(), "font/typeface_default.ttf");
        } else {
            // With no local path, the name and URL are left unchanged, but the id is still
            // overwritten below and the old typeface is kept.
            if (!TextUtils.isEmpty(localPath)) {
                t = Typeface.createFromFile(localPath);
                customView.getCustomTextAttribute().setTextFontId(entity.getFontId());
                customView.getCustomTextAttribute().setTextFontUrl(entity.getResourceUrl());
                customView.getCustomTextAttribute().setTextFontName(entity.getFontName());
            }
        }
        customView.getCustomTextAttribute().setTextFontId(entity.getFontId());
        if (t != null) customView.getCustomTextAttribute().setTextTypeface(t);
        customView.postInvalidate();
    }


    /**
     * 设置标签编辑器子视图字体大小 fontSizeName 字体大小名称
     */
    public void setViewTextSize(CustomView customView, float fontSize, String fontSizeName, boolean isSave) {
        // Input is rejected before the null check, so a non-positive size or an empty name ends
        // the call even for a null view.
        if (fontSize <= 0 || fontSizeName.isEmpty()) return;
        if (customView == null) return;
        customView.getCustomTextAttribute().setTextSize(fontSize, false);
        customView.getCustomTextAttribute().setTextSizeName(fontSizeName, true);
        if (isSave) doOperateSave();
    }

    /**
     * 设置字体样式
     */
    public void setViewTextFontStyle(CustomView customView, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isDeleteLine, boolean isSave) {
        if (customView == null) return;
        customView.getCustomTextAttribute().setTextBold(isBold);
        customView.getCustomTextAttribute().setTextItalic(isItalic);
        customView.getCustomTextAttribute().setTextUnderLine(isUnderLine);
        customView.getCustomTextAttribute().setTextDeleteLine(isDeleteLine);
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （排列方式）
     */
    public void setFormViewTextHorizontalAlign(CustomView customView, EditorEnum.HorizontalAlign align, boolean isSave) {
        if (customView == null) return;
        // The cast requires a form view. Any other child view throws ClassCastException.
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> list = formView.getCustomFormViewItemSelectedList();
        // Only the selected cells change. With an empty selection the method still redraws and, if
        // isSave is set, saves.
        for (CustomFormViewItem item : list) {
            CustomFormItemAttribute itemAttribute = item.getCustomFormItemAttribute();
            if (itemAttribute.getHorizontalAlign() == align) continue;
            itemAttribute.setHorizontalAlign(align);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （垂直对齐方式）
     */
    public void setFormViewTextVerticalAlign(CustomView customView, EditorEnum.VerticalAlign align, boolean isSave) {
        if (customView == null) return;
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> list = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem item : list) {
            CustomFormItemAttribute itemAttribute = item.getCustomFormItemAttribute();
            if (itemAttribute.getVerticalAlign() == align) continue;
            itemAttribute.setVerticalAlign(align);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （文本大小）
     */
    public void setFormViewTextSize(CustomView customView, String fontSizeName, boolean isSave) {
        // An empty size name is rejected before the view is examined.
        if (fontSizeName.isEmpty()) return;
        if (customView == null) return;
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> formViewItems = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem formViewItem : formViewItems) {
            formViewItem.getCustomFormItemAttribute().setFontSizeName(fontSizeName);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （文本样式）
     */
    public void setFormViewTextFontStyle(CustomView customView, boolean isBold, boolean isItalic, boolean isUnderLine, boolean isDeleteLine, boolean isSave) {
        if (customView == null) return;
        // 获取选中的文本单元格
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> formViewItems = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem formViewItem : formViewItems) {
            CustomFormItemAttribute attribute = formViewItem.getCustomFormItemAttribute();
            attribute.setBold(isBold);
            attribute.setItalic(isItalic);
            attribute.setUnderLine(isUnderLine);
            attribute.setDeleteLine(isDeleteLine);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }

    /**
     * 设置表格文本 - （字体样式）
     */
    public void setFormViewTextTypeface(CustomView customView, String fontName, boolean isSave) {
        if (customView == null) return;
        // 获取选中的文本单元格
        CustomFormView formView = (CustomFormView) customView.getChildrenView();
        List<CustomFormViewItem> formViewItems = formView.getCustomFormViewItemSelectedList();
        for (CustomFormViewItem formViewItem : formViewItems) {
            CustomFormItemAttribute attribute = formViewItem.getCustomFormItemAttribute();
            // 判断相同没
            if (fontName.equals(attribute.getFontName())) continue;
            // 从缓存中获取Typeface
            Typeface tf = BaseApplication.fontStyleListCache.get(fontName.trim());
            attribute.setFontName(fontName.trim());
            attribute.setTextTypeface(tf);
        }
        customView.postInvalidate();
        if (isSave) doOperateSave();
    }
}
