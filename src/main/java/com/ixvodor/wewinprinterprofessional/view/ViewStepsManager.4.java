package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GlideBitmapHelper;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.utils.BitmapHelper;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.entity.JingTemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import java.io.File;

/**
 * Builds barcode, QR code and image views for the editor canvas and registers itself as the event
 * listener on each one. There are two flows. Interactive inserts add the view hidden, place it
 * beside the focused view once laid out, then optionally save and run a callback. Template loads
 * build the view from a LayersDTO, show it at once and leave every view unfocused.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {

    private final Context mContext;

    private final ViewsEditorLayout mViewsEditorLayout;


    /**
     * 创建二维码视图（带 logo 图片）
     */
    private void createQRCodeView(String edit_logo_url, JingTemplateDetailBean.LayersDTO layerBean, Runnable runnable) {
        try {
            // Everything below runs in the bitmap callback, so the view is created and added only
            // once the logo bitmap is delivered, and the runnable depends on that too. If the
            // callback runs after loadBitmap returns, an exception inside it is not caught by this
            // try.
            GlideBitmapHelper.loadBitmap(mContext, edit_logo_url, bitmap -> {
                CustomAllAttributeManager allAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layerBean);
                CustomView customView = new CustomView(mContext, mViewsEditorLayout, allAttributeManager);

                customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
                customView.setId(CommonUtils.generateViewId());
                // 条形码和二维码
                String qrCodeStr = JingTemplateHelper.get().createQrCodeValueByCodeType(layerBean);
                EditorEnum.CodeType codeType = JingTemplateHelper.get().createQrCodeType(layerBean.getCodes());
                customView.getCustomCodeAttribute().loadCustomCodeAttribute(codeType, qrCodeStr);

                // 图片文件相关（logo 的 url 与 bitmap 的 hex）
                customView.getCustomImageAttribute().setImageUrl(edit_logo_url);
                // The logo is kept both as its URL and as a hex string of the loaded bitmap.
                String image_hex = BitmapHelper.Bitmap2HexString(bitmap);
                customView.getCustomImageAttribute().setImageBitmapHexString(image_hex);

                // 纠错码水平
                customView.getCustomCodeAttribute().setErrorCorrectionLevel(
                        JingTemplateHelper.covertCorrectionLevel(layerBean.getErrorCorrectionLevel()));

                // Stacking order comes from the layer's z index.
                customView.setZ(layerBean.getZIndex());
                // 计算放大倍数
                JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);

                customView.setVisibility(View.VISIBLE);
                // A task posted to a view that is not attached yet is queued until attachment, so
                // the runnable runs after the addView below.
                customView.post(runnable);

                // 将自定义视图添加到画布
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
                // 关闭多选模式
                mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
                // 所有视图均没有焦点
                setAllViewNoFocus(null);


            });
        } catch (Exception e) {
            System.out.println("创建二维码视图失败，原因：" + e.getMessage());
        }
    }
    /**
     * Builds a QR code view from a template layer without adding it to the canvas, so the caller
     * must add it. No logo is loaded and the scale multiple is not reset here.
     */
    public CustomView createQRCodeView(JingTemplateDetailBean.LayersDTO layerBean) {
        CustomAllAttributeManager allAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layerBean);
        CustomView customView = new CustomView(mContext, mViewsEditorLayout, allAttributeManager);

        customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
        customView.setId(CommonUtils.generateViewId());
        // 条形码和二维码
        String qrCodeStr = JingTemplateHelper.get().createQrCodeValueByCodeType(layerBean);
        EditorEnum.CodeType codeType = JingTemplateHelper.get().createQrCodeType(layerBean.getCodes());
        customView.getCustomCodeAttribute().loadCustomCodeAttribute(codeType, qrCodeStr);
        customView.setZ(layerBean.getZIndex());
        // 不显示边框
        customView.getCustomViewAttribute().setShowLine(false);
        return customView;
    }

    public void createBarCodeView(JingLabelInfo jingLabelInfoBean, String text, CreateCodeHelper.ShowBarCodeStringType barcodeStringBttomType,
                                  CreateCodeHelper.ShowBarCodeFormatType barcodeFomat,
                                  boolean needSave, final Runnable action) {
        // Failures are only printed. If the exception comes after addView, the view stays on the
        // canvas, and if it comes before the post, neither the save nor the action runs.
        try {
            // 当前画布若有焦点视图，则选择插入的一维码需要与焦点视图在一侧
            final CustomView currFocusCustomView = getFocusView();

            // 界面显示的放大倍数
            float custom_view_screen_scale_rate = mViewsEditorLayout
                    .getViewsEditorLayoutAttribute().getScaleMultiple();

            float up_scale = DimenUtils.getDpiPx();

            // 创建自定义视图实体类（条形码）
            final CustomView customView = new CustomView(mContext, mViewsEditorLayout);

            // 根据打印参数计算画布各边距，该边距为画布实际有效边距
            float margin_left_value = jingLabelInfoBean.getEditLeft() * up_scale;

            float margin_right_value = jingLabelInfoBean.getEditRight() * up_scale;

            float margin_up_value = jingLabelInfoBean
                    .getEditTop() * up_scale;

            float margin_bottom_value = jingLabelInfoBean
                    .getEditBottom() * up_scale;

            // 计算画布的有效宽度
            float effective_canvas_width = ((jingLabelInfoBean.getWidth() - 1f) * up_scale)
                    - margin_left_value - margin_right_value;

            // 计算画布的有效高度
            float effective_canvas_height = (jingLabelInfoBean
                    .getHeight() * up_scale) - margin_up_value - margin_bottom_value;

            int width = customView.getInitBarCodeWidth(), height = customView.getInitBarCodeHeight();
            Math.min(width, effective_canvas_width);
            Math.min(height, effective_canvas_height);


            // 控件类型 条形码
            customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);

            // 设置自定义视图的实施界面放大倍数
            customView.getCustomViewAttribute().setViewScaleMultiple(
                    custom_view_screen_scale_rate, false);
            // 设置自定义视图的样式包
            customView.getCustomViewAttribute().setStylePackage(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());


            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
            // 视图ID
            customView.setId(CommonUtils.generateViewId());

            /*
             * 控件的根据外层盒子大小的自由缩放机制
             */
            customView.getCustomCodeAttribute().setFreeZoom(true);

            // 设置一维码
            customView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.BarCode);
            // 条形码内容
            customView.getCustomCodeAttribute().setCodeString(text);
            // 设置条形码展示类型
            customView.getCustomCodeBarAttribute().setShowBarCodeStringType(barcodeStringBttomType);


            // 展示格式
            customView.getCustomCodeBarAttribute().setShowBarCodeFormatType(barcodeFomat);


            // 展示内容的自定义字体(Default 系统字体)
            customView.getCustomTextAttribute().setTextTypeface(Typeface.DEFAULT);

            // 设置一维码内容文字大小
            customView.getCustomTextAttribute().setTextSize(22f, false);
            // The size is set both as a number and as its display name, so keep "22" and 22f in
            // step.
            customView.getCustomTextAttribute().setTextSizeName("22",false);


            // 初始可视化属性设置为不可见
            customView.setVisibility(View.GONE);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);


            final float other_x;
            final float other_y;

            // 如果存在焦点视图，则判断需要另外增加的自定义视图与之的位置关系,判断依据为两者的中心点位置,待排布视图的x/y值
            if (null != currFocusCustomView) {
                // The target centre is the focused view's centre shifted by its half button width
                // and half button height.
                other_x = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[0]
                        + currFocusCustomView.getViewButtonHalfWidth();

                other_y = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[1]
                        + currFocusCustomView.getViewButtonHalfHeight();

            } else {
                // Zero on both axes is the signal for no focus view, and the posted task then
                // skips placement. A focused view whose shifted centre is exactly (0, 0) is also
                // left unplaced.
                other_x = other_y = 0;
                // With nothing to place it beside, the view can be shown right away.
                customView.setVisibility(View.VISIBLE);
            }


            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 重置各视图焦点状态
            setAllViewNoFocus(customView);
            // Sizes are read inside a posted task because getWidth and getHeight return 0 before
            // the first layout pass.
            customView.post(new Runnable() {
                @Override
                public void run() {
                    customView.setVisibility(View.VISIBLE);

                    if (other_x != 0 || other_y != 0) {
                        final int editor_layout_width = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getWidth();

                        final int editor_layout_height = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getHeight();

                        final int single_width_value = customView.getWidth();

                        final int single_height_value = customView.getHeight();

                        float single_view_x = other_x;
                        float single_view_y = other_y;

                        // Clamps the centre so the view stays inside the editor layout. Example:
                        // with a layout 600 wide and a view 200 wide, x 50 becomes 100 and x 550
                        // becomes 500. If the view is wider than the layout, no centre fits both
                        // bounds and it overflows on one side.
                        if (single_view_x < (single_width_value / 2f)) {
                            single_view_x = single_width_value / 2f;
                        } else if ((single_view_x + (single_width_value / 2f)) > editor_layout_width) {
                            single_view_x = editor_layout_width
                                    - (single_width_value / 2f);
                        }

                        // Same clamp vertically, against the layout height.
                        if (single_view_y < (single_height_value / 2f)) {
                            single_view_y = single_height_value / 2f;
                        } else if ((single_view_y + (single_height_value / 2f)) > editor_layout_height) {
                            single_view_y = editor_layout_height
                                    - (single_height_value / 2f);
                        }


                        customView.moveViewByCenterPoint(new PointF(
                                single_view_x, single_view_y));
                    }

                    // 滑动至自定义控件位置
                    mViewsEditorLayout.ScrollToViewPosition(customView);

                    // 保存
                    if (needSave){
                        // Saved after placement, so the stored state has the view at its final
                        // position.
                        doOperateSave();
                    }
                    // A null action is allowed. When given, it runs last, after the save.
                    if (action==null)return;
                    action.run();

                }
            });
        }catch (Exception e){
            System.out.println("创建一维码视图失败，原因："+e.getMessage());
        }
    }

    /**
     * Same insert flow as the overload that takes a JingLabelInfo: hidden insert beside the
     * focused view, optional save, then the action.
     */
    public void createBarCodeView(String text, CreateCodeHelper.ShowBarCodeStringType barcodeStringBttomType,
                                  CreateCodeHelper.ShowBarCodeFormatType barcodeFomat,
                                  boolean needSave, final Runnable action) {
        try {
            // 当前画布若有焦点视图，则选择插入的一维码需要与焦点视图在一侧
            final CustomView currFocusCustomView = getFocusView();

            // 创建自定义视图实体类（条形码）
            final CustomView customView = new CustomView(mContext, mViewsEditorLayout);

            // 控件类型 条形码
            customView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);

            // 设置自定义视图的实施界面放大倍数
            customView.getCustomViewAttribute().setViewScaleMultiple(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            // 设置自定义视图的样式包
            customView.getCustomViewAttribute().setStylePackage(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());


            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
            // 视图ID
            customView.setId(CommonUtils.generateViewId());

            /*
             * 控件的根据外层盒子大小的自由缩放机制
             */
            customView.getCustomCodeAttribute().setFreeZoom(true);

            // 设置一维码
            customView.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.BarCode);
            // 条形码内容
            customView.getCustomCodeAttribute().setCodeString(text);
            // 设置条形码展示类型
            customView.getCustomCodeBarAttribute().setShowBarCodeStringType(barcodeStringBttomType);

            // 展示格式
            customView.getCustomCodeBarAttribute().setShowBarCodeFormatType(barcodeFomat);


            // 展示内容的自定义字体(Default 系统字体)
            customView.getCustomTextAttribute().setTextTypeface(Typeface.DEFAULT);

            // 设置一维码内容文字大小
            customView.getCustomTextAttribute().setTextSize(22f, false);
            customView.getCustomTextAttribute().setTextSizeName("22",false);


            // 初始可视化属性设置为不可见
            customView.setVisibility(View.GONE);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);


            final float other_x;
            final float other_y;

            // 如果存在焦点视图，则判断需要另外增加的自定义视图与之的位置关系,判断依据为两者的中心点位置,待排布视图的x/y值
            if (null != currFocusCustomView) {
                other_x = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[0]
                        + currFocusCustomView.getViewButtonHalfWidth();

                other_y = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[1]
                        + currFocusCustomView.getViewButtonHalfHeight();

            } else {
                other_x = other_y = 0;
                customView.setVisibility(View.VISIBLE);
            }


            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 重置各视图焦点状态
            setAllViewNoFocus(customView);
            // Runs after layout so the measured sizes are available. Zero offsets on both axes
            // mean there is no focus view to place it beside.
            customView.post(new Runnable() {
                @Override
                public void run() {
                    customView.setVisibility(View.VISIBLE);

                    if (other_x != 0 || other_y != 0) {
                        final int editor_layout_width = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getWidth();

                        final int editor_layout_height = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getHeight();

                        final int single_width_value = customView.getWidth();

                        final int single_height_value = customView.getHeight();

                        float single_view_x = other_x;
                        float single_view_y = other_y;

                        // Keeps the centre at least half the view's size from each layout edge, as
                        // in the label overload.
                        if (single_view_x < (single_width_value / 2f)) {
                            single_view_x = single_width_value / 2f;
                        } else if ((single_view_x + (single_width_value / 2f)) > editor_layout_width) {
                            single_view_x = editor_layout_width
                                    - (single_width_value / 2f);
                        }

                        if (single_view_y < (single_height_value / 2f)) {
                            single_view_y = single_height_value / 2f;
                        } else if ((single_view_y + (single_height_value / 2f)) > editor_layout_height) {
                            single_view_y = editor_layout_height
                                    - (single_height_value / 2f);
                        }


                        customView.moveViewByCenterPoint(new PointF(
                                single_view_x, single_view_y));
                    }

                    // 滑动至自定义控件位置
                    mViewsEditorLayout.ScrollToViewPosition(customView);

                    // 保存
                    if (needSave){
                        doOperateSave();
                    }
                    if (action==null)return;
                    action.run();

                }
            });
        }catch (Exception e){
            System.out.println("创建一维码视图失败，原因："+e.getMessage());
        }
    }


    /**
     * Builds a barcode view from a template layer and adds it directly. The layer's data is the
     * code content, its layout selects the text display type and its codes select the format.
     */
    public void createBarCodeView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
            CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
            customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            // 视图ID
            customView.setId(CommonUtils.generateViewId());

            /*
             * 控件的根据外层盒子大小的自由缩放机制
             */
            customView.getCustomCodeAttribute().setFreeZoom(true);


            // 设置一维码
            customView.getCustomCodeAttribute().loadCustomCodeAttribute(EditorEnum.CodeType.BarCode, layersDTO.getData());

            CreateCodeHelper.ShowBarCodeStringType showBarCodeStringType = JingTemplateHelper.get().createShowBarCodeStringType(layersDTO.getLayout());
            CreateCodeHelper.ShowBarCodeFormatType showBarCodeFormatType = JingTemplateHelper.get().createShowBarCodeFormatType(layersDTO.getCodes());
            // 设置条形码展示类型
            customView.getCustomCodeBarAttribute().loadCustomCodeBarAttribute(showBarCodeStringType, showBarCodeFormatType);


            //计算放大倍数
            JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);


            customView.setZ(layersDTO.getZIndex());
            customView.setVisibility(View.VISIBLE);
            // Posted before addView, so the runnable is queued until the view is attached.
            customView.post(runnable);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 所有视图均没有焦点
            setAllViewNoFocus(null);
        }catch (Exception e){
            System.out.println("创建一维码视图失败，原因："+e.getMessage());
        }
    }

    public void createGraphicView(String selectCreateImageFilePath, String mImageClassNameKey, String mImageClassNameValue, boolean needSave, final Runnable action) {
        try {
            // A null or empty path, or a file that does not exist, returns silently: no view is
            // added, nothing is saved and the action never runs.
            if (selectCreateImageFilePath == null || selectCreateImageFilePath.isEmpty())
                return;
            if (!(new File(selectCreateImageFilePath)).exists()) {
                return;
            }
            // 当前画布若有焦点视图，则选择插入的图片需要与焦点视图在一侧
            final CustomView currFocusCustomView = getFocusView();

            // 创建自定义视图实体类
            final CustomView imageCustomView = new CustomView(mContext, mViewsEditorLayout);

            // 控件类型 图片
            imageCustomView.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Image);


            // 设置自定义视图的实施界面放大倍数
            imageCustomView.getCustomViewAttribute().setViewScaleMultiple(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(),
                    false
            );

            // 设置自定义视图的样式包
            imageCustomView.getCustomViewAttribute().setStylePackage(
                    mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage()
            );

            imageCustomView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);

            // 视图ID
            imageCustomView.setId(CommonUtils.generateViewId());

            // The bitmap is decoded sampled from the file. Both its hex string and the file path
            // are stored on the view.
            Bitmap selectHandleBitmap =
                    BitmapHelper.decodeInSampledBitmapFromFilePath(selectCreateImageFilePath);
            // 设置对应的位图属性
            String image_hex = BitmapHelper.Bitmap2HexString(selectHandleBitmap);
            imageCustomView.getCustomImageAttribute().setImageBitmapHexString(image_hex);

            // 设置图片控件本地路径
            imageCustomView.getCustomImageAttribute().setImageUrl(selectCreateImageFilePath);


            // 设置图片名指定类标识
            imageCustomView.getCustomImageAttribute().setImageClassNameKey(mImageClassNameKey);

            // 设置图片名指定类名称
            imageCustomView.getCustomImageAttribute().setImageClassNameValue(mImageClassNameValue);


            // 初始可视化属性设置为不可见
            imageCustomView.setVisibility(View.GONE);

            // 将自定义视图添加到画布
            mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout()
                    .addView(imageCustomView);


            final float other_x;
            final float other_y;

            if (null != currFocusCustomView) {
                // 如果存在焦点视图，则判断需要另外增加的自定义视图与之的位置关系,判断依据为两者的中心点位置,待排布视图的x/y值
                other_x = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[0]
                        + currFocusCustomView.getViewButtonHalfWidth();

                other_y = currFocusCustomView.getCustomViewAttribute()
                        .getViewCenterPoint()[1]
                        + currFocusCustomView.getViewButtonHalfHeight();


            } else {
                other_x = other_y = 0;
                imageCustomView.setVisibility(View.VISIBLE);
            }

            // 关闭多选模式
            mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            // 重置各视图焦点状态
            setAllViewNoFocus(imageCustomView);
            // Same placement as the barcode inserts: it runs after layout and is skipped when both
            // offsets are zero.
            imageCustomView.post(new Runnable() {
                @Override
                public void run() {
                    imageCustomView.setVisibility(View.VISIBLE);

                    if (other_x != 0 || other_y != 0) {
                        final int editor_layout_width = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getWidth();

                        final int editor_layout_height = mViewsEditorLayout
                                .getViewsEditorLayoutAttribute()
                                .getEditorLayout().getHeight();

                        final int single_width_value = imageCustomView.getWidth();

                        final int single_height_value = imageCustomView.getHeight();

                        float single_view_x = other_x;
                        float single_view_y = other_y;

                        // Clamps the centre into the layout. For example, with a layout 600 wide
                        // and a view 200 wide, x 550 becomes 500.
                        if (single_view_x < (single_width_value / 2f)) {
                            single_view_x = single_width_value / 2f;
                        } else if ((single_view_x + (single_width_value / 2f)) > editor_layout_width) {
                            single_view_x = editor_layout_width
                                    - (single_width_value / 2f);
                        }

                        if (single_view_y < (single_height_value / 2f)) {
                            single_view_y = single_height_value / 2f;
                        } else if ((single_view_y + (single_height_value / 2f)) > editor_layout_height) {
                            single_view_y = editor_layout_height
                                    - (single_height_value / 2f);
                        }


                        imageCustomView.moveViewByCenterPoint(new PointF(
                                single_view_x, single_view_y));
                    }

                    // 滑动至自定义控件位置
                    mViewsEditorLayout.ScrollToViewPosition(imageCustomView);

                    // 保存
                    if (needSave){
                        doOperateSave();
                    }
                    if (action==null)return;
                    action.run();

                }
            });
        }catch (Exception e){
            System.out.println("创建图形视图失败，原因："+e.getMessage());
        }
    }

    public void createGraphicView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            String glide_image_url = layersDTO.getData();
            // Empty layer data means there is no image to load, so nothing is added and the
            // runnable is never posted.
            if (TextUtils.isEmpty(glide_image_url)) return;
            //bitmap转hex
            GlideBitmapHelper.loadBitmap(mContext, glide_image_url, bitmap -> {
                CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
                // 创建自定义视图实体类,完成视图基本构造
                CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
                //计算放大倍数
                JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);
                // 视图注册到实体类
                customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
                // 视图ID
                customView.setId(CommonUtils.generateViewId());

                // 设置Z轴位置
                customView.setZ(layersDTO.getZIndex());

                // 设置对应的位图属性
                String image_hex = BitmapHelper.Bitmap2HexString(bitmap);
                // 设置图片控件路径
                customView.getCustomImageAttribute().setImageUrl(glide_image_url);
                // 设置图片
                customView.getCustomImageAttribute().loadImageAttribute(image_hex);


                customView.setVisibility(View.VISIBLE);
                // Posted before the view is attached, so it runs after addView.
                customView.post(runnable);
                // 将自定义视图添加到画布
                mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customView);
                // 关闭多选模式
                mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
                // 所有视图均没有焦点
                setAllViewNoFocus(null);
            });
        }catch (Exception e){
            System.out.println("创建图形视图失败，原因："+e.getMessage());
        }
    }


    /**
     * Returns the view at once, or null for empty layer data. It does not add the view to the
     * canvas. The bitmap hex is filled in by the callback, so the returned view may not have it
     * yet.
     */
    public CustomView createGraphicView(JingTemplateDetailBean.LayersDTO layersDTO) {
        String glide_image_url = layersDTO.getData();
        if (TextUtils.isEmpty(glide_image_url)) return null;
        CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(mViewsEditorLayout, layersDTO);
        // 创建自定义视图实体类,完成视图基本构造
        CustomView customView = new CustomView(mContext, mViewsEditorLayout, customAllAttributeManager);
        // 视图注册到实体类
        customView.getCustomAllAttributeManager().setICustomViewEventChangedListener(ViewStepsManager.this);
        // 视图ID
        customView.setId(CommonUtils.generateViewId());

        // 设置Z轴位置
        customView.setZ(layersDTO.getZIndex());
        JingTemplateHelper.resetScaleMultiple(customView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1f);


        //bitmap转hex
        GlideBitmapHelper.loadBitmap(mContext, glide_image_url, bitmap -> {
            // 设置对应的位图属性
            String image_hex = BitmapHelper.Bitmap2HexString(bitmap);
            // 设置图片
            customView.getCustomImageAttribute().setImageBitmapHexString(image_hex);
        });
        return customView;
    }
}
