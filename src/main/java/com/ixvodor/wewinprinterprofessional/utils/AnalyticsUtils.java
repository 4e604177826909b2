/*
 * Gives screens a singleton for logging analytics. It turns each call into a string map and hands
 * it to AnalyticsLoader. getInstance stores the latest context given, as an application context,
 * in a static field shared by all callers. Each method resolves it again and falls back to the
 * BaseModelApplication instance. The logEvent overloads differ only in the map key they use: a key
 * from the caller, "name", the String entries of a Bundle, or "value". Every method swallows
 * Throwable, so analytics failures never reach the caller.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.content.Context;
import android.os.Bundle;

import com.base.model.application.BaseModelApplication;

import java.util.HashMap;

public class AnalyticsUtils {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static AnalyticsUtils instance;
    /**
     * Overwritten on every getInstance call. Passing null stores the BaseModelApplication context,
     * or null if that instance does not exist.
     */
    private static Context mContext;

    public static AnalyticsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsUtils();
        }
        // Resolving here means the static field holds the application context rather than an
        // activity that could outlive its screen.
        mContext = resolveContext(context);
        return instance;
    }

    /**
     * Map key used by the two-argument logEvent.
     */
    private static final String PARAM = "name";

    /**
     * Parameter values for logging. Some texts are shared across groups, for example
     * VALUE_EDIT_TEMPLATE with EVENT_EDIT and VALUE_TAB_ALIGN with EVENT_ALIGN, so a receiver
     * cannot tell them apart by string alone.
     */
    public static final String VALUE_QR_CODE = "二维码";
    public static final String VALUE_BAR_CODE = "一维码";
    public static final String VALUE_SERIAL_NUMBER = "流水号";
    public static final String VALUE_STICKER = "贴纸";
    public static final String VALUE_IMAGE = "图片";
    public static final String VALUE_DATE = "日期";
    public static final String VALUE_TEXT = "文本";
    public static final String VALUE_RFID = "RFID";
    public static final String VALUE_OCR = "OCR";
    public static final String VALUE_SHAPE = "形状";
    public static final String VALUE_TABLE = "表格";
    public static final String VALUE_LINE_BOX = "线框";
    public static final String VALUE_CONNECT_MACHINE = "连接机器";
    public static final String VALUE_EDIT_TEMPLATE = "编辑";
    public static final String VALUE_CHOOSE_LABEL = "选择标签";
    public static final String VALUE_SCAN = "扫一扫";

    public static final String VALUE_PERSONAL_CENTER = "个人中心";
    public static final String VALUE_CONNECT_PRINTER = "连接打印机";
    public static final String VALUE_PRINT_NOW = "立即打印";
    public static final String VALUE_SKIP = "跳过";
    public static final String VALUE_FILE_IMPORT = "文件导入";
    public static final String VALUE_CLICK_TEXT = "点击文本";
    public static final String VALUE_MULTI_SELECT = "多选";
    public static final String VALUE_TEMPLATE = "模板";
    public static final String VALUE_SAVE = "保存";
    public static final String VALUE_DOWNLOAD = "下载";
    public static final String VALUE_TAB_STYLE = "样式";
    public static final String VALUE_TAB_ALIGN = "对齐";
    public static final String VALUE_BOLD = "加粗";
    public static final String VALUE_ITALIC = "倾斜";
    public static final String VALUE_UNDERLINE = "下划线";

    public static final String EVENT_DELETE = "删除";
    public static final String EVENT_LOCK = "锁定";
    public static final String EVENT_UNLOCK = "解锁";
    public static final String EVENT_CONTINUE_EDIT = "继续编辑";
    public static final String EVENT_EXIT_EDIT = "退出";
    public static final String EVENT_SINGLE_MODE = "单选模式";
    public static final String EVENT_MULTI_MODE = "多选模式";

    public static final String EVENT_EDIT = "编辑";
    public static final String EVENT_VERTICAL_SCALE = "纵向缩放";
    public static final String EVENT_COPY = "复制";
    public static final String EVENT_MORE = "更多";
    public static final String EVENT_MIRROR = "镜像";
    public static final String EVENT_HORIZONTAL_SCALE = "横向缩放";
    public static final String EVENT_ROTATE = "旋转90°";
    public static final String EVENT_UNDO = "撤销";
    public static final String EVENT_REDO = "恢复";
    public static final String EVENT_ALIGN = "对齐";
    public static final String EVENT_DELETE_ALL = "删除全部元素";

    /**
     * Values for the individual nudge-alignment directions.
     */
    public static final String VALUE_NUDGE_ALIGN_LEFT = "微调左对齐";
    public static final String VALUE_NUDGE_ALIGN_RIGHT = "微调右对齐";
    public static final String VALUE_NUDGE_ALIGN_UP = "微调上对齐";
    public static final String VALUE_NUDGE_ALIGN_DOWN = "微调下对齐";
    public static final String VALUE_NUDGE_ALIGN_CENTER_HORIZONTAL = "微调居中对齐";
    public static final String VALUE_NUDGE_ALIGN_CENTER_VERTICAL = "微调垂直居中对齐";
    public static final String VALUE_NUDGE_ALIGN_EQUAL_HORIZONTAL = "微调水平均等对齐";
    public static final String VALUE_NUDGE_ALIGN_EQUAL_VERTICAL = "微调垂直均等对齐";


    /**
     * The caller chooses the key. For example, logEvent("e", "model", "A1") sends model=A1,
     * because AnalyticsLoader keeps a non-empty model and adds only language.
     */
    public void logEvent(String eventName, String valueName, String value) {
        try {
            // Calling getApplicationContext on an application context returns that same context,
            // so resolving again is harmless and also covers a null stored field.
            Context context = resolveContext(mContext);
            if (context == null) return;
            HashMap<String, String> map = new HashMap<>();
            map.put(valueName, value);
            AnalyticsLoader.getInstance().onEvent(context, eventName, map);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Stores the value under "name". A null value is still put, and the event is still sent.
     */
    public void logEvent(String eventName, String value) {
        try {
            Context context = resolveContext(mContext);
            if (context == null) return;
            HashMap<String, String> map = new HashMap<>();
            map.put(PARAM, value);
            AnalyticsLoader.getInstance().onEvent(context, eventName, map);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Bundle.getString returns null for non-String entries, so {a="x", b=5} becomes {a=x}. An
     * empty Bundle still sends the event, with only the common parameters.
     */
    public void logEvent(String eventName, Bundle params) {
        try {
            Context context = resolveContext(mContext);
            if (context == null || params == null) return;
            HashMap<String, String> map = new HashMap<>();
            for (String key : params.keySet()) {
                String value = params.getString(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
            AnalyticsLoader.getInstance().onEvent(context, eventName, map);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Stores a single entry under the key "value".
     */
    public void logEventMultiParams(String eventName, String value) {
        try {
            Context context = resolveContext(mContext);
            if (context == null) return;
            HashMap<String, String> map = new HashMap<>();
            map.put("value", value);
            AnalyticsLoader.getInstance().onEvent(context, eventName, map);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing unless getInstance has stored a context or a BaseModelApplication instance
     * exists.
     */
    public void init() {
        try {
            Context context = resolveContext(mContext);
            if (context == null) return;
            AnalyticsLoader.getInstance().init(context);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Prefers the given context's application context. Otherwise it uses the BaseModelApplication
     * instance, and returns null only when neither is available.
     */
    private static Context resolveContext(Context context) {
        if (context != null) {
            return context.getApplicationContext();
        }
        if (BaseModelApplication.getInstance() != null) {
            return BaseModelApplication.getInstance().getApplicationContext();
        }
        return null;
    }
}
