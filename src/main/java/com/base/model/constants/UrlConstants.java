/*
 * Relative endpoint paths for the backend API. Each path starts with api/ and has no host or
 * leading slash, so it must be combined with a base address before a request. They cover the OSS
 * credential config, email login and verification code, version, account removal, agreements,
 * print history, feedback, help issues, fonts, stickers, cloud templates and the user's saved
 * templates.
 */
package com.base.model.constants;

public class UrlConstants {

    // 获取OSS
    public static final String URL_OSS = "api/index/config/getSts";

    /**
     * Save and delete share the api/printHistory prefix with the list and queryInfo paths further
     * down.
     */
    public static final String URL_SAVE_HISTORY = "api/printHistory/save";

    public static final String URL_DELETE_HISTORY = "api/printHistory/deleteHistory";

    //登录
    public static final String URL_LOGIN = "api/login/login/email";
    //版本
    public static final String URL_VERSION = "api/version";

    public static final String URL_SEND_CODE = "api/login/sendCodeEmail";

    /**
     * Points at api/printLog, a separate resource from the api/printHistory paths.
     */
    public static final String URL_PRINT_HISTORY = "api/printLog";

    public static final String URL_DELETE_USER = "api/logoff/off";

    public static final String URL_AGREEMENT = "api/agreement/query";

    public static final String URL_HISTORY = "api/printHistory/list";

    public static final String URL_HISTORY_JSON = "api/printHistory/queryInfo";

    public static final String URL_UP_FEED_BACK = "api/feedback/addFeedback";

    public static final String URL_ISSUE = "api/issue/listIssue";

    public static final String URL_ISSUE_DETAILS = "api/issue/getIssueInfo";

    public static final String URL_FONT_DETAILS = "api/font/listFontById";

    public static final String URL_STICKER_TYPE = "api/sticker/listStickerTypeWithUser";

    public static final String URL_STICKER_LIST = "api/sticker/listSticker";

    /**
     * These four paths use api/template, while the SAVE-named paths below use api/savedTemplate.
     */
    public static final String URL_REQUEST_CLOUD_TEMPLATE_LIST = "api/template/listTemplate";

    public static final String URL_REQUEST_TYPE_CLOUD_TEMPLATE = "api/template/listType";

    public static final String URL_REQUEST_CLOUD_DETAIL_TEMPLATE = "api/template/getTemplateById";

    public static final String URL_REQUEST_SEARCH_TEMPLATE = "api/template/search";


    public static final String URL_REQUEST_SAVE_TEMPLATE = "api/savedTemplate/listTemplate";

    public static final String URL_REQUEST_SAVE_DETAIL_TEMPLATE = "api/savedTemplate/getTemplateById";

    public static final String URL_REQUEST_LINK_CONFIG = "api/index/config/link";

    /**
     * Delete, add and update all go to api/savedTemplate; the cover upload uses the update path.
     */
    public static final String URL_REQUEST_BATCH_DELETE_TEMPLATE = "api/savedTemplate/delete";

    public static final String URL_UPLOAD_NEW_TEMPLATE = "api/savedTemplate/add";

    public static final String URL_UPLOAD_COVER_TEMPLATE = "api/savedTemplate/update";

}
