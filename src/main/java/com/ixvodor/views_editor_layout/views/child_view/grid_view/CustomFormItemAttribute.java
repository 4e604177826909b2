/*
 * Holds the state of one grid cell: its row and column, size, text style, alignment, text, font,
 * spacing, selection, data-source settings and the cells merged into it. Most setters compare the
 * old and new value and call the listener only when it changed. Cell-level changes call
 * OnFormItemAttributeChanged with the column first and the row second, while width and height call
 * the form-wide OnFormAttributeChanged. getTextPaint turns the style fields into one reused Paint,
 * scaled and tuned from the view attributes held by the manager. The Paint, Typeface, manager and
 * listener are transient, so after deserialization they are null and the manager must be set again
 * before getTextPaint is used.
 */
package com.ixvodor.views_editor_layout.views.child_view.grid_view;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.utils.FontSizeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

import java.io.Serializable;

public class CustomFormItemAttribute implements Serializable {
    // region 变量声明
    private int rowNum = -1;
    private int colNum = -1;
    /**
     * Width and height start at 0, and their setters notify the form as a whole rather than this
     * one cell.
     */
    private int width = 0;
    private int height = 0;
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isUnderLine = false;
    private boolean isDeleteLine = false;
    private EditorEnum.HorizontalAlign horizontalAlign = EditorEnum.HorizontalAlign.Center;//水平对齐方式
    private EditorEnum.VerticalAlign verticalAlign = EditorEnum.VerticalAlign.Middle;//垂直对齐方式
    private String text = "";//单元格数据
    private transient Paint TextPaint = null;//记录这个值是为了打印时重置它的属性,不做序列化
    private transient Typeface TextTypeface = null;//不做序列化
    private String fontName = "";//字体名
    private String fontSizeName = "8";//字体大小,默认为数字8
    private boolean isSelected = false;//选中状态
    private String textFontId = "0";//字体ID，"0"为默认字体
    private String textFontUrl = "";//字体Url
    private float letterSpace = 0;//字间距
    private float lineSpace = 0;//行间距
    /**
     * Set only through setStringList, which stores the given array reference and does not notify;
     * nothing in this class derives it from text.
     */
    private String[] stringList = null;//单元格文字分行
    /**
     * Whether the cell is shown; a cell hidden under a merged one is not. Kept in step by
     * CustomFormViewItem.setVisibility, so a stored step shows or hides the cell again.
     */
    public boolean isViewVisible = true;
    //数据源变量
    private String DataSourcePath = "";//数据源路径
    /**
     * These data-source settings use plain setters with no change check and no listener call, and
     * no setter checks that the start number is at most the end number.
     */
    private int DataSourceStartNum = 1;//开始号码第一行
    private int DataSourceEndNum = 1;//结束号码第一行
    private int DataSourceColNum = 1;//数据源列的选择
    private int DataSourceSheetNum = 0;//数据源Sheet的选择
    private int DataSourceSelectedNum = 1;//行或列,根据类型判断
    private boolean DataSourceHasTitle = true;//数据源是否有标题,否则取消第一行
    private EditorEnum.DataSourceNewlineMode dataSourceNewlineMode = EditorEnum.DataSourceNewlineMode.FixedLengthNewline;//换行模式，默认为固定长度换行

    // 合并单元格相关属性
    private transient CustomAllAttributeManager mCustomAllAttributeManager;
    /**
     * This array is serialized with the cell, so the merged cells are written out with it; null or
     * empty means the cell is not merged.
     */
    private CustomFormItemAttribute[] mFormItemAttributeList;//那几个是合并的单元格,默认为空
    /**
     * While this is null, every setter only stores the value and notifies no one.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;//transient表示不做序列化
    // endregion

    public void setCustomAllAttributeManager(CustomAllAttributeManager mCustomAllAttributeManager) {
        this.mCustomAllAttributeManager = mCustomAllAttributeManager;
    }

    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener) {
        this.mICustomViewPropertyChangedListener = mICustomViewPropertyChangedListener;
    }

    public CustomFormItemAttribute(CustomAllAttributeManager mCustomAllAttributeManager) {
        this.mCustomAllAttributeManager = mCustomAllAttributeManager;
    }


    public int getRowNum() {
        return this.rowNum;
    }

    /**
     * With checkChanged false the row is stored silently. For example, moving from row 2 to row 3
     * with checkChanged true calls OnFormItemAttributeChanged(col, 3), and setting row 3 again
     * calls nothing.
     */
    public void setRowNum(int rowNum, boolean checkChanged) {
        boolean changed = this.rowNum != rowNum;
        this.rowNum = rowNum;
        if (changed && checkChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), rowNum);
        }
    }

    public int getColNum() {
        return this.colNum;
    }

    /**
     * Same as setRowNum, but the new column is passed as the first argument together with the
     * current row.
     */
    public void setColNum(int colNum, boolean checkChanged) {
        boolean changed = this.colNum != colNum;
        this.colNum = colNum;
        if (changed && checkChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(colNum, getRowNum());
        }
    }

    public int getWidth() {
        return width;
    }

    /**
     * The form-wide callback is used here because a size change is reported for the whole form,
     * not per cell.
     */
    public void setWidth(int width, boolean checkChanged) {
        boolean changed = this.width != width;
        this.width = width;
        if (changed && checkChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnFormAttributeChanged();
        }
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height, boolean checkChanged) {
        boolean changed = this.height != height;
        this.height = height;
        if (changed && checkChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnFormAttributeChanged();
        }
    }

    public boolean isBold() {
        return isBold;
    }

    /**
     * Unlike the position setters, the style setters have no checkChanged flag, so any real change
     * fires as soon as a listener is set.
     */
    public void setBold(boolean bold) {
        boolean changed = isBold != bold;
        isBold = bold;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        boolean changed = isItalic != italic;
        isItalic = italic;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public void setUnderLine(boolean underLine) {
        boolean changed = isUnderLine != underLine;
        isUnderLine = underLine;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public boolean isDeleteLine() {
        return isDeleteLine;
    }

    public void setDeleteLine(boolean deleteLine) {
        boolean changed = isDeleteLine != deleteLine;
        isDeleteLine = deleteLine;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public EditorEnum.HorizontalAlign getHorizontalAlign() {
        return this.horizontalAlign;
    }

    public void setHorizontalAlign(EditorEnum.HorizontalAlign horizontalAlign) {
        boolean changed = this.horizontalAlign != horizontalAlign;
        this.horizontalAlign = horizontalAlign;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public EditorEnum.VerticalAlign getVerticalAlign() {
        return this.verticalAlign;
    }

    public void setVerticalAlign(EditorEnum.VerticalAlign verticalAlign) {
        boolean changed = this.verticalAlign != verticalAlign;
        this.verticalAlign = verticalAlign;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        // The comparison is made on the stored text, which starts as "", so a null argument counts
        // as a change because equals(null) is false.
        boolean changed = !this.text.equals(text);
        this.text = text;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    /**
     * Callers share one Paint, and every call rewrites its typeface, stroke, size and style flags.
     * Any change a caller makes to those flags is lost on the next call.
     */
    public Paint getTextPaint() {
        if (this.TextPaint == null) {
            TextPaint = new Paint();
        }

        // While printing, anti-alias and dither are switched off on the shared Paint.
        if (this.mCustomAllAttributeManager.getCustomViewAttribute().isPrinting()) {
            TextPaint.setAntiAlias(false);
            TextPaint.setDither(false);
        }

        Typeface font = getTextTypeface();
        // If no typeface has been set, the platform default in normal style is used.
        if (font == null) {
            font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        }
        TextPaint.setTypeface(font);
        TextPaint.setStrokeWidth(2f);

        // The text size is the pixel size for the size name multiplied by the view scale. For
        // example, a size worth 20 pixels at a scale of 1.5 gives a text size of 30.
        FontSizeManager manager = new FontSizeManager(this.mCustomAllAttributeManager.getCustomViewAttribute().isInternationalEdition());
        FontSizeManager.FontSizeParam fontSizeParam = manager.getFontSizeParam(getFontSizeName());
        TextPaint.setTextSize(fontSizeParam.getPixels() * this.mCustomAllAttributeManager.getCustomViewAttribute().getViewScaleMultiple());

        // Bold and italic are drawn as synthetic effects on the Paint, fake bold and a -0.25
        // horizontal skew, so they also work when the typeface has no bold or italic face.
        TextPaint.setFakeBoldText(isBold());
        float skewX = isItalic() ? -0.25f : 0f;
        TextPaint.setTextSkewX(skewX);
        TextPaint.setUnderlineText(isUnderLine());
        TextPaint.setStrikeThruText(isDeleteLine());

        return TextPaint;
    }

    private Typeface getTextTypeface() {
        return this.TextTypeface;
    }

    public void setTextTypeface(Typeface TextTypeface) {
        // Typefaces are compared by reference, so a different Typeface object counts as a change
        // even if it describes the same font.
        boolean changed = this.TextTypeface != TextTypeface;
        this.TextTypeface = TextTypeface;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setFontName(String fontName) {
        boolean changed = !this.fontName.equals(fontName);
        this.fontName = fontName;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public String getFontSizeName() {
        // An empty size name is replaced by the manager's default size name and stored, so the
        // lookup runs only once. The field starts as "8", so it is empty only if it was set to "".
        if (this.fontSizeName.isEmpty()) {
            FontSizeManager manager = new FontSizeManager(this.mCustomAllAttributeManager.getCustomViewAttribute().isInternationalEdition());
            this.fontSizeName = manager.getFontSizeParam(manager.getDefaultFontSize()).getName();
        }
        return this.fontSizeName;
    }

    public void setFontSizeName(String fontSizeName) {
        // This compares the raw field, so setting "" after a default was filled in counts as a
        // change.
        boolean changed = !this.fontSizeName.equals(fontSizeName);
        this.fontSizeName = fontSizeName;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected, boolean checkChanged) {
        boolean changed = this.isSelected != selected;
        isSelected = selected;
        if (changed && checkChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }


    public String getTextFontId() {
        return textFontId;
    }

    /**
     * The font ID and font URL are stored without a change check or listener call.
     */
    public void setTextFontId(String textFontId) {
        this.textFontId = textFontId;
    }

    public String getTextFontUrl() {
        return textFontUrl;
    }

    public void setTextFontUrl(String textFontUrl) {
        this.textFontUrl = textFontUrl;
    }

    public float getLetterSpace() {
        return letterSpace;
    }

    public void setLetterSpace(float letterSpace) {
        // Float values are compared with !=, so even a tiny difference counts as a change and
        // notifies.
        boolean changed = this.letterSpace != letterSpace;
        this.letterSpace = letterSpace;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        boolean changed = this.lineSpace != lineSpace;
        this.lineSpace = lineSpace;
        if (changed && mICustomViewPropertyChangedListener != null) {
            mICustomViewPropertyChangedListener.OnFormItemAttributeChanged(getColNum(), getRowNum());
        }
    }

    public String[] getStringList() {
        return stringList;
    }

    public void setStringList(String[] stringList) {
        this.stringList = stringList;
    }

    /**
     * Loads a cell read from a template without notifying the listener. The template stores the
     * horizontal alignment by its place in TextAlign (left, centre, right), the same order as
     * HorizontalAlign.
     */
    public void initCustomFormItemAttribute(boolean isBold, boolean isItalic, boolean isUnderLine, boolean isDeleteLine,
                                            EditorEnum.TextAlign textAlign, EditorEnum.VerticalAlign verticalAlign,
                                            String text, String fontName, String fontSizeName, String textFontId, String textFontUrl,
                                            boolean isSelected, float letterSpace, float lineSpace) {
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.isUnderLine = isUnderLine;
        this.isDeleteLine = isDeleteLine;
        // The alignment is mapped by position. For example, the TextAlign constant at index 2
        // becomes HorizontalAlign.values()[2]. If either enum is reordered, or TextAlign gains a
        // constant past the end of HorizontalAlign, the mapping shifts or throws.
        this.horizontalAlign = EditorEnum.HorizontalAlign.values()[textAlign.ordinal()];
        this.verticalAlign = verticalAlign;
        // Row, column, width, height and the data-source fields are left as they are, and no
        // listener is called.
        this.text = text;
        this.fontName = fontName;
        this.fontSizeName = fontSizeName;
        this.textFontId = textFontId;
        this.textFontUrl = textFontUrl;
        this.isSelected = isSelected;
        this.letterSpace = letterSpace;
        this.lineSpace = lineSpace;
    }

    public CustomFormItemAttribute[] getFormItemAttributeList() {
        return this.mFormItemAttributeList;
    }

    /**
     * Stores the caller's array itself, so later changes to that array change this cell's merge
     * list.
     */
    public void setFormItemAttributeList(CustomFormItemAttribute[] mFormViewItemList) {
        this.mFormItemAttributeList = mFormViewItemList;
    }

    public boolean isMergedFormViewItem() {
        // A non-null but empty array still counts as not merged.
        return this.mFormItemAttributeList != null && this.mFormItemAttributeList.length > 0;
    }

    public String getDataSourcePath() {
        return DataSourcePath;
    }

    public void setDataSourcePath(String dataSourcePath) {
        DataSourcePath = dataSourcePath;
    }

    public int getDataSourceStartNum() {
        return DataSourceStartNum;
    }

    public void setDataSourceStartNum(int dataSourceStartNum) {
        DataSourceStartNum = dataSourceStartNum;
    }

    public int getDataSourceEndNum() {
        return DataSourceEndNum;
    }

    public void setDataSourceEndNum(int dataSourceEndNum) {
        DataSourceEndNum = dataSourceEndNum;
    }

    public int getDataSourceColNum() {
        return DataSourceColNum;
    }

    public void setDataSourceColNum(int dataSourceColNum) {
        DataSourceColNum = dataSourceColNum;
    }

    public int getDataSourceSheetNum() {
        return DataSourceSheetNum;
    }

    public void setDataSourceSheetNum(int dataSourceSheetNum) {
        DataSourceSheetNum = dataSourceSheetNum;
    }

    public int getDataSourceSelectedNum() {
        return this.DataSourceSelectedNum;
    }

    public void setDataSourceSelectedNum(int dataSourceSelectedNum) {
        this.DataSourceSelectedNum = dataSourceSelectedNum;
    }

    public boolean isDataSourceHasTitle() {
        return DataSourceHasTitle;
    }

    public void setDataSourceHasTitle(boolean dataSourceHasTitle) {
        DataSourceHasTitle = dataSourceHasTitle;
    }

    public EditorEnum.DataSourceNewlineMode getDataSourceNewlineMode() {
        return this.dataSourceNewlineMode;
    }

    public void setDataSourceNewlineMode(EditorEnum.DataSourceNewlineMode dataSourceNewlineMode) {
        this.dataSourceNewlineMode = dataSourceNewlineMode;
    }

}
