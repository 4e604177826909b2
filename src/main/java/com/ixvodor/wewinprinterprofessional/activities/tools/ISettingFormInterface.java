/*
 * Callbacks from the table settings panel into the editor for the selected table element: building
 * cells from a range of an Excel sheet, changing rows and columns, merging and splitting cells,
 * and styling cell text. Live drags and typing arrive through the change and set calls, and the
 * matching end calls take the attributes captured before the edit so the editor can record it as
 * one step. Several overloads are default methods that call each other, so an implementer must
 * override at least one method of each such pair, or a call recurses until the stack overflows.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.base.model.room.entity.FontEntity;
import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;
import com.ixvodor.views_editor_layout.views.child_view.grid_view.CustomFormViewItem;

import java.util.HashMap;

public interface ISettingFormInterface {
    /**
     * 初始化选中的表格
     */
    void initSelectedForm(CustomView selectedView);
    /**
     * 创建表格数据源
     *
     * @param dataSourcePath 数据源的路径
     * @param excelIndex     Excel的第几个表
     * @param showTitle      是否显示标题
     * @param startRowIndex  起始行
     * @param startColIndex  起始列
     * @param endRowIndex    结束行
     * @param endColIndex    结束列
     * @param rowHeight      每行的高度
     */
    void FormDataSourceCreate(CustomView selectedView, String dataSourcePath, ExcelReaderUtil excelInstance, int excelIndex, boolean showTitle, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, int rowHeight);

    /**
     * 响应用户点击添加数据源按钮
     */
    void clickAddDataSource(CustomView selectedView);

    /**
     * 响应点击移除数据源按钮
     */
    void clickRemoveDataSource(CustomView selectedView);

    /**
     * 表格内容输入事件响应
     *
     */
    void FormParamsContent(CustomView selectedView, String content);

    /**
     * 重新导入数据源
     *
     */
    void FormDataSourceReImport(boolean isClicked);

    /**
     * 表格参数—行设置
     *  @return 返回成功与否，true：设置成功；false：设置失败。
     */
    boolean FormParamsRow(CustomView selectedView, int rowCount);

    /**
     * 表格参数—列设置
     */
    boolean FormParamsColumn(CustomView selectedView, int columnCount);

    /**
     * 表格—行自适应生成相应高
     */
    void FormParamsAverageRowHeight(CustomView selectedView, boolean isAverage);

    /**
     * 表格—列自适应生成相应宽
     */
    void FormParamsAverageColumnWidth(CustomView selectedView, boolean isAverage);

    /**
     * 表格参数—合并单元格
     */
    void FormParamsMergeFormItems(CustomView selectedView);

    /**
     * 表格参数—拆分单元格
     */
    void FormParamsSplitFormItems(CustomView selectedView);

    /**
     * 标题样式设置—是否显示标题
     */
    default void FormParamsChoice(CustomView selectedView, boolean mIsShowTitle) {
        // Both flags get the same value, so (view, true) becomes (view, true, true) in the
        // three-argument form.
        FormParamsChoice(selectedView, mIsShowTitle, mIsShowTitle);
    }

    /**
     * Single or multiple cell choice; an implementer overrides this form or the two-argument one.
     */
    default void FormParamsChoice(CustomView selectedView, boolean multipleChoice, boolean isChecked) {
        // isChecked is dropped here and only multipleChoice reaches the two-argument form, so an
        // implementer that needs isChecked overrides this form.
        FormParamsChoice(selectedView, multipleChoice);
    }

    /**
     * 表格标题样式设置-字体设置
     */
    void FormTextSetFont(CustomView selectedView, String fontName);

    /**
     * 表格标题样式设置-字体样式设置
     */
    void FormTextSetFontStyle(CustomView selectedView, boolean bold, boolean italics, boolean underline, boolean strikethroughLine);

    /**
     * 表格标题样式设置-字体大小设置
     */
    default void FormTextSetFontSize(CustomView selectedView, String fontSize) {
        FormTextSetFontSize(selectedView, fontSize, true);
    }

    /**
     * The third argument is passed on as the save flag; an implementer overrides one of the two
     * forms.
     */
    default void FormTextSetFontSize(CustomView selectedView, String fontSize, boolean fontAutoSize) {
        // The flag is lost on the way back to the two-argument form, so an implementer that needs
        // it overrides this form.
        FormTextSetFontSize(selectedView, fontSize);
    }

    /**
     * 点击字体列表时设置选中单元格的字体
     */
    void FormTextSetFont(CustomView selectedView, FontEntity fontEntity);

    /**
     * Letter spacing of the selected cells while it is being adjusted; the end of the adjustment
     * is reported through onFormSizeLineLetterFocusChange with isLetterSeekBar.
     */
    void setFormLetterSpace(CustomView selectedView, float letterSpace);

    /**
     * Line spacing counterpart of setFormLetterSpace, ended through isLineSeekBar.
     */
    void setFormLineSpace(CustomView selectedView, float lineSpace);

    /**
     * 拖动中修改选中单元格所在行的行高、列宽（编辑器像素）
     */
    void changeFormRowHeight(CustomView selectedView, int rowHeight, boolean fontAutoSize);

    /**
     * Column counterpart of changeFormRowHeight, in editor pixels; the end of the drag is reported
     * through changeColumnSeekBarEnd.
     */
    void changeFormColumnWidth(CustomView selectedView, int columnWidth, boolean fontAutoSize);

    /**
     * 行高、列宽拖动结束：从拖动前的属性old到当前记录为一步
     */
    void changeRowSeekBarEnd(HashMap<CustomView, CustomAllAttributeManager> old, CustomView selectedView, int end);

    /**
     * Column counterpart of changeRowSeekBarEnd: old holds each element's attributes from before
     * the drag, and end is the final value.
     */
    void changeColumnSeekBarEnd(HashMap<CustomView, CustomAllAttributeManager> old, CustomView selectedView, int end);

    /**
     * 单元格字号、行距、字距或内容的修改结束：与old中同一单元格比较，有变化时记录为一步
     */
    void onFormSizeLineLetterFocusChange(HashMap<CustomView, CustomAllAttributeManager> old, CustomView selectedView,
                                         CustomFormViewItem formViewItem, boolean isFontAutoSize, boolean isLineSeekBar,
                                         boolean isLetterSeekBar, boolean isEditText);

    /**
     * A content edit of one cell, compared with that cell's attributes in old in the same way as
     * onFormSizeLineLetterFocusChange.
     */
    void onFormItemChangeContent(HashMap<CustomView, CustomAllAttributeManager> old, CustomView selectedView, CustomFormViewItem formViewItem);

    /**
     * 表格内容样式设置-内容水平对齐
     */
    default void FormTextSetHorizontalAlign(CustomView selectedView, EditorEnum.HorizontalAlign horizontalAlign) {
        // Center and Right map to their TextAlign counterparts; every other value maps to LEFT,
        // including null, because null never equals a constant here.
        FormTextSetHorizontalAlign(selectedView, horizontalAlign == EditorEnum.HorizontalAlign.Center ? EditorEnum.TextAlign.CENTER
                : horizontalAlign == EditorEnum.HorizontalAlign.Right ? EditorEnum.TextAlign.RIGHT : EditorEnum.TextAlign.LEFT);
    }

    /**
     * The same alignment as the HorizontalAlign form; an implementer overrides one of the two.
     */
    default void FormTextSetHorizontalAlign(CustomView selectedView, EditorEnum.TextAlign textAlign) {
        // The reverse mapping, in which any value other than CENTER or RIGHT, null included,
        // becomes Left, so a round trip keeps Left, Center and Right unchanged.
        FormTextSetHorizontalAlign(selectedView, textAlign == EditorEnum.TextAlign.CENTER ? EditorEnum.HorizontalAlign.Center
                : textAlign == EditorEnum.TextAlign.RIGHT ? EditorEnum.HorizontalAlign.Right : EditorEnum.HorizontalAlign.Left);
    }

    /**
     * 表格内容样式设置-内容垂直对齐
     */
    void FormTextSetVerticalAlign(CustomView selectedView, EditorEnum.VerticalAlign verticalAlign);
}
