/*
 * Turns the label editor's content into data for the cloud and for printing. covertToEditLayout
 * reads the editor's child views into a TemplateDetailBean, and the save flows build on it. In
 * each save flow the preview bitmap is written to a temp file and uploaded first, then local image
 * paths in the layers are batch-uploaded together with the template JSON, and only then does the
 * history or template request go out, with loading dialogs and callbacks closed on its outcome.
 * The bitmap helpers crop the label's edit margins, rotate for direction or orientation and pad
 * images for P31 printers. The continuous-label length wheel and buttons store the chosen length
 * in BaseApplication.defaultDDFWidth, which createPreview reads back.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.base.model.autoservice.DeviceConnectCallback;
import com.base.model.binding.dialog.PopupDialog;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.dialog.DialogHelper;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.AESUtils;
import com.base.model.utils.CacheUtils;
import com.base.model.utils.FileUtils;
import com.base.model.utils.GsonUtils;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.luck.picture.lib.utils.BitmapUtils;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.ViewsEditorStatus;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.CustomViewAttribute;
import com.ixvodor.views_editor_layout.views.child_view.ExcelAttributeBegin120;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeAttribute;
import com.ixvodor.views_editor_layout.views.child_view.code_view.CustomCodeBarAttribute;
import com.ixvodor.views_editor_layout.views.child_view.image_view.CustomImageAttribute;
import com.ixvodor.views_editor_layout.views.child_view.line_view.CustomLineAttribute;
import com.ixvodor.views_editor_layout.views.child_view.sticker_view.CustomStickerAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextAttribute;
import com.ixvodor.views_editor_layout.views.child_view.text_view.CustomTextTimeAttribute;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.main.LabelOrientationController;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.entity.UploadCoverTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadHistoryData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateData;
import com.ixvodor.wewinprinterprofessional.entity.UploadNewTemplateResponse;
import com.ixvodor.wewinprinterprofessional.entity.UploadPrintHistoryData;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainActivityHelper;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;
import com.ixvodor.wewinprinterprofessional.upFile.UpLoadFile;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;
import com.ixvodor.wewinprinterprofessional.view.ViewStepsManager;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * 绘制内容数据处理者
 */
public class EditorHelper {

    /**
     * Width in pixels of the white canvas that cropBitmapToPrint centres a P31 image on; an image
     * wider than this is drawn partly outside the canvas.
     */
    private static final int P31_WIDTH = 288;

    /**
     * Saves a print history record in three stages: local images are batch-uploaded together with
     * the template JSON, then the preview is uploaded, then the history request is posted.
     * successRun and errorRun are run without null checks further down the chain, so callers must
     * pass real Runnables; the overload that takes a TemplateData substitutes no-ops. startRun can
     * run twice, once when the batch upload starts and again when the preview upload starts.
     */
    public static void saveHistory(BaseApplication baseApplication, Bitmap previewBitmap, float ddfWidth,
                                   String machineType, JingLabelInfo labelInfo,
                                   ViewsEditorLayout viewsEditorLayout, Runnable startRun, Runnable successRun,
                                   Runnable errorRun) {
        TemplateDetailBean template = covertToEditLayout(viewsEditorLayout, labelInfo);
        // A continuous label stores the length actually used (ddfWidth) as its size width. A gap
        // label keeps its fixed width from the label info.
        if (!labelInfo.isGapLabel()) {
            template.getSize().setWidth(ddfWidth);
        }
        // Serialised after the width change, so the saved size already carries ddfWidth. This
        // local JSON is sent as it is only when no layer holds a local image.
        String json = GsonUtils.toJson(template);
        List<TemplateDetailBean.LayersDTO> Layer = template.getLayers();

        List<String> templateKeys = new ArrayList<>();
        if (Layer != null && !Layer.isEmpty()) {
            for (TemplateDetailBean.LayersDTO dto : Layer) {
                // Only the data of type 0 layers and the logo of type 5 layers are collected.
                // Empty paths and web addresses are skipped.
                if (dto.getType() == 0) {
                    String path = dto.getData();
                    if (!TextUtils.isEmpty(path) && !path.toLowerCase().startsWith("http://")
                            && !path.toLowerCase().startsWith("https://")) {
                        templateKeys.add(path);
                    }
                }
                if (5 == dto.getType()) {
                    String path = dto.getLogo();
                    if (!TextUtils.isEmpty(path) && !path.toLowerCase().startsWith("http://")
                            && !path.toLowerCase().startsWith("https://")) {
                        templateKeys.add(path);
                    }
                }
            }
        }
        // A view model is created for each call and passed down, because the history request at
        // the end of the chain is issued through it.
        BaseViewModel<HttpRepository> viewModel = new BaseViewModel<HttpRepository>(baseApplication, HttpRepository.getInstance());
        if (!templateKeys.isEmpty()) {
            // The uploader hands back its own JSON on success, and that JSON, not the local one,
            // is what the history record stores.
            UpLoadFile.uploadBatchImage(json, "image", templateKeys, new UpLoadFile.UploadBatchListener() {
                @Override
                public void start() {
                    if (startRun != null)
                        startRun.run();
                }

                @Override
                public void success(String json) {
                    // Both branches continue into uploadPrint, so the preview upload always comes
                    // after the batch image upload when there is one.
                    uploadPrint(viewModel, previewBitmap, machineType, labelInfo, json, startRun, successRun, errorRun);
                }

                @Override
                public void failed() {
                    // A failed image upload ends the whole save. The preview is not uploaded and
                    // no history request is sent.
                    if (errorRun != null)
                        errorRun.run();
                }
            });
        } else {
            uploadPrint(viewModel, previewBitmap, machineType, labelInfo, json, startRun, successRun, errorRun);
        }
    }

    /**
     * Asks for a template name in a dialog, then saves the design as a new template through
     * uploadNewTemplate. Keyboard show and hide requests are passed to callback only when it is
     * non-null. Cancelling the dialog ends the flow without calling responseCallback.
     */
    public static void uploadNewSaveOperation(Context context, JingLabelInfo info, ViewsEditorLayout editorLayout,
                                              OnKeyboardCallback callback, TemplateDataFactory.OnRequestResponseCallback responseCallback) {

        DialogHelper.createTemplateInputCancelConfirmDialog(((Activity) context), 30, new DialogHelper.OnKeyboardCallback() {
            @Override
            public void showKeyboard(EditText editText) {
                if (callback != null) {
                    callback.showKeyboard(editText);
                }
            }

            @Override
            public void hideKeyboard() {
                if (callback != null) {
                    callback.hideKeyboard();
                }
            }

            @Override
            public void confirm(String newName) {
                uploadNewTemplate(context, newName, info, editorLayout, responseCallback);
            }
        });

    }

    /**
     * Saves the design as a new template. When createPreviewImage returns null it has already
     * shown an error message, nothing further happens and responseCallback is not called.
     * Otherwise the preview is uploaded, the request data is built, and the local images are
     * batch-uploaded before the request goes out. Each outcome after the preview upload dismisses
     * the loading dialog and reports through responseCallback: a failed preview upload reports
     * (null, "").
     */
    private static void uploadNewTemplate(Context context, String templateName, JingLabelInfo info,
                                          ViewsEditorLayout editorLayout, TemplateDataFactory.OnRequestResponseCallback responseCallback) {
        Bitmap previewBitmap = createPreviewImage(context, editorLayout);
        TemplateDetailBean template = covertToEditLayout(editorLayout, info);
        // The dialog is created here but only shown when uploadPreviewUrl runs its start Runnable,
        // so the preview upload and every later request stay behind it.
        PopupDialog openLoading = DialogHelper.createLoadingDialog(context, "");
        if (previewBitmap != null) {
            uploadPreviewUrl(previewBitmap, openLoading::show, () -> {
                openLoading.dismiss();
                if (responseCallback != null) {
                    responseCallback.onResult(null, "");
                }
            }, previewUrl -> {
                UploadNewTemplateData uploadNewTemplateData = new UploadNewTemplateData();
                uploadNewTemplateData.setLanguageType(LanguageUtils.checkLanguageType());
                uploadNewTemplateData.setTemplateName(templateName);
                uploadNewTemplateData.setLabelId(info.getLabelId());
                uploadNewTemplateData.setLabelType(String.valueOf((int) info.getLabelType()));
                uploadNewTemplateData.setImageUrl(previewUrl);
                uploadNewTemplateData.setLabelWidth((int) info.getWidth());
                uploadNewTemplateData.setLabelHeight((int) info.getHeight());
                String json = GsonUtils.toJson(template);
                // The local JSON is stored first so that a failed batch upload still saves the
                // template, with its images left as local paths. A successful batch upload
                // replaces it with the uploader's JSON.
                uploadNewTemplateData.setJson(json);
                List<String> templateKey = new ArrayList<>();
                if (template.getLayers() != null) {
                    // templateKeys joins the data of layer types 3, 4, 5, 9 and 12 with no
                    // separator. For example, a text layer "AB" followed by a barcode "123" gives
                    // "AB123". Image and line layers add nothing to it.
                    String templateKeys = "";
                    for (TemplateDetailBean.LayersDTO dto : template.getLayers()) {
                        String imagePath = "";
                        // Image and sticker layers keep their picture in data, while code layers
                        // (type 5) keep it in logo. Only the local ones are uploaded.
                        if (dto.getType() == 0 || dto.getType() == 2) {
                            imagePath = dto.getData();
                        }
                        if (dto.getType() == 5) {
                            imagePath = dto.getLogo();
                            templateKeys += dto.getData();
                        }
                        if (dto.getType() == 4 || dto.getType() == 12 || dto.getType() == 9 || dto.getType() == 3) {
                            templateKeys += dto.getData();
                        }
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (!imagePath.toLowerCase().startsWith("http://") && !imagePath.toLowerCase().startsWith("https://")) {
                                templateKey.add(imagePath);
                            }
                        }
                    }
                    uploadNewTemplateData.setTemplateKeys(templateKeys);
                }
                if (!templateKey.isEmpty()) {
                    // The batch upload only runs when at least one local image exists. Its start
                    // callback does nothing because the loading dialog is already showing.
                    UpLoadFile.uploadBatchImage(json, "image", templateKey, new UpLoadFile.UploadBatchListener() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void success(String json) {
                            uploadNewTemplateData.setJson(json);
                            // The name reported back is the newName from TemplateDataFactory,
                            // which can differ from the name typed in.
                            TemplateDataFactory.get().uploadNewSaveTemplate(uploadNewTemplateData, templateName, (response, newName) -> {
                                openLoading.dismiss();
                                if (responseCallback != null) {
                                    responseCallback.onResult(response, newName);
                                }
                            });
                        }

                        @Override
                        public void failed() {
                            TemplateDataFactory.get().uploadNewSaveTemplate(uploadNewTemplateData, templateName, (response, newName) -> {
                                openLoading.dismiss();
                                if (responseCallback != null) {
                                    responseCallback.onResult(response, newName);
                                }
                            });
                        }
                    });
                } else {
                    TemplateDataFactory.get().uploadNewSaveTemplate(uploadNewTemplateData, templateName, (response, newName) -> {
                        openLoading.dismiss();
                        if (responseCallback != null) {
                            responseCallback.onResult(response, newName);
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the overwrite-or-save-new dialog for an existing template, prefilled with
     * templateName. The first callback set overwrites templateId with the entered name; the second
     * saves the design as a new template. callback is called without null checks, so it must be
     * non-null here.
     */
    public static void uploadCoverOperation(Context context, String templateId, String templateName, JingLabelInfo info,
                                            ViewsEditorLayout editorLayout, OnKeyboardCallback callback, TemplateDataFactory.OnRequestResponseCallback responseCallback) {
        DialogHelper.createCoverSaveTemplateDialog((Activity) context, templateName, new DialogHelper.OnKeyboardCallback() {
            @Override
            public void showKeyboard(EditText editText) {
                callback.showKeyboard(editText);
            }

            @Override
            public void hideKeyboard() {
                callback.hideKeyboard();
            }

            @Override
            public void confirm(String newName) {
                uploadCoverTemplate(context, templateId, newName, info, editorLayout, responseCallback);
            }
        }, new DialogHelper.OnKeyboardCallback() {
            @Override
            public void showKeyboard(EditText editText) {
                callback.showKeyboard(editText);
            }

            @Override
            public void hideKeyboard() {
                callback.hideKeyboard();
            }

            @Override
            public void confirm(String newName) {
                uploadNewTemplate(context, newName, info, editorLayout, responseCallback);
            }
        });
    }

    /**
     * Overwrites templateId with the current design through the same stages as uploadNewTemplate:
     * preview, local images, then the cover request. A null preview ends the flow silently after
     * the error message, and the loading dialog is never shown. Every reply reports templateName,
     * whatever name the factory passes back.
     */
    public static void uploadCoverTemplate(Context context, String templateId, String templateName, JingLabelInfo info,
                                           ViewsEditorLayout editorLayout, TemplateDataFactory.OnRequestResponseCallback responseCallback) {
        Bitmap previewBitmap = createPreviewImage(context, editorLayout);
        TemplateDetailBean template = covertToEditLayout(editorLayout, info);
        PopupDialog openLoading = DialogHelper.createLoadingDialog(context, "");
        // The JSON is serialised before any upload so that both the failed branch and the branch
        // with no images have a template to send.
        String json = GsonUtils.toJson(template);
        if (previewBitmap != null) {
            uploadPreviewUrl(previewBitmap, openLoading::show, () -> {
                openLoading.dismiss();
                if (responseCallback != null) {
                    responseCallback.onResult(null, "");
                }
            }, path -> {
                List<String> templateKey = new ArrayList<>();
                String templateKeys = "";
                if (template.getLayers() != null) {
                    for (TemplateDetailBean.LayersDTO dto : template.getLayers()) {
                        String imagePath = "";
                        if (dto.getType() == 0 || dto.getType() == 2) {
                            imagePath = dto.getData();
                        }
                        if (dto.getType() == 5) {
                            imagePath = dto.getLogo();
                            templateKeys += dto.getData();
                        }
                        if (dto.getType() == 4 || dto.getType() == 12 || dto.getType() == 9 || dto.getType() == 3) {
                            templateKeys += dto.getData();
                        }
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (!imagePath.toLowerCase().startsWith("http://") && !imagePath.toLowerCase().startsWith("https://")) {
                                templateKey.add(imagePath);
                            }
                        }
                    }
                }
                if (!templateKey.isEmpty()) {
                    // templateKeys is reassigned inside the loop, so an effectively final copy is
                    // needed for the anonymous listener to capture it.
                    String finalTemplateKeys = templateKeys;
                    UpLoadFile.uploadBatchImage(json, "image", templateKey, new UpLoadFile.UploadBatchListener() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void success(String json) {
                            UploadCoverTemplateData templateData = UploadCoverTemplateData.create((int) info.getWidth(), (int) info.getHeight(), info.getLabelId(), templateId, templateName, path, json);
                            templateData.setTemplateKeys(finalTemplateKeys);
                            TemplateDataFactory.get().uploadCoverSaveTemplate(templateData, templateName, (response, newName) -> {
                                openLoading.dismiss();
                                if (responseCallback != null) {
                                    responseCallback.onResult(response, templateName);
                                }
                            });
                        }

                        @Override
                        public void failed() {
                            // A failed image upload still overwrites the template, using the local
                            // JSON whose image paths remain device paths.
                            UploadCoverTemplateData templateData = UploadCoverTemplateData.create((int) info.getWidth(), (int) info.getHeight(), info.getLabelId(), templateId, templateName, path, json);
                            templateData.setTemplateKeys(finalTemplateKeys);
                            TemplateDataFactory.get().uploadCoverSaveTemplate(templateData, templateName, (response, newName) -> {
                                openLoading.dismiss();
                                if (responseCallback != null) {
                                    responseCallback.onResult(response, templateName);
                                }
                            });
                        }
                    });
                } else {
                    UploadCoverTemplateData templateData = UploadCoverTemplateData.create((int) info.getWidth(), (int) info.getHeight(), info.getLabelId(), templateId, templateName, path, json);
                    templateData.setTemplateKeys(templateKeys);
                    TemplateDataFactory.get().uploadCoverSaveTemplate(templateData, templateName, (response, newName) -> {
                        openLoading.dismiss();
                        if (responseCallback != null) {
                            responseCallback.onResult(response, templateName);
                        }
                    });
                }
            });

        }
    }

    /**
     * 创建预览图
     */
    public static Bitmap createPreviewImage(Context context, ViewsEditorLayout editorLayout) {
        // Composites the preview in two layers. First the label's model image, decoded from its
        // hex string, is stretched over the whole bitmap including the editor's margins. Then the
        // editor layout is drawn on top at the margin offset. For example, with a 400×240 layout
        // and margins of 20 left, 20 right, 10 top and 10 bottom, the result is 440×260 and the
        // content starts at (20, 10).
        Bitmap printPreview;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getLayoutParams();
        float jingPreviewLeft = params.leftMargin;
        float jingPreviewTop = params.topMargin;
        float jingPreviewRight = params.rightMargin;
        float jingPreviewBottom = params.bottomMargin;
        int width = editorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
        int height = editorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
        // A size of 0 means the layout has not been measured yet. The size is then derived from
        // the label size times the scale multiple; for example, a label of 50 by 30 at a multiple
        // of 8 gives 400×240.
        if (width == 0 || height == 0) {
            width = ConversionUtils.MathFloat(editorLayout.getViewsEditorLayoutAttribute().getLabelWidth() * editorLayout.getViewsEditorLayoutAttribute().getScaleMultiple());
            height = ConversionUtils.MathFloat(editorLayout.getViewsEditorLayoutAttribute().getLabelHeight() * editorLayout.getViewsEditorLayoutAttribute().getScaleMultiple());
            // When even the derived size is 0, an error message is shown and null is returned, and
            // every caller treats null as a failed save.
            if (width == 0 || height == 0) {
                GlobalDialogManager.getInstance().make(context, context.getString(R.string.historyCreateError)).showMessage();
                return null;
            }
        }
        Bitmap jingPreview = Bitmap.createBitmap((int) (width + jingPreviewLeft + jingPreviewRight), (int) (height + jingPreviewTop + jingPreviewBottom), Bitmap.Config.ARGB_8888);
        Canvas jingPreviewCanvas = new Canvas(jingPreview);
        Bitmap jingPrintPreview = BitmapHelper.HexString2Bitmap(editorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
        // Without a model image the margins and background stay transparent, and only the editor
        // content is drawn.
        if (jingPrintPreview != null) {
            jingPreviewCanvas.drawBitmap(jingPrintPreview, new Rect(0, 0, jingPrintPreview.getWidth(), jingPrintPreview.getHeight()), new Rect(0, 0, jingPreview.getWidth(), jingPreview.getHeight()), new Paint());
        }
        // The layout is drawn onto its own bitmap sized to the layout, because View.draw paints
        // from the view's own origin. The margin offset is applied afterwards when that bitmap is
        // copied onto the preview.
        printPreview = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas printPreviewCanvas = new Canvas(printPreview);
        editorLayout.getViewsEditorLayoutAttribute().getEditorLayout().draw(printPreviewCanvas);
        Canvas canvas = new Canvas(jingPreview);
        canvas.drawBitmap(printPreview, jingPreviewLeft, jingPreviewTop, null);
        return jingPreview;
    }

    /**
     * 转换为数据Bean类型；此处所有转换关系需要全部确认
     */
    public static TemplateDetailBean covertToEditLayout(ViewsEditorLayout editorLayout, JingLabelInfo info) {
        // Builds the template in model units by dividing every view position and size by the
        // editor's scale multiple. For example, at a multiple of 8 a view 160×80 px centred at
        // (200, 120) becomes 20×10 centred at (25, 15), with x = ceil(25 − 10) = 15 and y =
        // ceil(15 − 5) = 10. Only CustomView children become layers, and they are listed in child
        // order.
        TemplateDetailBean template = new TemplateDetailBean();
        template.setDirect(0);//0正 1旋转
        template.setEditorType((int) info.getLabelType());
        template.setSize(info);
        template.setHeight((int) info.getHeight());
        // A gap label uses its own width rounded up. A continuous label uses the editor's default
        // DDF length divided by DimenUtils.getDpiPx(), rounded up: for example, 400 / 8 gives 50.
        if (info.isGapLabel()) {
            template.setWidth((int) Math.ceil(info.getWidth()));
        } else {
            template.setWidth((int) Math.ceil(editorLayout.getViewsEditorLayoutAttribute().getDefaultDDFLength() / DimenUtils.getDpiPx()));
        }
        EditorLayout editorLayout1 = editorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
        int editorChildCount = editorLayout1.getChildCount();
        // With no children, layers stay null rather than an empty list, so callers check for null
        // before iterating.
        if (editorChildCount > 0) {
            ArrayList<TemplateDetailBean.LayersDTO> layerList = new ArrayList<>();
            float scaleMultiple = editorLayout.getViewsEditorLayoutAttribute().getScaleMultiple();
            for (int i = 0; i < editorChildCount; i++) {
                View childView = editorLayout1.getChildAt(i);
                if (childView instanceof CustomView) {
                    CustomView customView = (CustomView) childView;
                    TemplateDetailBean.LayersDTO layersDTO = new TemplateDetailBean.LayersDTO();
                    CustomViewAttribute attribute = customView.getCustomViewAttribute();
                    float[] viewCenterPoint = attribute.getViewCenterPoint();
                    float modelWidth = attribute.getViewStartWidth() / scaleMultiple;
                    float modelHeight = attribute.getViewStartHeight() / scaleMultiple;
                    layersDTO.setWidth(modelWidth);
                    layersDTO.setHeight(modelHeight);
                    float centerX = viewCenterPoint[0] / scaleMultiple;
                    float centerY = viewCenterPoint[1] / scaleMultiple;
                    layersDTO.setCenterX((int) Math.ceil(centerX));
                    layersDTO.setCenterY((int) Math.ceil(centerY));
                    layersDTO.setX((int) Math.ceil(centerX - (modelWidth / 2)));
                    layersDTO.setY((int) Math.ceil(centerY - (modelHeight / 2)));
                    // The view's Z elevation is truncated to an int to give the layer order.
                    layersDTO.setZIndex((int) customView.getZ());
                    layersDTO.setScale(1);
                    layersDTO.setRotationAngle((int) attribute.getViewDegree());
                    // covertLayerType gives the initial type. The text, code and line branches
                    // below overwrite it, while sticker and image layers keep it.
                    layersDTO.setType(JingTemplateHelper.covertLayerType(attribute));
                    layersDTO.setLocked(attribute.isLocked());
                    layersDTO.setFixedWidth(attribute.isHasMovedHandleButton());
                    layersDTO.setMatchExcel(attribute.isMatchExcel());
                    layersDTO.setExcelTextColumn(attribute.getExcelTextColumn());
                    // Any of these attribute objects may be null. Each branch checks only the one
                    // it reads.
                    CustomTextAttribute textAttribute = customView.getCustomTextAttribute();//文本
                    CustomLineAttribute lineAttribute = customView.getCustomLineAttribute();//线条
                    CustomTextTimeAttribute textTimeAttribute = customView.getCustomTextTimeAttribute();//时间日期
                    CustomStickerAttribute stickerAttribute = customView.getCustomStickerAttribute();//贴纸
                    CustomImageAttribute imageAttribute = customView.getCustomImageAttribute();//图片
                    CustomCodeAttribute codeAttribute = customView.getCustomCodeAttribute();//二维码、条形码
                    EditorEnum.CustomViewType viewType = attribute.getCustomViewType();
                    if (viewType.equals(EditorEnum.CustomViewType.Sticker)) {
                        if (stickerAttribute != null) {
                            layersDTO.setData(stickerAttribute.getStickerUrl());
                            layersDTO.setStickerId(stickerAttribute.getStickerId());
                            layersDTO.setStickerName(stickerAttribute.getStickerName());
                            layersDTO.setTypeId(stickerAttribute.getTypeId());
                            layersDTO.setInternet(true);
                        }
                    } else if (viewType.equals(EditorEnum.CustomViewType.Image)) {
                        if (imageAttribute != null) {
                            layersDTO.setData(imageAttribute.getImageUrl());
                            layersDTO.setInternet(true);
                        }
                    } else if (viewType.equals(EditorEnum.CustomViewType.Text)) {
                        if (textAttribute != null) {
                            // A date text stores its date as a millisecond count in string form,
                            // not as the formatted text shown.
                            if (textAttribute.isShowDateString()) {
                                layersDTO.setData(String.valueOf(textTimeAttribute.getDate().getTime()));
                            } else {
                                layersDTO.setData(textAttribute.getTextString());
                            }
                            // The text layer type is chosen with address first: 12 for address
                            // text, else 3 for date text, else 4 for plain text. Text that shows
                            // both an address and a date therefore becomes type 12.
                            if (textAttribute.isShowAddressString()) {
                                layersDTO.setType(12);
                            } else if (textAttribute.isShowDateString()) {
                                layersDTO.setType(3);
                            } else {
                                layersDTO.setType(4);
                            }
                            TemplateDetailBean.LayersDTO.TextAttributionDTO textAttributionDTO = new TemplateDetailBean.LayersDTO.TextAttributionDTO();
                            textAttributionDTO.setIsBold(textAttribute.isTextBold());
                            textAttributionDTO.setIsItalic(textAttribute.isTextItalic());
                            textAttributionDTO.setIsUnderLine(textAttribute.isTextUnderLine());
                            textAttributionDTO.setAlignment(JingTemplateHelper.covertAlign(textAttribute.getTextAlign()));
                            textAttributionDTO.setDirect(textAttribute.isShowTextByVertical() ? 1 : 0);
                            textAttributionDTO.setFontSize((int) textAttribute.getTextSize());
                            textAttributionDTO.setFontId(textAttribute.getTextFontId());
                            textAttributionDTO.setFontName(textAttribute.getTextFontName());
                            textAttributionDTO.setFontUrl(textAttribute.getTextFontUrl());
                            layersDTO.setTextAttribution(textAttributionDTO);
                        }
                        // Date and time formats are written only for date layers (type 3). Other
                        // text layers leave them unset.
                        if (textTimeAttribute != null && layersDTO.getType() == 3) {
                            layersDTO.setFormatter(textTimeAttribute.getDateFormatType().getValue());
                            layersDTO.setFormatterTime(textTimeAttribute.getTimeFormatType().getValue());
                        }
                    } else if (viewType.equals(EditorEnum.CustomViewType.Code)) {
                        if (codeAttribute != null) {
                            EditorEnum.CodeType type = codeAttribute.getCodeType();
                            // A bar code becomes type 9 with its format codes and caption layout.
                            // Every other code type becomes type 5, with format 0, its code type
                            // mapped by covertQrCodeType, the error correction level and, when an
                            // image attribute exists, a logo.
                            if (EditorEnum.CodeType.BarCode.equals(type)) {
                                layersDTO.setType(9);
                                layersDTO.setData(codeAttribute.getCodeString());
                                CustomCodeBarAttribute barAttribute = customView.getCustomCodeBarAttribute();
                                if (barAttribute != null) {
                                    layersDTO.setCodes(JingTemplateHelper.covertBarCode(barAttribute.getShowBarCodeFormatType()));
                                    layersDTO.setLayout(JingTemplateHelper.createBarLayout(barAttribute.getShowBarCodeStringType()));
                                }
                            } else {
                                layersDTO.setType(5);
                                layersDTO.setData(codeAttribute.getCodeString());
                                layersDTO.setFormat(0);
                                layersDTO.setCodes(JingTemplateHelper.covertQrCodeType(codeAttribute.getCodeType()));
                                if (imageAttribute != null) {
                                    layersDTO.setLogo(imageAttribute.getImageUrl());
                                }
                                layersDTO.setErrorCorrectionLevel(JingTemplateHelper.covertCorrectionLevel(codeAttribute.getErrorCorrectionLevel()));
                            }
                        }
                    } else if (viewType.equals(EditorEnum.CustomViewType.Line)) {
                        if (lineAttribute != null) {
                            EditorEnum.LineType lineType = lineAttribute.getLineType();
                            layersDTO.setPattern(JingTemplateHelper.covertShowLineType(lineAttribute.getShowLineType()));
                            layersDTO.setThickness((int) lineAttribute.getLineWidth());
                            // Straight lines become type 10 and rectangles type 11 with their
                            // shape. Other line types keep the type from covertLayerType but still
                            // carry pattern and thickness.
                            if (EditorEnum.LineType.Line.equals(lineType)) {
                                layersDTO.setType(10);
                            }
                            if (EditorEnum.LineType.Rectangle.equals(lineType)) {
                                //线条-矩形
                                EditorEnum.RectType rectType = lineAttribute.getRectType();
                                layersDTO.setType(11);
                                layersDTO.setShape(String.valueOf(JingTemplateHelper.covertRectType(rectType)));
                            }
                        }
                    }
                    // The layer is added even when its type-specific attribute was null, and it
                    // then holds only geometry and the common flags.
                    layerList.add(layersDTO);
                }
            }
            template.setLayers(layerList);
        }
        // The Excel binding is copied onto the template, so a saved template keeps its sheet,
        // header flag and selected row.
        ExcelAttributeBegin120 excelAttribute = editorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120();
        if (excelAttribute != null) {
            template.setExcelPath(excelAttribute.getExcelPath());
            template.setExcelFirstRowAsHeader(excelAttribute.isExcelFirstRowAsHeader());
            template.setExcelSelectedSheet(excelAttribute.getExcelSelectedSheet());
            template.setExcelSelectedRowIndex(excelAttribute.getExcelSelectedRowIndex());
        }


        return template;
    }

    /**
     * 保存打印记录
     */
    public static void savePrintRecord(BaseApplication baseApplication, String printSource, float ddfWidth,
                                       ViewsEditorLayout viewsEditorLayout, JingLabelInfo jingLabelInfo,
                                       int copies, String printStatus) {
        // Posts a print log for a finished job. The mileage is the label width for a gap label, or
        // the DDF length divided by getDpiPx() for a continuous one, multiplied by copies and
        // truncated: for example, 40.5 × 3 = 121.5 gives "121". The printed content joins the data
        // of text (4), date (3), bar code (9) and 2D code (5) layers with '#', for example
        // "Name#123".
        String machineType = baseApplication.getMachineType();
        String languageType = LanguageUtils.checkLanguageType();
        float labelWidth = jingLabelInfo.getWidth();
        float mileage = jingLabelInfo.isGapLabel() ? labelWidth :
                ((float) viewsEditorLayout.getViewsEditorLayoutAttribute().getDefaultDDFLength() /
                        DimenUtils.getDpiPx());
        String totalMileage = String.valueOf((int) ((mileage) * copies));
        TemplateDetailBean template = covertToEditLayout(viewsEditorLayout, jingLabelInfo);
        // Only the layers of this template are read afterwards, so the width set here does not
        // reach the record.
        template.setWidth((int) Math.ceil(ddfWidth));
        StringBuilder printContent = new StringBuilder();
        if (template.getLayers() != null && !template.getLayers().isEmpty()) {
            for (TemplateDetailBean.LayersDTO launchBean : template.getLayers()) {
                if (4 == launchBean.getType()) {
                    printContent.append(launchBean.getData()).append("#");
                } else if (3 == launchBean.getType()) {
                    printContent.append(launchBean.getData()).append("#");
                } else if (9 == launchBean.getType()) {
                    printContent.append(launchBean.getData()).append("#");
                } else if (5 == launchBean.getType()) {
                    printContent.append(launchBean.getData()).append("#");
                }
            }
        }
        String finalData = printContent.toString();
        // The loop always leaves one trailing '#', which is removed here. When no layer matches,
        // the content is an empty string.
        if (finalData.endsWith("#")) {
            finalData = finalData.substring(0, finalData.lastIndexOf("#"));
        }
        // The printer's name is what is sent as the machine serial.
        String machineName = BaseApplication.operateApi.getPrinterName();
        savePrintRecord(baseApplication, machineType, languageType, machineName, printSource,
                jingLabelInfo, totalMileage, String.valueOf(copies), printStatus, finalData);
    }

    private static void savePrintRecord(BaseApplication baseApplication, String machineType, String
            languageType, String machineSn, String printSource,
                                        JingLabelInfo labelInfo, String mileage, String printCount,
                                        String printStatus, String printContent) {
        // Fills the record and posts it without reporting back: the reply is only printed to the
        // console, and errors are ignored.
        UploadPrintHistoryData historyData = new UploadPrintHistoryData();
        historyData.setMachineType(machineType);
        historyData.setTerminalType("1");
        historyData.setSystemType("1");
        historyData.setLanguageType(languageType);
        historyData.setPrintContent(printContent);
        historyData.setMachineSn(machineSn);
        historyData.setPrintSource(printSource);
        historyData.setLabelType(String.valueOf((int) labelInfo.getLabelType()));
        historyData.setLabelName(labelInfo.getLabelName());
        historyData.setMileage(mileage);
        historyData.setPrintCount(printCount);
        historyData.setPrintStatus(printStatus);
        String json = GsonUtils.toJson(historyData);
        String originJson = json;
        try {
            // The body is the AESUtils-encrypted form of the record JSON.
            originJson = AESUtils.encrypt(json.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseViewModel<HttpRepository> viewModel = new BaseViewModel<>(baseApplication, HttpRepository.getInstance());
        // The request is issued through a view model created for this call only.
        HttpCallRequest.getInstance().callRequest(viewModel.model.uploadPrintHistory(originJson), new HttpCallBack<JingBaseResponse>() {
            @Override
            public void onSuccess(JingBaseResponse bean) {
                System.out.println("upload print record json=" + GsonUtils.toJson(bean));
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }
        }, viewModel);
    }

    /**
     * 自定义编辑对应方法
     */
    private static void uploadPrint(BaseViewModel<HttpRepository> viewModel, Bitmap previewBitmap, String machineType,
                                    JingLabelInfo labelInfo, String json, Runnable startRun, Runnable successRun,
                                    Runnable errorRun) {
        // The template JSON is Base64-encoded with NO_WRAP so the history record holds it as one
        // line with no line breaks. The preview upload comes next, and its URL goes into the
        // record.
        String encodeJson = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        uploadPreviewUrl(previewBitmap, startRun, errorRun, previewUrl ->
                saveHistory(viewModel, machineType, labelInfo, previewUrl, encodeJson, successRun, errorRun));
    }

    /**
     * Posts the history record. The success Runnable runs only when the server reply isOk(); a
     * reply that is not OK, an error or a failure each run the error Runnable once.
     */
    private static void saveHistory(BaseViewModel<HttpRepository> viewModel, String machineType, JingLabelInfo
            labelInfo, String previewUrl, String json,
                                    Runnable success, Runnable error) {
        UploadHistoryData data = new UploadHistoryData();
        data.setMachineType(machineType);
        data.setLabelType(String.valueOf((int) labelInfo.getLabelType()));
        data.setLabelSize(labelInfo.getLabelSize());
        data.setLabelName(labelInfo.getLabelName());
        data.setViewUrl(previewUrl);
        data.setJson(json);
        HttpCallRequest.getInstance().callRequest(viewModel.model.uploadHistory(data), new HttpCallBack<JingBaseResponse>() {
            @Override
            public void onSuccess(JingBaseResponse bean) {
                if (bean.isOk()) {
                    success.run();
                } else {
                    error.run();
                }
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onError() {
                error.run();
            }

            @Override
            public void onFailed() {
                error.run();
            }

            @Override
            public void onStart() {

            }
        }, viewModel);
    }

    /**
     * 生成预览图
     *
     * @param context      当前上下文对象
     * @param previewIndex 预览图Index
     * @return 预览图数据
     */
    public static ArrayList<Object> createPreview(JingLabelInfo labelInfo, Context context, int previewIndex,
                                                  ViewsEditorLayout viewsEditorLayout) {
        // Renders the label as it prints, at 5 times the model image size, for the data row
        // previewIndex. The result is a list of two items: the cropped Bitmap and a Boolean
        // telling whether content ran past the label. It returns null when the label has no model
        // image, when drawing reports failure, or when an exception occurs.
        Bitmap resultMap = null;
        try {
            ArrayList<Object> previewList = new ArrayList<>();
            if (TextUtils.isEmpty(viewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream())) {
                return null;
            }
            Bitmap sourceMap = BitmapHelper.HexString2Bitmap(viewsEditorLayout.getViewsEditorLayoutAttribute().getModelImageStream());
            // A DDF model whose background is not printed, with a length already chosen, takes its
            // width from that length × 5. For example, defaultDDFWidth 400 gives 2000 px. In every
            // other case the width is the model image width × 5. The height is always the model
            // height × 5.
            if (viewsEditorLayout.getViewsEditorLayoutAttribute().getModelIsDDF() == 1 &&
                    viewsEditorLayout.getViewsEditorLayoutAttribute().getPrintModelBackground() != 1 && BaseApplication.defaultDDFWidth > 0) {
                resultMap = Bitmap.createScaledBitmap(sourceMap.copy(Bitmap.Config.ARGB_8888, true),
                        ConversionUtils.MathFloat(BaseApplication.defaultDDFWidth * 5), ConversionUtils.MathFloat(sourceMap.getHeight() * 5), true);
            } else {
                resultMap = Bitmap.createScaledBitmap(sourceMap.copy(Bitmap.Config.ARGB_8888, true),
                        ConversionUtils.MathFloat(sourceMap.getWidth() * 5), ConversionUtils.MathFloat(sourceMap.getHeight() * 5), true);
            }
            // Each branch scales a copy, so the decoded source is no longer needed once scaling is
            // done.
            sourceMap.recycle();
            if (resultMap == null) {
                return null;
            }
            Canvas canvas = new Canvas(resultMap);
            ViewsEditorStatus editorStatus = new ViewsEditorStatus() {
                @Override
                public String getDataSourceValue(String filePath, int columnIndex, int rowIndex, boolean titleEnable,
                                                 int sheetNumber) {
                    ExcelReaderUtil excelReaderUtil = BaseApplication.initExcelReaderUtil(context, filePath);
                    if (excelReaderUtil == null)
                        return null;
                    // ViewsEditorLayout passes the start row as columnIndex and the column as
                    // rowIndex; the reader takes the column, then the row, which is previewIndex.
                    return excelReaderUtil.getCellValue(sheetNumber, rowIndex, previewIndex, titleEnable);
                }

                @Override
                public String getDataSourceValue(String excelPath, int sheetNumber, int columnNumber, boolean readValue,
                                                 int selSheetNum, EditorEnum.CustomViewType viewType) {
                    // An element bound to an Excel column shows data row previewIndex, as printed.
                    return MainActivityHelper.getExcelCellValue(context, excelPath, columnNumber, readValue, selSheetNum, viewType, previewIndex);
                }

                @Override
                public String getWaterValue(String waterSSID, String waterPassword, String authType, String encryType) {
                    return authType + waterSSID + encryType;
                }

                @Override
                public float getPrinterHorizontalDPI() {
                    // Reports 5, the same factor the canvas was scaled by, so elements are drawn
                    // to match the enlarged bitmap.
                    return 5;
                }
            };
            // A label bound to an Excel sheet is drawn as it prints: its elements bound to a column
            // (matchExcel) take the previewed row from the user's copy of the sheet.
            if (viewsEditorLayout.getViewsEditorLayoutAttribute().getExcelAttributeBegin120() != null) {
                // The user id comes from the cached user-info JSON and falls back to 0 when no
                // user is cached.
                UserInfoBean.UserInfoDTO user = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(context), UserInfoBean.UserInfoDTO.class);
                viewsEditorLayout.doDrawPrintBitmap(canvas, editorStatus, user == null ? 0 : user.getUserId(), false);
            } else {
                viewsEditorLayout.doDrawPrintBitmap(canvas, editorStatus);
            }
            if (!editorStatus.isProcessSuccess()) {
                return null;
            }
            // The crop uses the same factor of 5 as the canvas, so the edit margins line up with
            // the drawn content.
            resultMap = cropBitmap(labelInfo, 5, resultMap);
            previewList.add(resultMap);
            previewList.add(editorStatus.isOverLabelSize());
            return previewList;
        } catch (Exception e) {
            System.out.println("生成预览图像失败，原因：" + e.getMessage());
            // On an exception the partly drawn bitmap is recycled before null is returned.
            if (resultMap != null && !resultMap.isRecycled()) {
                resultMap.recycle();
            }
        }
        return null;
    }

    /**
     * 初始化对应模板比例{mm} wheel
     */
    public static void initDdfWheel(Context context, int ddfWidth, OptionWheelLayout ddfWheel,
                                    OnOptionSelectedListener listener) {
        // Fills the wheel with 10mm, 15mm and so on up to 1000mm, which makes 199 items. It
        // preselects ddfWidth + "mm" and passes every selection to listener.
        List<String> ddfLengthList = new ArrayList<>();
        for (int i = 10; i <= 1000; i += 5) {
            // 10mm-1000mm
            ddfLengthList.add(i + "mm");
        }
        ddfWheel.setData(ddfLengthList);
        ddfWheel.setIndicatorEnabled(false);
        ddfWheel.setTextColor(0xFF9F9E9E);
        ddfWheel.setSelectedTextColor(0xFF000000);
        ddfWheel.setTextSize(ConversionUtils.dp2px(context, 12));
        ddfWheel.setSelectedTextSize(ConversionUtils.dp2px(context, 14));
        ddfWheel.setSelectedTextBold(true);
        ddfWheel.setCurtainEnabled(true);
        ddfWheel.setCurtainColor(0xFFF6F6F6);
        ddfWheel.setCurtainCorner(1);
        ddfWheel.setCurtainRadius(6);
        ddfWheel.setVisibleItemCount(3);
        ddfWheel.setDefaultValue(ddfWidth + "mm");
        ddfWheel.setOnOptionSelectedListener(listener);
    }

    /**
     * DDF长度缩减
     */
    public static int ddfReduce(int ddfWidth, Button ddfShow, ImageButton reduce, ImageButton add,
                                OptionWheelLayout ddfWheel) {
        // Steps the length down by 5 mm, never below 10. For example, 15 → 10 disables the reduce
        // button, and 1000 → 995 enables both buttons. At 10 the value stays 10. The display, the
        // wheel and BaseApplication.defaultDDFWidth are all updated, and the new length is
        // returned for the caller to keep.
        if (ddfWidth > 10) {
            ddfWidth -= 5;
        }
        if (ddfWidth == 10) {
            reduce.setEnabled(false);
        }
        if (ddfWidth > 10 && ddfWidth < 1000) {
            add.setEnabled(true);
            reduce.setEnabled(true);
        }
        ddfShow.setText(ddfWidth + "mm");
        // The stored width is the millimetre value times 8: for example, 50 mm gives 400, which
        // createPreview then multiplies by 5.
        BaseApplication.defaultDDFWidth = ddfWidth * 8;
        ddfWheel.setDefaultValue(ddfWidth + "mm");
        return ddfWidth;
    }

    /**
     * DDF长度增加
     */
    public static int ddfIncrease(int ddfWidth, Button ddfShow, ImageButton reduce, ImageButton add,
                                  OptionWheelLayout ddfWheel) {
        // Steps the length up by 5 mm, never above 1000. For example, 995 → 1000 disables the add
        // button, and 10 → 15 enables both. Otherwise it works as ddfReduce, storing the same
        // times-8 width.
        if (ddfWidth < 1000) {
            ddfWidth += 5;
        }
        if (ddfWidth == 1000) {
            add.setEnabled(false);
        }
        if (ddfWidth > 10 && ddfWidth < 1000) {
            add.setEnabled(true);
            reduce.setEnabled(true);
        }
        ddfShow.setText(ddfWidth + "mm");
        BaseApplication.defaultDDFWidth = ddfWidth * 8;
        ddfWheel.setDefaultValue(ddfWidth + "mm");
        return ddfWidth;
    }

    /**
     * 通知连接状态改变
     */
    public static void notifyConnectStateChanged(boolean connect) {
        // ServiceLoader finds each DeviceConnectCallback registered as a service provider on the
        // class path and calls each one with the new state. When none is registered, nothing
        // happens.
        ServiceLoader<DeviceConnectCallback> serviceLoader = ServiceLoader.load(DeviceConnectCallback.class);
        for (DeviceConnectCallback connectCallback : serviceLoader) {
            connectCallback.onDeviceConnect(connect);
        }
    }

    public static void initLabel(ViewStepsManager viewStepsManager, JingLabelInfo labelInfo, float ddfWidthPx,
                                 Runnable start, Runnable fail,
                                 Runnable success) {
        // Hands the label and the continuous length in pixels to the steps manager, which runs
        // start, then fail or success.
        viewStepsManager.setLabelInfo(labelInfo, ddfWidthPx, start, fail,
                success);
    }

    public static Bitmap cropBitmap(JingLabelInfo labelInfo, float scaleDegree, Bitmap bitmap) {
        // Whites out everything outside the label's edit area. The margins are converted to pixels
        // as margin × getDpiPx() × scaleDegree: for example, a left margin of 2 at 8 and 5 gives
        // 80 px. When every margin is 0, the input bitmap itself is returned. Otherwise the result
        // is a new ARGB_4444 bitmap the same size as the input, white except for the edit area
        // copied to its original position.
        float scale = DimenUtils.getDpiPx();
        // A gap label's print width comes from its label width, while a continuous label uses the
        // full bitmap width. The bottom edge always comes from the bitmap height.
        float printWidth = labelInfo.isGapLabel() ? labelInfo.getWidth() * scale * scaleDegree : bitmap.getWidth();
        float editLeft = labelInfo.getEditLeft() * scale * scaleDegree;
        float editTop = labelInfo.getEditTop() * scale * scaleDegree;
        float editRight = labelInfo.getEditRight() * scale * scaleDegree;
        float editBottom = labelInfo.getEditBottom() * scale * scaleDegree;

        if (editLeft == 0 && editTop == 0 && editRight == 0 && editBottom == 0) {
            return bitmap;
        }
        Rect rect = new Rect((int) editLeft, (int) editTop, (int) (printWidth - editRight),
                (int) (bitmap.getHeight() - editBottom));

        // 裁剪
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());

        // 填充白
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(cropBitmap, editLeft, editTop, null);
        return resultBitmap;
    }

    public static void uploadPreviewUrl(Bitmap previewBitmap, Runnable startRun, Runnable errorRun, OnUploadPreviewCallback callback) {
        // startRun runs synchronously before the file is written, so a loading dialog appears
        // before any I/O. The bitmap is saved to a temp file at quality 100 and uploaded as
        // "preview", and the callback receives the uploaded path; a null callback is skipped. A
        // failed write or a failed upload runs errorRun, and the callback is then never called.
        if (startRun != null)
            startRun.run();
        String localPath = FileUtils.createTempPath();
        boolean result = FileUtils.writeImage(previewBitmap, localPath, 100);
        if (result) {
            UpLoadFile.uploadSingleImage("preview", localPath, new UpLoadFile.UploadElementListener() {
                @Override
                public void success(String path, String infoPath) {
                    if (callback != null) {
                        callback.onSuccess(path);
                    }
                }

                @Override
                public void failed() {
                    if (errorRun != null)
                        errorRun.run();
                }
            });
        } else {
            if (errorRun != null)
                errorRun.run();
        }
    }

    public static Bitmap createPrintBitmap(ViewsEditorLayout viewsEditorLayout) {
        try {
            float scaleDegree = 1;
            switch (BaseApplication.operateApi.getPrinterHorizontalDPI()) {
                case DPI_180:
                    scaleDegree = 0.8866995f;
                    break;
                case DPI_300_FontArea:
                case DPI_300:
                    scaleDegree = 1.4778326f;
                    break;
                case DPI_600:
                    scaleDegree = 2.955665f;
                    break;
                case DPI_288:
                    scaleDegree = 1.4187192f;
                    break;
            }
            EditorLayout editorLayout = viewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();
            int childCount = editorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = editorLayout.getChildAt(i);
                if (view instanceof CustomView) {
                    CustomView customView = (CustomView) view;
                    float defaultScaleMultiple = customView.getCustomViewAttribute().getViewScaleMultiple();
                    int viewContentWidth = ConversionUtils.MathFloat(
                            (customView.getViewRectMaxWidth() / defaultScaleMultiple) * scaleDegree);
                    int viewContentHeight = ConversionUtils.MathFloat(
                            (customView.getViewRectMaxHeight() / defaultScaleMultiple) * scaleDegree);

                    // 拷贝View，进行绘制
                    CustomView copyView = new CustomView(viewsEditorLayout.getContext(),
                            viewsEditorLayout, customView.doCloneAllAttribute());
                    copyView.getCustomViewAttribute().setPrinting(true);
                    copyView.getCustomViewAttribute().setViewScaleMultiple(scaleDegree, false);
                    int rectWidth = ConversionUtils.MathFloat((copyView.getCustomViewAttribute().getViewStartWidth() /
                            defaultScaleMultiple) * scaleDegree);
                    int rectHeight = ConversionUtils.MathFloat((copyView.getCustomViewAttribute().getViewStartHeight() /
                            defaultScaleMultiple) * scaleDegree);
                    copyView.getCustomViewAttribute().setViewStartWidth(rectWidth, false);
                    copyView.getCustomViewAttribute().setViewStartHeight(rectHeight, false);
                    copyView.initChildView();

                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(rectWidth +
                            (copyView.getViewButtonHalfWidth() * 2), View.MeasureSpec.EXACTLY);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(rectHeight +
                            (copyView.getViewButtonHalfHeight() * 2), View.MeasureSpec.EXACTLY);
                    int left = ConversionUtils.MathFloat(((copyView.getCustomViewAttribute().getViewContentLeft() /
                            defaultScaleMultiple) * scaleDegree) - copyView.getViewButtonHalfWidth());
                    int top = ConversionUtils.MathFloat(((copyView.getCustomViewAttribute().getViewContentTop() /
                            defaultScaleMultiple) * scaleDegree) - copyView.getViewButtonHalfHeight());
                    copyView.measure(widthSpec, heightSpec);
                    copyView.layout(left, top, left + copyView.getMeasuredWidth(), top + copyView.getMeasuredHeight());
                    if (copyView.getCustomViewAttribute().getCustomViewType() == EditorEnum
                            .CustomViewType.Text) {
                        copyView.OnTextAttributeChanged();
                    }
                    if (copyView.getCustomViewAttribute().getCustomViewType() == EditorEnum
                            .CustomViewType.Line) {
                        copyView.OnLineAttributeChanged();
                    }
                    if (copyView.getCustomViewAttribute().getCustomViewType() == EditorEnum
                            .CustomViewType.Image) {
                        copyView.OnImageAttributeChanged();
                    }
                    if (copyView.getCustomViewAttribute().getCustomViewType() == EditorEnum
                            .CustomViewType.Sticker) {
                        copyView.OnStickerAttributeChanged();
                    }
                    if (copyView.getCustomViewAttribute().getCustomViewType() == EditorEnum
                            .CustomViewType.Code) {
                        copyView.OnCodeAttributeChanged();
                    }
                    int rectMaxWidth = copyView.getViewRectMaxWidth();
                    int rectMaxHeight = copyView.getViewRectMaxHeight();
                    View copyChildView = copyView.getChildrenView();
                    copyChildView.measure(View.MeasureSpec.makeMeasureSpec(rectMaxWidth +
                                    (copyView.getViewButtonHalfWidth() * 2),
                            View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rectMaxHeight +
                            (copyView.getViewButtonHalfHeight() * 2), View.MeasureSpec.EXACTLY));
                    copyChildView.layout(0, 0, copyChildView.getMeasuredWidth(),
                            copyChildView.getMeasuredHeight());
                    Bitmap targetBitmap = Bitmap.createBitmap(rectMaxWidth +
                                    (copyView.getViewButtonHalfWidth() * 2),
                            rectMaxHeight + (copyView.getViewButtonHalfHeight() * 2),
                            Bitmap.Config.ARGB_8888);
                    Canvas targetCanvas = new Canvas(targetBitmap);
                    copyView.draw(targetCanvas);// 绘制编辑图像Bitmap
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap cropBitmapToPrint(boolean isP31, JingLabelInfo labelInfo,
                                           float scaleDegree, Bitmap bitmap) {
        // Prepares a bitmap for the printer in three steps. First the edit margins are whited out,
        // on a canvas sized print width by label height × getDpiPx() × scaleDegree rather than the
        // input size. Then the bitmap is rotated by direction: 1 by 90°, 2 by 180°, 3 by 270°, and
        // any other value leaves it unrotated. Last, for P31 it is padded onto the fixed-width
        // canvas.
        float scale = DimenUtils.getDpiPx();
        float printWidth = labelInfo.isGapLabel() ? labelInfo.getWidth() * scale * scaleDegree : bitmap.getWidth();
        float printHeight = labelInfo.getHeight() * scale * scaleDegree;
        float editLeft = labelInfo.getEditLeft() * scale * scaleDegree;
        float editTop = labelInfo.getEditTop() * scale * scaleDegree;
        float editRight = labelInfo.getEditRight() * scale * scaleDegree;
        float editBottom = labelInfo.getEditBottom() * scale * scaleDegree;
        Bitmap resultBitmap = bitmap;
        // With all margins 0 the input is passed on unchanged, keeping its own size, to the
        // rotation step.
        if (editLeft != 0 || editTop != 0 || editRight != 0 || editBottom != 0) {
            Rect rect = new Rect((int) editLeft, (int) editTop, (int) (printWidth - editRight),
                    (int) (printHeight - editBottom));

            // 裁剪
            Bitmap cropBitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());

            // 填充白
            resultBitmap = Bitmap.createBitmap((int) printWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(cropBitmap, editLeft, editTop, null);
        }

        if (labelInfo.getDirection() == 1) {
            resultBitmap = BitmapUtils.rotatingImage(resultBitmap, 90);
        }
        if (labelInfo.getDirection() == 2) {
            resultBitmap = BitmapUtils.rotatingImage(resultBitmap, 180);
        }
        if (labelInfo.getDirection() == 3) {
            resultBitmap = BitmapUtils.rotatingImage(resultBitmap, 270);
        }
        if (isP31) {
            Bitmap p31Bitmap = Bitmap.createBitmap(P31_WIDTH, resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // The horizontal offset is (288 − width) / 2 − 29.5, truncated. For example, an image
            // 200 px wide gives 44 − 29.5 = 14.5, so it is drawn at x = 14. The height stays that
            // of the rotated image.
            int distance = (int) ((P31_WIDTH - resultBitmap.getWidth()) / 2f - 29.5);
            Canvas canvas = new Canvas(p31Bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(resultBitmap, distance, 0, null);
            resultBitmap = p31Bitmap;
        }
        return resultBitmap;
    }

    /**
     * Result of saving a template to the cloud: the response on success (msg is then the saved
     * name), or null with the server's code and message (code 41116: the template limit is
     * reached).
     */
    public interface OnTemplateResponseCallback {
        void onResult(UploadNewTemplateResponse response, int code, String msg);
    }

    /**
     * Saves the history record of a print. The record holds the design as printed, so the saved
     * template it was opened from (savedTemplate, may be null) adds nothing to it; missing
     * callbacks are treated as no-ops.
     */
    public static void saveHistory(BaseApplication baseApplication, Bitmap previewBitmap, float ddfWidth,
                                   String machineType, JingLabelInfo labelInfo, ViewsEditorLayout viewsEditorLayout,
                                   TemplateData savedTemplate, Runnable startRun, Runnable successRun, Runnable errorRun) {
        saveHistory(baseApplication, previewBitmap, ddfWidth, machineType, labelInfo, viewsEditorLayout, startRun,
                successRun != null ? successRun : () -> { },
                errorRun != null ? errorRun : () -> { });
    }

    /**
     * Sends the print log of a finished job; time layers are written as the text printed. The
     * record image of the job is kept until the log is sent, then released through onSent.
     */
    public static void savePrintRecord(BaseApplication baseApplication, String printSource, float ddfWidth,
                                       ViewsEditorLayout viewsEditorLayout, JingLabelInfo jingLabelInfo,
                                       int copies, String printStatus, Bitmap recordBitmap, Runnable onSent) {
        // The mileage is worked out as in the other savePrintRecord: for example, a 40 mm gap
        // label × 2 copies gives "80". onSent runs right after the inner savePrintRecord returns,
        // not from the request's callbacks.
        float mileage = jingLabelInfo.isGapLabel() ? jingLabelInfo.getWidth() :
                ((float) viewsEditorLayout.getViewsEditorLayoutAttribute().getDefaultDDFLength() / DimenUtils.getDpiPx());
        String totalMileage = String.valueOf((int) (mileage * copies));
        TemplateDetailBean template = covertToEditLayout(viewsEditorLayout, jingLabelInfo);
        template.setWidth((int) Math.ceil(ddfWidth));
        String printContent = PrintRecordContentRule.build(template, baseApplication);
        String machineName = BaseApplication.operateApi.getPrinterName();
        savePrintRecord(baseApplication, baseApplication.getMachineType(), LanguageUtils.checkLanguageType(), machineName,
                printSource, jingLabelInfo, totalMileage, String.valueOf(copies), printStatus, printContent);
        if (onSent != null) {
            onSent.run();
        }
    }

    /**
     * The size text a saved template shows for its label, as the editor shows it: a gap label
     * its width by height, a continuous label the length used (mm) by its height.
     */
    public static String buildCustomLabelSize(JingLabelInfo labelInfo, float continuousLengthMm) {
        // A null label gives an empty string. A continuous label passes the chosen length and its
        // height, so the text reflects the length used, not the label's stored width.
        if (labelInfo == null) {
            return "";
        }
        if (labelInfo.isGapLabel()) {
            return JingLabelInfo.covertLabelSizeByEditor(labelInfo);
        }
        return JingLabelInfo.covertLabelSizeByEditor(continuousLengthMm, labelInfo.getHeight());
    }

    /**
     * The images of a template that are still files on this device and must be uploaded before
     * the template: the picture of image and sticker layers and the logo of code layers, when not
     * already a web address.
     */
    public static List<String> collectLocalImagePaths(TemplateDetailBean template) {
        List<String> imagePaths = new ArrayList<>();
        if (template == null || template.getLayers() == null) {
            return imagePaths;
        }
        for (TemplateDetailBean.LayersDTO dto : template.getLayers()) {
            String imagePath = dto.getType() == 0 || dto.getType() == 2 ? dto.getData() : dto.getType() == 5 ? dto.getLogo() : "";
            if (!TextUtils.isEmpty(imagePath) && !imagePath.toLowerCase().startsWith("http://")
                    && !imagePath.toLowerCase().startsWith("https://")) {
                imagePaths.add(imagePath);
            }
        }
        return imagePaths;
    }

    /**
     * Rotates a bitmap a quarter turn clockwise: its top-left corner goes to the top-right. Used to
     * show the label background of a label turned to vertical.
     */
    public static Bitmap rotateBitmap90FromTopLeft(Bitmap bitmap) {
        // The width and height swap: for example, 400×240 becomes 240×400. Bitmap filtering is on,
        // and null is passed through.
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The editor shows a vertical label turned a quarter clockwise; the printer takes it unturned,
     * so the print bitmap is turned back. A horizontal label is returned as it is.
     */
    public static Bitmap rotateDispatchBitmapIfVertical(Bitmap bitmap) {
        // The rotation is a quarter turn anticlockwise, the reverse of rotateBitmap90FromTopLeft.
        // Width and height swap in the same way.
        if (bitmap == null || !LabelOrientationController.getInstance().isVertical()) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * As cropBitmapToPrint, and for P31 printers with L labels (isP31L) the image is then shifted
     * by the user's print offsets pixelX and pixelY (pixels, right and down), on white.
     */
    public static Bitmap cropBitmapToPrint(boolean isP31L, JingLabelInfo labelInfo, int pixelX, int pixelY,
                                           float scaleDegree, Bitmap bitmap) {
        // isP31L is also passed on as isP31, so the image is padded to the P31 width before it is
        // shifted. For example, pixelX 3 and pixelY −2 move the image 3 px right and 2 px up. The
        // edges left uncovered are white, and pixels pushed past the edges are lost. With no
        // offset, the padded bitmap is returned as it is.
        Bitmap resultBitmap = cropBitmapToPrint(isP31L, labelInfo, scaleDegree, bitmap);
        if (!isP31L || (pixelX == 0 && pixelY == 0)) {
            return resultBitmap;
        }
        Bitmap shifted = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shifted);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(resultBitmap, pixelX, pixelY, null);
        return shifted;
    }

    /**
     * Asks for a name, then saves the design as a new cloud template.
     */
    public static void uploadNewSaveOperation(Activity activity, int ddfLength, JingLabelInfo info, ViewsEditorLayout editorLayout,
                                              OnKeyboardCallback callback, OnTemplateResponseCallback responseCallback) {
        // An empty template id makes uploadNewTemplateDirect create a new template. Keyboard
        // requests are passed on only when callback is non-null.
        DialogHelper.createTemplateInputCancelConfirmDialog(activity, 30, new DialogHelper.OnKeyboardCallback() {
            @Override
            public void showKeyboard(EditText editText) {
                if (callback != null) callback.showKeyboard(editText);
            }

            @Override
            public void hideKeyboard() {
                if (callback != null) callback.hideKeyboard();
            }

            @Override
            public void confirm(String newName) {
                uploadNewTemplateDirect(activity, newName, "", ddfLength, info, editorLayout, responseCallback);
            }
        });
    }

    /**
     * Asks whether to overwrite the saved template (under the name entered) or to save the design as
     * a new one.
     */
    public static void uploadCoverOperation(Activity activity, TemplateData savedTemplate, int ddfLength, JingLabelInfo info,
                                            ViewsEditorLayout editorLayout, OnKeyboardCallback callback,
                                            OnTemplateResponseCallback responseCallback) {
        // The first callback set overwrites the saved template under the entered name. The second
        // set reuses the same keyboard forwarding but saves the design as a new template.
        // savedTemplate is read without a null check, so it must be non-null.
        DialogHelper.OnKeyboardCallback keyboard = new DialogHelper.OnKeyboardCallback() {
            @Override
            public void showKeyboard(EditText editText) {
                if (callback != null) callback.showKeyboard(editText);
            }

            @Override
            public void hideKeyboard() {
                if (callback != null) callback.hideKeyboard();
            }

            @Override
            public void confirm(String newName) {
                uploadNewTemplateDirect(activity, newName, savedTemplate.getId(), ddfLength, info, editorLayout, responseCallback);
            }
        };
        DialogHelper.createCoverSaveTemplateDialog(activity, savedTemplate.getName(), keyboard, new DialogHelper.OnKeyboardCallback() {
            @Override
            public void showKeyboard(EditText editText) {
                keyboard.showKeyboard(editText);
            }

            @Override
            public void hideKeyboard() {
                keyboard.hideKeyboard();
            }

            @Override
            public void confirm(String newName) {
                uploadNewTemplateDirect(activity, newName, "", ddfLength, info, editorLayout, responseCallback);
            }
        });
    }

    /**
     * Overwrites the saved template without asking, under templateName.
     */
    public static void uploadCoverTemplate(Activity activity, TemplateData savedTemplate, String templateName, JingLabelInfo info,
                                           ViewsEditorLayout editorLayout, OnTemplateResponseCallback responseCallback) {
        // A ddfLength of 0 keeps the width that covertToEditLayout derived from the editor.
        uploadNewTemplateDirect(activity, templateName, savedTemplate.getId(), 0, info, editorLayout, responseCallback);
    }

    /**
     * Saves the design under templateName: as a new template when templateId is empty, otherwise
     * over that template. For a continuous label ddfLength (mm, when above 0) is its length. The
     * preview and the local images are uploaded first.
     */
    public static void uploadNewTemplateDirect(Activity activity, String templateName, String templateId, int ddfLength,
                                               JingLabelInfo info, ViewsEditorLayout editorLayout,
                                               OnTemplateResponseCallback responseCallback) {
        // When the preview cannot be built, responseCallback gets (null, 0, "") at once and no
        // dialog is shown.
        Bitmap preview = createPreviewImage(activity, editorLayout);
        if (preview == null) {
            if (responseCallback != null) responseCallback.onResult(null, 0, "");
            return;
        }
        TemplateDetailBean template = covertToEditLayout(editorLayout, info);
        // The chosen length replaces both the template width and the size width. For example, 60
        // mm gives width 60 in both fields.
        if (!info.isGapLabel() && ddfLength > 0) {
            template.setWidth(ddfLength);
            template.getSize().setWidth(ddfLength);
        }
        // This dialog is shown by the start step of uploadPreviewUrl and dismissed on each outcome
        // that follows.
        PopupDialog loading = DialogHelper.createLoadingDialog(activity, "");
        String templateJson = GsonUtils.toJson(template);
        uploadPreviewUrl(preview, loading::show, () -> {
            loading.dismiss();
            if (responseCallback != null) responseCallback.onResult(null, 0, "");
        }, imageUrl -> {
            List<String> imagePaths = new ArrayList<>();
            StringBuilder templateKeys = new StringBuilder();
            if (template.getLayers() != null) {
                for (TemplateDetailBean.LayersDTO dto : template.getLayers()) {
                    // Gives the picture of image and sticker layers, the logo of code layers, and
                    // "" for any other layer. Only local paths are then kept for upload.
                    String imagePath = dto.getType() == 0 || dto.getType() == 2 ? dto.getData() : dto.getType() == 5 ? dto.getLogo() : "";
                    // Joins the data of text, date, 2D code, bar code and address layers with no
                    // separator. For example, "AB" followed by "123" gives "AB123".
                    if (dto.getType() == 3 || dto.getType() == 4 || dto.getType() == 5 || dto.getType() == 9 || dto.getType() == 12) {
                        templateKeys.append(dto.getData());
                    }
                    if (!TextUtils.isEmpty(imagePath) && !imagePath.toLowerCase().startsWith("http://")
                            && !imagePath.toLowerCase().startsWith("https://")) {
                        imagePaths.add(imagePath);
                    }
                }
            }
            // One sender serves every branch. It chooses a new-template request when templateId is
            // empty or null and an overwrite request otherwise, both built with the same preview
            // URL and keys.
            java.util.function.Consumer<String> send = json -> {
                Observable<JingBaseResponse<UploadNewTemplateResponse>> request;
                if (TextUtils.isEmpty(templateId)) {
                    UploadNewTemplateData data = new UploadNewTemplateData();
                    data.setLanguageType(LanguageUtils.checkLanguageType());
                    data.setTemplateName(templateName);
                    data.setLabelId(info.getLabelId());
                    data.setLabelType(String.valueOf((int) info.getLabelType()));
                    data.setImageUrl(imageUrl);
                    data.setLabelWidth((int) info.getWidth());
                    data.setLabelHeight((int) info.getHeight());
                    data.setJson(json);
                    data.setTemplateKeys(templateKeys.toString());
                    request = HttpRepository.getInstance().uploadNewTemplate(data);
                } else {
                    UploadCoverTemplateData data = UploadCoverTemplateData.create((int) info.getWidth(), (int) info.getHeight(),
                            info.getLabelId(), templateId, templateName, imageUrl, json);
                    data.setTemplateKeys(templateKeys.toString());
                    request = HttpRepository.getInstance().uploadCoverTemplate(data);
                }
                BaseViewModel<HttpRepository> viewModel = new BaseViewModel<>(BaseApplication.getInstance(), HttpRepository.getInstance());
                HttpCallRequest.getInstance().callRequest(request, new HttpCallBack<JingBaseResponse<UploadNewTemplateResponse>>() {
                    @Override
                    public void onSuccess(JingBaseResponse<UploadNewTemplateResponse> response) {
                        // The dialog is dismissed before the callback check, so it closes even
                        // when no callback was given.
                        loading.dismiss();
                        if (responseCallback == null) return;
                        // Only an OK reply that carries data counts as saved, and it reports
                        // templateName. Any other reply reports null with the server's code and
                        // message; a null reply reports (null, 0, "").
                        if (response != null && response.isOk() && response.getData() != null) {
                            responseCallback.onResult(response.getData(), response.getCode(), templateName);
                        } else {
                            responseCallback.onResult(null, response == null ? 0 : response.getCode(), response == null ? "" : response.getMsg());
                        }
                    }

                    @Override
                    public void onFailed() {
                        loading.dismiss();
                        if (responseCallback != null) responseCallback.onResult(null, 0, "");
                    }

                    @Override
                    public void onError() {
                        loading.dismiss();
                        if (responseCallback != null) responseCallback.onResult(null, 0, "");
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd() {
                    }
                }, viewModel);
            };
            // Without local images the template JSON goes out directly, with no batch upload.
            if (imagePaths.isEmpty()) {
                send.accept(templateJson);
                return;
            }
            UpLoadFile.uploadBatchImage(templateJson, "image", imagePaths, new UpLoadFile.UploadBatchListener() {
                @Override
                public void start() {
                }

                @Override
                public void success(String json) {
                    // The uploader's JSON replaces the local one in the request.
                    send.accept(json);
                }

                @Override
                public void failed() {
                    // The images stay local paths; the template is still saved.
                    send.accept(templateJson);
                }
            });
        });
    }

    /**
     * 键盘显示/隐藏回调
     */
    public interface OnKeyboardCallback {
        /**
         * 显示键盘
         */
        void showKeyboard(EditText editText);

        /**
         * 隐藏键盘
         */
        void hideKeyboard();
    }

    /**
     * Receives the path of the uploaded preview image, which becomes the template's or record's
     * image URL.
     */
    public interface OnUploadPreviewCallback {
        void onSuccess(String imagePath);
    }
}
