/*
 * Holds a text element's content and style and turns the style into a Paint. The style covers size
 * and size name, bold, italic, underline, strike-through, alignment, font, vertical layout,
 * spacing and highlight. Most setters compare with the stored value and notify the listener only
 * on a change. Size, size name and alignment report a code change for Code elements and can be
 * silenced with isListener. The load methods and several setters assign without notifying. The
 * listener, manager, Paint and Typeface are transient, so they come back null after Java
 * deserialization; the Paint is rebuilt on demand.
 */
package com.ixvodor.views_editor_layout.views.child_view.text_view;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.interfaces.ICustomViewPropertyChangedListener;
import com.ixvodor.views_editor_layout.utils.CommonUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.views_editor_layout.utils.FontSizeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

import java.io.Serializable;

/**
 * 文字类属性
 */
public class CustomTextAttribute implements Serializable {
    /**
     * Null until setIViewAttributeChangedListener is called. While it is null, every setter stores
     * without notifying.
     */
    private transient ICustomViewPropertyChangedListener mICustomViewPropertyChangedListener;
    /**
     * 提示语句
     */
    private String HintString = "";
    /**
     * 文字语句
     */
    private String TextString = "";
    /**
     * 文字堆栈
     */
    private String[] TextStringList = null;
    /**
     * 文字画笔
     */
    private transient Paint TextPaint = null;
    /**
     * 字体
     */
    private transient Typeface TextTypeface = Typeface.DEFAULT;
    /**
     * 文字大小
     */
    private float TextSize = 0;
    /**
     * Cached display name of the size. Empty means not yet looked up, and getTextSizeName fills it
     * on first read.
     */
    private String TextSizeName = "";
    /**
     * 文字大小是否发生变化
     */
    private boolean isTextSizeChanged = false;
    /**
     * 文字内容是否发生变化
     */
    private boolean isTextChanged = false;
    /**
     * 是否粗体格式
     */
    private boolean TextBold = false;
    /**
     * 是否斜体格式
     */
    private boolean TextItalic = false;
    /**
     * 是否下划线
     */
    private boolean TextUnderLine = false;
    /**
     * 是否删除线
     */
    private boolean TextDeleteLine = false;
    /**
     * 文字对其方式
     */
    private Paint.Align TextAlign = Paint.Align.LEFT;

    /**
     * 字体的名称
     */
    private String TextFontName = "";

    /**
     * 是否竖向打印文字 true 为竖向打印
     */
    private boolean isShowTextByVertical = false;

    /**
     * 是否显示日期
     */
    private boolean isShowDateString = false;

    /**
     * 是否显示流水号
     */
    private boolean isShowNumString = false;

    /**
     * 是否显示常用地址
     */
    private boolean isShowAddressString = false;

    /**
     * 字体ID
     */
    private String TextFontId = "-10000";
    /**
     * 字体Url
     */
    private String TextFontUrl = "";

    /**
     * 字间距
     */
    private float letterSpace = 0;
    /**
     * 行间距：相邻两行基线距离相对字体行高的倍数，1 为正常行距
     */
    private float lineSpace = 1;
    /**
     * 是否高亮
     */
    private boolean isHighlight = false;

    /**
     * Source of the element's printing flag, scale, type, edition and width. getTextPaint,
     * getViewScale, getTextSizeName, changeViewLength and the type-routed setters all dereference
     * it.
     */
    private transient CustomAllAttributeManager mCustomAllAttributeManager;

    public void setCustomAllAttributeManager(CustomAllAttributeManager customAllAttributeManager) {
        this.mCustomAllAttributeManager = customAllAttributeManager;
    }

    public void setIViewAttributeChangedListener(ICustomViewPropertyChangedListener listener) {
        this.mICustomViewPropertyChangedListener = listener;
    }

    public CustomTextAttribute(CustomAllAttributeManager customAllAttributeManager) {
        this.mCustomAllAttributeManager = customAllAttributeManager;
    }

    public String getHintString() {
        return HintString;
    }

    public void setHintString(String hintString) {
        // Hint changes notify OnTextAttributeChanged whatever the element type.
        boolean isChanged = !this.HintString.equals(hintString);
        this.HintString = hintString;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public String getTextString() {
        return TextString;
    }

    public void setTextString(String textString) {
        // isTextChanged is written on every call, true or false, so the flag reflects only the
        // latest assignment.
        boolean isChanged = !this.TextString.equals(textString);
        this.TextString = textString;
        //设置内容已经发生变化
        this.setTextChanged(isChanged);
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public String[] getTextStringList() {
        return TextStringList;
    }

    public void setTextStringList(String[] textStringList) {
        // Stored without comparing or notifying.
        this.TextStringList = textStringList;
    }

    public Paint getTextPaint() {
        // The Paint is created once, with stroke width 2. Every call then reapplies typeface,
        // size, bold, slant, lines and alignment from the current fields, so setter changes take
        // effect on the next call.
        if (this.TextPaint == null) {
            this.TextPaint = new Paint();
            this.TextPaint.setStrokeWidth(2);
        }
        if (mCustomAllAttributeManager.getCustomViewAttribute().isPrinting()) {
            //禁用高质量绘制使边缘不平滑,也不抖动,和打印效果更相似
            TextPaint.setAntiAlias(false);
            TextPaint.setDither(false);
        }
        TextPaint.setTypeface(TextTypeface);
        if (getTextSize() > 0) {
            // The paint gets the size multiplied by the element's scale. Example: size 22 at scale
            // 1.5 gives 33.
            TextPaint.setTextSize(getTextSize() * mCustomAllAttributeManager.getCustomViewAttribute().getViewScaleMultiple());
        }
        TextPaint.setFakeBoldText(isTextBold());
        // Unhinted advances: a width measured on screen, scaled to the printer or the preview,
        // matches the same text measured at that size (hinted ones differ by size).
        TextPaint.setLinearText(true);
        // Italic comes from a horizontal skew of -0.25, not from an italic typeface. getEmojiPaint
        // resets the skew to 0.
        TextPaint.setTextSkewX(isTextItalic() ? -0.25f : 0f);
        TextPaint.setUnderlineText(isTextUnderLine());
        TextPaint.setStrikeThruText(isTextDeleteLine());
        TextPaint.setTextAlign(getTextAlign());
        // The same Paint object is returned on every call, so all callers share it.
        return TextPaint;
    }

    /**
     * 修改画笔
     */
    public void setTextPaint(Paint textPaint) {
        // Null is ignored. A change is judged by reference, so passing back the same Paint
        // instance after editing it does not notify.
        if (textPaint == null) {
            return;
        }
        boolean isChanged = !(TextPaint == textPaint);
        this.TextPaint = textPaint;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    private Typeface getTextTypeface() {
        return TextTypeface;
    }

    public void setTextTypeface(Typeface textTypeface) {
        // A change is judged by reference. modifyTextTypeface stores without notifying.
        boolean isChanged = !(TextTypeface == textTypeface);
        this.TextTypeface = textTypeface;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    //复制新的字体，只对字体进行保存赋值，不做其他操作
    public void modifyTextTypeface(Typeface textTypeface) {
        this.TextTypeface = textTypeface;
    }

    /**
     * Screen pixels per text-size unit: the element's scale, by which getTextPaint multiplies the
     * size.
     */
    public float getViewScale() {
        return mCustomAllAttributeManager.getCustomViewAttribute().getViewScaleMultiple();
    }

    public float getTextSize() {
        // Zero means unset. It becomes 22 and is stored, so later reads also see 22.
        if (TextSize == 0) {
            TextSize = 22;
        }
        return TextSize;
    }

    public void setTextSize(float textSize, boolean isListener) {
        // The stored size is floored at 18, so setTextSize(12, true) stores 18. The comparison
        // uses the argument before the floor. isTextSizeChanged is set whether or not isListener
        // asks for a notification.
        boolean isChanged = !(TextSize == textSize);
        this.TextSize = Math.max(18, textSize);
        //设置内容已经发生变化
        this.setTextSizeChanged(isChanged);
        if (isChanged && isListener && this.mICustomViewPropertyChangedListener != null) {
            // Code elements report through OnCodeAttributeChanged and all others through
            // OnTextAttributeChanged. setTextSizeName and setTextAlign route the same way.
            if (mCustomAllAttributeManager.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                this.mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
            } else {
                this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
            }
        }
    }

    public String getTextSizeName() {
        // The name is looked up once and cached, and a later size change does not clear it. Only
        // setTextSizeName replaces it, and setting an empty string makes the next read look it up
        // again.
        if (TextSizeName.isEmpty()) {
            FontSizeManager sizeManager = new FontSizeManager(mCustomAllAttributeManager.getCustomViewAttribute().isInternationalEdition());
            //文字大小小于18时按18取建议大小
            float dif = 0;
            // A size below 18 is raised to 18 before the lookup. Example: a loaded size of 15
            // gives dif 3, so 18 is looked up.
            if (getTextSize() < 18) {
                dif = 18 - getTextSize();
            }
            TextSizeName = sizeManager.getFontSizeParam(getTextSize() + dif).getName();
        }
        return TextSizeName;
    }

    public void setTextSizeName(String sizeName, boolean isListener) {
        // Uses the same isListener gate and Code routing as setTextSize, but no floor is applied
        // and no changed flag is set.
        boolean isChanged = !(this.TextSizeName.equals(sizeName));
        this.TextSizeName = sizeName;
        if (isChanged && isListener && mICustomViewPropertyChangedListener != null) {
            if (mCustomAllAttributeManager.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                this.mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
            } else {
                this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
            }
        }
    }

    public boolean isTextSizeChanged() {
        return isTextSizeChanged;
    }

    /**
     * Plain flags written by setTextSize, setTextString and changeTextStringFromExcel. Each of
     * these overwrites the flag with its own comparison.
     */
    public void setTextSizeChanged(boolean textSizeChanged) {
        isTextSizeChanged = textSizeChanged;
    }

    public boolean isTextChanged() {
        return isTextChanged;
    }

    public void setTextChanged(boolean textChanged) {
        isTextChanged = textChanged;
    }

    public boolean isTextBold() {
        return TextBold;
    }

    public void setTextBold(boolean textBold) {
        // Bold, italic, underline, strike-through, vertical, spacing and highlight setters share
        // one pattern. They compare, store, and notify only on a change, always as a text change.
        boolean isChanged = TextBold != textBold;
        TextBold = textBold;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public boolean isTextItalic() {
        return TextItalic;
    }

    public void setTextItalic(boolean textItalic) {
        boolean isChanged = TextItalic != textItalic;
        TextItalic = textItalic;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public boolean isTextUnderLine() {
        return TextUnderLine;
    }

    public void setTextUnderLine(boolean textUnderLine) {
        boolean isChanged = TextUnderLine != textUnderLine;
        TextUnderLine = textUnderLine;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public boolean isTextDeleteLine() {
        return TextDeleteLine;
    }

    public void setTextDeleteLine(boolean textDeleteLine) {
        boolean isChanged = TextDeleteLine != textDeleteLine;
        TextDeleteLine = textDeleteLine;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public Paint.Align getTextAlign() {
        return TextAlign;
    }

    public void setTextAlign(Paint.Align textAlign, boolean isListener) {
        // With isListener false, the alignment is stored silently.
        boolean isChanged = TextAlign != textAlign;
        TextAlign = textAlign;
        if (isChanged && isListener && this.mICustomViewPropertyChangedListener != null) {
            if (mCustomAllAttributeManager.getCustomViewAttribute().getCustomViewType() == EditorEnum.CustomViewType.Code) {
                this.mICustomViewPropertyChangedListener.OnCodeAttributeChanged();
            } else {
                this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
            }
        }
    }

    public String getTextFontName() {
        return TextFontName;
    }

    public void setTextFontName(String textFontName) {
        // The font name, id and url setters store without notifying. So do the date, number and
        // address flags.
        TextFontName = textFontName;
    }

    public boolean isShowTextByVertical() {
        return isShowTextByVertical;
    }

    public void setShowTextByVertical(boolean showTextByVertical) {
        boolean isChanged = isShowTextByVertical != showTextByVertical;
        isShowTextByVertical = showTextByVertical;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public boolean isShowDateString() {
        return isShowDateString;
    }

    public void setShowDateString(boolean showDateString) {
        isShowDateString = showDateString;
    }

    public boolean isShowNumString() {
        return isShowNumString;
    }

    public void setShowNumString(boolean showNumString) {
        isShowNumString = showNumString;
    }

    public boolean isShowAddressString() {
        return isShowAddressString;
    }

    public void setShowAddressString(boolean showAddressString) {
        isShowAddressString = showAddressString;
    }

    public float getLetterSpace() {
        return letterSpace;
    }

    public void setLetterSpace(float letterSpace) {
        // The float comparison is exact, so any difference, however small, notifies.
        boolean isChanged = this.letterSpace != letterSpace;
        this.letterSpace = letterSpace;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        boolean isChanged = this.lineSpace != lineSpace;
        this.lineSpace = lineSpace;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        boolean isChanged = isHighlight != highlight;
        isHighlight = highlight;
        if (isChanged && this.mICustomViewPropertyChangedListener != null) {
            this.mICustomViewPropertyChangedListener.OnTextAttributeChanged();
        }
    }

    /**
     * 用Excel单元格的值替换文字，不通知监听；调用者自行刷新视图
     */
    public void changeTextStringFromExcel(String textString) {
        // Null becomes an empty string. isTextChanged compares against the old text before it is
        // replaced.
        String value = textString == null ? "" : textString;
        this.setTextChanged(!this.TextString.equals(value));
        this.TextString = value;
    }

    /**
     * Paint for the emoji runs of a line: the text paint's size, colour and alignment with the
     * system font, and none of the synthetic bold, slant or lines the text style adds.
     */
    public Paint getEmojiPaint(Paint textPaint) {
        // new Paint(textPaint) copies all of the text paint's settings, so only the style effects
        // listed here need undoing. The caller's paint is left unchanged.
        Paint emojiPaint = new Paint(textPaint);
        emojiPaint.setTypeface(Typeface.DEFAULT);
        emojiPaint.setFakeBoldText(false);
        emojiPaint.setTextSkewX(0f);
        emojiPaint.setUnderlineText(false);
        emojiPaint.setStrikeThruText(false);
        return emojiPaint;
    }

    public String getTextFontId() {
        return TextFontId;
    }

    public void setTextFontId(String textFontId) {
        TextFontId = textFontId;
    }

    public String getTextFontUrl() {
        return TextFontUrl;
    }

    public void setTextFontUrl(String textFontUrl) {
        TextFontUrl = textFontUrl;
    }


    /**
     * 加载文本属性对象
     *
     * @param isTextBold          粗体
     * @param isTextItalic        斜体
     * @param isTextUnderLine     下划线
     * @param textAlign           对齐方式
     * @param textSize            文字大小
     * @param isShowTextByVertical 是否是竖向文字
     * @param textFontUrl          字体Url
     * @param textFontName         字体Name
     * @param textFontId          字体ID
     */
    public void loadCustomTextAttributes(boolean isTextBold, boolean isTextItalic, boolean isTextUnderLine, Paint.Align textAlign, int textSize, boolean isShowTextByVertical, String textFontUrl, String textFontName, String textFontId) {
        // Assigns every field directly, with no comparison, notification, changed flag or floor at
        // 18. A size of 0 still becomes 22 on the next getTextSize.
        TextBold = isTextBold;
        TextItalic = isTextItalic;
        TextUnderLine = isTextUnderLine;
        TextAlign = textAlign;
        TextSize = textSize;
        this.isShowTextByVertical = isShowTextByVertical;
        TextFontUrl = textFontUrl;
        TextFontName = textFontName;
        TextFontId = textFontId;
    }

    /**
     * 加载文本属性对象
     *
     * @param textString        文本内容
     * @param isShowAddressString 是否是常用地址
     */
    public void loadCustomTextAttributes(String textString, boolean isShowAddressString) {
        // Direct assignment; isTextChanged keeps its previous value.
        TextString = textString;
        this.isShowAddressString = isShowAddressString;
    }

    /**
     * 加载时间数据时，存入文本数据和是否显示日期
     *
     * @param textString      文本内容
     * @param isShowDateString 是否显示日期
     */
    public void loadCustomTimeAttributes(String textString, boolean isShowDateString) {
        // Direct assignment, skipping the notification and isTextChanged update that setTextString
        // makes.
        TextString = textString;
        this.isShowDateString = isShowDateString;
    }

    /**
     * 修改控件长度，按文字测量的宽度设置控件宽度，不超过最大宽度
     */
    public void changeViewLength(String value, int viewMaxWidth) {
        // Null or empty text leaves the width unchanged.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        float startWidth = 0;
        // Each line is measured separately and the widest sets the width. Example: "ab\nabcd"
        // measuring 20 and 40 gives 40.
        if (value.contains("\n")) {
            //存在换行符，需要取最大长度的一个显示。
            String[] split = value.split("\n");
            for (String item : split) {
                //取最大长度的一个宽度
                float[] mSize = CommonUtils.getPaintMeasureTextSize(item, isShowTextByVertical, getTextPaint(), isTextItalic());
                startWidth = Math.max(startWidth, mSize[0]);
            }
        } else {
            float[] mSize = CommonUtils.getPaintMeasureTextSize(value, isShowTextByVertical, getTextPaint(), isTextItalic());
            startWidth = mSize[0];
        }
        // The width is rounded through ConversionUtils.MathFloat and capped at viewMaxWidth: a
        // width of 40 with a maximum of 30 sets 30. Narrower text also shrinks the element.
        mCustomAllAttributeManager.getCustomViewAttribute().setViewStartWidth(Math.min(viewMaxWidth, ConversionUtils.MathFloat(startWidth)), true);
    }

}
