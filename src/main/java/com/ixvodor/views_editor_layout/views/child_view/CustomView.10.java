package com.ixvodor.views_editor_layout.views.child_view;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.widget.LinearLayout;
import com.ixvodor.views_editor_layout.ViewsEditorLayout;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.layouts.EditorLayout;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormItemAttribute;

public class CustomView extends LinearLayout implements ICustomViewPropertyChangedListener {

    /**
     * 按视图类型限制宽高不小于最小值
     * @return 返回[宽度,高度]
     */
    private int[] checkViewMinWidthHeight(float viewWidth,float viewHeight){
        int minWidth = getViewButtonHalfWidth() * 2;
        int minHeight = getViewButtonHalfHeight() * 2;

        // Text minimum width is the widest single character, so a text view can narrow to one
        // glyph per line; minimum height replaces the button-based height with the measured height
        // of the whole text.
        if(getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Text){
            // 重新定义 最小宽高
            float maxWidth = 0;
            Paint textPaint = getCustomTextAttribute().getTextPaint();
            for(int i=0; i<getCustomTextAttribute().getTextString().length();i++){
                float[] xy = CommonUtils.getPaintMeasureFontSize(getCustomTextAttribute().getTextString().charAt(i),getCustomTextAttribute().isShowTextByVertical(),textPaint,i==0);
                maxWidth = Math.max(xy[0],maxWidth);
            }
            float maxHeight = CommonUtils.getPaintMeasureTextSize(getCustomTextAttribute().getTextStringList(),getCustomTextAttribute().isShowTextByVertical(),textPaint,true)[1];
            minWidth = Math.max(ConversionUtils.MathFloat(maxWidth),minWidth);
            minHeight = ConversionUtils.MathFloat(maxHeight);
        }
        // A proportion of zero or below leaves the button-based minimum unchanged. For example, a
        // 40x40 minimum with proportion 2.0 becomes 80x40.
        if (getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Image || getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Sticker) {
            // 按图片原始比例计算最小宽高
            if (getCustomImageAttribute().getImageOriginalProportion() > 1.0f) {
                // For wide images, the height minimum is kept and the width grows to match the
                // ratio.
                minWidth = ConversionUtils.MathFloat(minHeight * getCustomImageAttribute().getImageOriginalProportion());
            }
            if (getCustomImageAttribute().getImageOriginalProportion() > 0.0f && getCustomImageAttribute().getImageOriginalProportion() <= 1.0f) {
                // For tall or square images, the width minimum is kept and the height grows: width
                // 40 with proportion 0.5 gives height 80.
                minHeight = ConversionUtils.MathFloat(minWidth / getCustomImageAttribute().getImageOriginalProportion());
            }
        }
        if(getCustomViewAttribute().getCustomViewType() ==  EditorEnum.CustomViewType.Line && getCustomLineAttribute().getLineType() == EditorEnum.LineType.Line){
            // Straight lines may be as thin as their scaled stroke: line width 2 at scale 1.5
            // gives a minimum height of 3.
            minHeight = ConversionUtils.MathFloat(getCustomLineAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple());
            Log.i("LineView", "线条检查 minHeight:" +  minHeight );
        }
        if(getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code){
            if(getCustomCodeAttribute().isFreeZoom()){//自由缩放时，只限制条形码的最小高度
                if(getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode){
                    // Only the bar height is limited here; the half button height is added on top
                    // of the scaled 72 units.
                    minHeight = ConversionUtils.MathFloat(getInitBarCodeHeight() * getCustomViewAttribute().getViewScaleMultiple() + getViewButtonHalfHeight());
                }
            }else{//保证缩放时二维码不会变形
                // The code keeps its width-to-height ratio, so height follows the width through
                // the image proportion.
                minWidth = ConversionUtils.MathFloat(getCustomCodeAttribute().getCodeMinWidth() * getCustomViewAttribute().getViewScaleMultiple());
                minHeight = ConversionUtils.MathFloat(minWidth / getCustomImageAttribute().getImageOriginalProportion());
                if((getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.QRCode || getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.DMCode)
                        && minWidth < getMinQRCodeSize() * getCustomViewAttribute().getViewScaleMultiple()){
                    float initSize = 0;
                    // Rounds up to the first multiple of getCodeMinWidth() that reaches 48: a
                    // module width of 21 gives 21, 42, 63, so 63. This loop ends only if
                    // getCodeMinWidth() is positive.
                    while (initSize < getMinQRCodeSize()){
                        initSize += getCustomCodeAttribute().getCodeMinWidth();
                    }
                    minWidth = ConversionUtils.MathFloat(initSize * getCustomViewAttribute().getViewScaleMultiple());
                    minHeight = ConversionUtils.MathFloat(minWidth / getCustomImageAttribute().getImageOriginalProportion());
                }
                if(getCustomCodeAttribute().getCodeType() == EditorEnum.CodeType.BarCode){
                    if(minWidth < getMinBarCodeWidth() * getCustomViewAttribute().getViewScaleMultiple()){
                        float initSize = 0;
                        // Same rounding against 120: a module width of 50 gives 150.
                        while (initSize < getMinBarCodeWidth()){
                            initSize += getCustomCodeAttribute().getCodeMinWidth();
                        }
                        minWidth = ConversionUtils.MathFloat(initSize * getCustomViewAttribute().getViewScaleMultiple());
                    }
                    // A barcode's minimum height is fixed at 72 scaled units, whatever the width.
                    minHeight = ConversionUtils.MathFloat(getMinBarCodeHeight() * getCustomViewAttribute().getViewScaleMultiple());
                }
            }
        }
        if(getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Form){
            int initFormItemHeight =ConversionUtils.MathFloat(getInitFormItemHeight() * getCustomViewAttribute().getViewScaleMultiple());

            // Every row needs one item height, and every column needs twice that. At scale 1, 3
            // rows and 4 columns give 96 x 256.
            int minFormHeight = initFormItemHeight * getCustomFormAttribute().getRowNumbers();
            int minFormWidth = initFormItemHeight * 2 * getCustomFormAttribute().getColumnNumbers();
            EditorLayout editorLayout = mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout();

            // The form minimum never exceeds the usable label region, so a large grid can still be
            // placed on the label.
            minHeight = minFormHeight > editorLayout.getUsableRegion().height() ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().height()) : minFormHeight;
            minWidth = minFormWidth > editorLayout.getUsableRegion().width() ? ConversionUtils.MathFloat(editorLayout.getUsableRegion().width()) : minFormWidth;

        }

        // Only raises the requested size; a size above the minimum is returned as given, rounded.
        float width = viewWidth < minWidth ? minWidth : viewWidth;
        float height = viewHeight < minHeight ? minHeight : viewHeight;

        return new int[]{ConversionUtils.MathFloat(width), ConversionUtils.MathFloat(height)};

    }


    /**
     * 检查当前视图是否超出标签尺寸
     */
    private void checkViewIsOverLabelSize(){
        // A zero bound means the label size has not been set yet, and the flag is left as it is.
        if(viewRectMaxWidth == 0 || viewRectMaxHeight == 0){
            return;
        }

        // A view that is printing is never reported as over the label.
        if(getCustomViewAttribute().isPrinting()){
            getCustomViewAttribute().setOverLabelSize(false);
            return;
        }
        Rect childrenRect = new Rect(getChildrenViewLeft(false),getChildrenViewTop(false),(getChildrenViewLeft(false) + viewRectMaxWidth),(getChildrenViewTop(false) + viewRectMaxHeight));
        // ceil plus one pixel lets a view that exactly fills a fractional region still count as
        // contained.
        Rect labelRect = new Rect(0,0,(int)Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().width()) + 1,(int)Math.ceil(mViewsEditorLayout.getViewsEditorLayoutAttribute().getEditorLayout().getUsableRegion().height()) + 1);

        boolean isContain = labelRect.contains(childrenRect);
        if (!isContain) {
            //临界点检查【当宽度、高度小于标签宽度、高度，则认为此图层在标签宽度、高度内】
            if(labelRect.width() >= childrenRect.width() && labelRect.height() >= childrenRect.height() && (Math.abs(childrenRect.left) <= 1 || Math.abs(childrenRect.top) <= 1)){
                isContain = true;
            }
        }
        getCustomViewAttribute().setOverLabelSize(!isContain);
    }

    /**
     * 绘制视图边框
     * @param canvas
     */
    private void drawDottedLine(Canvas canvas){

        if(!getCustomViewAttribute().isShowLine()){
            return;
        }
        Paint paint = new Paint();
        // A locked view shows its lock icon at the right-centre point, in place of the resize
        // button drawn there when unlocked.
        if (getCustomViewAttribute().isLocked()) {
            if (getCustomViewAttribute().isShowRightCenterButton()) {
                drawButtonBitmap(canvas, lockedButtonBitmap, viewRightCenterPoint);
            }
            paint.setARGB(255, 10, 151, 115);
        } else  {
            if(getCustomViewAttribute().getStylePackage().equals("main")){
                paint.setARGB(255, 10, 151, 115);
            }else{
                paint.setARGB(255, 126, 126, 126);
            }
        }
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // Each corner is moved 1 px inward so the 2 px stroke stays inside the view bounds.
        path.moveTo(dottedLinePoint1.x + 1, dottedLinePoint1.y + 1);
        path.lineTo(dottedLinePoint2.x - 1, dottedLinePoint2.y + 1);
        path.lineTo(dottedLinePoint3.x - 1, dottedLinePoint3.y - 1);
        path.lineTo(dottedLinePoint4.x + 1, dottedLinePoint4.y - 1);
        path.lineTo(dottedLinePoint1.x + 1, dottedLinePoint1.y + 1);
        canvas.drawPath(path, paint);
        path.close();
    }


    private void drawButtonView(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (getCustomViewAttribute().isShowLine() && getChildrenView() != null) {
            //绘制按钮
            if (getCustomViewAttribute().isShowRightTopButton() && getCustomViewAttribute().isLocked()) {//锁定
                drawButtonBitmap(canvas, lockedButtonBitmap, viewRightTopPoint);
            }
            if (getCustomViewAttribute().isShowRightBottomButton() && !getCustomViewAttribute().isLocked()) {//右下角
                drawButtonBitmap(canvas, rightBottomButtonBitmap, viewRightBottomPoint);
            }
            if (getCustomViewAttribute().isShowBottomCenterButton() && !getCustomViewAttribute().isLocked()) {//底部中间
                drawButtonBitmap(canvas, bottomCenterButtonBitmap, viewBottomCenterPoint);
            }
            if (getCustomViewAttribute().isShowRightCenterButton() && !getCustomViewAttribute().isLocked()) { //右中
                drawButtonBitmap(canvas, rightCenterButtonBitmap, viewRightCenterPoint);
            }

            if(getCustomViewAttribute().getCustomViewType() != EditorEnum.CustomViewType.Form){
                return;
            }
            // 根据表格项目，显示行、列图标
            int lineWidth = (int)Math.ceil(getCustomFormAttribute().getLineWidth() * getCustomViewAttribute().getViewScaleMultiple());

            // Row buttons sit at the running bottom edge of each row, found by adding item heights
            // down column 0.
            if(!getCustomFormAttribute().isAverageRowHeight()){//行中项目不平均，显示行按钮
                int rowNumbers = getCustomFormAttribute().getRowNumbers(); // 获取当前行数
                rowButtonPointArray = new Point[rowNumbers];
                int rowOffset = 0;
                for (int i = 0;i<rowNumbers;i++){
                    CustomFormItemAttribute itemAttribute = getCustomAllAttributeManager().getCustomFormItemAttribute(0,i);
                    // A missing item leaves its slot in the point array null and does not advance
                    // the offset.
                    if(itemAttribute != null){
                        rowOffset += itemAttribute.getHeight();
                        Point point = new Point((getViewButtonHalfWidth() * 2) + lineWidth,rowOffset + lineWidth + getViewButtonHalfHeight() - (formItemRowButtonBitmap.getHeight() / 2));
                        drawButtonBitmap(canvas,formItemRowButtonBitmap, point);
                        rowButtonPointArray[i] = point;
                    }
                }
            }
            if(!getCustomFormAttribute().isAverageColumnWidth()){//列中项目不平均，显示列按钮
                int columnNumbers = getCustomFormAttribute().getColumnNumbers(); // 获取当前列数
                columnButtonPointArray = new Point[columnNumbers];
                int columnOffset = 0;
                // Column buttons are placed the same way, using item widths across row 0.
                for (int i =0;i<columnNumbers;i++){
                    CustomFormItemAttribute itemAttribute = getCustomAllAttributeManager().getCustomFormItemAttribute(i,0);
                    if(itemAttribute != null){
                        columnOffset += itemAttribute.getWidth();
                        Point point = new Point(columnOffset + lineWidth + getViewButtonHalfWidth() - (formItemColButtonBitmap.getWidth() / 2),getViewButtonHalfHeight() * 2 + lineWidth);
                        drawButtonBitmap(canvas,formItemColButtonBitmap, point);
                        columnButtonPointArray[i] = point;
                    }
                }
            }

        }
    }

    /**
     * 绘制按钮图片
     * @param canvas
     * @param bitmap
     * @param point
     */
    private void drawButtonBitmap(Canvas canvas, Bitmap bitmap, Point point) {
        if (canvas == null || bitmap == null || point == null) {
            return;
        }
        canvas.save();
        canvas.setDensity(240);
        // Rotating about the button's own centre keeps the icon upright relative to the rotated
        // view; save/restore keeps the rotation from affecting later drawing.
        canvas.rotate(getCustomViewAttribute().getViewDegree(),point.x,point.y);
        // The bitmap is drawn centred on the point, using half button sizes as the offset.
        canvas.drawBitmap(bitmap, (point.x - getViewButtonHalfWidth()), (point.y - getViewButtonHalfHeight()), mPaint);
        canvas.restore();
    }

    /**
     * Size constants below are in unscaled units and are multiplied by getViewScaleMultiple()
     * where used.
     */
    public int getInitBarCodeHeight() {
        return 72;
    }

    public int getInitBarCodeWidth() {
        return 176;
    }

    public int getInitFormItemHeight() {
        return 32;
    }

    public int getInitPDFCodeHeight() {
        return 24;
    }

    public int getInitPDFCodeWidth() {
        return 120;
    }

    public int getInitQRCodeSize() {
        return 160;
    }

    public int getMinBarCodeHeight() {
        return 72;
    }

    public int getMinBarCodeWidth() {
        return 120;
    }

    public int getMinQRCodeSize() {
        return 48;
    }

    // 标签边界
    private int viewRectMaxWidth,viewRectMaxHeight;
    // 绘图坐标相关
    private Paint mPaint;
    private Bitmap lockedButtonBitmap;
    private Bitmap rightBottomButtonBitmap;
    private Bitmap rightCenterButtonBitmap;
    private Bitmap bottomCenterButtonBitmap;
    private Bitmap formItemRowButtonBitmap;
    private Bitmap formItemColButtonBitmap;
    private Point viewRightTopPoint;
    private Point dottedLinePoint1 = new Point();
    private Point dottedLinePoint2 = new Point();
    private Point dottedLinePoint3 = new Point();
    private Point dottedLinePoint4 = new Point();
    private Point viewRightBottomPoint;
    private Point viewBottomCenterPoint;
    private Point viewRightCenterPoint;
    private Point[] columnButtonPointArray;
    private Point[] rowButtonPointArray;

    private ViewsEditorLayout mViewsEditorLayout;
}
