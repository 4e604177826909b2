/*
 * Names of analytics events, stored as snake_case string keys with one key per tracked user
 * action. They are grouped by screen: label editing (functions, operations, stickers, templates,
 * fonts), the new-user guide, the home page, template and industry-template actions, print
 * history, cable labels, the user survey and serial-number type. The trailing Chinese comment on
 * each field names its screen and action. The fields are public and static, so callers read them
 * directly by class name and need no instance.
 */
package com.base.model.constants;

/**
 * 应用事件统计
 */
public class LogEventConstants {

    public static String EDIT_FUNCTION_CLICK = "edit_function_click";//功能选择

    public static String EDIT_OPERATION_CLICK = "edit_operation_click";//操作

    public static String EDIT_STICKER_USE = "edit_sticker_use";//编辑-贴纸使用

    public static String EDIT_TEMPLATE_USE = "edit_template_use";//编辑-模板使用

    public static String EDIT_FONTTYPE_USE = "edit_fontType_use";//编辑-字体使用

    public static String USER_GUIDE_CLICK = "user_guide_click";//新手引导-步骤点击/跳过

    public static String USER_GUIDE_BACK_CLICK = "user_guide_back_click";//新手引导-返回弹窗选择

    public static String USER_GUIDE_STYLE_CLICK = "user_guide_style_click";//新手引导-对齐样式点击

    public static String HOME_CREATE_LABEL = "home_create_label";//首页-新建标签

    public static String HOME_FEATURE_GRID_CLICK = "home_feature_grid_click";//首页-功能宫格

    public static String TEMPLATE_CLICK = "template_click";//模板操作

    public static String INDUSTRY_TEMPLATE_CLICK = "industry_template_click";//行业模板-点击

    public static String INDUSTRY_TEMPLATE_FILTERS_SIZE = "industry_template_filters_size";//行业模板-尺寸筛选

    public static String INDUSTRY_TEMPLATE_FILTERS_CLASSIFY = "industry_template_filters_classify";//行业模板-分类筛选

    public static String INDUSTRY_TEMPLATE_SEARCH = "industry_template_search";//行业模板-搜索

    public static String HISTORY_CLICK = "history_click";//打印记录操作

    public static String FLAG_DIRECTION_CHANGE = "flag_direction_change";//线缆标签-方向切换

    public static String FLAG_PRINT_CONFIRM = "flag_print_confirm";//线缆标签-确认打印

    public static String USER_SURVEY_CONFIRM = "user_survey_confirm";//用户调研-确认

    public static String SERIAL_TYPE_CHANGE = "serial_type_change";//流水号类型切换

}
