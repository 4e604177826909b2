/*
 * Joins the data of selected template layers into one '#'-separated string, routing time layers
 * (type 3) through a pluggable formatter and taking other layers' data as is. The Context overload
 * plugs in formatTimeLayer, which turns all-digit data into a formatted date via parseTimestamp
 * and the date helpers. isTimestamp and parseTimestamp are public and also usable on their own.
 */
package com.ixvodor.wewinprinterprofessional.helper;

import android.content.Context;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.utils.DateUtils;
import com.ixvodor.wewinprinterprofessional.utils.JingDateTimeFormatHelper;

/**
 * 打印记录 {@code printContent} 拼接规则：
 * <ul>
 *   <li>遍历 {@link TemplateDetailBean#getLayers()}</li>
 *   <li>仅类型为 3、4、5、9 的图层参与，其它类型不追加</li>
 *   <li>类型 3 的图层交给 {@link TimeContentFormatter} 格式化，其余直接取 {@code data}</li>
 *   <li>多段用 {@code #} 连接</li>
 * </ul>
 */
public final class PrintRecordContentRule {

    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private PrintRecordContentRule() {
    }

    /**
     * 按系统格式化时间图层，用于生成打印记录 {@code printContent}。
     */
    public static String build(TemplateDetailBean templateDetail, Context context) {
        // Binds the context into a lambda, so each type-3 layer is formatted by formatTimeLayer
        // with the template's lang and version.
        return build(templateDetail, (layer, lang, version) -> formatTimeLayer(context, layer, lang, version));
    }

    /**
     * {@code printContent} 格式化入口。
     *
     * @param timeContentFormatter 时间图层（类型 3）的正文格式化
     */
    public static String build(TemplateDetailBean templateDetail,
                               TimeContentFormatter timeContentFormatter) {
        // A null template, a null layer list or an empty one all give an empty string.
        if (templateDetail == null || templateDetail.getLayers() == null || templateDetail.getLayers().isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (TemplateDetailBean.LayersDTO layer : templateDetail.getLayers()) {
            if (!isPrintContentLayer(layer.getType())) {
                continue;
            }
            String part;
            if (layer.getType() == 3) {
                part = timeContentFormatter.format(layer, templateDetail.getLang(), templateDetail.getVersion());
            } else {
                part = layer.getData();
            }
            // A null part still adds a separator, so layers "A", null and "B" give "A##B" and
            // positions stay aligned.
            if (part == null) {
                part = "";
            }
            sb.append(part).append("#");
        }
        // Empty only when no layer had a type of 3, 4, 5 or 9.
        if (sb.length() == 0) {
            return "";
        }
        // Drops the trailing '#' left by the last append, e.g. "A#B#" becomes "A#B".
        sb.setLength(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 时间图层 Unix 秒/毫秒按 {@code formatter}、{@code formatterTime} 格式化；非时间戳保持原 data。
     */
    public static String formatTimeLayer(Context context, TemplateDetailBean.LayersDTO layer, int lang, int version) {
        String data = layer.getData();
        if (data == null || data.isEmpty()) {
            return "";
        }
        // Without a context, or when data is not all digits (e.g. "2024-01-01"), the raw data is
        // returned unformatted.
        if (context == null || !isTimestamp(data)) {
            return data;
        }
        try {
            long millis = parseTimestamp(data);
            // A version of 0 is replaced by 1000 before the date-format lookup; any other value
            // passes through.
            int versionJson = (version == 0) ? 1000 : version;
            EditorEnum.TimeFormatType type =
                    JingDateTimeFormatHelper.get().formatLongTimeInTimeType(layer.getFormatterTime());
            String result = DateUtils.formatDateByJson(
                    context,
                    millis,
                    JingDateTimeFormatHelper.get().formatLongTimeInDateType(layer.getFormatter(), lang, versionJson),
                    type,
                    lang);
            // A null result from the formatter, or any RuntimeException below (such as parseLong
            // overflow on a very long digit string), falls back to the raw data.
            return result != null ? result : data;
        } catch (RuntimeException ignored) {
            // fall through
        }
        return data;
    }

    public static boolean isTimestamp(String timestampStr) {
        if (timestampStr == null) {
            return false;
        }
        String trim = timestampStr.trim();
        if (trim.isEmpty()) {
            return false;
        }
        // Only digits may remain after trimming, so "+123", "12.5" or "12 34" are rejected while "
        // 123 " is accepted.
        for (int i = 0; i < trim.length(); i++) {
            if (!Character.isDigit(trim.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static long parseTimestamp(String timestampStr) {
        if (!isTimestamp(timestampStr)) {
            return 0L;
        }
        String trim = timestampStr.trim();
        long time = Long.parseLong(trim);
        // Ten or fewer digits are read as seconds, e.g. "1700000000" becomes 1700000000000; longer
        // strings are taken as milliseconds. Non-digit input yields 0.
        return (trim.length() <= 10) ? time * 1000L : time;
    }

    private static boolean isPrintContentLayer(int type) {
        // Only these four layer types contribute to the joined content; all others are skipped.
        return type == 4 || type == 3 || type == 9 || type == 5;
    }

    /**
     * Strategy for type-3 layers; build calls it once per such layer and treats a null return as
     * empty.
     */
    public interface TimeContentFormatter {
        String format(TemplateDetailBean.LayersDTO layer, int lang, int version);
    }
}
