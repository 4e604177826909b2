package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewEventChangedListener;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.wewinprinterprofessional.entity.JingTemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.DimenUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingTemplateHelper;

/**
 * Builds the editor's child views: text, line, rectangle and QR code. It registers itself as the
 * event listener on every view it creates.
 */
public class ViewStepsManager implements ICustomViewEventChangedListener {
    private final ViewsEditorLayout mViewsEditorLayout;
    private final Context mContext;

    public CustomView createTextView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customTextView = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customTextView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customTextView.setId(CommonUtils.generateViewId());
            customTextView.getCustomTextAttribute().loadCustomTextAttributes(layersDTO.getData(), 12 == layersDTO.getType());
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setZ(layersDTO.getZIndex());
            // This brings a view loaded from a template to the editor's current image scale, so it
            // lines up with views already on screen.
            JingTemplateHelper.resetScaleMultiple(customTextView, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            // The post is queued before addView, so the callback runs only after the view is
            // attached and laid out.
            customTextView.post(() -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customTextView);
            // Template-loaded views pass null here. Interactively created views pass the new view
            // instead.
            setAllViewNoFocus(null);
            return customTextView;
        } catch (Exception e) {
            // Any failure is only printed, and the method returns null. Callers must handle a null
            // view.
            System.out.println("创建文本视图失败，原因：" + e.getMessage());
        }
        return null;
    }

    /**
     * This builds a text view without attaching it, without resetting its scale and without a
     * callback. Adding it to a layout is up to the caller. Exceptions are not caught here.
     */
    public CustomView createTextView(JingTemplateDetailBean.LayersDTO layersDTO) {
        CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
        CustomView customTextView = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
        customTextView.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
        customTextView.setId(CommonUtils.generateViewId());
        customTextView.getCustomTextAttribute().loadCustomTextAttributes(layersDTO.getData(), 12 == layersDTO.getType());
        customTextView.setVisibility(View.VISIBLE);
        customTextView.setZ(layersDTO.getZIndex());
        // The outline is turned off for views built this way.
        customTextView.getCustomViewAttribute().setShowLine(false);
        return customTextView;
    }

    /**
     * Adds a new line of default length near the focused view. When isOperateSave is true, it
     * saves once the line is placed, then runs the callback.
     */
    public void createLineView(JingLabelInfo printLabel, boolean isVerticalLine, boolean isOperateSave, final Runnable runnable) {
        try {
            CustomView fmCustomView = getFocusView();
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout);
            customViewLine.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Line);
            customViewLine.getCustomViewAttribute().setViewScaleMultiple(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            customViewLine.getCustomViewAttribute().setStylePackage(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            // 打印线长度的计算逻辑
            float fmDpi = DimenUtils.getDpiPx();
            // The edit margins are converted with the same dpi factor as the label size, so all
            // lengths below are in the same units.
            float labelEditLeft = printLabel.getEditLeft() * fmDpi;
            float labelEditRight = printLabel.getEditRight() * fmDpi;
            float labelEditTop = printLabel.getEditTop() * fmDpi;
            float labelEditBottom = printLabel.getEditBottom() * fmDpi;
            // 标签本身宽度
            float labelWidth = getmViewsEditorLayout().getViewsEditorLayoutAttribute().getDefaultDDFLength();
            // 间隙宽度
            float gapLabelWidth = ((printLabel.getWidth() - 2) * fmDpi) - (labelEditLeft) - (labelEditRight);

            // Gap labels take their length from the label width less 2, converted by dpi. Other
            // labels use the editor's default length. Both subtract the left and right edit
            // margins. Example: width 40, dpi 8, margins of 1 each gives 38*8 - 8 - 8 = 288, which
            // the next step cuts to 100.
            float actualLabelWidth = printLabel.isGapLabel() ? gapLabelWidth : (labelWidth - labelEditLeft) - labelEditRight;
            // 线的初始长度最多为 100
            actualLabelWidth = Math.min(100, actualLabelWidth);


            float actualLabelHeight = ((printLabel.getHeight() - 2) * fmDpi) - (labelEditTop) - (labelEditBottom);
            float mScale = customViewLine.getCustomViewAttribute().getViewScaleMultiple();
            if (isVerticalLine) {
                // A vertical line is limited by the label height and also by the capped width, so
                // it is never longer than 100 before scaling.
                actualLabelHeight = Math.min(actualLabelHeight, actualLabelWidth);
                customViewLine.getCustomViewAttribute().setViewStartWidth((int) (actualLabelHeight * mScale), false);
            } else {
                customViewLine.getCustomViewAttribute().setViewStartWidth((int) (actualLabelWidth * mScale), false);
            }
            // The view height is a fixed 20 units times the view scale: a scale of 1.5 gives 30.
            // It does not depend on the label.
            customViewLine.getCustomViewAttribute().setViewStartHeight((int) (20 * mScale), false);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineWidth(1);
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Line);
            if (isVerticalLine) {
                // The 90 degree rotation turns the start width into the vertical extent, which is
                // why the vertical branch above sets the width from the height.
                customViewLine.getCustomViewAttribute().setViewDegree(90, false);
            }

            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            float viewTag1 = 0;
            float viewTag2 = 0;
            if (fmCustomView != null) {
                // The new view is centred half a button below and to the right of the focused
                // view, so the two do not sit exactly on top of each other.
                viewTag1 = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + fmCustomView.getViewButtonHalfWidth();
                viewTag2 = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + fmCustomView.getViewButtonHalfHeight();
            }
            // Multi-select mode is switched off before focus is moved to the single new view.
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(customViewLine);
            float finalViewTag = viewTag1;
            float finalViewTag1 = viewTag2;
            customViewLine.post(() -> {
                float viewTag11 = finalViewTag;
                float viewTag21 = finalViewTag1;
                customViewLine.setVisibility(View.VISIBLE);
                // A result of exactly 0,0 is read as "no anchor", so the view keeps its default
                // position. A focused view whose offset sums to 0,0 is handled the same way.
                if (viewTag11 != 0 || viewTag21 != 0) {
                    int mLayoutWidth = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
                    int mLayoutHeight = this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
                    int mTempWidth = customViewLine.getWidth();
                    int mTempHeight = customViewLine.getHeight();
                    // The view's size is known only after layout, which is why this runs in the
                    // post. The clamp keeps the whole view inside the editor layout. For example,
                    // with a layout width of 300, a view width of 80 and a centre x of 280, x
                    // becomes 300 - 40 = 260.
                    if (viewTag11 < mTempWidth / 2f) {
                        viewTag11 = mTempWidth / 2f;
                    } else if (viewTag11 + (mTempWidth / 2f) > mLayoutWidth) {
                        viewTag11 = mLayoutWidth - (mTempWidth / 2f);
                    }
                    if (viewTag21 < mTempHeight / 2f) {
                        viewTag21 = mTempHeight / 2f;
                    } else if (viewTag21 + (mTempHeight / 2f) > mLayoutHeight) {
                        viewTag21 = mLayoutHeight - (mTempHeight / 2f);
                    }
                    customViewLine.moveViewByCenterPoint(new PointF(viewTag11, viewTag21));
                }
                this.mViewsEditorLayout.ScrollToViewPosition(customViewLine);
                // This second post runs after the move and scroll above have been applied. It
                // shifts the centre down by half the start width: a start width of 100 moves it 50
                // down.
                customViewLine.post(() -> {
                    float[] rotationCenterPoint = customViewLine.getCustomViewAttribute().getViewCenterPoint();
                    float[] cPointCenters = new float[rotationCenterPoint.length];
                    cPointCenters[0] = rotationCenterPoint[0];
                    cPointCenters[1] = rotationCenterPoint[1] + customViewLine.getCustomViewAttribute().getViewStartWidth() / 2f;
                    customViewLine.moveViewByCenterPoint(new PointF(cPointCenters[0], cPointCenters[1]));
                });

                // The save runs in this pass, before the inner post above applies its downward
                // shift.
                if (isOperateSave) {
                    doOperateSave();
                }
                if (null != runnable) {
                    runnable.run();
                }
            });
        } catch (Exception e) {
            System.out.println("创建线视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * Builds a line from template layer data. It takes pattern, thickness and z-order from the
     * layer and uses no focus-relative placement.
     */
    public void createLineView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Line);
            customViewLine.getCustomLineAttribute().setShowLineType(JingTemplateHelper.get().createShowLineType(layersDTO.getPattern()));
            customViewLine.getCustomLineAttribute().setLineWidth(layersDTO.getThickness());
            customViewLine.setZ(layersDTO.getZIndex());
            JingTemplateHelper.resetScaleMultiple(customViewLine, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            // The caller's runnable is queued before the view is attached. It only runs once the
            // view is in the layout.
            customViewLine.post(runnable);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(null);
        } catch (Exception e) {
            System.out.println("创建线视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * Adds a new rectangle near the focused view. It uses a default line width of 2, where the
     * default line uses 1.
     */
    public void createRectangleLineView(boolean isOperateSave, final Runnable runnable) {
        try {
            CustomView fmCustomView = getFocusView();
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout);
            customViewLine.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Line);
            customViewLine.getCustomViewAttribute().setViewScaleMultiple(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            customViewLine.getCustomViewAttribute().setStylePackage(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineWidth(2);
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);
            // The view starts hidden when a focused view exists, so it does not appear at its
            // default spot before the post moves it. With no focused view it is shown at once.
            customViewLine.setVisibility(View.GONE);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            float viewTag1 = 0;
            float viewTag2 = 0;
            if (fmCustomView != null) {
                viewTag1 = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + fmCustomView.getViewButtonHalfWidth();
                viewTag2 = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + fmCustomView.getViewButtonHalfHeight();
            } else {
                customViewLine.setVisibility(View.VISIBLE);
            }
            // Multi-select mode is switched off before focus is moved to the new rectangle.
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(customViewLine);
            float finalViewTag = viewTag1;
            float finalViewTag1 = viewTag2;
            customViewLine.post(new Runnable() {
                @Override
                public void run() {
                    customViewLine.setVisibility(View.VISIBLE);
                    float viewTag1 = finalViewTag;
                    float viewTag2 = finalViewTag1;
                    if (viewTag1 != 0 || viewTag2 != 0) {
                        int mLayoutWidth = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
                        int mLayoutHeight = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
                        int mTempWidth = customViewLine.getWidth();
                        int mTempHeight = customViewLine.getHeight();
                        if (viewTag1 < mTempWidth / 2f) {
                            viewTag1 = mTempWidth / 2f;
                        } else if (viewTag1 + (mTempWidth / 2f) > mLayoutWidth) {
                            viewTag1 = mLayoutWidth - (mTempWidth / 2f);
                        }
                        if (viewTag2 < mTempHeight / 2f) {
                            viewTag2 = mTempHeight / 2f;
                        } else if (viewTag2 + (mTempHeight / 2f) > mLayoutHeight) {
                            viewTag2 = mLayoutHeight - (mTempHeight / 2f);
                        }
                        customViewLine.moveViewByCenterPoint(new PointF(viewTag1, viewTag2));
                    }
                    mViewsEditorLayout.ScrollToViewPosition(customViewLine);
                    // The save happens only after the move and scroll, so the saved state includes
                    // the final position.
                    if (isOperateSave) {
                        doOperateSave();
                    }
                    if (null != runnable) {
                        runnable.run();
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("创建线框视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * Builds a rectangle from template layer data. It takes shape, thickness, pattern and z-order
     * from the layer.
     */
    public void createRectangleLineView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewLine.setId(CommonUtils.generateViewId());
            customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);
            customViewLine.getCustomLineAttribute().setRectType(JingTemplateHelper.get().createRectType(layersDTO.getShape()));
            customViewLine.getCustomLineAttribute().setLineWidth(layersDTO.getThickness());
            customViewLine.getCustomLineAttribute().setShowLineType(JingTemplateHelper.get().createShowLineType(layersDTO.getPattern()));
            customViewLine.setZ(layersDTO.getZIndex());
            JingTemplateHelper.resetScaleMultiple(customViewLine, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            customViewLine.post(runnable);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewLine);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(null);
        } catch (Exception e) {
            System.out.println("创建线框视图失败，原因：" + e.getMessage());
        }
    }

    /**
     * This builds a rectangle without attaching it. Its line width is fixed at 1 regardless of the
     * layer thickness, and its outline is turned off. Exceptions are not caught.
     */
    public CustomView createRectangleLineView(JingTemplateDetailBean.LayersDTO layersDTO) {
        CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
        CustomView customViewLine = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
        customViewLine.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
        customViewLine.setId(CommonUtils.generateViewId());
        customViewLine.getCustomLineAttribute().setLineType(EditorEnum.LineType.Rectangle);
        customViewLine.getCustomLineAttribute().setRectType(JingTemplateHelper.get().createRectType(layersDTO.getShape()));
        customViewLine.getCustomLineAttribute().setLineWidth(1);
        customViewLine.getCustomViewAttribute().setShowLine(false);
        return customViewLine;
    }

    /**
     * Adds a new QR code holding codeString near the focused view. Free zoom is on, so width and
     * height can be resized independently.
     */
    public void createQRCodeView(String codeString, boolean isOperateSave, final Runnable runnable) {
        try {
            CustomView fmCustomView = getFocusView();
            CustomView customViewQRCode = new CustomView(this.mContext, this.mViewsEditorLayout);
            customViewQRCode.getCustomViewAttribute().setCustomViewType(EditorEnum.CustomViewType.Code);
            customViewQRCode.getCustomCodeAttribute().setFreeZoom(true);
            customViewQRCode.getCustomViewAttribute().setViewScaleMultiple(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getScaleMultiple(), false);
            customViewQRCode.getCustomViewAttribute().setStylePackage(this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getStylePackage());
            customViewQRCode.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewQRCode.setId(CommonUtils.generateViewId());
            customViewQRCode.getCustomCodeAttribute().setCodeType(EditorEnum.CodeType.QRCode);
            customViewQRCode.getCustomCodeAttribute().setCodeString(codeString);
            // Hidden until the post has moved it next to the focused view; shown at once when
            // nothing is focused.
            customViewQRCode.setVisibility(View.GONE);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewQRCode);
            float viewTag1 = 0;
            float viewTag2 = 0;
            if (fmCustomView != null) {
                viewTag1 = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[0] + fmCustomView.getViewButtonHalfWidth();
                viewTag2 = fmCustomView.getCustomViewAttribute().getViewCenterPoint()[1] + fmCustomView.getViewButtonHalfHeight();
            } else {
                customViewQRCode.setVisibility(View.VISIBLE);
            }
            // Multi-select mode is switched off before focus is moved to the new code view.
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(customViewQRCode);
            float finalViewTag = viewTag1;
            float finalViewTag1 = viewTag2;
            customViewQRCode.post(new Runnable() {
                @Override
                public void run() {
                    customViewQRCode.setVisibility(View.VISIBLE);
                    float viewTag1 = finalViewTag;
                    float viewTag2 = finalViewTag1;
                    if (viewTag1 != 0 || viewTag2 != 0) {
                        int mLayoutWidth = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getWidth();
                        int mLayoutHeight = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getHeight();
                        int mTempWidth = customViewQRCode.getWidth();
                        int mTempHeight = customViewQRCode.getHeight();
                        if (viewTag1 < mTempWidth / 2f) {
                            viewTag1 = mTempWidth / 2f;
                        } else if (viewTag1 + (mTempWidth / 2f) > mLayoutWidth) {
                            viewTag1 = mLayoutWidth - (mTempWidth / 2f);
                        }
                        if (viewTag2 < mTempHeight / 2f) {
                            viewTag2 = mTempHeight / 2f;
                        } else if (viewTag2 + (mTempHeight / 2f) > mLayoutHeight) {
                            viewTag2 = mLayoutHeight - (mTempHeight / 2f);
                        }
                        customViewQRCode.moveViewByCenterPoint(new PointF(viewTag1, viewTag2));
                    }
                    mViewsEditorLayout.ScrollToViewPosition(customViewQRCode);
                    if (isOperateSave) {
                        doOperateSave();
                    }
                    if (null != runnable) {
                        runnable.run();
                    }
                }
            });
        } catch (Exception e) {
            System.out.println("创建二维码视图失败，原因：" + e.getMessage());
        }
    }

    public void createQRCodeView(JingTemplateDetailBean.LayersDTO layersDTO, Runnable runnable) {
        try {
            // A layer with a non-empty logo is built entirely by the logo overload, and nothing
            // below runs for it.
            if (null != layersDTO.getLogo() && !TextUtils.isEmpty(layersDTO.getLogo())) {
                createQRCodeView(layersDTO.getLogo(), layersDTO, runnable);
                return;
            }

            CustomAllAttributeManager customAllAttributeManager = JingTemplateHelper.get().createAllAttributeManager(this.mViewsEditorLayout, layersDTO);
            CustomView customViewQRCode = new CustomView(this.mContext, this.mViewsEditorLayout, customAllAttributeManager);
            customViewQRCode.getCustomAllAttributeManager().setICustomViewEventChangedListener(this);
            customViewQRCode.setId(CommonUtils.generateViewId());

            // The content string and the code type are both derived from the layer before being
            // loaded together.
            String codeString = JingTemplateHelper.get().createQrCodeValueByCodeType(layersDTO);
            EditorEnum.CodeType qrCodeType = JingTemplateHelper.get().createQrCodeType(layersDTO.getCodes());

            customViewQRCode.getCustomCodeAttribute().loadCustomCodeAttribute(qrCodeType, codeString);
            // Only a null or empty logo reaches this line.
            customViewQRCode.getCustomImageAttribute().setImageUrl(layersDTO.getLogo());
            // The layer's error correction level is converted into the editor's own form before it
            // is applied.
            customViewQRCode.getCustomCodeAttribute().setErrorCorrectionLevel(JingTemplateHelper.covertCorrectionLevel(layersDTO.getErrorCorrectionLevel()));

            customViewQRCode.setZ(layersDTO.getZIndex());
            JingTemplateHelper.resetScaleMultiple(customViewQRCode, mViewsEditorLayout.getViewsEditorLayoutAttribute().getImageViewCustom().calcScaleMultiple(), 1);
            customViewQRCode.setVisibility(View.VISIBLE);
            // The caller's runnable is queued before attachment, so it runs after the code view is
            // in the layout.
            customViewQRCode.post(runnable);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().addView(customViewQRCode);
            this.mViewsEditorLayout.getViewsEditorLayoutAttribute().setMultiple(false);
            setAllViewNoFocus(null);
        } catch (Exception e) {
            System.out.println("创建二维码视图失败，原因：" + e.getMessage());
        }
    }
}
