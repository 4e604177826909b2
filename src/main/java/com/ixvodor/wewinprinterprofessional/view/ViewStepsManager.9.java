package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.FontSizeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies editing commands to the custom views in the editor layout. Each command acts only on
 * views whose selection line is shown, and afterwards saves one step through doOperateSave.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {


    /**
    * 共享属性key-value名称；
    **/
    public enum ShareKeyName {
        //字体;
        publicFontName(0),
        //模版ID;
        templateId(1),
        //模版名称;
        templateName(2),
        //标签类型；
        templateType(3),
        //标签图片；
        backgroundImageDirect(4),
        //是否DDF文件；
        backgroundImageIsDDF(5),
        //标签图片数据；
        backgroundImage(6),
        //打印使用的标签图片；
        backgroundImagePrint(7),
        //标签图片Url();
        backgroundImageUrl(8),
        //标签DDF宽度；
        labelDDFWidth(9),
        //模版ID;
        templateEnId(10),
        //模版名称Name;
        templateEnName(11),
        //标签类型；
        templateEnType(12),
        //标签图片；
        backgroundImageEnDirect(13),
        //是否DDF文件；
        backgroundImageEnIsDDF(14),
        //标签图片数据；
        backgroundImageEn(15),
        //打印使用的标签图片；
        backgroundImageEnPrint(16),
        //标签图片Url；
        backgroundImageEnUrl(17),
        //SaveName；
        saveName(18);


        /**
         * The int values follow declaration order from 0 to 18. getShareData looks keys up by
         * constant name, not by this value, so renaming a constant changes which stored entry it
         * reads.
         */
        private final int value;

        ShareKeyName(final int newValue) {
            value = newValue;
        }

        public int getValue() { return value; }
    }

    //region 字体缩放；
    /**
    * 字体缩放；
    **/
    public enum ScaleViewType
    {
        /**
         * 增大；
         **/
        big(0),
        /**
         * 缩小；
         **/
        small(1);

        private final int value;

        ScaleViewType(final int newValue) {
            value = newValue;
        }

        public int getValue() { return value; }
    }

    /**
    * 获取共享属性值；
     * @param _keyName key；
     * @return 属性值
    **/
    public String getShareData(ShareKeyName _keyName){
        // The key is the enum constant's name, read from the private "wewinprinterParam"
        // preferences file. A key that was never written gives an empty string, not null.
        String key = _keyName.toString();
        return mContext.getSharedPreferences("wewinprinterParam", Context.MODE_PRIVATE).getString(key,"");
    }

    private final Context mContext;
    private mainActivity mMainActivity;
    private final ViewsEditorLayout mViewsEditorLayout;

    /**
     * Clears the selection line on every custom view except _customView. Views that share
     * _customView's non-empty mirror id keep their line on, so a mirrored pair stays selected
     * together. Passing null clears every view.
     */
    public void setAllViewNoFocus(CustomView _customView)
    {
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);

            if (view instanceof CustomView)
            {
                if (_customView == null || !_customView.equals(view))
                {
                    // The isEmpty check stops views that have no mirror id from all matching each
                    // other and staying selected.
                    if (_customView != null && !_customView.getCustomViewAttribute().getMirrorId().isEmpty() &&
                            _customView.getCustomViewAttribute().getMirrorId().equals(((CustomView) view).getCustomViewAttribute().getMirrorId()))
                    {
                        ((CustomView) view).getCustomViewAttribute().setShowLine(true);
                    }
                    else
                    {
                        ((CustomView) view).getCustomViewAttribute().setShowLine(false);
                        view.postInvalidate();
                    }
                }
            }
        }
    }

    /**
     * Switching multiple-selection mode always drops the current selection, in either direction.
     */
    public void setAllViewFocusChange(boolean _isSelected)
    {
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(_isSelected);
        setAllViewNoFocus(null);
    }

    /**
    * 设置文本对齐方式
     * @param _customView 自定控件
     * @param _align 对齐枚举
     * @param _isSave 是否保存
    **/
    public void setViewContentAlign(CustomView _customView, Paint.Align _align, boolean _isSave)
    {
        // A null view is ignored. An unchanged alignment returns before the redraw and the save,
        // so no step is recorded for it.
        if (_customView == null)
        {
            return;
        }
        Paint.Align align = _customView.getCustomTextAttribute().getTextAlign();
        //变更对齐方式；
        if (_align == align)
        {
            return;
        }

        _customView.getCustomTextAttribute().setTextAlign(_align, false);
        _customView.postInvalidate();

        // With _isSave false the new alignment is drawn but not saved as a step.
        if (!_isSave)
        {
            return;
        }

        doOperateSave();
    }

    public void setViewRotate()
    {
        // Nothing happens without a focused view. If hasViewLocked reports a locked view, a
        // message is shown and nothing is rotated.
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        // Holds mirror ids whose pair was already rotated in this pass. When the loop reaches the
        // other member, the continue skips it entirely, including its own rotation. This way the
        // pair turns by 90 degrees once, not twice.
        List<String> mirrorList = new ArrayList<>();
        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() && !((CustomView) view).getCustomViewAttribute().isLocked()) {
                    // Each command adds 90 degrees and wraps at 360, so 270 becomes 0.
                    float degree = (((CustomView)view).getCustomViewAttribute().getViewDegree() + 90);
                    degree = degree % 360;
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!mirrorList.contains(((CustomView)view).getCustomViewAttribute().getMirrorId()))
                        {
                            for (int j = 0; j < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++)
                            {
                                View view1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                                if (view1 instanceof CustomView)
                                {
                                    // The partner is set to the new angle plus 180, so a view
                                    // turned to 90 leaves its mirror at 270.
                                    if (view != view1 &&
                                            ((CustomView)view).getCustomViewAttribute().getMirrorId().equals(((CustomView)view1).getCustomViewAttribute().getMirrorId()))
                                    {
                                        ((CustomView)view1).getCustomViewAttribute().setViewDegree(180 + degree,true);
                                        view1.postInvalidate();

                                        mirrorList.add(((CustomView)view).getCustomViewAttribute().getMirrorId());
                                    }
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                    ((CustomView)view).getCustomViewAttribute().setViewDegree(degree,true);
                    view.postInvalidate();
                }
            }
        }

        //延迟保存一步
        Handler handler = new Handler(Looper.getMainLooper());
        // The save is posted to the main looper with a 200 ms delay instead of running inline, so
        // it comes after the redraws queued by postInvalidate above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //保存一步；
                doOperateSave();
            }
        }, 200L);
    }

    /**
     * Toggles the lock on the selected views and always saves one step.
     */
    public void setViewLocked()
    {
        if (!hasViewFocus())
        {
            return;
        }

        // Both flags are read once before the loop, so locks changed inside it don't alter the
        // decision for later views.
        boolean allLocked = hasAllViewsLocked();
        boolean hasLocked = hasViewLocked();

        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine())
                {
                    boolean isLocked = ((CustomView)view).getCustomViewAttribute().isLocked();
                    // In multiple-selection mode every selected view ends up in the same state. If
                    // all were locked, all become unlocked; otherwise all are locked when
                    // hasLocked is false and unlocked when it is true. In single mode each view
                    // simply flips.
                    if (mViewsEditorLayout.getViewsEditorLayoutAttribute().isMultiple())
                    {
                        if (allLocked)
                        {
                            ((CustomView) view).getCustomViewAttribute().setLocked(false);
                        }
                        else
                        {
                            ((CustomView) view).getCustomViewAttribute().setLocked(!hasLocked);
                        }
                    }
                    else
                    {
                        ((CustomView) view).getCustomViewAttribute().setLocked(!isLocked);
                    }

                    view.postInvalidate();
                }
            }
        }

        //保存一步；
        doOperateSave();
    }

    /**
    * 设置字体缩放
     * @param _type 缩放类型
     * @return String
    **/
    public String setViewFontScale(ScaleViewType _type)
    {
        // Moves the font size of selected, unlocked Text and Code views to the next different size
        // up or down, and always saves one step. Returns the shared size name. Returns an empty
        // string when the names differed, when no view was scaled, or when a locked view blocked
        // the command.
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return "";
        }
        String fontSizeName = "";
        // Stays true only while every size name seen before scaling matches the first non-empty
        // one, which seeds fontSizeName.
        boolean isEqualTextSizeBuffer = true;

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        FontSizeManager fontSizeManager = new FontSizeManager();
        // Holds mirror ids whose partner was already scaled. A later member of the same pair hits
        // the continue and is not scaled twice.
        List<String> mirrorList = new ArrayList<>();

        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked() &&
                        (((CustomView) view).getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text ||
                                ((CustomView) view).getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code))
                {
                    FontSizeManager.FontSizeParam fontSizeParam;
                    FontSizeManager.FontSizeParam fontSizeParamCopy;
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!mirrorList.contains(((CustomView)view).getCustomViewAttribute().getMirrorId()))
                        {
                            for (int j = 0; j < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); j++)
                            {
                                View view1 = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(j);
                                if (view1 instanceof CustomView)
                                {
                                    // The mirror partner gets the same step as the view itself.
                                    // Its own selection, lock state and type are not checked.
                                    if (view != view1 &&
                                            ((CustomView)view).getCustomViewAttribute().getMirrorId().equals(((CustomView)view1).getCustomViewAttribute().getMirrorId()))
                                    {
                                        //验证控件文本类型是否一样；
                                        if (isEqualTextSizeBuffer)
                                        {
                                            if (fontSizeName.isEmpty())
                                            {
                                                fontSizeName = ((CustomView)view1).getCustomTextAttribute().getTextSizeName();
                                            }
                                            else
                                            {
                                                isEqualTextSizeBuffer = fontSizeName.equals(((CustomView)view1).getCustomTextAttribute().getTextSizeName());
                                            }
                                        }

                                        fontSizeParam = fontSizeManager.getFontSizeParam(((CustomView)view1).getCustomTextAttribute().getTextSizeName());
                                        if (_type == ScaleViewType.big)
                                        {
                                            fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParam);

                                            // Several entries can share one size, so the loop
                                            // walks past them until the size really grows. It
                                            // stops once the maximum size is reached.
                                            while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMaxFontSize())
                                            {
                                                fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParamCopy);
                                            }
                                        }
                                        else
                                        {
                                            //获取前一个字体枚举；
                                            fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParam);

                                            // Same walk downwards, stopping at the minimum size.
                                            while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMinFontSize())
                                            {
                                                fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                                            }
                                        }

                                        ((CustomView)view1).getCustomTextAttribute().setTextSize(fontSizeParamCopy.getSize(), false);
                                        ((CustomView)view1).getCustomTextAttribute().setTextSizeName(fontSizeParamCopy.getName(),true);

                                        // A view flagged with the bar-code maximum font size has
                                        // the flag cleared and is then stepped back one entry. Its
                                        // net result is one entry below what the loop picked.
                                        if (_type == ScaleViewType.big)
                                        {
                                            //当最大字体的时候需要判断是否是条码类型的控件，如果是条码最大字体的设置为false；
                                            if (((CustomView)view1).getCustomCodeBarAttribute().isBarCodeMaxFontSize())
                                            {
                                                ((CustomView)view1).getCustomCodeBarAttribute().setBarCodeMaxFontSize(false);
                                                FontSizeManager.FontSizeParam curFontSizeParam = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                                                ((CustomView)view1).getCustomTextAttribute().setTextSize(curFontSizeParam.getSize(), false);
                                                ((CustomView)view1).getCustomTextAttribute().setTextSizeName(curFontSizeParam.getName(),true);
                                            }
                                        }

                                        view1.postInvalidate();

                                        mirrorList.add(((CustomView)view).getCustomViewAttribute().getMirrorId());
                                    }
                                }
                            }
                        } else {
                            //已处理则跳过；
                            continue;
                        }
                    }

                    //关闭自由缩放功能；
                    ((CustomView) view).getCustomCodeAttribute().setFreeZoom(false);

                    //验证控件文本类型是否一样；
                    if (isEqualTextSizeBuffer)
                    {
                        if (fontSizeName.isEmpty())
                        {
                            fontSizeName = ((CustomView)view).getCustomTextAttribute().getTextSizeName();
                        }
                        else
                        {
                            isEqualTextSizeBuffer = fontSizeName.equals(((CustomView)view).getCustomTextAttribute().getTextSizeName());
                        }
                    }

                    //获取当前字号所在枚举；
                    fontSizeParam = fontSizeManager.getFontSizeParam(((CustomView)view).getCustomTextAttribute().getTextSizeName());

                    if (_type == ScaleViewType.big)
                    {
                        fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParam);

                        while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMaxFontSize())
                        {
                            fontSizeParamCopy = fontSizeManager.getNextFontSizeParam(fontSizeParamCopy);
                        }
                    }
                    else
                    {
                        //获取前一个字体枚举；
                        fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParam);

                        while (fontSizeParamCopy.getSize() == fontSizeParam.getSize() && fontSizeParamCopy.getSize() != fontSizeManager.getMinFontSize())
                        {
                            fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                        }
                    }

                    ((CustomView)view).getCustomTextAttribute().setTextSize(fontSizeParamCopy.getSize(), false);
                    ((CustomView)view).getCustomTextAttribute().setTextSizeName(fontSizeParamCopy.getName(),true);

                    if (_type == ScaleViewType.big)
                    {
                        //当最大字体的时候需要判断是否是条码类型的控件，如果是条码最大字体的设置为false；
                        if (((CustomView)view).getCustomCodeBarAttribute().isBarCodeMaxFontSize())
                        {
                            ((CustomView)view).getCustomCodeBarAttribute().setBarCodeMaxFontSize(false);
                            // Reassigning fontSizeParamCopy matters here, because the name taken
                            // from it further down is the stepped-back one.
                            fontSizeParamCopy = fontSizeManager.getLastFontSizeParam(fontSizeParamCopy);
                            ((CustomView)view).getCustomTextAttribute().setTextSize(fontSizeParamCopy.getSize(), false);
                            ((CustomView)view).getCustomTextAttribute().setTextSizeName(fontSizeParamCopy.getName(),true);
                        }
                    }

                    //打开自由缩放功能；
                    if (((CustomView) view).getCustomViewAttribute().getCustomViewType() ==
                            EditorEnum.CustomViewType.Code)
                    {
                        ((CustomView) view).post(() -> ((CustomView)view).getCustomCodeAttribute().setFreeZoom(true));

                    }

                    // Free zoom was switched off before resizing. For Code views only, it is
                    // turned back on in a posted task rather than inline; Text views keep it off.
                    view.postInvalidate();

                    if (i == editorLayout.getChildCount() - 1)
                    {
                        fontSizeName = fontSizeParamCopy.getName();
                    }
                }
            }
        }

        //保存一步；
        doOperateSave();

        return isEqualTextSizeBuffer ? fontSizeName : "";
    }
    //endregion

    //region 内容居中；
    public void setViewLabelBasedHorizontalCenterAlign()
    {
        // Moves every selected, unlocked view so its center sits at half the layout width, keeping
        // its y. For example, x = 200 in a 400-wide layout. A step is saved only if at least one
        // center actually moved.
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;

        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    float targetX = editorLayout.getWidth() / 2.0f;
                    float currentX = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[0];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(targetX, ((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[1]));
                    view.postInvalidate();
                    
                    // The comparison uses the center read before the move. Views already in place
                    // don't count, so repeating the command saves nothing.
                    if (targetX != currentX)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }
        
        //保存一步；
        doOperateSave();
    }
    
    /**
     * Same as the horizontal case on the y axis: centers go to half the layout height, and a step
     * is saved only if one moved.
     */
    public void setViewLabelBasedVerticalCenterAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    float targetY = editorLayout.getHeight() / 2.0f;
                    float currentY = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[1];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[0], targetY));
                    view.postInvalidate();

                    if (targetY != currentY)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }


    /**
     * Aligns selected, unlocked views to the left edge of the layout. A step is saved only if a
     * center moved.
     */
    public void setViewLabelBasedLeftAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;

        for (int i = 0; i < mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildCount(); i++)
        {
            View view = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // The center is pulled in by half a button width. A 100-wide view with a half
                    // button of 10 gets center 40, so its bounds run from -10 to 90.
                    float targetX = ((CustomView) view).getWidth() / 2.0f - ((CustomView) view).getViewButtonHalfWidth();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        // A mirror partner that is not the mirror-selected one goes to the
                        // opposite edge, so the pair stays mirrored across the layout. In a
                        // 400-wide layout that same view is centered at 400 - 50 + 10 = 360.
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetX = editorLayout.getWidth() - ((CustomView)view).getWidth() / 2.0f + ((CustomView)view).getViewButtonHalfWidth();
                        }
                    }
                    
                    float currentX = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[0];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(targetX, ((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[1]));
                    view.postInvalidate();

                    if (targetX != currentX)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }


    public void setViewLabelBasedRightAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // Right edge: a 100-wide view with a half button of 10 is centered at 360 in a
                    // 400-wide layout. A mirror partner that is not mirror-selected gets the left
                    // position instead.
                    float targetX = editorLayout.getWidth() - ((CustomView) view).getWidth() / 2.0f + ((CustomView) view).getViewButtonHalfWidth();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetX = ((CustomView)view).getWidth() / 2.0f - ((CustomView)view).getViewButtonHalfWidth();
                        }
                    }
                    float currentX = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[0];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(targetX, ((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[1]));
                    view.postInvalidate();
                    
                    if (targetX != currentX)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <=0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }


    public void setViewLabelBasedDownAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // Bottom edge: layout height minus half the view height plus half a button,
                    // e.g. 300 - 40 + 10 = 270 for an 80-high view. A partner that is not
                    // mirror-selected goes to the top position.
                    float targetY = editorLayout.getHeight() - ((CustomView) view).getHeight() / 2.0f + ((CustomView) view).getViewButtonHalfHeight();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetY = ((CustomView)view).getHeight() / 2.0f - ((CustomView) view).getViewButtonHalfHeight();
                        }
                    }
                    float currentY = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[1];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[0], targetY));
                    view.postInvalidate();
                    
                    if (targetY != currentY)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <= 0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }

    public void setViewLabelBasedUpAlign()
    {
        if (!hasViewFocus())
        {
            return;
        }

        //如果含有选中锁定的控件
        if (hasViewLocked())
        {
            GlobalDialogManager.getInstance().make(mMainActivity, mContext.getString(R.string.has_view_locked)).showMessage();
            return;
        }

        EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

        //验证是否变更；
        int changeBuffer = 0;
        for (int i = 0; i < editorLayout.getChildCount(); i++)
        {
            View view = editorLayout.getChildAt(i);
            if (view instanceof CustomView)
            {
                if (((CustomView) view).getCustomViewAttribute().isShowLine() &&
                        !((CustomView) view).getCustomViewAttribute().isLocked())
                {
                    // Top edge: half the view height minus half a button, e.g. 40 - 10 = 30 for an
                    // 80-high view. A partner that is not mirror-selected goes to the bottom
                    // position.
                    float targetY = ((CustomView) view).getHeight() / 2.0f - ((CustomView) view).getViewButtonHalfHeight();
                    if (!((CustomView)view).getCustomViewAttribute().getMirrorId().isEmpty())
                    {
                        if (!((CustomView)view).getCustomViewAttribute().isMirrorSelected())
                        {
                            targetY = editorLayout.getHeight() - ((CustomView) view).getHeight() / 2.0f + ((CustomView) view).getViewButtonHalfHeight();
                        }
                    }
                    float currentY = ((CustomView) view).getCustomViewAttribute().getViewCenterPoint()[1];
                    ((CustomView) view).moveViewByCenterPoint(new PointF(((CustomView)view).getCustomViewAttribute().getViewCenterPoint()[0], targetY));
                    view.postInvalidate();

                    if (targetY != currentY)
                    {
                        changeBuffer++;
                    }
                }
            }
        }

        if (changeBuffer <= 0)
        {
            return;
        }

        //保存一步；
        doOperateSave();
    }
    //endregion
}
