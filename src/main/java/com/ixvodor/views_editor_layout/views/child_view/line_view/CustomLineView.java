/*
 * Draws a straight line or an outlined shape for an enclosing CustomView, reading stroke width,
 * dash style, shape kind, rotation and corner and edge-center points from that view on every
 * onDraw. The parent view is either passed to the constructor or found on attach by walking up the
 * view hierarchy. Attaching also decides which drag buttons the parent shows and then calls the
 * parent's property-changed listener. Shape vertices are offset from the parent's points by about
 * half the stroke width, with the signs of the offsets chosen separately for rotations of 0, 90,
 * 180 and 270 degrees.
 */
package com.ixvodor.views_editor_layout.views.child_view.line_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import com.ixvodor.views_editor_layout.enums.EditorEnum.LineType;
import com.ixvodor.views_editor_layout.enums.EditorEnum.RectType;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * 线、线框自定义View
 */
public class CustomLineView extends View {
    /**
     * Supplies every attribute and point used for drawing. It is null after the one-argument
     * constructor until onAttachedToWindow finds a CustomView ancestor; drawRectLine reads it
     * without a null check, and any exception there is caught and printed.
     */
    private CustomView mCustomView;
    /**
     * One paint is reused for every frame, so its stroke width and path effect are overwritten on
     * each draw.
     */
    private Paint mPaint;

    public CustomLineView(Context context) {
        // Passes a null parent; the parent is then looked up when the view is attached.
        this(context, null);
    }

    public CustomLineView(Context context, CustomView mParentView) {
        super(context);
        this.mCustomView = mParentView;
        // Clears the will-not-draw flag so that onDraw is called for this view.
        this.setWillNotDraw(false);
        initAttributes();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All rendering happens in drawRectLine, so every redraw recomputes width, dash pattern
        // and geometry from the parent's current state.
        drawRectLine(canvas);
    }

    /**
     * 初始化属性
     */
    private void initAttributes() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // STROKE style makes every shape an outline; rects, ovals and closed paths are never
        // filled.
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 绘制线、线框
     *
     * @param canvas 画布
     */
    public void drawRectLine(Canvas canvas) {
        try {
            // Paired with restore in the finally block, so the canvas is restored even on the
            // early returns and on exceptions.
            canvas.save();

            // View初始宽高无效时不绘制
            if (mCustomView.getCustomViewAttribute().getViewStartWidth() <= 0 || mCustomView.getCustomViewAttribute().getViewStartHeight() <= 0) {
                // Returning inside try still runs the finally block, so the saved canvas state is
                // restored.
                return;
            }
            // Stroke width is the configured line width plus 2, scaled by the view's zoom; e.g.
            // width 3 at scale 1.5 gives f = 7.5, which rounds to a paint width of 8.
            float f = mCustomView.getCustomLineAttribute().getLineWidth() + 2.0F;
            f *= mCustomView.getCustomViewAttribute().getViewScaleMultiple();

            // 画笔宽度根据缩放倍数同步变化
            int lineWidth = Math.round(f);
            mPaint.setStrokeWidth(lineWidth);
            // Dash intervals are given in dp, converted to pixels and multiplied by the line
            // scale, with phase 0: ShortDashed is 4 on, 4 off; LongDashed 12 on, 7 off; Dotted 2
            // on, 4 off, 12 on, 4 off; Segment 10 on, 3 off, 2 on, 3 off, 2 on, 3 off.
            switch (mCustomView.getCustomLineAttribute().getShowLineType()) {
                case ShortDashed:
                    mPaint.setPathEffect(new DashPathEffect(new float[]{ConversionUtils.dp2px(getContext(), 4.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 4.0F) * mCustomView.getCustomLineAttribute().getLineScale()}, 0));
                    break;
                case LongDashed:
                    mPaint.setPathEffect(new DashPathEffect(new float[]{ConversionUtils.dp2px(getContext(), 12.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 7.0F) * mCustomView.getCustomLineAttribute().getLineScale()}, 0));
                    break;
                case Dotted:
                    mPaint.setPathEffect(new DashPathEffect(new float[]{ConversionUtils.dp2px(getContext(), 2.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 4.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 12.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 4.0F) * mCustomView.getCustomLineAttribute().getLineScale()}, 0));
                    break;
                case Segment:
                    mPaint.setPathEffect(new DashPathEffect(new float[]{ConversionUtils.dp2px(getContext(), 10.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 3.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 2.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 3.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 2.0F) * mCustomView.getCustomLineAttribute().getLineScale(), ConversionUtils.dp2px(getContext(), 3.0F) * mCustomView.getCustomLineAttribute().getLineScale()}, 0));
                    break;
                default:
                    // Clearing the effect is needed because the paint is shared; otherwise a dash
                    // pattern from an earlier frame would stay on a solid line.
                    mPaint.setPathEffect(null);
                    break;
            }

            // Points 1 to 4 are the parent's corner points and the other four are the centers of
            // its edges; which corner is where depends on the rotation, hence the per-angle
            // branches below.
            Path path = new Path();
            Point point1 = mCustomView.getDottedLinePoint1();
            Point point2 = mCustomView.getDottedLinePoint2();
            Point point3 = mCustomView.getDottedLinePoint3();
            Point point4 = mCustomView.getDottedLinePoint4();
            Point leftCenterPoint = mCustomView.getViewLeftCenterPoint();
            Point rightCenterPoint = mCustomView.getViewRightCenterPoint();
            Point topCenterPoint = mCustomView.getViewTopCenterPoint();
            Point bottomCenterPoint = mCustomView.getViewBottomCenterPoint();

            // 线
            if (mCustomView.getCustomLineAttribute().getLineType() == LineType.Line) {
                path.moveTo(leftCenterPoint.x, leftCenterPoint.y);
                path.lineTo(rightCenterPoint.x, rightCenterPoint.y);
                canvas.drawPath(path, mPaint);
                path.close();
                return;
            }

            // 框
            float halfLineWidth = f / 2;
            int lineWidth2 = Math.round(halfLineWidth);

            float angle = mCustomView.getCustomViewAttribute().getViewDegree();
            // sin 45° (about 0.7071) adds extra inset at the sharp corners of the triangles, where
            // a stroke sticks out further than along a straight edge.
            float sinNum45 = (float) Math.sin(Math.toRadians(45));
            // 圆角矩形
            if (mCustomView.getCustomLineAttribute().getRectType() == RectType.RoundRectangle) {
                // Because && binds tighter than ||, left and right move inward for every angle
                // except 90 and 180, while top and bottom move inward only for 0 and 90; e.g. at
                // 180 the bounds are point1 minus lineWidth2 and point3 plus lineWidth2 on both
                // axes.
                float left = angle == 0 || angle != 90 && angle != 180 ? point1.x + lineWidth2 : point1.x - lineWidth2;
                float top = angle == 0 || angle == 90 ? point1.y + lineWidth2 : point1.y - lineWidth2;
                float right = angle == 0 || angle != 90 && angle != 180 ? point3.x - lineWidth2 : point3.x + lineWidth2;
                int bottom = angle == 0 || angle == 90 ? point3.y - lineWidth2 : point3.y + lineWidth2;
                // Corner radius is 15 pixels times the line scale, with no dp conversion.
                canvas.drawRoundRect(left, top, right, bottom, 15 * mCustomView.getCustomLineAttribute().getLineScale(), 15 * mCustomView.getCustomLineAttribute().getLineScale(), mPaint);
                return;
            }
            // 椭圆和正圆
            else if (mCustomView.getCustomLineAttribute().getRectType() == RectType.Elliptic || mCustomView.getCustomLineAttribute().getRectType() == RectType.Circular) {
                float left = angle == 0 || angle != 90 && angle != 180 ? point1.x + lineWidth2 : point1.x - lineWidth2;
                float top = angle == 0 || angle == 90 ? point1.y + lineWidth2 : point1.y - lineWidth2;
                float right = angle == 0 || angle != 90 && angle != 180 ? point3.x - lineWidth2 : point3.x + lineWidth2;
                int bottom = angle == 0 || angle == 90 ? point3.y - lineWidth2 : point3.y + lineWidth2;
                canvas.drawOval(new RectF(left, top, right, bottom), mPaint);
                return;
            }
            // 平行四边形
            else if (mCustomView.getCustomLineAttribute().getRectType() == RectType.Parallelogram) {
                // The top edge starts and the bottom edge ends 15% of this view's width in from
                // the corners; e.g. a width of 200 shifts them by 30 px. This shape has no
                // per-angle handling.
                path.moveTo(point1.x + (getWidth() * 0.15f), point1.y);
                path.lineTo(point2.x, point2.y);
                path.lineTo(point3.x - (getWidth() * 0.15f), point3.y);
                path.lineTo(point4.x, point4.y);
                // The path ends half a stroke above its start before closing, so the last segment
                // overlaps the first and the closing corner is drawn without a gap.
                path.lineTo(point1.x + (getWidth() * 0.15f), point1.y - halfLineWidth);
                path.close();
            }
            // 菱形
            else if (mCustomView.getCustomLineAttribute().getRectType() == RectType.Diamond) {
                // Connects the four edge centers, ending half a stroke above the start as for the
                // parallelogram.
                path.moveTo(topCenterPoint.x, topCenterPoint.y);
                path.lineTo(rightCenterPoint.x, rightCenterPoint.y);
                path.lineTo(bottomCenterPoint.x, bottomCenterPoint.y);
                path.lineTo(leftCenterPoint.x, leftCenterPoint.y);
                path.lineTo(topCenterPoint.x, topCenterPoint.y - halfLineWidth);
                path.close();
            }
            // 正三角形
            else if (mCustomView.getCustomLineAttribute().getRectType() == RectType.EquilateralTriangle) {
                // Base runs from point4 to point3 with the apex at the top-edge center. Angles
                // other than the four handled ones leave the path empty, so nothing is drawn. E.g.
                // at 0 with lineWidth2 = 4, the base ends move in by 4 + 2.83 and the apex moves
                // down by 8 + 1.17.
                if (angle == 0) {
                    path.moveTo(point4.x + lineWidth2 + lineWidth2 * sinNum45, point4.y - lineWidth2);
                    path.lineTo(point3.x - lineWidth2 - lineWidth2 * sinNum45, point3.y - lineWidth2);
                    path.lineTo(topCenterPoint.x, topCenterPoint.y + lineWidth2 * 2 + lineWidth2 * (1 - sinNum45));
                    path.close();
                } else if (angle == 90) {
                    path.moveTo(point4.x + lineWidth2, point4.y + lineWidth2 + lineWidth2 * sinNum45);
                    path.lineTo(point3.x + lineWidth2, point3.y - lineWidth2 - lineWidth2 * sinNum45);
                    path.lineTo(topCenterPoint.x - lineWidth2 * 2 - lineWidth2 * (1 - sinNum45), topCenterPoint.y);
                    path.close();
                } else if (angle == 180) {
                    path.moveTo(point4.x - lineWidth2 - lineWidth2 * sinNum45, point4.y + lineWidth2);
                    path.lineTo(point3.x + lineWidth2 + lineWidth2 * sinNum45, point3.y + lineWidth2);
                    path.lineTo(topCenterPoint.x, topCenterPoint.y - lineWidth2 * 2 - lineWidth2 * (1 - sinNum45));
                    path.close();
                } else if (angle == 270) {
                    path.moveTo(point4.x - lineWidth2, point4.y - lineWidth2 - lineWidth2 * sinNum45);
                    path.lineTo(point3.x - lineWidth2, point3.y + lineWidth2 + lineWidth2 * sinNum45);
                    path.lineTo(topCenterPoint.x + lineWidth2 * 2 + lineWidth2 * (1 - sinNum45), topCenterPoint.y);
                    path.close();
                }
            }
            // 直角三角形
            else if (mCustomView.getCustomLineAttribute().getRectType() == RectType.RightTriangle) {
                // Vertices are point1, point4 and point3, so the right angle sits at point4; the
                // two ends away from it get the larger inset of two half-widths plus the sin 45°
                // term.
                if (angle == 0) {
                    path.moveTo(point1.x + lineWidth2, point1.y + lineWidth2 * 2 + lineWidth2 * sinNum45);
                    path.lineTo(point4.x + lineWidth2, point4.y - lineWidth2);
                    path.lineTo(point3.x - lineWidth2 * 2 - lineWidth2 * sinNum45, point3.y - lineWidth2);
                    path.close();
                } else if (angle == 90) {
                    path.moveTo(point1.x - (lineWidth2 * 2 + lineWidth2 * sinNum45), point1.y + lineWidth2);
                    path.lineTo(point4.x + lineWidth2, point4.y + lineWidth2);
                    path.lineTo(point3.x + lineWidth2, point3.y - lineWidth2 * 2 - lineWidth2 * sinNum45);
                    path.close();
                } else if (angle == 180) {
                    path.moveTo(point1.x - lineWidth2, point1.y - lineWidth2 * 2 - lineWidth2 * sinNum45);
                    path.lineTo(point4.x - lineWidth2, point4.y + lineWidth2);
                    path.lineTo(point3.x + lineWidth2 * 2 + lineWidth2 * sinNum45, point3.y + lineWidth2);
                    path.close();
                } else if (angle == 270) {
                    path.moveTo(point1.x + (lineWidth2 * 2 + lineWidth2 * sinNum45), point1.y - lineWidth2);
                    path.lineTo(point4.x - lineWidth2, point4.y - lineWidth2);
                    path.lineTo(point3.x - lineWidth2, point3.y + lineWidth2 * 2 + lineWidth2 * sinNum45);
                    path.close();
                }
            }
            // 倒三角形
            else if (mCustomView.getCustomLineAttribute().getRectType() == RectType.InvertedTriangle) {
                // Base runs from point1 to point2 with the apex at the bottom-edge center,
                // mirroring the upright triangle.
                if (angle == 0) {
                    path.moveTo(point1.x + lineWidth2 + lineWidth2 * sinNum45, point1.y + lineWidth2);
                    path.lineTo(point2.x - lineWidth2 - lineWidth2 * sinNum45, point2.y + lineWidth2);
                    path.lineTo(bottomCenterPoint.x, bottomCenterPoint.y - lineWidth2 * 2 - lineWidth2 * (1 - sinNum45));
                    path.close();
                } else if (angle == 90) {
                    path.moveTo(point1.x - lineWidth2, point1.y + lineWidth2 + lineWidth2 * sinNum45);
                    path.lineTo(point2.x - lineWidth2, point2.y - lineWidth2 - lineWidth2 * sinNum45);
                    path.lineTo(bottomCenterPoint.x + lineWidth2 * 2 + lineWidth2 * (1 - sinNum45), bottomCenterPoint.y);
                    path.close();
                } else if (angle == 180) {
                    path.moveTo(point1.x - lineWidth2 - lineWidth2 * sinNum45, point1.y - lineWidth2);
                    path.lineTo(point2.x + lineWidth2 + lineWidth2 * sinNum45, point2.y - lineWidth2);
                    path.lineTo(bottomCenterPoint.x, bottomCenterPoint.y + lineWidth2 * 2 + lineWidth2 * (1 - sinNum45));
                    path.close();
                } else if (angle == 270) {
                    path.moveTo(point1.x + lineWidth2, point1.y - lineWidth2 - lineWidth2 * sinNum45);
                    path.lineTo(point2.x + lineWidth2, point2.y + lineWidth2 + lineWidth2 * sinNum45);
                    path.lineTo(bottomCenterPoint.x - lineWidth2 * 2 - lineWidth2 * (1 - sinNum45), bottomCenterPoint.y);
                    path.close();
                }
            }
            // 长方形
            else if (mCustomView.getCustomLineAttribute().getRectType() == RectType.Rectangle) {
                // Each corner is moved by lineWidth2 on both axes, with signs per rotation so that
                // every corner moves toward the middle of the shape.
                if (angle == 0) {
                    path.moveTo(point1.x + lineWidth2, point1.y + lineWidth2);// 点A
                    path.lineTo(point2.x - lineWidth2, point2.y + lineWidth2);// 点B
                    path.lineTo(point3.x - lineWidth2, point3.y - lineWidth2);// 点C
                    path.lineTo(point4.x + lineWidth2, point4.y - lineWidth2);// 点D
                    path.close();
                } else if (angle == 90) {
                    path.moveTo(point1.x - lineWidth2, point1.y + lineWidth2);
                    path.lineTo(point2.x - lineWidth2, point2.y - lineWidth2);
                    path.lineTo(point3.x + lineWidth2, point3.y - lineWidth2);
                    path.lineTo(point4.x + lineWidth2, point4.y + lineWidth2);
                    path.close();
                } else if (angle == 180) {
                    path.moveTo(point1.x - lineWidth2, point1.y - lineWidth2);
                    path.lineTo(point2.x + lineWidth2, point2.y - lineWidth2);
                    path.lineTo(point3.x + lineWidth2, point3.y + lineWidth2);
                    path.lineTo(point4.x - lineWidth2, point4.y + lineWidth2);
                    path.close();
                } else if (angle == 270) {
                    path.moveTo(point1.x + lineWidth2, point1.y - lineWidth2);
                    path.lineTo(point2.x + lineWidth2, point2.y + lineWidth2);
                    path.lineTo(point3.x - lineWidth2, point3.y + lineWidth2);
                    path.lineTo(point4.x - lineWidth2, point4.y - lineWidth2);
                    path.close();
                }
            }
            // Draws whatever path the matching branch built; if no rect type or angle matched, the
            // path is empty and nothing is drawn.
            canvas.drawPath(path, mPaint);
            path.close();
        } catch (Exception exception) {
            // Any exception during drawing is printed to standard output and that frame simply has
            // no line or shape.
            System.out.println("绘制线、线框至画布异常，原因：" + exception.getMessage());
        } finally {
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Takes the nearest CustomView ancestor, replacing the constructor's parent if one is
        // found; if none is found, the constructor's value is kept.
        ViewParent parent = this.getParent();
        while (parent != null) {
            if (parent instanceof CustomView) {
                mCustomView = (CustomView) parent;
                break;
            }
            parent = parent.getParent();
        }

        // 未获取到父View不能触发监听回调
        if (mCustomView == null) {
            // Without a parent there are no attributes to set and no listener to call.
            return;
        }
        initViews();
        // Called after initViews, so the drag-button visibility is already set when the listener
        // runs.
        mCustomView.getICustomViewPropertyChangedListener().OnLineAttributeChanged();
    }

    /**
     * 初始化View显示属性
     */
    private void initViews() {
        // Repeats the guard because this method reads the parent's attributes directly.
        if (mCustomView == null) {
            return;
        }
        // Defaults are right-center button shown and bottom-center button hidden; the checks below
        // can then show the bottom button or hide both.
        mCustomView.getCustomViewAttribute().setShowRightCenterButton(true);
        mCustomView.getCustomViewAttribute().setShowBottomCenterButton(false);

        // 矩形框和圆角矩形框显示底部拖拽按钮
        if (mCustomView.getCustomLineAttribute().getLineType() == LineType.Rectangle
                && (mCustomView.getCustomLineAttribute().getRectType() == RectType.Rectangle || mCustomView.getCustomLineAttribute().getRectType() == RectType.RoundRectangle)) {
            // Only rectangle and rounded-rectangle frames get the bottom drag button, which allows
            // their height to be dragged separately.
            mCustomView.getCustomViewAttribute().setShowBottomCenterButton(true);
        }

        // 存在镜像ID
        if (!mCustomView.getCustomViewAttribute().getMirrorId().isEmpty()) {
            // 未选中镜像时，不展示对应的拖拽控制按钮
            if (!mCustomView.getCustomViewAttribute().isMirrorSelected()) {
                // With a non-empty mirror ID and the mirror not selected, both buttons are hidden
                // and this overrides the earlier choices.
                mCustomView.getCustomViewAttribute().setShowRightCenterButton(false);
                mCustomView.getCustomViewAttribute().setShowBottomCenterButton(false);
            }
        }
    }
}
