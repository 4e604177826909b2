/*
 * Constants naming SQLite tables; these names also appear as literals in MakeidDB's migration SQL,
 * so renaming one here does not update those statements.
 */
package com.base.model.room;

public class TableName {
    public static final String TABLE_LABEL_IMAGE = "table_label_image";
    public static final String TABLE_LABEL_INFO = "table_label_info";
    public static final String TABLE_RECENT_LABEL_INFO = "table_recent_label_info";
    public static final String TABLE_TEMPLATE = "table_template";
    public static final String TABLE_NETWORK_IMAGE = "table_network_image";
    public static final String TABLE_RECENT_STICKER = "table_recent_sticker";
    public static final String TABLE_TYPE_STICKER = "table_type_sticker";
    public static final String TABLE_CLOUD_TEMPLATE_RECENT = "table_cloud_template_recent";
    public static final String TABLE_FONT_LIST = "table_font_list";
}
