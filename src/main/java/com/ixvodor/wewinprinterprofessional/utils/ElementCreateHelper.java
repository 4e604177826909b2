/*
 * Builds sticker and shape-frame elements and places them on a ViewsEditorLayout. Sticker images
 * arrive asynchronously from GlideBitmapHelper. In the callback a CustomView is made around a
 * CustomAllAttributeManager, gets ViewStepsManager as its change listener and a fresh view id, is
 * sized from the label or template layer, and is added to the editor layout. For new elements,
 * checkElementOverlap then focuses the view and posts a task that, once it has a size, moves it
 * onto the previously focused element inside the layout, scrolls to it and runs the caller's
 * callback. Template layers are also written to the recent-sticker table.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import java.util.function.Consumer;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;

import com.base.model.room.MakeidDB;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.StickerRecentEntity;
import com.base.model.utils.GlideBitmapHelper;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewAttribute;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

public class ElementCreateHelper {

    /**
     * 创建元素贴纸(外部调用)
     *
     * @param context          上下文
     * @param viewStepsManager 编辑控件管理类
     * @param mViewsEditorLayout
     * @param labelInfo
     * @param stickerRecentEntity    元素贴纸信息
     * @param finished          回调
     */
    public static void createStickerElement(Context context, ViewStepsManager viewStepsManager, ViewsEditorLayout mViewsEditorLayout, JingLabelInfo labelInfo, StickerRecentEntity stickerRecentEntity, Runnable finished) {
        // A null entity or an empty URL returns without loading, so finished never runs.
        if (stickerRecentEntity == null)
            return;

        String imageUrl = stickerRecentEntity.getImageUrl();
        if (TextUtils.isEmpty(imageUrl))
            return;

        // Metadata is copied onto the view after it has been added and its placement task posted.
        // typeId is stored as both the class-name key and typeId; stickerId is stored as both the
        // class-name value and stickerId.
        GlideBitmapHelper.loadBitmap(context, imageUrl, (bitmap) -> {
            CustomView customView = createStickerElement(context, viewStepsManager, mViewsEditorLayout, bitmap, labelInfo, finished);
            customView.getCustomStickerAttribute().setImageClassNameKey(String.valueOf(stickerRecentEntity.getTypeId()));
            customView.getCustomStickerAttribute().setImageClassNameValue(String.valueOf(stickerRecentEntity.getStickerId()));
            customView.getCustomStickerAttribute().setStickerUrl(stickerRecentEntity.getImageUrl());
            customView.getCustomStickerAttribute().setStickerId(String.valueOf(stickerRecentEntity.getStickerId()));
            customView.getCustomStickerAttribute().setStickerName(stickerRecentEntity.getStickerName());
            customView.getCustomStickerAttribute().setTypeId(stickerRecentEntity.getTypeId());
        });
    }

    /**
     * 更换图形贴纸
     * @param customView
     * @param stickerRecentEntity
     */
    public static void replaceStickerElement(CustomView customView, StickerRecentEntity stickerRecentEntity) {
        // Passes no completion callback.
        replaceStickerElement(customView, stickerRecentEntity, null);
    }

    /**
     * As above; replaced runs once the new image is set.
     */
    public static void replaceStickerElement(CustomView customView, StickerRecentEntity stickerRecentEntity, Runnable replaced) {
        if (stickerRecentEntity == null)
            return;

        String imageUrl = stickerRecentEntity.getImageUrl();
        if (TextUtils.isEmpty(imageUrl))
            return;

        GlideBitmapHelper.loadBitmap(customView.getContext(), imageUrl, (bitmap) -> {
            // Only the image and URL change. stickerId, name and typeId keep the old sticker's
            // values.
            String bitmapHexString = BitmapHelper.Bitmap2HexString(bitmap);
            customView.getCustomStickerAttribute().setStickerUrl(imageUrl);
            customView.getCustomStickerAttribute().setImageBitmapHexString(bitmapHexString);
            // postInvalidate schedules a redraw from whatever thread the load callback runs on.
            customView.postInvalidate();
            if (replaced != null) replaced.run();
        });
    }

    /**
     * 创建绘图贴纸
     *
     * @param mViewsEditorLayout
     * @param viewStepsManager
     * @param layersDTO
     * @param unPermitted
     */
    public static void createStickerElement(ViewsEditorLayout mViewsEditorLayout, ViewStepsManager viewStepsManager, TemplateDetailBean.LayersDTO layersDTO, Runnable unPermitted) {
        // The layer's data field holds the image URL. Empty data adds nothing and never runs
        // unPermitted.
        String imgUrl = layersDTO.getData();
        if (TextUtils.isEmpty(imgUrl))
            return;

        GlideBitmapHelper.loadBitmap(mViewsEditorLayout.getContext(), imgUrl, (bitmap) -> {
            createStickerElement(mViewsEditorLayout, viewStepsManager, bitmap, layersDTO, unPermitted);
        });
    }

    /**
     * 创建绘图贴纸
     *
     * @param mViewsEditorLayout
     * @param viewStepsManager
     * @param bitmap
     * @param layersDTO
     * @param unPermitted
     */
    public static void createStickerElement(ViewsEditorLayout mViewsEditorLayout, ViewStepsManager viewStepsManager, Bitmap bitmap, TemplateDetailBean.LayersDTO layersDTO, Runnable unPermitted) {
        // Any exception is printed and swallowed. If it happens before customView.post,
        // unPermitted never runs.
        try {
            String imgUrl = layersDTO.getData();

            // Checked again because this overload can also be called directly with an already
            // loaded bitmap.
            if (TextUtils.isEmpty(imgUrl))
                return;

            // 将贴纸添加到最近贴纸列表
            StickerRecentEntity stickerRecentEntity = new StickerRecentEntity();
            stickerRecentEntity.setStickerId(layersDTO.getStickerId());
            stickerRecentEntity.setImageUrl(layersDTO.getData());
            stickerRecentEntity.setTypeId(layersDTO.getTypeId());
            stickerRecentEntity.setTime(System.currentTimeMillis());
            // 根据图片地址判断最近使用贴纸是否存在，如果存在修改使用时间
            StickerRecentEntity tempStickerRecentEntity = MakeidDB.instance().getStickerRecentDao().queryStickerByUrl(layersDTO.getData());
            if (tempStickerRecentEntity != null) stickerRecentEntity.setId(tempStickerRecentEntity.getId());
            MakeidDB.instance().getStickerRecentDao().insert(stickerRecentEntity);

            // Position, size and z order come from the layer through JingTemplateHelper, not from
            // the label info the other creators use.
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
            CustomView customView = new CustomView(mViewsEditorLayout.getContext(), mViewsEditorLayout, customAllAttributeManager);
            // Scales the layer's stored sizes to the editor image's current scale multiple. It
            // must run before the start width and height are read below.
            JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1); // 重置所有的倍率
            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(viewStepsManager);
            customView.setId(CommonUtils.generateViewId()); // 给当前控件添加新的ID
            customView.setZ(layersDTO.getZIndex()); // z轴
            // 获取自定义贴纸控件中的位图十六进制字符串
            bitmap = Bitmap.createScaledBitmap(bitmap, customView.getCustomViewAttribute().getViewStartWidth(), customView.getCustomViewAttribute().getViewStartHeight(), true); // 根据原始宽高缩放图片
            String bitmapHexString = BitmapHelper.Bitmap2HexString(bitmap);
            customView.getCustomStickerAttribute().loadImageAttribute(bitmapHexString);
            customView.getCustomStickerAttribute().setStickerUrl(imgUrl);

            // Posted before addView. View.post holds the task until the view is attached, so it
            // runs after this method returns. This path skips checkElementOverlap and keeps the
            // layer's own position.
            customView.post(unPermitted);

            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView); // 添加控件到布局中
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 设置当前自定义元素控件成选中状态
            viewStepsManager.setAllViewNoFocus(customView);
        } catch (Exception e) {
            System.out.println("创建图形视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * 创建元素贴纸
     * @param context       上下文
     * @param viewStepsManager  编辑控件管理类
     * @param mViewsEditorLayout
     * @param bitmap        元素贴纸图片
     * @param unPermitted       回调
     * @param labelInfo
     */
    private static CustomView createStickerElement(Context context, ViewStepsManager viewStepsManager, ViewsEditorLayout mViewsEditorLayout, Bitmap bitmap, JingLabelInfo labelInfo, Runnable unPermitted) {
        // 先获取获得焦点的组件
        CustomView focusView = viewStepsManager.getFocusView();

        // The focused view is read before setAllViewNoFocus moves focus to the new view, so
        // checkElementOverlap still receives the previous one.
        CustomAllAttributeManager customAllAttributeManager = new CustomAllAttributeManager();
        CustomViewAttribute customViewAttribute = customAllAttributeManager.getCustomViewAttribute();
        CustomView customView = new CustomView(context, mViewsEditorLayout, customAllAttributeManager);
        // Gives the sticker a square start size equal to the label's printable height and places
        // it at the top-left of the printable area.
        loadCustomViewAttributes(mViewsEditorLayout, customViewAttribute, customView, EditorEnum.CustomViewType.Sticker, labelInfo);
        customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(viewStepsManager);
        customView.setId(CommonUtils.generateViewId()); // 给当前控件添加新的ID
        // 获取自定义贴纸控件中的位图十六进制字符串
        String bitmapHexString = BitmapHelper.Bitmap2HexString(bitmap);
        customView.getCustomStickerAttribute().setImageBitmapHexString(bitmapHexString);
        // Made visible before the overlap check, which itself sets visibility only when no view
        // had focus.
        customView.setVisibility(View.VISIBLE); // 显示控件
        // 设置当前自定义元素控件成选中状态
        viewStepsManager.setAllViewNoFocus(customView);
        customView.getCustomViewAttribute().setEditing(true);
        mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView); // 添加控件到布局中
        // The caller fills the returned view with sticker metadata after this returns, while the
        // placement task is still pending.
        checkElementOverlap(focusView, customView, viewStepsManager, mViewsEditorLayout, unPermitted);
        return customView;
    }

    /**
     * 创建矩形线框
     *
     * @param context
     * @param viewStepsManager 编辑控件管理
     * @param mViewsEditorLayout      外部编辑页面控件管理
     * @param labelInfo          标签数据
     * @param unPermitted
     */
    public static void createRectangleLineView(Context context, ViewStepsManager viewStepsManager, ViewsEditorLayout mViewsEditorLayout, JingLabelInfo labelInfo, String rectangle, Runnable unPermitted) {
        // A failure anywhere is printed and swallowed, and unPermitted then never runs.
        try {
            // 先获取获得焦点的组件
            CustomView focusView = viewStepsManager.getFocusView();

            CustomAllAttributeManager customAllAttributeManager = new CustomAllAttributeManager();
            CustomView customView = new CustomView(context, mViewsEditorLayout, customAllAttributeManager);
            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(viewStepsManager);
            customView.setId(CommonUtils.generateViewId()); // 给当前控件添加新的ID
            // The view is typed as a line element with the rectangle line type; the shape itself
            // comes from the rectangle string through createRectType.
            customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Line);
            customView.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);

            // 矩形框类型
            customView.getCustomLineAttribute().setRectType(JingTemplateHelper.get().createRectType(rectangle));
            customView.getCustomLineAttribute().setLineWidth(1);

            customView.getCustomViewAttribute().setInternationalEdition(mViewsEditorLayout.getViewsEditorLayoutAttribute().isInternationalEdition());
            customView.getCustomViewAttribute().setStylePackage(mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
            // Must be set before viewScaleMultiple is read below, since the start size is the
            // unscaled size times this multiple.
            customView.getCustomViewAttribute().setViewScaleMultiple(mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            // 设置默认样式
            customView.getCustomViewAttribute().setStylePackage(mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage()); // 通过控件管理对象获取
            // 重置旋转角度
            customView.getCustomViewAttribute().setViewDegree(0, false);

            // dpiPx is ceil(203 / 25.4) = 8 pixels per millimetre, so the margins and sizes below
            // are millimetres times 8.
            float dpiPx = DimenUtils.getDpiPx();
            float editLeft = labelInfo.getEditLeft() * dpiPx;
            float editTop = labelInfo.getEditTop() * dpiPx;
            float editRight = labelInfo.getEditRight() * dpiPx;
            float editBottom = labelInfo.getEditBottom() * dpiPx;

            // 高度是 标签高度 - 0.5 - 0.5
            float ddfHeight = viewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().getDefaultDDFLength();
            // One millimetre is taken off the label width before the margins are removed. For a
            // label that is not a gap label, the width comes from the layout's default DDF length
            // instead.
            float width = (labelInfo.getWidth() - 1) * dpiPx - editLeft - editRight;
            if (!labelInfo.isGapLabel()) {
                width = ddfHeight - editLeft - editRight;
            }

            // Example: a 50 by 30 mm gap label with zero margins gives width (50 - 1) * 8 = 392
            // and height (30 - 1) * 8 = 232.
            float height = (labelInfo.getHeight() - 1) * dpiPx - editTop - editBottom;
            // 设置默认线框控件的左上角坐标位置
            customView.getCustomViewAttribute().setViewContentLeft(editLeft);
            customView.getCustomViewAttribute().setViewContentTop(editTop);

            float viewScaleMultiple = customView.getCustomViewAttribute().getViewScaleMultiple();
            // 额外判断是否是圆形 三角形等类型 设置默认宽高对应
            EditorEnum.RectType rectType = customView.getCustomLineAttribute().getRectType();
            if (EditorEnum.RectType.Rectangle.equals(rectType) ||
                    EditorEnum.RectType.RoundRectangle.equals(rectType)) {
                // Rectangles are capped at 100 wide, and their height at 60 per 100 of width. In
                // the example, width is min(100, 392) = 100 and height is min(60, 232) = 60, so
                // the start size is 100 by 60 times the scale multiple.
                width = Math.min(100, width);
                height = Math.min(60 * (width / 100), height);
                customView.getCustomViewAttribute().setViewStartWidth((int) (width * viewScaleMultiple), false);
                customView.getCustomViewAttribute().setViewStartHeight((int) (height * viewScaleMultiple), false);
            }
            if (EditorEnum.RectType.Circular.equals(rectType) ||
                    EditorEnum.RectType.InvertedTriangle.equals(rectType) ||
                    EditorEnum.RectType.EquilateralTriangle.equals(rectType) ||
                    EditorEnum.RectType.RightTriangle.equals(rectType)
            ) {
                // Circles and triangles get a square of side min(100, height); the example gives
                // 100 by 100 times the multiple. Other rect types keep whatever start size the
                // view already had.
                height = Math.min(100, height);
                customView.getCustomViewAttribute().setViewStartWidth((int) (height * viewScaleMultiple), false);
                customView.getCustomViewAttribute().setViewStartHeight((int) (height * viewScaleMultiple), false);
            }

            // 获取初始宽高
            float viewStartWidth = customView.getCustomViewAttribute().getViewStartWidth();
            float viewStartHeight = customView.getCustomViewAttribute().getViewStartHeight();

            // 根据宽高推算中心点
            float centerX = editLeft + (viewStartWidth / 2) + customView.getViewButtonHalfWidth();
            float centerY = editTop + (viewStartHeight / 2) + customView.getViewButtonHalfHeight();
            // 设置默认线框控件中心点位置
            customView.getCustomViewAttribute().setViewCenterPoint(new float[]{centerX, centerY});

            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView); // 添加控件到布局中
            // This path never sets visibility itself; checkElementOverlap makes the view visible
            // only when nothing had focus.
            checkElementOverlap(focusView, customView, viewStepsManager, mViewsEditorLayout, unPermitted);
        } catch (Exception e) {
            System.out.println("创建线框视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * As above; created receives the new frame once it is placed (it is then the focused view).
     */
    public static void createRectangleLineView(Context context, ViewStepsManager viewStepsManager, ViewsEditorLayout mViewsEditorLayout, JingLabelInfo labelInfo, String rectangle, Consumer<CustomView> created) {
        // If the frame cannot be created, the consumer is never called.
        createRectangleLineView(context, viewStepsManager, mViewsEditorLayout, labelInfo, rectangle,
                () -> created.accept(viewStepsManager.getFocusView()));
    }

    /**
     * 添加元素时，判断是否出屏幕
     *
     * @param focusView         元素
     * @param customView        元素新增视图
     * @param viewStepsManager
     * @param mViewsEditorLayout
     * @param unPermitted
     */
    public static void checkElementOverlap(CustomView focusView, CustomView customView, ViewStepsManager viewStepsManager, ViewsEditorLayout mViewsEditorLayout, Runnable unPermitted) {
        // 存在焦点元素，需要元素坐标
        float f_cx = 0, f_cy = 0;
        // The focused view's center is taken with the same button half-size offset used when
        // centers are set.
        if (focusView != null) {
            // 焦点元素的中心坐标
            f_cx = focusView.getCustomViewAttribute().getViewCenterPoint()[0] + focusView.getViewButtonHalfWidth();
            f_cy = focusView.getCustomViewAttribute().getViewCenterPoint()[1] + focusView.getViewButtonHalfHeight();
        } else {
            // 不存在焦点元素，控件 visible 必须要放在这
            customView.setVisibility(View.VISIBLE);
        }

        // Copied into finals because the posted lambda needs effectively final values.
        final float cx = f_cx, cy = f_cy;
        // 等待控件完成布局后再获取其宽高
        mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
        // Focus moves to the new view now, before layout, so a later getFocusView returns it.
        viewStepsManager.setAllViewNoFocus(customView);
        // Posted so that the view has been laid out and getWidth and getHeight give its real size.
        customView.post(() -> {
            // (0, 0) means no focused view. A focused view centered exactly at the origin is
            // treated the same way, and the new view keeps its own position.
            float maxX = cx; float maxY = cy;
            // 焦点元素不为空，则将添加的元素移动到焦点元素的中心位置
            if (maxX != 0 || maxY != 0) {
                // 绘图区宽度
                int eW = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
                int eH = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
                // 元素的宽高
                int tW = customView.getWidth();
                int tH = customView.getHeight();
                // 元素不在可视区域
                if (maxX < tW / 2f) {
                    // Example: with layout width 400 and element width 100, a center of 20 moves
                    // to 50, a center of 380 moves to 400 - 50 = 350, and 200 stays.
                    maxX = tW / 2f;
                } else if (maxX + tW / 2f > eW) {
                    // 元素必须在可视范围，所以移动中心点到 eW 减去 tW / 2f 的位置
                    maxX = eW - tW / 2f;
                }
                if (maxY < tH / 2f) {
                    // The vertical clamp works the same way against the layout height.
                    maxY = tH / 2f;
                } else if (maxY + tH / 2f > eH) {
                    // 不在可视范围内
                    maxY = eH - tH / 2f;
                }
                // The new view is moved to the clamped center of the previously focused view, so
                // it overlaps that element but stays within the layout.
                customView.moveViewByCenterPoint(new PointF(maxX, maxY));
            }
            // 移动布局
            mViewsEditorLayout.ScrollToViewPosition(customView);
            // The caller's callback runs last, after placement and scrolling.
            if (unPermitted != null) unPermitted.run();
        });
    }

    // 加载自定义视图控件的相关属性
    public static void loadCustomViewAttributes(ViewsEditorLayout mViewsEditorLayout, CustomViewAttribute customViewAttribute, CustomView customView, EditorEnum.CustomViewType customViewType, JingLabelInfo labelInfo) {
        // Sizes and places an element from the label info, overwriting any existing start size,
        // angle and center on the attribute.
        customViewAttribute.setInternationalEdition(mViewsEditorLayout.getViewsEditorLayoutAttribute().isInternationalEdition());
        customViewAttribute.setStylePackage(mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());

        // 设计稿单位1mm 对应像素 像素点*dpiPx*记录的毫米尺寸 = 单位为1的标准尺寸
        float dpiPx = DimenUtils.getDpiPx();

        // Margins are millimetres times dpiPx (8), as in createRectangleLineView.
        float editLeft = labelInfo.getEditLeft() * dpiPx;
        float editTop = labelInfo.getEditTop() * dpiPx;
        float editBottom = labelInfo.getEditBottom() * dpiPx;

        // 计算尺寸
        int w = (int) (labelInfo.getHeight() * dpiPx - editTop - editBottom);

        // Example: a 30 mm label height with zero margins gives w = 30 * 8 = 240, used for both
        // width and height. Unlike createRectangleLineView, no millimetre is subtracted and the
        // size is not multiplied by the scale multiple.
        customView.getCustomViewAttribute().setViewScaleMultiple(mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
        // 设置默认样式
        customView.getCustomViewAttribute().setStylePackage(mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage()); // 通过控件管理对象获取

        customViewAttribute.setViewStartWidth(w, false);
        customViewAttribute.setViewStartHeight(w, false);
        // 重置旋转角度
        customViewAttribute.setViewDegree(0, false);

        customViewAttribute.setViewContentLeft(editLeft);
        customViewAttribute.setViewContentTop(editTop);
        // 根据宽高推算中心点
        float centerX = editLeft + (w / 2f) + customView.getViewButtonHalfWidth();
        float centerY = editTop + (w / 2f) + customView.getViewButtonHalfHeight();
        // 设置默认控件中心点位置
        customViewAttribute.setViewCenterPoint(new float[]{centerX, centerY});

        customViewAttribute.setCustomViewType(customViewType);
    }
}
