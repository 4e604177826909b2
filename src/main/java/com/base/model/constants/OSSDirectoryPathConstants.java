package com.base.model.constants;

/**
 * ------------------------------------------------------------------
 * OSS存储空间的目录前缀
 * ------------------------------------------------------------------
 */
public final class OSSDirectoryPathConstants {

    // 图片
    public static final String RES_GALLERY = "image";
    // excel
    public static final String RES_EXCEL = "excel";
    //反馈
    public static final String RES_FEEDBACK = "feedback";
    //打印图片
    public static final String RES_PRINT_IMAGE = "printImage";
    //预览图
    public static final String RES_PREVIEWS = "preview";
}
