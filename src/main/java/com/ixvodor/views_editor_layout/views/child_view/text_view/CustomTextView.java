/*
 * Draws the text of an enclosing CustomView, which owns the text and view attributes and the
 * paint; this view keeps no text state of its own. On attach it binds to the nearest CustomView
 * ancestor, sets up the flip button and fires a text-attribute change. Each draw splits the text
 * into lines that fit the view width and checks the count against the view height. It then paints
 * each line horizontally or as a rotated column of characters, with optional hand-drawn
 * underlines, rotation and print-mode paint settings.
 */
package com.ixvodor.views_editor_layout.views.child_view.text_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.util.List;

/**
 * 新文本控件
 */
public class CustomTextView extends View {
    /**
     * Source of every attribute used in drawing; set by the constructor and replaced on attach by
     * the nearest CustomView ancestor when one exists.
     */
    private CustomView mCustomView;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, CustomView customView) {
        super(context);
        mCustomView = customView;
        // Makes sure onDraw runs, since all content is drawn there.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNewText(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Walks up the parent chain and stops at the first CustomView found.
        while (parent != null) {
            if (!(parent instanceof CustomView)) {
                parent = parent.getParent();
                continue;
            }
            mCustomView = (CustomView) parent;
            break;
        }
        // Reached only when no ancestor is a CustomView and none was passed to the constructor.
        if (mCustomView == null) {
            return;
        }
        initViews();
        mCustomView.getICustomViewPropertyChangedListener().OnTextAttributeChanged();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (null == mCustomView) {
            return;
        }
        //初始化为可以翻转
        mCustomView.getCustomViewAttribute().setShowRightCenterButton(true);
        //判断是否是镜像控件
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // A mirror view (non-empty mirror id) shows the flip button only while it is
            // mirror-selected; any other view shows it.
            if (!mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                mCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
            }
        }
    }

    /**
     * 重绘文字
     */
    public void drawNewText(Canvas canvas) {
        try {
            // Pairs with the restore in finally, so early returns and exceptions still leave the
            // canvas state as it was.
            canvas.save();
            // A zero or negative size leaves nothing to lay out, so nothing is drawn.
            if (mCustomView.getCustomViewAttribute().getViewStartWidth() <= 0) {
                return;
            }
            if (mCustomView.getCustomViewAttribute().getViewStartHeight() <= 0) {
                return;
            }
            Paint mTextPaint = mCustomView.getCustomTextAttribute().getTextPaint();
            String textString = mCustomView.getCustomTextAttribute().getTextString();
            // Data-source views draw their text even when empty; other views fall back to the
            // hint.
            if (!mCustomView.getCustomViewAttribute().isDataSourceView()) {
                if (null == textString || textString.isEmpty()) {
                    textString = mCustomView.getCustomTextAttribute().getHintString();
                }
            }
            int autoWidth = mCustomView.getCustomViewAttribute().getViewStartWidth();
            // Lines are split to fit the view's starting width, stored on the text attribute and
            // read back from there.
            List<String> lineTexts = CommonUtils.autoSplit(textString,
                    mCustomView.getCustomTextAttribute().isShowTextByVertical(),
                    mTextPaint, autoWidth);
            mCustomView.getCustomTextAttribute().setTextStringList(lineTexts.toArray(new String[]{}));
            String[] stringList = mCustomView.getCustomTextAttribute().getTextStringList();
            if (stringList == null || stringList.length <= 0) {
                return;
            }
            boolean isShowTextByVertical = mCustomView.getCustomTextAttribute().isShowTextByVertical();
            // Index 1 of the measured size serves as the line height; each line advances startY by
            // this amount.
            float fontSize = CommonUtils.getPaintMeasureTextSize(textString, isShowTextByVertical, mTextPaint, true)[1];
            // Baseline offset that centres glyphs in a row of height fontSize. Example: fontSize
            // 40, ascent -30, descent 8 gives 20 + (30 - 8) / 2 = 31.
            float fontSizeOffset = (fontSize / 2f) + (Math.abs(mTextPaint.ascent()) - mTextPaint.descent()) / 2f;
            float startX = mCustomView.getViewLeftTopPoint().x;
            float startY = mCustomView.getViewLeftTopPoint().y;
            // Example: height 120 and fontSize 40 expect 3 lines; if the split produced 4, the
            // view reports a change and draws nothing this pass.
            float lineCount = Math.round((float) mCustomView.getCustomViewAttribute().getViewStartHeight() / fontSize);
            if (lineCount != stringList.length) {
                //行数与控件高度不符，通知属性变化
                mCustomView.OnTextAttributeChanged();
                return;
            }
            //去掉下划线
            mTextPaint.setUnderlineText(false);
            if (mCustomView.getCustomViewAttribute().getViewDegree() != 0) {
                // Rotation pivots on the view's left-top point.
                canvas.rotate(mCustomView.getCustomViewAttribute().getViewDegree(), startX, startY);
            }
            for (String s : stringList) {
                // A new underline paint per line; when printing, the 2-unit stroke is scaled by
                // the view scale multiple, e.g. 2 × 3 = 6.
                Paint underLinePaint = new Paint();
                underLinePaint.setStrokeWidth(2F);
                if (mCustomView.getCustomViewAttribute().isPrinting()) {
                    underLinePaint.setStrokeWidth(2F * mCustomView.getCustomViewAttribute().getViewScaleMultiple());
                }
                float offset = 0F;
                if (!isShowTextByVertical) {
                    float textSkewX = mTextPaint.getTextSkewX();
                    if (textSkewX != 0F) {//判断是不是斜字体
                        textSkewX = Math.abs(textSkewX);
                        // The paint skew goes to tan as is and is multiplied by the line height to
                        // get the slant overhang; centre alignment moves left by half of it, right
                        // alignment by all of it.
                        offset = (float) Math.tan(textSkewX) * fontSize;
                    }
                    // LEFT keeps startX at the view's left-top x; CENTER and RIGHT recompute
                    // startX on each line from width, rotation and button half-width.
                    switch (mCustomView.getCustomTextAttribute().getTextAlign()) {
                        case LEFT:
                            break;
                        case CENTER:
                            if (mCustomView.getCustomViewAttribute().getViewDegree() == 90) {
                                startX = mCustomView.getCustomViewAttribute().getViewStartWidth() / 2f + mCustomView.getCustomViewAttribute().getViewStartHeight() + mCustomView.getViewButtonHalfWidth();
                            } else if (mCustomView.getCustomViewAttribute().getViewDegree() == 180) {
                                startX = mCustomView.getCustomViewAttribute().getViewStartWidth() * 3f / 2f + mCustomView.getViewButtonHalfWidth();
                            } else {
                                // Example at 0°: width 200 and button half-width 10 put a centred
                                // line at x 110 before the skew shift.
                                startX = mCustomView.getCustomViewAttribute().getViewStartWidth() / 2f + mCustomView.getViewButtonHalfWidth();
                            }
                            startX -= offset / 2f;
                            break;
                        case RIGHT:
                            if (mCustomView.getCustomViewAttribute().getViewDegree() == 90) {
                                startX = mCustomView.getCustomViewAttribute().getViewStartWidth() + mCustomView.getCustomViewAttribute().getViewStartHeight() + mCustomView.getViewButtonHalfWidth();
                            } else if (mCustomView.getCustomViewAttribute().getViewDegree() == 180) {
                                startX = mCustomView.getCustomViewAttribute().getViewStartWidth() * 2 + mCustomView.getViewButtonHalfWidth();
                            } else {
                                startX = mCustomView.getCustomViewAttribute().getViewStartWidth() + mCustomView.getViewButtonHalfWidth();
                            }
                            startX -= offset;
                            break;
                    }
                }
                // Print mode turns anti-aliasing and dithering off on both paints, screen mode
                // turns them on; the setting stays on the shared text paint.
                if (!mCustomView.getCustomViewAttribute().isPrinting()) {
                    underLinePaint.setDither(true);
                    underLinePaint.setAntiAlias(true);
                    mTextPaint.setAntiAlias(true);
                    mTextPaint.setDither(true);
                } else {//打印模式
                    underLinePaint.setDither(false);
                    underLinePaint.setAntiAlias(false);
                    mTextPaint.setAntiAlias(false);
                    mTextPaint.setDither(false);
                }
                if (isShowTextByVertical) {
                    Paint.Align textAlign = mTextPaint.getTextAlign();
                    float verticalOffset = 0F;
                    // Characters are drawn left-aligned; CENTER or RIGHT becomes a shift of half
                    // or all of the width the line leaves unused.
                    if (textAlign != Paint.Align.LEFT) {
                        mTextPaint.setTextAlign(Paint.Align.LEFT);
                        if (textAlign == Paint.Align.CENTER) {
                            verticalOffset = (mCustomView.getCustomViewAttribute().getViewStartWidth() - CommonUtils.getPaintMeasureTextSize(s, mCustomView.getCustomTextAttribute().isShowTextByVertical(), mTextPaint, true)[0]) / 2f;
                        } else {
                            verticalOffset = mCustomView.getCustomViewAttribute().getViewStartWidth() - CommonUtils.getPaintMeasureTextSize(s, mCustomView.getCustomTextAttribute().isShowTextByVertical(), mTextPaint, true)[0];
                        }
                    }
                    canvas.save();
                    // Turns the column so characters advance along verticalX from startY; the
                    // translate moves back one line height and across by the alignment shift.
                    canvas.rotate(-90, startX, startY);
                    canvas.translate(-fontSize, verticalOffset);
                    float verticalX = 0;
                    // Steps by code points so a surrogate pair is drawn as one character.
                    for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1)) {
                        String c = s.substring(i, s.offsetByCodePoints(i, 1));
                        // Only the first character passes true as the last argument; index 0 is
                        // the advance along the column, index 1 the underline's extent.
                        float[] size = CommonUtils.getPaintMeasureFontSize(c, mCustomView.getCustomTextAttribute().isShowTextByVertical(), mTextPaint, i == 0);
                        // Same baseline formula as for whole lines, using this character's own
                        // measured advance.
                        fontSizeOffset = (size[0] / 2f) + (Math.abs(mTextPaint.ascent()) - mTextPaint.descent()) / 2f;
                        canvas.drawText(String.valueOf(c), startX, startY + verticalX + fontSizeOffset, mTextPaint);
                        if (mCustomView.getCustomTextAttribute().isTextUnderLine()) {
                            float underLineStartY = startY + size[1];
                            float underLineY = startY + verticalX + size[0] - 5F;
                            // At 90°, 270° and 180° the underline's end coordinate comes from
                            // startX instead of startY.
                            if (mCustomView.getCustomViewAttribute().getViewDegree() == 90 || mCustomView.getCustomViewAttribute().getViewDegree() == 270) {
                                underLineStartY = startX + size[1];
                            }
                            float underLineStartX = startX;
                            if (mCustomView.getCustomViewAttribute().getViewDegree() == 180) {
                                underLineStartX = startX + size[1];
                                underLineStartY = startX;
                            }
                            canvas.drawLine(underLineStartX, underLineY, underLineStartY, underLineY, underLinePaint);
                        }
                        verticalX += size[0];
                    }
                    canvas.restore();
                    // Restores the paint alignment changed for the column.
                    mTextPaint.setTextAlign(textAlign);
                } else {
                    canvas.drawText(s, startX, startY + fontSizeOffset, mTextPaint);
                    if (mCustomView.getCustomTextAttribute().isTextUnderLine()) {
                        // The underline sits 5 units above the bottom of the row.
                        float underLineY = startY + fontSize - 5F;
                        float underLineX = startX;
                        // Moves the underline start back by half or all of the line width so it
                        // spans text anchored at startX under centre or right alignment.
                        switch (mCustomView.getCustomTextAttribute().getTextAlign()) {
                            case LEFT:
                                break;
                            case CENTER:
                                underLineX -= mTextPaint.measureText(s) / 2F;
                                break;
                            case RIGHT:
                                underLineX -= mTextPaint.measureText(s);
                                break;
                        }
                        canvas.drawLine(underLineX, underLineY, underLineX + mTextPaint.measureText(s), underLineY, underLinePaint);
                    }
                }
                // The next line starts one line height lower.
                startY += fontSize;
            }
            if (mCustomView.getCustomViewAttribute().getViewDegree() != 0) {
                canvas.rotate(-mCustomView.getCustomViewAttribute().getViewDegree(), startX, startY);
            }

            mTextPaint.setUnderlineText(mCustomView.getCustomTextAttribute().isTextUnderLine());
        } catch (Exception ex) {
            // Exceptions are logged and kept from leaving onDraw; the finally block still restores
            // the canvas.
            Log.e("CustomTextView", "重写文本异常，原因：" + ex, ex);
        } finally {
            canvas.restore();
        }
    }
}
