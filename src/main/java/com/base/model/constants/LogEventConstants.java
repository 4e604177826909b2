package com.base.model.constants;

/**
 * 应用事件统计
 */
public class LogEventConstants {

    /**
     * These fields are public but not final, so any code can reassign an event name at runtime.
     */
    public static String EDIT_FUNCTION_CLICK = "edit_function_click";//功能选择

    public static String EDIT_OPERATION_CLICK = "edit_operation_click";//操作

    public static String EDIT_STICKER_USE = "edit_sticker_use";//编辑-贴纸使用

    public static String EDIT_TEMPLATE_USE = "edit_template_use";//编辑-模板使用

    public static String EDIT_FONTTYPE_USE = "edit_fontType_use";//编辑-字体使用

}
