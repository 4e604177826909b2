/*
 * Turns template data into editor views, and turns editor settings back into the numeric or string
 * codes that templates store. Loading a template walks its layers and hands each one to the
 * matching creator on the ViewStepsManager. It counts the creators' completion callbacks so the
 * caller hears once, with only the views this load added, that every layer is built; a ten-second
 * fallback ends the load with whatever exists by then. The attribute loaders copy position, size,
 * rotation, type and text style from a layer into the editor's attribute objects. The font helpers
 * find font ids missing from the local database, fetch their details over HTTP, download the files
 * one after another and store each finished font before running the caller's continuation.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.FontDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.MakeidDB;
import com.base.model.room.entity.FontEntity;
import com.base.model.utils.FileUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.CreateCodeHelper;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewAttribute;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.http.request.FontDetailsRequest;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class JingTemplateHelper {

    /**
     * Eager singleton created when the class loads. The class keeps no mutable fields, so sharing
     * one instance carries no state from one call to the next.
     */
    private final static JingTemplateHelper instance =new  JingTemplateHelper();
    public static JingTemplateHelper get() {
        return instance;
    }

    /*-------------------------------------------------------------------------------------   加载模板相关   -------------------------------------------------------------------------------------*/
    // 创建多个图层
    public void createCustomView(ViewStepsManager viewStepsManager, TemplateDetailBean detailBean, Runnable endRun) {
        // A null template or one with no layers returns at once: the editor is not cleared and
        // endRun does not run.
        if (detailBean == null || detailBean.getLayers() == null || detailBean.getLayers().isEmpty())
            return;

        // Clears the editor first, so after loading it holds only this template's layers.
        viewStepsManager.removeAllViews();
        final int size = detailBean.getLayers().size();
        for (int i = 0; i < size; i++) {
            // The loop index is copied to a final local so each callback can test it against size
            // - 1. Only the callback of the last layer in list order saves the editor steps and
            // runs endRun; the other layers' callbacks do nothing.
            final int index = i;
            TemplateDetailBean.LayersDTO layer = detailBean.getLayers().get(i);
            // Types 4 and 12 both go through createTextView; the other branches each pick their
            // own creator.
            if (layer.getType() == 4) // 文本
                viewStepsManager.createTextView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 2) // 贴纸
                viewStepsManager.createStickerView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 3) // 时间
                viewStepsManager.createTimeView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 5) // 二维码
                viewStepsManager.createQRCodeView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 9) // 条形码
                viewStepsManager.createBarCodeView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 10) // 线条
                viewStepsManager.createLineView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 11) // 矩形
                viewStepsManager.createRectangleLineView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 12)
                viewStepsManager.createTextView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
            else if(layer.getType() == 0) // 图片
                viewStepsManager.createGraphicView(layer,()->{if (index == size - 1) {viewStepsManager.doOperateSave();if (endRun != null) endRun.run();}});
        }
    }


    /**
     * 模板的元素全部建好后回调，views为新建的元素
     */
    public interface OnCreateFinishCallback {
        void onFinish(List<CustomView> views);
    }

    /**
     * 一次模板元素的创建；cancel后不再创建后面的元素，也不再回调
     */
    public static class CreateCustomViewTask {
        /**
         * An AtomicBoolean, so a cancel called from any thread is seen by the runnables that later
         * run on the main thread.
         */
        private final AtomicBoolean cancelled = new AtomicBoolean(false);

        public void cancel() {
            cancelled.set(true);
        }

        public boolean isCancelled() {
            return cancelled.get();
        }
    }

    // 图片、贴纸或异步图片下载失败时回调可能不来，等待这么久后按已建好的元素结束
    private static final long CREATE_FINISH_TIMEOUT = 10000L;

    /**
     * Delegates with isLoadExcelAttribute set to true and drops the returned task, so this form
     * cannot be cancelled.
     */
    public void createCustomView(ViewStepsManager viewStepsManager, TemplateDetailBean detailBean, boolean isClearViews,
                                 boolean isPostEachLayer, OnCreateFinishCallback finishCallback) {
        createCustomView(viewStepsManager, detailBean, isClearViews, isPostEachLayer, true, finishCallback);
    }

    /**
     * 按模板图层创建元素
     *
     * @param isClearViews         先清空编辑器中的元素
     * @param isPostEachLayer      每个图层在主线程的下一个消息中创建，大模板不阻塞界面
     * @param isLoadExcelAttribute 模板绑定了Excel时，把它的Excel属性设置到编辑器
     * @param finishCallback       全部建好后回调新建的元素（空模板时为空列表）
     */
    public CreateCustomViewTask createCustomView(ViewStepsManager viewStepsManager, TemplateDetailBean detailBean, boolean isClearViews,
                                                 boolean isPostEachLayer, boolean isLoadExcelAttribute, OnCreateFinishCallback finishCallback) {
        // The task is returned straight away while creation continues in callbacks and posted
        // messages. The caller keeps it in order to call cancel.
        CreateCustomViewTask task = new CreateCustomViewTask();
        // Handler on the main looper. Posted layer creations, the empty-template finish and the
        // timeout all run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        if (isClearViews) {
            viewStepsManager.removeAllViews();
        }
        // The views present before creation starts; taken after the optional clear, so it is empty
        // when isClearViews is true. finish removes these from the final list so onFinish gets
        // only the newly built views.
        List<CustomView> viewsBefore = viewStepsManager.getAllViews();
        // The Excel attribute is replaced only when the template exists, the flag is set and the
        // path is non-empty; otherwise the editor keeps the Excel attribute it already had.
        if (detailBean != null && isLoadExcelAttribute && !TextUtils.isEmpty(detailBean.getExcelPath())) {
            ExcelAttributeBegin120 excelAttributeBegin120 = new ExcelAttributeBegin120();
            excelAttributeBegin120.setExcelPath(detailBean.getExcelPath());
            excelAttributeBegin120.setExcelFirstRowAsHeader(detailBean.isExcelFirstRowAsHeader());
            excelAttributeBegin120.setExcelSelectedSheet(detailBean.getExcelSelectedSheet());
            excelAttributeBegin120.setExcelSelectedRowIndex(detailBean.getExcelSelectedRowIndex());
            viewStepsManager.getmViewsEditorLayout().getViewsEditorLayoutAttribute().setExcelAttributeBegin120(excelAttributeBegin120);
        }
        List<TemplateDetailBean.LayersDTO> layers = new ArrayList<>();
        if (detailBean != null && detailBean.getLayers() != null) {
            for (TemplateDetailBean.LayersDTO layer : detailBean.getLayers()) {
                // Layers that the creators skip without calling back (no image or time data) are
                // left out here, so the count below can reach zero.
                boolean needsData = layer.getType() == 0 || layer.getType() == 2 || layer.getType() == 3;
                if (needsData && TextUtils.isEmpty(layer.getData())) continue;
                // Unknown types are dropped here so they never hold the pending count above zero;
                // only the types that createLayerView handles get through.
                if (isKnownLayerType(layer.getType())) layers.add(layer);
            }
        }
        // Guards finish so it acts at most once, because both the last layerDone and the delayed
        // timeout call it.
        AtomicBoolean finished = new AtomicBoolean(false);
        Runnable finish = () -> {
            // A cancelled task never calls back, even if every layer has been built.
            if (task.isCancelled() || !finished.compareAndSet(false, true)) {
                return;
            }
            List<CustomView> views = viewStepsManager.getAllViews();
            views.removeAll(viewsBefore);
            if (finishCallback != null) {
                finishCallback.onFinish(views);
            }
        };
        // With nothing to create, finish is posted rather than run inline, so the caller already
        // holds the returned task when onFinish arrives. The list is empty unless views were added
        // in the meantime.
        if (layers.isEmpty()) {
            handler.post(finish);
            return task;
        }
        // Counts the outstanding layer callbacks. Example: three layers start at 3; each layerDone
        // decrements it, and the third call reaches 0 and runs finish.
        AtomicInteger pending = new AtomicInteger(layers.size());
        Runnable layerDone = () -> {
            if (pending.decrementAndGet() == 0) {
                finish.run();
            }
        };
        for (TemplateDetailBean.LayersDTO layer : layers) {
            Runnable create = () -> {
                // Checked when the creation actually runs, so cancelling after the layers have
                // been posted skips every layer not yet created.
                if (task.isCancelled()) return;
                createLayerView(viewStepsManager, layer, layerDone);
            };
            // When posting, each layer is built in its own main-thread message in list order, and
            // this method returns before any of them runs. Otherwise all creators are called
            // synchronously on the calling thread.
            if (isPostEachLayer) {
                handler.post(create);
            } else {
                create.run();
            }
        }
        // Always scheduled in the non-empty case and never removed. If every layer has already
        // reported, the finished flag turns this call into a no-op. If one creator never calls
        // done, pending stays at 1 and after 10000 ms finish reports the views built so far.
        handler.postDelayed(finish, CREATE_FINISH_TIMEOUT);
        return task;
    }

    /**
     * Must stay in step with createLayerView. Any type accepted here but without a case there
     * falls into the default branch and is built as text.
     */
    private static boolean isKnownLayerType(int type) {
        return type == 0 || type == 2 || type == 3 || type == 4 || type == 5 || type == 9 || type == 10 || type == 11 || type == 12;
    }

    // 图层类型：0图片，2贴纸，3时间，4文本，5二维码，9条形码，10线条，11矩形，12地址文本
    private void createLayerView(ViewStepsManager viewStepsManager, TemplateDetailBean.LayersDTO layer, Runnable done) {
        // Types 4 and 12 have no case of their own and reach default, so both become text views.
        switch (layer.getType()) {
            case 0:
                viewStepsManager.createGraphicView(layer, done);
                break;
            case 2:
                viewStepsManager.createStickerView(layer, done);
                break;
            case 3:
                viewStepsManager.createTimeView(layer, done);
                break;
            case 5:
                viewStepsManager.createQRCodeView(layer, done);
                break;
            case 9:
                viewStepsManager.createBarCodeView(layer, done);
                break;
            case 10:
                viewStepsManager.createLineView(layer, done);
                break;
            case 11:
                viewStepsManager.createRectangleLineView(layer, done);
                break;
            default:
                viewStepsManager.createTextView(layer, done);
                break;
        }
    }

    /***
     * 创建自定义View工具管理类
     */
    public CustomAllAttributeManager createAllAttributeManager(ViewsEditorLayout viewsEditorLayout, TemplateDetailBean.LayersDTO layersBean) {

        // Each call builds a new manager. Text attributes are loaded only when the layer has a
        // textAttribution; otherwise the manager's own text attribute is left as it was created.
        CustomAllAttributeManager customAllAttributeManager = new CustomAllAttributeManager();
        loadCustomViewAttributes(viewsEditorLayout,customAllAttributeManager.getCustomViewAttribute(), layersBean);
        if (layersBean.getTextAttribution() != null)
            loadCustomTextAttributes(customAllAttributeManager.getCustomTextAttribute(), layersBean);
        return customAllAttributeManager;
    }


    /***
     * 设置自定义组件工具类属性
     */
    public void loadCustomViewAttributes(ViewsEditorLayout viewsEditorLayout, CustomViewAttribute customViewAttribute, TemplateDetailBean.LayersDTO layersBean) {
        // Writes straight into the attribute object that was passed in; nothing is copied, and the
        // method returns nothing.
        CustomViewAttribute attribute = customViewAttribute;

        // 组件是否锁定
        attribute.setLocked(layersBean.isLocked());

        // 国际版标识和样式包
        attribute.setInternationalEdition(viewsEditorLayout.getViewsEditorLayoutAttribute().isInternationalEdition());
        // The edition flag and style package come from the editor layout, so every view created
        // for it matches the editor's settings.
        attribute.setStylePackage(viewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());

        // 设置组件等比例缩放值
        attribute.setViewScaleMultiple(viewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);

        // 设置组件的初始宽度和高度
        attribute.setViewStartWidth((int) layersBean.getWidth(), false);
        // Like the width above, the height is cast to int, which truncates any fraction: a height
        // of 40.9 becomes 40.
        attribute.setViewStartHeight((int) layersBean.getHeight(), false);

        // 设置组件旋转的角度
        attribute.setViewDegree(layersBean.getRotationAngle(), false);

        // 设置是否不可以修改宽高
        attribute.setHasMovedHandleButton(layersBean.isFixedWidth());
        // Excel binding is copied per layer: whether the view takes its content from the Excel
        // data, and from which column.
        attribute.setMatchExcel(layersBean.isMatchExcel());
        attribute.setExcelTextColumn(layersBean.getExcelTextColumn());

        // 组件的左上角坐标
        attribute.setViewContentLeft(layersBean.getX());
        attribute.setViewContentTop(layersBean.getY());
        // The center is computed from the untruncated float size. Example: x 10, y 20, width 100,
        // height 40 give a center of (60, 40).
        attribute.setViewCenterPoint(new float[]{layersBean.getX() + (layersBean.getWidth() / 2), layersBean.getY() + (layersBean.getHeight() / 2)});

        // 设置自定义view的类型
        if (layersBean.getType() == 4)
            attribute.setCustomViewType(EditorEnum.CustomViewType.Text);// 文本
        else if (layersBean.getType() == 0)
            attribute.setCustomViewType(EditorEnum.CustomViewType.Image);
        else if (layersBean.getType() == 2)
            attribute.setCustomViewType(EditorEnum.CustomViewType.Sticker);
        else if (layersBean.getType() == 3)// 时间文本
            attribute.setCustomViewType(EditorEnum.CustomViewType.Text);
        else if (layersBean.getType() == 5)//二维码
            attribute.setCustomViewType(EditorEnum.CustomViewType.Code);
        else if(layersBean.getType() == 9) // 条形码
            attribute.modifyCustomViewType(EditorEnum.CustomViewType.Code);
        else if(layersBean.getType() == 11) // 矩形
            attribute.setCustomViewType(EditorEnum.CustomViewType.Line);
        else if(layersBean.getType() == 10) // 线条
            attribute.setCustomViewType(EditorEnum.CustomViewType.Line);
    }


    /**
     * 重置缩放
     */
    public static void resetScaleMultiple(CustomView viewWidgets, float viewScale, float oldScale) {
        // Rescales a view from oldScale to viewScale by multiplying its start size and center by
        // their ratio. Left and top are not changed here.
        CustomViewAttribute viewAttribute = viewWidgets.getCustomViewAttribute();
        viewWidgets.getCustomLineAttribute();
        // Equal scales return before anything is changed, so calling with an unchanged scale is a
        // no-op.
        if (viewScale==oldScale) return;

        // The ratio of the new scale to the old one. Example: viewScale 2 and oldScale 1.5 give
        // about 1.333, so a start width of 150 becomes 150 × 1.333 ≈ 200 before
        // ConversionUtils.MathFloat turns it into an int.
        float max = viewScale / oldScale;
        int MathWidth = ConversionUtils.MathFloat(viewAttribute.getViewStartWidth() * max);
        int MathHeight = ConversionUtils.MathFloat(viewAttribute.getViewStartHeight() * max);
        viewAttribute.setViewStartWidth(MathWidth, false);
        viewAttribute.setViewStartHeight(MathHeight, false);
        // The center is scaled by the same ratio: (60, 40) with a ratio of 2 becomes (120, 80).
        viewAttribute.setViewCenterPoint(new float[]{viewAttribute.getViewCenterPoint()[0] * max, viewAttribute.getViewCenterPoint()[1] * max});
    }

    /***
     * 设置自定义组件工具类文字属性（用于文本和二维码等组件）
     */
    public void loadCustomTextAttributes(CustomTextAttribute customTextAttribute,TemplateDetailBean.LayersDTO layersBean) {
        // 文本是否加粗
        boolean isBold = layersBean.getTextAttribution().isIsBold();
        // 文本是否倾斜
        boolean isItalic = layersBean.getTextAttribution().isIsItalic();
        // 文本是否添加下划线
        boolean isUnderline = layersBean.getTextAttribution().isIsUnderLine();
        // 文本对齐方式
        Paint.Align textAlign = createAlign(layersBean.getTextAttribution().getAlignment());
        // 文本尺寸
        int textSize = layersBean.getTextAttribution().getFontSize();
        // 文本方向
        boolean isVerticalText = layersBean.getTextAttribution().getDirect()!=0;
        // 文本字体地址
        String fontUrl = layersBean.getTextAttribution().getFontUrl();
        // 文本字体名字
        String fontName = layersBean.getTextAttribution().getFontName();
        // 文本字体ID
        String fontId = layersBean.getTextAttribution().getFontId();
        // 查询本地字库
        FontEntity fontEntity = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(fontId);
        // The font id is kept only if the local font database has it; otherwise it becomes "0",
        // the same id that checkNeedDownFontIds treats as needing no download.
        fontId = fontEntity != null ? fontId : "0";
        // The text attributes are loaded before the typeface lookup, so the attribute already
        // holds its state when the typeface is applied. fontUrl and fontName are passed unchanged
        // even when the id fell back to "0".
        customTextAttribute.loadCustomTextAttributes(isBold, isItalic, isUnderline, textAlign, textSize, isVerticalText, fontUrl, fontName, fontId);
        // The typeface is applied from the lookup's callback, and csName is ignored. If the
        // callback runs later, the text keeps its earlier typeface until then.
        FontDataFactory.queryLocalFontById(fontId,(typeface, csName)->{
            customTextAttribute.modifyTextTypeface(typeface);
        });

    }

    /*-------------------------------------------------------------------------------------   页面数据获取和处理   -------------------------------------------------------------------------------------*/
    /***
     * 转换Layer类型
     */
    public static int covertLayerType(CustomViewAttribute customViewAttribute) {
        // The reverse mapping loses detail. A time layer (3) is stored as Text and comes back as
        // 4; rectangles and lines are both Line and come back as 10; barcodes are Code and come
        // back as 5. Any other type gives 4.
        if (customViewAttribute.getCustomViewType()==EditorEnum.CustomViewType.Text)// 文本
            return 4;
        else if (customViewAttribute.getCustomViewType()==EditorEnum.CustomViewType.Line)
            return 10;
        else if (customViewAttribute.getCustomViewType()==EditorEnum.CustomViewType.Image)
            return 0;
        else if (customViewAttribute.getCustomViewType()==EditorEnum.CustomViewType.Sticker)
            return 2;
        else if (customViewAttribute.getCustomViewType()==EditorEnum.CustomViewType.Code)
            return 5;
        else// 其他类型
            return 4;
    }

    /**
     * Uses the same codes as createShowBarCodeFormatType. Any format outside these five gives "0",
     * which reads back as Code128.
     */
    public static String covertBarCode(CreateCodeHelper.ShowBarCodeFormatType type) {
        if (type.equals(CreateCodeHelper.ShowBarCodeFormatType.Code128)) {
            return "0";
        } else if (type.equals(CreateCodeHelper.ShowBarCodeFormatType.Code39)) {
            return "1";
        } else if (type.equals(CreateCodeHelper.ShowBarCodeFormatType.Code93)) {
            return "2";
        } else if (type.equals(CreateCodeHelper.ShowBarCodeFormatType.Ean8)) {
            return "3";
        } else if (type.equals(CreateCodeHelper.ShowBarCodeFormatType.Ean13)) {
            return "4";
        } else {
            return "0";
        }
    }



    /***
     * 转换对齐方式
     */
    public Paint.Align createAlign(int alignment) {
        // 0 is left and 1 is center; every other value, including 2 and negative numbers, is
        // right. covertAlign below is the inverse.
        if (alignment == 0) {
            return Paint.Align.LEFT;
        } else if (alignment == 1){
            return Paint.Align.CENTER;
        }else{
            return Paint.Align.RIGHT;
        }
    }



    /**
     * Anything that is neither LEFT nor CENTER, null included, gives 2, which createAlign reads
     * back as RIGHT.
     */
    public static int covertAlign(Paint.Align align) {
        if (align == Paint.Align.LEFT) {
            return 0;
        } else if (align == Paint.Align.CENTER) {
            return 1;
        } else {
            return 2;
        }
    }
    /***
     * 二维码类型转换
     */
    public EditorEnum.CodeType createQrCodeType(int codeType) {
        // The int is turned into its decimal string so both overloads share one table: 2 becomes
        // "2", which gives DMCode.
        return createQrCodeType(String.valueOf(codeType));
    }

    /**
     * Null or any unlisted code falls back to QRCode.
     */
    public EditorEnum.CodeType createQrCodeType(String codeType) {
        if ("0".equals(codeType)) {
            return EditorEnum.CodeType.QRCode;
        }
        if ("1".equals(codeType)) {
            return EditorEnum.CodeType.PDFCode;
        }
        if ("2".equals(codeType)) {
            return EditorEnum.CodeType.DMCode;
        }
        return EditorEnum.CodeType.QRCode;
    }

    /***
     * 根据格式生成二维码内容
     */
    public String createQrCodeValueByCodeType(TemplateDetailBean.LayersDTO layerDTO) {
        // 普通内容
        if (layerDTO.getFormat() == 0) {
            // Format 0 returns the layer data exactly as stored.
            return layerDTO.getData();
        }
        // 主题、地址和内容
        if (layerDTO.getFormat() == 1) {
            // Format 1 joins theme, address and data with newlines: theme "A", address "B", data
            // "C" give "A\nB\nC".
            String sb =
                    layerDTO.getTheme() +
                            "\n" +
                            layerDTO.getAddress() +
                            "\n" +
                            layerDTO.getData()
                    ;
            return sb;
        }
        // 短信
        if (layerDTO.getFormat() == 2) {
            // Format 2 is the telephone, a newline, then the data. Any format other than 0, 1 or 2
            // gives an empty string.
            StringBuilder sb = new StringBuilder();
            sb.append(layerDTO.getTelephone());
            sb.append("\n");
            sb.append(layerDTO.getData());
            return sb.toString();
        }
        // 其他
        return "";
    }

    /***
     * 条形码类型
     */
    public static CreateCodeHelper.ShowBarCodeFormatType createShowBarCodeFormatType(int codes) {
        // Same pattern as the QR overload: the int goes through String.valueOf into the String
        // table below.
        return createShowBarCodeFormatType(String.valueOf(codes));
    }

    /**
     * Codes "0" to "4" map to the five formats that covertBarCode writes; null or anything else
     * gives Code128.
     */
    public static CreateCodeHelper.ShowBarCodeFormatType createShowBarCodeFormatType(String codes) {
        if ("0".equals(codes)) {
            return CreateCodeHelper.ShowBarCodeFormatType.Code128;
        }
        if ("1".equals(codes)) {
            return CreateCodeHelper.ShowBarCodeFormatType.Code39;
        }
        if ("2".equals(codes)) {
            return CreateCodeHelper.ShowBarCodeFormatType.Code93;
        }
        if ("3".equals(codes)) {
            return CreateCodeHelper.ShowBarCodeFormatType.Ean8;
        }
        if ("4".equals(codes)) {
            return CreateCodeHelper.ShowBarCodeFormatType.Ean13;
        }
        return CreateCodeHelper.ShowBarCodeFormatType.Code128;
    }
    /***
     * 条形码字符样式
     */
    public CreateCodeHelper.ShowBarCodeStringType createShowBarCodeStringType(String mode) {
        // 下
        if ("0".equals(mode)) {
            // "0" puts the text below the bars and "1" above; anything else, including "2" from
            // createBarLayout, means no text.
            return CreateCodeHelper.ShowBarCodeStringType.down;
        }
        // 上
        if ("1".equals(mode)) {
            return CreateCodeHelper.ShowBarCodeStringType.up;
        }
        // 无
        return CreateCodeHelper.ShowBarCodeStringType.none;
    }

    /**
     * Inverse of createShowBarCodeStringType: down gives "0", up gives "1", and none or null gives
     * "2".
     */
    public static String createBarLayout(CreateCodeHelper.ShowBarCodeStringType showBarCodeStringType) {
        if (CreateCodeHelper.ShowBarCodeStringType.down.equals(showBarCodeStringType)) {
            return "0";
        } else if (CreateCodeHelper.ShowBarCodeStringType.up.equals(showBarCodeStringType)) {
            return "1";
        } else {
            return "2";
        }
    }

    /**
     * Shares the String table through String.valueOf: 3 becomes "3", which gives H.
     */
    public static ErrorCorrectionLevel covertCorrectionLevel(int level) {
        return covertCorrectionLevel(String.valueOf(level));
    }

    /**
     * "0" to "3" map to L, M, Q and H in order; null or any other value gives L.
     */
    public static ErrorCorrectionLevel covertCorrectionLevel(String level) {
        if ("3".equals(level)) return ErrorCorrectionLevel.H;
        if ("2".equals(level)) return ErrorCorrectionLevel.Q;
        if ("1".equals(level)) return ErrorCorrectionLevel.M;
        if ("0".equals(level)) return ErrorCorrectionLevel.L;
        return ErrorCorrectionLevel.L;
    }

    /**
     * Inverse of the table above; null or any other level gives "0", which reads back as L.
     */
    public static String covertCorrectionLevel(ErrorCorrectionLevel level) {
        if (ErrorCorrectionLevel.H.equals(level)) return "3";
        if (ErrorCorrectionLevel.Q.equals(level)) return "2";
        if (ErrorCorrectionLevel.M.equals(level)) return "1";
        if (ErrorCorrectionLevel.L.equals(level)) return "0";
        return "0";
    }

    /**
     * Inverse of createQrCodeType; null or any other type gives "0", which reads back as QRCode.
     */
    public static String covertQrCodeType(EditorEnum.CodeType codeType) {
        if (EditorEnum.CodeType.QRCode.equals(codeType)) {
            return "0";
        }
        if (EditorEnum.CodeType.PDFCode.equals(codeType)) {
            return "1";
        }
        if (EditorEnum.CodeType.DMCode.equals(codeType)) {
            return "2";
        }
        return "0";
    }
    /**
     * RFID数据格式："1"为HEX，其他（含null）为ASCII
     */
    public EditorEnum.RFIDStorageDataType createRfidCodeType(String type) {
        return "1".equals(type) ? EditorEnum.RFIDStorageDataType.HEX : EditorEnum.RFIDStorageDataType.ASCII;
    }

    /**
     * HEX gives "1"; every other value, null included, gives "0", which createRfidCodeType reads
     * back as ASCII.
     */
    public static String covertRfidCode(EditorEnum.RFIDStorageDataType dataType) {
        return EditorEnum.RFIDStorageDataType.HEX == dataType ? "1" : "0";
    }

    /***
     * 画笔形状
     */
    public EditorEnum.ShowLineType createShowLineType(int type) {
        // The int goes through String.valueOf so both overloads share one table.
        return createShowLineType(String.valueOf(type));
    }

    /**
     * "0" to "4" map to solid, long dashed, short dashed, dotted and segment; null or any other
     * value gives Solid.
     */
    public EditorEnum.ShowLineType createShowLineType(String type) {
        if ("0".equals(type)) {
            return EditorEnum.ShowLineType.Solid;
        }
        if ("1".equals(type)) {
            return EditorEnum.ShowLineType.LongDashed;
        }
        if ("2".equals(type)) {
            return EditorEnum.ShowLineType.ShortDashed;
        }
        if ("3".equals(type)) {
            return EditorEnum.ShowLineType.Dotted;
        }
        if ("4".equals(type)) {
            return EditorEnum.ShowLineType.Segment;
        }
        return EditorEnum.ShowLineType.Solid;
    }

    /**
     * Inverse of createShowLineType, compared by identity; null or any other value gives "0", i.e.
     * Solid.
     */
    public static String covertShowLineType(EditorEnum.ShowLineType showLineType ) {
        if (EditorEnum.ShowLineType.Solid==showLineType)
            return "0";
        if (EditorEnum.ShowLineType.LongDashed== showLineType)
            return "1";
        if (EditorEnum.ShowLineType.ShortDashed == showLineType)
            return "2";
        if (EditorEnum.ShowLineType.Dotted == showLineType)
            return "3";
        if (EditorEnum.ShowLineType.Segment==showLineType)
            return "4";
        return "0";
    }
    /***
     * 矩形形状
     */
    public EditorEnum.RectType createRectType(String shape) {
        // Shape codes "0" to "8" map to the nine shapes in order; null or any other value gives
        // Rectangle.
        if ("0".equals(shape)) {
            return EditorEnum.RectType.Rectangle;
        }
        if ("1".equals(shape)) {
            return EditorEnum.RectType.RoundRectangle;
        }
        if ("2".equals(shape)) {
            return EditorEnum.RectType.Circular;
        }
        if ("3".equals(shape)) {
            return EditorEnum.RectType.InvertedTriangle;
        }
        if ("4".equals(shape)) {
            return EditorEnum.RectType.EquilateralTriangle;
        }
        if ("5".equals(shape)) {
            return EditorEnum.RectType.RightTriangle;
        }
        if ("6".equals(shape)) {
            return EditorEnum.RectType.Parallelogram;
        }
        if ("7".equals(shape)) {
            return EditorEnum.RectType.Diamond;
        }
        if ("8".equals(shape)) {
            return EditorEnum.RectType.Elliptic;
        }
        return EditorEnum.RectType.Rectangle;
    }

    /**
     * Returns an int while createRectType reads a String, so callers storing this value must turn
     * it into a string before reading it back. Null or any unlisted shape gives 0.
     */
    public static int covertRectType(EditorEnum.RectType rectType ) {
        if (EditorEnum.RectType.Rectangle==rectType)
            return 0;
        if (EditorEnum.RectType.RoundRectangle== rectType)
            return 1;
        if (EditorEnum.RectType.Circular == rectType)
            return 2;
        if (EditorEnum.RectType.InvertedTriangle == rectType)
            return 3;
        if (EditorEnum.RectType.EquilateralTriangle==rectType)
            return 4;
        if (EditorEnum.RectType.RightTriangle ==rectType)
            return 5;
        if (EditorEnum.RectType.Parallelogram==rectType)
            return 6;
        if (EditorEnum.RectType.Diamond==rectType)
            return 7;
        if (EditorEnum.RectType.Elliptic==rectType)
            return 8;
        return 0;
    }
    /*-------------------------------------------------------------------------------------   其他工具方法   -------------------------------------------------------------------------------------*/
    /***
     * 获取组件操作按钮的一半宽度（按屏幕密度计算）
     */
    public int getViewButtonHalfWidth(Context context) {
        // Integer division of densityDpi by 18 truncates. Example: 480 dpi gives 26 and 160 dpi
        // gives 8. The height method below returns the same value, so the buttons are square.
        return context.getResources().getDisplayMetrics().densityDpi / 18;
    }

    /***
     * 获取组件操作按钮的一半高度（按屏幕密度计算）
     */
    public int getViewButtonHalfHeight(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 18;
    }
    /*-------------------------------------------------------------------------------------   字体处理   -------------------------------------------------------------------------------------*/
    /***
     * 遍历模板数据源，找到所有本地未下载的字体ID，并更新已有字体的使用时间
     */
    /**
     * The font ids come back as Integer elements of a raw list: callers keep them as List<Integer>
     * or List<String> and only hand them on to loadFontDetails, which reads either.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List checkNeedDownFontIds(TemplateDetailBean detailBean) {
        // Holds Integer ids although the method returns a raw List.
        List<Integer> fontIDSource = new ArrayList<>();
        // A null template or one with no layers gives an empty list, and no database call is made.
        if (detailBean == null || detailBean.getLayers() == null || detailBean.getLayers().isEmpty())
            return fontIDSource;
        for (TemplateDetailBean.LayersDTO layer : detailBean.getLayers()) {
            TemplateDetailBean.LayersDTO.TextAttributionDTO textAttribution = layer.getTextAttribution();
            if(textAttribution==null) continue;
            // Layers with no font id, or with "0", need no download and are skipped.
            if (TextUtils.isEmpty(textAttribution.getFontId()) || textAttribution.getFontId().equals("0")) continue;
            // One database lookup per layer. A missing font used by two layers is added twice, so
            // the request can contain duplicates.
            FontEntity localFontInfo = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(textAttribution.getFontId());
            if (localFontInfo == null) {
                // Integer.parseInt throws NumberFormatException if a stored font id is not
                // numeric.
                fontIDSource.add(Integer.parseInt(textAttribution.getFontId()));
            }else{
                // A font already stored gets its time refreshed and is written back with
                // insertFont. The same happens for every layer that uses it.
                localFontInfo.setTime(System.currentTimeMillis());
                MakeidDB.instance().getJingFontInfoDao().insertFont(localFontInfo);
            }
        }
        return fontIDSource;
    }

    /***
     * 根据id获取字体信息并下载字体文件
     */
    public void loadFontDetails(List<?> fontIds,Runnable runnable) {

        // The ids, Integer or numeric String, go into an int array for the request. A null or
        // non-numeric element throws NumberFormatException. An empty list still sends a request.
        int[] arr = new int[fontIds.size()];
        for (int i = 0; i < fontIds.size(); i++) {
            arr[i] = Integer.parseInt(String.valueOf(fontIds.get(i)));
        }
        // The request carries every id in the array, in list order.
        FontDetailsRequest fontDetailsRequest = new FontDetailsRequest(arr);
        // A new view model built on the application and HttpRepository. It shows and hides the
        // progress dialog and is passed to callRequest with the call.
        BaseViewModel baseViewModel = new BaseViewModel(BaseApplication.getInstance(), HttpRepository.getInstance());
        HttpCallRequest.getInstance().callRequest(((HttpRepository) baseViewModel.model).requestFontDetails(fontDetailsRequest), new HttpCallBack<JingBaseResponse<List<FontEntity>>>() {
            // The progress dialog is shown when the request starts.
            @Override public void onStart() {baseViewModel.showDialog("");}
            @Override public void onSuccess(JingBaseResponse<List<FontEntity>> baseResponse) {
                // The request's dialog is hidden first; a fresh one is shown below only if
                // downloads follow.
                baseViewModel.dismissDialog();
                 // Downloads start only for an ok response with at least one font. Otherwise the
                 // else branch runs the continuation right away.
                 if(baseResponse.isOk() && baseResponse.getData()!=null && !baseResponse.getData().isEmpty()){
                     baseViewModel.showDialog("");
                     // All font files go into the directory from FileUtils.createFontDir, which is
                     // both the queue's parent path and each task's target.
                     String parent= FileUtils.createFontDir(BaseModelApplication.getInstance()).getAbsolutePath();
                     // Progress callbacks for the queue are spaced at least 150 ms apart.
                     DownloadContext.Builder builder = new DownloadContext.QueueSet().setParentPathFile(new File(parent)).setMinIntervalMillisCallbackProcess(150).commit();
                     int fileIndex = 0;
                     for(FontEntity source:baseResponse.getData()){
                         String fontUrl = source.getResourceUrl();
                         // 附加序号，避免同一毫秒内生成相同的文件名
                         String fileName = System.currentTimeMillis() + "_" + fileIndex++;
                         // The local path is set before the download, so the entity stored in
                         // taskEnd already holds the path the file is saved under.
                         source.setLocalPath(parent + "/" + fileName);
                        // One connection per file. Tag key 1 carries the FontEntity so taskEnd can
                        // recover it from the task.
                        builder.bindSetTask(new DownloadTask.Builder(fontUrl, new File(parent)).setFilename(fileName)
                                .setConnectionCount(1).setPriority(10).build()
                                .addTag(1, source));
                     }
                     builder.setListener(new DownloadContextListener() {
                         // Starts at the number of fonts returned. Every task end decrements it,
                         // whatever the cause, so failed downloads still count toward the end.
                         // Example: three fonts with one failure reach 0 on the third taskEnd, and
                         // the continuation runs then.
                         int count= baseResponse.getData().size();
                         @Override public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
                             count--;
                             FontEntity tag = (FontEntity) task.getTag(1);
                             // Only completed downloads are stored, and only when no row exists
                             // yet for that font id; an existing row keeps its own path.
                             if(cause==EndCause.COMPLETED) {
                                 tag.setTime(System.currentTimeMillis());
                                 FontEntity localJingFontInfo = MakeidDB.instance().getJingFontInfoDao().queryFontByFontId(tag.getFontId());
                                 if(localJingFontInfo==null) MakeidDB.instance().getJingFontInfoDao().insertFont(tag);
                             }
                             // The dialog is hidden and the continuation runs once the last task
                             // has ended.
                             if(count<=0){
                                 baseViewModel.dismissDialog();
                                 runnable.run();
                             }
                         }
                         @Override public void queueEnd(DownloadContext context) {}
                     });
                     // startOnSerial downloads the fonts one after another. The per-task listener
                     // does nothing; all end handling is in the context listener set above.
                     builder.build().startOnSerial(new DownloadListener() {
                         @Override public void taskStart(DownloadTask task) {}
                         @Override public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {}
                         @Override public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {}
                         @Override public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {}
                         @Override public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {}
                         @Override public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {}
                         @Override public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {}
                         @Override public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {}
                         @Override public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {}
                         @Override public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {}
                         @Override public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {}
                     });
                 }else{
                     runnable.run();
                 }
            }
            // A failed or errored request still runs the continuation, so the caller goes on
            // without the new fonts.
            @Override public void onFailed() {
                runnable.run();
            }
            @Override public void onError() {
                runnable.run();
            }
            // onEnd hides the dialog shown in onStart.
            @Override public void onEnd() {
                baseViewModel.dismissDialog();
            }
        }, baseViewModel);
    }





}
